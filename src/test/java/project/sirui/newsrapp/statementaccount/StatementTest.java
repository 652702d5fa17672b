/*
 * Robolectric tests that drive the reconciliation screens the way a user would, through the
 * AppFlow helpers. Each test logs in, taps the 应收付 entry on the home grid, and picks a pager tab
 * with tab(). It then acts on rows, dialogs and popups, and checks both the text on screen and the
 * parameters of the last request the AppFlow server received under a given name. Some tests change
 * records in AppFlow.server().store() before a screen loads them, so those edits must come before
 * the screen that reads them is opened. openStatement and deleteLine bundle the steps that several
 * tests share, and they rely on the request counts that build up in that order.
 */
package project.sirui.newsrapp.statementaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.statementaccount.fragment.StatementOrderFragment;
import project.sirui.newsrapp.statementaccount.fragment.UnsettledFragment;
import project.sirui.newsrapp.testsupport.AppFlow;

/** The reconciliation home (badge, unsettled and statements tabs) and the statement search. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {
    /** The badge counts the open statements; the unsettled tab sums each unit's receivables and payables. */
    @Test
    public void homeShowsBadgeAndUnsettledUnits() {
        Activity home = AppFlow.tapHome(AppFlow.loginToHome(), "应收付");
        TextView badge = home.findViewById(R.id.corner_mark);
        // The badge fills in after its request returns, so the test waits for it. Its 2 matches
        // the two unfinished statements, DZ9201 and DZ9202, that the statements tab lists in the
        // next test.
        AppFlow.await("the badge", () -> "2".equals(badge.getText().toString()));
        // An index of -1 leaves the pager on the page it opened on. The unsettled fragment is
        // found by its type.
        View unsettled = tab(home, -1, UnsettledFragment.class);
        assertEquals("-1", AppFlow.lastReceived("GetArrearsList").param("ReceMark"));
        View row = AppFlow.row(unsettled.findViewById(R.id.recycler_view), "顺达汽修");
        // The unit's arrears are its receivables minus its payables: 500 - 120 = 380.
        assertTrue(AppFlow.texts(row).toString(), AppFlow.texts(row).containsAll(java.util.Arrays.asList("应收:500", "应付:120", "欠款:380")));
        // The footer total is 80, not this unit's 380, so it covers more than the one row.
        assertEquals("80", ((TextView) unsettled.findViewById(R.id.total_owe)).getText().toString());
    }

    /** The statements tab lists the unfinished statements; the search screen's number reopens it with that statement. */
    @Test
    public void statementSearchReopensTheListWithItsCondition() {
        Activity home = AppFlow.tapHome(AppFlow.loginToHome(), "应收付");
        // Index 1 switches the pager to the statements page before its fragment's list is awaited.
        View orders = tab(home, 1, StatementOrderFragment.class);
        assertTrue(AppFlow.texts(orders).containsAll(java.util.Arrays.asList("DZ9201", "DZ9202")));
        // DZ9203 is left out of the default list. The load-more test shows it appears once the 全部
        // status is chosen.
        assertFalse(AppFlow.texts(orders).contains("DZ9203"));
        orders.findViewById(R.id.search_normal).performClick();
        StatementSearchActivity search = AppFlow.awaitStarted(StatementSearchActivity.class);
        // Only part of the statement number is typed. The request parameter checked below carries
        // exactly this text.
        AppFlow.type(search, R.id.order_number_content, "9202");
        AppFlow.click(search, R.id.submit);
        Activity again = AppFlow.awaitStarted(StatementActivity.class);
        // Submitting the search starts a new StatementActivity and finishes the old home, so only
        // one list screen remains.
        assertTrue(home.isFinishing());
        View list = tab(again, -1, StatementOrderFragment.class);
        // The reopened list may show unfiltered rows first, so the test waits until DZ9201 drops
        // out before checking the request.
        AppFlow.await("the searched statement", () -> !AppFlow.texts(list).contains("DZ9201"));
        assertEquals("9202", AppFlow.lastReceived("GetStatementsList").param("PurchaseNo"));
        assertTrue(AppFlow.texts(list).contains("DZ9202"));
    }

    /** After a load-more past the last statement, another status is listed from its first page. */
    @Test
    public void statusChosenAfterLoadMoreStartsAtTheFirstPage() {
        Activity home = AppFlow.tapHome(AppFlow.loginToHome(), "应收付");
        View orders = tab(home, 1, StatementOrderFragment.class);
        // Pulling up on the refresh layout asks for the next page. The wait below confirms that
        // PageIndex 2 was sent.
        AppFlow.pullUp(orders.findViewById(R.id.refresh));
        AppFlow.await("the next page", () -> "2".equals(AppFlow.lastReceived("GetStatementsList").param("PageIndex")));
        // Letting the load-more finish first means the status change below is not overtaken by the
        // page-2 reply.
        AppFlow.settle();
        orders.findViewById(R.id.status_layout).performClick();
        ((android.widget.ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 0, 0); // 全部
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Three rows means every status is listed, including DZ9203, which the default list hides.
        AppFlow.await("every statement", () -> list.getAdapter().getItemCount() == 3);
        AppFlow.layout(list);
        assertTrue(AppFlow.texts(list).contains("DZ9203"));
        // The status change restarts paging at 1, not at the 3 that would follow page 2.
        assertEquals("1", AppFlow.lastReceived("GetStatementsList").param("PageIndex"));
        // Settling lets any pending reply land before the test ends.
        AppFlow.settle();
    }

    /** Back on the unsettled tab after a load-more and the statements tab, the units list from page 1. */
    @Test
    public void unsettledTabComesBackAtItsFirstPage() {
        project.sirui.newsrapp.home.MainActivity main = AppFlow.loginToHome();
        // Adding 21 extra bills makes the unsettled list longer than one page, so a load-more has
        // something to fetch.
        for (int i = 1; i <= 21; i++) {
            // deepCopy gives an independent JsonObject, so the properties set below do not alter
            // the stored bill it was copied from.
            com.google.gson.JsonObject bill = AppFlow.server().store().first("stmtRecePays", b -> true).deepCopy();
            // A new PKID, DZVendorInno and VendorName for each copy make every bill a unit of its
            // own.
            bill.addProperty("PKID", 9400 + i);
            bill.addProperty("DZVendorInno", 900 + i);
            bill.addProperty("VendorName", "单位" + i);
            AppFlow.server().store().add("stmtRecePays", bill);
        }
        Activity home = AppFlow.tapHome(main, "应收付");
        View unsettled = tab(home, -1, UnsettledFragment.class);
        RecyclerView list = unsettled.findViewById(R.id.recycler_view);
        // The list must have room to lay out its rows before scrolling to the bottom means
        // anything.
        AppFlow.requireRoom(list);
        // Scrolling far past the end puts the list at its last row, where the pull-up below counts
        // as a load-more.
        list.scrollBy(0, 100000);
        AppFlow.pullUp(unsettled.findViewById(R.id.refresh));
        // 23 rows is the first page of 20, as the final assertion shows, plus 3 more from the
        // second page.
        AppFlow.await("the second page", () -> list.getAdapter().getItemCount() == 23);
        tab(home, 1, StatementOrderFragment.class);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(0);
        // The third GetArrearsList request (first page, second page, reload) is the one made on
        // returning to the tab.
        AppFlow.await("the units again", () -> AppFlow.received("GetArrearsList").size() == 3);
        AppFlow.settle();
        assertEquals("1", AppFlow.lastReceived("GetArrearsList").param("PageIndex"));
        // Only the first page's 20 rows remain, not the 23 shown before leaving.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** 对账 on a unit makes a statement of its bills; a note typed and 保存并确认 confirm it (待结款, 结算 offered). */
    @Test
    public void unitStatementIsCreatedAndSubmitted() {
        View unsettled = tab(AppFlow.tapHome(AppFlow.loginToHome(), "应收付"), -1, UnsettledFragment.class);
        AppFlow.row(unsettled.findViewById(R.id.recycler_view), "顺达汽修").findViewById(R.id.item_to_check_for).performClick();
        CheckTheReconciliation detail = AppFlow.awaitStarted(CheckTheReconciliation.class);
        TextView status = detail.findViewById(R.id.toBeConfirmed);
        AppFlow.await("the new statement", () -> "待确认".equals(status.getText().toString()));
        // Both of the unit's bills are sent, joined by a comma, when the statement is created.
        assertEquals("9101,9102", AppFlow.lastReceived("CreateStatements").param("RecePayPKIDs"));
        RecyclerView lines = detail.findViewById(R.id.theSecondListView);
        AppFlow.layout(lines);
        assertTrue(AppFlow.texts(lines).contains("XS9101"));
        AppFlow.type(detail, R.id.checkForNote, "月底结清");
        AppFlow.click(detail, R.id.saveAndMakeSure);
        // shehequeren is the confirm button of the dialog that 保存并确认 opens.
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the submit", () -> "待结款".equals(status.getText().toString()));
        assertEquals("月底结清", AppFlow.lastReceived("SaveStatements").param("Remarks"));
        // After submitting, the same button reads 结算 and leads to settlement.
        assertEquals("结算", ((TextView) detail.findViewById(R.id.saveAndMakeSure)).getText().toString());
    }

    /** Leaving a new statement with an edited contact asks first; confirming saves it unsubmitted and closes. */
    @Test
    public void leavingAnEditedNewStatementSavesIt() {
        View unsettled = tab(AppFlow.tapHome(AppFlow.loginToHome(), "应收付"), -1, UnsettledFragment.class);
        AppFlow.row(unsettled.findViewById(R.id.recycler_view), "远航配件厂").findViewById(R.id.item_to_check_for).performClick();
        CheckTheReconciliation detail = AppFlow.awaitStarted(CheckTheReconciliation.class);
        AppFlow.await("the new statement", () -> "待确认".equals(((TextView) detail.findViewById(R.id.toBeConfirmed)).getText().toString()));
        // Typing a contact is what makes the new statement count as edited, so leaving it asks
        // first.
        AppFlow.type(detail, R.id.checkForEachOther, "王五");
        detail.onBackPressed();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the save", detail::isFinishing);
        // bSubmit 0 means the statement is saved without being submitted.
        assertEquals("0", AppFlow.lastReceived("SaveStatements").param("bSubmit"));
        // The stored statement is found by the contact typed above, and its Status reads 1.
        assertEquals(1, AppFlow.server().store().first("stmtStatements",
                s -> s.has("CustMan") && "王五".equals(s.get("CustMan").getAsString())).get("Status").getAsInt());
    }

    /** 查看 shows a unit's unsettled bills; 去对账 finds its open statement and 打开并加入对账单 adds them to it. */
    @Test
    public void arrearsDetailJoinsTheUnitsOpenStatement() {
        View unsettled = tab(AppFlow.tapHome(AppFlow.loginToHome(), "应收付"), -1, UnsettledFragment.class);
        AppFlow.row(unsettled.findViewById(R.id.recycler_view), "顺达汽修").findViewById(R.id.item_look_over).performClick();
        CheckTheReconciliation arrears = AppFlow.awaitStarted(CheckTheReconciliation.class);
        // 380 is the same arrears figure the unit's row showed: 500 - 120.
        AppFlow.await("the arrears", () -> "380".equals(((TextView) arrears.findViewById(R.id.amountShouldBe)).getText().toString()));
        // 801 is the DZVendorInno sent for 顺达汽修. The cash statistics test opens the same id from
        // that unit's name.
        assertEquals("801", AppFlow.lastReceived("GetArrearsByVendor").param("DZVendorInno"));
        // On the arrears screen the saveAndMakeSure button is the 去对账 action.
        AppFlow.click(arrears, R.id.saveAndMakeSure);
        AppFlow.await("the open statement", () -> AppFlow.dialog() != null && AppFlow.dialog().isShowing());
        // The dialog's shehequxiao button is the one that opens the unit's statement and adds the
        // bills to it.
        AppFlow.dialog().findViewById(R.id.shehequxiao).performClick();
        CheckTheReconciliation statement = AppFlow.awaitStarted(CheckTheReconciliation.class);
        AppFlow.await("the joined statement", () -> "DZ9201".equals(((TextView) statement.findViewById(R.id.orderNumber)).getText().toString()));
        // The same two bills as in the creation test are added, this time to statement 9201.
        assertEquals("9101,9102", AppFlow.lastReceived("ADDStatementsDtl").param("RecePayPKIDs"));
        assertEquals("9201", AppFlow.lastReceived("ADDStatementsDtl").param("PurchaseID"));
        assertEquals("1180", ((TextView) statement.findViewById(R.id.amountShouldBe)).getText().toString());
    }

    /** Deleting a line of an open statement takes the bill off it and the amount due follows. */
    @Test
    public void deletedLineLeavesTheStatement() {
        CheckTheReconciliation detail = openStatement("DZ9201");
        RecyclerView lines = detail.findViewById(R.id.theSecondListView);
        // deleteLine's wait assumes openStatement made the only earlier GetStatementsInfo request.
        deleteLine(lines, "XS9105");
        AppFlow.layout(lines);
        assertFalse(AppFlow.texts(lines).contains("XS9105"));
        // Removing the XS9105 line lowers the amount due to 500.
        assertEquals("500", ((TextView) detail.findViewById(R.id.amountShouldBe)).getText().toString());
    }

    /** 添加单据 lists the unit's unsettled bills; a tapped bill joins the statement and leaves the list. */
    @Test
    public void billSearchAddsABillToTheStatement() {
        CheckTheReconciliation detail = openStatement("DZ9201");
        View add = detail.findViewById(R.id.addTheDocuments); // a MoveView: clicks on a touch without drag
        // A DOWN followed by an UP at the same point, with no MOVE in between, is taken as a click
        // rather than a drag.
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        BillsDocumentSearchActivity bills = AppFlow.awaitStarted(BillsDocumentSearchActivity.class);
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        AppFlow.await("the bills", () -> list.getAdapter().getItemCount() == 2);
        // The bill search asks for the bills of unit 801, the statement's own unit.
        assertEquals("801", AppFlow.lastReceived("GetRecepayList").param("DZVendorInno"));
        AppFlow.layout(list);
        AppFlow.row(list, "XS9101").findViewById(R.id.all_click_layout).performClick();
        // The test waits for the toast and for the tapped bill leaving the list, so the list is
        // down to one.
        AppFlow.await("the added bill", () -> "添加成功".equals(AppFlow.toast()) && list.getAdapter().getItemCount() == 1);
        assertEquals("9201", AppFlow.lastReceived("ADDStatementsDtl").param("PurchaseID"));
        assertEquals("1", ((TextView) bills.findViewById(R.id.edit_document_number)).getText().toString());
    }

    /** 结算 of a partly settled statement shows what is left; settling it all finishes it. */
    @Test
    public void settlementFinishesTheStatement() {
        CheckTheReconciliation detail = openStatement("DZ9202");
        AppFlow.click(detail, R.id.saveAndMakeSure);
        OrderSettleActivity settle = AppFlow.awaitStarted(OrderSettleActivity.class);
        TextView due = settle.findViewById(R.id.should_paying);
        // The amount may carry decimals, so only its leading 400 is matched.
        AppFlow.await("the amount left", () -> due.getText().toString().startsWith("400"));
        AppFlow.click(settle, R.id.submit);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        // A finished settlement goes back to the statement list.
        AppFlow.awaitStarted(StatementActivity.class);
        // Stripping ".00" lets the sent amount be compared as 400 whether or not it is formatted
        // with decimals.
        assertEquals("400", AppFlow.lastReceived("VerifyBalanceStatements").param("JSCurr").replace(".00", ""));
        // The stored statement 9202 now has Status 5.
        assertEquals(5, AppFlow.server().store().first("stmtStatements", s -> s.get("PurchaseID").getAsInt() == 9202).get("Status").getAsInt());
    }

    /** A statement down to one line that gets a bill of the other side added keeps its screen when a line is deleted. */
    @Test
    public void lineDeletedBesideAnAddedBillKeepsTheStatement() {
        CheckTheReconciliation detail = openStatement("DZ9201");
        RecyclerView lines = detail.findViewById(R.id.theSecondListView);
        // After this delete only the XS9104 line is left on DZ9201.
        deleteLine(lines, "XS9105");
        View add = detail.findViewById(R.id.addTheDocuments);
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        BillsDocumentSearchActivity bills = AppFlow.awaitStarted(BillsDocumentSearchActivity.class);
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        AppFlow.await("the bills", () -> list.getAdapter().getItemCount() == 2);
        AppFlow.layout(list);
        // XT9102 is the bill from the other side that gets added to the statement.
        AppFlow.row(list, "XT9102").findViewById(R.id.all_click_layout).performClick();
        AppFlow.await("the added bill", () -> "添加成功".equals(AppFlow.toast()));
        AppFlow.settle();
        // Finishing the search screen and restarting the detail screen by hand mimics coming back
        // to it, which triggers a reload.
        bills.finish();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(detail);
        // Three GetStatementsInfo requests are counted by now: the open, the reload after the
        // delete, and the reload after the restart.
        AppFlow.await("the statement with both sides", () -> AppFlow.received("GetStatementsInfo").size() == 3);
        AppFlow.settle();
        AppFlow.layout(lines);
        AppFlow.row(lines, "XS9104").findViewById(R.id.btnDelete).performClick();
        // The confirm dialog's message text is checked before the delete is confirmed.
        assertEquals("您确定要删除此明细吗？", ((TextView) AppFlow.dialog().findViewById(R.id.deteleneirong)).getText().toString());
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the delete", () -> "删除成功".equals(AppFlow.toast()));
        // The screen stays open even though the original line is gone, because the added bill
        // keeps the statement alive.
        assertFalse(detail.isFinishing());
        // The fourth request is the reload after this delete.
        AppFlow.await("the reload", () -> AppFlow.received("GetStatementsInfo").size() == 4);
        AppFlow.settle();
        AppFlow.layout(lines);
        assertTrue(AppFlow.texts(lines).contains("XT9102"));
    }

    /** Beside an advance offset that already covers what is left, a discount is capped at 0, so no negative collection is settled. */
    @Test
    public void discountBesideAFullAdvanceIsCapped() {
        // The login screen is opened first, and the store is edited before logging in, so the
        // login reads the changed user.
        Activity login = AppFlow.openLogin();
        com.google.gson.JsonObject user = AppFlow.server().store().first("erpUsers",
                u -> u.get("LoginID").getAsInt() == 1 && "DEMO".equals(u.get("ZTName").getAsString()));
        // Right 50264 is appended to the user's comma-ended list of rights.
        user.addProperty("MenuRightStr", user.get("MenuRightStr").getAsString() + "50264,");
        user.addProperty("Quotale", 500);
        // Giving statement 9202 an advance of 400 equals the 400 left to settle on it, as the
        // settlement test shows.
        AppFlow.server().store().first("stmtStatements", s -> s.get("PurchaseID").getAsInt() == 9202).addProperty("PrePayCurr", 400);
        AppFlow.login(login, AppFlow.PHONE, AppFlow.PASSWORD);
        project.sirui.newsrapp.home.MainActivity main = AppFlow.awaitStarted(project.sirui.newsrapp.home.MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        View orders = tab(AppFlow.tapHome(main, "应收付"), 1, StatementOrderFragment.class);
        AppFlow.row(orders.findViewById(R.id.recycler_view), "DZ9202").findViewById(R.id.layout).performClick();
        CheckTheReconciliation detail = AppFlow.awaitStarted(CheckTheReconciliation.class);
        AppFlow.await("the statement", () -> "DZ9202".equals(((TextView) detail.findViewById(R.id.orderNumber)).getText().toString()));
        AppFlow.click(detail, R.id.saveAndMakeSure);
        OrderSettleActivity settle = AppFlow.awaitStarted(OrderSettleActivity.class);
        AppFlow.await("the advance balance", () -> "400".equals(((TextView) settle.findViewById(R.id.balance_of_advance_payment)).getText().toString()));
        AppFlow.type(settle, R.id.advances_received, "400");
        AppFlow.type(settle, R.id.discount, "50");
        // With 400 left and 400 taken from the advance, the cash due is 0. The 50 discount would
        // make it -50, so it shows 0.
        assertEquals("0", ((TextView) settle.findViewById(R.id.the_cashier)).getText().toString());
        AppFlow.click(settle, R.id.submit);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.awaitStarted(StatementActivity.class);
        assertEquals("0", AppFlow.lastReceived("VerifyBalanceStatements").param("JSCurr"));
        // The full advance of 400 is sent as PreCurr alongside a cash amount of 0.
        assertEquals("400", AppFlow.lastReceived("VerifyBalanceStatements").param("PreCurr"));
        AppFlow.settle();
    }

    /** In 欠款明细, 清空 after picking another branch searches every branch again, as the branch shown. */
    @Test
    public void clearedArrearsFilterSearchesEveryBranch() {
        View unsettled = tab(AppFlow.tapHome(AppFlow.loginToHome(), "应收付"), -1, UnsettledFragment.class);
        AppFlow.row(unsettled.findViewById(R.id.recycler_view), "顺达汽修").findViewById(R.id.item_look_over).performClick();
        CheckTheReconciliation arrears = AppFlow.awaitStarted(CheckTheReconciliation.class);
        TextView amount = arrears.findViewById(R.id.amountShouldBe);
        AppFlow.await("the arrears", () -> "380".equals(amount.getText().toString()));
        AppFlow.click(arrears, R.id.branchCheck);
        ((android.widget.ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 2, 2); // 分店
        AppFlow.click(arrears, R.id.emptyButton);
        AppFlow.click(arrears, R.id.searchButton);
        // Two requests have been made: the screen's first load and this search.
        AppFlow.await("the search", () -> AppFlow.received("GetArrearsByVendor").size() == 2);
        AppFlow.settle();
        // After clearing, the search sends both branch ids, 1 and 2, as if no branch had been
        // picked.
        assertEquals("1,2", AppFlow.lastReceived("GetArrearsByVendor").param("SelCorpID"));
        // The amount is again the all-branch 380.
        assertEquals("380", amount.getText().toString());
    }

    /** Opens a statement from the statements tab (its row) and waits for its lines. */
    static CheckTheReconciliation openStatement(String number) {
        View orders = tab(AppFlow.tapHome(AppFlow.loginToHome(), "应收付"), 1, StatementOrderFragment.class);
        AppFlow.row(orders.findViewById(R.id.recycler_view), number).findViewById(R.id.layout).performClick();
        CheckTheReconciliation detail = AppFlow.awaitStarted(CheckTheReconciliation.class);
        // Waiting for the number to appear ensures the statement's data has arrived before the
        // caller reads its lines.
        AppFlow.await("the statement", () -> number.equals(((TextView) detail.findViewById(R.id.orderNumber)).getText().toString()));
        return detail;
    }

    /** Selects the pager page (-1 = none) and returns the fragment's view once its list has rows. */
    static View tab(Activity screen, int index, Class<? extends Fragment> type) {
        if (index >= 0) {
            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(index);
        }
        View view = null;
        // If more than one fragment has the type, the last one in the fragment manager's list
        // wins.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                view = f.getView();
            }
        }
        // view is reassigned in the loop, so it is copied into page, which the lambda below may
        // capture. If no fragment of the type was found, page is null and the next line throws.
        View page = view;
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The wait needs both an adapter and at least one row, so tab cannot be used on a page
        // whose list stays empty.
        AppFlow.await("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laying out the list makes its rows child views that AppFlow.row and AppFlow.texts can
        // find.
        AppFlow.layout(list);
        return page;
    }

    /** Deletes a statement line by its bill number, confirmed, and waits for the statement's reload. */
    private static void deleteLine(RecyclerView lines, String billNo) {
        AppFlow.layout(lines);
        AppFlow.row(lines, billNo).findViewById(R.id.btnDelete).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        // A count of 2 means the open plus one reload, so deleteLine works only as the first
        // delete after openStatement.
        AppFlow.await("the reload", () -> AppFlow.received("GetStatementsInfo").size() == 2);
        AppFlow.settle();
    }
}
