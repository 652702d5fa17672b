package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.inventory.InventorySearch;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.InventoryPart;

/** Issue 5 job 1: the stocktake search (InventorySearch) and its criteria coming back to the list. */
@RunWith(RobolectricTestRunner.class)
public class StocktakeSearchTest {
    @Test
    public void searchCriteriaNarrowTheStocktakeList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        JsonObject second = InventoryPart.data(AppFlow.server()).getAsJsonArray("takeStocks").get(1).deepCopy().getAsJsonObject();
        second.addProperty("PurchaseID", 9202);
        second.addProperty("PurchaseNo", "PD0002");
        InventoryPart.data(AppFlow.server()).getAsJsonArray("takeStocks").add(second);
        AppFlow.click(list, R.id.ysrksousuo);
        InventorySearch search = AppFlow.awaitStarted(InventorySearch.class);
        AppFlow.type(search, R.id.cgserchshurukuang, "PD0002");
        ((TextView) search.findViewById(R.id.cgdatastart)).setText("2026-12-01");
        AppFlow.click(search, R.id.cgchaxun);
        AppFlow.await("search finished", search::isFinishing);
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        assertEquals("PD0002", AppFlow.lastReceived("GetTakeStockList").param("PurchaseNo"));
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("PD0002", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqingdanhao)).getText().toString());
    }
}
