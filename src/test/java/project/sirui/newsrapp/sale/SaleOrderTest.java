package project.sirui.newsrapp.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.searchparts.PartsListSaleActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 9: sales orders (SaleActivity, ZCXSFragment, AddSaleActivity). */
@RunWith(RobolectricTestRunner.class)
public class SaleOrderTest {
    /** Job 1: the sale list shows today's orders of the chosen status (待提交 at first). */
    @Test
    public void saleListShowsTheDraftOrders() {
        ListView rows = openSaleList();
        assertEquals("1", AppFlow.lastReceived("GetSellList").param("Status"));
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("顺达汽修", text(row, R.id.cgkehumingcheng));
        assertEquals("待提交", text(row, R.id.cgtype));
    }

    /** Job 1: the advanced search by customer and status 全部 lists that customer's orders of every status. */
    @Test
    public void advancedSearchFindsTheCustomersOrders() {
        Activity list = (Activity) openSaleList().getContext();
        AppFlow.click(list, R.id.cglistsousuo);
        SaleSearch search = AppFlow.awaitStarted(SaleSearch.class);
        ((TextView) search.findViewById(R.id.zhuangtaishuru)).setText("全部");
        ((TextView) search.findViewById(R.id.gongyingshangshuru)).setText("顺达");
        AppFlow.click(search, R.id.cgchaxun);
        SaleActivity found = AppFlow.awaitStarted(SaleActivity.class);
        ListView rows = found.findViewById(R.id.cglistview);
        AppFlow.await("the found orders", () -> rows.getAdapter().getCount() == 2);
        assertEquals("顺达", AppFlow.lastReceived("GetSellList").param("VendorName"));
        assertEquals("0", AppFlow.lastReceived("GetSellList").param("Status"));
        assertEquals("已审核", text(rows.getAdapter().getView(1, null, rows), R.id.cgtype));
    }

    /** Job 2: an order opened from the list is submitted: checked, confirmed, shown as 待审核. */
    @Test
    public void openedOrderIsSubmitted() {
        AddSaleActivity order = openOrder();
        assertEquals("XS0001", text(order.getWindow().getDecorView(), R.id.bjcgtoudanhao));
        AppFlow.click(order, R.id.bjcgtijiao);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the submitted order", () -> "待审核".equals(text(order.getWindow().getDecorView(), R.id.status)));
        assertEquals("1", AppFlow.lastReceived("CheckDataSell").param("Option"));
        assertEquals("5001", AppFlow.lastReceived("ConfirmSell").param("PurchaseID"));
    }

    /** Job 3: the basket header of a draft order is edited and saved; a discount above the user's quota is refused. */
    @Test
    public void basketHeaderIsSavedWithinTheDiscountQuota() {
        AddSaleActivity order = openOrder();
        AppFlow.click(order, R.id.xie);
        OrderPageActivity basket = AppFlow.awaitStarted(OrderPageActivity.class);
        AppFlow.type(basket, R.id.discounts, "10");
        AppFlow.click(basket, R.id.save);
        assertEquals("优惠额不能大于0.0", AppFlow.toast());
        AppFlow.type(basket, R.id.discounts, "0");
        AppFlow.type(basket, R.id.remark, "下午送货");
        AppFlow.click(basket, R.id.save);
        AppFlow.await("the saved header", () -> "修改成功".equals(AppFlow.toast()));
        assertEquals("下午送货", AppFlow.lastReceived("SaveSell").param("PurchaseRemarks"));
        assertEquals("5001", AppFlow.lastReceived("SaveSell").param("PurchaseID"));
    }

