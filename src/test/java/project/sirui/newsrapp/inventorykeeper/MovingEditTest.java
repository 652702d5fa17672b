package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.MovingActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;

/** Issue 6 jobs 2 and 3: a part of a move order is moved to another bin. */
@RunWith(RobolectricTestRunner.class)
public class MovingEditTest {
    /** Job 2: a tapped line opens its dialog, the scanned bin becomes its target, save stores and shows it. */
    @Test
    public void scannedBinBecomesTheLinesTarget() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "移仓");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.layout).performClick();
        MovingActivity order = AppFlow.awaitStarted(MovingActivity.class);
        AppFlow.settle();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        RecyclerView lines = order.findViewById(R.id.moving_storehouse_listView);
        AppFlow.row(lines, "W712/75").findViewById(R.id.click_item).performClick();
        AppFlow.idle();
        Dialog dialog = AppFlow.dialog();
        order.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "C-05-02").putExtra("SCAN_STATE", "ok"));
        AppFlow.idle();
        assertEquals("C-05-02", ((EditText) dialog.findViewById(R.id.move_detail_target_goods_allocation_editText)).getText().toString());
        ((EditText) dialog.findViewById(R.id.move_detail_number_editText)).setText("3");
        dialog.findViewById(R.id.create_move_store_order).performClick();
        AppFlow.settle();
        Call saved = AppFlow.lastReceived("SaveMoveStoreDetail");
        assertEquals("930101", saved.param("PKID"));
        assertEquals("3", saved.param("Qty"));
        AppFlow.row(lines, "C-05-02");
    }
}
