package project.sirui.newsrapp.searchparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Dispatcher;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.home.db.PartBeanUtils;
import project.sirui.newsrapp.home.db.WareBeanUtils;
import project.sirui.newsrapp.inventorykeeper.inventory.AddInventory2Activity;
import project.sirui.newsrapp.inventorykeeper.inventory.EditInventoryActivity;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.purchase.AddPurchaseActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import standin.server.InventoryPart;

/** The part search form and the stock query results. */
@RunWith(RobolectricTestRunner.class)
public class PartSearchTest {
    /** Home search bar -> search form -> by part number -> the stock result list, one row a part. */
    @Test
    public void homeSearchShowsTheMatchingParts() {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.type(form, R.id.cjbianmaneirong, "of-00");
        AppFlow.click(form, R.id.chaxun);
        PartsListCheckActivity list = AppFlow.awaitStarted(PartsListCheckActivity.class);
        assertEquals("of-00", AppFlow.lastReceived("GetSalePartList").params().getAsJsonObject("WherePart").get("partNo").getAsString());
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("OF-002", text(rows.getAdapter().getView(0, null, rows), R.id.tv_part_no));
    }

    /** A result row's requirement entry shows the part's requirement totals and records a new one. */
    @Test
    public void requirementEntryShowsTotalsAndRecordsTheEntry() {
        PartsListCheckActivity list = search("OF-002");
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.button).performClick();
        AppFlow.await("the requirement dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().isShowing());
        Dialog dialog = AppFlow.dialog();
        assertEquals("4", text(dialog.findViewById(android.R.id.content), R.id.requirement_total_number));
        assertEquals("1", text(dialog.findViewById(android.R.id.content), R.id.requirement_frequency));
        ((EditText) dialog.findViewById(R.id.requirement_number)).setText("3");
        dialog.findViewById(R.id.confirm).performClick();
        AppFlow.await("the entry", () -> "需求录入成功".equals(AppFlow.toast()));
        assertEquals("102", AppFlow.lastReceived("AddRequire").param("PartInno"));
        assertEquals("3", AppFlow.lastReceived("AddRequire").param("ReqQty"));
    }

