package project.sirui.newsrapp.deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.deliver.fragment.WaitDeliverListFragment;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 7, jobs 4-5: delivery lists, the delivery filter, the delivery registration. */
@RunWith(RobolectricTestRunner.class)
public class DeliverTest {
    /** Job 4: the waiting tab groups the bills by unit; the filter's bill number keeps one unit. */
    @Test
    public void waitingListIsFilteredByBillNumber() {
        View waiting = openWaiting();
        assertEquals("[顺达汽修, 平安汽车服务]", units(waiting).toString());
        FragmentActivity screen = (FragmentActivity) waiting.getContext();
        waiting.findViewById(R.id.iv_search_filter).performClick();
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        DeliverFilterActivity filter = AppFlow.awaitStarted(DeliverFilterActivity.class);
        AppFlow.type(filter, R.id.et_code, "XS7002");
        AppFlow.click(filter, R.id.bt_confirm);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        AppFlow.await("the filtered list", () -> units(waiting).toString().equals("[平安汽车服务]"));
        assertEquals("XS7002", AppFlow.lastReceived("GetWaitSendList").param("BillPurchaseNo"));
    }

    /** Job 5: a checked unit is registered: saved with its waybill number, then sent (confirmed); it leaves the waiting list. */
    @Test
    public void registrationIsSavedAndSent() {
        View waiting = openWaiting();
        AppFlow.row(waiting.findViewById(R.id.recycler_view), "顺达汽修").findViewById(R.id.cb_group_check).performClick();
        waiting.findViewById(R.id.bt_deliver_register).performClick();
        DeliverRegisterFormActivity form = AppFlow.awaitStarted(DeliverRegisterFormActivity.class);
        AppFlow.settle();
        AppFlow.type(form, R.id.et_transport_order_code, "YD123");
        AppFlow.type(form, R.id.et_deliver_number, "2");
        AppFlow.click(form, R.id.bt_save);
        AppFlow.await("the saved registration", () -> "保存成功！".equals(AppFlow.toast()));
        JsonObject send = AppFlow.server().store().first("logisticsSends", s -> "XS7001".equals(s.get("BillPurchaseNoList").getAsString()));
        assertEquals("YD123", send.get("PurchaseNo").getAsString());
        assertEquals("XS7001", send.get("BillPurchaseNoList").getAsString());
        AppFlow.click(form, R.id.bt_confirm);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the sent registration", form::isFinishing);
        assertEquals("1", AppFlow.lastReceived("SaveWaitSendInfo").param("Status"));
        assertEquals(2, send.get("Status").getAsInt());
    }

    static java.util.List<String> units(View waiting) {
        java.util.List<String> names = new java.util.ArrayList<>();
        RecyclerView list = waiting.findViewById(R.id.recycler_view);
        for (project.sirui.newsrapp.deliver.bean.WaitSend w : ((project.sirui.newsrapp.deliver.adapter.WaitDeliverListAdapter) list.getAdapter()).getData()) {
            names.add(w.getVendorName());
        }
        return names;
    }

    static View openWaiting() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "发货");
        View view = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitDeliverListFragment) {
                view = f.getView();
            }
        }
        View waiting = view;
        RecyclerView list = waiting.findViewById(R.id.recycler_view);
        AppFlow.await("the waiting bills", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        AppFlow.layout(list);
        return waiting;
    }
}
