/*
 * Robolectric tests for the statistics screens reached from the home grid's 统计 entry. Each test
 * logs in, clicks a menu item by its text, waits for the screen's list, and checks the shown rows
 * together with the parameters of the last request of a given name. Some tests edit the user in
 * AppFlow.server().store() before logging in, to change its rights. pull and pullList send
 * synthetic touch sequences to a refresh layout and idle the main looper, so that refreshes and
 * load-mores run. paymentsByUnit shares the steps that bring 付款统计 to the 付款单位 grouping.
 */
package project.sirui.newsrapp.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;

/** The statistics menu and its current stock search. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /** 库存查询 shows the stock sums of all branches; without right 99901 the tax and gain rows are hidden. */
    @Test
    public void currentStockHidesCostRowsWithoutTheRight() {
        // The login screen is opened before the user record is edited, so the login that follows
        // reads the edited rights.
        Activity login = AppFlow.openLogin();
        com.google.gson.JsonObject user = AppFlow.server().store().first("erpUsers",
                u -> u.get("LoginID").getAsInt() == 1 && "DEMO".equals(u.get("ZTName").getAsString()));
        // Replacing ",99901," with "," drops that right and keeps the list well formed. For
        // example, "1,99901,2," becomes "1,2,".
        user.addProperty("MenuRightStr", user.get("MenuRightStr").getAsString().replace(",99901,", ","));
        AppFlow.login(login, AppFlow.PHONE, AppFlow.PASSWORD);
        project.sirui.newsrapp.home.MainActivity main = AppFlow.awaitStarted(project.sirui.newsrapp.home.MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity menu = AppFlow.tapHome(main, "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "库存查询");
        StockSearchActivity stock = AppFlow.awaitStarted(StockSearchActivity.class);
        ListView list = stock.findViewById(R.id.stocklist);
        // The sums arrive asynchronously, so the test waits for an adapter with at least one item.
        AppFlow.await("the stock sums", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The names are read from the adapter's beans rather than from views, so no layout is
            // needed.
            shown.add(((project.sirui.newsrapp.statistics.bean.StockSearchBean) list.getAdapter().getItem(i)).getName());
        }
        assertTrue(shown.toString(), shown.contains("库存数量"));
        assertFalse(shown.contains("库存成本(含税)"));
        assertFalse(shown.contains("预销售毛利"));
        // The branch id string sent includes 2, so more than the head branch is summed.
        assertTrue(AppFlow.lastReceived("GetStockStatisticSum").param("CorpIDStr").contains("2"));
    }

    /** 库存查询: choosing 批发价 unchecks 零售价 and asks for the totals at the wholesale price. */
    @Test
    public void wholesalePriceUnchecksRetail() {
        Activity menu = AppFlow.tapHome(AppFlow.loginToHome(), "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "库存查询");
        StockSearchActivity stock = AppFlow.awaitStarted(StockSearchActivity.class);
        // Clicking the 批发价 text selects it.
        AppFlow.clickText(stock.getWindow().getDecorView(), "批发价");
        assertTrue(((android.widget.RadioButton) stock.findViewById(R.id.wholesalebutton)).isChecked());
        assertFalse(((android.widget.RadioButton) stock.findViewById(R.id.retailpricebutton)).isChecked());
        // Settling lets the request that the price change makes be sent before it is checked.
        AppFlow.settle();
        // GroupType 3 is what the wholesale choice sends.
        assertEquals("3", AppFlow.lastReceived("GetStockStatisticSum").param("GroupType"));
    }

    /** 库存查询: another branch is shown at the retail price, and 零售价 is the checked price again. */
    @Test
    public void branchChangeShowsTheRetailPriceChecked() {
        Activity menu = AppFlow.tapHome(AppFlow.loginToHome(), "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "库存查询");
        StockSearchActivity stock = AppFlow.awaitStarted(StockSearchActivity.class);
        // Wholesale is chosen first so that the branch change has a price to reset.
        AppFlow.clickText(stock.getWindow().getDecorView(), "批发价");
        AppFlow.settle();
        AppFlow.click(stock, R.id.branchofficecheck);
        ((ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 2, 2); // 分店
        AppFlow.settle();
        // The branch change sends GroupType 0 and checks 零售价 again instead of keeping wholesale.
        assertEquals("0", AppFlow.lastReceived("GetStockStatisticSum").param("GroupType"));
        assertTrue(((android.widget.RadioButton) stock.findViewById(R.id.retailpricebutton)).isChecked());
        assertFalse(((android.widget.RadioButton) stock.findViewById(R.id.wholesalebutton)).isChecked());
    }

    /** 现金对账 sums the receivables by unit (opening balance, balance); a unit's name opens it. */
    @Test
    public void cashStatisticsShowUnitBalances() {
        Activity menu = AppFlow.tapHome(AppFlow.loginToHome(), "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "现金对账");
        CashStatisticalActivity cash = AppFlow.awaitStarted(CashStatisticalActivity.class);
        android.widget.ExpandableListView list = cash.findViewById(R.id.jianhuosaomalist);
        // Four groups must be loaded before a child of group 3 can be asked for.
        AppFlow.await("the groups", () -> list.getExpandableListAdapter().getGroupCount() == 4);
        // By default both branch ids, 1 and 2, are sent.
        assertEquals("1,2", AppFlow.lastReceived("GetRPTotalStatistic").param("CorpIDStr"));
        // The child view is built straight from the adapter for group 3, child 1, so the group
        // does not need to be expanded.
        android.view.View unit = list.getExpandableListAdapter().getChildView(3, 1, false, null, list);
        // The name, the childcach value and the childunit value are joined with spaces. For 顺达汽修
        // that gives 800 and 1180.
        assertEquals("顺达汽修 800 1180", ((android.widget.TextView) unit.findViewById(R.id.childname)).getText() + " "
                + ((android.widget.TextView) unit.findViewById(R.id.childcach)).getText() + " " + ((android.widget.TextView) unit.findViewById(R.id.childunit)).getText());
        unit.findViewById(R.id.childname).performClick();
        // The started screen is matched by its class name in the intent.
        android.content.Intent open = AppFlow.awaitIntent("project.sirui.newsrapp.my.CustomerDetailActivity");
        assertEquals(801, ((project.sirui.newsrapp.my.bean.CustomerId) open.getSerializableExtra("customerbean")).getId());
    }

    /** 现金对账 loads more from page 2 again after a pull-down refresh and after another branch. */
    @Test
    public void cashStatisticsLoadMoreRestartsAfterARefreshOrBranch() {
        Activity menu = AppFlow.tapHome(AppFlow.loginToHome(), "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "现金对账");
        CashStatisticalActivity cash = AppFlow.awaitStarted(CashStatisticalActivity.class);
        android.widget.ExpandableListView list = cash.findViewById(R.id.jianhuosaomalist);
        AppFlow.await("the groups", () -> list.getExpandableListAdapter().getGroupCount() == 4);
        android.view.View refresh = cash.findViewById(R.id.refresh);
        // Pulling up from the last row is the load-more that asks for page 2.
        pullList(list, refresh, -1);
        AppFlow.await("page 2", () -> "2".equals(AppFlow.lastReceived("GetRPTotalStatistic").param("PageIndex")));
        AppFlow.settle();
        // A pull-down from the first row is a refresh, which restarts at page 1.
        pullList(list, refresh, 1);
        AppFlow.await("the refresh", () -> "1".equals(AppFlow.lastReceived("GetRPTotalStatistic").param("PageIndex")));
        AppFlow.settle();
        pullList(list, refresh, -1);
        // The test waits for any page other than 1 and then asserts 2, so a continued 3 after the
        // refresh would fail.
        AppFlow.await("the next page", () -> !"1".equals(AppFlow.lastReceived("GetRPTotalStatistic").param("PageIndex")));
        assertEquals("2", AppFlow.lastReceived("GetRPTotalStatistic").param("PageIndex"));
        AppFlow.click(cash, R.id.branchofficecheck);
        ((ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 1, 1); // 总店
        AppFlow.await("the branch", () -> "1".equals(AppFlow.lastReceived("GetRPTotalStatistic").param("CorpIDStr")));
        AppFlow.settle();
        pullList(list, refresh, -1);
        AppFlow.await("the branch's next page", () -> !"1".equals(AppFlow.lastReceived("GetRPTotalStatistic").param("PageIndex")));
        // Paging also restarts for the new branch, so its first load-more asks for page 2 again.
        assertEquals("2", AppFlow.lastReceived("GetRPTotalStatistic").param("PageIndex"));
        AppFlow.settle();
    }

    /** 资金统计 asks a page again when loading it failed (no more rows yet). */
    @Test
    public void proceedsLoadMoreAsksAFailedPageAgain() {
        Activity menu = AppFlow.tapHome(AppFlow.loginToHome(), "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "资金统计");
        FinanceProceedPaymentActivity finance = AppFlow.awaitStarted(FinanceProceedPaymentActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = finance.findViewById(R.id.recyclerView);
        AppFlow.await("the proceeds", () -> rows.getAdapter().getItemCount() == 2);
        android.view.View refresh = finance.findViewById(R.id.refresh_layout);
        // The first load-more asks for page 2.
        pull(refresh, -1);
        AppFlow.await("page 2", () -> "2".equals(AppFlow.lastReceived("GetARStatistic").param("PageIndex")));
        AppFlow.settle();
        pull(refresh, -1);
        // Three GetARStatistic requests have been made: the first load, page 2, and this second
        // load-more.
        AppFlow.await("the next load-more", () -> AppFlow.received("GetARStatistic").size() == 3);
        // The second load-more repeats page 2 instead of moving on to 3.
        assertEquals("2", AppFlow.lastReceived("GetARStatistic").param("PageIndex"));
        AppFlow.settle();
    }

    /** 资金统计 sums today's proceeds by payment method, largest first, with their total. */
    @Test
    public void proceedsAreSummedByPaymentMethod() {
        Activity menu = AppFlow.tapHome(AppFlow.loginToHome(), "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "资金统计");
        FinanceProceedPaymentActivity finance = AppFlow.awaitStarted(FinanceProceedPaymentActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = finance.findViewById(R.id.recyclerView);
        AppFlow.await("the proceeds", () -> rows.getAdapter().getItemCount() == 2);
        AppFlow.layout(rows);
        // The rows are ordered by amount, 470 before 180.
        assertEquals("[现金, 470, 微信, 180]", AppFlow.texts(rows).toString());
        // The footer total is 470 + 180 = 650.
        assertTrue(AppFlow.texts(finance.findViewById(R.id.bottom)).toString(), AppFlow.texts(finance.findViewById(R.id.bottom)).contains("650"));
    }

    /** 销售统计 sums the audited sales by branch with quantity, amount, cost, gain and rate, also without tax. */
    @Test
    public void saleStatisticsSumAuditedSalesByBranch() {
        Activity menu = AppFlow.tapHome(AppFlow.loginToHome(), "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "销售统计");
        StatisticsQueryActivity sale = AppFlow.awaitStarted(StatisticsQueryActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = sale.findViewById(R.id.recyclerView);
        AppFlow.await("the sales", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        AppFlow.layout(rows);
        // The list holds one row for each branch.
        assertTrue(AppFlow.texts(rows).toString(), AppFlow.texts(rows).containsAll(java.util.Arrays.asList("总店", "分店", "除税毛利率:33.33%")));
        assertTrue(AppFlow.texts(sale.findViewById(R.id.bottom)).toString(), AppFlow.texts(sale.findViewById(R.id.bottom)).contains("595"));
        // Status 2 is sent with the sales request.
        assertEquals("2", AppFlow.lastReceived("GetSellStatistic").param("Status"));
    }

    /** 毛利统计 shows income and spending by business type and the profit; title rows (一、二、三、) show no amount. */
    @Test
    public void gainAndLossTitleRowsShowNoAmount() {
        Activity menu = AppFlow.tapHome(AppFlow.loginToHome(), "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "毛利统计");
        FinanceProceedPaymentActivity result = AppFlow.awaitStarted(FinanceProceedPaymentActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = result.findViewById(R.id.recyclerView);
        // Eight adapter items produce the texts below. A title row adds only its title, while
        // other rows add a name and an amount.
        AppFlow.await("the result", () -> rows.getAdapter().getItemCount() == 8);
        AppFlow.layout(rows);
        // The profit is 530 + 120 - 300 - 50 = 300.
        assertEquals("[一、收入, 销售收款, 530, 维修收款, 120, 二、支出, 采购付款, 300, 费用支出, 50, 三、利润, 净利润, 300]", AppFlow.texts(rows).toString());
    }

    /** After 付款统计's filter regroups by another classify, a pull-down refresh keeps that classify. */
    @Test
    public void refreshKeepsTheFilteredClassify() {
        FinanceProceedPaymentActivity pay = paymentsByUnit();
        androidx.recyclerview.widget.RecyclerView rows = pay.findViewById(R.id.recyclerView);
        // The request count is taken before the refresh, so the wait below can detect a new
        // request.
        int asked = AppFlow.received("GetAPStatistic").size();
        pull(pay.findViewById(R.id.refresh_layout), 1);
        AppFlow.await("the refresh", () -> AppFlow.received("GetAPStatistic").size() > asked);
        // GroupType 4 is the 付款单位 grouping chosen through the filter.
        assertEquals("4", AppFlow.lastReceived("GetAPStatistic").param("GroupType"));
        AppFlow.settle();
        AppFlow.layout(rows);
        assertEquals("[远航配件厂, 350]", AppFlow.texts(rows).toString());
    }

    /** 付款统计's filter asks again by the chosen classify; a day without payments empties the list and its total. */
    @Test
    public void paymentFilterRegroupsAndEmptiesWithoutData() {
        FinanceProceedPaymentActivity pay = paymentsByUnit();
        androidx.recyclerview.widget.RecyclerView rows = pay.findViewById(R.id.recyclerView);
        AppFlow.layout(rows);
        assertEquals("[远航配件厂, 350]", AppFlow.texts(rows).toString());
        assertEquals("4", AppFlow.lastReceived("GetAPStatistic").param("GroupType"));
        AppFlow.click(pay, R.id.title_right);
        // Picking yesterday leads to a day without payments here.
        AppFlow.dialog().findViewById(R.id.appoint_date1_yesterday).performClick();
        AppFlow.dialog().findViewById(R.id.submit).performClick();
        AppFlow.await("no payments", () -> rows.getAdapter().getItemCount() == 0);
        // The footer drops the earlier 350 along with the rows.
        assertFalse(AppFlow.texts(pay.findViewById(R.id.bottom)).contains("350"));
    }

    /** Scrolls a list to its first (1) or last (-1) row and pulls its refresh layout there. */
    static void pullList(android.widget.ListView list, android.view.View refresh, int direction) {
        // The list is moved to its first row for a pull-down or its last row for a pull-up, the
        // edge where the refresh layout takes the gesture.
        list.setSelection(direction > 0 ? 0 : list.getCount() - 1);
        // Idling 100 ms lets the selection apply before the touches start.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        pull(refresh, direction);
    }

    /** A finger pulling a refresh layout's content down (1, refresh) or up (-1, load more) past its trigger, and the time its spinner takes. */
    static void pull(android.view.View refresh, int direction) {
        long now = android.os.SystemClock.uptimeMillis();
        // The gesture starts at the layout's centre.
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 20 ms apart, travel 60 px each, reaching 600 px from the start, downward
            // for 1 and upward for -1.
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 20, android.view.MotionEvent.ACTION_MOVE, x, y + direction * step * 60, 0));
        }
        // The finger lifts at 220 ms, 600 px from the start.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 220, android.view.MotionEvent.ACTION_UP, x, y + direction * 600, 0));
        // Idling 2500 ms lets the spinner and the request it triggers run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
    }

    /** 付款统计, regrouped by its filter's classify 付款单位. */
    private static FinanceProceedPaymentActivity paymentsByUnit() {
        Activity menu = AppFlow.tapHome(AppFlow.loginToHome(), "统计");
        AppFlow.clickText(menu.getWindow().getDecorView(), "付款统计");
        FinanceProceedPaymentActivity pay = AppFlow.awaitStarted(FinanceProceedPaymentActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = pay.findViewById(R.id.recyclerView);
        // The unfiltered payments show two rows before the filter is applied.
        AppFlow.await("the payments", () -> rows.getAdapter().getItemCount() == 2);
        AppFlow.click(pay, R.id.title_right);
        android.app.Dialog filter = AppFlow.dialog();
        // The select_content_more view inside the classify row opens its popup list.
        filter.findViewById(R.id.classify_name).findViewById(R.id.select_content_more).performClick();
        ((ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 4, 4); // 付款单位
        filter.findViewById(R.id.submit).performClick();
        // Grouped by unit, the payments collapse into a single row.
        AppFlow.await("the payments by unit", () -> rows.getAdapter().getItemCount() == 1);
        return pay;
    }
}
