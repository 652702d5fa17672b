package project.sirui.newsrapp.putpackage;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.putpackage.fragment.WaitPutPackageFragment;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 7, jobs 1-3: pack-up lists, the filter, packing one pack order. */
@RunWith(RobolectricTestRunner.class)
public class PackUpTest {
    /** Job 1: the waiting tab lists the open bills; the filter's bill number narrows the list. */
    @Test
    public void waitingListIsFilteredByBillNumber() {
        View waiting = openWaiting(AppFlow.tapHome(AppFlow.loginToHome(), "装箱打包"));
        assertTrue(AppFlow.texts(waiting).containsAll(java.util.Arrays.asList("XS7001", "XS7002")));
        FragmentActivity screen = (FragmentActivity) waiting.getContext();
        waiting.findViewById(R.id.iv_search_filter).performClick();
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        PackFilterActivity filter = AppFlow.awaitStarted(PackFilterActivity.class);
        AppFlow.type(filter, R.id.et_purchase_code, "7002");
        AppFlow.click(filter, R.id.bt_confirm);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        AppFlow.await("the filtered list", () -> !AppFlow.texts(waiting).contains("XS7001"));
        assertEquals("7002", AppFlow.lastReceived("GetPackUpList").param("PurchaseNo"));
        AppFlow.layout(waiting.findViewById(R.id.recycler_view));
        assertTrue(AppFlow.texts(waiting).contains("XS7002"));
    }

    static View openWaiting(Activity screen) {
        View view = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitPutPackageFragment) {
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
