package project.sirui.newsrapp.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.transport.adapter.WaitTransportListAdapter;
import project.sirui.newsrapp.transport.bean.WaitDelivery;
import project.sirui.newsrapp.transport.fragment.WaitTransportListFragment;

/** The transport lists and the transport filter. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    /** The waiting tab lists the units to carry; the filter's "contain sent" adds the bills already registered. */
    @Test
    public void waitingListTakesInTheSentBillsOnRequest() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "送货");
        View waiting = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitTransportListFragment) {
                waiting = f.getView();
            }
        }
        View page = waiting;
        AppFlow.await("the waiting units", () -> units(page).size() > 0);
        assertEquals("[顺达汽修]", units(page).toString());
        page.findViewById(R.id.iv_search_filter).performClick();
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        TransportFilterActivity filter = AppFlow.awaitStarted(TransportFilterActivity.class);
        AppFlow.click(filter, R.id.cb_contain_send);
        AppFlow.click(filter, R.id.bt_confirm);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        AppFlow.await("the units with the sent bills", () -> units(page).size() == 2);
        assertEquals("[顺达汽修, 远航配件厂]", units(page).toString());
        assertEquals("true", AppFlow.lastReceived("GetWaitDeliveryList").param("IsContainSend"));
    }

    /** A waiting unit is put on the deliverer's car: its bills leave the waiting list and ride on the new run. */
    @Test
    public void unitIsPutOnTheTransportCar() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "送货");
        View page = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitTransportListFragment) {
                page = f.getView();
            }
        }
        View waiting = page;
        AppFlow.await("the waiting units", () -> units(waiting).size() > 0);
        RecyclerView list = waiting.findViewById(R.id.recycler_view);
        AppFlow.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_sub_add).performClick();
        AppFlow.await("the car", () -> "已加入送货车！".equals(AppFlow.toast()));
        assertEquals("张三", AppFlow.lastReceived("CreateWaitDeliveryInfo").param("DeliveryMan"));
        assertEquals(0, units(waiting).size());
        assertEquals(1, AppFlow.server().store().first("logisticsBills", b -> "XS7001".equals(b.get("BillPurchaseNo").getAsString()))
                .get("DeliveryID").getAsInt());
    }

    /** Pulled up at the end of a full first page, the waiting list loads the next page. */
    @Test
    public void waitingListLoadsTheNextPage() {
        project.sirui.newsrapp.home.MainActivity main = AppFlow.loginToHome();
        com.google.gson.JsonObject first = AppFlow.server().store().first("logisticsBills", b -> "XS7001".equals(b.get("BillPurchaseNo").getAsString()));
        for (int i = 1; i <= 20; i++) {
            com.google.gson.JsonObject bill = first.deepCopy();
            bill.addProperty("BillPurchaseID", 7100 + i);
            bill.addProperty("BillPurchaseNo", "XS" + (7100 + i));
            bill.addProperty("LogisticsCompany", 100 + i);
            bill.addProperty("LogisticsName", "物流" + i);
            AppFlow.server().store().add("logisticsBills", bill);
        }
        View waiting = page(AppFlow.tapHome(main, "送货"), WaitTransportListFragment.class);
        RecyclerView list = waiting.findViewById(R.id.recycler_view);
        AppFlow.await("the first page", () -> list.getAdapter() != null && ((WaitTransportListAdapter) list.getAdapter()).getData().size() == 20);
        AppFlow.layout(list);
        AppFlow.pullUp(waiting.findViewById(R.id.refresh_layout));
        AppFlow.await("the next page", () -> ((WaitTransportListAdapter) list.getAdapter()).getData().size() == 21);
        assertEquals("2", AppFlow.lastReceived("GetWaitDeliveryList").param("PageIndex"));
        AppFlow.settle();
    }

    /** Puts the first waiting unit on the car and shows the car's tab (returned). */
    private static View carWithTheFirstUnit(Activity screen) {
        View waiting = page(screen, WaitTransportListFragment.class);
        AppFlow.await("the waiting units", () -> units(waiting).size() > 0);
        RecyclerView list = waiting.findViewById(R.id.recycler_view);
        AppFlow.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_sub_add).performClick();
        AppFlow.await("the car", () -> "已加入送货车！".equals(AppFlow.toast()));
        AppFlow.clickText(screen.getWindow().getDecorView(), "我的送货车");
        View car = page(screen, project.sirui.newsrapp.transport.fragment.MyTransportCarListFragment.class);
        AppFlow.await("the car's bills", () -> AppFlow.texts(car).contains("送货单：SH0001"));
        return car;
    }

    /** The car is saved with its plate, set out, and its unit signed: the run is done and the car tab empties. */
    @Test
    public void carIsSavedSetOutAndSigned() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "送货");
        View car = carWithTheFirstUnit(screen);
        ((android.widget.EditText) car.findViewById(R.id.et_plate_number)).setText("粤A12345");
        car.findViewById(R.id.tv_save).performClick();
        AppFlow.await("the saved car", () -> "保存成功".equals(AppFlow.toast()));
        AppFlow.settle();
        com.google.gson.JsonObject run = AppFlow.server().store().first("logisticsCars", c -> true);
        assertEquals("粤A12345", run.get("CarID").getAsString());
        assertTrue(((android.widget.TextView) car.findViewById(R.id.tv_create_date)).getText().toString().startsWith(java.time.LocalDate.now().toString()));
        car.findViewById(R.id.tv_set_out).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the car on its way", () -> AppFlow.texts(car).contains("配送中"));
        assertTrue(((android.widget.TextView) car.findViewById(R.id.tv_set_out_date)).getText().toString().startsWith(java.time.LocalDate.now().toString()));
        RecyclerView bills = car.findViewById(R.id.recycler_view);
        AppFlow.row(bills, "顺达汽修").findViewById(R.id.tv_sub_customer_sign).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the signed unit", () -> "已签收".equals(AppFlow.toast()));
        AppFlow.settle();
        assertEquals(6, run.get("Status").getAsInt());
        assertEquals("2", AppFlow.lastReceived("SignDeliveryInfo").param("Type"));
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Clearing the car takes its bills off it: they wait again and the car is gone. */
    @Test
    public void clearedCarGivesItsBillsBack() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "送货");
        View car = carWithTheFirstUnit(screen);
        car.findViewById(R.id.tv_clear).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the cleared car", () -> "移除成功！".equals(AppFlow.toast()));
        assertEquals(0, AppFlow.server().store().list("logisticsCars").size());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        AppFlow.await("the unit waiting again", () -> units(page(screen, WaitTransportListFragment.class)).contains("顺达汽修"));
    }

    static View page(Activity screen, Class<?> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    static List<String> units(View page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        if (list.getAdapter() != null) {
            for (WaitDelivery group : ((WaitTransportListAdapter) list.getAdapter()).getData()) {
                for (WaitDelivery.VendorList vendor : group.getVendorList()) {
                    names.add(vendor.getVendorName());
                }
            }
        }
        return names;
    }
}
