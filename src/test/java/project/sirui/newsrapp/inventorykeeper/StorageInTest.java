package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingActivity;
import project.sirui.newsrapp.bluetoothprinter.PrintSettingTest;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.StorageOutActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.AddStorageInActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInSearch;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.EditorStorageInListBean;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;

/** Stock in (StorageInActivity, StorageInSearch, AddStorageInActivity). */
@RunWith(RobolectricTestRunner.class)
public class StorageInTest {
    /** The pending list shows the server's purchases; a tapped row becomes an entry bill that opens. */
    @Test
    public void pendingListCreatesAndOpensAnEntryBill() {
        MainActivity main = AppFlow.loginToHome();
        Activity list = AppFlow.tapHome(main, "入库");
        // Settling lets the list's loading requests answer before the adapter is read; without it
        // the count below could still be zero.
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        // Two rows, one for each of the two waiting bills in the server's waitInBills fixture.
        assertEquals(2, rows.getAdapter().getCount());
        // The tab badges show GetHomeInfo's counts: the two bills waiting, the day stocktake and the move order not audited.
        assertEquals("2", ((TextView) list.findViewById(R.id.kgrkgroundBtn)).getText().toString());
        assertEquals("1", ((TextView) list.findViewById(R.id.kgrpgroundBtn)).getText().toString());
        assertEquals("1", ((TextView) list.findViewById(R.id.kgycgroundBtn)).getText().toString());
        // A row built with no convert view is the same view the list would show, and its text can
        // be read without scrolling.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("CG0001", ((TextView) first.findViewById(R.id.rklistdanhao)).getText().toString());
        // The deal button sends CreateEntryBill for the row's purchase, and the detail screen then
        // opens on the bill the server created.
        first.findViewById(R.id.deal).performClick();
        AddStorageInActivity detail = AppFlow.awaitStarted(AddStorageInActivity.class);
        AppFlow.settle();
        // 7101 is the PurchaseXSID of the first row's purchase, CG0001; the second row's purchase,
        // 7102, is used in otherHandlersBillIsRefusedWithoutTheRight.
        assertEquals("7101", AppFlow.lastReceived("CreateEntryBill").param("PurchaseXSID"));
        assertEquals("RK0001", ((TextView) detail.findViewById(R.id.bjrukudanhao)).getText().toString());
        assertEquals("待提交", ((TextView) detail.findViewById(R.id.daistatus)).getText().toString());
        assertEquals("2", ((TextView) detail.findViewById(R.id.weiwantiaoshu)).getText().toString());
        list.findViewById(R.id.chukudianji).performClick(); // the 出库 tab replaces the list with the waiting sales
        Activity out = AppFlow.awaitStarted(StorageOutActivity.class);
        AppFlow.settle();
        // A finishing list shows that the 出库 tab replaced the screen rather than stacking a new
        // one over it.
        assertTrue(list.isFinishing());
        ListView outRows = out.findViewById(R.id.out_put_storage_listView);
        assertEquals("XS0002", ((TextView) outRows.getAdapter().getView(0, null, outRows).findViewById(R.id.PurchaseNo)).getText().toString());
    }

