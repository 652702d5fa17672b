package project.sirui.newsrapp.carrepairs.washcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;

/** The car wash orders. */
@RunWith(RobolectricTestRunner.class)
public class WashCarTest {

    /** 洗车管理 lists the server's wash orders newest first, grouped by day; a row opens its consumption order, which is settled. */
    @Test
    public void washOrderListOpensAnOrder() {
        project.sirui.newsrapp.home.MainActivity main = AppFlow.loginToHome();
        // an order not given its finish time yet (as a new one): its row reads a blank 预完工
        AppFlow.server().store().first("repairWashOrders", o -> standin.server.Store.str(o, "RepairNo").equals("XC202612010001")).remove("BalanceDate");
        Activity manage = AppFlow.tapHome(main, "洗车管理");
        androidx.recyclerview.widget.RecyclerView list = manage.findViewById(R.id.recycler_view);
        AppFlow.await("the wash orders", () -> {
            AppFlow.layout(list);
            return AppFlow.texts(list).contains("XC202612010001");
        });
        java.util.List<String> shown = AppFlow.texts(list);
        assertTrue(shown.indexOf("2026-12-02") < shown.indexOf("XC202612020001"));
        assertTrue(shown.indexOf("XC202612020001") < shown.indexOf("2026-12-01"));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("2026-12-02 14:00:00", "预完工：2026-12-02 15:00:00", "预完工：")));
        assertTrue(shown.toString(), !shown.toString().contains("null"));
        AppFlow.row(list, "XC202612010001").findViewById(R.id.ll_sub).performClick();
        Activity order = AppFlow.next();
        AppFlow.settle();
        assertEquals("XC202612010001", AppFlow.lastReceived("GetCarWashInfo").param("RepairNo"));
        assertTrue(AppFlow.texts(order.getWindow().getDecorView()).contains("京A12345消费下单"));
        AppFlow.click(order, R.id.tv_order);
        Activity settle = AppFlow.next();
        AppFlow.settle();
        AppFlow.click(settle, R.id.tv_confirm);
        AppFlow.settle();
        assertEquals("现金", AppFlow.lastReceived("BalanceWashCar").param("PayType"));
        assertEquals("已结算", standin.server.Store.str(AppFlow.server().store().first("repairWashOrders",
                o -> standin.server.Store.str(o, "RepairNo").equals("XC202612010001")), "cRepairStatus"));
    }

    /** 洗车开单: a car found by its plate gets a wash order with a chosen worker and wash type (dictionary 94); saving it opens the order's consumption order. */
    @Test
    public void washOrderIsSavedForAFoundCar() {
        Activity wash = washOrderOfACar(AppFlow.loginToHome());
        Activity add = addService(wash);
        AppFlow.await("the workers", () -> AppFlow.findText(add.getWindow().getDecorView(), "孙七") != null);
        tapRow(add, "孙七");
        backTo(wash, add);
        AppFlow.click(wash, R.id.ib_type);
        AppFlow.settle();
        AppFlow.clickText(AppFlow.dialog().getWindow().getDecorView(), "精洗");
        AppFlow.click(wash, R.id.tv_order);
        AppFlow.settle();
        assertEquals("京A12345", AppFlow.lastReceived("SaveCarWashInfo").param("LogNo"));
        assertEquals("精洗", AppFlow.lastReceived("SaveCarWashInfo").param("WashType"));
        assertEquals("孙七", AppFlow.lastReceived("SaveCarWashInfo").params().getAsJsonArray("WorkerList").get(0).getAsJsonObject().get("Worker").getAsString());
        Activity order = AppFlow.next();
        AppFlow.settle();
        String repairNo = AppFlow.lastReceived("GetCarWashInfo").param("RepairNo");
        assertEquals("陈七", standin.server.Store.str(AppFlow.server().store().first("repairWashOrders",
                o -> standin.server.Store.str(o, "RepairNo").equals(repairNo)), "Driver"));
        assertTrue(AppFlow.texts(order.getWindow().getDecorView()).contains("京A12345消费下单"));
    }

    /** 洗车开单 with the count card VIP0002 picked: a project of its 会员 tab goes onto the order, is saved with it and shown on its consumption order. */
    @Test
    public void countProjectOfTheCardIsSaved() {
        project.sirui.newsrapp.home.MainActivity main = AppFlow.loginToHome();
        AppFlow.server().store().first("repairVipCards", c -> standin.server.Store.str(c, "CardNo").equals("VIP0002")).addProperty("XCustomerID", 1);
        Activity wash = washOrderOfACar(main);
        AppFlow.click(wash, R.id.ib_user_card_number);
        AppFlow.clickText(AppFlow.dialog().getWindow().getDecorView(), "VIP0002");
        Activity add = addService(wash);
        ((com.google.android.material.tabs.TabLayout) add.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppFlow.await("the card's projects", () -> AppFlow.findText(add.getWindow().getDecorView(), "更换机油机滤") != null);
        assertEquals("VIP0002", AppFlow.lastReceived("GetVIPCardInfo").param("VIPCardNo"));
        tapRow(add, "更换机油机滤");
        backTo(wash, add);
        assertTrue(AppFlow.texts(wash.findViewById(R.id.recycler_view)).contains("更换机油机滤"));
        AppFlow.click(wash, R.id.tv_order);
        AppFlow.settle();
        assertEquals("VIP0002", AppFlow.lastReceived("SaveCarWashInfo").param("VIPCardNo"));
        assertEquals("J001", AppFlow.lastReceived("SaveCarWashInfo").params().getAsJsonArray("ConsumeList").get(0).getAsJsonObject().get("JobNo").getAsString());
        Activity order = AppFlow.next();
        AppFlow.settle();
        AppFlow.layout(order.findViewById(R.id.recycler_view));
        assertTrue(AppFlow.texts(order.findViewById(R.id.recycler_view)).containsAll(java.util.List.of("VIP0002", "更换机油机滤")));
    }

    /** 洗车开单: an amount typed with a leading zero is cut to 0 on screen, and the order is saved at that 0. */
    @Test
    public void amountWithALeadingZeroIsSavedAsShown() {
        Activity wash = washOrderOfACar(AppFlow.loginToHome());
        AppFlow.type(wash, R.id.wash_car_amount, "05");
        assertEquals("0", ((android.widget.TextView) wash.findViewById(R.id.wash_car_amount)).getText().toString());
        AppFlow.click(wash, R.id.tv_order);
        AppFlow.settle();
        assertEquals(0.0, Double.parseDouble(AppFlow.lastReceived("SaveCarWashInfo").param("WorkCost")), 0);
    }

    /** Home 洗车开单, the car 京A12345 found by its plate and picked: its wash order screen. */
    private static Activity washOrderOfACar(project.sirui.newsrapp.home.MainActivity main) {
        Activity confirm = AppFlow.tapHome(main, "洗车开单");
        AppFlow.type(confirm, R.id.at_content, "京A12345");
        AppFlow.click(confirm, R.id.tv_confirm);
        AppFlow.settle();
        android.widget.AutoCompleteTextView search = confirm.findViewById(R.id.at_content);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0L);
        Activity wash = AppFlow.next();
        AppFlow.settle();
        return wash;
    }

    /** Taps the floating 添加服务 button (it takes touches, not clicks) and builds WashAddServiceActivity. */
    private static Activity addService(Activity wash) {
        android.view.View move = wash.findViewById(R.id.move_view);
        move.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        move.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        return AppFlow.next();
    }

    private static void tapRow(Activity activity, String text) {
        android.view.View row = AppFlow.findText(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
    }

    /** Back from the service screen: the wash order gets its RESULT_OK and lays its list out again. */
    private static void backTo(Activity wash, Activity add) {
        add.onBackPressed();
        org.robolectric.Shadows.shadowOf(wash).receiveResult(new android.content.Intent(wash, WashAddServiceActivity.class), Activity.RESULT_OK, null);
        AppFlow.layout(wash.findViewById(R.id.recycler_view));
    }

    /** 洗车管理: a plate typed into the plate box lists only that car's wash orders. */
    @Test
    public void plateTypedIntoThePlateBoxFiltersTheList() {
        Activity manage = AppFlow.tapHome(AppFlow.loginToHome(), "洗车管理");
        androidx.recyclerview.widget.RecyclerView list = manage.findViewById(R.id.recycler_view);
        AppFlow.await("the wash orders", () -> {
            AppFlow.layout(list);
            return AppFlow.texts(list).contains("XC202612010001");
        });
        AppFlow.type(manage, R.id.et_search, "京B67890");
        AppFlow.settle();
        AppFlow.layout(list);
        assertTrue(AppFlow.texts(list).toString(), AppFlow.texts(list).contains("XC202612020001"));
        assertTrue(AppFlow.texts(list).toString(), !AppFlow.texts(list).contains("XC202612010001"));
    }

    /** 洗车管理: an unsettled wash order is deleted from its row and leaves the list. */
    @Test
    public void washOrderIsDeletedFromItsRow() {
        Activity manage = AppFlow.tapHome(AppFlow.loginToHome(), "洗车管理");
        androidx.recyclerview.widget.RecyclerView list = manage.findViewById(R.id.recycler_view);
        AppFlow.await("the wash orders", () -> {
            AppFlow.layout(list);
            return AppFlow.texts(list).contains("XC202612010001");
        });
        AppFlow.row(list, "XC202612010001").findViewById(R.id.tv_delete).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        AppFlow.layout(list);
        assertTrue(!AppFlow.texts(list).contains("XC202612010001"));
        assertEquals(null, AppFlow.server().store().first("repairWashOrders", o -> standin.server.Store.str(o, "RepairNo").equals("XC202612010001")));
    }
}
