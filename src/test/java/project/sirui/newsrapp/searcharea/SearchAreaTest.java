/*
 * Drives the second-sorting screen from the home grid: a search with an empty code is refused, a
 * bar-code search lists the part, and sorting three units into a check area sends the save request
 * and lowers that area's sortable count.
 */
package project.sirui.newsrapp.searcharea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;

/** Second sorting: search by bar code, sort a quantity into a check area. */
@RunWith(RobolectricTestRunner.class)
public class SearchAreaTest {
    @Test
    public void searchByBarCodeAndSortAQuantity() {
        SearchAreaActivity screen = AppFlow.tapHome(AppFlow.loginToHome(), "二次分拣");
        AppFlow.click(screen, R.id.bt_search);
        // The empty code field fails the two-character minimum, so the toast appears.
        assertEquals("条码/编码长度不能小于2位！", AppFlow.toast());

        AppFlow.type(screen, R.id.et_bar_code, "6901234567892");
        AppFlow.click(screen, R.id.bt_search);
        // Settling lets the search reply fill the list before its texts are read.
        AppFlow.settle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(AppFlow.texts(list).contains("机油滤清器"));

        View row = AppFlow.row(list, "验货区1");
        assertTrue(AppFlow.texts(row).contains("可分拣：5"));
        EditText quantity = row.findViewById(R.id.et_input_qty);
        quantity.requestFocus();
        quantity.setText("3");
        row.findViewById(R.id.iv_sub_add).performClick();
        AppFlow.settle();

        // The save request the server got last carries the typed quantity and the order's ID.
        Call save = AppFlow.lastReceived("SavePickingToCheckArea");
        assertEquals("3", save.param("Qty"));
        assertEquals("7001", save.param("PurchaseID"));
        assertEquals("分拣成功", AppFlow.toast());
        // The row is found again by its area name; 5 sortable minus the 3 sorted leaves 2.
        assertTrue(AppFlow.texts(AppFlow.row(list, "验货区1")).contains("可分拣：2"));
    }
}
