/*
 * Covers the move-order list and one order's status flow. The tests open the single order returned
 * by GetMoveStoreList, submit it, and with extra rights recall it, edit its remark and audit it.
 * They also use the query screen, whose result narrows the list. Checks read the parameters of the
 * requests the server last received, the status text in the order header and, after the audit, the
 * stock records in the server's inventory data. The last test reuses the date-popup helper of
 * StocktakeSearchTest with this screen's ids.
 */
package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveStoreHouseQueryActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.InventoryPart;
import standin.server.Store;

/** Moving stock (MoveWareHouseActivity, MoveStoreHouseQueryActivity, MovingActivity, MoveDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class MovingTest {
    /** The move-order list shows the server's unaudited orders; a tapped one opens for editing. */
    @Test
    public void moveListOpensAMoveOrder() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "移仓");
        AppFlow.settle();
        // The list's first fetch asks with Status "2", and the server's data holds exactly one
        // such order, YC0001.
        assertEquals("2", AppFlow.lastReceived("GetMoveStoreList").param("Status"));
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(1, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("YC0001", ((TextView) first.findViewById(R.id.PurchaseNo)).getText().toString());
        // Clicking the layout child of an inflated row opens that order, whose header then shows
        // the same number.
        first.findViewById(R.id.layout).performClick();
        MovingActivity order = AppFlow.awaitStarted(MovingActivity.class);
        AppFlow.settle();
        assertEquals("YC0001", ((TextView) order.findViewById(R.id.number)).getText().toString());
        assertEquals("待提交", ((TextView) order.findViewById(R.id.head_list_status)).getText().toString());
    }

    /** The handler submits the move order; it then shows as waiting for audit. */
    @Test
    public void submittedMoveOrderWaitsForAudit() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "移仓");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layout).performClick();
        MovingActivity order = AppFlow.awaitStarted(MovingActivity.class);
        AppFlow.settle();
        AppFlow.click(order, R.id.submit_order);
        // Does what AppFlow.popup does elsewhere, reading the application's latest popup window
        // through the Robolectric shadow directly.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_submit_order).performClick();
        AppFlow.settle();
        assertEquals("9301", AppFlow.lastReceived("SubmitMoveStore").param("PurchaseID"));
        assertEquals("待审核", ((TextView) order.findViewById(R.id.head_list_status)).getText().toString());
    }

    /** With rights 41106/41149: a submitted order is recalled, its remark edited, then audited: the stock moves. */
    @Test
    public void recalledOrderIsEditedThenAuditedMovingTheStock() {
        // Logs in with the right codes 41106 and 41149 through StorageInTest's helper instead of
        // the default login.
        MainActivity main = StorageInTest.loginWith("41106,41149,");
        Activity list = AppFlow.tapHome(main, "移仓");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layout).performClick();
        MovingActivity order = AppFlow.awaitStarted(MovingActivity.class);
        AppFlow.settle();
        // The same submit_order button is pressed twice: on the new order it sends
        // SubmitMoveStore, then on the submitted order ReturnMoveStore; the lastReceived result is
        // unused, the call only looks up that endpoint.
        for (String endpoint : new String[]{"SubmitMoveStore", "ReturnMoveStore"}) {
            AppFlow.click(order, R.id.submit_order);
            AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
            AppFlow.settle();
            AppFlow.lastReceived(endpoint);
        }
        // After the recall the header is back to 待提交, the state in which the head is edited next.
        assertEquals("待提交", ((TextView) order.findViewById(R.id.head_list_status)).getText().toString());
        AppFlow.click(order, R.id.edit_parts);
        View head = AppFlow.popup().getContentView();
        ((EditText) head.findViewById(R.id.remark_text_view)).setText("急件");
        // edit_move_store_house saves the head, and the remark typed into the popup arrives as
        // Remarks of SaveMoveStore.
        head.findViewById(R.id.edit_move_store_house).performClick();
        AppFlow.settle();
        assertEquals("急件", AppFlow.lastReceived("SaveMoveStore").param("Remarks"));
        AppFlow.click(order, R.id.review_order);
        AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
        AppFlow.settle();
        assertEquals("审核成功", AppFlow.toast());
        // Walks every stock record of the server data and keeps the last one whose Ware is
        // C-03-01; after the audit that bin must hold quantity 2.
        JsonObject moved = null;
        for (com.google.gson.JsonElement stock : InventoryPart.data(AppFlow.server()).getAsJsonArray("stockParts")) {
            moved = Store.str(stock.getAsJsonObject(), "Ware").equals("C-03-01") ? stock.getAsJsonObject() : moved;
        }
        assertEquals(2.0, Store.number(moved, "Qty", 0), 0);
    }

    /** The move-order search: the criteria typed on MoveStoreHouseQueryActivity come back and the list asks for them. */
    @Test
    public void searchCriteriaComeBackToTheList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "移仓");
        AppFlow.settle();
        AppFlow.click(list, R.id.search_store_house_info);
        MoveStoreHouseQueryActivity query = AppFlow.awaitStarted(MoveStoreHouseQueryActivity.class);
        AppFlow.settle();
        ((TextView) query.findViewById(R.id.date_time_from)).setText("2026-12-01");
        AppFlow.type(query, R.id.encode_editText, "YC0001");
        AppFlow.click(query, R.id.query);
        AppFlow.settle();
        assertTrue(query.isFinishing());
        // The query's result is handed back by hand: the list is paused, receives the query's
        // result code and intent, then is resumed, so its result and resume handling both run.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        shadowOf(list).receiveResult(new Intent(list, MoveStoreHouseQueryActivity.class), shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        // The count of 3 includes the fetch made when the list opened; the last request carries
        // the typed number and start date.
        assertEquals(3, AppFlow.received("GetMoveStoreList").size());
        assertEquals("YC0001", AppFlow.lastReceived("GetMoveStoreList").param("PurchaseNo"));
        assertEquals("2026-12-01", AppFlow.lastReceived("GetMoveStoreList").param("StartDate"));
        assertEquals(1, ((ListView) list.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    /** The move-order search: the start date popup, opened again after a pick and confirmed unturned, gives the date it shows (today). */
    @Test
    public void reopenedDatePopupConfirmsTheDateItShows() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "移仓");
        AppFlow.settle();
        AppFlow.click(list, R.id.search_store_house_info);
        MoveStoreHouseQueryActivity query = AppFlow.awaitStarted(MoveStoreHouseQueryActivity.class);
        AppFlow.settle();
        // Only the ids differ from the stocktake search: this screen's start-date layout and its
        // text field.
        StocktakeSearchTest.reopenedDatePopupConfirmsToday(query, R.id.date_time_from_layout, R.id.date_time_from);
    }
}