    /** Job 4: cash-out of an order: the collection screen opens with the amount due, the audit takes the stock out. */
    @Test
    public void collectionAuditsTheOrderAndTakesStockOut() {
        AddSaleActivity order = openOrder();
        AppFlow.click(order, R.id.money_warehouse);
        CollectionAndStorageOut collect = AppFlow.awaitStarted(CollectionAndStorageOut.class);
        AppFlow.await("the amount due", () -> "435".equals(text(collect.getWindow().getDecorView(), R.id.yjBalance)));
        assertEquals("4", AppFlow.lastReceived("CheckDataSell").param("Option"));
        assertEquals("现金账户", text(collect.getWindow().getDecorView(), R.id.accountName));
        AppFlow.type(collect, R.id.bcPreferential, "0");
        AppFlow.type(collect, R.id.cyCollection, "0");
        AppFlow.click(collect, R.id.surePrint);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the audit", () -> "审核成功".equals(AppFlow.toast()));
        assertEquals("435", AppFlow.lastReceived("VerifySell").param("dCollectCurr"));
        assertEquals(6.0, AppFlow.server().store().first("commerceStock", r -> r.get("StockPKID").getAsInt() == 1001).get("VQty").getAsDouble(), 0);
    }

    /** Issue 8 job 4: parts searched from a sale order are listed for sale; a row's requirement entry shows the part's totals. */
    @Test
    public void saleResultListShowsRequirementTotals() {
        PartsListSaleActivity parts = searchFromOrder("OF-002");
        ListView rows = parts.findViewById(R.id.list_view);
        assertEquals(1, rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.button).performClick();
        AppFlow.await("the requirement totals", () -> AppFlow.dialog() != null
                && "1次".equals(((TextView) AppFlow.dialog().findViewById(R.id.requirement_frequency)).getText().toString()));
        assertEquals("4", ((TextView) AppFlow.dialog().findViewById(R.id.requirement_total_number)).getText().toString());
    }

    /** Job 3 (and issue 8 job 4): a part searched from the order is added through the sale line dialog. */
    @Test
    public void searchedPartIsAddedThroughTheLineDialog() {
        PartsListSaleActivity parts = searchFromOrder("OF-003");
        ListView rows = parts.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_item).performClick();
        AppFlow.await("the line dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.ok_sale) != null
                && ((TextView) AppFlow.dialog().findViewById(R.id.unit_price)).getText().length() > 0);
        Dialog line = AppFlow.dialog();
        ((EditText) line.findViewById(R.id.number)).setText("2");
        line.findViewById(R.id.ok_sale).performClick();
        AppFlow.await("the saved line", () -> "编辑成功".equals(AppFlow.toast()));
        assertEquals("5001", AppFlow.lastReceived("SaveSellDetail").param("PurchaseID"));
        assertEquals(3, AppFlow.server().store().first("commerceSales", o -> o.get("PurchaseID").getAsInt() == 5001).getAsJsonArray("Detail").size());
    }

    /** Job 2 rule: the server's check refuses an order whose stock is short; the order is not confirmed. */
    @Test
    public void submitIsRefusedWhenStockIsShort() {
        AddSaleActivity order = openOrder();
        AppFlow.server().store().first("commerceStock", r -> r.get("StockPKID").getAsInt() == 1001).addProperty("VQty", 1);
        AppFlow.click(order, R.id.bjcgtijiao);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the refusal", () -> "配件[BP-001]库存不足".equals(AppFlow.toast()));
        assertTrue(AppFlow.received("ConfirmSell").isEmpty());
        assertEquals("待提交", text(order.getWindow().getDecorView(), R.id.status));
    }

    static PartsListSaleActivity searchFromOrder(String partNo) {
        AddSaleActivity order = openOrder();
        AppFlow.click(order, R.id.add_parts_layout);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.type(form, R.id.cjbianmaneirong, partNo);
        AppFlow.click(form, R.id.chaxun);
        return AppFlow.awaitStarted(PartsListSaleActivity.class);
    }

    static ListView openSaleList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "销售");
        ListView rows = list.findViewById(R.id.cglistview);
        AppFlow.await("the sale list", () -> rows.getAdapter().getCount() > 0);
        return rows;
    }

    static AddSaleActivity openOrder() {
        ListView rows = openSaleList();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.zongcheck).performClick();
        AddSaleActivity order = AppFlow.awaitStarted(AddSaleActivity.class);
        AppFlow.await("the order", () -> !text(order.getWindow().getDecorView(), R.id.status).isEmpty());
        return order;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
