package project.sirui.newsrapp.inventorykeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.inventorykeeper.outputstorage.AddStorageOutActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Call;
import standin.server.InventoryPart;

/** An out bill is submitted, recalled, submitted again and audited as a partial shipment. */
@RunWith(RobolectricTestRunner.class)
public class StorageOutAuditTest {
    /** 3 of the sale's 5 go out; after the audit 处理 again makes a new bill (CK0002) of the 2 left. */
    @Test
    public void shippedBillIsSubmittedRecalledAndAudited() {
        MainActivity main = AppFlow.loginToHome();
        JsonObject sale = InventoryPart.data(AppFlow.server()).getAsJsonArray("waitOutBills").get(0).getAsJsonObject();
        // The sale's first part is set to 5 pieces, so 3 scans leave 2 still to ship.
        sale.getAsJsonArray("Parts").get(0).getAsJsonObject().addProperty("Qty", 5);
        Activity list = AppFlow.tapHome(main, "出库");
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.out_put_storage_listView);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deal).performClick();
        AddStorageOutActivity bill = AppFlow.awaitStarted(AddStorageOutActivity.class);
        AppFlow.settle();
        // The list is paused, as it would be behind the bill, before the PDA broadcasts are sent.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        for (int scan = 0; scan < 3; scan++) {
            AppFlow.pdaScan(bill, "6901234567816");
        }
        TextView submit = bill.findViewById(R.id.submit_text_view);
        // The same button toggles each time: submit (the text becomes 撤销), recall (提交), then
        // submit again (撤销). That makes two ConfirmEmerge calls and one ReturnEmerge call.
        for (String expected : new String[]{"撤销", "提交", "撤销"}) {
            AppFlow.click(bill, R.id.submit_text_view);
            AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
            AppFlow.settle();
            assertEquals(expected, submit.getText().toString());
        }
        assertEquals(2, AppFlow.received("ConfirmEmerge").size());
        assertEquals(1, AppFlow.received("ReturnEmerge").size());
        AppFlow.click(bill, R.id.check_text_view);
        AppFlow.settle();
        AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
        // The second confirmation accepts the partial shipment, because only 3 of the 5 went out.
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.settle();
        assertEquals("审核成功", AppFlow.toast());
        assertTrue(bill.isFinishing());
        assertEquals("XS0002", AppFlow.lastReceived("VerifyEmerge").param("PurchaseXSNo"));
        // Resuming the list reloads it, so the sale's row is there again with the 2 pieces left.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        AppFlow.settle();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deal).performClick();
        AddStorageOutActivity rest = AppFlow.awaitStarted(AddStorageOutActivity.class);
        AppFlow.settle();
        // Dealing the same sale again creates a new bill, CK0002, for the remainder.
        assertEquals("CK0002", ((TextView) rest.findViewById(R.id.PurchaseNo)).getText().toString());
        RecyclerView lines = rest.findViewById(R.id.list_view);
        AppFlow.layout(lines);
        // The texts are passed as the failure message, so a failing run shows what the rows
        // actually held.
        assertTrue(AppFlow.texts(lines).toString(), AppFlow.texts(lines).contains("应出：2"));
    }

    /** With right 40416: a line's shipped count is edited in its dialog, then the line and the bill are deleted. */
    @Test
    public void lineIsEditedThenLineAndBillAreDeleted() {
        MainActivity main = StorageInTest.loginWith("40416,");
        AddStorageOutActivity bill = StorageOutTest.openBill(main);
        RecyclerView lines = bill.findViewById(R.id.list_view);
        // A holder is created and bound by hand for position 0, so its views exist without the
        // RecyclerView being laid out.
        RecyclerView.ViewHolder line = lines.getAdapter().createViewHolder(lines, lines.getAdapter().getItemViewType(0));
        lines.getAdapter().bindViewHolder(line, 0);
        line.itemView.findViewById(R.id.click_item).performClick();
        Dialog edit = AppFlow.dialog();
        ((EditText) edit.findViewById(R.id.inspection_number)).setText("2");
        edit.findViewById(R.id.ok_text_view).performClick();
        AppFlow.settle();
        Call edited = AppFlow.lastReceived("EditEmergeSub");
        assertEquals("2", edited.param("Qty"));
        // An edit made in the dialog is sent with bBarCode 0.
        assertEquals("0", edited.param("bBarCode"));
        // The holder is bound again after the edit, so the delete button belongs to the refreshed
        // line.
        lines.getAdapter().bindViewHolder(line, 0);
        line.itemView.findViewById(R.id.btnDelete).performClick();
        AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
        AppFlow.settle();
        // 870101 is the PKID of the bill's line, the 刹车片 part named in the toast.
        assertEquals("870101", AppFlow.lastReceived("DeleteEmergeDetail").param("PKID"));
        assertEquals("成功删除了刹车片配件", AppFlow.toast());
        AppFlow.click(bill, R.id.delete_current_image_button);
        AppFlow.popup().getContentView().findViewById(R.id.ok_submit_order).performClick();
        AppFlow.settle();
        AppFlow.lastReceived("DeleteEmerge");
        assertTrue(bill.isFinishing());
    }

    /** A line's dialog counts the termination typed in it against what is due, and 0.1 out + 0.2 stopped of 0.3 finishes the line. */
    @Test
    public void lineDialogCountsItsTerminationAndFinishesOnExactFractions() {
        MainActivity main = StorageInTest.loginWith("40416,40412,");
        JsonObject sale = InventoryPart.data(AppFlow.server()).getAsJsonArray("waitOutBills").get(0).getAsJsonObject();
        // A fractional due quantity of 0.3 is set on the sale's first part.
        sale.getAsJsonArray("Parts").get(0).getAsJsonObject().addProperty("Qty", 0.3);
        AddStorageOutActivity bill = StorageOutTest.openBill(main);
        RecyclerView lines = bill.findViewById(R.id.list_view);
        RecyclerView.ViewHolder line = lines.getAdapter().createViewHolder(lines, lines.getAdapter().getItemViewType(0));
        lines.getAdapter().bindViewHolder(line, 0);
        line.itemView.findViewById(R.id.click_item).performClick();
        Dialog edit = AppFlow.dialog();
        ((EditText) edit.findViewById(R.id.inspection_number)).setText("0.1");
        ((TextView) edit.findViewById(R.id.termination_number)).setText("0.3");
        // Out 0.1 plus termination 0.3 makes 0.4, which is more than the 0.3 due, so the save is
        // refused with a toast and nothing is sent.
        edit.findViewById(R.id.ok_text_view).performClick();
        AppFlow.settle();
        assertEquals("出货数不能大于应出货数", AppFlow.toast());
        assertEquals(0, AppFlow.received("EditEmergeSub").size());
        ((TextView) edit.findViewById(R.id.termination_number)).setText("0.2");
        // Out 0.1 plus termination 0.2 must count as exactly 0.3. In double arithmetic 0.1 + 0.2
        // is 0.30000000000000004, so this save passes only if the sum is not judged over the due
        // quantity.
        edit.findViewById(R.id.ok_text_view).performClick();
        AppFlow.settle();
        assertEquals("0.2", AppFlow.lastReceived("EditEmergeSub").param("EndQty"));
        // With the whole 0.3 covered, the piece counter shows 0.
        assertEquals("0", ((TextView) bill.findViewById(R.id.how_many_piece)).getText().toString());
        AppFlow.click(bill, R.id.select_status_text_view);
        ((ListView) AppFlow.popup().getContentView().findViewById(R.id.lv_list)).performItemClick(null, 2, 2);
        AppFlow.settle();
        lines.getAdapter().bindViewHolder(line, 0);
        assertEquals(View.VISIBLE, line.itemView.findViewById(R.id.wanchengbiaoshi).getVisibility());
    }

    /** Another handler with right 40434 ships a whole line at once on a bill the server sends without an agent list. */
    @Test
    public void allOutByAnotherHandlerOnABillWithoutAgents() {
        MainActivity main = StorageInTest.loginWith("40416,40434,");
        AddStorageOutActivity bill = StorageOutTest.openBill(main);
        // The server's copy of the out bill is changed after the bill is open; the refresh below
        // reloads it with another operator and no sAgenters field.
        JsonObject out = InventoryPart.data(AppFlow.server()).getAsJsonArray("emergeBills").get(0).getAsJsonObject();
        out.addProperty("Operator", "李四");
        out.remove("sAgenters");
        AppFlow.click(bill, R.id.refresh_image_button);
        AppFlow.settle();
        RecyclerView lines = bill.findViewById(R.id.list_view);
        RecyclerView.ViewHolder line = lines.getAdapter().createViewHolder(lines, lines.getAdapter().getItemViewType(0));
        lines.getAdapter().bindViewHolder(line, 0);
        line.itemView.findViewById(R.id.overall_acceptance).performClick();
        AppFlow.settle();
        // 全出 sends IsEmergeAll true, and the toast confirms it, despite the missing agent list.
        assertEquals("true", AppFlow.lastReceived("EditEmergeSub").param("IsEmergeAll"));
        assertEquals("全出成功", AppFlow.toast());
    }

    /** 张三 is not an agent of a bill handled by 张三丰, so without right 40434 the scan is refused and does not start. */
    @Test
    public void scanOnABillOfAnAgentWhoseNameHoldsTheUsersNeedsTheRight() {
        // No rights are added, so right 40434 is absent.
        AddStorageOutActivity bill = StorageOutTest.openBill(AppFlow.loginToHome());
        JsonObject out = InventoryPart.data(AppFlow.server()).getAsJsonArray("emergeBills").get(0).getAsJsonObject();
        out.addProperty("Operator", "李四");
        // The agent name 张三丰 contains the logged-in user's name, 张三, but the user is not that
        // agent, so the right is still required.
        out.addProperty("sAgenters", "张三丰");
        AppFlow.click(bill, R.id.refresh_image_button);
        AppFlow.settle();
        AppFlow.click(bill, R.id.scan_text_view);
        AppFlow.settle();
        assertEquals(bill.getString(R.string.no_permission), AppFlow.toast());
        // The scan button stays visible, which shows that scanning did not start.
        assertEquals(View.VISIBLE, bill.findViewById(R.id.scan_text_view).getVisibility());
    }
}
