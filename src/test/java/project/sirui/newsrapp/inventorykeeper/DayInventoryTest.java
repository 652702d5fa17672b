package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.dayinventory.DayInventorySearch;
import project.sirui.newsrapp.inventorykeeper.dayinventory.NewAddRqPd;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Day stocktake (DayInventoryActivity, DayInventorySearch, NewAddRqPd). */
@RunWith(RobolectricTestRunner.class)
public class DayInventoryTest {
    /** The list shows the server's unaudited day stocktakes; a tapped row opens on the stocktake screen. */
    @Test
    public void listOpensADayStocktake() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "日盘");
        AppFlow.settle();
        assertEquals("1", AppFlow.lastReceived("GetTakeStockList").param("StocksType"));
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(1, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("RP0001", ((TextView) first.findViewById(R.id.riqingdanhao)).getText().toString());
        assertEquals("待提交", ((TextView) first.findViewById(R.id.riqingshenhetype)).getText().toString());
        first.findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        assertEquals("RP0001", ((TextView) stocktake.findViewById(R.id.tv_order_code)).getText().toString());
        assertEquals("总库", ((TextView) stocktake.findViewById(R.id.tv_depot)).getText().toString());
    }

    /** The keyboard's action key in the day stocktake list's search box (no key event) leaves the list as it is. */
    @Test
    public void keyboardActionKeyInTheSearchBoxKeepsTheList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "日盘");
        AppFlow.settle();
        EditText search = list.findViewById(R.id.yanshourukuneirong);
        search.setText("RP0001");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppFlow.settle();
        assertEquals(1, ((ListView) list.findViewById(R.id.yanhuorukulist)).getAdapter().getCount());
    }

    /** A new day stocktake on a depot picked from the managed depots goes on to the stocktake screen. */
    @Test
    public void newDayStocktakeGoesOnToTheStocktakeScreen() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "日盘");
        AppFlow.settle();
        AppFlow.click(list, R.id.jiahao);
        NewAddRqPd form = AppFlow.awaitStarted(NewAddRqPd.class);
        AppFlow.click(form, R.id.cangkudianji);
        AppFlow.settle();
        ListView depots = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        depots.performItemClick(null, 1, 1);
        AppFlow.type(form, R.id.zhuangtaishuru, "晚班");
        AppFlow.click(form, R.id.cgchaxun);
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        assertEquals("分库", ((TextView) stocktake.findViewById(R.id.tv_depot)).getText().toString());
        assertEquals("待提交", ((TextView) stocktake.findViewById(R.id.tv_status)).getText().toString());
    }

    /** The search's criteria (number, dates) come back to the list, which then shows only that day stocktake. */
    @Test
    public void searchCriteriaNarrowTheDayStocktakeList() {
        StocktakeSearchTest.narrowTheList("日盘", DayInventorySearch.class, 0, 9102, "RP0002");
        assertEquals("1", AppFlow.lastReceived("GetTakeStockList").param("ConfirmStatus"));
    }
}
