package project.sirui.newsrapp.statistics;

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

/** Issue 10, job 6: the statistics menu and its current stock search. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /** Job 6: 库存查询 shows the stock sums of all branches; without right 99901 the tax and gain rows are hidden. */
    @Test
    public void currentStockHidesCostRowsWithoutTheRight() {
        Activity login = AppFlow.openLogin();
        com.google.gson.JsonObject user = AppFlow.server().store().first("erpUsers",
                u -> u.get("LoginID").getAsInt() == 1 && "DEMO".equals(u.get("ZTName").getAsString()));
        user.addProperty("MenuRightStr", user.get("MenuRightStr").getAsString().replace(",99901,", ","));
        AppFlow.login(login, AppFlow.PHONE, AppFlow.PASSWORD);
        project.sirui.newsrapp.home.MainActivity main = AppFlow.awaitStarted(project.sirui.newsrapp.home.MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity menu = AppFlow.tapHome(main, "统计");
        AppFlow.click(menu, R.id.currentstock);
        StockSearchActivity stock = AppFlow.awaitStarted(StockSearchActivity.class);
        ListView list = stock.findViewById(R.id.stocklist);
        AppFlow.await("the stock sums", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((project.sirui.newsrapp.statistics.bean.StockSearchBean) list.getAdapter().getItem(i)).getName());
        }
        assertTrue(shown.toString(), shown.contains("库存数量"));
        assertFalse(shown.contains("库存成本(含税)"));
        assertFalse(shown.contains("预销售毛利"));
        assertTrue(AppFlow.lastReceived("GetStockStatisticSum").param("CorpIDStr").contains("2"));
    }
}
