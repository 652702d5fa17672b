/*
 * Tests the stocktake search screen InventorySearch and holds two helpers shared with other
 * screens. narrowTheList appends a copy of a stocktake record to the server data, with a new id,
 * number and depot. It then searches for that copy and checks the list's next request and its
 * single row. reopenedDatePopupConfirmsToday drags the year wheel of a date popup, then checks
 * both the picked date and the date confirmed on reopening. The search result reaches the list by
 * hand: the list receives the search's result code and intent, then is paused and resumed.
 * MovingTest reuses the date helper.
 */
package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.inventory.InventorySearch;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import standin.server.InventoryPart;

/** The stocktake search (InventorySearch) and its criteria coming back to the list. */
@RunWith(RobolectricTestRunner.class)
public class StocktakeSearchTest {
    /**
     * Copies takeStocks record 1 as bill 9202 numbered PD0002 in 分库, and expects the list to show
     * only that bill.
     */
    @Test
    public void searchCriteriaNarrowTheStocktakeList() {
        narrowTheList("盘点", InventorySearch.class, 1, 9202, "PD0002");
    }

    /** A status picked and then cleared on the search screen no longer filters: the list asks for all (ConfirmStatus 3). */
    @Test
    public void clearedStatusNoLongerFiltersTheStocktakeList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        AppFlow.click(list, R.id.ysrksousuo);
        Activity search = AppFlow.awaitStarted(InventorySearch.class);
        AppFlow.click(search, R.id.zhuangtaishuru);
        // The status picker is a dialog holding a RecyclerView, which is laid out so the 已审核 row
        // exists to be clicked.
        RecyclerView statuses = AppFlow.dialog().findViewById(R.id.recycler_view);
        AppFlow.layout(statuses);
        AppFlow.clickText(statuses, "已审核");
        // qingkong clears the criteria after a status was picked, so the request must carry
        // ConfirmStatus 3 and not the picked status.
        AppFlow.click(search, R.id.qingkong);
        ((TextView) search.findViewById(R.id.cgdatastart)).setText("2026-12-01");
        AppFlow.click(search, R.id.cgchaxun);
        AppFlow.await("search finished", search::isFinishing);
        // The result is delivered before the pause and resume, passing the search screen's own
        // intent as the request intent.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        assertEquals("3", AppFlow.lastReceived("GetTakeStockList").param("ConfirmStatus"));
    }

    /** The start date popup, opened again after a pick and confirmed unturned, gives the date it shows (today). */
    @Test
    public void reopenedDatePopupConfirmsTheDateItShows() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        AppFlow.click(list, R.id.ysrksousuo);
        Activity search = AppFlow.awaitStarted(InventorySearch.class);
        reopenedDatePopupConfirmsToday(search, R.id.cgdatastart_layout, R.id.cgdatastart);
    }

    /** On a search screen, the date popup opened from layout, turned a year back and confirmed, then opened again and confirmed unturned, gives today in text. */
    static void reopenedDatePopupConfirmsToday(Activity screen, int layout, int text) {
        AppFlow.click(screen, layout);
        View year = AppFlow.popup().getContentView().findViewById(R.id.wl_start_year);
        // Event times are built from uptimeMillis; the drag goes from y 10 down to 90, so 80 px,
        // by 500 ms, and the second move repeats y 90 at 3000 ms, so the finger holds still before
        // lifting at 3100 ms.
        long now = SystemClock.uptimeMillis();
        year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, 10, 90, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now + 3000, MotionEvent.ACTION_MOVE, 10, 90, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now + 3100, MotionEvent.ACTION_UP, 10, 90, 0));
        for (int frame = 0; frame < 40; frame++) { // the wheel settles frame by frame
            // 40 frames of 20 ms advance the clock by 800 ms in total, running one main-looper
            // task per frame.
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        AppFlow.popup().getContentView().findViewById(R.id.tv_ok).performClick();
        TextView start = screen.findViewById(text);
        // The picked date is compared as a string with getCurrentDate and must sort before it,
        // showing the downward drag turned the year back.
        assertTrue(start.getText().toString().compareTo(CommonUtils.getCurrentDate()) < 0);
        // On reopening the wheel is not touched, so the confirm must write exactly today's date
        // and not keep the earlier pick.
        AppFlow.click(screen, layout);
        AppFlow.popup().getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals(CommonUtils.getCurrentDate(), start.getText().toString());
    }

    /**
     * From the home grid's list (label), its search screen finds the copy (id, number) of the stand-in's stocktake
     * record seed, in the depot picked from the search's depot picker: the criteria come back to the list, which asks
     * again and shows only that bill.
     */
    static void narrowTheList(String label, Class<? extends Activity> searchScreen, int seed, int id, String number) {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), label);
        AppFlow.settle();
        // deepCopy leaves record seed unchanged while the copy gets the new PurchaseID, number and
        // depot 分库, and is appended to takeStocks before the search opens.
        JsonObject second = InventoryPart.data(AppFlow.server()).getAsJsonArray("takeStocks").get(seed).deepCopy().getAsJsonObject();
        second.addProperty("PurchaseID", id);
        second.addProperty("PurchaseNo", number);
        second.addProperty("Depot", "分库");
        InventoryPart.data(AppFlow.server()).getAsJsonArray("takeStocks").add(second);
        AppFlow.click(list, R.id.ysrksousuo);
        Activity search = AppFlow.awaitStarted(searchScreen);
        AppFlow.type(search, R.id.cgserchshurukuang, number);
        ((TextView) search.findViewById(R.id.cgdatastart)).setText("2026-12-01");
        AppFlow.click(search, R.id.cangkudianji);
        ListView depots = AppFlow.popup().getContentView().findViewById(R.id.list_view_popWindow);
        // Position 1 of the depot popup must read 分库; clicking it with that inflated view fills
        // the search's depot field.
        View depot = depots.getAdapter().getView(1, null, depots);
        assertEquals("分库", ((TextView) depot).getText().toString());
        depots.performItemClick(depot, 1, 1);
        assertEquals("分库", ((TextView) search.findViewById(R.id.yewuyuanshuru)).getText().toString());
        AppFlow.click(search, R.id.cgchaxun);
        AppFlow.await("search finished", search::isFinishing);
        // The search's result code and intent are handed to the list before it is paused and
        // resumed, so the list asks again with these criteria.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        assertEquals(number, AppFlow.lastReceived("GetTakeStockList").param("PurchaseNo"));
        assertEquals("分库", AppFlow.lastReceived("GetTakeStockList").param("Depot"));
        // Only the added bill matches both the number and the depot, so the list holds one row,
        // showing that number.
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(number, ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqingdanhao)).getText().toString());
    }
}
