/*
 * Drives the quick stocktake screen under Robolectric: it logs in, taps 随手盘 on the home grid,
 * clicks rows and dialog buttons, and checks both the requests the server received and the rows in
 * the server's store. Tests that need different rights, parameters or extra stock change the store
 * before logging in, so the session and the first list load see that state. The others change it
 * after loginToHome but before opening the screen. The static helpers are shared: row binds a
 * fresh holder for one list position, inDialog finds a view in the showing dialog of a given type,
 * and stockElsewhere and first add and read stock rows of part 3001. Every click is followed by
 * AppFlow.settle, so responses land before anything is asserted.
 */
package project.sirui.newsrapp.convenientinventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingTest;
import project.sirui.newsrapp.convenientinventory.activity.AddInventoryPartActivity;
import project.sirui.newsrapp.convenientinventory.adapter.ConvenientInventoryListAdapter;
import project.sirui.newsrapp.convenientinventory.dfragment.AuditTableDFragment;
import project.sirui.newsrapp.convenientinventory.dfragment.EditInventoryDFragment;
import project.sirui.newsrapp.convenientinventory.dfragment.MoveInventoryDFragment;
import project.sirui.newsrapp.convenientinventory.fragment.DirectAddFragment;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;
import standin.server.InventoryPart;
import standin.server.Store;

/** Quick stocktake (ConvenientInventoryListActivity, its dialogs, AddInventoryPartActivity). */
@RunWith(RobolectricTestRunner.class)
public class ConvenientInventoryTest {
    /** The screen opens on the first managed depot and lists that depot's stock. */
    @Test
    public void listsTheStockOfTheFirstDepot() {
        MainActivity main = AppFlow.loginToHome();
        Activity screen = AppFlow.tapHome(main, "随手盘");
        AppFlow.settle();
        assertEquals("总库", ((TextView) screen.findViewById(R.id.tv_depot)).getText().toString());
        // The depot must be the one sent in the GetFastTakeStockPart request, not only the one
        // shown in the label.
        assertEquals("总库", AppFlow.lastReceived("GetFastTakeStockPart").param("Depot"));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals(2, ((ConvenientInventoryListAdapter) rows.getAdapter()).getData().size());
        // The holder is created and bound by hand, so a row can be read without a layout pass; its
        // view type comes from the same position, 0.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("W712/75", ((TextView) row.itemView.findViewById(R.id.tv_part_code)).getText().toString());
    }

