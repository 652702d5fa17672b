package project.sirui.newsrapp.carrepairs.washcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 12 job 5: the car wash orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class WashCarTest {

    /** 洗车管理 lists the server's wash orders newest first, grouped by day; a row opens its consumption order, which is settled. */
    @Test
    public void washOrderListOpensAnOrder() {
        Activity manage = AppFlow.tapHome(AppFlow.loginToHome(), "洗车管理");
        androidx.recyclerview.widget.RecyclerView list = manage.findViewById(R.id.recycler_view);
        AppFlow.await("the wash orders", () -> {
            AppFlow.layout(list);
            return AppFlow.texts(list).contains("XC202612010001");
        });
        java.util.List<String> shown = AppFlow.texts(list);
        assertTrue(shown.indexOf("2026-12-02") < shown.indexOf("XC202612020001"));
        assertTrue(shown.indexOf("XC202612020001") < shown.indexOf("2026-12-01"));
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
        Activity confirm = AppFlow.tapHome(AppFlow.loginToHome(), "洗车开单");
        AppFlow.type(confirm, R.id.at_content, "京A12345");
        AppFlow.click(confirm, R.id.tv_confirm);
        AppFlow.settle();
        android.widget.AutoCompleteTextView search = confirm.findViewById(R.id.at_content);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0L);
        Activity wash = AppFlow.next();
        AppFlow.settle();
        android.view.View move = wash.findViewById(R.id.move_view); // takes touches, not clicks
        move.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        move.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Activity add = AppFlow.next();
        AppFlow.await("the workers", () -> AppFlow.findText(add.getWindow().getDecorView(), "孙七") != null);
        android.view.View person = AppFlow.findText(add.getWindow().getDecorView(), "孙七");
        while (!(person.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            person = (android.view.View) person.getParent();
        }
        person.performClick();
        add.onBackPressed();
        org.robolectric.Shadows.shadowOf(wash).receiveResult(new android.content.Intent(wash, WashAddServiceActivity.class), Activity.RESULT_OK, null);
        AppFlow.layout(wash.findViewById(R.id.recycler_view));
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