    /** The advanced search's criteria come back to the list, which then shows only the matching bill. */
    @Test
    public void searchCriteriaNarrowTheList() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "入库");
        AppFlow.settle();
        AppFlow.click(list, R.id.ysrksousuo);
        StorageInSearch search = AppFlow.awaitStarted(StorageInSearch.class);
        AppFlow.settle();
        // This button is clicked before anything is typed, so the only criterion the search
        // returns is the purchase number typed next.
        AppFlow.click(search, R.id.qingkong);
        AppFlow.type(search, R.id.cgserchshurukuang, "DB0002");
        AppFlow.click(search, R.id.cgchaxun);
        // The search screen closes itself once the query is sent, so waiting for it to finish
        // means its result is ready.
        AppFlow.await("search finished", search::isFinishing);
        // The search's result code and intent are handed to the list's onActivityResult by hand.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // A pause followed by a resume lets the list run its resume path; the request checked next
        // is the one that path sends with the returned criterion.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        assertEquals("DB0002", AppFlow.lastReceived("GetWaitInBillList").param("PurchaseNo"));
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        // Only DB0002 matches, so the list drops from two rows to one.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("DB0002", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.rklistdanhao)).getText().toString());
    }

    /** A type chosen in the advanced search whose name holds another type's name (调拨入库退回 holds 调拨入库) is the only type the list, and the search opened again, ask for. */
    @Test
    public void searchedTypeHoldingAnotherTypesNameIsTheOnlyOneAskedFor() {
        MainActivity main = AppFlow.loginToHome();
        // The new type is added to the server's entry types, so the search's type picker offers
        // it.
        JsonObject type = new JsonObject();
        type.addProperty("ZTName", "DEMO");
        type.addProperty("Type", "Entry");
        type.addProperty("Value", "调拨入库退回");
        standin.server.InventoryPart.data(AppFlow.server()).getAsJsonArray("entryEmergeTypes").add(type);
        // DB0002 is moved to the new type, so a bill of the new type exists for the list to show.
        for (com.google.gson.JsonElement bill : standin.server.InventoryPart.data(AppFlow.server()).getAsJsonArray("waitInBills")) {
            if ("DB0002".equals(bill.getAsJsonObject().get("PurchaseNo").getAsString())) {
                bill.getAsJsonObject().addProperty("sEntryType", "调拨入库退回");
            }
        }
        Activity list = AppFlow.tapHome(main, "入库");
        AppFlow.settle();
        // In round 0 the type is picked. In round 1 the search is opened again and nothing is
        // picked, so the second pass checks that the chosen type carries over into the reopened
        // search.
        for (int round = 0; round < 2; round++) {
            AppFlow.click(list, R.id.ysrksousuo);
            StorageInSearch search = AppFlow.awaitStarted(StorageInSearch.class);
            AppFlow.settle();
            ((TextView) search.findViewById(R.id.cgdatastart)).setText("2026-12-01");
            if (round == 0) {
                AppFlow.click(search, R.id.leixingdianji);
                View types = AppFlow.popup().getContentView();
                // The popup's recycler is laid out by hand; its rows do not exist until then, and
                // clickText would find nothing to click.
                AppFlow.layout(types.findViewById(R.id.recycler_view));
                AppFlow.clickText(types, "调拨入库退回");
                types.findViewById(R.id.bt_confirm).performClick();
            }
            AppFlow.click(search, R.id.cgchaxun);
            AppFlow.await("search finished", search::isFinishing);
            // The search screen's own request asks for the long type name alone, not for 调拨入库 too.
            assertEquals("调拨入库退回", AppFlow.lastReceived("GetWaitInBillList").param("sEntryType"));
            shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
            AppFlow.settle();
            // The list's reload after the result comes back asks for the same single type.
            assertEquals("调拨入库退回", AppFlow.lastReceived("GetWaitInBillList").param("sEntryType"));
        }
    }

    /** With the scan window open, a part's bar code from the PDA broadcast is received into the bill; its line is then done, the bill not. */
    @Test
    public void scannedPartIsReceivedIntoTheBill() {
        MainActivity main = AppFlow.loginToHome();
        // The fixture line's InputQty is raised to 9, so this line of the first bill needs one
        // more scanned piece.
        standin.server.InventoryPart.data(AppFlow.server()).getAsJsonArray("waitInBills").get(0).getAsJsonObject()
                .getAsJsonArray("Parts").get(0).getAsJsonObject().addProperty("InputQty", 9); // one piece of W712/75 left to come in
        Activity list = AppFlow.tapHome(main, "入库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deal).performClick();
        AddStorageInActivity detail = AppFlow.awaitStarted(AddStorageInActivity.class);
        AppFlow.settle();
        AppFlow.click(detail, R.id.rukukaishisaoma);
        AppFlow.settle();
        // The list is paused by hand, as it would be behind the detail screen, before the PDA
        // broadcast is sent.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        AppFlow.pdaScan(detail, "6901234567892");
        Call received = AppFlow.received("EditEntryAgent").get(0);
        assertEquals("800101", received.param("SubPKID"));
        assertEquals("1", received.param("Qty"));
        assertEquals("A-01-01", received.param("Ware"));
        // One scan on the first visit is received once: the screen's receiver is registered by onResume alone.
        assertEquals(1, shadowOf(detail.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver().getClass().getEnclosingClass() == AddStorageInActivity.class).count());
        // Exactly one EditEntryAgent call for one broadcast: a receiver registered twice would
        // make this 2.
        assertEquals(1, AppFlow.received("EditEntryAgent").size());
        // ZRQty rises by the one scanned piece; the 0 delta makes the double comparison exact.
        assertEquals(1, detailLine(detail, "W712/75").getZRQty(), 0);
        Dialog shown = AppFlow.dialog(); // the line of 0986AF0051 is not received yet: the bill is not all scanned
        // A dialog may be open for another reason, so the test only requires that, if there is
        // one, it is not the all-scanned message.
        assertTrue(shown == null || AppFlow.findText(shown.getWindow().getDecorView(), "此单已全部扫码完毕！") == null);
    }

    /** A received bill is submitted (pending review), then audited as a partial entry: the list shows what came in. */
    @Test
    public void scannedBillIsSubmittedAndAudited() {
        // Right code 40306 is appended to the user's rights before login.
        MainActivity main = loginWith("40306,");
        Activity list = AppFlow.tapHome(main, "入库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deal).performClick();
        AddStorageInActivity detail = AppFlow.awaitStarted(AddStorageInActivity.class);
        AppFlow.settle();
        AppFlow.click(detail, R.id.rukukaishisaoma);
        AppFlow.settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        AppFlow.pdaScan(detail, "6901234567892");
        // The number of receive calls so far is the quantity the list row should show once the
        // bill is audited.
        int received = AppFlow.received("EditEntryAgent").size();
        AppFlow.click(detail, R.id.rksmtijiao);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("提交成功", AppFlow.toast());
        assertEquals("待审核", ((TextView) detail.findViewById(R.id.daistatus)).getText().toString());
        // The audit needs two confirmations: one for the audit itself, then one for the
        // partial-entry question, because one line is still short.
        AppFlow.click(detail, R.id.rksmshenhe);
        AppFlow.settle();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick(); // 入库数量小于应入库数量，是否为部分入库?
        AppFlow.await("audited", detail::isFinishing);
        assertEquals("审核成功", AppFlow.toast());
        // Only a resume is needed here, because the list was already paused when the scan began.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("CG0001", ((TextView) first.findViewById(R.id.rklistdanhao)).getText().toString());
        // The row's count column matches the number of pieces received, which is 1 for the single
        // scan.
        assertEquals(String.valueOf(received), ((TextView) first.findViewById(R.id.rklistnumber)).getText().toString());
    }

    /** A bill someone else handles opens only with right 40306 or 40334: without them the user is told so and stays. */
    @Test
    public void otherHandlersBillIsRefusedWithoutTheRight() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "入库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        // Row 1 is the bill of purchase 7102, which the server assigns to another handler.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.deal).performClick();
        AppFlow.settle();
        // CreateEntryBill is still sent; the refusal comes only after the server answers.
        assertEquals("7102", AppFlow.lastReceived("CreateEntryBill").param("PurchaseXSID"));
        assertEquals(list.getString(R.string.not_operator_and_agenter), AppFlow.toast());
        // No screen was started, so the user stays on the list.
        assertEquals(null, AppFlow.nextStarted());
    }

    /** A fully received line's share is split into another bin, the new share edited and deleted, then the other line deleted. */
    @Test
    public void linesAreSplitEditedAndDeleted() {
        // Right 40316 is added, which lets the 全入 button below receive a whole line.
        AddStorageInActivity detail = openFirstBill("40316,");
        ExpandableListView lines = detail.findViewById(R.id.rukusaomalist);
        ExpandableListAdapter adapter = lines.getExpandableListAdapter();
        adapter.getGroupView(0, false, null, lines).findViewById(R.id.quanruanniu).performClick();
        AppFlow.settle();
        // 全入 receives the line's full quantity, 10, in one EditEntryAgent call.
        assertEquals("10", AppFlow.lastReceived("EditEntryAgent").param("Qty"));
        adapter.getGroupView(0, false, null, lines).findViewById(R.id.listclose).performClick();
        AppFlow.settle();
        assertEquals("800101", AppFlow.lastReceived("GetEntryAgentInfo").param("SubPKID"));
        adapter.getChildView(0, 0, false, null, lines).findViewById(R.id.btnChaifen).performClick();
        AppFlow.settle();
        Dialog split = AppFlow.dialog();
        ((TextView) split.findViewById(R.id.popshuliang)).setText("4");
        ((TextView) split.findViewById(R.id.pophuowei)).setText("A-01-09");
        // Splitting 4 of the single share of 10 into A-01-09 leaves two shares: 6 in the first and
        // 4 in the new one.
        split.findViewById(R.id.queding).performClick();
        AppFlow.settle();
        assertEquals("A-01-09", AppFlow.lastReceived("SplitEntryAgent").param("Ware"));
        List<EditorStorageInListBean.DetailBean.ExplanDetailBean> shares = detailLine(detail, "W712/75").getExplanDetile();
        assertEquals(2, shares.size());
        assertEquals(6, shares.get(0).getNQty(), 0);
        assertEquals(4, shares.get(1).getNQty(), 0);
        // The new share's PKID is kept, so the later edit and delete can be checked to target it
        // and not the first share.
        String second = String.valueOf(shares.get(1).getPKID());
        adapter.getChildView(0, 1, false, null, lines).findViewById(R.id.childdianji).performClick();
        AppFlow.settle();
        Dialog edit = AppFlow.dialog();
        ((TextView) edit.findViewById(R.id.popshuliang)).setText("3");
        edit.findViewById(R.id.bjchildqueding).performClick();
        AppFlow.settle();
        assertEquals(second, AppFlow.lastReceived("EditEntryAgent").param("AgentPKID"));
        // After the 4 is edited down to 3, the line's received total is 6 + 3 = 9.
        assertEquals(9, detailLine(detail, "W712/75").getZRQty(), 0);
        adapter.getChildView(0, 1, false, null, lines).findViewById(R.id.childbtnDelete).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals(second, AppFlow.lastReceived("DeleteEntryAgent").param("AgentPKID"));
        // Deleting the share of 3 leaves only the first share, so the total is 6.
        assertEquals(6, detailLine(detail, "W712/75").getZRQty(), 0);
        adapter.getGroupView(1, false, null, lines).findViewById(R.id.btnDelete).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("800102", AppFlow.lastReceived("DeleteEntryDetail").param("SubPKID"));
        assertEquals(1, adapter.getGroupCount());
    }

    /** A submitted bill is recalled; the handler picked from the depot's users is saved on it; then it is deleted and the screen closes. */
    @Test
    public void billIsRecalledHandedOnAndDeleted() {
        // No rights are added, so this flow runs on the default user's rights alone.
        AddStorageInActivity detail = openFirstBill("");
        AppFlow.click(detail, R.id.rksmtijiao);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("待审核", ((TextView) detail.findViewById(R.id.daistatus)).getText().toString());
        // Recalling a submitted bill puts it back from 待审核 to 待提交.
        AppFlow.click(detail, R.id.rksmchehui);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("撤回成功", AppFlow.toast());
        assertEquals("待提交", ((TextView) detail.findViewById(R.id.daistatus)).getText().toString());
        // The header dialog's handler search asks GetAgenterList for the bill's depot, 总库.
        AppFlow.click(detail, R.id.rukuxie);
        Dialog head = AppFlow.dialog();
        head.findViewById(R.id.jingbanrensousuo).performClick();
        AppFlow.settle();
        assertEquals("总库", AppFlow.lastReceived("GetAgenterList").param("Depot"));
        ListView people = AppFlow.popup().getContentView().findViewById(R.id.lv_list);
        // Position 1 picks the second user in the popup; the saved handler list is that name
        // followed by a comma.
        people.performItemClick(null, 1, 1);
        head.findViewById(R.id.positiveButton).performClick();
        AppFlow.settle();
        assertEquals("李四,", AppFlow.lastReceived("EditEntryHead").param("sAgenters"));
        assertEquals("编辑成功！", AppFlow.toast());
        AppFlow.click(detail, R.id.rksmshanchuall);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        // Deleting the bill closes the detail screen, so the test waits for it to finish before
        // checking the DeleteEntry call.
        AppFlow.await("deleted", detail::isFinishing);
        assertEquals("8001", AppFlow.lastReceived("DeleteEntry").param("PurchaseID"));
    }

    /** 打印 on a received bill opens the print screen on its document template, which prints on the network printer. */
    @Test
    public void receivedBillIsPrintedWithTheStockInTemplate() {
        AddStorageInActivity detail = openFirstBill("40316,"); // 全入
        ExpandableListView lines = detail.findViewById(R.id.rukusaomalist);
        lines.getExpandableListAdapter().getGroupView(0, false, null, lines).findViewById(R.id.quanruanniu).performClick();
        AppFlow.settle();
        AppFlow.click(detail, R.id.printbutton);
        PrintSettingActivity print = AppFlow.awaitStarted(PrintSettingActivity.class);
        PrintSettingTest.printOnNetwork(print, "入库单");
        // PurchaseType 0 is what the print screen asks for when it loads the stock-in template.
        assertEquals("0", AppFlow.lastReceived("GetRptTemplate").param("PurchaseType"));
        // Printing ends asynchronously, so the test waits for the success toast rather than
        // reading it once.
        AppFlow.await("打印成功", () -> "打印成功".equals(AppFlow.toast()));
        // The NetPrint body carries the chosen template's number in PrintObj.TemplateNo.
        assertEquals("RK01", AppFlow.lastReceived("NetPrint").params().getAsJsonObject("PrintObj").get("TemplateNo").getAsString());
    }

    /** A load-more that finds no page gives it back, so pulled up again the list asks that page again and a bill come since shows. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        MainActivity main = AppFlow.loginToHome();
        com.google.gson.JsonArray bills = standin.server.InventoryPart.data(AppFlow.server()).getAsJsonArray("waitInBills");
        // Copies of the first bill are added for i from 3 to 21: 19 bills numbered CG0003 to
        // CG0021 with PurchaseID 7103 to 7121, 21 bills in all with the two fixtures.
        for (int i = 3; i <= 21; i++) {
            JsonObject bill = bills.get(0).deepCopy().getAsJsonObject();
            bill.addProperty("PurchaseID", 7100 + i);
            bill.addProperty("PurchaseNo", String.format("CG%04d", i));
            bills.add(bill);
        }
        // Index 20 is the last one added, CG0021. It is held back, so 20 bills remain; the page-2
        // requests below show that the first page holds all 20.
        JsonObject last = bills.remove(20).getAsJsonObject(); // CG0021 comes later
        Activity list = AppFlow.tapHome(main, "入库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        // The list is given a real height, so canScrollVertically and scrollListBy work.
        AppFlow.requireRoom(rows);
        // Scrolling to the bottom makes the pull-up a load-more rather than a refresh.
        while (rows.canScrollVertically(1)) {
            rows.scrollListBy(rows.getHeight());
        }
        AppFlow.pullUp(list.findViewById(R.id.refresh));
        AppFlow.settle();
        // The first load-more asks for page 2 and finds nothing, because the server has only 20
        // bills.
        assertEquals("2", AppFlow.lastReceived("GetWaitInBillList").param("PageIndex"));
        bills.add(last);
        AppFlow.pullUp(list.findViewById(R.id.refresh));
        AppFlow.settle();
        // After CG0021 is added, the second load-more asks for page 2 again, not page 3, so the
        // page that came back empty was not counted; the list ends with 20 + 1 = 21 rows.
        assertEquals("2", AppFlow.lastReceived("GetWaitInBillList").param("PageIndex"));
        assertEquals(21, rows.getAdapter().getCount());
    }

    /** Logs in as the default user with these rights added. */
    static MainActivity loginWith(String rights) {
        Activity log = AppFlow.openLogin();
        JsonObject user = AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(u.get("ZTName").getAsString()));
        user.addProperty("MenuRightStr", user.get("MenuRightStr").getAsString() + rights);
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        // Waiting for the home grid means the caller can tap a home tile right away.
        AppFlow.awaitHomeGrid(main);
        return main;
    }

    /**
     * Logs in with the given rights, opens the list and deals its first row (purchase 7101), and
     * returns the settled detail screen of the created bill.
     */
    static AddStorageInActivity openFirstBill(String rights) {
        Activity list = AppFlow.tapHome(loginWith(rights), "入库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deal).performClick();
        AddStorageInActivity detail = AppFlow.awaitStarted(AddStorageInActivity.class);
        AppFlow.settle();
        return detail;
    }

    /**
     * Finds a line by part number by reading the expandable adapter's group beans, not its views.
     * The first match is returned, and null if no group has that part number.
     */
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
