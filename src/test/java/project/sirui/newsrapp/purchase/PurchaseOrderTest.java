/*
 * Exercises the purchase order screens end to end under Robolectric against a fake server reached
 * through AppFlow, checking both what the screens show and the last request of each kind plus the
 * server's stored purchase and stock records. Each test logs in and opens the purchase list. Most
 * go on through openOrder(), which opens the first list row as the draft CG6001 (PurchaseID 6001),
 * whose two detail lines total 1260. Shared state lives in the server store: order6001() reads the
 * record, and one test changes its Status before the order screen loads. The helpers need a fixed
 * order: openList() before open(), and menu() only on an order screen already open.
 */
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

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import org.robolectric.Robolectric;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.my.AddCustomerActivity;
import project.sirui.newsrapp.searchparts.SearchActivity;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingTest;
import project.sirui.newsrapp.sale.CollectionAndStorageOut;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.searchparts.NewAddParts;
import project.sirui.newsrapp.searchparts.PartsListPurchaseActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Purchase orders (PurchaseActivity, AddPurchaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderTest {
    /** The purchase list searched by a vendor's name shows that vendor's draft order. */
    @Test
    public void purchaseListSearchesByVendor() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "采购");
        AppFlow.settle();
        AppFlow.type(list, R.id.cjshurubmneirong, "博世");
        AppFlow.click(list, R.id.cglistchazhao);
        AppFlow.settle();
        // The typed vendor name is sent as VagueWhere, a free-text filter, not as VendorName.
        assertEquals("博世", AppFlow.lastReceived("GetReceiptList").param("VagueWhere"));
        ListView rows = list.findViewById(R.id.caigoulist);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("CG6001", text(rows.getAdapter().getView(0, null, rows), R.id.cgdanhao));
        // Row 0 is the draft CG6001 in state 待提交, the order that openOrder() relies on.
        assertEquals("待提交", text(rows.getAdapter().getView(0, null, rows), R.id.cgtype));
    }

    /** A draft order opened from the list is submitted and then shows 待审核. */
    @Test
    public void openedOrderIsSubmitted() {
        AddPurchaseActivity order = openOrder();
        View screen = order.getWindow().getDecorView();
        assertEquals("CG6001", text(screen, R.id.bjcgtoudanhao));
        AppFlow.click(order, R.id.bjcgtijiao);
        // Submitting asks first, and clicking the dialog's shehequeren button goes on with it.
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the submitted order", () -> "待审核".equals(text(screen, R.id.status)));
        // The confirm request names the order by PurchaseID 6001, not by its number.
        assertEquals("6001", AppFlow.lastReceived("ConfirmReceipt").param("PurchaseID"));
    }

    /** The basket header of a draft order is edited and saved; a discount above the order's amount is refused. */
    @Test
    public void basketHeaderIsSaved() {
        AddPurchaseActivity order = openOrder();
        AppFlow.click(order, R.id.xie);
        PurchasePageActivity basket = AppFlow.awaitStarted(PurchasePageActivity.class);
        // 9999 is more than the order's 1260.0, so saving is refused with a toast quoting that
        // amount.
        AppFlow.type(basket, R.id.discounts, "9999");
        AppFlow.click(basket, R.id.save);
        assertEquals("优惠额不能大于1260.0", AppFlow.toast());
        // Only the fields retyped here change before the second save.
        AppFlow.type(basket, R.id.discounts, "60");
        AppFlow.type(basket, R.id.remark, "月底结");
        AppFlow.click(basket, R.id.save);
        AppFlow.await("the saved header", () -> "修改成功".equals(AppFlow.toast()));
        assertEquals("月底结", AppFlow.lastReceived("SaveReceipt").param("Remarks"));
        // The stored SumDisCur of 1200.0 is the 1260 amount less the discount of 60.
        assertEquals(1200.0, AppFlow.server().store().first("commercePurchases", o -> o.get("PurchaseID").getAsInt() == 6001).get("SumDisCur").getAsDouble(), 0);
    }

    /** A part searched from the order is added through the purchase line dialog. */
    @Test
    public void searchedPartIsAddedThroughTheLineDialog() {
        AddPurchaseActivity order = openOrder();
        AppFlow.click(order, R.id.AddParts);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.type(form, R.id.cjbianmaneirong, "OF-002");
        AppFlow.click(form, R.id.chaxun);
        PartsListPurchaseActivity parts = AppFlow.awaitStarted(PartsListPurchaseActivity.class);
        // The typed part number goes to GetReceiptPart as Code.
        assertEquals("OF-002", AppFlow.lastReceived("GetReceiptPart").param("Code"));
        ListView rows = parts.findViewById(R.id.list_view);
        // Clicking the row item itself, not the part number, opens the purchase line dialog.
        shadowOf(rows).performItemClick(0);
        AppFlow.await("the line dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.ok_purchase) != null);
        // Settling after the dialog appears lets its fields load before the quantity is typed.
        AppFlow.settle();
        Dialog line = AppFlow.dialog();
        ((EditText) line.findViewById(R.id.number)).setText("5");
        line.findViewById(R.id.ok_purchase).performClick();
        AppFlow.await("the saved line", () -> !AppFlow.received("SaveReceiptDetail").isEmpty());
        AppFlow.settle();
        assertEquals("102", AppFlow.lastReceived("SaveReceiptDetail").param("PartInno"));
        JsonObject saved = AppFlow.server().store().first("commercePurchases", o -> o.get("PurchaseID").getAsInt() == 6001);
        // The draft starts with 2 detail lines, so the added OF-002 line (PartInno 102) makes 3.
        assertEquals(3, saved.getAsJsonArray("Detail").size());
    }

    /** A part the search does not find is offered as new; saved, it is listed for the order. */
    @Test
    public void unknownPartIsAddedAsNewPart() {
        AddPurchaseActivity order = openOrder();
        AppFlow.click(order, R.id.AddParts);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.type(form, R.id.cjbianmaneirong, "WB-900");
        AppFlow.click(form, R.id.chaxun);
        // WB-900 finds nothing, so a question dialog appears; confirming it opens the new part
        // form.
        AppFlow.await("the new-part question", () -> AppFlow.dialog() != null && AppFlow.dialog().isShowing());
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        NewAddParts add = AppFlow.awaitStarted(NewAddParts.class);
        // The form arrives filled with the searched code.
        assertEquals("WB-900", ((EditText) add.findViewById(R.id.part_code_value)).getText().toString());
        AppFlow.type(add, R.id.part_name_value, "雨刮片");
        AppFlow.click(add, R.id.print);
        PartsListPurchaseActivity parts = AppFlow.awaitStarted(PartsListPurchaseActivity.class);
        assertEquals("雨刮片", AppFlow.lastReceived("AddPartInfo").param("NameC"));
        ListView rows = parts.findViewById(R.id.list_view);
        // The new part is listed for the order once AddPartInfo, which sent the typed name, has
        // been answered.
        AppFlow.await("the new part listed", () -> rows.getAdapter().getCount() == 1);
        assertEquals("WB-900", text(rows.getAdapter().getView(0, null, rows), R.id.tv_part_no));
    }

    /** The part list's filter 库存升序 lists the part with less stock first. */
    @Test
    public void partListSortsByStockAscending() {
        AppFlow.click(openOrder(), R.id.AddParts);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        // The prefix "OF-00" matches both OF-002 and OF-003.
        AppFlow.type(form, R.id.cjbianmaneirong, "OF-00");
        AppFlow.click(form, R.id.chaxun);
        PartsListPurchaseActivity parts = AppFlow.awaitStarted(PartsListPurchaseActivity.class);
        ListView rows = parts.findViewById(R.id.list_view);
        AppFlow.await("the parts", () -> rows.getAdapter().getCount() == 2);
        // Unsorted, OF-002 comes first.
        assertEquals("OF-002", text(rows.getAdapter().getView(0, null, rows), R.id.tv_part_no));
        AppFlow.click(parts, R.id.listdown);
        Dialog filter = AppFlow.dialog();
        filter.findViewById(R.id.inventoryAscending).performClick();
        // The checks below read the GetReceiptPart request sent after the filter dialog is
        // cancelled.
        filter.cancel();
        AppFlow.settle();
        assertEquals("1", AppFlow.lastReceived("GetReceiptPart").param("VqtySort"));
        // With VqtySort 1 the part with less stock, OF-003, moves to the top.
        assertEquals("OF-003", text(rows.getAdapter().getView(0, null, rows), R.id.tv_part_no));
    }

    /** The advanced search by vendor and status 全部 lists that vendor's submitted order. */
    @Test
    public void advancedSearchFindsTheVendorsOrders() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "采购");
        AppFlow.settle();
        AppFlow.click(list, R.id.cglistsousuo);
        PurchaseSearch search = AppFlow.awaitStarted(PurchaseSearch.class);
        ((TextView) search.findViewById(R.id.zhuangtaishuru)).setText("全部");
        ((TextView) search.findViewById(R.id.gongyingshangshuru)).setText("曼牌");
        AppFlow.click(search, R.id.cgchaxun);
        PurchaseActivity found = AppFlow.awaitStarted(PurchaseActivity.class);
        ListView rows = found.findViewById(R.id.caigoulist);
        AppFlow.await("the found orders", () -> rows.getAdapter().getCount() == 1);
        assertEquals("曼牌", AppFlow.lastReceived("GetReceiptList").param("VendorName"));
        // 全部 is sent as Status "0", and the vendor as VendorName.
        assertEquals("0", AppFlow.lastReceived("GetReceiptList").param("Status"));
        assertEquals("CG6002", text(rows.getAdapter().getView(0, null, rows), R.id.cgdanhao));
        assertEquals("待审核", text(rows.getAdapter().getView(0, null, rows), R.id.cgtype));
    }

    /** A submitted order is withdrawn and shows 待提交 again. */
    @Test
    public void submittedOrderIsWithdrawn() {
        ListView rows = openList();
        // Changing the stored status before open() makes the order screen load it as 待审核; the list
        // rows were already drawn from the unchanged data.
        order6001().addProperty("Status", 1);
        AddPurchaseActivity order = open(rows, "待审核");
        AppFlow.click(order, R.id.bjcgchehui);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the withdrawn order", () -> "待提交".equals(text(order.getWindow().getDecorView(), R.id.status)));
        // Withdrawing names the order by PurchaseNo CG6001, while submit and delete send
        // PurchaseID 6001.
        assertEquals("CG6001", AppFlow.lastReceived("ReturnReceipt").param("PurchaseNo"));
        assertEquals("撤回成功", AppFlow.toast());
    }

    /** The order is deleted from its menu; the purchase list opens again. */
    @Test
    public void orderIsDeleted() {
        AddPurchaseActivity order = openOrder();
        // tv_3 in the order's popup menu is delete, which asks for confirmation.
        menu(order, R.id.tv_3);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.awaitStarted(PurchaseActivity.class);
        assertEquals("6001", AppFlow.lastReceived("DeleteReceipt").param("PurchaseID"));
        // After the delete the server no longer holds order 6001.
        assertEquals(null, order6001());
    }

    /** The order is printed from its menu on a network printer with the purchase-order template. */
    @Test
    public void orderIsPrintedOnANetworkPrinter() {
        AddPurchaseActivity order = openOrder();
        // tv_2 in the order's popup menu opens the print settings.
        menu(order, R.id.tv_2);
        PrintSettingActivity print = AppFlow.awaitStarted(PrintSettingActivity.class);
        PrintSettingTest.printOnNetwork(print, "采购单");
        AppFlow.await("打印成功", () -> "打印成功".equals(AppFlow.toast()));
        JsonObject job = AppFlow.lastReceived("NetPrint").params().getAsJsonObject("PrintObj");
        assertEquals("CG6001", job.get("purchaseNo").getAsString());
        // The job must carry CG6001 and a PurchaseType of 5.
        assertEquals(5, job.get("PurchaseType").getAsInt());
    }

    /** 付款入库 opens the payment screen with the amount due; the audit takes the goods into stock. */
    @Test
    public void paymentAuditsTheOrderAndTakesStockIn() {
        AddPurchaseActivity order = openOrder();
        AppFlow.click(order, R.id.payment_warehousing);
        CollectionAndStorageOut pay = AppFlow.awaitStarted(CollectionAndStorageOut.class);
        AppFlow.await("the amount due", () -> "1260".equals(text(pay.getWindow().getDecorView(), R.id.yjBalance)));
        // Opening the payment screen sends CheckReceiptData with Option 4 and shows the full 1260
        // as yjBalance.
        assertEquals("4", AppFlow.lastReceived("CheckReceiptData").param("Option"));
        AppFlow.type(pay, R.id.bcPreferential, "0");
        // Zeroes in bcPreferential and cyCollection leave the whole 1260 to be paid.
        AppFlow.type(pay, R.id.cyCollection, "0");
        AppFlow.click(pay, R.id.surePrint);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the audit", () -> "审核成功".equals(AppFlow.toast()));
        // The audit collects the full 1260, and stock row 1005 then holds a VQty of 20.
        assertEquals("1260", AppFlow.lastReceived("VerifyReceipt").param("dCollectCurr"));
        assertEquals(20.0, AppFlow.server().store().first("commerceStock", r -> r.get("StockPKID").getAsInt() == 1005).get("VQty").getAsDouble(), 0);
    }

    /** The leading digit of a decimal amount deleted on the payment screen: the amount stays, 5.5 becoming 0.5. */
    @Test
    public void leadingDigitOfAPaymentAmountIsDeleted() {
        AddPurchaseActivity order = openOrder();
        AppFlow.click(order, R.id.payment_warehousing);
        CollectionAndStorageOut pay = AppFlow.awaitStarted(CollectionAndStorageOut.class);
        AppFlow.await("the amount due", () -> "1260".equals(text(pay.getWindow().getDecorView(), R.id.yjBalance)));
        // Both the bcCashier and the bcPreferential fields get the same check.
        for (int id : new int[]{R.id.bcCashier, R.id.bcPreferential}) {
            EditText amount = pay.findViewById(id);
            amount.setText("5.5");
            // With the cursor after "5", deleting the first char would leave ".5"; the screen is
            // expected to show "0.5" instead.
            amount.setSelection(1);
            amount.getText().delete(0, 1);
            assertEquals("0.5", amount.getText().toString());
        }
        // With 0.5 in each field, the remaining wjBalance is 1260 − 0.5 − 0.5 = 1259.
        assertEquals("1259", text(pay.getWindow().getDecorView(), R.id.wjBalance));
        AppFlow.settle();
    }

    /** A line of the order is edited in the purchase line dialog (PurchaseEditView2); the order shows the new quantity. */
    @Test
    public void orderLineIsEditedInTheLineDialog() {
        AddPurchaseActivity order = openOrder();
        Dialog line = firstLineDialog(order);
        ((EditText) line.findViewById(R.id.number)).setText("12");
        line.findViewById(R.id.ok_purchase).performClick();
        AppFlow.await("the edited line", () -> "编辑成功".equals(AppFlow.toast()));
        assertEquals("11", AppFlow.lastReceived("SaveReceiptDetail").param("pkID"));
        // After the edit the order total must read 32.
        AppFlow.await("the new total", () -> "32".equals(text(order.getWindow().getDecorView(), R.id.zongshuliang)));
        // Editing adds no line, so the order still has 2.
        assertEquals(2, order6001().getAsJsonArray("Detail").size());
    }

    /** A new tax rate in the line dialog keeps the typed tax-included price; the saved tax-excluded price follows the rate. */
    @Test
    public void lineTaxRateKeepsTheTypedPrice() {
        AddPurchaseActivity order = openOrder();
        Dialog line = firstLineDialog(order);
        ((EditText) line.findViewById(R.id.including_price)).setText("1");
        ((EditText) line.findViewById(R.id.tax_rate)).setText("13");
        line.findViewById(R.id.ok_purchase).performClick();
        AppFlow.await("the edited line", () -> "编辑成功".equals(AppFlow.toast()));
        assertEquals("1", AppFlow.lastReceived("SaveReceiptDetail").param("DisIPrc"));
        // The tax-excluded 0.88 matches 1 ÷ 1.13, about 0.885, to two places, while DisIPrc keeps
        // the typed 1.
        assertEquals("0.88", AppFlow.lastReceived("SaveReceiptDetail").param("NIprc"));
        AppFlow.settle();
    }

    /** A new order: the basket header takes the picked vendor's defaults, a searched part added in PurchaseEditView1 makes the order. */
    @Test
    public void newOrderIsMadeFromTheBasketAndTheLineDialog() {
        MainActivity main = AppFlow.loginToHome();
        // The vendor table is filled by starting the sync service by hand with syncType 2, then
        // waiting until getProviderInfo returns rows, since the vendor picker reads it.
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 2)).create().startCommand(0, 2);
        AppFlow.await("the vendors", () -> !new VendorBeanUtils().getProviderInfo("", false, 1, 3, "DEMO").isEmpty());
        Activity list = AppFlow.tapHome(main, "采购");
        AppFlow.click(list, R.id.cgzengjia);
        PurchasePageActivity basket = AppFlow.awaitStarted(PurchasePageActivity.class);
        AppFlow.click(basket, R.id.customer_name_layout);
        // The picker is built from the intent captured by getNextStartedActivityForResult, and its
        // result code and intent are passed back to the basket with receiveResult.
        Intent pick = shadowOf(basket).getNextStartedActivityForResult().intent;
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        AppFlow.settle();
        AppFlow.type(picker, R.id.cjname, "示例");
        shadowOf((ListView) picker.findViewById(R.id.list_view)).performItemClick(0);
        shadowOf(basket).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // An invoice type of 普通发票 shows the picked vendor's defaults have reached the basket.
        AppFlow.await("the vendor's defaults", () -> "普通发票".equals(text(basket.getWindow().getDecorView(), R.id.invoice_type)));
        AppFlow.click(basket, R.id.add_parts);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.type(form, R.id.cjbianmaneirong, "OF-002");
        AppFlow.click(form, R.id.chaxun);
        PartsListPurchaseActivity parts = AppFlow.awaitStarted(PartsListPurchaseActivity.class);
        shadowOf((ListView) parts.findViewById(R.id.list_view)).performItemClick(0);
        AppFlow.await("the line dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.ok_purchase) != null);
        AppFlow.settle();
        ((EditText) AppFlow.dialog().findViewById(R.id.number)).setText("4");
        AppFlow.dialog().findViewById(R.id.ok_purchase).performClick();
        AppFlow.await("the new order", () -> !AppFlow.received("SaveReceiptDetail").isEmpty());
        AppFlow.settle();
        // The first line is saved with PurchaseID 0, as no order exists yet, and the created order
        // is then found by the vendor name 示例供应商.
        assertEquals("0", AppFlow.lastReceived("SaveReceiptDetail").param("PurchaseID"));
        JsonObject made = AppFlow.server().store().first("commercePurchases", o -> "示例供应商".equals(o.get("VendorName").getAsString()));
        // The new order's first line carries the typed quantity, 4.
        assertEquals(4.0, made.getAsJsonArray("Detail").get(0).getAsJsonObject().get("Qty").getAsDouble(), 0);
    }

    /** A vendor added from the basket's picker opens a new basket; a vendor picked there afterwards stays when the basket resumes. */
    @Test
    public void vendorPickedAfterAddingOneStays() {
        MainActivity main = AppFlow.loginToHome();
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 2)).create().startCommand(0, 2);
        AppFlow.await("the vendors", () -> !new VendorBeanUtils().getProviderInfo("", false, 1, 3, "DEMO").isEmpty());
        AppFlow.click(AppFlow.tapHome(main, "采购"), R.id.cgzengjia);
        AppFlow.click(AppFlow.awaitStarted(PurchasePageActivity.class), R.id.customer_name_layout);
        // The picker's add_customer button opens the customer form; once saved, the new vendor
        // lands in a new basket.
        AppFlow.click(AppFlow.awaitStarted(SearchActivity.class), R.id.add_customer);
        AddCustomerActivity add = AppFlow.awaitStarted(AddCustomerActivity.class);
        AppFlow.type(add, R.id.customer_name, "新供应商B");
        AppFlow.type(add, R.id.main_contacts, "周经理");
        AppFlow.type(add, R.id.contacts_phone, "13900000098");
        AppFlow.click(add, R.id.save);
        PurchasePageActivity basket = AppFlow.awaitStarted(PurchasePageActivity.class);
        // The basket shows the vendor just added.
        assertEquals("新供应商B", text(basket.getWindow().getDecorView(), R.id.provider_name));
        AppFlow.click(basket, R.id.customer_name_layout);
        Intent pick = shadowOf(basket).getNextStartedActivityForResult().intent;
        // Pausing the basket before the picker opens, and resuming it only after the result has
        // arrived, follows the order a device uses.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(basket);
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        AppFlow.settle();
        AppFlow.type(picker, R.id.cjname, "示例");
        shadowOf((ListView) picker.findViewById(R.id.list_view)).performItemClick(0);
        shadowOf(basket).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(basket);
        AppFlow.settle();
        // The vendor picked later must survive the resume and not give way to the one added before
        // it.
        assertEquals("示例供应商", text(basket.getWindow().getDecorView(), R.id.provider_name));
    }

    /** A line is deleted from the order; the server drops it and the screen lists the other. */
    @Test
    public void orderLineIsDeleted() {
        AddPurchaseActivity order = openOrder();
        ListView lines = order.findViewById(R.id.bjcgdlistview);
        // The delete button on the first line's row asks for confirmation before
        // DeleteReceiptDetail is sent.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.btnDelete).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("删除成功", () -> "删除成功".equals(AppFlow.toast()));
        assertEquals("11", AppFlow.lastReceived("DeleteReceiptDetail").param("PKID"));
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals(1, order6001().getAsJsonArray("Detail").size());
    }

    /**
     * Uses the same cgzengjia id as the list's add button, but on an order screen it opens a popup
     * menu whose item is clicked by id.
     */
    static void menu(AddPurchaseActivity order, int item) {
        AppFlow.click(order, R.id.cgzengjia);
        AppFlow.popup().getContentView().findViewById(item).performClick();
        AppFlow.idle();
    }

    /**
     * Returns null once order 6001 has been deleted.
     */
    static JsonObject order6001() {
        return AppFlow.server().store().first("commercePurchases", o -> o.get("PurchaseID").getAsInt() == 6001);
    }

    static ListView openList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "采购");
        AppFlow.settle();
        return list.findViewById(R.id.caigoulist);
    }

    /**
     * Expects row 0 of the list to be the draft, and waits until the order screen shows 待提交.
     */
    static AddPurchaseActivity openOrder() {
        return open(openList(), "待提交");
    }

    /**
     * Waits until the opened order's status equals the given state, so callers get a screen whose
     * data has loaded.
     */
    static AddPurchaseActivity open(ListView rows, String state) {
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.zongcheck).performClick();
        AddPurchaseActivity order = AppFlow.awaitStarted(AddPurchaseActivity.class);
        AppFlow.await("the order", () -> state.equals(text(order.getWindow().getDecorView(), R.id.status)));
        return order;
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The purchase line dialog (PurchaseEditView2) of the order's first line. */
    private static Dialog firstLineDialog(AddPurchaseActivity order) {
        ListView lines = order.findViewById(R.id.bjcgdlistview);
        // The row's zongdianjipop view opens the line dialog for the existing line.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.zongdianjipop).performClick();
        AppFlow.await("the line dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.ok_purchase) != null);
        // Settling after the dialog shows lets the line's values fill in before callers overwrite
        // fields.
        AppFlow.settle();
        Dialog line = AppFlow.dialog();
        return line;
    }
}
