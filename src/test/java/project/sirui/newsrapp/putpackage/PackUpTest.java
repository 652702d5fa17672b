/*
 * Robolectric tests that drive the pack-up screens from login through the home tile "装箱打包", using
 * AppFlow helpers to tap, type, wait and read views. They check the screens' text, the requests
 * the app sent (AppFlow.received and lastReceived) and the "logisticsPacks" records in the server
 * store. Some tests change store records before the screens load, or between opening a pack and
 * opening a box, so that the next load sees the change. The static helpers at the end find a tab's
 * fragment view by class and open either the waiting-bills tab or the first listed pack order.
 */
package project.sirui.newsrapp.putpackage;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.putpackage.fragment.WaitPutPackageFragment;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Pack-up lists, the filter, packing one pack order. */
@RunWith(RobolectricTestRunner.class)
public class PackUpTest {
    /** The waiting tab lists the open bills; the filter's bill number narrows the list. */
    @Test
    public void waitingListIsFilteredByBillNumber() {
        // openWaiting returns the waiting tab's view only after its list adapter has rows, so the
        // text checks below see the loaded bills.
        View waiting = openWaiting(AppFlow.tapHome(AppFlow.loginToHome(), "装箱打包"));
        assertTrue(AppFlow.texts(waiting).containsAll(java.util.Arrays.asList("XS7001", "XS7002")));
        // The expected value is today's date followed by 09:00:00, so the check passes on any day
        // the test runs; LocalDate's toString gives the yyyy-MM-dd form.
        assertEquals(java.time.LocalDate.now() + " 09:00:00", ((android.widget.TextView) AppFlow.row(waiting.findViewById(R.id.recycler_view), "XS7001")
                .findViewById(R.id.tv_date)).getText().toString());
        // The fragment's view context is its hosting activity, and shadowOf needs that activity to
        // read and feed activity results.
        FragmentActivity screen = (FragmentActivity) waiting.getContext();
        waiting.findViewById(R.id.iv_search_filter).performClick();
        // Peeking leaves the started intent in place; it is kept so that receiveResult below can
        // answer that exact request.
        Intent asked = shadowOf(screen).peekNextStartedActivityForResult().intent;
        PackFilterActivity filter = AppFlow.awaitStarted(PackFilterActivity.class);
        AppFlow.type(filter, R.id.et_purchase_code, "7002");
        AppFlow.click(filter, R.id.bt_confirm);
        // The filter's result intent goes back to the list screen as an OK result, which is what
        // starts the filtered reload.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The emptiness check runs first, so lastReceived is only read once some GetPackUpList
        // request has been recorded.
        AppFlow.await("the filtered list", () -> !AppFlow.received("GetPackUpList").isEmpty()
                && "7002".equals(AppFlow.lastReceived("GetPackUpList").param("PurchaseNo")));
        AppFlow.settle();
        // The rows are laid out again so the recycler binds the reloaded data before its text is
        // read.
        AppFlow.layout(waiting.findViewById(R.id.recycler_view));
        assertFalse(AppFlow.texts(waiting).contains("XS7001"));
        assertEquals("7002", AppFlow.lastReceived("GetPackUpList").param("PurchaseNo"));
        AppFlow.layout(waiting.findViewById(R.id.recycler_view));
        assertTrue(AppFlow.texts(waiting).contains("XS7002"));
    }

    /** Bills packed together must share the unit: a second bill of another unit is refused and stays unchecked. */
    @Test
    public void billsOfAnotherUnitCannotBePackedTogether() {
        View waiting = openWaiting(AppFlow.tapHome(AppFlow.loginToHome(), "装箱打包"));
        RecyclerView list = waiting.findViewById(R.id.recycler_view);
        // XS7001 is checked first, so the refusal applies to the second bill rather than the
        // first.
        AppFlow.row(list, "XS7001").findViewById(R.id.cb_check).performClick();
        AppFlow.layout(list);
        AppFlow.row(list, "XS7002").findViewById(R.id.cb_check).performClick();
        // Idling lets the toast that the second click posts appear before it is read.
        AppFlow.idle();
        assertEquals("请选择相同单位的数据！", AppFlow.toast());
        AppFlow.layout(list);
        // After the relayout, the second box reads unchecked, so the refusal also undoes the
        // click's own toggle, while the first choice stays.
        assertFalse(((android.widget.CheckBox) AppFlow.row(list, "XS7002").findViewById(R.id.cb_check)).isChecked());
        assertTrue(((android.widget.CheckBox) AppFlow.row(list, "XS7001").findViewById(R.id.cb_check)).isChecked());
    }

