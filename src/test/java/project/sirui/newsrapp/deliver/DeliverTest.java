/*
 * Exercises the delivery screen opened from the home grid's 发货 button: the waiting tab, the filter
 * screen, the registration form and the sent tab. Screens started for a result do not hand it back
 * on their own under Robolectric. Each test therefore peeks the started intent and passes the
 * result back with shadowOf(...).receiveResult. Assertions read both the UI and the server's
 * logisticsSends and logisticsBills rows, whose Status is 2 once sent and 3 once signed.
 * openWaiting, units, sentRow and openSent are shared helpers, and AppFlow.await polls until
 * asynchronous loads and saves land.
 */
package project.sirui.newsrapp.deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.deliver.fragment.WaitDeliverListFragment;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Delivery lists, the delivery filter, the delivery registration. */
@RunWith(RobolectricTestRunner.class)
public class DeliverTest {
    /** The waiting tab groups the bills by unit; the filter's bill number keeps one unit. */
    @Test
    public void waitingListIsFilteredByBillNumber() {
        View waiting = openWaiting();
        // The waiting list starts with two units, in adapter order.
        assertEquals("[顺达汽修, 平安汽车服务]", units(waiting).toString());
        FragmentActivity screen = (FragmentActivity) waiting.getContext();
        waiting.findViewById(R.id.iv_search_filter).performClick();
        // The request intent is peeked before the filter is driven, so receiveResult later matches
        // the request that started it.
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        DeliverFilterActivity filter = AppFlow.awaitStarted(DeliverFilterActivity.class);
        AppFlow.type(filter, R.id.et_code, "XS7002");
        AppFlow.click(filter, R.id.bt_confirm);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Reloading is asynchronous, so the test polls until only the unit with bill XS7002
        // remains.
        AppFlow.await("the filtered list", () -> units(waiting).toString().equals("[平安汽车服务]"));
        assertEquals("XS7002", AppFlow.lastReceived("GetWaitSendList").param("BillPurchaseNo"));
    }

    /** A checked unit is registered: saved with its waybill number, then sent (confirmed); it leaves the waiting list. */
    @Test
    public void registrationIsSavedAndSent() {
        View waiting = openWaiting();
        // Checking a unit's group checkbox selects its bills for the registration.
        AppFlow.row(waiting.findViewById(R.id.recycler_view), "顺达汽修").findViewById(R.id.cb_group_check).performClick();
        waiting.findViewById(R.id.bt_deliver_register).performClick();
        DeliverRegisterFormActivity form = AppFlow.awaitStarted(DeliverRegisterFormActivity.class);
        AppFlow.settle();
        AppFlow.type(form, R.id.et_transport_order_code, "YD123");
        AppFlow.type(form, R.id.et_deliver_number, "2");
        AppFlow.click(form, R.id.bt_save);
        AppFlow.await("the saved registration", () -> "保存成功！".equals(AppFlow.toast()));
        // The saved registration is the logisticsSends row whose BillPurchaseNoList is bill XS7001
        // of the checked unit.
        JsonObject send = AppFlow.server().store().first("logisticsSends", s -> "XS7001".equals(s.get("BillPurchaseNoList").getAsString()));
        assertEquals("YD123", send.get("PurchaseNo").getAsString());
        assertEquals("XS7001", send.get("BillPurchaseNoList").getAsString());
        AppFlow.click(form, R.id.bt_confirm);
        // shehequeren is the confirm button of the confirmation dialog.
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the sent registration", form::isFinishing);
        // The send request carries Status "1", and the stored row then holds Status 2.
        assertEquals("1", AppFlow.lastReceived("SaveWaitSendInfo").param("Status"));
        assertEquals(2, send.get("Status").getAsInt());
        // The sent registration is on the sent tab with its unit and total, dated today, and is signed there.
        View row = sentRow((Activity) waiting.getContext(), "FH0002");
        // The 2 pieces typed on the form show in the total text next to the unit name.
        assertTrue(AppFlow.texts(row).toString(), AppFlow.texts(row).containsAll(java.util.Arrays.asList("顺达汽修", "共2件、1单,总数量 3")));
        DeliverRegisterFormActivity sent = openSent(row);
        assertEquals("顺达汽修", ((android.widget.TextView) sent.findViewById(R.id.tv_vendor_name)).getText().toString());
        assertTrue(((android.widget.TextView) sent.findViewById(R.id.tv_date)).getText().toString().startsWith(java.time.LocalDate.now().toString()));
        AppFlow.click(sent, R.id.bt_sign);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the signed registration", sent::isFinishing);
        assertEquals(3, send.get("Status").getAsInt());
    }

