package project.sirui.newsrapp.statementaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

/** Issue 10, jobs 1-2: the reconciliation home (badge, unsettled and statements tabs) and the statement search. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {
    /** Job 1: the badge counts the open statements; the unsettled tab sums each unit's receivables and payables. */
    @Test
    public void homeShowsBadgeAndUnsettledUnits() {
        Activity home = AppFlow.tapHome(AppFlow.loginToHome(), "应收付");
        TextView badge = home.findViewById(R.id.corner_mark);
        AppFlow.await("the badge", () -> "2".equals(badge.getText().toString()));
        View unsettled = tab(home, -1, UnsettledFragment.class);
        assertEquals("-1", AppFlow.lastReceived("GetArrearsList").param("ReceMark"));
        View row = AppFlow.row(unsettled.findViewById(R.id.recycler_view), "顺达汽修");
        assertTrue(AppFlow.texts(row).toString(), AppFlow.texts(row).containsAll(java.util.Arrays.asList("应收:500", "应付:120", "欠款:380")));
        assertEquals("80", ((TextView) unsettled.findViewById(R.id.total_owe)).getText().toString());
    }

    /** Job 2: the statements tab lists the unfinished statements; the search screen's number reopens it with that statement. */
    @Test
    public void statementSearchReopensTheListWithItsCondition() {
        Activity home = AppFlow.tapHome(AppFlow.loginToHome(), "应收付");
        View orders = tab(home, 1, StatementOrderFragment.class);
        assertTrue(AppFlow.texts(orders).containsAll(java.util.Arrays.asList("DZ9201", "DZ9202")));
        assertFalse(AppFlow.texts(orders).contains("DZ9203"));
        orders.findViewById(R.id.search_normal).performClick();
        StatementSearchActivity search = AppFlow.awaitStarted(StatementSearchActivity.class);
        AppFlow.type(search, R.id.order_number_content, "9202");
        AppFlow.click(search, R.id.submit);
        Activity again = AppFlow.awaitStarted(StatementActivity.class);
        assertTrue(home.isFinishing());
        View list = tab(again, -1, StatementOrderFragment.class);
        AppFlow.await("the searched statement", () -> !AppFlow.texts(list).contains("DZ9201"));
        assertEquals("9202", AppFlow.lastReceived("GetStatementsList").param("PurchaseNo"));
        assertTrue(AppFlow.texts(list).contains("DZ9202"));
    }

    /** Selects the pager page (-1 = none) and returns the fragment's view once its list has rows. */
    static View tab(Activity screen, int index, Class<? extends Fragment> type) {
        if (index >= 0) {
            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(index);
        }
        View view = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                view = f.getView();
            }
        }
        View page = view;
        RecyclerView list = page.findViewById(R.id.recycler_view);
        AppFlow.await("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        AppFlow.layout(list);
        return page;
    }
}
