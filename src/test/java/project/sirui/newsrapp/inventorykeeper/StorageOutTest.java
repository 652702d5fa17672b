package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.AddStorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutSearch;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;
import standin.server.InventoryPart;

/** Stock out (StorageOutActivity, StorageOutSearch, AddStorageOutActivity). */
@RunWith(RobolectricTestRunner.class)
public class StorageOutTest {
    /** The waiting list shows the server's sales; a tapped row becomes an out bill that opens, whose remark can be edited. */
    @Test
    public void waitingListCreatesAndOpensAnOutBill() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "出库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.out_put_storage_listView);
        assertEquals(1, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("XS0002", ((TextView) first.findViewById(R.id.PurchaseNo)).getText().toString());
        assertEquals("2026-12-06 11:00:00", ((TextView) first.findViewById(R.id.CreateTime)).getText().toString());
        first.findViewById(R.id.deal).performClick();
        AddStorageOutActivity bill = AppFlow.awaitStarted(AddStorageOutActivity.class);
        AppFlow.settle();
        assertEquals("7401", AppFlow.lastReceived("CreateEmergeBill").param("PurchaseXSID"));
        assertEquals("CK0001", ((TextView) bill.findViewById(R.id.PurchaseNo)).getText().toString());
        // the line shows the stock of its part in its bin (分库/B-02-01: 6), the table the other stock screens read
        androidx.recyclerview.widget.RecyclerView lines = bill.findViewById(R.id.list_view);
        AppFlow.layout(lines);
        assertTrue(AppFlow.texts(lines).toString(), AppFlow.texts(lines).contains("库存动态数：6"));
        // the head's remark edited in the handler dialog is kept on the bill and shown after the reload
        AppFlow.click(bill, R.id.edit_image_button);
        ((TextView) AppFlow.dialog().findViewById(R.id.jingbanrenbeizhu)).setText("加急发货");
        AppFlow.dialog().findViewById(R.id.submit).performClick();
        AppFlow.settle();
        assertEquals("加急发货", ((TextView) bill.findViewById(R.id.tv_out_remark)).getText().toString());
    }

