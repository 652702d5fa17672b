package project.sirui.newsrapp.carrepairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static project.sirui.newsrapp.carrepairs.RepairOrderTest.dialogClick;
import static project.sirui.newsrapp.carrepairs.RepairOrderTest.shown;
import static project.sirui.newsrapp.carrepairs.RepairOrderTest.text;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.testsupport.AppFlow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import androidx.viewpager.widget.ViewPager;
import standin.server.Store;

/** Repair services and quotes, car picking, the order list tabs (cases: repaircase.RepairCaseTest, vehicle files: vehiclefile.VehicleFileTest). */
@RunWith(RobolectricTestRunner.class)
public class RepairServiceTest {

    /** A plate the server doesn't know becomes a new car, and its reception form opens. */
    @Test
    public void unknownPlateBecomesANewCar() {
        MainActivity main = AppFlow.loginToHome();
        Activity confirm = AppFlow.tapHome(main, "接车开单");
        AppFlow.type(confirm, R.id.at_content, "京C55555");
        AppFlow.click(confirm, R.id.tv_confirm);
        // Settling lets the car search answer before the dialog is pressed; without it the dialog
        // would not be showing yet.
        AppFlow.settle();
        // Presses the dialog button with id shehequeren, which is what leads on to the car edit
        // screen taken by AppFlow.next below.
        dialogClick(R.id.shehequeren);
        Activity edit = AppFlow.next();
        AppFlow.settle();
        // The plate typed into the search box is carried into the new car's form, so only the
        // customer name has to be filled.
        assertEquals("京C55555", text(edit, R.id.plate_number_input));
        AppFlow.type(edit, R.id.customer_name_input, "郑十");
        AppFlow.click(edit, R.id.save);
        AppFlow.settle();
        // Finds the car in the store's cars collection by LogNo and checks its VendorName, proving
        // the save reached the server before the reception screen is checked.
        assertEquals("郑十", Store.str(AppFlow.server().store().first("cars", c -> Store.str(c, "LogNo").equals("京C55555")), "VendorName"));
        Activity reception = AppFlow.next();
        AppFlow.settle();
        assertEquals("京C55555接待开单", text(reception, R.id.title_name));
    }

    /** A paid order in the awaiting-delivery tab is delivered from its row. */
    @Test
    public void awaitingDeliveryRowDeliversTheCar() {
        androidx.fragment.app.FragmentActivity list = AppFlow.tapHome(AppFlow.loginToHome(), "工单管理");
        AppFlow.settle();
        AppFlow.click(list, R.id.stayInTheCarButton);
        // Looked up only after the tab button is clicked, because the StayInTheCar fragment must
        // be attached for tab to find it.
        android.view.View tab = tab(list, project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.StayInTheCar.class);
        // The tab loads its rows asynchronously, so the test waits for the order number to appear
        // rather than asserting straight away.
        AppFlow.await("the paid order in the tab", () -> AppFlow.texts(tab).contains("WX202611150005"));
        AppFlow.clickText(tab, "确认交车");
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        // Both the toast and the stored status are checked, so a success message without a server
        // change would still fail.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("交车成功"));
        assertEquals("交车", Store.str(RepairOrderTest.order("WX202611150005"), "cRepairStatus"));
    }

