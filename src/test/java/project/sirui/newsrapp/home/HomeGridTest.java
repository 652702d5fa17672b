/*
 * Checks the home grid of MainActivity against the menu rights and parameters in the server's
 * store. SCREENS pairs each button label with the short class name of the activity its tap starts.
 * tapHomeIntent returns that intent, or null when the tap is refused. Other tests change rights,
 * parameter A067 or the inventory lists before login, then read the labels, the badge numbers and
 * the message tab.
 */
package project.sirui.newsrapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.InventoryPart;
import standin.server.Store;

/** The home grid shows the buttons the menu rights allow, and each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {
    /**
     * Each pair is a label and the simple name of its activity. With full rights, 库管 and 入库 both
     * open StorageInActivity, and 接车开单 and 洗车开单 both open ConfirmCarActivity.
     */
    private static final String[][] SCREENS = {
            {"采购", "PurchaseActivity"}, {"销售", "SaleActivity"}, {"库管", "StorageInActivity"},
            {"入库", "StorageInActivity"}, {"拣货", "PickingActivity"}, {"出库", "StorageOutActivity"},
            {"二次分拣", "SearchAreaActivity"}, {"日盘", "DayInventoryActivity"}, {"盘点", "InventoryActivity"},
            {"随手盘", "ConvenientInventoryListActivity"}, {"移仓", "MoveWareHouseActivity"},
            {"装箱打包", "PutPackage2Activity"}, {"发货", "DeliverListActivity"}, {"送货", "TransportListActivity"},
            {"接车开单", "ConfirmCarActivity"}, {"洗车开单", "ConfirmCarActivity"}, {"工单管理", "ReceptionOrderManagement"},
            {"洗车管理", "WashCarOrderManageActivity"}, {"维修案例", "CaseListActivity"}, {"应收付", "StatementActivity"},
            {"统计", "StatisticsContentActivity"}, {"车辆档案", "VehicleFileListActivity"}, {"厂牌车型", "FactoryVehicleListActivity"}};

    @Test
    public void everyButtonOfTheRightsOpensItsScreen() {
        MainActivity main = AppFlow.loginToHome();
        List<String> labels = AppFlow.homeLabels(main);
        for (String[] screen : SCREENS) {
            assertTrue(screen[0] + " in " + labels, labels.contains(screen[0]));
            Intent started = AppFlow.tapHomeIntent(main, screen[0]);
            // The regex drops everything up to the last dot, so ".home.MainActivity" becomes
            // "MainActivity".
            assertEquals(screen[0], screen[1], started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void fewRightsFewButtons() {
        Activity log = AppFlow.openLogin();
        Store store = AppFlow.server().store();
        // Only rights 205 and 404 are left, and A067 is set to 0, before login.
        store.first("erpUsers", u -> "DEMO".equals(u.get("ZTName").getAsString())).addProperty("MenuRightStr", ",205,404,");
        store.first("parameters", p -> "A067".equals(p.get("ParaNo").getAsString())).addProperty("ParaValue", "0");
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);

        List<String> labels = AppFlow.homeLabels(main);
        assertTrue(labels.containsAll(Arrays.asList("采购", "销售", "库管", "出库", "二次分拣", "应收付", "统计")));
        for (String hidden : new String[]{"入库", "拣货", "日盘", "盘点", "移仓", "装箱打包", "接车开单", "维修案例", "车辆档案"}) {
            assertFalse(hidden, labels.contains(hidden));
        }
        // 销售 is still shown, but tapping it starts nothing and shows the no-rights toast.
        assertNull(AppFlow.tapHomeIntent(main, "销售"));
        assertEquals("您没有此权限不能操作", AppFlow.toast());
        // Under these rights and A067, 库管 opens StorageOutActivity instead of StorageInActivity.
        assertEquals("StorageOutActivity", AppFlow.tapHomeIntent(main, "库管").getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    /** The badges count the lists their screens show: the bills waiting to come in, to be picked and to go out, the move orders, day stocktakes and stocktakes not audited. */
    @Test
    public void badgesCountTheListsOfTheServer() {
        Activity log = AppFlow.openLogin();
        JsonObject inventory = InventoryPart.data(AppFlow.server());
        // Removing one waiting bill leaves an 入库 badge of 1. Marking the second stocktake audited
        // leaves no unaudited stocktake, so the 盘点 badge is hidden.
        inventory.getAsJsonArray("waitInBills").remove(0);
        JsonObject audited = inventory.getAsJsonArray("takeStocks").get(1).getAsJsonObject();
        audited.addProperty("Status", 1);
        audited.addProperty("Verifier", "张三");
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        assertEquals("1", badge(main, "入库"));
        assertEquals("1", badge(main, "日盘"));
        assertEquals("", badge(main, "盘点"));
        assertEquals("1", badge(main, "拣货"));
        assertEquals("1", badge(main, "出库"));
        assertEquals("1", badge(main, "移仓"));
    }

    /** The number a home grid button shows, "" when hidden. */
    static String badge(MainActivity main, String label) {
        View name = AppFlow.findText(AppFlow.home(main).getView().findViewById(R.id.recycler_view), label);
        // The badge sits in the label's grandparent cell, found there by id.
        TextView number = ((View) name.getParent().getParent()).findViewById(R.id.tv_home_number);
        // isShown is false when the badge or any parent is hidden, and then the method returns "".
        return number.isShown() ? number.getText().toString() : "";
    }

    @Test
    public void messagesTabListsTheBacklogOfTheServer() {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.click(main, R.id.main_tab_message);
        AppFlow.settle();
        // The message list uses the id recyclerView, not recycler_view.
        RecyclerView list = main.findViewById(R.id.recyclerView);
        AppFlow.layout(list);
        assertTrue(AppFlow.texts(list).contains("销售订单 XS0001 待审核"));
        // The backlog is asked for the user's account set, DEMO.
        assertEquals("DEMO", AppFlow.lastReceived("GetBusinessMessage").param("ZTName"));
    }
}