    /** A search that finds nothing: the server's "没有查到数据" turns the empty list into the empty view, not an error. */
    @Test
    public void searchWithoutMatchShowsTheEmptyView() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "出库");
        AppFlow.settle();
        AppFlow.type(list, R.id.chukulistneirong, "XS9999");
        AppFlow.click(list, R.id.chukulistchazhao);
        AppFlow.settle();
        assertEquals("XS9999", AppFlow.lastReceived("GetWaitOutBillList").param("VagueWhere"));
        ListView rows = list.findViewById(R.id.out_put_storage_listView);
        assertEquals(0, rows.getAdapter().getCount());
        assertTrue(AppFlow.texts(list.getWindow().getDecorView()).contains("暂无数据"));
    }

    /** A part's bar code from the PDA broadcast ships one piece of its line. */
    @Test
    public void scannedPartIsShippedFromTheBill() {
        AddStorageOutActivity bill = openBill(AppFlow.loginToHome());
        AppFlow.pdaScan(bill, "6901234567816");
        Call shipped = AppFlow.lastReceived("EditEmergeSub");
        assertEquals("870101", shipped.param("PKID"));
        assertEquals("1", shipped.param("Qty"));
        assertEquals("1", shipped.param("bBarCode"));
    }

    /** A scan on a submitted bill is refused with the server's toast; the line's count stays. */
    @Test
    public void scanOnSubmittedBillIsRefused() {
        AddStorageOutActivity bill = openBill(AppFlow.loginToHome());
        AppFlow.pdaScan(bill, "6901234567816");
        AppFlow.click(bill, R.id.submit_text_view);
        AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
        AppFlow.settle();
        AppFlow.pdaScan(bill, "6901234567816");
        assertEquals("单据已提交不能操作", AppFlow.toast());
        androidx.recyclerview.widget.RecyclerView lines = bill.findViewById(R.id.list_view);
        AppFlow.layout(lines);
        assertTrue(AppFlow.texts(lines).toString(), AppFlow.texts(lines).contains("自验：1"));
    }

    /** A scanned code that no part or bin has opens the screen's not-found dialog. */
    @Test
    public void unknownScannedCodeOpensTheNotFoundDialog() {
        AddStorageOutActivity bill = openBill(AppFlow.loginToHome());
        AppFlow.pdaScan(bill, "6900000000000");
        assertEquals("没有查到数据!", AppFlow.toast());
        assertEquals("没有查到数据,是否继续扫描？", ((TextView) AppFlow.dialog().findViewById(R.id.deteleneirong)).getText().toString());
    }

    /** The out-bill search: StorageOutSearch asks with the criteria typed and hands them back; the list asks again with them. */
    @Test
    public void searchCriteriaComeBackToTheList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "出库");
        AppFlow.settle();
        AppFlow.click(list, R.id.chukulistsousuo);
        Activity search = AppFlow.awaitStarted(StorageOutSearch.class);
        AppFlow.settle();
        ((TextView) search.findViewById(R.id.cgdatastart)).setText("2026-12-01");
        AppFlow.type(search, R.id.gongyingshangshuru, "城南");
        AppFlow.click(search, R.id.search_text_view);
        AppFlow.settle();
        assertTrue(search.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        org.robolectric.Shadows.shadowOf(list).receiveResult(new Intent(list, StorageOutSearch.class), Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(search).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        assertEquals(3, AppFlow.received("GetWaitOutBillList").size());
        assertEquals("城南", AppFlow.lastReceived("GetWaitOutBillList").param("VendorName"));
        assertEquals(1, ((ListView) list.findViewById(R.id.out_put_storage_listView)).getAdapter().getCount());
    }

    /** A load-more that finds no more gives its page back, so the next one asks for that page again, with and without an advanced search. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "出库");
        AppFlow.settle();
        for (int search = 0; search < 2; search++) {
            for (int pull = 0; pull < 2; pull++) {
                int asked = AppFlow.received("GetWaitOutBillList").size();
                pullUp(list);
                AppFlow.settle();
                assertEquals(asked + 1, AppFlow.received("GetWaitOutBillList").size());
                assertEquals("2", AppFlow.lastReceived("GetWaitOutBillList").param("PageIndex"));
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            if (search == 0) {
                searchByVendor(list, "城南");
            }
        }
        assertEquals("城南", AppFlow.lastReceived("GetWaitOutBillList").param("VendorName"));
    }

    /** A count typed by hand that is no number (a lone point) is refused, not sent; on a sales-return bill a code typed by hand in fixed-count mode books -1. */
    @Test
    public void handTypedCodesBookWhatIsChecked() {
        AddStorageOutActivity bill = openBill(AppFlow.loginToHome());
        AppFlow.click(bill, R.id.scan_text_view);
        AppFlow.click(bill, R.id.check_box_scan);
        AppFlow.type(bill, R.id.bar_code_content, "6901234567816");
        AppFlow.type(bill, R.id.bar_code_content_number_edit, ".");
        AppFlow.click(bill, R.id.submit_ok);
        AppFlow.settle();
        assertEquals("数量格式错误", AppFlow.toast());
        assertEquals(0, AppFlow.received("EditEmergeSub").size());
        AppFlow.type(bill, R.id.bar_code_content_number_edit, "");
        JsonObject out = InventoryPart.data(AppFlow.server()).getAsJsonArray("emergeBills").get(0).getAsJsonObject();
        out.addProperty("sEmergeType", "销售退货");
        out.getAsJsonArray("Detail").get(0).getAsJsonObject().addProperty("CanQty", -2);
        AppFlow.click(bill, R.id.refresh_image_button);
        AppFlow.settle();
        AppFlow.click(bill, R.id.check_box_scan);
        AppFlow.type(bill, R.id.bar_code_content, "6901234567816");
        AppFlow.click(bill, R.id.submit_ok);
        AppFlow.settle();
        assertEquals("-1", AppFlow.lastReceived("EditEmergeSub").param("Qty"));
    }

    /** A bill the server sends without its detail list loads, and printing it says nothing has gone out. */
    @Test
    public void billWithoutDetailListLoadsAndPrintsNothing() {
        AddStorageOutActivity bill = openBill(AppFlow.loginToHome());
        InventoryPart.data(AppFlow.server()).getAsJsonArray("emergeBills").get(0).getAsJsonObject().remove("Detail");
        AppFlow.click(bill, R.id.refresh_image_button);
        AppFlow.settle();
        assertEquals("0", ((TextView) bill.findViewById(R.id.how_many_piece)).getText().toString());
        AppFlow.click(bill, R.id.printbutton);
        assertEquals("未有已出库的商品明细，无法打印", AppFlow.toast());
    }

    /** 高级查询 on the list with this vendor since 2026-12-01, the criteria handed back to the list, which asks again. */
    private static void searchByVendor(Activity list, String vendor) {
        AppFlow.click(list, R.id.chukulistsousuo);
        Activity search = AppFlow.awaitStarted(StorageOutSearch.class);
        AppFlow.settle();
        ((TextView) search.findViewById(R.id.cgdatastart)).setText("2026-12-01");
        AppFlow.type(search, R.id.gongyingshangshuru, vendor);
        AppFlow.click(search, R.id.search_text_view);
        AppFlow.settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        org.robolectric.Shadows.shadowOf(list).receiveResult(new Intent(list, StorageOutSearch.class), Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(search).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
    }

    /** The list flung to its end, then a finger pulling it up past the footer (load more). */
    private static void pullUp(Activity list) {
        ListView rows = list.findViewById(R.id.out_put_storage_listView);
        rows.scrollListBy(10 * rows.getHeight());
        AppFlow.idle();
        View refresh = list.findViewById(R.id.refresh);
        AppFlow.pullUp(refresh);
    }

    /** 出库 -> 处理 on the first waiting sale: its out bill, the list paused behind it. */
    public static AddStorageOutActivity openBill(MainActivity main) {
        Activity list = AppFlow.tapHome(main, "出库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.out_put_storage_listView);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deal).performClick();
        AddStorageOutActivity bill = AppFlow.awaitStarted(AddStorageOutActivity.class);
        AppFlow.settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        return bill;
    }
}