    /** The view of the order list's tab (fragment) of this class. */
    static android.view.View tab(androidx.fragment.app.FragmentActivity list, Class<?> type) {
        // Only fragments currently held by the support FragmentManager are searched, and the first
        // instance of the class wins.
        for (androidx.fragment.app.Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Null when no fragment of that class is attached, for example before its tab was opened;
        // callers then fail on getView or findViewById.
        return null;
    }

    /** The repair and settlement tabs load their stages; a paid order is returned to collection from its row in the all tab. */
    @Test
    public void repairTabThenAllTabRowReturnsTheCollection() {
        androidx.fragment.app.FragmentActivity list = AppFlow.tapHome(AppFlow.loginToHome(), "工单管理");
        AppFlow.settle();
        AppFlow.click(list, R.id.TheRepairButton);
        AppFlow.settle();
        // Each tab sends GetRepairList with its own iRepairStatus filter; the last received
        // request shows which filter the repair tab used.
        assertEquals("1021", AppFlow.lastReceived("GetRepairList").param("iRepairStatus"));
        assertTrue(AppFlow.texts(tab(list, project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.TheRepairFragment.class)).contains("WX202612020003"));
        AppFlow.click(list, R.id.TheSettlementButton);
        AppFlow.settle();
        assertEquals("1031", AppFlow.lastReceived("GetRepairList").param("iRepairStatus"));
        AppFlow.click(list, R.id.allButton);
        AppFlow.settle();
        android.view.View all = tab(list, project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.AllReceptionListFragment.class);
        androidx.recyclerview.widget.RecyclerView rows = all.findViewById(R.id.recyclerView);
        // Lays out the RecyclerView so its rows are bound before inRow searches them for the order
        // number.
        AppFlow.layout(rows);
        tapIn(all, "WX202611150005", R.id.returnReceipt);
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        // The UnCollectMoney request must name the order whose row was used, not some other row.
        assertEquals("WX202611150005", AppFlow.lastReceived("UnCollectMoney").param("RepairNo"));
        assertEquals("结算确认", Store.str(RepairOrderTest.order("WX202611150005"), "cRepairStatus"));
        // A second layout rebinds the row after the status change, so currentTime shows the new
        // value rather than the one drawn before.
        AppFlow.layout(rows);
        assertEquals("待收款", ((android.widget.TextView) inRow(all, "WX202611150005", R.id.currentTime)).getText().toString());
    }

    /** A car delivered from its row in the all tab after a load-more lists the tab from page 1 again, with no order twice. */
    @Test
    public void allTabRowDeliveredAfterLoadMoreListsFromPageOne() {
        MainActivity main = AppFlow.loginToHome();
        JsonObject order = RepairOrderTest.order("WX202612010002");
        // The loop runs i from 10 to 29, giving 20 copies numbered WX202612060010 to
        // WX202612060029 with receive times 08:10 to 08:29; starting at 10 keeps both the number
        // and the minute at two digits.
        for (int i = 10; i < 30; i++) {
            // Each copy is deep, so changing its RepairNo and ReceiveDate leaves the seeded order
            // unchanged.
            JsonObject copy = order.deepCopy();
            copy.addProperty("RepairNo", "WX2026120600" + i);
            copy.addProperty("ReceiveDate", "2026-12-06T08:" + i + ":00");
            AppFlow.server().store().add("repairOrders", copy);
        }
        androidx.fragment.app.FragmentActivity list = AppFlow.tapHome(main, "工单管理");
        AppFlow.settle();
        AppFlow.click(list, R.id.allButton);
        AppFlow.settle();
        android.view.View all = tab(list, project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.AllReceptionListFragment.class);
        androidx.recyclerview.widget.RecyclerView rows = all.findViewById(R.id.recyclerView);
        AppFlow.requireRoom(rows);
        // Scrolling far past the end brings the last row into view, so the pull-up below is taken
        // as a request for the next page.
        rows.scrollBy(0, 100000);
        // Pulls up on the RecyclerView's parent, the view that handles the load-more gesture.
        AppFlow.pullUp((android.view.View) rows.getParent());
        AppFlow.settle();
        AppFlow.layout(rows);
        tapIn(all, "WX202611150005", R.id.makeSureTheCar);
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        assertEquals("交车", Store.str(RepairOrderTest.order("WX202611150005"), "cRepairStatus"));
        // After the delivery the tab reloads from PageIndex 1 instead of keeping the page reached
        // by the load-more.
        assertEquals("1", AppFlow.lastReceived("GetRepairList").param("PageIndex"));
        AppFlow.layout(rows);
        java.util.List<String> shown = AppFlow.texts(rows);
        // The list of shown texts is the failure message; WX202612020003 showing twice would mean
        // the reloaded first page was appended to the old rows.
        assertTrue(shown.toString(), java.util.Collections.frequency(shown, "WX202612020003") < 2);
    }

    /** An order in reception is deleted from its row's menu in the reception tab. */
    @Test
    public void receptionRowDeletesTheOrder() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "工单管理");
        AppFlow.settle();
        // The reception tab is the one shown on opening, so no tab button is clicked and the whole
        // window is searched.
        tapIn(list.getWindow().getDecorView(), "WX202612010002", R.id.tv_delete);
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("删除成功"));
        // The deleted order is gone from the store, so RepairOrderTest.order finds nothing and
        // returns null.
        assertEquals(null, RepairOrderTest.order("WX202612010002"));
    }

    /** A saved reception order is quoted and turned to repair; it then opens as a consumption order. */
    @Test
    public void quoteIsTurnedToRepair() {
        Activity reception = RepairOrderTest.openOrder(AppFlow.loginToHome(), "WX202612010002");
        // The consumption_order button on the reception form opens the quote screen.
        AppFlow.click(reception, R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        // The quote title is the car's plate followed by its status text.
        assertEquals("京A12345报价中", text(offer, R.id.cjname));
        AppFlow.type(offer, R.id.remarkInput, "先检查底盘");
        // The delivery time as its picker writes it.
        ((android.widget.TextView) offer.findViewById(R.id.plan_date)).setText("2026/12/20 17:00:00");
        AppFlow.click(offer, R.id.turnToRepair);
        AppFlow.settle();
        // The remark typed on the quote screen must travel in the TurnRepair request as
        // ReceiveRemarks.
        assertEquals("先检查底盘", AppFlow.lastReceived("TurnRepair").param("ReceiveRemarks"));
        assertEquals("转修理", Store.str(RepairOrderTest.order("WX202612010002"), "cRepairStatus"));
        // The quote screen closes itself once the order has been turned to repair.
        assertTrue(offer.isFinishing());
    }

    /** The add-service screen of the quote of order WX202612010002, opened from its order list row. */
    static Activity services(MainActivity main) {
        // Always opens order WX202612010002, so tests that change that order must do it before
        // calling here.
        Activity reception = RepairOrderTest.openOrder(main, "WX202612010002");
        AppFlow.click(reception, R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        // Uses RepairOrderTest.tap on the addService view rather than AppFlow.click, which takes
        // an id.
        RepairOrderTest.tap(offer.findViewById(R.id.addService));
        Activity services = AppFlow.next();
        AppFlow.settle();
        return services;
    }

    /** Clicks the view (id) of the list row that shows this label. */
    static void tapIn(android.view.View root, String label, int id) {
        // Settles after the click so the request the row's button starts has answered before the
        // caller asserts.
        inRow(root, label, id).performClick();
        AppFlow.settle();
    }

    /** The view (id) of the list row that shows this label. */
    static android.view.View inRow(android.view.View root, String label, int id) {
        // Starts at the view showing the label; the label must be shown, or findText gives nothing
        // to climb from.
        android.view.View row = AppFlow.findText(root, label);
        // Climbs one parent at a time until an ancestor holds a view with the id, so the nearest
        // row wins over views of the same id in other rows.
        while (row.findViewById(id) == null) {
            row = (android.view.View) row.getParent();
        }
        return row.findViewById(id);
    }

    /**
     * Returns the last element of the named array, e.g. a PartList of three lines gives index 2;
     * an empty array makes get(-1) throw IndexOutOfBoundsException.
     */
    static JsonObject last(JsonObject order, String lines) {
        JsonArray list = order.getAsJsonArray(lines);
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /** A labour line deleted from the quote's project tab leaves the order. */
    @Test
    public void quoteLineIsDeleted() {
        Activity reception = RepairOrderTest.openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        // Clicks btnDelete in the row of the labour line 底盘检查, then confirms the dialog.
        tapIn(offer.getWindow().getDecorView(), "底盘检查", R.id.btnDelete);
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("删除成功"));
        // The JobList must end empty, so the seeded order holds this labour line as its only one.
        assertEquals(0, RepairOrderTest.order("WX202612010002").getAsJsonArray("JobList").size());
    }

    /** A labour item picked in the service list joins the quoted order. */
    @Test
    public void pickedServiceJoinsTheOrder() {
        Activity services = services(AppFlow.loginToHome());
        // The labour items load after the screen opens, so the test waits until 四轮定位 is shown
        // before clicking it.
        AppFlow.await("the labour items", () -> AppFlow.findText(services.getWindow().getDecorView(), "四轮定位") != null);
        AppFlow.clickText(services.getWindow().getDecorView(), "四轮定位");
        AppFlow.settle();
        assertEquals("添加成功", AppFlow.toast());
        com.google.gson.JsonArray jobs = RepairOrderTest.order("WX202612010002").getAsJsonArray("JobList");
        // The new item is the last JobList entry, with the name picked and a cost of 150.
        assertEquals("四轮定位", Store.str(jobs.get(jobs.size() - 1).getAsJsonObject(), "JobName"));
        assertEquals("150", Store.str(jobs.get(jobs.size() - 1).getAsJsonObject(), "Cost"));
    }

    /** A car found by its VIN is remembered; the next pick offers it under 最近使用车辆 and opens its reception form. */
    @Test
    public void carFoundByVinIsOfferedFromHistory() {
        MainActivity main = AppFlow.loginToHome();
        Activity confirm = AppFlow.tapHome(main, "接车开单");
        AppFlow.type(confirm, R.id.at_content, "LSVAA4182E2000001");
        AppFlow.click(confirm, R.id.tv_confirm);
        AppFlow.settle();
        ((android.widget.AutoCompleteTextView) confirm.findViewById(R.id.at_content)).getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Takes the screen opened by the pick so the next tap on the home tile starts from a clean
        // state.
        AppFlow.next();
        Activity again = AppFlow.tapHome(main, "接车开单");
        // The history header shows a count of one, the car just picked by its VIN.
        assertTrue(shown(again).contains("最近使用车辆（1）"));
        // The plate 京A12345 belongs to the car found by the VIN, so tapping it in the history
        // opens that car's reception form.
        AppFlow.clickText(again.getWindow().getDecorView(), "京A12345");
        Activity reception = AppFlow.next();
        AppFlow.settle();
        assertEquals("京A12345接待开单", text(reception, R.id.title_name));
    }

    /** A search key shorter than 2 characters is refused before any request. */
    @Test
    public void shortCarSearchKeyIsRefused() {
        Activity confirm = AppFlow.tapHome(AppFlow.loginToHome(), "接车开单");
        // A single character, one fewer than the search accepts.
        AppFlow.type(confirm, R.id.at_content, "京");
        AppFlow.click(confirm, R.id.tv_confirm);
        AppFlow.settle();
        assertEquals("请输入2位及以上的内容", AppFlow.toast());
        // No GetCarList request was received at all, so the check happens in the app before
        // anything is sent.
        assertTrue(AppFlow.received("GetCarList").isEmpty());
    }

    /** A part, a package, an other cost and a labour item of the member card, each picked in its tab, join the order. */
    @Test
    public void partsPackageOtherAndCardItemsJoinTheOrder() {
        MainActivity main = AppFlow.loginToHome();
        // The card number is added before the add-service screen opens, so the member-card tab
        // reads it and the saves carry it.
        RepairOrderTest.order("WX202612010002").addProperty("VIPCardNo", "VIP0002");
        Activity services = services(main);
        ViewPager pager = services.findViewById(R.id.viewpager);
        android.view.View root = services.getWindow().getDecorView();
        // Pages 1 to 4 of the pager are the part, package, other-cost and member-card tabs, each
        // visited in turn.
        pager.setCurrentItem(1);
        AppFlow.settle();
        // itemDeal on a part row opens a dialog where the quantity is entered before the part is
        // added.
        tapIn(root, "机油滤清器", R.id.itemDeal);
        android.app.Dialog dialog = AppFlow.dialog();
        ((android.widget.EditText) dialog.findViewById(R.id.partsNumber)).setText("2");
        dialog.findViewById(R.id.makeSure).performClick();
        AppFlow.settle();
        pager.setCurrentItem(2);
        AppFlow.settle();
        tapIn(root, "小保养套餐", R.id.allCheck);
        pager.setCurrentItem(3);
        AppFlow.settle();
        tapIn(root, "拖车费", R.id.allCheck);
        pager.setCurrentItem(4);
        AppFlow.settle();
        // The member-card tab shows 3 remaining uses before the card's labour item is picked.
        assertEquals("3", text(services, R.id.membersItemSurplusNumber));
        tapIn(root, "更换机油机滤", R.id.allCheck);
        JsonObject order = RepairOrderTest.order("WX202612010002");
        // Each assertion reads the last line of its own array, so every tab's pick must have
        // reached the stored order.
        assertEquals("70", Store.str(last(order, "PartList"), "Cost"));
        assertEquals("小保养套餐", Store.str(last(order, "GroupList"), "Statement"));
        assertEquals("200", Store.str(last(order, "BalanceOtherList"), "Cost"));
        assertEquals("J001", Store.str(last(order, "JobList"), "JobNo"));
        // The labour item picked from the card is saved with the order's card number.
        assertEquals("VIP0002", AppFlow.lastReceived("SaveRepairJobInfo").param("VIPCardNo"));
    }

    /** A part whose 确定 is tapped twice before the save answers joins the order, and the parts tab keeps working. */
    @Test
    public void partConfirmedTwiceJoinsTheOrder() {
        Activity services = services(AppFlow.loginToHome());
        ((ViewPager) services.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppFlow.settle();
        inRow(services.getWindow().getDecorView(), "前刹车片", R.id.itemDeal).performClick();
        AppFlow.settle();
        android.view.View confirm = AppFlow.dialog().findViewById(R.id.makeSure);
        // Two clicks with no settle between them, so the second lands before the first save has
        // answered.
        confirm.performClick();
        confirm.performClick();
        AppFlow.settle();
        // The save still succeeds and the toast is shown, so the double tap must not break the
        // add.
        assertEquals("保存成功", AppFlow.toast());
        assertEquals("前刹车片", Store.str(last(RepairOrderTest.order("WX202612010002"), "PartList"), "PartName"));
    }

    /** A page of the parts tab whose load-more failed is asked again by the next pull-up, so its parts show. */
    @Test
    public void partsPageThatFailedIsAskedAgain() {
        MainActivity main = AppFlow.loginToHome();
        JsonObject part = AppFlow.server().store().first("repairParts", p -> "JL-0001".equals(Store.str(p, "PartNo")));
        // The loop runs i from 2 to 21, giving 20 copies with PartInno 402 to 421, PartNo JL-1002
        // to JL-1021 and names 配件2 to 配件21; 配件21 is the name the last assertion looks for.
        for (int i = 2; i <= 21; i++) {
            JsonObject copy = part.deepCopy();
            copy.addProperty("PartInno", 400 + i);
            copy.addProperty("PartNo", String.format("JL-1%03d", i));
            copy.addProperty("PartName", "配件" + i);
            AppFlow.server().store().add("repairParts", copy);
        }
        androidx.fragment.app.FragmentActivity services = (androidx.fragment.app.FragmentActivity) services(main);
        ((ViewPager) services.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppFlow.settle();
        android.view.View tab = tab(services, project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.PartsFragment.class);
        androidx.recyclerview.widget.RecyclerView rows = tab.findViewById(R.id.recyclerView);
        AppFlow.requireRoom(rows);
        rows.scrollBy(0, 100000);
        // Finds the DEMO user with LoginID 1, whose login the next requests rely on.
        JsonObject login = AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(Store.str(u, "ZTName")) && "1".equals(Store.str(u, "LoginID")));
        // Keeps the original LoginID element so it can be put back after the failed page.
        com.google.gson.JsonElement loginId = login.get("LoginID");
        login.addProperty("LoginID", "-1"); // the server refuses the next request
        AppFlow.pullUp(tab.findViewById(R.id.refresh));
        AppFlow.settle();
        // The refused request asked for page 2.
        assertEquals("2", AppFlow.lastReceived("GetRepairPartList").param("PageIndex"));
        // Restores the saved LoginID, so the server answers the next request.
        login.add("LoginID", loginId);
        AppFlow.pullUp(tab.findViewById(R.id.refresh));
        AppFlow.settle();
        // The retry asks for page 2 again rather than moving on to page 3, so no page is skipped.
        assertEquals("2", AppFlow.lastReceived("GetRepairPartList").param("PageIndex"));
        AppFlow.layout(rows);
        assertTrue(AppFlow.texts(rows).toString(), AppFlow.texts(rows).contains("配件21"));
    }

    /** A package picked from the package tab narrowed to one type (定保) is the one that joins the order. */
    @Test
    public void packagePickedUnderATypeJoinsTheOrder() {
        MainActivity main = AppFlow.loginToHome();
        // Adds a 定保 group for DEMO before the screen opens, so it is in the package list.
        AppFlow.server().store().add("repairGroups", com.google.gson.JsonParser.parseString("{\"ZTName\": \"DEMO\", \"PKID\": 2, \"GroupNo\": \"DB001\","
                + " \"GroupName\": \"首保定保\", \"Zjf\": \"SBDB\", \"GroupType\": \"定保\", \"GroupPrice\": 0, \"ListJobAndPart\": []}").getAsJsonObject());
        Activity services = services(main);
        ((ViewPager) services.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppFlow.settle();
        android.view.View tab = null;
        // Keeps the view of the last PackageFragment found; tab stays null if none is attached.
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) services).getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.PackageFragment ? fragment.getView() : tab;
        }
        tab.findViewById(R.id.saleDown).performClick();
        // the type list: 全部, 定保, 套餐, 成组
        ((android.widget.ListView) AppFlow.popup().getContentView().findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        AppFlow.idle();
        // The row is searched in the narrowed list, so the 定保 group must still be shown there.
        tapIn(tab, "首保定保", R.id.allCheck);
        assertEquals("首保定保", Store.str(last(RepairOrderTest.order("WX202612010002"), "GroupList"), "Statement"));
    }

    /** A package tapped in the full list, then the list narrowed to its type before the add answers, is the row taken off. */
    @Test
    public void packageAddedWhileTheListIsNarrowedLeavesTheNarrowedList() {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.server().store().add("repairGroups", com.google.gson.JsonParser.parseString("{\"ZTName\": \"DEMO\", \"PKID\": 2, \"GroupNo\": \"DB001\","
                + " \"GroupName\": \"首保定保\", \"Zjf\": \"SBDB\", \"GroupType\": \"定保\", \"GroupPrice\": 0, \"ListJobAndPart\": []}").getAsJsonObject());
        Activity services = services(main);
        ((ViewPager) services.findViewById(R.id.viewpager)).setCurrentItem(2);
        AppFlow.settle();
        android.view.View tab = null;
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) services).getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.PackageFragment ? fragment.getView() : tab;
        }
        // The add is clicked without settling, so the list is narrowed while the save is still
        // pending.
        inRow(tab, "首保定保", R.id.allCheck).performClick();
        tab.findViewById(R.id.saleDown).performClick();
        // the type list: 全部, 定保, 套餐, 成组
        ((android.widget.ListView) AppFlow.popup().getContentView().findViewById(R.id.lv_list)).performItemClick(null, 1, 1);
        // Settling here lets the add answer only after the list has been narrowed to 定保.
        AppFlow.settle();
        assertEquals("保存成功", AppFlow.toast());
        // The group that joins the order is the one tapped, even though the list changed under it.
        assertEquals("首保定保", Store.str(last(RepairOrderTest.order("WX202612010002"), "GroupList"), "Statement"));
    }

    /** With B002=1 the statement tab shows; a statement made new there (NewAddCustomerStatement) is found and put on the order. */
    @Test
    public void newCustomerStatementJoinsTheOrder() {
        MainActivity main = AppFlow.loginToHome();
        String parameters = SharedPreferencesUtil.getData(main, "SystemParameters", "");
        // Rewrites the stored SystemParameters text from B002 value 2 to 1 by plain string
        // replacement; if that exact text is missing, nothing changes and the statement tab keeps
        // its old setting.
        SharedPreferencesUtil.saveData(main, "SystemParameters", parameters.replace("\"B002\",\"ParaValue\":\"2\"", "\"B002\",\"ParaValue\":\"1\""));
        Activity services = services(main);
        ((ViewPager) services.findViewById(R.id.viewpager)).setCurrentItem(5);
        AppFlow.settle();
        android.view.View tab = null;
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) services).getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.StatementFragment ? fragment.getView() : tab;
        }
        tab.findViewById(R.id.newAdd).performClick();
        Activity statement = AppFlow.next();
        // The cost_name field takes the statement number CS002, which the SaveStatementInfo
        // request later carries as StatementNo.
        AppFlow.type(statement, R.id.cost_name, "CS002");
        // The price field takes the statement text, the label later searched for and tapped in the
        // tab.
        AppFlow.type(statement, R.id.price, "方向盘抖动");
        AppFlow.click(statement, R.id.save);
        AppFlow.settle();
        assertTrue(statement.isFinishing());
        ((android.widget.EditText) tab.findViewById(R.id.receptionContent)).setText("抖动");
        tab.findViewById(R.id.reception_search).performClick();
        AppFlow.settle();
        tapIn(tab, "方向盘抖动", R.id.allCheck);
        assertEquals("方向盘抖动", Store.str(last(RepairOrderTest.order("WX202612010002"), "StatementList"), "Statement"));
        assertEquals("CS002", AppFlow.lastReceived("SaveStatementInfo").param("StatementNo"));
    }

    /** An order awaiting the whole-car check is opened from the 全部 tab, an item marked abnormal, the check finished. */
    @Test
    public void wholeCarCheckIsFinished() {
        MainActivity main = AppFlow.loginToHome();
        JsonObject order = RepairOrderTest.order("WX202612010002");
        // The order's status fields are changed in the store before the list opens, so its row
        // leads to the whole-car check screen.
        order.addProperty("iRepairStatus", 10);
        order.addProperty("cRepairStatus", "待检测");
        Activity list = AppFlow.tapHome(main, "工单管理");
        AppFlow.settle();
        AppFlow.click(list, R.id.allButton);
        AppFlow.settle();
        AppFlow.clickText(list.getWindow().getDecorView(), "WX202612010002");
        Activity check = AppFlow.next();
        AppFlow.settle();
        assertEquals("查车记录", text(check, R.id.cjname));
        // Clicks the insurance view in the 车身漆面 row, marking that item abnormal.
        tapIn(check.getWindow().getDecorView(), "车身漆面", R.id.insurance);
        // One item is marked out of the 3 items the check screen shows in total.
        assertEquals("1", text(check, R.id.unfinished));
        assertEquals("/3", text(check, R.id.finished));
        AppFlow.click(check, R.id.checkFinished);
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        // The marked item is saved in the order's CarChecks map under the key 11 with the value 1.
        assertEquals("1", Store.str(order.getAsJsonObject("CarChecks"), "11"));
        assertEquals("2", Store.str(order, "iCheckStatus"));
        assertEquals("接待", Store.str(order, "cRepairStatus"));
        // Waits for the intent that opens ReceptionOrderActivity and checks it carries this
        // order's RepairNo.
        assertEquals("WX202612010002", AppFlow.awaitIntent(project.sirui.newsrapp.carrepairs.pickupcar.ReceptionOrderActivity.class.getName()).getStringExtra("RepairNo"));
    }

    /** A check group that comes without its item list opens with the others, and the check is finished. */
    @Test
    public void wholeCarCheckWithAGroupWithoutItemsIsFinished() {
        MainActivity main = AppFlow.loginToHome();
        JsonObject order = RepairOrderTest.order("WX202612010002");
        order.addProperty("iRepairStatus", 10);
        order.addProperty("cRepairStatus", "待检测");
        // The new check group has an id and a name but no item list at all.
        JsonObject group = new JsonObject();
        group.addProperty("ZTName", "DEMO");
        group.addProperty("CarCheckID", 3);
        group.addProperty("CarCheckName", "空调");
        AppFlow.server().store().add("repairCarChecks", group);
        Activity list = AppFlow.tapHome(main, "工单管理");
        AppFlow.settle();
        AppFlow.click(list, R.id.allButton);
        AppFlow.settle();
        AppFlow.clickText(list.getWindow().getDecorView(), "WX202612010002");
        Activity check = AppFlow.next();
        AppFlow.settle();
        // The total is still 3, so the group without items adds none and does not stop the screen
        // from opening.
        assertEquals("/3", text(check, R.id.finished));
        tapIn(check.getWindow().getDecorView(), "车身漆面", R.id.insurance);
        assertEquals("1", text(check, R.id.unfinished));
        AppFlow.click(check, R.id.checkFinished);
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        assertEquals("1", Store.str(order.getAsJsonObject("CarChecks"), "11"));
        assertEquals("2", Store.str(order, "iCheckStatus"));
    }
}