    /** A row's exchange mark opens the exchange group: every part of that exchange code. */
    @Test
    public void exchangeMarkOpensTheExchangeGroup() {
        PartsListCheckActivity list = search("OF-002");
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_b_exchange).performClick();
        ExchangeGroupActivity group = AppFlow.awaitStarted(ExchangeGroupActivity.class);
        ListView parts = group.findViewById(R.id.list_view);
        AppFlow.await("the exchange group", () -> parts.getAdapter().getCount() == 2);
        assertEquals("HX01", AppFlow.lastReceived("GetSalePartList").params().getAsJsonObject("WherePart").get("Exta_Code").getAsString());
    }

    /** The part-name picker over the synced dictionary finds a name by its initials, hands it to the form, keeps it as history. */
    @Test
    public void partNamePickerFillsTheFormAndKeepsHistory() {
        MainActivity main = AppFlow.loginToHome();
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 1)).create().startCommand(0, 1);
        AppFlow.await("the part names", () -> new PartBeanUtils().basedKeyLoading("LQQ", "DEMO").size() == 2);
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.click(form, R.id.cjnamechaxun);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        AppFlow.type(picker, R.id.cjname, "kqlqq");
        ListView found = picker.findViewById(R.id.list_view);
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("空气滤清器", text(form.getWindow().getDecorView(), R.id.cjnameneirong));
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        ListView history = again.findViewById(R.id.history_list_view);
        assertEquals("空气滤清器", history.getAdapter().getItem(0).toString());
    }

    /** The bin picker lists the chosen depot's synced bins; the salesman and operator pickers the server's people; each fills its field. */
    @Test
    public void binSalesmanAndOperatorPickersFillTheirFields() {
        MainActivity main = AppFlow.loginToHome();
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 3)).create().startCommand(0, 1);
        AppFlow.await("the bins", () -> new WareBeanUtils().queryAllWareBean("DEMO").size() == 2);
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.click(form, R.id.cjnamechaxuncangku);
        shadowOf((ListView) AppFlow.popup().getContentView().findViewById(R.id.poplistview)).performItemClick(0);
        pick(form, R.id.cjnamechaxun3, "A-01-02");
        assertEquals("A-01-02", text(form.getWindow().getDecorView(), R.id.cjhuoweineirong));
        AppFlow.click(AppFlow.tapHome(main, "销售"), R.id.cglistsousuo);
        Activity search = AppFlow.awaitStarted(project.sirui.newsrapp.sale.SaleSearch.class);
        pick(search, R.id.cgdywy, "张");
        assertEquals("张三", text(search.getWindow().getDecorView(), R.id.yewuyuanshuru));
        pick(search, R.id.operator_search, "LS");
        assertEquals("李四", text(search.getWindow().getDecorView(), R.id.select_operator));
    }

    /** Taps the host's picker button, types into the picker, picks its first row and hands the result back. */
    public static void pick(Activity host, int button, String typed) {
        AppFlow.click(host, button);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
        AppFlow.settle();
        AppFlow.type(picker, R.id.cjname, typed);
        shadowOf((ListView) picker.findViewById(R.id.list_view)).performItemClick(0);
        shadowOf(host).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A result row's edit opens the part and stock info; a changed part name is saved. */
    @Test
    public void partInfoEditIsSaved() {
        TabBaseActivity edit = openPartEdit(search("BP-001"));
        ViewPager pages = edit.findViewById(R.id.view_pager);
        RecyclerView form = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        AppFlow.await("the part's data", () -> {
            AppFlow.layout(form);
            return "刹车片".equals(((EditText) form.findViewById(R.id.part_name_value)).getText().toString());
        });
        EditText name = form.findViewById(R.id.part_name_value);
        name.setText("前刹车片");
        AppFlow.click(edit, R.id.print);
        AppFlow.await("the saved part", () -> "修改成功".equals(AppFlow.toast()));
        AppFlow.settle(); // what the save asks next lands in this test, not in the next one's setup
        assertEquals("前刹车片", AppFlow.lastReceived("UpdatePartInfo").param("NameC"));
        assertEquals("BP-001", AppFlow.lastReceived("UpdatePartInfo").param("PartNoOld"));
    }

    /** The stock tab of the part edit saved by a user who may not see costs (99901) keeps the stock's cost, not the hidden text's 0. */
    @Test
    public void stockSavedWithoutTheCostRightKeepsTheCost() {
        Activity log = AppFlow.openLogin();
        JsonObject user = AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(u.get("ZTName").getAsString()));
        user.addProperty("MenuRightStr", user.get("MenuRightStr").getAsString().replace(",99901,", ","));
        TabBaseActivity edit = openPartEdit(searchAs(log, "BP-001"));
        ((TabLayout) edit.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ViewPager pages = edit.findViewById(R.id.view_pager);
        RecyclerView form = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        AppFlow.await("the stock's data", () -> {
            AppFlow.layout(form);
            EditText cost = form.findViewById(R.id.cost_price_value);
            return cost != null && cost.getText().length() > 0;
        });
        AppFlow.click(edit, R.id.print);
        AppFlow.await("the saved stock", () -> !AppFlow.received("UpdatePartStock").isEmpty());
        AppFlow.settle();
        assertEquals(90, Double.parseDouble(AppFlow.lastReceived("UpdatePartStock").param("Iprc")), 0);
        assertEquals(90, AppFlow.server().store().first("commerceStock", r -> r.get("StockPKID").getAsInt() == 1001).get("Iprc").getAsDouble(), 0);
    }

    /** Two pictures deleted on the part edit before the first reply both go (not the wrong one, nor out of bounds). */
    @Test
    public void twoPicturesDeletedAtOnceBothGo() throws Exception {
        Activity log = AppFlow.openLogin();
        JsonObject user = AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(u.get("ZTName").getAsString()));
        user.addProperty("MenuRightStr", user.get("MenuRightStr").getAsString() + "40221,");
        AppFlow.server().store().records("commerceStock", r -> r.get("PartInno").getAsInt() == 101)
                .forEach(r -> r.addProperty("sPartImageUrl", "Image/101/a.png,Image/101/b.png"));
        TabBaseActivity edit = openPartEdit(searchAs(log, "BP-001"));
        ViewPager pages = edit.findViewById(R.id.view_pager);
        RecyclerView form = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.recycler_view);
        RecyclerView[] grid = new RecyclerView[1];
        AppFlow.await("the pictures", () -> {
            AppFlow.layout(form);
            grid[0] = form.getChildCount() > 0 ? form.getChildAt(0).findViewById(R.id.recycler_view) : null;
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getItemCount() == 2;
        });
        AppFlow.layout(grid[0]);
        View first = grid[0].getChildAt(0);
        View second = grid[0].getChildAt(1);
        first.findViewById(R.id.delete_IV).performClick();
        // the first reply is in but not yet handled when the second picture is tapped
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + AppFlow.TIMEOUT_MS; calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        second.findViewById(R.id.delete_IV).performClick();
        AppFlow.settle();
        assertEquals(0, grid[0].getAdapter().getItemCount());
        assertEquals("", AppFlow.server().store().first("commerceStock", r -> r.get("StockPKID").getAsInt() == 1001).get("sPartImageUrl").getAsString());
    }

    /** Logs in on this login screen (its user's data set beforehand) and searches the part from the home search bar. */
    static PartsListCheckActivity searchAs(Activity log, String partNo) {
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.type(form, R.id.cjbianmaneirong, partNo);
        AppFlow.click(form, R.id.chaxun);
        return AppFlow.awaitStarted(PartsListCheckActivity.class);
    }

    /** Opens a result row's edit (the part and stock info). */
    static TabBaseActivity openPartEdit(PartsListCheckActivity list) {
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.alterbutton).performClick();
        Intent[] started = new Intent[1];
        AppFlow.await("the edit screen", () -> (started[0] = AppFlow.nextStarted()) != null);
        ActivityController<TabBaseActivity> screen = Robolectric.buildActivity(TabBaseActivity.class, started[0]).setup();
        AppFlow.settle();
        // the first GetPart may land before the pages exist here; back on the screen it is asked again
        screen.pause().resume();
        return screen.get();
    }

    /** After load-more and a pull-down refresh, the next load-more asks for page 2 again, skipping no page. */
    @Test
    public void loadMoreAfterRefreshAsksTheSecondPage() {
        PartsListCheckActivity list = search("OF-00");
        AppFlow.requireRoom(list.findViewById(R.id.list_view));
        TwinklingRefreshLayout pull = list.findViewById(R.id.refresh_layout);
        pull.onLoadMore(pull);
        AppFlow.settle();
        pull.onRefresh(pull);
        AppFlow.settle();
        pull.onLoadMore(pull);
        AppFlow.settle();
        assertEquals("2", AppFlow.lastReceived("GetSalePartList").param("PageIndex"));
    }

    /** An empty form is refused without a request; a search without match reports it and opens no list. */
    @Test
    public void emptyFormIsRefusedAndNoMatchIsReported() {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.click(form, R.id.chaxun);
        assertEquals("查询条件不能为空，至少输入一项", AppFlow.toast());
        assertTrue(AppFlow.received("GetSalePartList").isEmpty());
        AppFlow.type(form, R.id.cjbianmaneirong, "ZZ-999");
        AppFlow.click(form, R.id.chaxun);
        AppFlow.await("the answer", () -> "没有查询到数据".equals(AppFlow.toast()));
        AppFlow.settle();
        assertEquals(null, AppFlow.nextStarted());
    }

    /** The filter panel's ascending available-quantity sort asks again and lists the parts that way. */
    @Test
    public void filterPanelSortsByAvailableQuantity() {
        PartsListCheckActivity list = search("OF-00");
        AppFlow.click(list, R.id.openpopwindowlist);
        Dialog filter = AppFlow.dialog();
        AppFlow.clickText(filter.getWindow().getDecorView(), "动态数升序");
        filter.findViewById(R.id.bt_confirm).performClick();
        AppFlow.settle();
        assertEquals("1", AppFlow.lastReceived("GetSalePartList").param("VqtySort"));
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals("OF-003", text(rows.getAdapter().getView(0, null, rows), R.id.tv_part_no));
    }

    /** Searched from an open stocktake, the depots' parts are listed to count; a row's count is saved into the stocktake. */
    @Test
    public void stocktakeSearchedPartIsCountedIntoTheStocktake() {
        searchFromStocktake("盘点", "0986");
        PartsPanDianListActivity list = AppFlow.awaitStarted(PartsPanDianListActivity.class);
        assertEquals(",总库,分库,", AppFlow.lastReceived("GetTakeStockPart").param("MgeDepotStr"));
        ListView rows = list.findViewById(R.id.parts_list_view);
        assertEquals("0986AF0051", text(rows.getAdapter().getView(0, null, rows), R.id.tv_part_no));
        assertEquals("PD0001", text(list.getWindow().getDecorView(), R.id.encode_text_view));
        shadowOf(rows).performItemClick(0);
        EditInventoryActivity count = AppFlow.awaitStarted(EditInventoryActivity.class);
        AppFlow.settle();
        assertEquals("3002", AppFlow.lastReceived("GetTakeStockSub").param("PartInno"));
        saveCount(count, "3");
        assertEquals("9201", AppFlow.lastReceived("AddStocks").param("PurchaseID"));
        assertEquals("3", AppFlow.lastReceived("AddStocks").param("PDQty"));
    }

    /** Searched from a day stocktake, the parts moved that day are listed with the day's in and out; a row's count is saved into the day stocktake. */
    @Test
    public void dayStocktakeSearchListsTheDaysMoves() {
        searchFromStocktake("日盘", "W712");
        PartsDayClearListActivity list = AppFlow.awaitStarted(PartsDayClearListActivity.class);
        assertEquals("2026-12-03", AppFlow.lastReceived("GetStocksDayPart").param("IODate"));
        ListView rows = list.findViewById(R.id.parts_list_view);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("W712/75", text(row, R.id.tv_part_no));
        assertTrue(text(row, R.id.tv_ini_qty), text(row, R.id.tv_ini_qty).matches("期初数：6(\\.0+)?"));
        shadowOf(rows).performItemClick(0);
        EditInventoryActivity count = AppFlow.awaitStarted(EditInventoryActivity.class);
        AppFlow.settle();
        assertEquals("3001", AppFlow.lastReceived("GetTakeStockSub").param("PartInno"));
        saveCount(count, "5");
        assertEquals("1", AppFlow.lastReceived("AddStocks").param("StocksType"));
        assertEquals("5", AppFlow.lastReceived("AddStocks").param("PDQty"));
        assertEquals("9101", AppFlow.lastReceived("AddStocks").param("PurchaseID"));
        AppFlow.click(list, R.id.date); // another day (today, the wheel untouched): its moves, none
        AppFlow.popup().getContentView().findViewById(R.id.tv_ok).performClick();
        AppFlow.settle();
        assertEquals(CommonUtils.getCurrentDate(), AppFlow.lastReceived("GetStocksDayPart").param("IODate"));
        assertEquals(0, rows.getAdapter().getCount());
    }

    /** A picture picked (and edited) for a new part is uploaded once the part is saved; the list marks the part. */
    @Test
    public void newPartPictureIsUploadedWithThePart() throws Exception {
        Activity orders = AppFlow.tapHome(AppFlow.loginToHome(), "采购");
        AppFlow.settle();
        ListView rows = orders.findViewById(R.id.caigoulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.zongcheck).performClick();
        AddPurchaseActivity order = AppFlow.awaitStarted(AddPurchaseActivity.class);
        AppFlow.settle();
        AppFlow.click(order, R.id.AddParts);
        AppFlow.click(AppFlow.awaitStarted(CheckActivity.class), R.id.newaddparts);
        NewAddParts add = AppFlow.awaitStarted(NewAddParts.class);
        AppFlow.type(add, R.id.part_code_value, "WB-901");
        AppFlow.type(add, R.id.part_name_value, "雨刮片");
        addPicture(add);
        AppFlow.click(add, R.id.print);
        PartsListPurchaseActivity parts = AppFlow.awaitStarted(PartsListPurchaseActivity.class);
        assertTrue(AppFlow.lastReceived("BatchUploadImage").body.contains("name=\"image0\""));
        ListView found = parts.findViewById(R.id.list_view);
        AppFlow.await("the new part listed", () -> found.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, found.getAdapter().getView(0, null, found).findViewById(R.id.tv_b_image).getVisibility());
    }

    /** Types the count into the count screen's first line and saves it. */
    static void saveCount(EditInventoryActivity count, String qty) {
        RecyclerView counts = count.findViewById(R.id.recycler_view);
        AppFlow.layout(counts);
        EditText field = counts.getChildAt(0).findViewById(R.id.et_pd_qty);
        field.requestFocus();
        field.setText(qty);
        counts.getChildAt(0).findViewById(R.id.bt_save).performClick();
        AppFlow.settle();
    }

    /** Taps the screen's add-picture button, picks a picture from the gallery and hands it back edited (PictureDFragment's way). */
    public static void addPicture(Activity host) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pad.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        AppFlow.click(host, R.id.addpicture);
        AppFlow.clickText(AppFlow.dialog().getWindow().getDecorView(), "选择图片");
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult edit = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("data", Uri.fromFile(picture).toString()));
    }

    /** Logs in with the day stocktake's count right (41816) too, opens the first stocktake of that home button and searches a part from it. */
    public static void searchFromStocktake(String home, String partNo) {
        Activity log = AppFlow.openLogin();
        JsonObject user = AppFlow.server().store().first("erpUsers", u -> "DEMO".equals(u.get("ZTName").getAsString()));
        user.addProperty("MenuRightStr", user.get("MenuRightStr").getAsString() + "41816,");
        // the stocktakes count nothing yet: a part one of them holds is refused (InstocksID)
        InventoryPart.data(AppFlow.server()).getAsJsonArray("takeStocks").forEach(s -> s.getAsJsonObject().add("WareList", new JsonArray()));
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        Activity list = AppFlow.tapHome(main, home);
        AppFlow.settle();
        ListView rows = list.findViewById(R.id.yanhuorukulist);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.riqinglistdeal).performClick();
        AddInventory2Activity stocktake = AppFlow.awaitStarted(AddInventory2Activity.class);
        AppFlow.settle();
        AppFlow.click(stocktake, R.id.tv_add);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.type(form, R.id.cjbianmaneirong, partNo);
        AppFlow.click(form, R.id.chaxun);
    }

    public static PartsListCheckActivity search(String partNo) {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        Activity form = AppFlow.next();
        AppFlow.type(form, R.id.cjbianmaneirong, partNo);
        AppFlow.click(form, R.id.chaxun);
        return AppFlow.awaitStarted(PartsListCheckActivity.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
