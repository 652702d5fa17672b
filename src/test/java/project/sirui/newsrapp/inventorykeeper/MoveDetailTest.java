/*
 * Drives moving a single part end to end under Robolectric. searchPart logs in, opens the 移仓 list
 * and picks the tv_1 entry of its add popup. It then types a part number into CheckActivity and
 * returns the PartsListActivity that the query starts. Each test reaches MoveDetailActivity by a
 * different route, types a quantity and a target bin, and confirms. It then checks the parameters
 * of the last SaveMoveStoreDetail request the server received, and that the move screen is
 * finishing.
 */
package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MoveDetailActivity;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.searchparts.PartsListActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;

/** Move one part found by the part search (advanced add of the move-order list). */
@RunWith(RobolectricTestRunner.class)
public class MoveDetailTest {
    /**
     * Each step that opens a screen is followed by awaitStarted and settle, so the activity
     * returned is the one started by the chaxun click, not the earlier CheckActivity.
     */
    static PartsListActivity searchPart(String partNo) {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "移仓");
        AppFlow.settle();
        AppFlow.click(list, R.id.cgzengjia);
        AppFlow.popup().getContentView().findViewById(R.id.tv_1).performClick();
        CheckActivity check = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.settle();
        AppFlow.type(check, R.id.cjbianmaneirong, partNo);
        AppFlow.click(check, R.id.chaxun);
        PartsListActivity parts = AppFlow.awaitStarted(PartsListActivity.class);
        AppFlow.settle();
        return parts;
    }

    /** From the part list: a tapped part is moved into a new order; the search finds the stock the move orders and stocktakes hold (W712/75 in 总库/A-01-01). */
    @Test
    public void partFromTheSearchIsMovedIntoANewOrder() {
        PartsListActivity parts = searchPart("W712/75");
        ListView rows = parts.findViewById(R.id.parts_list_view);
        // performItemClick with a null view and position 0 goes through the list's item-click
        // listener, which is the route that starts MoveDetailActivity here.
        rows.performItemClick(null, 0, 0);
        MoveDetailActivity detail = AppFlow.awaitStarted(MoveDetailActivity.class);
        AppFlow.settle();
        ((EditText) detail.findViewById(R.id.et_number)).setText("4");
        ((EditText) detail.findViewById(R.id.et_target_ware)).setText("C-05-02");
        AppFlow.click(detail, R.id.bt_confirm);
        AppFlow.settle();
        Call saved = AppFlow.lastReceived("SaveMoveStoreDetail");
        // Only the quantity 4 and the target bin were typed; the source bin A-01-01 and part 3001
        // come from the searched stock, and PurchaseID "0" is what a move into a new order sends.
        assertEquals("3001", saved.param("PartInno"));
        assertEquals("A-01-01", saved.param("SWare"));
        assertEquals("0", saved.param("PurchaseID"));
        assertEquals("4", saved.param("qty"));
        assertTrue(detail.isFinishing());
    }

    /** From the part detail (part number tapped in the list): its add button opens the same move screen. */
    @Test
    public void partDetailOpensTheMoveOfThePart() {
        PartsListActivity parts = searchPart("BP-001");
        ListView rows = parts.findViewById(R.id.parts_list_view);
        // This route taps the part-number text inside a freshly inflated row view rather than the
        // row itself, so the item-click route of the first test is not taken.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_part_no).performClick();
        PartsDetailActivity detail = AppFlow.awaitStarted(PartsDetailActivity.class);
        AppFlow.settle();
        AppFlow.click(detail, R.id.tv_add_order);
        MoveDetailActivity move = AppFlow.awaitStarted(MoveDetailActivity.class);
        AppFlow.settle();
        ((EditText) move.findViewById(R.id.et_number)).setText("2");
        ((EditText) move.findViewById(R.id.et_target_ware)).setText("C-05-02");
        AppFlow.click(move, R.id.bt_confirm);
        AppFlow.settle();
        // Only PartInno is checked here; for BP-001 it is 101, which shows the detail screen
        // passes its own part on to the move screen.
        assertEquals("101", AppFlow.lastReceived("SaveMoveStoreDetail").param("PartInno"));
        assertTrue(move.isFinishing());
    }
}
