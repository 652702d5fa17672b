package project.sirui.newsrapp.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;

import java.time.Duration;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingTest;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.searchparts.PartsListSaleActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Sales orders (SaleActivity, ZCXSFragment, AddSaleActivity). */
@RunWith(RobolectricTestRunner.class)
public class SaleOrderTest {
    /** The sale list shows today's orders of the chosen status (待提交 at first). */
    @Test
    public void saleListShowsTheDraftOrders() {
        ListView rows = openSaleList();
        assertEquals("1", AppFlow.lastReceived("GetSellList").param("Status"));
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("顺达汽修", text(row, R.id.cgkehumingcheng));
        assertEquals("待提交", text(row, R.id.cgtype));
    }

    /** After more rows were loaded, a new status reloads page 1; pulled up again, the list asks for page 2. */
    @Test
    public void loadMoreAfterANewStatusAsksForPageTwo() {
        ListView rows = openSaleList();
        Activity list = (Activity) rows.getContext();
        pullUp(rows);
        AppFlow.settle();
        assertEquals("2", AppFlow.lastReceived("GetSellList").param("PageIndex"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list ends its loading after a second
        AppFlow.click(list, R.id.typechoose);
        shadowOf((ListView) AppFlow.popup().getContentView().findViewById(R.id.lv_list)).performItemClick(0);
        AppFlow.settle();
        assertEquals("1", AppFlow.lastReceived("GetSellList").param("PageIndex"));
        pullUp(rows);
        AppFlow.settle();
        assertEquals("2", AppFlow.lastReceived("GetSellList").param("PageIndex"));
    }

    /** A load-more whose page failed asks that page again when pulled up once more. */
    @Test
    public void loadMoreAsksAFailedPageAgain() {
        ListView rows = openSaleList();
        pullUp(rows);
        AppFlow.settle();
        assertEquals("2", AppFlow.lastReceived("GetSellList").param("PageIndex"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list ends its loading after a second
        pullUp(rows);
        AppFlow.settle();
        assertEquals(3, AppFlow.received("GetSellList").size());
        assertEquals("2", AppFlow.lastReceived("GetSellList").param("PageIndex"));
    }

    /** A finger scrolling the list to its end and pulling it up past the refresh layout's trigger (load more). */
    static void pullUp(ListView rows) {
        while (rows.canScrollVertically(1)) {
            rows.scrollListBy(rows.getHeight());
        }
        View refresh = (View) rows.getParent();
        AppFlow.pullUp(refresh);
    }

    /** The advanced search by customer and status 全部 lists that customer's orders of every status. */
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

    /** An order opened from the list is submitted: checked, confirmed, shown as 待审核. */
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

    /** The basket header of a draft order is edited and saved; a discount above the user's quota is refused. */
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

    /** Cash-out of an order: the collection screen opens with the amount due, the audit takes the stock out. */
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

    /** Parts searched from a sale order are listed for sale; a row's requirement entry shows the part's totals. */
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

    /** A part searched from the order is added through the sale line dialog. */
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

    /** A part the server answers no defaults for: the line dialog opens, and its confirm checks the stock without a price range. */
    @Test
    public void lineWithoutDefaultsIsCheckedAgainstTheStock() {
        PartsListSaleActivity parts = searchFromOrder("OF-003");
        AppFlow.server().store().first("commerceStock", r -> r.get("StockPKID").getAsInt() == 1004).addProperty("NoDefaults", true);
        ListView rows = parts.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_item).performClick();
        AppFlow.await("the line dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.ok_sale) != null
                && AppFlow.dialog().isShowing());
        ((EditText) AppFlow.dialog().findViewById(R.id.number)).setText("2");
        AppFlow.dialog().findViewById(R.id.ok_sale).performClick();
        AppFlow.await("the stock check", () -> "销售数大于库存数".equals(AppFlow.toast()));
        AppFlow.settle();
        assertTrue(AppFlow.received("SaveSellDetail").isEmpty());
    }

    /** The server's check refuses an order whose stock is short; the order is not confirmed. */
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

    /** A submitted order is withdrawn and shows 待提交 with its submit button again. */
    @Test
    public void submittedOrderIsWithdrawn() {
        ListView rows = openSaleList();
        order5001().addProperty("Status", 1);
        AddSaleActivity order = open(rows);
        AppFlow.click(order, R.id.bjcgchehui);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the withdrawn order", () -> "待提交".equals(text(order.getWindow().getDecorView(), R.id.status)));
        assertEquals("XS0001", AppFlow.lastReceived("ReturnSell").param("PurchaseNo"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.bjcgtijiao).getVisibility());
    }

    /** The order is deleted from its menu and turned into a quotation (是); the list opens again. */
    @Test
    public void deletedOrderTurnsIntoAQuotation() {
        AddSaleActivity order = openOrder();
        menu(order, R.id.tv_3);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the quotation", () -> "此销售单转销售报价单完毕,单据号[BJ0001]".equals(AppFlow.toast()));
        AppFlow.awaitStarted(SaleActivity.class);
        assertEquals("true", AppFlow.lastReceived("DeleteSell").param("ToSaleBond"));
        assertEquals(null, order5001());
        assertEquals(1, AppFlow.server().store().records("commerceSaleBonds", b -> true).size());
    }

    /** Deleted without a quotation (否), the order is gone and nothing is turned into a quotation. */
    @Test
    public void deletedOrderWithoutQuotation() {
        AddSaleActivity order = openOrder();
        menu(order, R.id.tv_3);
        AppFlow.dialog().findViewById(R.id.isfalse).performClick();
        AppFlow.awaitStarted(SaleActivity.class);
        assertEquals("false", AppFlow.lastReceived("DeleteSell").param("ToSaleBond"));
        assertEquals(null, order5001());
        assertTrue(AppFlow.server().store().records("commerceSaleBonds", b -> true).isEmpty());
    }

    /** The order is printed from its menu on a network printer with the sale-order template. */
    @Test
    public void orderIsPrintedOnANetworkPrinter() {
        print(openOrder());
        AppFlow.await("打印成功", () -> "打印成功".equals(AppFlow.toast()));
        assertEquals("XS01", AppFlow.lastReceived("GetPrintTimes").param("TemplateNo"));
        JsonObject job = AppFlow.lastReceived("NetPrint").params().getAsJsonObject("PrintObj");
        assertEquals(5001, job.get("purchaseID").getAsInt());
        assertEquals(7, job.get("PurchaseType").getAsInt());
    }

    /** A quantity above the stock is offered as a dispatch (DispatchOrderView): the rest comes from the part's last vendor. */
    @Test
    public void shortQuantityIsDispatchedFromTheVendor() {
        Dialog dispatch = openDispatch();
        assertEquals("5", text(dispatch.getWindow().getDecorView(), R.id.number));
        AppFlow.settle(); // the default bin (GetDefaultWare) lands in the open dialog
        dispatch.findViewById(R.id.ok).performClick();
        AppFlow.await("the dispatch line", () -> !AppFlow.received("SaveSellDetail").isEmpty());
        AppFlow.settle();
        assertEquals("1", AppFlow.lastReceived("SaveSellDetail").param("PartOutModel"));
        JsonObject line = order5001().getAsJsonArray("Detail").get(2).getAsJsonObject();
        assertEquals(25.0, line.get("Qty").getAsDouble(), 0);
        assertEquals("曼牌滤清器厂", AppFlow.server().store().first("commerceDispatches", d -> d.get("PartInno").getAsInt() == 102).get("VendorName").getAsString());
    }

    /** A unit price of only "." in the dispatch dialog is refused on OK; nothing is saved. */
    @Test
    public void dispatchRefusesAPartialPrice() {
        Dialog dispatch = openDispatch();
        AppFlow.settle();
        ((EditText) dispatch.findViewById(R.id.unit_price)).setText(".");
        dispatch.findViewById(R.id.ok).performClick();
        assertEquals("单价格式不正确，请重新输入", AppFlow.toast());
        assertTrue(dispatch.isShowing());
        assertTrue(AppFlow.received("SaveSellDetail").isEmpty());
    }

    /** The dispatch dialog closed before its default bin arrives stays closed; the late reply is dropped. */
    @Test
    public void dispatchClosedWhileItsBinLoads() {
        Dialog dispatch = openDispatch();
        dispatch.findViewById(R.id.back).performClick();
        AppFlow.settle();
        assertFalse(dispatch.isShowing());
        assertFalse(AppFlow.received("GetDefaultWare").isEmpty());
    }

    /** A dispatch line of a draft order is changed in DispatchOrderView: the vendor's quantity, and the line's with it. */
    @Test
    public void dispatchLineIsEdited() {
        Activity log = AppFlow.openLogin();
        AppFlow.server().store().first("commerceSales", o -> o.get("PurchaseID").getAsInt() == 5004).addProperty("Status", 0);
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        ListView rows = AppFlow.tapHome(main, "销售").findViewById(R.id.cglistview);
        AppFlow.await("the two drafts", () -> rows.getAdapter().getCount() == 2);
        AddSaleActivity order = open(rows, 1);
        RecyclerView lines = order.findViewById(R.id.bjcgdlistview);
        AppFlow.layout(lines);
        lines.getChildAt(0).findViewById(R.id.zongdianjipop).performClick();
        AppFlow.await("the dispatch dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.provider) != null);
        Dialog dispatch = AppFlow.dialog();
        AppFlow.await("the dispatch", () -> "博世配件供应".equals(text(dispatch.getWindow().getDecorView(), R.id.provider)));
        assertEquals("2", text(dispatch.getWindow().getDecorView(), R.id.number));
        AppFlow.settle();
        ((EditText) dispatch.findViewById(R.id.number)).setText("4");
        dispatch.findViewById(R.id.ok).performClick();
        AppFlow.await("the changed line", () -> "5".equals(text(order.getWindow().getDecorView(), R.id.zongshuliang)));
        assertEquals("编辑成功", AppFlow.toast());
        assertEquals("DH7001", AppFlow.lastReceived("EditTmpSaleDtl").param("TmpPurchaseNo"));
    }

    /** An order printed before asks first (A076 = 1), telling how often; only 确定 sends it again. */
    @Test
    public void reprintIsConfirmedFirst() {
        AddSaleActivity order = openOrder();
        JsonObject earlier = new JsonObject();
        earlier.addProperty("ZTName", "DEMO");
        earlier.addProperty("purchaseID", 5001);
        earlier.addProperty("TemplateNo", "XS01");
        AppFlow.server().store().add("netPrintJobs", earlier);
        print(order);
        AppFlow.await("the question", () -> AppFlow.dialog() != null
                && AppFlow.texts(AppFlow.dialog().getWindow().getDecorView()).contains("该单据已经打印了「1」次，是否继续打印？"));
        assertTrue(AppFlow.received("NetPrint").isEmpty());
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("打印成功", () -> "打印成功".equals(AppFlow.toast()));
        assertEquals(2, AppFlow.server().store().records("netPrintJobs", j -> "XS01".equals(j.get("TemplateNo").getAsString())).size());
    }

    /** A line is deleted from the order; the server drops it and the screen lists the other. */
    @Test
    public void orderLineIsDeleted() {
        AddSaleActivity order = openOrder();
        RecyclerView lines = order.findViewById(R.id.bjcgdlistview);
        AppFlow.layout(lines);
        lines.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("删除成功", () -> "删除成功".equals(AppFlow.toast()));
        assertEquals("1", AppFlow.lastReceived("DeleteSellDetail").param("PKID"));
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals(1, order5001().getAsJsonArray("Detail").size());
    }

    /** A new order: the basket header takes the picked customer's defaults, a searched part added in the line dialog makes the order. */
    @Test
    public void newOrderIsMadeFromTheBasketAndTheLineDialog() {
        MainActivity main = AppFlow.loginToHome();
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 2)).create().startCommand(0, 2);
        AppFlow.await("the customers", () -> !new VendorBeanUtils().getProviderInfo("", false, 2, 3, "DEMO").isEmpty());
        Activity list = AppFlow.tapHome(main, "销售");
        AppFlow.click(list, R.id.cgzengjia);
        OrderPageActivity basket = AppFlow.awaitStarted(OrderPageActivity.class);
        AppFlow.click(basket, R.id.customer_name_layout);
        Intent pick = shadowOf(basket).getNextStartedActivityForResult().intent;
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        AppFlow.settle();
        AppFlow.type(picker, R.id.cjname, "顺达");
        shadowOf((ListView) picker.findViewById(R.id.list_view)).performItemClick(0);
        shadowOf(basket).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppFlow.await("the customer's defaults", () -> "普通发票".equals(text(basket.getWindow().getDecorView(), R.id.invoice_type)));
        AppFlow.click(basket, R.id.add_parts);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.type(form, R.id.cjbianmaneirong, "OF-003");
        AppFlow.click(form, R.id.chaxun);
        ListView rows = AppFlow.awaitStarted(PartsListSaleActivity.class).findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_item).performClick();
        AppFlow.await("the line dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.ok_sale) != null
                && ((TextView) AppFlow.dialog().findViewById(R.id.unit_price)).getText().length() > 0);
        ((EditText) AppFlow.dialog().findViewById(R.id.number)).setText("2");
        AppFlow.dialog().findViewById(R.id.ok_sale).performClick();
        AppFlow.await("the new order", () -> "编辑成功".equals(AppFlow.toast()));
        assertEquals("0", AppFlow.lastReceived("SaveSellDetail").param("PurchaseID"));
        JsonObject made = AppFlow.server().store().first("commerceSales", o -> o.get("PurchaseID").getAsInt() > 5004);
        assertEquals(201, made.get("VendorInno").getAsInt());
        assertEquals(2.0, made.getAsJsonArray("Detail").get(0).getAsJsonObject().get("Qty").getAsDouble(), 0);
    }

    /** A quantity above the stock of OF-002 in the line dialog, dispatched: the dispatch dialog once the vendor has arrived. */
    static Dialog openDispatch() {
        ListView rows = searchFromOrder("OF-002").findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_item).performClick();
        AppFlow.await("the line dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.ok_sale) != null
                && ((TextView) AppFlow.dialog().findViewById(R.id.unit_price)).getText().length() > 0);
        ((EditText) AppFlow.dialog().findViewById(R.id.number)).setText("25");
        AppFlow.dialog().findViewById(R.id.ok_sale).performClick();
        AppFlow.await("the shortage tips", () -> AppFlow.dialog().findViewById(R.id.urgent_document) != null);
        AppFlow.dialog().findViewById(R.id.urgent_document).performClick();
        Dialog dispatch = AppFlow.dialog();
        AppFlow.await("the vendor", () -> "曼牌滤清器厂".equals(text(dispatch.getWindow().getDecorView(), R.id.provider)));
        return dispatch;
    }

    /** Opens print settings from the order's menu, picks the network printer on the document page and taps 打印. */
    static void print(AddSaleActivity order) {
        menu(order, R.id.tv_2);
        PrintSettingActivity print = AppFlow.awaitStarted(PrintSettingActivity.class);
        PrintSettingTest.printOnNetwork(print, "销售单");
    }

    public static void menu(AddSaleActivity order, int item) {
        AppFlow.click(order, R.id.cgzengjia);
        AppFlow.popup().getContentView().findViewById(item).performClick();
        AppFlow.idle();
    }

    static JsonObject order5001() {
        return AppFlow.server().store().first("commerceSales", o -> o.get("PurchaseID").getAsInt() == 5001);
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

    public static AddSaleActivity openOrder() {
        return open(openSaleList());
    }

    static AddSaleActivity open(ListView rows) {
        return open(rows, 0);
    }

    static AddSaleActivity open(ListView rows, int row) {
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.zongcheck).performClick();
        AddSaleActivity order = AppFlow.awaitStarted(AddSaleActivity.class);
        AppFlow.await("the order", () -> !text(order.getWindow().getDecorView(), R.id.status).isEmpty());
        return order;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
