package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 6: moving stock (MoveWareHouseActivity, MoveStoreHouseQueryActivity, MovingActivity, MoveDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class MovingTest {
    /** Job 1: the move-order list shows the server's unaudited orders; a tapped one opens for editing (job 2's screen). */
    @Test
    public void moveListOpensAMoveOrder() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "移仓");
        AppFlow.settle();
        assertEquals("2", AppFlow.lastReceived("GetMoveStoreList").param("Status"));
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(1, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("YC0001", ((TextView) first.findViewById(R.id.PurchaseNo)).getText().toString());
        first.findViewById(R.id.layout).performClick();
        MovingActivity order = AppFlow.awaitStarted(MovingActivity.class);
        AppFlow.settle();
        assertEquals("YC0001", ((TextView) order.findViewById(R.id.number)).getText().toString());
        assertEquals("待提交", ((TextView) order.findViewById(R.id.head_list_status)).getText().toString());
    }

    /** Job 2: the handler submits the move order; it then shows as waiting for audit. */
    @Test
    public void submittedMoveOrderWaitsForAudit() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "移仓");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layout).performClick();
        MovingActivity order = AppFlow.awaitStarted(MovingActivity.class);
        AppFlow.settle();
        AppFlow.click(order, R.id.submit_order);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_submit_order).performClick();
        AppFlow.settle();
        assertEquals("9301", AppFlow.lastReceived("SubmitMoveStore").param("PurchaseID"));
        assertEquals("待审核", ((TextView) order.findViewById(R.id.head_list_status)).getText().toString());
    }
}
