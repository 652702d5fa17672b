package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.AddStorageInActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInSearch;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;

/** Issue 4: stock in (StorageInActivity, StorageInSearch, AddStorageInActivity). */
@RunWith(RobolectricTestRunner.class)
public class StorageInTest {
    /** Job 1: the pending list shows the server's purchases; a tapped row becomes an entry bill that opens. */
    @Test
    public void pendingListCreatesAndOpensAnEntryBill() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "入库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(2, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("CG0001", ((TextView) first.findViewById(R.id.rklistdanhao)).getText().toString());
        first.findViewById(R.id.deal).performClick();
        AddStorageInActivity detail = AppFlow.awaitStarted(AddStorageInActivity.class);
        AppFlow.settle();
        assertEquals("7101", AppFlow.lastReceived("CreateEntryBill").param("PurchaseXSID"));
        assertEquals("RK0001", ((TextView) detail.findViewById(R.id.bjrukudanhao)).getText().toString());
        assertEquals("待提交", ((TextView) detail.findViewById(R.id.daistatus)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.weiwantiaoshu)).getText().toString());
    }

    /** Job 2: the advanced search's criteria come back to the list, which then shows only the matching bill. */
    @Test
    public void searchCriteriaNarrowTheList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "入库");
        AppFlow.settle();
        AppFlow.click(list, R.id.ysrksousuo);
        StorageInSearch search = AppFlow.awaitStarted(StorageInSearch.class);
        AppFlow.settle();
        AppFlow.click(search, R.id.qingkong);
        AppFlow.type(search, R.id.cgserchshurukuang, "DB0002");
        AppFlow.click(search, R.id.cgchaxun);
        AppFlow.await("search finished", search::isFinishing);
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        assertEquals("DB0002", AppFlow.lastReceived("GetWaitInBillList").param("PurchaseNo"));
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("DB0002", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.rklistdanhao)).getText().toString());
    }

    /** Job 3: with the scan window open, a part's bar code from the PDA broadcast is received into the bill. */
    @Test
    public void scannedPartIsReceivedIntoTheBill() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "入库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deal).performClick();
        AddStorageInActivity detail = AppFlow.awaitStarted(AddStorageInActivity.class);
        AppFlow.settle();
        AppFlow.click(detail, R.id.rukukaishisaoma);
        AppFlow.settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        detail.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "6901234567892").putExtra("SCAN_STATE", "ok"));
        AppFlow.settle();
        Call received = AppFlow.received("EditEntryAgent").get(0);
        assertEquals("800101", received.param("SubPKID"));
        assertEquals("1", received.param("Qty"));
        assertEquals("A-01-01", received.param("Ware"));
        // The receiver is registered in scanMethods and again in onResume (meant, see the code's comment),
        // so one broadcast may count once or twice: the screen shows what the bill holds.
        assertEquals(AppFlow.received("EditEntryAgent").size(), detailLine(detail, "W712/75").getZRQty(), 0);
    }

    /** Job 3: a received bill is submitted (pending review), then audited as a partial entry: the list shows what came in. */
    @Test
    public void scannedBillIsSubmittedAndAudited() {
        Activity log = AppFlow.openLogin();
        JsonObject user = AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(u.get("ZTName").getAsString()));
        user.addProperty("MenuRightStr", user.get("MenuRightStr").getAsString() + "40306,");
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity list = AppFlow.tapHome(main, "入库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deal).performClick();
        AddStorageInActivity detail = AppFlow.awaitStarted(AddStorageInActivity.class);
        AppFlow.settle();
        AppFlow.click(detail, R.id.rukukaishisaoma);
        AppFlow.settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        detail.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "6901234567892").putExtra("SCAN_STATE", "ok"));
        AppFlow.settle();
        int received = AppFlow.received("EditEntryAgent").size();
        AppFlow.click(detail, R.id.rksmtijiao);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("提交成功", AppFlow.toast());
        assertEquals("待审核", ((TextView) detail.findViewById(R.id.daistatus)).getText().toString());
        AppFlow.click(detail, R.id.rksmshenhe);
        AppFlow.settle();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick(); // 入库数量小于应入库数量，是否为部分入库?
        AppFlow.await("audited", detail::isFinishing);
        assertEquals("审核成功", AppFlow.toast());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("CG0001", ((TextView) first.findViewById(R.id.rklistdanhao)).getText().toString());
        assertEquals(String.valueOf(received), ((TextView) first.findViewById(R.id.rklistnumber)).getText().toString());
    }

    /** A bill someone else handles opens only with right 40306 or 40334: without them the user is told so and stays. */
    @Test
    public void otherHandlersBillIsRefusedWithoutTheRight() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "入库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.deal).performClick();
        AppFlow.settle();
        assertEquals("7102", AppFlow.lastReceived("CreateEntryBill").param("PurchaseXSID"));
        assertEquals(list.getString(R.string.not_operator_and_agenter), AppFlow.toast());
        assertEquals(null, AppFlow.nextStarted());
    }

    static EditorStorageInListBean.DetailBean detailLine(Activity detail, String partNo) {
        ExpandableListView lines = detail.findViewById(R.id.rukusaomalist);
        for (int i = 0; i < lines.getExpandableListAdapter().getGroupCount(); i++) {
            EditorStorageInListBean.DetailBean line = (EditorStorageInListBean.DetailBean) lines.getExpandableListAdapter().getGroup(i);
            if (line.getPartNo().equals(partNo)) {
                return line;
            }
        }
        return null;
    }
}