    /** A waiting bill opens a new pack; two scanned parts go into a box; complete asks the package count and ends it. */
    @Test
    public void packingPutsScannedPartsIntoABoxAndCompletes() {
        View waiting = openWaiting(AppFlow.tapHome(AppFlow.loginToHome(), "装箱打包"));
        // A tap on the row itself, not its checkbox, opens the packing screen for that bill.
        AppFlow.row(waiting.findViewById(R.id.recycler_view), "XS7001").performClick();
        PackingActivity packing = AppFlow.awaitStarted(PackingActivity.class);
        AppFlow.settle();
        AppFlow.click(packing, R.id.bt_scan_box);
        android.app.Dialog scanner = AppFlow.dialog();
        ((android.widget.EditText) scanner.findViewById(R.id.et_search)).setText("6901234567892");
        ((android.widget.EditText) scanner.findViewById(R.id.et_number)).setText("2");
        // The scanner dialog is given a bar code and a count of 2, and the saved part's
        // OverPackUpQty is expected to be exactly that count, with a delta of 0.
        scanner.findViewById(R.id.bt_confirm).performClick();
        AppFlow.await("the saved box", () -> "成功！".equals(AppFlow.toast()));
        assertEquals(2.0, AppFlow.lastReceived("SavePackUpInfo").params().getAsJsonArray("PackUpPartList")
                .get(0).getAsJsonObject().get("OverPackUpQty").getAsDouble(), 0);
        AppFlow.settle();
        AppFlow.click(packing, R.id.bt_complete);
        // AppFlow.dialog() is compared with the scanner so the wait does not end on the dialog
        // that was already open.
        AppFlow.await("the complete dialog", () -> AppFlow.dialog() != scanner && AppFlow.dialog().isShowing());
        android.app.Dialog complete = AppFlow.dialog();
        ((android.widget.EditText) complete.findViewById(R.id.et_number)).setText("1");
        complete.findViewById(R.id.bt_complete).performClick();
        // The wait ends once the packing screen finishes itself after the complete dialog is
        // confirmed.
        AppFlow.await("the finished pack", packing::isFinishing);
        assertEquals("1", AppFlow.lastReceived("OverPackUp").param("PackageCount"));
        // The finished pack carries the number DB0002, while the pack already in the store is
        // DB0001, as the pack-orders test shows.
        assertEquals("DB0002", AppFlow.lastReceived("OverPackUp").param("PurchaseNo"));
    }

