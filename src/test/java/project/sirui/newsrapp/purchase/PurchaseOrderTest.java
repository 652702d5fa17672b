package project.sirui.newsrapp.purchase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 9: purchase orders (PurchaseActivity, AddPurchaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderTest {
    /** Job 5: the purchase list searched by a vendor's name shows that vendor's draft order. */
    @Test
    public void purchaseListSearchesByVendor() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "采购");
        AppFlow.settle();
        AppFlow.type(list, R.id.cjshurubmneirong, "博世");
        AppFlow.click(list, R.id.cglistchazhao);
        AppFlow.settle();
        assertEquals("博世", AppFlow.lastReceived("GetReceiptList").param("VagueWhere"));
        ListView rows = list.findViewById(R.id.caigoulist);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("CG6001", text(rows.getAdapter().getView(0, null, rows), R.id.cgdanhao));
    }

    /** Job 6: a draft order opened from the list is submitted and then shows 待审核. */
    @Test
    public void openedOrderIsSubmitted() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "采购");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.caigoulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.zongcheck).performClick();
        AddPurchaseActivity order = AppFlow.awaitStarted(AddPurchaseActivity.class);
        View screen = order.getWindow().getDecorView();
        AppFlow.await("the order", () -> "待提交".equals(text(screen, R.id.status)));
        assertEquals("CG6001", text(screen, R.id.bjcgtoudanhao));
        AppFlow.click(order, R.id.bjcgtijiao);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the submitted order", () -> "待审核".equals(text(screen, R.id.status)));
        assertEquals("6001", AppFlow.lastReceived("ConfirmReceipt").param("PurchaseID"));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
