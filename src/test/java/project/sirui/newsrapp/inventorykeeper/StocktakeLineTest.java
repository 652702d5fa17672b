package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.EditInventoryActivity;
import project.sirui.newsrapp.inventorykeeper.inventory.adapter.EditInventoryAdapter;
import project.sirui.newsrapp.testsupport.AppFlow;

/** One stocktake line edited (EditInventoryActivity) and its purchase price adjusted (AdjustIprcDFragment). */
@RunWith(RobolectricTestRunner.class)
public class StocktakeLineTest {
    /**
     * Changes the line's price from 48 to 52 and then saves a count of 6 for its first counter.
     */
    @Test
    public void stocktakeLinePriceIsAdjustedAndItsCountEdited() {
        // Logs in with the right codes 41218 and 99901 through StorageInTest's helper; the second
        // test uses the default login.
        MainActivity main = StorageInTest.loginWith("41218,99901,");
        Activity list = AppFlow.tapHome(main, "盘点");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        RecyclerView lines = stocktake.findViewById(R.id.recycler_view);
        AppFlow.row(lines, "0986AF0051").findViewById(R.id.tv_adjust_iprc).performClick();
        AppFlow.idle();
        // The price editor is a fragment, so after idle it is taken as the last fragment the
        // manager holds rather than looked up as a popup or dialog.
        List<Fragment> shown = stocktake.getSupportFragmentManager().getFragments();
        View adjust = shown.get(shown.size() - 1).requireView();
        // The field opens filled with the line's current price, 48.
        assertEquals("48", ((TextView) adjust.findViewById(R.id.et_pd_iprc)).getText().toString());
        ((TextView) adjust.findViewById(R.id.et_pd_iprc)).setText("52");
        adjust.findViewById(R.id.bt_confirm).performClick();
        AppFlow.settle();
        // SubPKID 920101 identifies the line; the refreshed row must show 52 somewhere in its
        // texts, and the message lists those texts if it does not.
        assertEquals("920101", AppFlow.lastReceived("UpdateStocksIprc").param("SubPKID"));
        View line = AppFlow.row(lines, "0986AF0051");
        assertTrue(AppFlow.texts(line).toString(), AppFlow.texts(line).toString().contains("52"));
        line.findViewById(R.id.ll_sub_item).performClick();
        EditInventoryActivity edit = AppFlow.awaitStarted(EditInventoryActivity.class);
        AppFlow.settle();
        RecyclerView counts = edit.findViewById(R.id.recycler_view);
        // A RecyclerView has no child views until it is laid out, so the layout call must come
        // before getChildAt(0).
        AppFlow.layout(counts);
        View count = counts.getChildAt(0);
        assertEquals("张三", ((TextView) count.findViewById(R.id.tv_agenter)).getText().toString());
        EditText qty = count.findViewById(R.id.et_pd_qty);
        // The count field takes focus before its text is set, as it would when a user types into
        // it.
        qty.requestFocus();
        qty.setText("6");
        count.findViewById(R.id.bt_save).performClick();
        AppFlow.settle();
        assertEquals("6", AppFlow.lastReceived("EditStocksAgent").param("PDQty"));
        assertEquals("9201011", AppFlow.lastReceived("EditStocksAgent").param("AgentPKID"));
        assertEquals("成功", AppFlow.toast());
        // The adapter's first item holds PDQty 6 afterwards, so the save updates the local data as
        // well as the server.
        assertEquals("6", ((EditInventoryAdapter) counts.getAdapter()).getData().get(0).getPDQty());
    }

    /** A person's count of a line is deleted, then the whole line from the "more" menu: the part shows as not counted. */
    @Test
    public void stocktakeCountAndLineAreDeleted() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "盘点");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        RecyclerView lines = stocktake.findViewById(R.id.recycler_view);
        AppFlow.row(lines, "0986AF0051").findViewById(R.id.ll_sub_item).performClick();
        EditInventoryActivity edit = AppFlow.awaitStarted(EditInventoryActivity.class);
        AppFlow.settle();
        RecyclerView counts = edit.findViewById(R.id.recycler_view);
        AppFlow.layout(counts);
        // bt_delete on the count asks for confirmation in a dialog whose shehequeren button
        // confirms it.
        counts.getChildAt(0).findViewById(R.id.bt_delete).performClick();
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("9201011", AppFlow.lastReceived("DeleteStocksAgent").param("AgentPKID"));
        assertEquals("删除成功", AppFlow.toast());
        AppFlow.click(edit, R.id.iv_more);
        // The more menu is a popup holding a RecyclerView; its 删除 row is found and clicked by
        // text.
        AppFlow.clickText(AppFlow.row(AppFlow.popup().getContentView().findViewById(R.id.recycler_view), "删除"), "删除");
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("line deleted", edit::isFinishing);
        assertEquals("920101", AppFlow.lastReceived("DeleteStocksDetail").param("SubPKID"));
        AppFlow.settle();
        assertTrue(AppFlow.texts(AppFlow.row(lines, "0986AF0051")).contains("自盘：--")); // the bin's stock, not counted any more
    }
}
