package project.sirui.newsrapp.searchparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.home.db.PartBeanUtils;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 8: the part search form and the stock query results. */
@RunWith(RobolectricTestRunner.class)
public class PartSearchTest {
    /** Job 1: home search bar -> search form -> by part number -> the stock result list, one row a part. */
    @Test
    public void homeSearchShowsTheMatchingParts() {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.type(form, R.id.cjbianmaneirong, "of-00");
        AppFlow.click(form, R.id.chaxun);
        PartsListCheckActivity list = AppFlow.awaitStarted(PartsListCheckActivity.class);
        assertEquals("of-00", AppFlow.lastReceived("GetSalePartList").params().getAsJsonObject("WherePart").get("partNo").getAsString());
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("OF-002", text(rows.getAdapter().getView(0, null, rows), R.id.tv_part_no));
    }

    /** Job 3: a result row's requirement entry shows the part's requirement totals and records a new one. */
    @Test
    public void requirementEntryShowsTotalsAndRecordsTheEntry() {
        PartsListCheckActivity list = search("OF-002");
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.button).performClick();
        AppFlow.await("the requirement dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().isShowing());
        Dialog dialog = AppFlow.dialog();
        assertEquals("4", text(dialog.findViewById(android.R.id.content), R.id.requirement_total_number));
        assertEquals("1", text(dialog.findViewById(android.R.id.content), R.id.requirement_frequency));
        ((EditText) dialog.findViewById(R.id.requirement_number)).setText("3");
        dialog.findViewById(R.id.confirm).performClick();
        AppFlow.await("the entry", () -> "需求录入成功".equals(AppFlow.toast()));
        assertEquals("102", AppFlow.lastReceived("AddRequire").param("PartInno"));
        assertEquals("3", AppFlow.lastReceived("AddRequire").param("ReqQty"));
    }

    /** Job 3: a row's exchange mark opens the exchange group: every part of that exchange code. */
    @Test
    public void exchangeMarkOpensTheExchangeGroup() {
        PartsListCheckActivity list = search("OF-002");
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_b_exchange).performClick();
        ExchangeGroupActivity group = AppFlow.awaitStarted(ExchangeGroupActivity.class);
        ListView parts = group.findViewById(R.id.list_view);
        AppFlow.await("the exchange group", () -> parts.getAdapter().getCount() == 2);
        assertEquals("HX01", AppFlow.lastReceived("GetSalePartList").params().getAsJsonObject("WherePart").get("Exta_Code").getAsString());
    }

    /** Job 2: the part-name picker over the synced dictionary finds a name by its initials, hands it to the form, keeps it as history. */
    @Test
    public void partNamePickerFillsTheFormAndKeepsHistory() {
        MainActivity main = AppFlow.loginToHome();
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 1)).create().startCommand(0, 1);
        AppFlow.await("the part names", () -> new PartBeanUtils().basedKeyLoading("LQQ", "DEMO").size() == 2);
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.click(form, R.id.cjnamechaxun);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        AppFlow.type(picker, R.id.cjname, "kqlqq");
        ListView found = picker.findViewById(R.id.list_view);
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("空气滤清器", text(form.getWindow().getDecorView(), R.id.cjnameneirong));
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        ListView history = again.findViewById(R.id.history_list_view);
        assertEquals("空气滤清器", history.getAdapter().getItem(0).toString());
    }

    /** Job 6: a result row's edit opens the part and stock info; a changed part name is saved. */
    @Test
    public void partInfoEditIsSaved() {
        PartsListCheckActivity list = search("BP-001");
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.alterbutton).performClick();
        Intent[] started = new Intent[1];
        AppFlow.await("the edit screen", () -> (started[0] = AppFlow.nextStarted()) != null);
        ActivityController<TabBaseActivity> screen = Robolectric.buildActivity(TabBaseActivity.class, started[0]).setup();
        AppFlow.settle();
        // the first GetPart may land before the pages exist here; back on the screen it is asked again
        screen.pause().resume();
        TabBaseActivity edit = screen.get();
        ViewPager pages = edit.findViewById(R.id.view_pager);
        RecyclerView form = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        AppFlow.await("the part's data", () -> {
            AppFlow.layout(form);
            return "刹车片".equals(((EditText) form.findViewById(R.id.part_name_value)).getText().toString());
        });
        EditText name = form.findViewById(R.id.part_name_value);
        name.setText("前刹车片");
        AppFlow.click(edit, R.id.print);
        AppFlow.await("the saved part", () -> "修改成功".equals(AppFlow.toast()));
        assertEquals("前刹车片", AppFlow.lastReceived("UpdatePartInfo").param("NameC"));
        assertEquals("BP-001", AppFlow.lastReceived("UpdatePartInfo").param("PartNoOld"));
    }

    /** Job 1 rules: an empty form is refused without a request; a search without match reports it and opens no list. */
    @Test
    public void emptyFormIsRefusedAndNoMatchIsReported() {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.click(form, R.id.chaxun);
        assertEquals("查询条件不能为空，至少输入一项", AppFlow.toast());
        assertTrue(AppFlow.received("GetSalePartList").isEmpty());
        AppFlow.type(form, R.id.cjbianmaneirong, "ZZ-999");
        AppFlow.click(form, R.id.chaxun);
        AppFlow.await("the answer", () -> "没有查询到数据".equals(AppFlow.toast()));
        AppFlow.settle();
        assertEquals(null, AppFlow.nextStarted());
    }

    static PartsListCheckActivity search(String partNo) {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.type(form, R.id.cjbianmaneirong, partNo);
        AppFlow.click(form, R.id.chaxun);
        return AppFlow.awaitStarted(PartsListCheckActivity.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
