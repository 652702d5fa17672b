package project.sirui.newsrapp.convenientinventory;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.convenientinventory.adapter.ConvenientInventoryListAdapter;
import project.sirui.newsrapp.convenientinventory.dfragment.EditInventoryDFragment;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;
import standin.server.InventoryPart;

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

    /** A part counted in the edit dialog opens the user's quick stocktake on the server and the list shows it. */
    @Test
    public void countedPartOpensTheQuickStocktake() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "随手盘");
        AppFlow.settle();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ll_item).performClick();
        AppFlow.settle();
        EditInventoryDFragment dialog = (EditInventoryDFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        ((TextView) dialog.getDialog().findViewById(R.id.et_real_qty)).setText("8");
        dialog.getDialog().findViewById(R.id.bt_confirm).performClick();
        AppFlow.settle();
        Call saved = AppFlow.lastReceived("AddStocks");
        assertEquals("true", saved.param("IsFastTake"));
        assertEquals("3001", saved.param("PartInno"));
        assertEquals("8", saved.param("PDQty"));
        JsonObject opened = InventoryPart.data(AppFlow.server()).getAsJsonArray("fastTakeStocks").get(0).getAsJsonObject();
        assertEquals(opened.get("PurchaseNo").getAsString(), ((TextView) screen.findViewById(R.id.tv_purchase_no)).getText().toString());
    }
}
