package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.recyclerview.widget.RecyclerView;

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
import project.sirui.newsrapp.inventorykeeper.picking.adapter.PickingPositionAdapter;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;

/** Issue 5: stocktake (InventoryActivity, AddInventory2Activity, ...) and picking. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    /** Job 1: the stocktake list shows the server's stocktakes (StocksType 0); a tapped row opens its detail. */
    @Test
    public void stocktakeListOpensAStocktake() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "盘点");
        AppFlow.settle();
        assertEquals("0", AppFlow.lastReceived("GetTakeStockList").param("StocksType"));
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(1, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("PD0001", ((TextView) first.findViewById(R.id.riqingdanhao)).getText().toString());
        first.findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        assertEquals("PD0001", ((TextView) stocktake.findViewById(R.id.tv_order_code)).getText().toString());
    }

    /** Job 5: the picking list shows the out bills to pick; a tapped bill becomes a picking order that opens. */
    @Test
    public void pickingListCreatesAndOpensAPickingOrder() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "拣货");
        AppFlow.settle();
        RecyclerView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(1, rows.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("XS0001", ((TextView) row.itemView.findViewById(R.id.rklistdanhao)).getText().toString());
        row.itemView.findViewById(R.id.deal).performClick();
        AddPicking2Activity picking = AppFlow.awaitStarted(AddPicking2Activity.class);
        AppFlow.settle();
        assertEquals("7301", AppFlow.lastReceived("CreatePicking").params().getAsJsonArray("DetailList")
                .get(0).getAsJsonObject().get("PurchaseXSID").getAsString());
        assertEquals("JH0001", ((TextView) picking.findViewById(R.id.tv_order_code)).getText().toString());
    }

    /** Job 2: a new stocktake on a depot picked from the managed depots opens the stocktake screen, not yet saved. */
    @Test
    public void newStocktakeOpensTheStocktakeScreen() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        AppFlow.click(list, R.id.jiahao);
        AddNewInventory form = AppFlow.awaitStarted(AddNewInventory.class);
        AppFlow.click(form, R.id.cangkudianji);
        AppFlow.settle();
        ListView depots = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        depots.performItemClick(null, 0, 0);
        AppFlow.click(form, R.id.cgchaxun);
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        assertEquals("总库", ((TextView) stocktake.findViewById(R.id.tv_depot)).getText().toString());
        assertEquals("待提交", ((TextView) stocktake.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(0, AppFlow.received("AddStocks").size());
    }

    /** Job 3: a part counted by hand in a bin of an open stocktake is saved into it and shown. */
    @Test
    public void countedPartIsSavedIntoTheStocktake() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        CheckBox byScanner = stocktake.findViewById(R.id.cb_by_scanner);
        if (byScanner.isChecked()) {
            byScanner.performClick();
        }
        AppFlow.type(stocktake, R.id.et_ware, "A-01-01");
        AppFlow.type(stocktake, R.id.et_bar_code, "6901234567892");
        AppFlow.type(stocktake, R.id.et_number, "9");
        AppFlow.click(stocktake, R.id.bt_confirm);
        AppFlow.settle();
        Call saved = AppFlow.lastReceived("AddStocks");
        assertEquals("9201", saved.param("PurchaseID"));
        assertEquals("3001", saved.param("PartInno"));
        assertEquals("9", saved.param("PDQty"));
        assertTrue(AppFlow.texts(stocktake.findViewById(R.id.tv_total_part)).toString().contains("2"));
    }

    /** Job 3: an open stocktake is submitted (待审核), then audited after its summary: it leaves the unaudited list. */
    @Test
    public void stocktakeIsSubmittedAndAudited() {
        Activity log = AppFlow.openLogin();
        JsonObject user = AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(u.get("ZTName").getAsString()));
        user.addProperty("MenuRightStr", user.get("MenuRightStr").getAsString() + "41206,");
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity list = AppFlow.tapHome(main, "盘点");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        AppFlow.click(stocktake, R.id.bt_submit);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("3", AppFlow.lastReceived("StocksCheck").param("CheckType"));
        assertEquals("9201", AppFlow.lastReceived("ConfirmStocks").param("PurchaseID"));
        assertEquals("待审核", ((TextView) stocktake.findViewById(R.id.tv_status)).getText().toString());
        AppFlow.click(stocktake, R.id.bt_audit);
        AppFlow.settle();
        Dialog summary = AppFlow.dialog();
        assertTrue(((TextView) summary.findViewById(R.id.deteleneirong)).getText().toString().contains("1个品种,1个货位"));
        summary.findViewById(R.id.shehequeren).performClick();
        AppFlow.await("audited", stocktake::isFinishing);
        assertEquals("审核成功", AppFlow.toast());
        assertEquals("1", AppFlow.lastReceived("StocksCheck").param("CheckType"));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        assertEquals(0, rows.getAdapter().getCount());
    }

    /** Job 6: in the picking order's bin tab, a line picked in the perform-picking dialog is saved and shown as picked. */
    @Test
    public void pickedQuantityIsSavedFromThePickingDialog() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "拣货");
        AppFlow.settle();
        RecyclerView rows = list.findViewById(R.id.yanhuorukulist);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.deal).performClick();
        AddPicking2Activity picking = AppFlow.awaitStarted(AddPicking2Activity.class);
        AppFlow.settle();
        assertEquals("1", AppFlow.received("GetPicking").get(0).param("GroupType"));
        Fragment binTab = picking.getSupportFragmentManager().getFragments().get(0);
        RecyclerView lines = binTab.requireView().findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder group = lines.getAdapter().createViewHolder(lines, 0);
        lines.getAdapter().bindViewHolder(group, 0);
        assertEquals("A-01-01(总库)", ((TextView) group.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(0, ((PickingPositionAdapter) lines.getAdapter()).getExpandPosition()); // the only bin opens expanded
        RecyclerView.ViewHolder line = lines.getAdapter().createViewHolder(lines, 1);
        lines.getAdapter().bindViewHolder(line, 1);
        line.itemView.findViewById(R.id.ll_sub).performClick();
        AppFlow.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_self_qty)).setText("3");
        dialog.findViewById(R.id.bt_save).performClick();
        AppFlow.settle();
        JsonObject saved = AppFlow.lastReceived("SavePickingDetail").params().getAsJsonArray("DetailList").get(0).getAsJsonObject();
        assertEquals("3001", saved.get("PartInno").getAsString());
        assertEquals(3.0, saved.get("Qty").getAsDouble(), 0);
        assertEquals("编辑成功!", AppFlow.toast());
    }
}
