package project.sirui.newsrapp.convenientinventory;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.convenientinventory.adapter.ConvenientInventoryListAdapter;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 6, job 6: quick stocktake (ConvenientInventoryListActivity, its dialogs, AddInventoryPartActivity). */
@RunWith(RobolectricTestRunner.class)
public class ConvenientInventoryTest {
    /** The screen opens on the first managed depot and lists that depot's stock. */
    @Test
    public void listsTheStockOfTheFirstDepot() {
        MainActivity main = AppFlow.loginToHome();
        Activity screen = AppFlow.tapHome(main, "随手盘");
        AppFlow.settle();
        assertEquals("总库", ((TextView) screen.findViewById(R.id.tv_depot)).getText().toString());
        assertEquals("总库", AppFlow.lastReceived("GetFastTakeStockPart").param("Depot"));
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        assertEquals(2, ((ConvenientInventoryListAdapter) rows.getAdapter()).getData().size());
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("W712/75", ((TextView) row.itemView.findViewById(R.id.tv_part_code)).getText().toString());
    }
}
