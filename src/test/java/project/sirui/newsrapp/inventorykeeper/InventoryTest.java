/*
 * Logs in and drives the stocktake and picking screens from the home tiles, checking both the
 * parameters of the requests AppFlow's server recorded and the texts the screens show. Several
 * tests edit the server's data through InventoryPart.data before the list loads, so the app's next
 * request sees the edited bills, stocktakes or orders. Rows of RecyclerView lists are not laid out
 * in these tests, so holders are created and bound by hand, as openPicking does to open the first
 * bill of the picking list. After an activity finishes, callActivityOnResume or a search tap makes
 * the list ask the server again.
 */
package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.AddNewInventory;
import project.sirui.newsrapp.inventorykeeper.picking.AddPicking2Activity;
import project.sirui.newsrapp.inventorykeeper.picking.PickingSearch;
import project.sirui.newsrapp.inventorykeeper.picking.adapter.PickingPositionAdapter;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;
import standin.server.InventoryPart;

/** Stocktake (InventoryActivity, AddInventory2Activity, ...) and picking. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    /** The stocktake list shows the server's stocktakes (StocksType 0); a tapped row opens its detail. */
    @Test
    public void stocktakeListOpensAStocktake() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "盘点");
        AppFlow.settle();
        // StocksType 0 marks the plain stocktake list; the day stocktake list asks with 1.
        assertEquals("0", AppFlow.lastReceived("GetTakeStockList").param("StocksType"));
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(1, rows.getAdapter().getCount());
        // getView with no recycled view builds the first row directly, with no layout pass.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("PD0001", ((TextView) first.findViewById(R.id.riqingdanhao)).getText().toString());
        // The row's deal view, not the row itself, opens the stocktake.
        first.findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        assertEquals("PD0001", ((TextView) stocktake.findViewById(R.id.tv_order_code)).getText().toString());
    }

    /** The keyboard's action key in the stocktake list's search box (no key event) leaves the list as it is. */
    @Test
    public void keyboardActionKeyInTheStocktakeSearchBoxKeepsTheList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        EditText search = list.findViewById(R.id.yanshourukuneirong);
        search.setText("PD0001");
        // onEditorAction fires the editor action with no KeyEvent; the list must still hold its
        // one row afterwards.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppFlow.settle();
        assertEquals(1, ((ListView) list.findViewById(R.id.yanhuorukulist)).getAdapter().getCount());
    }

    /** The picking list shows the out bills to pick; a tapped bill becomes a picking order that opens. */
    @Test
    public void pickingListCreatesAndOpensAPickingOrder() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "拣货");
        AppFlow.settle();
        RecyclerView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row holder is made and bound for position 0 with that position's view type, since
        // the list is never laid out.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("XS0001", ((TextView) row.itemView.findViewById(R.id.rklistdanhao)).getText().toString());
        row.itemView.findViewById(R.id.deal).performClick();
        AddPicking2Activity picking = AppFlow.awaitStarted(AddPicking2Activity.class);
        AppFlow.settle();
        // The bill's id, 7301, goes as PurchaseXSID in the first DetailList entry of
        // CreatePicking, and the server's new order JH0001 is what opens.
        assertEquals("7301", AppFlow.lastReceived("CreatePicking").params().getAsJsonArray("DetailList")
                .get(0).getAsJsonObject().get("PurchaseXSID").getAsString());
        assertEquals("JH0001", ((TextView) picking.findViewById(R.id.tv_order_code)).getText().toString());
    }

    /** A new stocktake on a depot picked from the managed depots opens the stocktake screen, not yet saved. */
    @Test
    public void newStocktakeOpensTheStocktakeScreen() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        AppFlow.click(list, R.id.jiahao);
        AddNewInventory form = AppFlow.awaitStarted(AddNewInventory.class);
        AppFlow.click(form, R.id.cangkudianji);
        AppFlow.settle();
        // The depot choices appear in a PopupWindow, reached through the shadow application's
        // latest popup; item 0 is the depot the screen then shows.
        ListView depots = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        depots.performItemClick(null, 0, 0);
        AppFlow.click(form, R.id.cgchaxun);
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        assertEquals("总库", ((TextView) stocktake.findViewById(R.id.tv_depot)).getText().toString());
        assertEquals("待提交", ((TextView) stocktake.findViewById(R.id.tv_status)).getText().toString());
        // No AddStocks request yet: a new stocktake is only opened here, not saved.
        assertEquals(0, AppFlow.received("AddStocks").size());
    }

    /** A part counted by hand in a bin of an open stocktake is saved into it and shown. */
    @Test
    public void countedPartIsSavedIntoTheStocktake() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        // Edited before settle so the list request and everything after it see the emptied bin
        // list.
        InventoryPart.data(AppFlow.server()).getAsJsonArray("takeStocks").get(0).getAsJsonObject().add("WareList", new JsonArray()); // the open day stocktake RP0001 holds W712/75 no more
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        CheckBox byScanner = stocktake.findViewById(R.id.cb_by_scanner);
        // Manual entry needs scanner mode off, because the typed bar code and count are read only
        // then.
        if (byScanner.isChecked()) {
            byScanner.performClick();
        }
        AppFlow.type(stocktake, R.id.et_ware, "A-01-01");
        AppFlow.type(stocktake, R.id.et_bar_code, "6901234567892");
        AppFlow.type(stocktake, R.id.et_number, "9");
        AppFlow.click(stocktake, R.id.bt_confirm);
        AppFlow.settle();
        Call saved = AppFlow.lastReceived("AddStocks");
        // The save carries the stocktake 9201, the part 3001 found from the typed bar code, and
        // the typed count 9.
        assertEquals("9201", saved.param("PurchaseID"));
        assertEquals("3001", saved.param("PartInno"));
        assertEquals("9", saved.param("PDQty"));
        // A loose check: the total-parts label only has to contain the digit.
        assertTrue(AppFlow.texts(stocktake.findViewById(R.id.tv_total_part)).toString().contains("2"));
    }

    /** In scan mode, scanning by scanner, a part's bar code from the PDA broadcast (PdaUtils) counts one piece into the bin. */
    @Test
    public void pdaScannedPartIsCountedIntoTheStocktake() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        InventoryPart.data(AppFlow.server()).getAsJsonArray("takeStocks").get(0).getAsJsonObject().add("WareList", new JsonArray()); // the open day stocktake RP0001 holds W712/75 no more
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        // Scanning is started before scanner mode is ensured, and the bin is typed before the scan
        // so the piece is counted into it.
        AppFlow.click(stocktake, R.id.bt_start_scan);
        CheckBox byScanner = stocktake.findViewById(R.id.cb_by_scanner);
        if (!byScanner.isChecked()) {
            byScanner.performClick();
        }
        AppFlow.type(stocktake, R.id.et_ware, "A-01-01");
        // pdaScan delivers the code as the PDA broadcast does; one scan counts one piece, hence
        // PDQty 1.
        AppFlow.pdaScan(stocktake, "6901234567892");
        Call saved = AppFlow.lastReceived("AddStocks");
        assertEquals("3001", saved.param("PartInno"));
        assertEquals("1", saved.param("PDQty"));
    }

    /** An open stocktake is submitted (待审核), then audited after its summary: it leaves the unaudited list. */
    @Test
    public void stocktakeIsSubmittedAndAudited() {
        // Logs in through StorageInTest.loginWith with the value this flow uses for auditing.
        MainActivity main = StorageInTest.loginWith("41206,");
        Activity list = AppFlow.tapHome(main, "盘点");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        // Submitting needs a confirm in a dialog; confirming sends StocksCheck with CheckType 3
        // and then ConfirmStocks for 9201.
        AppFlow.click(stocktake, R.id.bt_submit);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("3", AppFlow.lastReceived("StocksCheck").param("CheckType"));
        assertEquals("9201", AppFlow.lastReceived("ConfirmStocks").param("PurchaseID"));
        assertEquals("待审核", ((TextView) stocktake.findViewById(R.id.tv_status)).getText().toString());
        // Auditing first shows a summary of kinds and bins; only confirming it sends StocksCheck
        // with CheckType 1 and closes the screen.
        AppFlow.click(stocktake, R.id.bt_audit);
        AppFlow.settle();
        Dialog summary = AppFlow.dialog();
        assertTrue(((TextView) summary.findViewById(R.id.deteleneirong)).getText().toString().contains("1个品种,1个货位"));
        summary.findViewById(R.id.shehequeren).performClick();
        AppFlow.await("audited", stocktake::isFinishing);
        assertEquals("审核成功", AppFlow.toast());
        assertEquals("1", AppFlow.lastReceived("StocksCheck").param("CheckType"));
        // The list activity is not recreated, so onResume is driven by hand to make it reload; the
        // audited stocktake must be gone from the same ListView.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        assertEquals(0, rows.getAdapter().getCount());
    }

    /** In the picking order's bin tab, a line picked in the perform-picking dialog is saved; the order is then audited. */
    @Test
    public void pickedQuantityIsSavedFromThePickingDialogAndAudited() {
        Activity list = AppFlow.tapHome(StorageInTest.loginWith("43406,"), "拣货");
        AppFlow.settle();
        AddPicking2Activity picking = openPicking(list);
        // The first request of the order asks with GroupType 1 for the bin tab; the other two tabs
        // ask with 2 and 3.
        assertEquals("1", AppFlow.received("GetPicking").get(0).param("GroupType"));
        Fragment binTab = picking.getSupportFragmentManager().getFragments().get(0);
        RecyclerView lines = binTab.requireView().findViewById(R.id.recycler_view);
        // In this adapter view type 0 is a bin header and 1 is a line under it; position 1 is only
        // a line because the single bin starts expanded.
        RecyclerView.ViewHolder group = lines.getAdapter().createViewHolder(lines, 0);
        lines.getAdapter().bindViewHolder(group, 0);
        assertEquals("A-01-01(总库)", ((TextView) group.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(0, ((PickingPositionAdapter) lines.getAdapter()).getExpandPosition()); // the only bin opens expanded
        RecyclerView.ViewHolder line = lines.getAdapter().createViewHolder(lines, 1);
        lines.getAdapter().bindViewHolder(line, 1);
        // Tapping the line opens the picking dialog; idle runs the main looper so the dialog
        // exists before getLatestDialog reads it.
        line.itemView.findViewById(R.id.ll_sub).performClick();
        AppFlow.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_self_qty)).setText("3");
        dialog.findViewById(R.id.bt_save).performClick();
        AppFlow.settle();
        // The dialog's typed 3 must arrive as Qty 3.0 for part 3001 in the first DetailList entry
        // of SavePickingDetail.
        JsonObject saved = AppFlow.lastReceived("SavePickingDetail").params().getAsJsonArray("DetailList").get(0).getAsJsonObject();
        assertEquals("3001", saved.get("PartInno").getAsString());
        assertEquals(3.0, saved.get("Qty").getAsDouble(), 0);
        assertEquals("编辑成功!", AppFlow.toast());
        // Audit goes through a confirm dialog; ConfirmPicking is sent for order 8501 and the
        // screen closes.
        AppFlow.click(picking, R.id.bt_audit);
        AppFlow.settle();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("audited", picking::isFinishing);
        assertEquals("审核成功", AppFlow.toast());
        assertEquals("8501", AppFlow.lastReceived("ConfirmPicking").param("PurchaseID"));
    }

    /** Scanning both lines of a two-line picking order in full saves each; the last scan opens the complete dialog. */
    @Test
    public void scanningEveryLineOfAPickingOrderCompletesIt() {
        MainActivity main = AppFlow.loginToHome();
        // Before the list loads, the bill's part is cut to quantity 1 and a copy added as part
        // 3002, with its own bar code and bin, also of quantity 1; deepCopy keeps edits to the
        // copy off the original.
        JsonObject bill = InventoryPart.data(AppFlow.server()).getAsJsonArray("waitPickBills").get(0).getAsJsonObject();
        JsonObject second = bill.getAsJsonArray("Parts").get(0).deepCopy().getAsJsonObject();
        second.addProperty("PartInno", 3002);
        second.addProperty("BarCode", "6901234567809");
        second.addProperty("Ware", "A-01-02");
        second.addProperty("Qty", 1);
        bill.getAsJsonArray("Parts").get(0).getAsJsonObject().addProperty("Qty", 1);
        bill.getAsJsonArray("Parts").add(second);
        Activity list = AppFlow.tapHome(main, "拣货");
        AppFlow.settle();
        AddPicking2Activity picking = openPicking(list);
        AppFlow.click(picking, R.id.bt_start_scan);
        AppFlow.settle();
        CheckBox byScanner = picking.findViewById(R.id.cb_by_scanner);
        if (!byScanner.isChecked()) {
            byScanner.performClick();
        }
        // Each code fills its line in one scan, so the two scans must give two SavePickingDetail
        // requests and the second must open the complete dialog.
        for (String code : new String[]{"6901234567892", "6901234567809"}) {
            AppFlow.pdaScan(picking, code);
        }
        assertEquals(2, AppFlow.received("SavePickingDetail").size());
        assertTrue(AppFlow.texts(AppFlow.dialog().getWindow().getDecorView()).contains("此单已全部扫码完毕！"));
    }

    /** The picking search's criteria come back to the list, which asks again; auto-pick makes an order of what they let through. */
    @Test
    public void pickingSearchNarrowsTheListAndAutoPicksIt() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "拣货");
        AppFlow.settle();
        // The second bill, XS0002 with id 7302, is added after the list has loaded, so only the
        // search's request can bring it in.
        JsonObject second = InventoryPart.data(AppFlow.server()).getAsJsonArray("waitPickBills").get(0).deepCopy().getAsJsonObject();
        second.addProperty("PurchaseID", 7302);
        second.addProperty("PurchaseNo", "XS0002");
        InventoryPart.data(AppFlow.server()).getAsJsonArray("waitPickBills").add(second);
        AppFlow.click(list, R.id.ysrksousuo);
        PickingSearch search = AppFlow.awaitStarted(PickingSearch.class);
        AppFlow.settle();
        AppFlow.type(search, R.id.cgserchshurukuang, "XS0002");
        AppFlow.click(search, R.id.cgchaxun);
        AppFlow.await("search finished", search::isFinishing);
        // Counted before the result is delivered, so exactly one new request is expected
        // afterwards.
        int asked = AppFlow.received("GetPickingList").size();
        // The search's result code and intent are handed to the list's onActivityResult by hand.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        AppFlow.settle();
        assertEquals(asked + 1, AppFlow.received("GetPickingList").size());
        assertEquals("XS0002", AppFlow.lastReceived("GetPickingList").param("PurchaseNo"));
        RecyclerView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Auto-select makes an order from what the search let through, sending the same
        // PurchaseNo.
        AppFlow.click(list, R.id.tv_auto_select);
        AddPicking2Activity picking = AppFlow.awaitStarted(AddPicking2Activity.class);
        AppFlow.settle();
        assertEquals("XS0002", AppFlow.lastReceived("AutoCreatePicking").param("PurchaseNo"));
        assertEquals("JH0001", ((TextView) picking.findViewById(R.id.tv_order_code)).getText().toString());
    }

    /** The order's other two tabs ask for and show its lines grouped by check area and by bill. */
    @Test
    public void pickingTabsGroupByCheckAreaAndByBill() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "拣货");
        AppFlow.settle();
        AddPicking2Activity picking = openPicking(list);
        String[] tabs = {"按验货区", "按业务单据"};
        String[] groups = {"验货区1", "XS0001  验货区1"};
        // For i = 0 the area tab must ask with GroupType 2 and fill fragment 1 headed by its area;
        // for i = 1, GroupType 3 fills fragment 2 headed by the bill number and area.
        for (int i = 0; i < 2; i++) {
            AppFlow.clickText(picking.getWindow().getDecorView(), tabs[i]);
            AppFlow.settle();
            assertEquals(String.valueOf(i + 2), AppFlow.lastReceived("GetPicking").param("GroupType"));
            RecyclerView lines = picking.getSupportFragmentManager().getFragments().get(i + 1).requireView().findViewById(R.id.recycler_view);
            RecyclerView.ViewHolder group = lines.getAdapter().createViewHolder(lines, 0);
            lines.getAdapter().bindViewHolder(group, 0);
            assertEquals(groups[i], ((TextView) group.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
    }

    /** The order is handed to a user of its depot, then deleted: its bill waits to be picked again. */
    @Test
    public void pickingOrderIsHandedOnAndDeleted() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "拣货");
        AppFlow.settle();
        AddPicking2Activity picking = openPicking(list);
        // The head dialog's agent search opens a popup of depot users; item 1 is the user then
        // sent as Agenters.
        AppFlow.click(picking, R.id.iv_edit);
        AppFlow.settle();
        Dialog head = AppFlow.dialog();
        head.findViewById(R.id.jingbanrensousuo).performClick();
        AppFlow.settle();
        ((ListView) AppFlow.popup().getContentView().findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        head.findViewById(R.id.submit).performClick();
        AppFlow.settle();
        assertEquals("李四", AppFlow.lastReceived("SavePicking").param("Agenters"));
        assertEquals("编辑成功!", AppFlow.toast());
        // Deleting needs a confirm; DeletePicking goes for order 8501 and the screen closes.
        AppFlow.click(picking, R.id.iv_delete);
        AppFlow.settle();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("deleted", picking::isFinishing);
        assertEquals("8501", AppFlow.lastReceived("DeletePicking").param("PurchaseID"));
        // The search tap reloads the list, and the bill must be back waiting to be picked.
        AppFlow.click(list, R.id.ysrkchazhao);
        AppFlow.settle();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.yanhuorukulist)).getAdapter().getItemCount());
    }

    /** The stocktake is handed to a user of its depot, then deleted: it leaves the list. */
    @Test
    public void stocktakeIsHandedOnAndDeleted() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        AppFlow.click(stocktake, R.id.iv_edit);
        Dialog head = AppFlow.dialog();
        // Same flow as for picking, but the stocktake sends EditTakeStock with sAgenters.
        head.findViewById(R.id.jingbanrendianji).performClick();
        AppFlow.settle();
        ((ListView) AppFlow.popup().getContentView().findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        head.findViewById(R.id.rqpdjbrqueding).performClick();
        AppFlow.settle();
        assertEquals("李四", AppFlow.lastReceived("EditTakeStock").param("sAgenters"));
        assertEquals("指派成功", AppFlow.toast());
        AppFlow.click(stocktake, R.id.iv_delete);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("deleted", stocktake::isFinishing);
        assertEquals("9201", AppFlow.lastReceived("DeleteStocks").param("PurchaseID"));
        // The list is reloaded through onResume, and the deleted stocktake must be gone.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        assertEquals(0, rows.getAdapter().getCount());
    }

    /** Deleting the order's last line closes the order. */
    @Test
    public void deletingThePickingOrdersLastLineClosesIt() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "拣货");
        AppFlow.settle();
        AddPicking2Activity picking = openPicking(list);
        RecyclerView lines = picking.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recycler_view);
        // Position 1 is the order's only line, under its only bin, which starts expanded.
        RecyclerView.ViewHolder line = lines.getAdapter().createViewHolder(lines, 1);
        lines.getAdapter().bindViewHolder(line, 1);
        // With the last line deleted and confirmed, DeletePickingDetail goes for part 3001 and the
        // whole order closes.
        line.itemView.findViewById(R.id.tv_sub_delete).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("closed", picking::isFinishing);
        assertEquals("3001", AppFlow.lastReceived("DeletePickingDetail").param("PartInno"));
        assertEquals("删除成功", AppFlow.toast());
    }

    /** Deleting one of the two lines of the order's only bin leaves the order open, showing the line left. */
    @Test
    public void deletingOneOfTwoLinesInTheOnlyBinKeepsThePickingOrderOpen() {
        MainActivity main = AppFlow.loginToHome();
        JsonObject bill = InventoryPart.data(AppFlow.server()).getAsJsonArray("waitPickBills").get(0).getAsJsonObject();
        // The copy keeps the same bin, so both lines sit under the one bin and deleting one leaves
        // it non-empty.
        JsonObject second = bill.getAsJsonArray("Parts").get(0).deepCopy().getAsJsonObject();
        second.addProperty("PartInno", 3002);
        second.addProperty("BarCode", "6901234567809");
        bill.getAsJsonArray("Parts").add(second);
        Activity list = AppFlow.tapHome(main, "拣货");
        AppFlow.settle();
        AddPicking2Activity picking = openPicking(list);
        RecyclerView lines = picking.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recycler_view);
        // Counted before the delete: the bin header plus its lines.
        int shown = lines.getAdapter().getItemCount();
        RecyclerView.ViewHolder line = lines.getAdapter().createViewHolder(lines, 1);
        lines.getAdapter().bindViewHolder(line, 1);
        line.itemView.findViewById(R.id.tv_sub_delete).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("删除成功", AppFlow.toast());
        assertFalse(picking.isFinishing());
        assertEquals(shown - 1, lines.getAdapter().getItemCount()); // the bin shows the line left
    }

    /** A bill in another's picking order whose agent's name only contains the user's does not open without the right to. */
    @Test
    public void pickingOrderOfAnAgentWhoseNameHoldsTheUsersNeedsTheRight() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "拣货");
        AppFlow.settle();
        // The order is created first; the server's copy is then changed so the next open sees
        // another operator and an agent whose name only contains the user's.
        openPicking(list);
        JsonObject order = InventoryPart.data(AppFlow.server()).getAsJsonArray("pickings").get(0).getAsJsonObject();
        order.addProperty("Operator", "李四");
        order.addProperty("sAgenters", "张三丰");
        RecyclerView rows = list.findViewById(R.id.yanhuorukulist);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        // The list still holds the bill, so tapping it again opens through the changed order.
        row.itemView.findViewById(R.id.deal).performClick();
        AppFlow.settle();
        assertEquals(list.getString(R.string.not_operator_and_agenter), AppFlow.toast());
        // The refusal shows a toast and starts no activity.
        assertNull(AppFlow.nextStarted());
    }

    /** After a load-more that finds no page, pulling up again asks that page again, so a bill come since shows. */
    @Test
    public void pickingListAsksAgainForThePageThatFailed() {
        MainActivity main = AppFlow.loginToHome();
        JsonArray bills = InventoryPart.data(AppFlow.server()).getAsJsonArray("waitPickBills");
        // Copies numbered 2 to 21 get ids 7302 to 7321 and numbers XS0002 to XS0021, for 21 bills.
        for (int i = 2; i <= 21; i++) {
            JsonObject bill = bills.get(0).deepCopy().getAsJsonObject();
            bill.addProperty("PurchaseID", 7300 + i);
            bill.addProperty("PurchaseNo", String.format("XS%04d", i));
            bills.add(bill);
        }
        // Index 20 is XS0021, so the server holds 20 bills when the list first loads.
        JsonObject last = bills.remove(20).getAsJsonObject(); // XS0021 comes later
        Activity list = AppFlow.tapHome(main, "拣货");
        AppFlow.settle();
        RecyclerView rows = list.findViewById(R.id.yanhuorukulist);
        // The list is given room so the scroll reaches its end and a pull-up loads more.
        AppFlow.requireRoom(rows);
        rows.scrollBy(0, 100000);
        AppFlow.pullUp(list.findViewById(R.id.refresh));
        AppFlow.settle();
        // Page 2 is asked and finds nothing, since the first page already took the 20 bills there
        // are.
        assertEquals("2", AppFlow.lastReceived("GetPickingList").param("PageIndex"));
        bills.add(last);
        // With XS0021 back, pulling up must ask page 2 again rather than page 3, and the list
        // grows to 21.
        AppFlow.pullUp(list.findViewById(R.id.refresh));
        AppFlow.settle();
        assertEquals("2", AppFlow.lastReceived("GetPickingList").param("PageIndex"));
        assertEquals(21, rows.getAdapter().getItemCount());
    }

    /** The sort popup, opened and closed, leaves the order's tabs unswipeable, as they are set up. */
    @Test
    public void closedSortPopupLeavesThePickingTabsUnswipeable() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "拣货");
        AppFlow.settle();
        AddPicking2Activity picking = openPicking(list);
        AppFlow.click(picking, R.id.tv_sort);
        AppFlow.popup().dismiss();
        AppFlow.settle();
        // Opening and dismissing the sort popup must not turn swiping between the tabs back on.
        assertFalse(((ViewPager2) picking.findViewById(R.id.view_pager)).isUserInputEnabled());
    }

    /**
     * Makes and binds a holder for the first row, since the list is never laid out, taps its deal
     * view, and waits until the picking order screen has started and settled.
     */
    static AddPicking2Activity openPicking(Activity list) {
        RecyclerView rows = list.findViewById(R.id.yanhuorukulist);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.deal).performClick();
        AddPicking2Activity picking = AppFlow.awaitStarted(AddPicking2Activity.class);
        AppFlow.settle();
        return picking;
    }
}