    /** A part counted in the edit dialog opens the user's quick stocktake on the server and the list shows it. */
    @Test
    public void countedPartOpensTheQuickStocktake() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "随手盘");
        AppFlow.settle();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ll_item).performClick();
        AppFlow.settle();
        // get(0) relies on the edit dialog being the only fragment on the screen's manager at this
        // point.
        EditInventoryDFragment dialog = (EditInventoryDFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        ((TextView) dialog.getDialog().findViewById(R.id.et_real_qty)).setText("8");
        dialog.getDialog().findViewById(R.id.bt_confirm).performClick();
        AppFlow.settle();
        // Parameters come back as strings, so the flag, the part number and the counted 8 are
        // compared as text.
        Call saved = AppFlow.lastReceived("AddStocks");
        assertEquals("true", saved.param("IsFastTake"));
        assertEquals("3001", saved.param("PartInno"));
        assertEquals("8", saved.param("PDQty"));
        // The first fastTakeStocks entry is the order the save opened, and the screen's order
        // number must match its PurchaseNo.
        JsonObject opened = InventoryPart.data(AppFlow.server()).getAsJsonArray("fastTakeStocks").get(0).getAsJsonObject();
        assertEquals(opened.get("PurchaseNo").getAsString(), ((TextView) screen.findViewById(R.id.tv_purchase_no)).getText().toString());
    }

    /** The part 3001 also lies in another bin (depot, bin, quantity). */
    static JsonObject stockElsewhere(String depot, String ware, int qty) {
        // The JSON is built by concatenation: depot and ware go in unescaped quotes, and qty is
        // written to both Qty and VQty, so book and dynamic quantities agree. For example, ("分库",
        // "B-02-02", 5) gives Qty 5 and VQty 5.
        JsonObject stock = JsonParser.parseString("{\"ZTName\":\"DEMO\",\"PartInno\":3001,\"PartNo\":\"W712/75\","
                + "\"NameC\":\"机油滤清器\",\"BarCode\":\"6901234567892\",\"sWareProperty\":\"正常\",\"Iprc\":\"25.5\",\"Depot\":\"" + depot + "\",\"Ware\":\"" + ware + "\",\"Qty\":" + qty + ",\"VQty\":" + qty + "}").getAsJsonObject();
        // The row is appended to stockParts and the same object is returned, so a caller can still
        // change it, as when PartInno is set to 3009.
        InventoryPart.data(AppFlow.server()).getAsJsonArray("stockParts").add(stock);
        return stock;
    }

    /**
     * Binds the given position into a new view holder and returns its child view with the given
     * id; nothing is attached to the RecyclerView itself.
     */
    static View row(Activity screen, int position, int child) {
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
        rows.getAdapter().bindViewHolder(row, position);
        return row.itemView.findViewById(child);
    }

    static View inDialog(Activity screen, Class<? extends DialogFragment> type, int id) {
        // Returns from the first fragment of the requested type. If none is showing it throws
        // AssertionError, so a dialog that never opened fails with its class name.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return ((DialogFragment) fragment).getDialog().findViewById(id);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Returns the stockParts row of part 3001 in the given bin, or null when that bin holds none
     * of it.
     */
    static JsonObject first(String ware) {
        for (com.google.gson.JsonElement p : InventoryPart.data(AppFlow.server()).getAsJsonArray("stockParts")) {
            // PartInno is read through Store.str, so a stored number 3001 matches the text "3001".
            if (Store.str(p.getAsJsonObject(), "PartInno").equals("3001") && Store.str(p.getAsJsonObject(), "Ware").equals(ware)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** Move dialog: part of a row's stock goes to another bin of the depot at once; the list shows the new bin. */
    @Test
    public void movedOutPiecesLeaveTheBin() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "随手盘");
        AppFlow.settle();
        // Row 0 is part 3001 in bin A-01-01. The tests elsewhere show it holds 10: the move
        // quantity is capped at 10, and 7 remain after moving 3.
        row(screen, 0, R.id.tv_move_out).performClick();
        AppFlow.settle();
        ((EditText) inDialog(screen, MoveInventoryDFragment.class, R.id.et_target_ware)).setText("C-05-02");
        ((EditText) inDialog(screen, MoveInventoryDFragment.class, R.id.et_move_qty)).setText("3");
        inDialog(screen, MoveInventoryDFragment.class, R.id.bt_confirm).performClick();
        AppFlow.settle();
        Call moved = AppFlow.lastReceived("SaveOtherMoveStore");
        assertEquals("C-05-02", moved.param("TWare"));
        assertEquals("1", moved.param("AutoConfirm"));
        // 10 in A-01-01 minus the 3 moved gives 7. A delta of 0 makes the double comparison exact.
        assertEquals(7.0, Store.number(first("A-01-01"), "Qty", 0), 0);
        // The list grows from 2 rows to 3 because bin C-05-02 of the depot now holds the part.
        assertEquals(3, ((ConvenientInventoryListAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter()).getData().size());
    }

    /** Audit with right 41206: a counted bin holding an uncounted part is listed first (also a part counted in another bin); going on audits the order. */
    @Test
    public void auditListsTheBinsNotFullyCounted() {
        Activity log = AppFlow.openLogin();
        JsonObject user = AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(Store.str(u, "ZTName")));
        // MenuRightStr is a comma-separated list that ends with a comma, so appending "41206,"
        // keeps that format. It is done before login, so the session carries the right.
        user.addProperty("MenuRightStr", Store.str(user, "MenuRightStr") + "41206,");
        // A-01-01 gets a second part, 3009, with nothing counted, and 3001 also lies in A-01-02.
        // After 3001 is counted in A-01-01, both bins are still short of a full count.
        stockElsewhere("总库", "A-01-01", 0).addProperty("PartInno", 3009);
        stockElsewhere("总库", "A-01-02", 0);
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity screen = AppFlow.tapHome(main, "随手盘");
        AppFlow.settle();
        row(screen, 0, R.id.ll_item).performClick();
        AppFlow.settle();
        ((TextView) inDialog(screen, EditInventoryDFragment.class, R.id.et_real_qty)).setText("10");
        inDialog(screen, EditInventoryDFragment.class, R.id.bt_confirm).performClick();
        AppFlow.settle();
        // AppFlow.row finds the row by its shown part code; this second part is counted as 4.
        AppFlow.row((RecyclerView) screen.findViewById(R.id.recycler_view), "0986AF0051").findViewById(R.id.ll_item).performClick();
        AppFlow.settle();
        ((TextView) inDialog(screen, EditInventoryDFragment.class, R.id.et_real_qty)).setText("4");
        inDialog(screen, EditInventoryDFragment.class, R.id.bt_confirm).performClick();
        AppFlow.settle();
        AppFlow.click(screen, R.id.bt_audit);
        AppFlow.settle();
        RecyclerView bins = (RecyclerView) inDialog(screen, AuditTableDFragment.class, R.id.recycler_view);
        AppFlow.layout(bins);
        java.util.List<String> shown = AppFlow.texts(bins);
        // The audit table must show exactly four texts: both bins and the text "1" twice. The
        // message prints the whole list when it fails.
        assertTrue(shown.toString(), shown.size() == 4 && shown.containsAll(java.util.Arrays.asList("A-01-01", "A-01-02"))
                && java.util.Collections.frequency(shown, "1") == 2);
        inDialog(screen, AuditTableDFragment.class, R.id.bt_audit).performClick();
        // The confirm dialog is opened by idle rather than settle, and shehequeren is its confirm
        // button.
        AppFlow.idle();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("1", AppFlow.lastReceived("VerifyStocks").param("AutoConfirm"));
        // Verifier holds the logged-in user's name once the quick order is audited.
        assertEquals("张三", Store.str(InventoryPart.data(AppFlow.server()).getAsJsonArray("fastTakeStocks").get(0).getAsJsonObject(), "Verifier"));
    }

    /** Leveling (盘平) with parameter A058 on: a row not in the order whose book and dynamic quantities differ is refused, as its edit is. */
    @Test
    public void levelingRefusesARowWhoseBookAndDynamicQuantitiesDiffer() {
        Activity log = AppFlow.openLogin();
        JsonObject user = AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(Store.str(u, "ZTName")));
        // Rights 41216 and 41233 are added, and parameter A058 is switched on with ParaValue "1",
        // both before login.
        user.addProperty("MenuRightStr", Store.str(user, "MenuRightStr") + "41216,41233,");
        AppFlow.server().store().add("parameters", JsonParser.parseString("{\"ZTName\":\"DEMO\",\"ParaNo\":\"A058\",\"ParaValue\":\"1\"}").getAsJsonObject());
        // VQty 8 against the row's Qty 10 makes the book and dynamic quantities differ.
        first("A-01-01").addProperty("VQty", 8);
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity screen = AppFlow.tapHome(main, "随手盘");
        AppFlow.settle();
        row(screen, 0, R.id.tv_sub_move).performClick();
        AppFlow.settle();
        assertEquals("账面数和动态数不相等，不能盘点！", AppFlow.toast());
        // The refusal happens before any request, so no AddStocks call reaches the server at all.
        assertTrue(AppFlow.received("AddStocks").isEmpty());
    }

    /** A login with no managed depot (MgeDepotStr empty) still opens the screen, its depot left empty. */
    @Test
    public void opensForALoginWithNoManagedDepot() {
        Activity log = AppFlow.openLogin();
        // Emptying MgeDepotStr before login leaves the user with no depot to open on.
        AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(Store.str(u, "ZTName"))).addProperty("MgeDepotStr", "");
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity screen = AppFlow.tapHome(main, "随手盘");
        AppFlow.settle();
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_depot)).getText().toString());
    }

    /** Move in (right 41101): the part's stock in another bin is chosen on the add-parts screen and moved into the row's bin. */
    @Test
    public void pieceFromAnotherBinIsMovedIn() {
        MainActivity main = AppFlow.loginToHome();
        // Adds 5 of part 3001 in 分库/B-02-02 after login but before the screen opens, so the
        // move-in lookup can find it.
        stockElsewhere("分库", "B-02-02", 5);
        Activity screen = AppFlow.tapHome(main, "随手盘");
        AppFlow.settle();
        row(screen, 0, R.id.tv_move_in).performClick();
        AddInventoryPartActivity add = AppFlow.awaitStarted(AddInventoryPartActivity.class);
        AppFlow.settle();
        // The lookup for other bins is made by the row's barcode.
        assertEquals("6901234567892", AppFlow.lastReceived("GetBatchMoveStorePart").param("BarCode"));
        RecyclerView parts = add.findViewById(R.id.recycler_view);
        // Rows on the add screen are found by their depot/bin/property text.
        AppFlow.row(parts, "分库/B-02-02/正常").findViewById(R.id.tv_sub_check).performClick();
        AppFlow.click(add, R.id.bt_confirm_move_in);
        AppFlow.settle();
        assertEquals("A-01-01", AppFlow.lastReceived("SaveOtherMoveStore").param("TWare"));
        // The row's 10 plus the 5 moved in gives 15.
        assertEquals(15.0, Store.number(first("A-01-01"), "Qty", 0), 0);
        assertTrue(add.isFinishing());
    }

    /** Direct add: a part not yet in the typed bin is put there with its counted quantity. */
    @Test
    public void partIsAddedToTheBinDirectly() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "随手盘");
        AppFlow.settle();
        // Bin A-01-02 has no stock of W712/75, so the part can go there directly.
        AppFlow.type(screen, R.id.et_ware, "A-01-02");
        AppFlow.type(screen, R.id.et_bar_code, "W712/75");
        AppFlow.click(screen, R.id.tv_add_inventory);
        AddInventoryPartActivity add = AppFlow.awaitStarted(AddInventoryPartActivity.class);
        AppFlow.settle();
        ((ViewPager2) add.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppFlow.settle();
        RecyclerView parts = null;
        // The loop keeps the list of the last DirectAddFragment found, and stays null if there is
        // none.
        for (Fragment page : add.getSupportFragmentManager().getFragments()) {
            parts = page instanceof DirectAddFragment ? page.getView().findViewById(R.id.recycler_view) : parts;
        }
        EditText number = AppFlow.row(parts, "W712/75").findViewById(R.id.et_number);
        // The field gets focus before its text is set, as it would when typed by hand.
        number.requestFocus();
        number.setText("2");
        AppFlow.row(parts, "W712/75").findViewById(R.id.bt_confirm).performClick();
        AppFlow.settle();
        Call saved = AppFlow.lastReceived("SaveFastTakeStockAddPart");
        assertEquals("A-01-02", saved.param("Ware"));
        assertEquals("2", saved.param("Qty"));
        assertEquals("true", saved.param("IsFastTake"));
        assertTrue(add.isFinishing());
    }

    /** Move dialog rules: nothing in stock cannot move; the quantity is held to the stock; the row's own bin is refused. */
    @Test
    public void moveDialogRefusesEmptyStockAndItsOwnBin() {
        MainActivity main = AppFlow.loginToHome();
        // A third row is added, part 3009 in A-01-03 with nothing in stock; it shows at position
        // 2.
        stockElsewhere("总库", "A-01-03", 0).addProperty("PartInno", 3009);
        Activity screen = AppFlow.tapHome(main, "随手盘");
        AppFlow.settle();
        row(screen, 2, R.id.tv_move_out).performClick();
        AppFlow.settle();
        assertEquals("库存动态数小于等于0，不能移仓！", AppFlow.toast());
        row(screen, 0, R.id.tv_move_out).performClick();
        AppFlow.settle();
        EditText qty = (EditText) inDialog(screen, MoveInventoryDFragment.class, R.id.et_move_qty);
        // 99 is held down to 10, the row's stock, while it is typed.
        qty.setText("99");
        assertEquals("10", qty.getText().toString());
        ((EditText) inDialog(screen, MoveInventoryDFragment.class, R.id.et_target_ware)).setText("A-01-01");
        inDialog(screen, MoveInventoryDFragment.class, R.id.bt_confirm).performClick();
        AppFlow.settle();
        assertEquals("目标仓库、货位与原仓库货位一致，不能移出商品！", AppFlow.toast());
        assertTrue(AppFlow.received("SaveOtherMoveStore").isEmpty());
    }

    /** A part's 货位 label: the bin's own label (A-01-02) on the Bluetooth printer. */
    @Test
    public void binLabelPrintsTheBinsCode() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "随手盘");
        AppFlow.settle();
        // Row 1 is the part's stock in bin A-01-02.
        row(screen, 1, R.id.tv_print_label).performClick();
        PrintSettingActivity print = AppFlow.awaitStarted(PrintSettingActivity.class);
        View page = PrintSettingTest.labelPage(print);
        page.findViewById(R.id.goods_ware_selector).performClick();
        ((ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        List<String> drawn = PrintSettingTest.printOnBluetooth(print, page, "00:11:22:33:44:69");
        // Printing runs asynchronously, so the test waits for the print command before reading the
        // drawn text.
        AppFlow.await("the label", () -> drawn.contains("print 1"));
        // The label's text must be drawn at x 10, y 103 with the bin code.
        assertTrue(drawn.toString(), drawn.contains("text 10,103 货位:A-01-02"));
    }

    /** Add-parts screen with both tabs: when no other bin holds the part, it turns to direct add at once. */
    @Test
    public void addScreenTurnsToDirectAddWhenNoOtherBinHoldsThePart() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "随手盘");
        AppFlow.settle();
        AppFlow.type(screen, R.id.et_ware, "A-01-01");
        AppFlow.type(screen, R.id.et_bar_code, "W712/75");
        AppFlow.click(screen, R.id.tv_add_inventory);
        AddInventoryPartActivity add = AppFlow.awaitStarted(AddInventoryPartActivity.class);
        AppFlow.settle();
        AppFlow.lastReceived("GetBatchMoveStorePart");
        // With no other bin holding the part, the pager sits on tab 1, direct add. The add button
        // is shown and the move-in button is gone.
        assertEquals(1, ((ViewPager2) add.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, add.findViewById(R.id.bt_add_part).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.bt_confirm_move_in).getVisibility());
    }
}
