/*
 * Drives the app through Robolectric from login to its print screens and checks what reaches a
 * printer. For network printers, that is the NetPrint calls and jobs the test server records. For
 * Bluetooth printers, it is the commands the printer library keeps for each device address. The
 * static helpers labelPage, page, printOnNetwork and printOnBluetooth take the print activity as
 * an argument, and printOnBluetooth needs the label page that labelPage returns. App work finishes
 * on the main looper and in background calls, so each step waits through AppFlow.settle or
 * AppFlow.await before reading results. Some tests edit the server's Store before login so that
 * the app loads the changed data.
 */
package project.sirui.newsrapp.bluetoothprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.android_print_sdk.bluetooth.BluetoothPrinter;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.bluetoothprinter.bean.PrintJumpBean;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.StorageOutTest;
import project.sirui.newsrapp.inventorykeeper.outputstorage.AddStorageOutActivity;
import project.sirui.newsrapp.sale.SaleOrderTest;
import standin.server.Call;
import standin.server.Store;

/** Printing on a network printer: an order's labels from print settings, a repair order from its print screen; labels on a Bluetooth printer. */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingTest {

    /**
     * Prints the first stocktaking order's labels twice from one label page: first on the first
     * remote printer, then on a paired Bluetooth printer.
     */
    @Test
    public void stocktakingOrderLabelsGoToTheChosenNetworkPrinter() {
        Activity orders = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        ListView list = orders.findViewById(R.id.yanhuorukulist);
        // A ListView builds no child rows until it has a size, so it is measured and laid out at
        // 1080 by 2000; without this getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).findViewById(R.id.itemprintbutton).performClick();
        PrintSettingActivity print = AppFlow.awaitStarted(PrintSettingActivity.class);
        View page = labelPage(print);
        page.findViewById(R.id.select_remote_checkbox).performClick();
        ListView printers = page.findViewById(R.id.list_view);
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        AppFlow.click(print, R.id.print);
        // Waiting for the success toast lets the reply to the print request arrive before the
        // recorded NetPrint call is read.
        AppFlow.await("远程打印成功", () -> "远程打印成功".equals(AppFlow.toast()));
        Call job = AppFlow.lastReceived("NetPrint");
        // parameterText is the raw JSON text that was sent, so the printer id is matched as a
        // quoted string field; on failure the message shows the whole text.
        assertTrue(job.parameterText, job.parameterText.contains("\"PrinterIDs\":\"31\""));
        assertEquals(21, job.params().getAsJsonObject("PrintObj").get("TemplatePKID").getAsInt());
        // on the paired Bluetooth printer: the order's line in the shop's label template (商品标签40x30), a label a piece
        List<String> drawn = printOnBluetooth(print, page, "00:11:22:33:44:66");
        // Every label ends in a "print 1" command, so counting them counts labels, and the wait
        // ends once the fourth one is drawn.
        AppFlow.await("the labels", () -> drawn.stream().filter("print 1"::equals).count() == 4);
        // The expected command includes its drawing position, so a change to the template's layout
        // also fails this check.
        assertTrue(drawn.toString(), drawn.contains("text 0,76 配件编码:0986AF0051"));
    }

    /** A stocktaking order whose document type has no network template yet still opens its 单据 page with the printers. */
    @Test
    public void receiptPageOpensWithNoTemplateForItsType() {
        Activity log = AppFlow.openLogin();
        // The template is edited after the login screen opens but before login, so the app loads
        // templates that already carry the changed PurchaseType.
        AppFlow.server().store().first("netRptTemplates", t -> "盘点单".equals(Store.str(t, "RptName"))).addProperty("PurchaseType", "99");
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity orders = AppFlow.tapHome(main, "盘点");
        AppFlow.settle();
        ListView list = orders.findViewById(R.id.yanhuorukulist);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).findViewById(R.id.itemprintbutton).performClick();
        PrintSettingActivity print = AppFlow.awaitStarted(PrintSettingActivity.class);
        AppFlow.settle();
        ListView printers = print.findViewById(R.id.list_view_remote_print);
        // One row in the remote printer list shows that the printers loaded even without a
        // template for the order's type.
        assertEquals(1, printers.getAdapter().getCount());
    }

    /** A sale order's labels on the Bluetooth printer, a label a piece, each with its part's bar code from the stock. */
    @Test
    public void saleOrderLabelsCarryTheirPartsBarCodes() {
        // SaleOrderTest opens a sale order, and its tv_2 menu item starts the print screen.
        SaleOrderTest.menu(SaleOrderTest.openOrder(), R.id.tv_2);
        PrintSettingActivity print = AppFlow.awaitStarted(PrintSettingActivity.class);
        List<String> drawn = printOnBluetooth(print, labelPage(print), "00:11:22:33:44:67");
        AppFlow.await("the labels", () -> drawn.stream().filter("print 1"::equals).count() == 5);
        // Bar codes are matched on the end of a command, so the position prefix does not matter.
        assertTrue(drawn.toString(), drawn.stream().anyMatch(d -> d.endsWith(" 6901000000102")));
    }

    /** A stock-out bill's line: as many labels as typed; the whole bill: as many as went out; on the Bluetooth printer. */
    @Test
    public void stockOutBillLabelsPrint() {
        AddStorageOutActivity bill = StorageOutTest.openBill(AppFlow.loginToHome());
        RecyclerView lines = bill.findViewById(R.id.list_view);
        AppFlow.layout(lines);
        lines.getChildAt(0).findViewById(R.id.printbutton).performClick();
        PrintSettingActivity print = AppFlow.awaitStarted(PrintSettingActivity.class);
        View page = labelPage(print);
        ((TextView) page.findViewById(R.id.label_number)).setText("2");
        List<String> drawn = printOnBluetooth(print, page, "00:11:22:33:44:68");
        // The count is 2 because of the number typed above.
        AppFlow.await("the labels", () -> drawn.stream().filter("print 1"::equals).count() == 2);
        assertTrue(drawn.toString(), drawn.contains("text 0,76 配件编码:BP1234"));
        // the whole bill (Qty 0) on the printer kept from the last print: a label a piece gone out this time, 1 of BP1234's 2
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(print);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(bill);
        // The scanned bar code sets what has gone out this time, and the whole-bill labels follow
        // that.
        AppFlow.pdaScan(bill, "6901234567816");
        AppFlow.click(bill, R.id.printbutton);
        PrintSettingActivity whole = AppFlow.awaitStarted(PrintSettingActivity.class);
        // Called only to switch the new print screen to its 条码 page; no printer is picked, so the
        // printer kept from before is used.
        labelPage(whole);
        AppFlow.click(whole, R.id.print);
        // Waiting for more than 2, then settling, lets any extra labels finish. The exact total is
        // then checked: 2 from the line plus 1 from the bill makes 3, so a bill that prints too
        // many fails.
        AppFlow.await("the bill's labels", () -> drawn.stream().filter("print 1"::equals).count() > 2);
        AppFlow.settle();
        assertEquals(3, drawn.stream().filter("print 1"::equals).count());
    }

    /** The 条码 page of the print screen. */
    public static View labelPage(PrintSettingActivity print) {
        AppFlow.settle();
        ((View) AppFlow.findText(print.getWindow().getDecorView(), "条码").getParent()).performClick();
        AppFlow.settle();
        // The settle above lets the 条码 page build before its template text is looked for.
        return page(print, "商品条码标签");
    }

    /** The print screen's page that shows this template name. */
    static View page(PrintSettingActivity print, String template) {
        View page = AppFlow.findText(print.getWindow().getDecorView(), template);
        // The climb has no other stop, so the template text must lie inside a view with the id
        // recycler_view.
        while (page.getId() != R.id.recycler_view) {
            page = (View) page.getParent();
        }
        return page;
    }

    /** Picks the network printer on the page of this document template and taps 打印. */
    public static void printOnNetwork(PrintSettingActivity print, String template) {
        AppFlow.settle();
        ListView printers = page(print, template).findViewById(R.id.list_view_remote_print);
        // a finger's tap on the first printer's row (its name), as the user picks it
        View name = printers.getChildAt(0).findViewById(R.id.name);
        // The coordinates are in the list's own space: the row's top plus the name's top within
        // the row, plus 5 pixels to land inside the name.
        float x = name.getLeft() + 5, y = printers.getChildAt(0).getTop() + name.getTop() + 5;
        long now = android.os.SystemClock.uptimeMillis();
        // A real down and up pair, 50 ms apart, goes through the list's touch handling, which
        // performItemClick would bypass.
        printers.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        printers.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by one second lets the click the list posts after a tap run
        // before 打印 is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppFlow.click(print, R.id.print);
    }

    /** Picks the paired Bluetooth printer at this address on the 条码 page and taps 打印: what it draws. */
    public static List<String> printOnBluetooth(PrintSettingActivity print, View page, String address) {
        AppFlow.pairPrinter(address);
        page.findViewById(R.id.select_blue_tooth).findViewById(R.id.select_content_more).performClick();
        // The popup's first item is picked, so this relies on the just-paired printer being listed
        // first.
        shadowOf((ListView) AppFlow.popup().getContentView()).performItemClick(0);
        // isConnected is a static flag; waiting on it keeps the checkbox and 打印 from acting before
        // the connection is made.
        AppFlow.await("connected", () -> BlueToothUtil.isConnected);
        page.findViewById(R.id.select_blue_tooth_checkbox).performClick();
        AppFlow.click(print, R.id.print);
        // Callers keep awaiting counts on this list after it is returned, so it grows as labels
        // are drawn; each test uses its own address so the records stay apart.
        return BluetoothPrinter.drawnOn(address);
    }

    @Test
    public void repairOrderGoesToTheChosenNetworkPrinter() {
        Activity orders = AppFlow.tapHome(AppFlow.loginToHome(), "工单管理");
        AppFlow.settle();
        AppFlow.clickText(orders.getWindow().getDecorView(), "WX202612020003");
        Activity order = AppFlow.next();
        AppFlow.settle();
        AppFlow.click(order, R.id.printButton);
        PrintRepairActivity print = AppFlow.awaitStarted(PrintRepairActivity.class);
        AppFlow.settle();
        AppFlow.click(print, R.id.print);
        // Tapping 打印 with no remote printer picked only shows this toast.
        assertEquals("请选择远程打印机", AppFlow.toast());
        ListView printers = print.findViewById(R.id.list_view_remote_print);
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        AppFlow.click(print, R.id.print);
        // the stand-in records the call before it stores the job: wait for the stored job
        AppFlow.await("the print job", () -> !AppFlow.server().store().records("netPrintJobs", j -> true).isEmpty());
        assertEquals("WX202612020003", AppFlow.lastReceived("NetPrint").params().getAsJsonObject("PrintObj").get("purchaseNo").getAsString());
        // Exactly one stored job shows that the first tap, made with no printer picked, stored
        // nothing.
        assertEquals(1, AppFlow.server().store().records("netPrintJobs", j -> true).size());
    }

    /** A settlement order with its special template box checked is printed in that template after the screen comes back. */
    @Test
    public void settlementKeepsItsSpecialTemplateOnReturn() {
        Activity orders = AppFlow.tapHome(AppFlow.loginToHome(), "工单管理");
        AppFlow.settle();
        AppFlow.click(orders, R.id.TheSettlementButton);
        AppFlow.settle();
        AppFlow.clickText(orders.getWindow().getDecorView(), "WX202611250004");
        Activity order = AppFlow.next();
        AppFlow.settle();
        AppFlow.click(order, R.id.reverseTheCar);
        Activity billing = AppFlow.next();
        AppFlow.settle();
        AppFlow.click(billing, R.id.print_button);
        PrintRepairActivity print = AppFlow.awaitStarted(PrintRepairActivity.class);
        AppFlow.settle();
        // This checks the special template box before the screen is paused and resumed.
        AppFlow.click(print, R.id.maintenance_js);
        // The pause and resume are the return under test: the box and its template must last
        // through onResume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(print);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(print);
        AppFlow.settle();
        ListView printers = print.findViewById(R.id.list_view_remote_print);
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        AppFlow.click(print, R.id.print);
        AppFlow.await("the print job", () -> !AppFlow.server().store().records("netPrintJobs", j -> true).isEmpty());
        // The NetPrint call's TemplateNo shows which template was used after the resume.
        assertEquals("RB0003E", AppFlow.lastReceived("NetPrint").params().getAsJsonObject("PrintObj").get("TemplateNo").getAsString());
    }

    /** 打印 after collecting a repair order's cash opens its receipt list with the stand-in's numbers. */
    @Test
    public void collectionOpensTheReceiptList() {
        Activity log = AppFlow.openLogin();
        Store store = AppFlow.server().store();
        com.google.gson.JsonObject user = store.first("erpUsers", u -> "DEMO".equals(Store.str(u, "ZTName")));
        // MenuRightStr is a comma-ended list, so 202104 is appended with its own comma; this is
        // done before login so the logged-in user has the right.
        user.addProperty("MenuRightStr", Store.str(user, "MenuRightStr") + "202104,");
        // The order gets an InsureNo before login, and the receipt list's insurance layouts are
        // checked against it below.
        store.first("repairOrders", o -> "WX202611250004".equals(Store.str(o, "RepairNo"))).addProperty("InsureNo", "BX0001");
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity orders = AppFlow.tapHome(main, "工单管理");
        AppFlow.settle();
        AppFlow.click(orders, R.id.TheSettlementButton);
        AppFlow.settle();
        AppFlow.clickText(orders.getWindow().getDecorView(), "WX202611250004");
        Activity order = AppFlow.next();
        AppFlow.settle();
        AppFlow.click(order, R.id.reverseTheCar);
        Activity billing = AppFlow.next();
        AppFlow.settle();
        AppFlow.click(billing, R.id.submit_gathering);
        AppFlow.settle();
        Activity gathering = AppFlow.next();
        AppFlow.settle();
        AppFlow.type(gathering, R.id.payer, "周八");
        AppFlow.click(gathering, R.id.submit);
        AppFlow.settle();
        // The confirm button of the dialog that follows 提交 must be tapped before the receipt list
        // starts.
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        GatheringListActivity receipts = AppFlow.awaitStarted(GatheringListActivity.class);
        AppFlow.settle();
        assertEquals(View.VISIBLE, receipts.findViewById(R.id.print_insurance_order_layout).getVisibility());
        assertEquals(View.GONE, receipts.findViewById(R.id.print_insurance_repair_layout).getVisibility());
        AppFlow.click(receipts, R.id.print_gathering_evident_set);
        // nextStarted returns the intent of the next started activity, and its PrintData extra
        // holds the voucher that the print setting button sends.
        PrintJumpBean voucher = AppFlow.nextStarted().getParcelableExtra("PrintData");
        assertEquals("JSWX202611250004", voucher.getDepot());
        assertEquals("YS000001", voucher.getWare());
    }
}
