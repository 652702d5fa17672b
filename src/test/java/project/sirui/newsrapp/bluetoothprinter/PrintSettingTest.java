package project.sirui.newsrapp.bluetoothprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;

/** Printing on a network printer: an order's labels from print settings, a repair order from its print screen. */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingTest {

    @Test
    public void stocktakingOrderLabelsGoToTheChosenNetworkPrinter() {
        Activity orders = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        ListView list = orders.findViewById(R.id.yanhuorukulist);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).findViewById(R.id.itemprintbutton).performClick();
        PrintSettingActivity print = AppFlow.awaitStarted(PrintSettingActivity.class);
        AppFlow.settle();
        ((View) AppFlow.findText(print.getWindow().getDecorView(), "条码").getParent()).performClick();
        AppFlow.settle();
        View page = AppFlow.findText(print.getWindow().getDecorView(), "商品条码标签");
        while (page.getId() != R.id.recycler_view) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.select_remote_checkbox).performClick();
        ListView printers = page.findViewById(R.id.list_view);
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        AppFlow.click(print, R.id.print);
        AppFlow.await("远程打印成功", () -> "远程打印成功".equals(AppFlow.toast()));
        Call job = AppFlow.lastReceived("NetPrint");
        assertTrue(job.parameterText, job.parameterText.contains("\"PrinterIDs\":\"31\""));
        assertEquals(21, job.params().getAsJsonObject("PrintObj").get("TemplatePKID").getAsInt());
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
        assertEquals("请选择远程打印机", AppFlow.toast());
        ListView printers = print.findViewById(R.id.list_view_remote_print);
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        AppFlow.click(print, R.id.print);
        AppFlow.await("the print job", () -> !AppFlow.received("NetPrint").isEmpty());
        assertEquals("WX202612020003", AppFlow.lastReceived("NetPrint").params().getAsJsonObject("PrintObj").get("purchaseNo").getAsString());
        assertEquals(1, AppFlow.server().store().records("netPrintJobs", j -> true).size());
    }
}