    /** 选择箱号 opens the goods still to pack; all of them checked go into a new box, which ends the bills' waiting parts. */
    @Test
    public void addGoodsPutsAllWaitingPartsIntoANewBox() {
        View waiting = openWaiting(AppFlow.tapHome(AppFlow.loginToHome(), "装箱打包"));
        AppFlow.row(waiting.findViewById(R.id.recycler_view), "XS7001").performClick();
        PackingActivity packing = AppFlow.awaitStarted(PackingActivity.class);
        AppFlow.settle();
        AppFlow.click(packing, R.id.bt_put_box);
        AddPutBoxGoodsActivity goods = AppFlow.awaitStarted(AddPutBoxGoodsActivity.class);
        RecyclerView list = goods.findViewById(R.id.recycler_view);
        // The wait needs both a set adapter and exactly two rows, the parts the bill still has to
        // pack.
        AppFlow.await("the goods to pack", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        AppFlow.layout(list);
        AppFlow.click(goods, R.id.cb_check_all);
        // The timestamps use fixed-width fields from year down to second, so comparing the strings
        // orders them in time; for example, "09:59:59" sorts before "10:00:00".
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String before = time.format(new java.util.Date());
        AppFlow.click(goods, R.id.bt_confirm);
        AppFlow.await("the saved box", () -> "成功！".equals(AppFlow.toast()));
        // The record is picked by PurchaseID 2, and its BillPurchaseNo ties it to the bill XS7001
        // that was packed.
        com.google.gson.JsonObject pack = AppFlow.server().store().first("logisticsPacks", p -> p.get("PurchaseID").getAsInt() == 2);
        assertEquals("XS7001", pack.get("BillPurchaseNo").getAsString());
        assertEquals(2, pack.getAsJsonArray("Boxes").get(0).getAsJsonObject().getAsJsonArray("Parts").size());
        // The new pack is listed on the pack orders tab with the time it was packed and the receiver's phone.
        Activity screen = (Activity) waiting.getContext();
        AppFlow.clickText(screen.getWindow().getDecorView(), "打包单");
        RecyclerView orders = page(screen, project.sirui.newsrapp.putpackage.fragment.PackageOrderFragment.class).findViewById(R.id.recycler_view);
        // Each poll lays out the list before searching it, because the reloaded rows appear only
        // after binding.
        AppFlow.await("the new pack order", () -> {
            AppFlow.layout(orders);
            return AppFlow.findText(orders, "顺达汽修") != null;
        });
        String packed = ((android.widget.TextView) AppFlow.row(orders, "顺达汽修").findViewById(R.id.tv_date)).getText().toString();
        // The pack time must fall between the moment before confirm and now; the assertion message
        // is the shown time, so a failure prints it.
        assertTrue(packed, packed.compareTo(before) >= 0 && packed.compareTo(time.format(new java.util.Date())) <= 0);
        assertTrue(AppFlow.texts(AppFlow.row(orders, "顺达汽修")).contains("收货电话：13900000001"));
        AppFlow.settle(); // the lists' reloads end here, not in the next test's start
    }

    /** The pack-orders tab lists the open packs; a pack order opens with its number and its box. */
    @Test
    public void packOrdersTabOpensAPack() {
        PackingActivity packing = openPackOrder();
        // The pack-orders tab asked for its list with Status "1".
        assertEquals("1", AppFlow.lastReceived("GetPackUpInfoList").param("Status"));
        assertEquals("DB0001", ((android.widget.TextView) packing.findViewById(R.id.tv_order_code)).getText().toString());
        assertEquals(java.time.LocalDate.now() + " 09:00:00", ((android.widget.TextView) packing.findViewById(R.id.tv_date)).getText().toString());
        // The box row is found by its number DB0001-1, and its texts include the box name "(1号箱)".
        assertTrue(AppFlow.texts(AppFlow.row(packedBoxes(packing), "DB0001-1")).contains("(1号箱)"));
    }

    /** A packed box opens in the box screen (GetOverPackUpList); a quantity above what the bills hold is cut back, then saved into the box. */
    @Test
    public void boxQuantityIsChangedAndSaved() {
        PackingActivity packing = openPackOrder();
        // The click goes to the row's ll_group view, which opens the box screen for that box.
        AppFlow.row(packedBoxes(packing), "DB0001-1").findViewById(R.id.ll_group).performClick();
        PutBoxActivity box = AppFlow.awaitStarted(PutBoxActivity.class);
        RecyclerView list = box.findViewById(R.id.recycler_view);
        AppFlow.await("the box's parts", () -> list.getAdapter().getItemCount() == 1);
        AppFlow.layout(list);
        android.widget.EditText qty = AppFlow.row(list, "W712/75").findViewById(R.id.et_input_qty);
        // The field takes focus before its text changes, as it would while a user types.
        qty.requestFocus();
        qty.setText("5");
        AppFlow.idle();
        assertEquals("装箱数不能大于待装箱数量！", AppFlow.toast());
        // The value 5 is put back to 2, the quantity the bills still hold for this part.
        assertEquals("2", qty.getText().toString());
        AppFlow.click(box, R.id.bt_complete);
        AppFlow.await("the saved box", () -> "成功！".equals(AppFlow.toast()));
        // iFromPKID "101" identifies the box that was opened and saved.
        assertEquals("101", AppFlow.lastReceived("SavePackUpInfo").param("iFromPKID"));
        com.google.gson.JsonObject pack = AppFlow.server().store().first("logisticsPacks", p -> p.get("PurchaseID").getAsInt() == 1);
        assertEquals(2, pack.getAsJsonArray("Boxes").get(0).getAsJsonObject().getAsJsonArray("Parts").get(0).getAsJsonObject()
                .get("OverPackUpQty").getAsInt());
    }

    /** A part the box screen's search hides is scanned into the box: the scan adds to its boxed quantity. */
    @Test
    public void scannedPartHiddenBySearchAddsToTheBox() {
        PackingActivity packing = openPackOrder();
        // The test keeps a reference to the store's part object and reads it again after the scan,
        // so the scan's update has to land in this same object.
        com.google.gson.JsonObject boxed = AppFlow.server().store().first("logisticsPacks", p -> p.get("PurchaseID").getAsInt() == 1)
                .getAsJsonArray("Boxes").get(0).getAsJsonObject().getAsJsonArray("Parts").get(0).getAsJsonObject();
        boxed.addProperty("sWareProperty", "正常"); // the property of the stock the bar code finds
        AppFlow.row(packedBoxes(packing), "DB0001-1").findViewById(R.id.ll_group).performClick();
        PutBoxActivity box = AppFlow.awaitStarted(PutBoxActivity.class);
        RecyclerView list = box.findViewById(R.id.recycler_view);
        AppFlow.await("the box's parts", () -> list.getAdapter().getItemCount() == 1);
        // The search text matches no part in the box, so the list shows no rows before the scan.
        AppFlow.type(box, R.id.et_search, "刹车片");
        assertEquals(0, list.getAdapter().getItemCount());
        AppFlow.click(box, R.id.bt_scanner);
        android.app.Dialog scanner = AppFlow.dialog();
        ((android.widget.EditText) scanner.findViewById(R.id.et_search)).setText("6901234567892");
        ((android.widget.EditText) scanner.findViewById(R.id.et_number)).setText("1");
        scanner.findViewById(R.id.bt_confirm).performClick();
        AppFlow.await("the saved box", () -> "成功！".equals(AppFlow.toast()));
        // Scanning a count of 1 brings this part's boxed quantity to 2.
        assertEquals(2, boxed.get("OverPackUpQty").getAsInt());
        AppFlow.settle();
    }

    /** The search narrows the packed boxes to the second one; tapping it opens that box, not the first. */
    @Test
    public void boxFoundBySearchOpens() {
        MainActivity main = AppFlow.loginToHome();
        // A deep copy of the first box becomes a second box, with PKID 102, name 2号箱, number
        // DB0001-2 and its own part bar code; it is added before the screen loads.
        com.google.gson.JsonArray boxes = AppFlow.server().store().first("logisticsPacks", p -> true).getAsJsonArray("Boxes");
        com.google.gson.JsonObject second = boxes.get(0).getAsJsonObject().deepCopy();
        second.addProperty("PKID", 102);
        second.addProperty("sPAName", "2号箱");
        second.addProperty("sPAPurchaseNo", "DB0001-2");
        second.getAsJsonArray("Parts").get(0).getAsJsonObject().addProperty("BarCode", "6901234567809");
        boxes.add(second);
        Activity screen = AppFlow.tapHome(main, "装箱打包");
        AppFlow.clickText(screen.getWindow().getDecorView(), "打包单");
        RecyclerView orders = page(screen, project.sirui.newsrapp.putpackage.fragment.PackageOrderFragment.class).findViewById(R.id.recycler_view);
        AppFlow.await("the pack orders", () -> orders.getAdapter().getItemCount() > 0);
        AppFlow.row(orders, "远航配件厂").performClick();
        PackingActivity packing = AppFlow.awaitStarted(PackingActivity.class);
        RecyclerView packed = packedBoxes(packing);
        // Typing the copy's bar code narrows the packed list to DB0001-2, and that row is then
        // tapped.
        AppFlow.type(packing, R.id.et_search, "6901234567809");
        AppFlow.row(packed, "DB0001-2").findViewById(R.id.ll_group).performClick();
        AppFlow.awaitStarted(PutBoxActivity.class);
        AppFlow.settle();
        // The box screen's request carries PKID 102, which shows that the copy opened and not the
        // first box.
        assertEquals("102", AppFlow.lastReceived("GetOverPackUpList").param("iFromPKID"));
    }

    /** A waiting bill already in another packer's open pack asks to join it; joining opens that pack. */
    @Test
    public void billInAnotherPackersPackIsJoined() {
        MainActivity main = AppFlow.loginToHome();
        // The stored pack's keeper is set to 9, which the join question then treats as someone
        // other than the logged-in packer.
        AppFlow.server().store().first("logisticsPacks", p -> true).addProperty("PackUpKeeperID", 9);
        View waiting = openWaiting(AppFlow.tapHome(main, "装箱打包"));
        AppFlow.row(waiting.findViewById(R.id.recycler_view), "XS7003").performClick();
        AppFlow.await("the join question", () -> AppFlow.dialog() != null && AppFlow.dialog().isShowing());
        assertEquals("此单据存在装箱打包数据，您不是打包人，是否加入？",
                ((android.widget.TextView) AppFlow.dialog().findViewById(R.id.deteleneirong)).getText().toString());
        // shehequeren is the dialog's confirm control; tapping it joins the existing pack.
        AppFlow.dialog().findViewById(R.id.shehequeren).performClick();
        PackingActivity packing = AppFlow.awaitStarted(PackingActivity.class);
        // Joining loads the existing pack, PurchaseID 1, which the order code DB0001 then
        // confirms.
        assertEquals("1", AppFlow.lastReceived("GetPackUpInfo").param("PurchaseID"));
        assertEquals("DB0001", ((android.widget.TextView) packing.findViewById(R.id.tv_order_code)).getText().toString());
    }

    /**
     * Switches the packing screen to its 已装箱 tab and returns the PutFragment's list; if no such
     * fragment exists, page gives null and the findViewById call throws.
     */
    static RecyclerView packedBoxes(PackingActivity packing) {
        AppFlow.clickText(packing.getWindow().getDecorView(), "已装箱");
        return page(packing, project.sirui.newsrapp.putpackage.fragment.PutFragment.class).findViewById(R.id.recycler_view);
    }

    /**
     * Returns the view of the first fragment of the given class on the screen, or null when none
     * matches.
     */
    static View page(Activity screen, Class<?> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Opens the 打包单 tab and waits for its rows; it checks the packer name and today's 09:00:00
     * time on the 远航配件厂 row, then opens that pack.
     */
    static PackingActivity openPackOrder() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "装箱打包");
        AppFlow.clickText(screen.getWindow().getDecorView(), "打包单");
        RecyclerView list = page(screen, project.sirui.newsrapp.putpackage.fragment.PackageOrderFragment.class).findViewById(R.id.recycler_view);
        AppFlow.await("the pack orders", () -> list.getAdapter().getItemCount() > 0);
        AppFlow.layout(list);
        assertTrue(AppFlow.texts(list).contains("打包人：张三"));
        assertEquals(java.time.LocalDate.now() + " 09:00:00", ((android.widget.TextView) AppFlow.row(list, "远航配件厂").findViewById(R.id.tv_date)).getText().toString());
        AppFlow.row(list, "远航配件厂").performClick();
        return AppFlow.awaitStarted(PackingActivity.class);
    }

    /**
     * Returns the view of the waiting-bills fragment once its list has rows; the loop does not
     * stop early, so the last matching fragment wins.
     */
    static View openWaiting(Activity screen) {
        View view = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitPutPackageFragment) {
                view = f.getView();
            }
        }
        View waiting = view;
        RecyclerView list = waiting.findViewById(R.id.recycler_view);
        // Both conditions are needed, since the adapter may not be set yet when the fragment's
        // view first exists.
        AppFlow.await("the waiting bills", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        AppFlow.layout(list);
        return waiting;
    }
}
