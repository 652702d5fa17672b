package project.sirui.newsrapp.searchparts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
