package project.sirui.newsrapp.purchase;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.searchparts.NewAddParts;
import project.sirui.newsrapp.searchparts.PartsListPurchaseActivity;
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
        AddPurchaseActivity order = openOrder();
        View screen = order.getWindow().getDecorView();
        assertEquals("CG6001", text(screen, R.id.bjcgtoudanhao));
        AppFlow.click(order, R.id.bjcgtijiao);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the submitted order", () -> "待审核".equals(text(screen, R.id.status)));
        assertEquals("6001", AppFlow.lastReceived("ConfirmReceipt").param("PurchaseID"));
    }

    /** Job 7: the basket header of a draft order is edited and saved; a discount above the order's amount is refused. */
    @Test
    public void basketHeaderIsSaved() {
        AddPurchaseActivity order = openOrder();
        AppFlow.click(order, R.id.xie);
        PurchasePageActivity basket = AppFlow.awaitStarted(PurchasePageActivity.class);
        AppFlow.type(basket, R.id.discounts, "9999");
        AppFlow.click(basket, R.id.save);
        assertEquals("优惠额不能大于1260.0", AppFlow.toast());
        AppFlow.type(basket, R.id.discounts, "60");
        AppFlow.type(basket, R.id.remark, "月底结");
        AppFlow.click(basket, R.id.save);
        AppFlow.await("the saved header", () -> "修改成功".equals(AppFlow.toast()));
        assertEquals("月底结", AppFlow.lastReceived("SaveReceipt").param("Remarks"));
        assertEquals(1200.0, AppFlow.server().store().first("commercePurchases", o -> o.get("PurchaseID").getAsInt() == 6001).get("SumDisCur").getAsDouble(), 0);
    }

    /** Job 7 (and issue 8 job 4): a part searched from the order is added through the purchase line dialog. */
    @Test
    public void searchedPartIsAddedThroughTheLineDialog() {
        AddPurchaseActivity order = openOrder();
        AppFlow.click(order, R.id.AddParts);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.type(form, R.id.cjbianmaneirong, "OF-002");
        AppFlow.click(form, R.id.chaxun);
        PartsListPurchaseActivity parts = AppFlow.awaitStarted(PartsListPurchaseActivity.class);
        assertEquals("OF-002", AppFlow.lastReceived("GetReceiptPart").param("Code"));
        ListView rows = parts.findViewById(R.id.list_view);
        shadowOf(rows).performItemClick(0);
        AppFlow.await("the line dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.ok_purchase) != null);
        AppFlow.settle();
        Dialog line = AppFlow.dialog();
        ((EditText) line.findViewById(R.id.number)).setText("5");
        line.findViewById(R.id.ok_purchase).performClick();
        AppFlow.await("the saved line", () -> !AppFlow.received("SaveReceiptDetail").isEmpty());
        AppFlow.settle();
        assertEquals("102", AppFlow.lastReceived("SaveReceiptDetail").param("PartInno"));
        JsonObject saved = AppFlow.server().store().first("commercePurchases", o -> o.get("PurchaseID").getAsInt() == 6001);
        assertEquals(3, saved.getAsJsonArray("Detail").size());
    }

    /** Issue 8 job 5: a part the search does not find is offered as new; saved, it is listed for the order. */
    @Test
    public void unknownPartIsAddedAsNewPart() {
        AddPurchaseActivity order = openOrder();
        AppFlow.click(order, R.id.AddParts);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.type(form, R.id.cjbianmaneirong, "WB-900");
        AppFlow.click(form, R.id.chaxun);
        AppFlow.await("the new-part question", () -> AppFlow.dialog() != null && AppFlow.dialog().isShowing());
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        NewAddParts add = AppFlow.awaitStarted(NewAddParts.class);
        assertEquals("WB-900", ((EditText) add.findViewById(R.id.part_code_value)).getText().toString());
        AppFlow.type(add, R.id.part_name_value, "雨刮片");
        AppFlow.click(add, R.id.print);
        PartsListPurchaseActivity parts = AppFlow.awaitStarted(PartsListPurchaseActivity.class);
        assertEquals("雨刮片", AppFlow.lastReceived("AddPartInfo").param("NameC"));
        ListView rows = parts.findViewById(R.id.list_view);
        AppFlow.await("the new part listed", () -> rows.getAdapter().getCount() == 1);
        assertEquals("WB-900", text(rows.getAdapter().getView(0, null, rows), R.id.tv_part_no));
    }

    static AddPurchaseActivity openOrder() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "采购");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.caigoulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.zongcheck).performClick();
        AddPurchaseActivity order = AppFlow.awaitStarted(AddPurchaseActivity.class);
        AppFlow.await("the order", () -> "待提交".equals(text(order.getWindow().getDecorView(), R.id.status)));
        return order;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
