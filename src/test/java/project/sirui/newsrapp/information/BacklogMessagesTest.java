/*
 * Seeds three business messages for user 1 in DEMO: an unread storage-in bill (BillType 24), a
 * read copy, and an unread outgoing bill (BillType 23). It then opens the message tab. Unread rows
 * and a new-sales-order entry must show, and the read one must not. Tapping the storage-in row
 * must start StorageInActivity with that message as its backlog extra. Tapping the outgoing row
 * must start PickingActivity.
 */
package project.sirui.newsrapp.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.picking.PickingActivity;
import project.sirui.newsrapp.inventorykeeper.storagein.StorageInActivity;
import project.sirui.newsrapp.messageinformation.bean.MessageBacklogBean;
import project.sirui.newsrapp.testsupport.AppFlow;

/** The backlog list (MessageFragment, GetBusinessMessage) behind the home screen's message tab, and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class BacklogMessagesTest {
    @Test
    public void messageTabListsTheUnreadBacklogOfTheUser() {
        MainActivity main = AppFlow.loginToHome();
        JsonObject message = new JsonObject();
        message.addProperty("ZTName", "DEMO");
        message.addProperty("UserID", "1");
        message.addProperty("IsRead", 0);
        message.addProperty("Title", "入库单 RK0042");
        message.addProperty("Contents", "入库单 RK0042 待验收");
        message.addProperty("Creator", "李四");
        message.addProperty("BillTypeName", "入库单");
        message.addProperty("BillType", 24);
        AppFlow.server().store().add("businessMessages", message);
        // deepCopy keeps ZTName, UserID and the bill fields, so the read copy differs only in
        // IsRead and Title and is left out for being read alone.
        JsonObject read = message.deepCopy();
        read.addProperty("IsRead", 1);
        read.addProperty("Title", "已读的单据");
        AppFlow.server().store().add("businessMessages", read);
        JsonObject out = message.deepCopy();
        out.addProperty("Title", "出库单 CK0007");
        out.addProperty("BillType", 23);
        AppFlow.server().store().add("businessMessages", out);

        AppFlow.click(main, R.id.main_tab_message);
        // Clicking the tab sends GetBusinessMessage; the list is read only after that call and a
        // settle.
        AppFlow.await("GetBusinessMessage", () -> !AppFlow.received("GetBusinessMessage").isEmpty());
        AppFlow.settle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // A fixed 1080 by 5000 layout gives every row a bound view, so texts can find rows that a
        // small screen would not show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> shown = AppFlow.texts(list);
        assertTrue(shown.toString(), shown.contains("入库单 RK0042") && shown.contains("入库单 RK0042 待验收"));
        assertTrue(shown.toString(), shown.contains("新销售订单"));
        assertFalse(shown.toString(), shown.contains("已读的单据"));

        AppFlow.clickText(list, "入库单 RK0042");
        // The row's Intent must carry the message as a MessageBacklogBean parcel whose title
        // survives the round trip.
        assertEquals("入库单 RK0042", ((MessageBacklogBean) AppFlow.awaitIntent(StorageInActivity.class.getName())
                .getParcelableExtra("backlog")).getTitle());
        AppFlow.clickText(list, "出库单 CK0007"); // A067 = 1 and right 434: the picking list
        // Only the Intent is awaited, by class name.
        AppFlow.awaitIntent(PickingActivity.class.getName());
    }
}
