package project.sirui.newsrapp.carrepairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import com.google.gson.JsonObject;

import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Store;

/** Repair orders from the home grid (reception, workshop, settlement). */
@RunWith(RobolectricTestRunner.class)
public class RepairOrderTest {
    /** Some of its tests run in a sandbox of their own, whose timers the next test's reset does not reach. */
    @After
    public void stopBackgroundWork() {
        AppFlow.stopBackgroundWork();
    }


    static List<String> shown(Activity activity) {
        AppFlow.idle();
        return AppFlow.texts(activity.getWindow().getDecorView());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The order management tabs count and list the server's orders; a search moves to the tab of the match. */
    @Test
    public void orderManagementListsAndSearches() {
        MainActivity main = AppFlow.loginToHome();
        Activity screen = AppFlow.tapHome(main, "工单管理");
        AppFlow.settle();
        List<String> texts = shown(screen);
        assertEquals("1", text(screen, R.id.TheReceptionNumber));
        assertEquals("5", text(screen, R.id.allButtonNumber));
        assertTrue(texts.toString(), texts.contains("京A12345"));
        // The row's reception time, from the order's ReceiveDate.
        assertTrue(texts.toString(), texts.contains("09:00"));

        AppFlow.type(screen, R.id.receptionContent, "WX202612020003");
        AppFlow.click(screen, R.id.reception_search);
        AppFlow.settle();
        assertEquals("WX202612020003", AppFlow.lastReceived("GetRepairCount").param("Key"));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(shown(screen).contains("京B67890"));
    }

    /** The list (RecyclerView) of the order management tab shown by this fragment class, laid out. */
    static androidx.recyclerview.widget.RecyclerView tabList(Activity screen, Class<?> tab) {
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                androidx.recyclerview.widget.RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                AppFlow.layout(list);
                return list;
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** The only order under 接待中 deleted from its row leaves that tab's list. */
    @Test
    public void deletedReceptionOrderLeavesItsTab() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "工单管理");
        AppFlow.settle();
        Class<?> tab = project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.TheReceptionFragment.class;
        View delete = AppFlow.findText(tabList(screen, tab), "WX202612010002");
        while (delete.findViewById(R.id.tv_delete) == null) {
            delete = (View) delete.getParent();
        }
        delete.findViewById(R.id.tv_delete).performClick();
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        assertEquals(null, order("WX202612010002"));
        assertTrue(AppFlow.texts(tabList(screen, tab)).toString(), !AppFlow.texts(tabList(screen, tab)).contains("WX202612010002"));
    }