    /** The sent tab lists the registrations; a sent one opens in the form and is signed by the user. */
    @Test
    public void sentRegistrationIsSigned() {
        // FH0001 is a registration already in the store, opened from the sent tab.
        DeliverRegisterFormActivity form = openSent(sentRow(AppFlow.tapHome(AppFlow.loginToHome(), "发货"), "FH0001"));
        // An existing registration is shown with today's date at 09:00:00.
        assertEquals(java.time.LocalDate.now() + " 09:00:00", ((android.widget.TextView) form.findViewById(R.id.tv_date)).getText().toString());
        AppFlow.click(form, R.id.bt_sign);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the signed registration", form::isFinishing);
        assertEquals("签收成功！", AppFlow.toast());
        // FreightID 1 is the row behind FH0001; signing sets Status 3 and Giter to the logged-in
        // user.
        JsonObject send = AppFlow.server().store().first("logisticsSends", s -> s.get("FreightID").getAsInt() == 1);
        assertEquals(3, send.get("Status").getAsInt());
        assertEquals("张三", send.get("Giter").getAsString());
    }

    /** A photo taken for a new registration is uploaded when it is saved; then the photo and the registration are deleted. */
    @Test
    public void photoIsUploadedOnSaveThenDeletedWithTheRegistration() throws Exception {
        View waiting = openWaiting();
        AppFlow.row(waiting.findViewById(R.id.recycler_view), "顺达汽修").findViewById(R.id.cb_group_check).performClick();
        waiting.findViewById(R.id.bt_deliver_register).performClick();
        DeliverRegisterFormActivity form = AppFlow.awaitStarted(DeliverRegisterFormActivity.class);
        AppFlow.settle();
        RecyclerView images = form.findViewById(R.id.recycler_view_image);
        AppFlow.layout(images);
        // The first image cell is the add-photo cell; clicking it opens the choice dialog.
        images.getChildAt(0).findViewById(R.id.iv_image).performClick();
        AppFlow.idle();
        // The camera permission is granted before 拍照 is chosen, so the form goes on to start the
        // camera.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AppFlow.clickText(AppFlow.dialog().getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(form).peekNextStartedActivityForResult().intent;
        // The camera must write to EXTRA_OUTPUT, so the test writes a 40 by 30 PNG under that name
        // in the app's file folder itself.
        android.net.Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = new java.io.FileOutputStream(new java.io.File(project.sirui.newsrapp.information.utils.Utils.getFileDir(), photo.getLastPathSegment()))) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The data intent is null because the photo is already in the output file; the form then
        // starts the image editor.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        Intent edit = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity editor = AppFlow.awaitStarted(com.zero_code.libEdImage.ui.EditImageActivity.class);
        AppFlow.clickText(editor.getWindow().getDecorView(), "完成");
        shadowOf(form).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        AppFlow.type(form, R.id.et_transport_order_code, "YD124");
        AppFlow.type(form, R.id.et_deliver_number, "1");
        AppFlow.click(form, R.id.bt_save);
        // FreightID 2 is the new registration, so the test waits for that row to exist before
        // reading it.
        AppFlow.await("the saved registration", () -> AppFlow.server().store().first("logisticsSends", s -> s.get("FreightID").getAsInt() == 2) != null);
        JsonObject send = AppFlow.server().store().first("logisticsSends", s -> s.get("FreightID").getAsInt() == 2);
        // The photo is uploaded after the save, so the test waits until ImageUrl holds one entry.
        AppFlow.await("the uploaded photo", () -> send.getAsJsonArray("ImageUrl").size() == 1);
        AppFlow.await("the uploaded photo shown", () -> ((project.sirui.newsrapp.deliver.adapter.DeliverRegisterFormImageAdapter) images.getAdapter())
                .getRealImageData().toString().contains("Image/Freight/2/"));
        // the photo uploaded comes back from where the form shows it
        String url = ((project.sirui.newsrapp.deliver.adapter.DeliverRegisterFormImageAdapter) images.getAdapter()).getRealImageData().get(0);
        // Downloads the file from the URL the form shows. Both byte arrays are read as ISO-8859-1,
        // which maps each byte to one character, so containment checks the uploaded body byte for
        // byte.
        byte[] kept = new java.net.URL(url).openStream().readAllBytes();
        assertTrue(url, kept.length > 0 && new String(AppFlow.lastReceived("BatchUploadImage").bytes, java.nio.charset.StandardCharsets.ISO_8859_1)
                .contains(new String(kept, java.nio.charset.StandardCharsets.ISO_8859_1)));
        AppFlow.await("the photo's row", () -> {
            AppFlow.layout(images);
            return images.getChildCount() > 0;
        });
        // Deleting the photo sends DeleteImage with its stored path and empties the registration's
        // ImageUrl.
        images.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        AppFlow.await("the deleted photo", () -> send.getAsJsonArray("ImageUrl").size() == 0);
        assertTrue(AppFlow.lastReceived("DeleteImage").param("PartImageUrl").startsWith("Image/Freight/2/"));
        AppFlow.click(form, R.id.bt_delete);
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        AppFlow.await("the deleted registration", form::isFinishing);
        // Deleting the registration sets bill XS7001's FreightID back to 0.
        assertEquals(0, AppFlow.server().store().first("logisticsBills", b -> "XS7001".equals(b.get("BillPurchaseNo").getAsString()))
                .get("FreightID").getAsInt());
    }

    /**
     * Clicks a sent row and returns the registration form it starts, once its load has settled.
     */
    static DeliverRegisterFormActivity openSent(View row) {
        row.performClick();
        DeliverRegisterFormActivity form = AppFlow.awaitStarted(DeliverRegisterFormActivity.class);
        AppFlow.settle();
        return form;
    }

    /** The row of a registration on the sent tab (发货单). */
    static View sentRow(Activity screen, String freightNo) {
        // Switches to the sent tab by clicking its text. The page is the view of the last
        // DeliverOrderListFragment found, and stays null if there is none.
        AppFlow.clickText(screen.getWindow().getDecorView(), "发货单");
        View page = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof project.sirui.newsrapp.deliver.fragment.DeliverOrderListFragment) {
                page = f.getView();
            }
        }
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The sent list loads asynchronously, so each poll lays it out again before searching for
        // the freight number.
        AppFlow.await("the sent registration " + freightNo, () -> {
            AppFlow.layout(list);
            return AppFlow.findText(list, freightNo) != null;
        });
        return AppFlow.row(list, freightNo);
    }

    /**
     * Unit names in the waiting adapter's data order, taken from the data rather than from drawn
     * rows.
     */
    static java.util.List<String> units(View waiting) {
        java.util.List<String> names = new java.util.ArrayList<>();
        RecyclerView list = waiting.findViewById(R.id.recycler_view);
        for (project.sirui.newsrapp.deliver.bean.WaitSend w : ((project.sirui.newsrapp.deliver.adapter.WaitDeliverListAdapter) list.getAdapter()).getData()) {
            names.add(w.getVendorName());
        }
        return names;
    }

    /**
     * Logs in, opens 发货 and returns the waiting tab's view once its list has at least one row and
     * has been laid out.
     */
    static View openWaiting() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "发货");
        View view = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitDeliverListFragment) {
                view = f.getView();
            }
        }
        View waiting = view;
        RecyclerView list = waiting.findViewById(R.id.recycler_view);
        AppFlow.await("the waiting bills", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        AppFlow.layout(list);
        return waiting;
    }
}
