/*
 * Edits lines of an existing move order in MovingActivity, opened from the first row of the 移仓
 * list. The first test edits a line through its dialog, filling the target from a PDA scan. The
 * second uses scan mode to batch-save found stock, then deletes that line and the whole order. The
 * third deletes the order's only line. Each check reads the request the server last received for
 * an endpoint, so every assertion comes after the settle that follows its click.
 */
package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;

/** A part of a move order is moved to another bin. */
@RunWith(RobolectricTestRunner.class)
public class MovingEditTest {
    /** A tapped line opens its dialog, the scanned bin becomes its target, save stores and shows it. */
    @Test
    public void scannedBinBecomesTheLinesTarget() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "移仓");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.list_view);
        // getView inflates a new row for position 0; clicking its layout child fires the row's own
        // click handler, which starts MovingActivity.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layout).performClick();
        MovingActivity order = AppFlow.awaitStarted(MovingActivity.class);
        AppFlow.settle();
        // Pauses the list by hand once the order screen is up, as if the list had been covered by
        // it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        RecyclerView lines = order.findViewById(R.id.moving_storehouse_listView);
        // AppFlow.row picks the line by its W712/75 text, so the test does not depend on the order
        // of the lines.
        AppFlow.row(lines, "W712/75").findViewById(R.id.click_item).performClick();
        AppFlow.idle();
        Dialog dialog = AppFlow.dialog();
        // The scan is sent to the activity while the dialog is showing; the assertion checks that
        // it lands in the dialog's target-bin field.
        AppFlow.pdaScan(order, "C-05-02");
        assertEquals("C-05-02", ((EditText) dialog.findViewById(R.id.move_detail_target_goods_allocation_editText)).getText().toString());
        ((EditText) dialog.findViewById(R.id.move_detail_number_editText)).setText("3");
        dialog.findViewById(R.id.create_move_store_order).performClick();
        AppFlow.settle();
        Call saved = AppFlow.lastReceived("SaveMoveStoreDetail");
        // PKID 930101 identifies the tapped line, and Qty 3 is the typed count.
        assertEquals("930101", saved.param("PKID"));
        assertEquals("3", saved.param("Qty"));
        // The result is unused; the lookup of a row showing C-05-02 is the check that the saved
        // target appears in the list.
        AppFlow.row(lines, "C-05-02");
    }

    /**
     * Opens the same first order as the first test, without pausing the list afterwards.
     */
    static MovingActivity openOrder() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "移仓");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layout).performClick();
        MovingActivity order = AppFlow.awaitStarted(MovingActivity.class);
        AppFlow.settle();
        return order;
    }

    /** Scan mode: the part's stock found for the target bin is saved into the order; then a line and the order are deleted. */
    @Test
    public void searchedStockIsSavedThenLineAndOrderAreDeleted() {
        MovingActivity order = openOrder();
        // scan_text_view switches the order screen to scan mode; only a bin and a barcode are
        // typed, yet the search request must carry depot 总库.
        AppFlow.click(order, R.id.scan_text_view);
        AppFlow.type(order, R.id.scan_ware, "C-05-02");
        AppFlow.type(order, R.id.scan_bar_code, "6901234567892");
        AppFlow.click(order, R.id.bt_search);
        AppFlow.settle();
        assertEquals("总库", AppFlow.lastReceived("GetBatchMoveStorePart").param("depot"));
        RecyclerView found = order.findViewById(R.id.rv_search);
        // The found stock is matched by its depot/bin/status text, and its tv_sub_check is ticked
        // so the batch save has a selected row to store.
        AppFlow.row(found, "总库/A-01-01/正常").findViewById(R.id.tv_sub_check).performClick();
        AppFlow.click(order, R.id.bt_save);
        AppFlow.settle();
        Call saved = AppFlow.lastReceived("BatchSaveMoveStoreDetail");
        // The batch save goes into the open order 9301, with the bin typed in scan mode as TWare.
        assertEquals("9301", saved.param("PurchaseID"));
        assertEquals("C-05-02", saved.param("TWare"));
        RecyclerView lines = order.findViewById(R.id.moving_storehouse_listView);
        // The saved line shows C-05-02 and has the new detail id 930102; the delete takes effect
        // only after the popup's ok_delete is pressed.
        AppFlow.row(lines, "C-05-02").findViewById(R.id.btnDelete).performClick();
        AppFlow.popup().getContentView().findViewById(R.id.ok_delete).performClick();
        AppFlow.settle();
        assertEquals("930102", AppFlow.lastReceived("DeleteMoveStoreDetail").param("PKID"));
        // Deleting the whole order is confirmed through ok_submit_order, the same button id the
        // submit popups use.
        AppFlow.click(order, R.id.delete_current);
        AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
        AppFlow.settle();
        assertEquals("9301", AppFlow.lastReceived("DeleteMoveStore").param("PurchaseID"));
        assertTrue(order.isFinishing());
    }

    /** Deleting an order's last line deletes the order and offers a new one, which opens empty. */
    @Test
    public void deletingTheLastLineOffersANewOrder() {
        MovingActivity order = openOrder();
        RecyclerView lines = order.findViewById(R.id.moving_storehouse_listView);
        // W712/75 is the order's only line, so confirming its delete sends DeleteMoveStore for
        // order 9301 and no DeleteMoveStoreDetail at all, then shows a second popup.
        AppFlow.row(lines, "W712/75").findViewById(R.id.btnDelete).performClick();
        AppFlow.popup().getContentView().findViewById(R.id.ok_delete).performClick();
        AppFlow.settle();
        assertEquals("9301", AppFlow.lastReceived("DeleteMoveStore").param("PurchaseID"));
        assertTrue(AppFlow.received("DeleteMoveStoreDetail").isEmpty());
        AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
        MovingActivity fresh = AppFlow.awaitStarted(MovingActivity.class);
        // The new move screen gets PurchaseID "0" as an extra, the same value MoveDetailTest sees
        // saved for a move into a new order.
        assertEquals("0", fresh.getIntent().getStringExtra("PurchaseID"));
        assertTrue(order.isFinishing());
    }
}