    /** Pulled up under 全部, the list loads on past the server's orders and still shows each of them once. */
    @Test
    public void allTabLoadsMoreWithoutRepeats() {
        Activity screen = AppFlow.tapHome(AppFlow.loginToHome(), "工单管理");
        AppFlow.settle();
        AppFlow.click(screen, R.id.allButton);
        Class<?> tab = project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.AllReceptionListFragment.class;
        assertTrue(AppFlow.texts(tabList(screen, tab)).contains("WX202612010002"));
        AppFlow.pullUp((View) tabList(screen, tab).getParent());
        AppFlow.settle();
        List<String> shown = AppFlow.texts(tabList(screen, tab));
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "WX202612010002"));
    }

    /** A car picked by plate gets a new reception order, saved, and goes on to the quote. */
    @Test
    public void receptionOrderForAPickedCarIsSaved() {
        MainActivity main = AppFlow.loginToHome();
        Activity confirm = AppFlow.tapHome(main, "接车开单");
        AppFlow.type(confirm, R.id.at_content, "京A123");
        AppFlow.click(confirm, R.id.tv_confirm);
        AppFlow.settle();
        assertEquals("匹配出1种，请选择其中一种！", AppFlow.toast());
        AutoCompleteTextView plate = confirm.findViewById(R.id.at_content);
        plate.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Activity reception = AppFlow.next();
        AppFlow.settle();
        assertEquals("京A12345接待开单", text(reception, R.id.title_name));
        // 重要信息: the car's last mileage, insurance expiry and customer debt.
        AppFlow.click(reception, R.id.arrow_more);
        assertEquals("80000", text(reception, R.id.last_repair_mileage));
        assertEquals("2027-03-31 00:00:00", text(reception, R.id.insurance_end_date));
        assertEquals("350", text(reception, R.id.customer_debt));
        AppFlow.type(reception, R.id.mileage_input, "86000");
        AppFlow.type(reception, R.id.send_person, "陈七");
        AppFlow.click(reception, R.id.consumption_order);
        AppFlow.settle();
        assertEquals("86000", AppFlow.lastReceived("SaveRepair").param("WalkDistance"));
        android.content.Intent quote = AppFlow.nextStarted();
        assertEquals("GoOffer", quote.getStringExtra("PassType"));
        String repairNo = quote.getStringExtra("RepairNo");
        assertEquals("陈七", Store.str(AppFlow.server().store().first("repairOrders", o -> Store.str(o, "RepairNo").equals(repairNo)), "Driver"));
        // The saved order opens again with its form.
        Activity reopened = openOrder(main, repairNo);
        assertEquals("京A12345接待开单", text(reopened, R.id.title_name));
    }

    /** The order list from the home grid, then the order of that number opened from its tab. */
    static Activity openOrder(MainActivity main, String repairNo) {
        Activity list = AppFlow.tapHome(main, "工单管理");
        AppFlow.settle();
        AppFlow.clickText(list.getWindow().getDecorView(), repairNo);
        Activity order = AppFlow.next();
        AppFlow.settle();
        return order;
    }

    /** A planned pickup date picked on the reception form is saved with the order. */
    @Test
    public void plannedPickupDateIsSaved() {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        assertEquals("2026-12-01 17:00:00", text(reception, R.id.plan_date));
        // The date as its picker writes it.
        ((TextView) reception.findViewById(R.id.plan_date)).setText("2026-12-20 17:00:00");
        AppFlow.click(reception, R.id.consumption_order);
        AppFlow.settle();
        assertEquals("2026-12-20T17:00:00", Store.str(order("WX202612010002"), "PreDeliveryDate"));
    }

    /** The next maintenance of an open order is worked out by the server and saved on the order. */
    @Test
    public void nextMaintenanceIsSavedOnTheOrder() {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.mileage_setting);
        Activity setting = AppFlow.next();
        ((android.widget.Switch) setting.findViewById(R.id.switch_button)).setChecked(true);
        AppFlow.settle();
        assertEquals("90200", text(setting, R.id.next_mileage));
        AppFlow.click(setting, R.id.radio2);
        AppFlow.type(setting, R.id.month, "6");
        AppFlow.settle();
        assertEquals("2027-06-01", text(setting, R.id.maintain_date_input));
        AppFlow.click(setting, R.id.save);
        AppFlow.settle();
        JsonObject order = AppFlow.server().store().first("repairOrders", o -> Store.str(o, "RepairNo").equals("WX202612010002"));
        assertEquals("90200", Store.str(order, "MaintainDistance"));
        assertEquals("6", Store.str(order, "iMonths"));
        assertTrue(setting.isFinishing());
    }

    /** The car's maintenance record lists its repair orders and the parts used. */
    @Test
    public void maintenanceRecordListsTheCarsHistory() {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.see_more_history);
        Activity record = AppFlow.next();
        AppFlow.settle();
        assertTrue(shown(record).contains("WX0001"));
        assertTrue(shown(record).toString(), shown(record).contains("2026-11-20 09:15:00"));
        assertEquals("1", AppFlow.received("GetRepairHistoryList").get(0).param("XCustomerID"));
    }

    /** A car's info edited from the reception form is saved and comes back to the form. */
    @Test
    public void carInfoEditedFromTheReceptionForm() {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.tv_plate_number);
        Activity edit = AppFlow.next();
        AppFlow.settle();
        assertEquals("LSVAA4182E2000001", text(edit, R.id.vin_input));
        AppFlow.type(edit, R.id.et_remark, "左后门有划痕");
        AppFlow.click(edit, R.id.save);
        AppFlow.settle();
        assertEquals("保存成功！", AppFlow.toast());
        assertEquals("左后门有划痕", Store.str(AppFlow.server().store().first("cars", c -> Store.str(c, "CustomerID").equals("1")), "Remarks"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** Taps a view of the dialog shown last. */
    static void dialogClick(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        AppFlow.idle();
    }

    static JsonObject order(String repairNo) {
        return AppFlow.server().store().first("repairOrders", o -> Store.str(o, "RepairNo").equals(repairNo));
    }

    /** On the workshop screen just started: the job 更换刹车片 is dispatched to 孙七 from its row; returns the workshop. */
    static Activity dispatchTheBrakeJob() {
        Activity workshop = AppFlow.next();
        AppFlow.settle();
        // The screen starts on 待派工, which lists the job not yet dispatched: its row's 派工 dispatches it.
        AppFlow.row(workshop.findViewById(R.id.expand_list), "更换刹车片").findViewById(R.id.dispatching_work).performClick();
        Activity dispatching = AppFlow.next();
        AppFlow.settle();
        AppFlow.clickText(dispatching.getWindow().getDecorView(), "孙七");
        AppFlow.click(dispatching, R.id.submit);
        AppFlow.settle();
        return workshop;
    }

    /** An order turned to repair is dispatched to a mechanic, finished and checked in the workshop. */
    @Test
    public void workshopDispatchesFinishesAndChecks() {
        Activity consumption = openOrder(AppFlow.loginToHome(), "WX202612020003");
        assertEquals("京B67890工单详情", text(consumption, R.id.title_name));
        assertEquals("￥ 380", text(consumption, R.id.theTotalPrice));
        AppFlow.click(consumption, R.id.workshopDispatch);
        Activity workshop = dispatchTheBrakeJob();
        JsonObject job = order("WX202612020003").getAsJsonArray("JobList").get(0).getAsJsonObject();
        assertEquals("孙七", Store.str(job, "Worker"));
        assertEquals("派工", Store.str(order("WX202612020003"), "cRepairStatus"));
        // 派工单打印 lists the job, not yet printed, and its mechanic; printed on a network printer, the job is printed.
        AppFlow.click(workshop, R.id.print_button);
        Activity print = AppFlow.awaitStarted(project.sirui.newsrapp.bluetoothprinter.PrintRepairActivity.class);
        AppFlow.settle();
        android.widget.ListView jobs = print.findViewById(R.id.dispatch_project_list_view);
        View row = jobs.getAdapter().getView(0, null, jobs);
        assertEquals("更换刹车片 未打印 孙七", ((TextView) row.findViewById(R.id.job_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.is_printed)).getText() + " " + ((TextView) row.findViewById(R.id.worker)).getText());
        android.widget.GridView workers = print.findViewById(R.id.grid_view);
        assertEquals("孙七", ((TextView) workers.getAdapter().getView(0, null, workers).findViewById(R.id.tv_item)).getText().toString());
        row.findViewById(R.id.layout).performClick();
        android.widget.ListView printers = print.findViewById(R.id.list_view_remote_print);
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        AppFlow.click(print, R.id.print);
        AppFlow.await("the printed job", () -> Store.bool(job, "Printed"));

        AppFlow.click(workshop, R.id.completion);
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        assertEquals("完工", Store.str(order("WX202612020003"), "cRepairStatus"));
        AppFlow.click(workshop, R.id.finish_the_inspection);
        dialogClick(R.id.submit);
        AppFlow.settle();
        assertEquals("完检", Store.str(order("WX202612020003"), "cRepairStatus"));
        Activity back = AppFlow.next();
        AppFlow.settle();
        assertEquals("待结算", text(back, R.id.status));
    }

    /** A mechanic checked before a search that hides him is dispatched with the one found. */
    @Test
    public void dispatchKeepsAMechanicTheSearchHides() {
        AppFlow.click(openOrder(AppFlow.loginToHome(), "WX202612020003"), R.id.workshopDispatch);
        Activity workshop = AppFlow.next();
        AppFlow.settle();
        AppFlow.row(workshop.findViewById(R.id.expand_list), "更换刹车片").findViewById(R.id.dispatching_work).performClick();
        Activity dispatching = AppFlow.next();
        AppFlow.settle();
        AppFlow.clickText(dispatching.getWindow().getDecorView(), "孙七");
        AppFlow.type(dispatching, R.id.search, "吴");
        AppFlow.settle();
        AppFlow.clickText(dispatching.getWindow().getDecorView(), "吴九");
        AppFlow.click(dispatching, R.id.submit);
        AppFlow.settle();
        assertEquals("孙七,吴九", Store.str(order("WX202612020003").getAsJsonArray("JobList").get(0).getAsJsonObject(), "Worker"));
    }

    /** Removing a mechanic: under 待完工 the dispatched job's mechanic is deleted, and the job waits for dispatch again. */
    @Test
    public void workshopRemovesTheMechanicOfADispatchedJob() {
        AppFlow.click(openOrder(AppFlow.loginToHome(), "WX202612020003"), R.id.workshopDispatch);
        Activity workshop = dispatchTheBrakeJob();
        // The screen reloads its job list on return; under 待完工 the dispatched job shows its mechanic.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(workshop);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(workshop);
        AppFlow.settle();
        android.widget.ExpandableListView list = workshop.findViewById(R.id.expand_list);
        AppFlow.click(workshop, R.id.arrow_down);
        ((android.widget.ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        AppFlow.settle();
        AppFlow.row(list, "更换刹车片");
        View assignee = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("孙七", ((TextView) assignee.findViewById(R.id.operator)).getText().toString());
        assignee.findViewById(R.id.btnDelete).performClick();
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        JsonObject job = order("WX202612020003").getAsJsonArray("JobList").get(0).getAsJsonObject();
        assertEquals("", Store.str(job, "Worker"));
        assertEquals("待派工", Store.str(job, "Status"));
    }

    /** A part row of the workshop's 零件 tab, three at 260: the price column shows 260, the amount 780. */
    @Test
    public void workshopPartRowShowsPriceAndAmount() {
        MainActivity main = AppFlow.loginToHome();
        JsonObject part = order("WX202612020003").getAsJsonArray("PartList").get(0).getAsJsonObject();
        part.addProperty("Qty", 3);
        part.addProperty("Cost", 780);
        AppFlow.click(openOrder(main, "WX202612020003"), R.id.workshopDispatch);
        Activity workshop = AppFlow.next();
        AppFlow.settle();
        ((com.google.android.material.tabs.TabLayout) workshop.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppFlow.idle();
        android.widget.ListView parts = workshop.findViewById(R.id.content).findViewById(R.id.list_view);
        View row = parts.getAdapter().getView(0, null, parts);
        assertEquals("260", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals("780", ((TextView) row.findViewById(R.id.amount)).getText().toString());
    }

    /** Parts edited one after the other on the quote's 零件 tab keep their own lock and kind. */
    @Test
    public void quotePartEditsKeepEachPartsLockAndKind() {
        MainActivity main = AppFlow.loginToHome();
        com.google.gson.JsonArray parts = order("WX202612010002").getAsJsonArray("PartList");
        parts.add(com.google.gson.JsonParser.parseString("{\"PKID\": 41, \"UsePartID\": 41, \"PartInno\": 501, \"PartNo\": \"W712/75\","
                + " \"PartName\": \"机油滤清器\", \"PartKind\": \"保险\", \"PartQty\": 1, \"PartPrice\": 40, \"Cost\": 40, \"LockPrice\": false}"));
        parts.add(com.google.gson.JsonParser.parseString("{\"PKID\": 42, \"UsePartID\": 42, \"PartInno\": 503, \"PartNo\": \"BP-0001\","
                + " \"PartName\": \"前刹车片\", \"PartKind\": \"索赔\", \"PartQty\": 1, \"PartPrice\": 260, \"Cost\": 260, \"LockPrice\": true}"));
        AppFlow.click(openOrder(main, "WX202612010002"), R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        ((ViewPager) offer.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppFlow.settle();
        for (String name : new String[]{"机油滤清器", "前刹车片"}) {
            AppFlow.row(tabList(offer, project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferPartFragment.class), name)
                    .findViewById(R.id.itemCheck).performClick();
            AppFlow.dialog().findViewById(R.id.makeSure).performClick();
            AppFlow.settle();
        }
        List<standin.server.Call> saves = AppFlow.received("SaveRepairPartInfo");
        assertEquals("false", saves.get(saves.size() - 2).param("LockPrice"));
        assertEquals("索赔", saves.get(saves.size() - 1).param("PartKind"));
    }

    /** A checked order is settled at its total and its money collected; it then awaits delivery. */
    @Test
    public void settlementThenCollection() {
        Activity consumption = openOrder(AppFlow.loginToHome(), "WX202611250004");
        assertEquals("去结算", text(consumption, R.id.reverseTheCar));
        AppFlow.click(consumption, R.id.reverseTheCar);
        Activity billing = AppFlow.next();
        AppFlow.settle();
        assertTrue(shown(billing).toString(), shown(billing).contains("170"));
        AppFlow.click(billing, R.id.submit_gathering);
        AppFlow.settle();
        assertEquals("结算确认", Store.str(order("WX202611250004"), "cRepairStatus"));
        Activity gathering = AppFlow.next();
        AppFlow.settle();
        assertEquals("170", text(gathering, R.id.amount_should_be));
        AppFlow.type(gathering, R.id.payer, "周八");
        AppFlow.click(gathering, R.id.submit);
        AppFlow.settle();
        assertEquals("170", AppFlow.lastReceived("CollectMoney").param("Cash"));
        assertEquals("收款确认", Store.str(order("WX202611250004"), "cRepairStatus"));
    }

    /** A part line that is not price-locked, saved from its dialog on a checked order without touching the lock, is sent unlocked. */
    @Test
    public void unlockedPartLineIsSavedUnlocked() {
        MainActivity main = AppFlow.loginToHome();
        order("WX202611250004").getAsJsonArray("PartList").add(com.google.gson.JsonParser.parseString("{\"PKID\": 41, \"UsePartID\": 41,"
                + " \"PartInno\": 501, \"PartNo\": \"W712/75\", \"PartName\": \"机油滤清器\", \"PartKind\": \"\", \"Qty\": 1, \"Cost\": 35, \"LockPrice\": false}"));
        Activity consumption = openOrder(main, "WX202611250004");
        ((com.google.android.material.tabs.TabLayout) consumption.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppFlow.idle();
        AppFlow.row(consumption.findViewById(R.id.list_view), "机油滤清器").findViewById(R.id.PartItemClick).performClick();
        AppFlow.dialog().findViewById(R.id.makeSure).performClick();
        AppFlow.settle();
        assertEquals("false", AppFlow.lastReceived("SaveRepairPartInfo").param("LockPrice"));
    }

    /** A finger's tap (down, up) on a view that takes its clicks from touches (MoveView). */
    static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        AppFlow.idle();
    }

    /** Taps the row of a list (AdapterView) that shows this label. */
    static void clickRow(View root, String label) {
        View row = AppFlow.findText(root, label);
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppFlow.idle();
    }

    /** An earlier repair order opened from the maintenance record shows its data and total. */
    @Test
    public void repairOrderDetailFromTheRecord() {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.see_more_history);
        Activity record = AppFlow.next();
        AppFlow.settle();
        clickRow(record.getWindow().getDecorView(), "WX0001");
        Activity detail = AppFlow.next();
        AppFlow.settle();
        assertEquals("交车", text(detail, R.id.tv_status));
        assertEquals("京A12345", text(detail, R.id.tv_plate_number));
        assertTrue(text(detail, R.id.tv_total_amount).contains("120"));
    }

    /** A mark tapped on the car sketch is saved with the order; a photo of a side is added and deleted. */
    @Test
    @Config(shadows = DrawingSurfaceShadow.class)
    public void appearanceMarkIsSaved() throws Exception {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.vehicle_check_layout);
        Activity appearance = AppFlow.next();
        AppFlow.settle();
        android.view.ViewGroup sketch = appearance.findViewById(R.id.layout);
        AppFlow.await("the car sketch", () -> sketch.getChildCount() > 0 && sketch.getChildAt(0).getWidth() > 0);
        View doodle = sketch.getChildAt(0);
        long now = android.os.SystemClock.uptimeMillis();
        doodle.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 150, 80, 0));
        doodle.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 150, 80, 0));
        AppFlow.click(appearance, R.id.submit_ok);
        AppFlow.settle();
        assertEquals("保存成功", AppFlow.toast());
        assertTrue(Store.str(order("WX202612010002"), "PicFlag").endsWith("-A,"));
        // A photo picked on the 前面 row is uploaded for the front and shown there; deleted, it leaves the order.
        ((View) AppFlow.findText(appearance.findViewById(R.id.tab_layout), "图片").getParent()).performClick();
        androidx.recyclerview.widget.RecyclerView sides = appearance.findViewById(R.id.recycler_view);
        AppFlow.row(sides, "前面").findViewById(R.id.add_picture).performClick();
        AppFlow.idle();
        java.io.File picture = new java.io.File(appearance.getCacheDir(), "front.png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(com.yanzhenjie.permission.runtime.Permission.Group.STORAGE);
        AppFlow.clickText(AppFlow.dialog().getWindow().getDecorView(), "选择图片");
        shadowOf(appearance).receiveResult(shadowOf(appearance).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        shadowOf(appearance).receiveResult(shadowOf(appearance).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("data", android.net.Uri.fromFile(picture).toString()));
        AppFlow.await("the front photo", () -> frontPhotos(sides).getChildCount() == 1);
        assertTrue(Store.str(order("WX202612010002"), "sImageUrlFront").startsWith("Image/Repair/WX202612010002/"));
        // its tile gets the picture the stand-in kept, from where the app asks for it
        AppFlow.await("the front photo's picture", () -> ((android.widget.ImageView) frontPhotos(sides).getChildAt(0)
                .findViewById(R.id.imageview)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        frontPhotos(sides).getChildAt(0).findViewById(R.id.delete_IV).performClick();
        AppFlow.await("the deleted photo", () -> frontPhotos(sides).getChildCount() == 0);
        assertEquals("删除成功", AppFlow.toast());
        assertEquals("", Store.str(order("WX202612010002"), "sImageUrlFront"));
    }

    /** The car sketch of order WX202612010002's appearance screen (opened from its reception form), once drawn. */
    static View sketch(Activity[] appearance) {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.vehicle_check_layout);
        appearance[0] = AppFlow.next();
        AppFlow.settle();
        android.view.ViewGroup sketch = appearance[0].findViewById(R.id.layout);
        AppFlow.await("the car sketch", () -> sketch.getChildCount() > 0 && sketch.getChildAt(0).getWidth() > 0);
        return sketch.getChildAt(0);
    }

    /** A finger put down at (x, y) and lifted at (toX, toY) on a view. */
    static void stroke(View view, float x, float y, float toX, float toY) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The appearance saved a second time (a retry) keeps the one mark tapped, not two copies of it. */
    @Test
    @Config(shadows = DrawingSurfaceShadow.class)
    public void appearanceSavedAgainKeepsOneMark() {
        Activity[] appearance = new Activity[1];
        stroke(sketch(appearance), 150, 80, 150, 80);
        AppFlow.click(appearance[0], R.id.submit_ok);
        AppFlow.settle();
        String saved = Store.str(order("WX202612010002"), "PicFlag");
        assertTrue(saved.endsWith("-A,"));
        AppFlow.click(appearance[0], R.id.submit_ok);
        AppFlow.settle();
        assertEquals(saved, Store.str(order("WX202612010002"), "PicFlag"));
    }

    /** A finger dragged left across the car sketch is no tap, so it leaves no mark. */
    @Test
    @Config(shadows = DrawingSurfaceShadow.class)
    public void dragOnTheCarSketchAddsNoMark() {
        Activity[] appearance = new Activity[1];
        stroke(sketch(appearance), 150, 80, 50, 80);
        AppFlow.click(appearance[0], R.id.submit_ok);
        AppFlow.settle();
        assertEquals("保存成功", AppFlow.toast());
        assertEquals("", Store.str(order("WX202612010002"), "PicFlag"));
    }

    /** The photos the 前面 row of the appearance's picture tab shows, laid out. */
    static android.view.ViewGroup frontPhotos(androidx.recyclerview.widget.RecyclerView sides) {
        AppFlow.layout(sides);
        return AppFlow.row(sides, "前面").findViewById(R.id.recycler_view);
    }

    /** A new labour item made from a quote's service list gets the next number and joins the order. */
    @Test
    public void newProjectJoinsTheOrder() {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        tap(offer.findViewById(R.id.addService));
        Activity services = AppFlow.next();
        AppFlow.settle();
        AppFlow.click(services, R.id.newAdd);
        Activity project = AppFlow.next();
        AppFlow.settle();
        assertEquals("J003", text(project, R.id.projectNumber));
        AppFlow.type(project, R.id.projectName, "更换空调滤芯");
        AppFlow.click(project, R.id.projectKind);
        clickRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保养");
        AppFlow.type(project, R.id.workingHours, "0.5");
        AppFlow.type(project, R.id.theUnitPrice, "80");
        AppFlow.click(project, R.id.saveButton);
        AppFlow.settle();
        assertEquals("保存成功", AppFlow.toast());
        com.google.gson.JsonArray jobs = order("WX202612010002").getAsJsonArray("JobList");
        assertEquals("更换空调滤芯", Store.str(jobs.get(jobs.size() - 1).getAsJsonObject(), "JobName"));
        assertEquals("40", Store.str(jobs.get(jobs.size() - 1).getAsJsonObject(), "Cost"));
    }

    /** A category picked from the list its typed text offers is saved with the new item. */
    @Test
    public void newProjectTakesTheCategoryPickedFromItsSearch() {
        AppFlow.click(openOrder(AppFlow.loginToHome(), "WX202612010002"), R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        tap(offer.findViewById(R.id.addService));
        Activity services = AppFlow.next();
        AppFlow.settle();
        AppFlow.click(services, R.id.newAdd);
        Activity project = AppFlow.next();
        AppFlow.settle();
        AppFlow.type(project, R.id.projectName, "检查空调");
        AppFlow.type(project, R.id.projectKindText, "机");
        AppFlow.settle();
        shadowOf((android.widget.ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(0);
        AppFlow.type(project, R.id.workingHours, "1");
        AppFlow.click(project, R.id.saveButton);
        AppFlow.settle();
        assertEquals("保存成功", AppFlow.toast());
        assertEquals("02", Store.str(AppFlow.server().store().first("repairDicJobs", j -> "检查空调".equals(Store.str(j, "JobName"))), "JobTypeNo"));
    }

    /** A cost deleted on the quote's 其他 tab, the quote left before the reply: the reply comes to no screen and does not crash it. */
    @Test
    public void otherCostDeletedAsTheQuoteIsLeft() throws InterruptedException {
        MainActivity main = AppFlow.loginToHome();
        JsonObject cost = new JsonObject();
        cost.addProperty("PKID", 41);
        cost.addProperty("ItemName", "拖车费");
        cost.addProperty("Qty", 1);
        cost.addProperty("ItemPrice", 50);
        cost.addProperty("Cost", 50);
        order("WX202612010002").getAsJsonArray("BalanceOtherList").add(cost);
        AppFlow.click(openOrder(main, "WX202612010002"), R.id.consumption_order);
        org.robolectric.android.controller.ActivityController<?> offer = org.robolectric.Robolectric.buildActivity(
                project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferAndTurnToRepair.class,
                AppFlow.awaitIntent(project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.OfferAndTurnToRepair.class.getName())).setup();
        AppFlow.settle();
        ((ViewPager) offer.get().findViewById(R.id.viewpager)).setCurrentItem(3);
        AppFlow.settle();
        View row = AppFlow.findText(offer.get().getWindow().getDecorView(), "拖车费");
        while (row.findViewById(R.id.btnDelete) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btnDelete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.shehequeren).performClick();
        // the reply is waiting on the main looper when the quote is left
        okhttp3.Dispatcher calls = project.sirui.newsrapp.network.okhttputils.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
        offer.pause().stop().destroy();
        AppFlow.settle();
        assertEquals(0, order("WX202612010002").getAsJsonArray("BalanceOtherList").size());
    }

    /** The quote's settlement: a labour tax rate typed on the quote's settlement adds its tax to the amount due. */
    @Test
    public void quoteSettlementTotalTakesTheTaxRate() {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        ((TextView) offer.findViewById(R.id.plan_date)).setText("2026/12/20 17:00:00");
        AppFlow.click(offer, R.id.offer);
        AppFlow.settle();
        Activity quote = AppFlow.next();
        AppFlow.settle();
        AppFlow.layout(quote.findViewById(R.id.recycler_view));
        // 合计, the amount due, at the foot of the screen (the form's 优惠金额 field has the same id)
        TextView due = ((View) quote.findViewById(R.id.submit).getParent()).findViewById(R.id.amount);
        assertEquals("60", due.getText().toString());
        AppFlow.type(quote, R.id.work_tax, "0.1");
        assertEquals("6", text(quote, R.id.tax_money));
        assertEquals("66", due.getText().toString());
    }

    /** The quote's settlement shows the order's total and turns it to repair. */
    @Test
    public void quoteSettlementTurnsToRepair() {
        Activity reception = openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        assertEquals("2026/12/01 17:00:00", text(offer, R.id.plan_date));
        // A delivery time before the reception (2026-12-01 09:00) is refused.
        ((TextView) offer.findViewById(R.id.plan_date)).setText("2026/11/01 17:00:00");
        AppFlow.click(offer, R.id.offer);
        AppFlow.settle();
        assertEquals("预计完工时间必须大于接待时间", AppFlow.toast());
        assertEquals("2026-12-01T17:00:00", Store.str(order("WX202612010002"), "PreDeliveryDate"));
        // The delivery time as its picker writes it.
        ((TextView) offer.findViewById(R.id.plan_date)).setText("2026/12/20 17:00:00");
        AppFlow.click(offer, R.id.offer);
        AppFlow.settle();
        assertEquals("2026-12-20T17:00:00", Store.str(order("WX202612010002"), "PreDeliveryDate"));
        Activity quote = AppFlow.next();
        AppFlow.settle();
        assertTrue(shown(quote).contains("60"));
        AppFlow.click(quote, R.id.submit);
        AppFlow.settle();
        assertEquals("转修理", Store.str(order("WX202612010002"), "cRepairStatus"));
    }
}
