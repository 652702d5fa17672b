package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.outputstorage.AddStorageOutActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 6 job 5: an out bill is submitted, recalled, submitted again and audited as a partial shipment. */
@RunWith(RobolectricTestRunner.class)
public class StorageOutAuditTest {
    @Test
    public void shippedBillIsSubmittedRecalledAndAudited() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "出库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.out_put_storage_listView);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deal).performClick();
        AddStorageOutActivity bill = AppFlow.awaitStarted(AddStorageOutActivity.class);
        AppFlow.settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        bill.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "6901234567816").putExtra("SCAN_STATE", "ok"));
        AppFlow.settle();
        TextView submit = bill.findViewById(R.id.submit_text_view);
        for (String expected : new String[]{"撤销", "提交", "撤销"}) {
            AppFlow.click(bill, R.id.submit_text_view);
            AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
            AppFlow.settle();
            assertEquals(expected, submit.getText().toString());
        }
        assertEquals(2, AppFlow.received("ConfirmEmerge").size());
        assertEquals(1, AppFlow.received("ReturnEmerge").size());
        AppFlow.click(bill, R.id.check_text_view);
        AppFlow.settle();
        AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("审核成功", AppFlow.toast());
        assertTrue(bill.isFinishing());
        assertEquals("XS0002", AppFlow.lastReceived("VerifyEmerge").param("PurchaseXSNo"));
    }
}
