/*
 * Walks the EPC catalogue under Robolectric from its home screen: VIN search, scanning, brand and
 * model choice, OE part checks, drawings, common-use brands and the service centre's recharge.
 * Every test starts with openService, which logs in, loads the route tables and waits for the
 * home's first VIN-history request. Steps reach the next screen with AppFlow.awaitStarted and wait
 * on text through PartCatalogueTest.shown, the shared layout helper. Checks compare what each
 * screen shows with the requests AppFlow recorded and the records in the test server's store, and
 * screens started for a result are run by hand, with their results handed back through
 * receiveResult.
 */
package project.sirui.epclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.sirui.commonlib.router.route.EpcRoute;
import project.sirui.epclib.activity.PaymentActivity;
import project.sirui.epclib.activity.ServiceCenterActivity;
import project.sirui.epclib.activity.StructureTreeActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.utils.tool.EpcUtils;

/** The catalogue home (EPC服务, reached through the bridge as EpcUtils builds it) and its service centre. */
@RunWith(RobolectricTestRunner.class)
public class EpcServiceTest {
    /**
     * Opens the catalogue home the way the app does, through EpcUtils and the bridge screen, and
     * returns only once the home has asked for its VIN history. Because that request is awaited
     * here, tests that count "vin" requests start from a settled number.
     */
    private static EpcServiceActivity openService() throws Exception {
        AppFlow.loginToHome();
        // Loaded after login and before EpcUtils.start; every test in this package that navigates
        // into the catalogue does the same, in this order.
        RouteTables.load(RuntimeEnvironment.getApplication());
        EpcUtils.start(EpcRoute.SERVICE).navigation();
        // The bridge screen starts first and the service screen after it, so the two are awaited
        // in that order.
        AppFlow.awaitStarted(EpcBridgeActivity.class);
        EpcServiceActivity service = AppFlow.awaitStarted(EpcServiceActivity.class);
        AppFlow.await("the VIN history", () -> !AppFlow.received("vin").isEmpty());
        return service;
    }

    @Test
    public void vinSearchOpensTheVehiclesStructureTree() throws Exception {
        EpcServiceActivity service = openService();
        // A full 17-character VIN; the search opens the structure tree and files the VIN in the
        // epcVinHistory store.
        AppFlow.type(service, R.id.et_content, "LFV2A21K5D4000001");
        AppFlow.click(service, R.id.tv_search);
        StructureTreeActivity tree = AppFlow.awaitStarted(StructureTreeActivity.class);
        AppFlow.await("the groups of the vehicle", () -> PartCatalogueTest.shown(tree).contains("发动机"));
        assertTrue(PartCatalogueTest.shown(tree).contains("变速箱"));
        // first with an always-true filter takes the first history record, which here is the
        // search just made.
        assertEquals("LFV2A21K5D4000001", AppFlow.server().store().first("epcVinHistory", h -> true).get("vin").getAsString());
        AppFlow.click(tree, R.id.tv_config_detail);
        project.sirui.epclib.activity.VehicleConfigActivity config = AppFlow.awaitStarted(project.sirui.epclib.activity.VehicleConfigActivity.class);
        // The configuration screen is reached from the tree's detail link, and it must show both
        // the label and the model name.
        AppFlow.await("the vehicle's configuration", () -> PartCatalogueTest.shown(config).containsAll(java.util.Arrays.asList("车型", "速腾 1.6L")));
    }

    @Test
    public void theServiceShowsTheAccountsVinTimesAndExpiryDate() throws Exception {
        EpcServiceActivity service = openService();
        android.widget.TextView times = service.findViewById(R.id.tv_vin_times);
        // The account arrives after the screen opens, so the test waits for non-empty text before
        // it reads the times and expiry fields.
        AppFlow.await("the account", () -> times.getText().length() > 0);
        assertEquals("20", times.getText().toString());
        assertEquals("2027-06-30", ((android.widget.TextView) service.findViewById(R.id.tv_currency_expire_date)).getText().toString());
    }

    @Test
    public void scannedVinIsSearched() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.click(service, R.id.tv_scan);
        // The scan button starts the VIN scan screen for a result; the intent is taken from the
        // shadow instead of running that screen.
        android.content.Intent scan = org.robolectric.Shadows.shadowOf(service).getNextStartedActivityForResult().intent;
        assertEquals(com.telnero.activity.VinScanActivity.class.getName(), scan.getComponent().getClassName());
        // Handing back RESULT_OK with the VIN under the vinResult extra makes the home search it
        // as if it had been typed, which opens the tree and files the VIN.
        org.robolectric.Shadows.shadowOf(service).receiveResult(scan, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("vinResult", "LFV2A21K5D4000001"));
        AppFlow.awaitStarted(StructureTreeActivity.class);
        assertEquals("LFV2A21K5D4000001", AppFlow.server().store().first("epcVinHistory", h -> true).get("vin").getAsString());
    }

    @Test
    public void vinSearchRejectsShortAndUnknownVins() throws Exception {
        EpcServiceActivity service = openService();
        // Counts the VIN requests so far; the count must not change for the short VIN.
        int asked = AppFlow.received("vin").size();
        // Thirteen characters, four short of a VIN, are rejected with a toast before any request
        // goes out.
        AppFlow.type(service, R.id.et_content, "LFV2A21K5D400");
        AppFlow.click(service, R.id.tv_search);
        assertEquals("请输入正确的VIN码", AppFlow.toast());
        assertEquals(asked, AppFlow.received("vin").size());

        // A well-formed VIN that the server has no model for: the error comes back as a toast, no
        // screen opens and nothing is filed in the history.
        AppFlow.type(service, R.id.et_content, "LFV2A21K5D4999999");
        AppFlow.click(service, R.id.tv_search);
        AppFlow.await("the unknown VIN's error", () -> "未查询到该VIN码对应的车型".equals(AppFlow.toast()));
        // Settles pending work so that a late screen start would show up in nextStarted.
        AppFlow.settle();
        assertNull(AppFlow.nextStarted());
        assertTrue(AppFlow.server().store().records("epcVinHistory", h -> true).isEmpty());
    }

    @Test
    public void serviceCentreRechargeSendsThePlanAndStaysUnpaid() throws Exception {
        EpcServiceActivity service = openService();
        // The link is found by its visible text anywhere in the window.
        AppFlow.clickText(service.getWindow().getDecorView(), "服务中心 >>");
        ServiceCenterActivity centre = AppFlow.awaitStarted(ServiceCenterActivity.class);
        AppFlow.await("the account and its plans", () -> PartCatalogueTest.shown(centre).containsAll(
                java.util.Arrays.asList("示例汽配有限公司", "按次充值", "100次")));
        // Choosing the plan opens payment for it at 50 yuan while the centre stays open
        // underneath, and the end of the test relies on that.
        AppFlow.clickText(centre.getWindow().getDecorView(), "100次");
        PaymentActivity payment = AppFlow.awaitStarted(PaymentActivity.class);
        assertTrue(PartCatalogueTest.shown(payment).contains("待支付50元"));
        // Paying with no channel chosen only raises a toast; no pay request reaches the server.
        AppFlow.click(payment, R.id.bt_payment);
        assertEquals("请选择付款方式", AppFlow.toast());
        assertTrue(AppFlow.received("pay").isEmpty());
        AppFlow.click(payment, R.id.tv_wx_pay);
        AppFlow.click(payment, R.id.bt_payment);
        AppFlow.await("the order", () -> !AppFlow.received("pay").isEmpty());
        AppFlow.settle();
        // The pay body carries the plan's detail id, the chosen channel and the pay type, and the
        // order recorded in the store is still unpaid after the request.
        JsonObject sent = JsonParser.parseString(AppFlow.lastReceived("pay").body).getAsJsonObject();
        assertEquals(301, sent.get("rechargeRuleDetailId").getAsInt());
        assertEquals("weixin", sent.get("channel").getAsString());
        assertEquals("unionpay-app", sent.get("payType").getAsString());
        assertFalse(AppFlow.server().store().first("epcOrders", o -> true).get("paid").getAsBoolean());
        // Back on the centre, the yearly tab and its plan open a second payment screen at 100
        // yuan.
        AppFlow.clickText(centre.getWindow().getDecorView(), "包年套餐");
        AppFlow.clickText(centre.getWindow().getDecorView(), "包年");
        assertTrue(PartCatalogueTest.shown(AppFlow.awaitStarted(PaymentActivity.class)).contains("待支付100元"));
    }

    @Test
    public void brandListLeadsThroughTheModelsToTheStructureTree() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.click(service, R.id.tv_choose_vehicle);
        project.sirui.epclib.activity.BrandListActivity brands = AppFlow.awaitStarted(project.sirui.epclib.activity.BrandListActivity.class);
        // The list first shows only the brands in common use, so a brand outside them is absent.
        AppFlow.await("the brands in common use", () -> PartCatalogueTest.shown(brands).contains("大众"));
        assertFalse(PartCatalogueTest.shown(brands).contains("奥迪"));
        AppFlow.clickText(brands.findViewById(R.id.recycler_view), "大众");
        project.sirui.epclib.activity.BrandSearchActivity models = AppFlow.awaitStarted(project.sirui.epclib.activity.BrandSearchActivity.class);
        // Series and then models load into the same screen's list as each level is tapped.
        AppFlow.await("the series", () -> PartCatalogueTest.shown(models).contains("速腾"));
        AppFlow.clickText(models.findViewById(R.id.recycler_view), "速腾");
        AppFlow.await("the models", () -> PartCatalogueTest.shown(models).contains("速腾 1.6L 2013"));
        AppFlow.clickText(models.findViewById(R.id.recycler_view), "速腾 1.6L 2013");
        StructureTreeActivity tree = AppFlow.awaitStarted(StructureTreeActivity.class);
        AppFlow.await("the groups of the model", () -> PartCatalogueTest.shown(tree).contains("发动机"));
    }

    @Test
    public void partCheckNeedsFiveCharactersThenListsThePartAndKeepsIt() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.click(service, R.id.tv_part_check);
        project.sirui.epclib.activity.PartCheckActivity check = AppFlow.awaitStarted(project.sirui.epclib.activity.PartCheckActivity.class);
        // Four characters are below the five-character minimum, so the search only raises the
        // toast.
        AppFlow.type(check, R.id.et_search, "06A1");
        AppFlow.click(check, R.id.tv_search);
        assertEquals("请输入OE号（不少于5位)", AppFlow.toast());
        AppFlow.type(check, R.id.et_search, "06A115561B");
        AppFlow.click(check, R.id.tv_search);
        project.sirui.epclib.activity.PartCheckListActivity list = AppFlow.awaitStarted(project.sirui.epclib.activity.PartCheckListActivity.class);
        AppFlow.await("the part", () -> PartCatalogueTest.shown(list).contains("带密封圈"));
        // The searched code is kept in the epcPartHistory store under str.
        assertEquals("06A115561B", AppFlow.server().store().first("epcPartHistory", h -> true).get("str").getAsString());
    }

    @Test
    public void aVinOfSeveralModelsAsksWhichThenHistoryRepeatsTheSearch() throws Exception {
        EpcServiceActivity service = openService();
        // The server matches this VIN to two models, so the search opens a choice of models
        // instead of the tree.
        String vin = "LFV3A23C8E3000002";
        AppFlow.type(service, R.id.et_content, vin);
        AppFlow.click(service, R.id.tv_search);
        project.sirui.epclib.activity.MultiVehicleModelActivity models = AppFlow.awaitStarted(project.sirui.epclib.activity.MultiVehicleModelActivity.class);
        assertTrue(PartCatalogueTest.shown(models).containsAll(java.util.Arrays.asList(vin, "一汽大众>速腾 1.6L 2013", "一汽大众>宝来 1.6L 2014")));
        AppFlow.clickText(models.findViewById(R.id.recycler_view), "一汽大众>宝来 1.6L 2014");
        StructureTreeActivity tree = AppFlow.awaitStarted(StructureTreeActivity.class);
        AppFlow.await("the groups of the model chosen", () -> PartCatalogueTest.shown(tree).contains("底盘"));

        // The history row names the VIN's first model, even though the second one was chosen for
        // the tree.
        String row = vin + "-(一汽大众 速腾 1.6L 2013)";
        AppFlow.await("the history", () -> PartCatalogueTest.shown(service).contains(row));
        AppFlow.click(service, R.id.tv_history_more);
        // The more-history screen is started for a result, so its intent is caught and the screen
        // is started by hand with AppFlow.start.
        android.content.Intent asked = AppFlow.awaitIntent(project.sirui.epclib.activity.MoreHistoryActivity.class.getName());
        project.sirui.epclib.activity.MoreHistoryActivity history = AppFlow.start(asked);
        assertTrue(PartCatalogueTest.shown(history).containsAll(java.util.Arrays.asList("最近查询", row)));
        AppFlow.clickText(history.findViewById(R.id.recycler_view), row);
        // Tapping a row sets the result and finishes the history screen.
        assertTrue(history.isFinishing());
        // Counts the requests so far, so the index of the repeated search is known.
        int searches = AppFlow.received("vin").size();
        // Hands the history screen's result code and intent back to the home, which repeats the
        // search for that VIN and shows the model choice again.
        org.robolectric.Shadows.shadowOf(service).receiveResult(asked, org.robolectric.Shadows.shadowOf(history).getResultCode(),
                org.robolectric.Shadows.shadowOf(history).getResultIntent());
        AppFlow.awaitStarted(project.sirui.epclib.activity.MultiVehicleModelActivity.class);
        assertEquals(vin, AppFlow.received("vin").get(searches).jsonBody().getAsJsonObject().get("vin").getAsString());
    }

    /** The catalogue home's part check finds the code and taps the drawing mark of its row showing name. */
    private static void tapPartImage(String code, String name) throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.click(service, R.id.tv_part_check);
        project.sirui.epclib.activity.PartCheckActivity check = AppFlow.awaitStarted(project.sirui.epclib.activity.PartCheckActivity.class);
        AppFlow.type(check, R.id.et_search, code);
        AppFlow.click(check, R.id.tv_search);
        project.sirui.epclib.activity.PartCheckListActivity list = AppFlow.awaitStarted(project.sirui.epclib.activity.PartCheckListActivity.class);
        AppFlow.await("the part", () -> PartCatalogueTest.shown(list).contains(name));
        // AppFlow.row finds the list row whose text includes name; that row's drawing mark is
        // clicked directly, not the row itself.
        AppFlow.row(list.findViewById(R.id.recycler_view_part), name).findViewById(R.id.tv_part_image).performClick();
    }

    @Test
    public void aPartsDrawingOpensFromThePartCheckList() throws Exception {
        tapPartImage("06A115561B", "带密封圈");
        project.sirui.epclib.activity.ImagePartActivity image = AppFlow.awaitStarted(project.sirui.epclib.activity.ImagePartActivity.class);
        AppFlow.await("the drawing's parts", () -> PartCatalogueTest.shown(image).containsAll(java.util.Arrays.asList("机油滤清器支架", "06A115418")));
        // The drawing request names the vehicle model by vmid, and the part request names the
        // drawing's section.
        assertEquals("VW-SAGITAR-16", AppFlow.lastReceived("keyword-group").jsonBody().getAsJsonObject().get("vmid").getAsString());
        assertEquals("S101", AppFlow.lastReceived("part").jsonBody().getAsJsonObject().get("sectionId").getAsString());
    }

    @Test
    public void aPartOnSeveralDrawingsListsThemAndAnotherOeCodeOpensItsDrawing() throws Exception {
        // This code sits on more than one drawing, so the tap opens the list of drawings instead
        // of a single drawing.
        tapPartImage("04E115561H", "1.4T发动机");
        project.sirui.epclib.activity.VehicleAndPartCheckActivity both = AppFlow.awaitStarted(project.sirui.epclib.activity.VehicleAndPartCheckActivity.class);
        assertTrue(PartCatalogueTest.shown(both).containsAll(java.util.Arrays.asList("滤清器支架用", "润滑油路用")));
        // Searching a different OE code from this screen opens that code's drawing straight away,
        // and the code is sent as the keyword.
        AppFlow.type(both, R.id.et_content, "06A115418");
        AppFlow.click(both, R.id.tv_search);
        project.sirui.epclib.activity.ImagePartActivity image = AppFlow.awaitStarted(project.sirui.epclib.activity.ImagePartActivity.class);
        AppFlow.await("the drawing's parts", () -> PartCatalogueTest.shown(image).contains("机油滤清器支架"));
        assertEquals("06A115418", AppFlow.lastReceived("keyword-group").jsonBody().getAsJsonObject().get("keyword").getAsString());
    }

    @Test
    public void commonUseBrandsAreAddedAndRemovedAndTheBrandListFollows() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.click(service, R.id.tv_choose_vehicle);
        project.sirui.epclib.activity.BrandListActivity brands = AppFlow.awaitStarted(project.sirui.epclib.activity.BrandListActivity.class);
        AppFlow.await("the brands", () -> PartCatalogueTest.shown(brands).contains("大众"));
        AppFlow.click(brands, R.id.tv_common_use_brand);
        android.content.Intent asked = AppFlow.awaitIntent(project.sirui.epclib.activity.BrandCommonUseActivity.class.getName());
        project.sirui.epclib.activity.BrandCommonUseActivity edit = AppFlow.start(asked);
        AppFlow.await("every brand", () -> PartCatalogueTest.shown(edit).contains("奥迪"));
        android.view.ViewGroup header = edit.findViewById(R.id.header_recycler_view);
        // Removes the header's existing brand with its delete icon and settles before adding
        // another brand from the full list.
        AppFlow.row(header, "大众").findViewById(R.id.iv_delete).performClick();
        AppFlow.settle();
        AppFlow.clickText(edit.findViewById(R.id.recycler_view), "奥迪");
        // The header then holds just the added brand and its delete label, and the store keeps
        // exactly one common-use record, for that brand.
        AppFlow.await("the header", () -> AppFlow.texts(header).equals(java.util.Arrays.asList("奥迪", "删除")));
        assertEquals("AUDI", AppFlow.server().store().first("epcCommonUse", c -> true).get("code").getAsString());
        assertEquals(1, AppFlow.server().store().records("epcCommonUse", c -> true).size());
        // The edit screen was started for a result; its result code is handed back with no data,
        // and the brand list reloads.
        org.robolectric.Shadows.shadowOf(brands).receiveResult(asked, org.robolectric.Shadows.shadowOf(edit).getResultCode(), null);
        AppFlow.settle(); // the list hides under the loading view until the brands are back
        AppFlow.await("the brands in common use", () -> !PartCatalogueTest.shown(brands).contains("大众"));
        assertTrue(PartCatalogueTest.shown(brands).contains("奥迪"));
    }

    @Test
    public void aModelDeepInTheBrandTreeIsChosenFromTheFullModels() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.click(service, R.id.tv_choose_vehicle);
        project.sirui.epclib.activity.BrandListActivity brands = AppFlow.awaitStarted(project.sirui.epclib.activity.BrandListActivity.class);
        AppFlow.await("the brands", () -> PartCatalogueTest.shown(brands).contains("大众"));
        AppFlow.clickText(brands.findViewById(R.id.recycler_view), "大众");
        project.sirui.epclib.activity.BrandSearchActivity models = AppFlow.awaitStarted(project.sirui.epclib.activity.BrandSearchActivity.class);
        // Each level is awaited before it is tapped, since every tap loads the next level from the
        // server into the same list.
        for (String level : new String[]{"宝来", "宝来 1.6L", "BR1", "三厢"}) {
            AppFlow.await(level, () -> PartCatalogueTest.shown(models).contains(level));
            AppFlow.clickText(models.findViewById(R.id.recycler_view), level);
        }
        String model = "大众>宝来>宝来 1.6L>BR1>三厢>中国>左舵>豪华型>自动";
        // After the last level the screen switches to full model paths under the choice heading,
        // and the request for them carries the chassis level BR1.
        AppFlow.await("the full models", () -> PartCatalogueTest.shown(models).containsAll(java.util.Arrays.asList("选择具体车型", model)));
        assertEquals("BR1", AppFlow.lastReceived("vehicle-model-all").jsonBody().getAsJsonObject().get("chassisNo").getAsString());
        AppFlow.clickText(models.findViewById(R.id.recycler_view), model);
        StructureTreeActivity tree = AppFlow.awaitStarted(StructureTreeActivity.class);
        AppFlow.await("the groups of the model", () -> PartCatalogueTest.shown(tree).contains("底盘"));
    }

    @Test
    public void aPartOnSeveralDrawingsOfAVinsTreeListsThePartsThenTheVehiclesConfig() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.type(service, R.id.et_content, "LFV2A21K5D4000001");
        AppFlow.click(service, R.id.tv_search);
        StructureTreeActivity tree = AppFlow.awaitStarted(StructureTreeActivity.class);
        AppFlow.await("the groups", () -> PartCatalogueTest.shown(tree).contains("发动机"));
        AppFlow.type(tree, R.id.et_content, "04E115561H");
        AppFlow.click(tree, R.id.tv_search);
        // The code is on two drawings of this vehicle, so a dialog lists them; the test waits for
        // the dialog and for both entries.
        AppFlow.await("the drawings to choose", () -> AppFlow.dialog() != null
                && AppFlow.texts(AppFlow.dialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("G10-1  润滑系统", "G10-2  润滑系统")));
        android.widget.TextView title = AppFlow.dialog().findViewById(R.id.tv_title);
        android.text.Spanned text = (android.text.Spanned) title.getText();
        // The dialog title holds a clickable span; clicking its first span opens the screen that
        // lists the part's drawings together with the VIN.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(title);
        project.sirui.epclib.activity.VehicleAndPartCheckActivity both = AppFlow.awaitStarted(project.sirui.epclib.activity.VehicleAndPartCheckActivity.class);
        assertTrue(PartCatalogueTest.shown(both).containsAll(java.util.Arrays.asList("LFV2A21K5D4000001", "滤清器支架用", "润滑油路用")));
        AppFlow.click(both, R.id.tv_config_detail);
        project.sirui.epclib.activity.VehicleConfigActivity config = AppFlow.awaitStarted(project.sirui.epclib.activity.VehicleConfigActivity.class);
        AppFlow.await("the vehicle's configuration", () -> PartCatalogueTest.shown(config).contains("速腾 1.6L"));
    }

    /**
     * Runs shown first so the window is laid out and idle, then returns only the texts under the
     * view with the given id.
     */
    private static java.util.List<String> list(android.app.Activity screen, int id) {
        PartCatalogueTest.shown(screen);
        return AppFlow.texts(screen.findViewById(id));
    }

    /**
     * Taps the progress bar in the middle of one of slots equal slices of its width: with a width
     * of 900 and 3 slots, slot 0 is tapped at x 150 and slot 1 at 450. A down and an up at the
     * same point make the tap, and idle then runs what it posted.
     */
    private static void tapBar(android.app.Activity screen, int slots, int slot) {
        android.view.View bar = screen.findViewById(R.id.point_progress_bar);
        float x = bar.getWidth() / (float) slots * (slot + 0.5f);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, 10, 0));
        }
        AppFlow.idle();
    }

    @Test
    public void aGroupOfAVinsTreeListsTheDrawingsAndPartsThatFitTheVin() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.type(service, R.id.et_content, "LFV2A21K5D4000001");
        AppFlow.click(service, R.id.tv_search);
        StructureTreeActivity tree = AppFlow.awaitStarted(StructureTreeActivity.class);
        AppFlow.await("the groups", () -> PartCatalogueTest.shown(tree).contains("发动机"));
        AppFlow.clickText(tree.findViewById(R.id.recycler_view_level1), "发动机");
        AppFlow.await("the drawings", () -> list(tree, R.id.recycler_view_level3).contains("发动机润滑油路"));
        // With the VIN filter on, the group lists the two drawings that fit the VIN, in this
        // order, and the drawing request names group G10.
        assertEquals(java.util.Arrays.asList("机油滤清器及支架", "发动机润滑油路"), list(tree, R.id.recycler_view_level3));
        assertEquals("G10", AppFlow.lastReceived("section-sub").jsonBody().getAsJsonObject().get("groupId").getAsString());
        // Turning the filter off adds a drawing that does not fit the VIN.
        AppFlow.click(tree, R.id.sb_vin_filter);
        assertTrue(list(tree, R.id.recycler_view_level3).contains("机油冷却器(1.4T)"));
        // The keyword narrows the list to that one drawing; with the filter back on, the list is
        // empty, and clearing the keyword brings back the two drawings that fit.
        AppFlow.type(tree, R.id.et_keyword, "G10-3");
        AppFlow.click(tree, R.id.tv_keyword_search);
        assertEquals(java.util.Collections.singletonList("机油冷却器(1.4T)"), list(tree, R.id.recycler_view_level3));
        AppFlow.click(tree, R.id.sb_vin_filter);
        assertTrue(list(tree, R.id.recycler_view_level3).isEmpty());
        AppFlow.type(tree, R.id.et_keyword, "");
        AppFlow.click(tree, R.id.tv_keyword_search);
        assertEquals(2, list(tree, R.id.recycler_view_level3).size());

        AppFlow.clickText(tree.findViewById(R.id.recycler_view_level3), "机油滤清器及支架");
        project.sirui.epclib.activity.ImagePartActivity image = AppFlow.awaitStarted(project.sirui.epclib.activity.ImagePartActivity.class);
        AppFlow.await("the drawing's parts", () -> PartCatalogueTest.shown(image).contains("机油滤清器密封圈"));
        // The page counter shows the drawing's place among the group's two. Toggling the filter
        // hides the seal ring, and the next button moves to the second drawing.
        assertTrue(PartCatalogueTest.shown(image).contains("1/2"));
        AppFlow.click(image, R.id.sb_vin_filter);
        assertFalse(PartCatalogueTest.shown(image).contains("机油滤清器密封圈"));
        assertTrue(PartCatalogueTest.shown(image).contains("机油滤清器支架"));
        AppFlow.click(image, R.id.tv_next_group);
        AppFlow.await("the next drawing", () -> PartCatalogueTest.shown(image).contains("润滑油路用"));
        assertTrue(PartCatalogueTest.shown(image).contains("2/2"));

        // The first of the bar's three slots returns to the groups and hides the drawings list.
        tapBar(tree, 3, 0);
        assertTrue(list(tree, R.id.recycler_view_level1).contains("变速箱"));
        assertEquals(android.view.View.GONE, tree.findViewById(R.id.recycler_view_level3).getVisibility());
    }

    @Test
    public void thePreviousDrawingOfAVinsGroupKeepsTheVinFilter() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.type(service, R.id.et_content, "LFV2A21K5D4000001");
        AppFlow.click(service, R.id.tv_search);
        StructureTreeActivity tree = AppFlow.awaitStarted(StructureTreeActivity.class);
        AppFlow.await("the groups", () -> PartCatalogueTest.shown(tree).contains("发动机"));
        AppFlow.clickText(tree.findViewById(R.id.recycler_view_level1), "发动机");
        AppFlow.await("the drawings", () -> list(tree, R.id.recycler_view_level3).contains("发动机润滑油路"));
        AppFlow.clickText(tree.findViewById(R.id.recycler_view_level3), "发动机润滑油路");
        project.sirui.epclib.activity.ImagePartActivity image = AppFlow.awaitStarted(project.sirui.epclib.activity.ImagePartActivity.class);
        AppFlow.await("the drawing's parts", () -> PartCatalogueTest.shown(image).contains("润滑油路用"));
        // The filter is toggled on the second drawing; after moving back, the first drawing still
        // hides the part that the filter removed.
        AppFlow.click(image, R.id.sb_vin_filter);
        AppFlow.click(image, R.id.tv_previous_group);
        AppFlow.await("the previous drawing", () -> PartCatalogueTest.shown(image).contains("机油滤清器支架"));
        assertFalse(PartCatalogueTest.shown(image).contains("机油滤清器密封圈"));
    }

    @Test
    public void backFromAnEmptyGroupShowsTheGroupsAgain() throws Exception {
        StructureTreeActivity tree = emptyGroupOfAVin();
        // Going back from a group with no drawings must bring the groups list back.
        tree.onBackPressed();
        assertTrue(list(tree, R.id.recycler_view_level1).containsAll(java.util.Arrays.asList("发动机", "变速箱")));
    }

    @Test
    public void theBarFromAnEmptyGroupShowsTheGroupsAgain() throws Exception {
        StructureTreeActivity tree = emptyGroupOfAVin();
        tapBar(tree, 3, 0);
        assertTrue(list(tree, R.id.recycler_view_level1).containsAll(java.util.Arrays.asList("发动机", "变速箱")));
    }

    /** The VIN's tree, its group 变速箱 (no drawings) opened. */
    private static StructureTreeActivity emptyGroupOfAVin() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.type(service, R.id.et_content, "LFV2A21K5D4000001");
        AppFlow.click(service, R.id.tv_search);
        StructureTreeActivity tree = AppFlow.awaitStarted(StructureTreeActivity.class);
        AppFlow.await("the groups", () -> PartCatalogueTest.shown(tree).contains("变速箱"));
        AppFlow.clickText(tree.findViewById(R.id.recycler_view_level1), "变速箱");
        // The group has no drawings, so the wait is for the drawings list to become visible rather
        // than for any entry in it.
        AppFlow.await("the group's drawings", () -> tree.findViewById(R.id.recycler_view_level3).getVisibility() == android.view.View.VISIBLE);
        return tree;
    }

    @Test
    public void theBrandTreesBarGoesBackToTheLevelOfAChoice() throws Exception {
        EpcServiceActivity service = openService();
        AppFlow.click(service, R.id.tv_choose_vehicle);
        project.sirui.epclib.activity.BrandListActivity brands = AppFlow.awaitStarted(project.sirui.epclib.activity.BrandListActivity.class);
        AppFlow.await("the brands", () -> PartCatalogueTest.shown(brands).contains("大众"));
        AppFlow.clickText(brands.findViewById(R.id.recycler_view), "大众");
        project.sirui.epclib.activity.BrandSearchActivity models = AppFlow.awaitStarted(project.sirui.epclib.activity.BrandSearchActivity.class);
        for (String level : new String[]{"宝来", "宝来 1.6L", "BR1"}) {
            AppFlow.await(level, () -> list(models, R.id.recycler_view).contains(level));
            // BR1 is only awaited, not tapped, which leaves the screen at the fourth level.
            if (!level.equals("BR1")) {
                AppFlow.clickText(models.findViewById(R.id.recycler_view), level);
            }
        }
        // Slot 1 of 4 returns to the second level, which shows only the model chosen there under
        // the 车型 heading; slot 0 then returns to the series.
        tapBar(models, 4, 1);
        assertEquals(java.util.Collections.singletonList("宝来 1.6L"), list(models, R.id.recycler_view));
        assertTrue(PartCatalogueTest.shown(models).contains("车型"));
        tapBar(models, 4, 0);
        assertTrue(list(models, R.id.recycler_view).containsAll(java.util.Arrays.asList("宝来", "速腾")));
        AppFlow.clickText(models.findViewById(R.id.recycler_view), "速腾");
        AppFlow.await("the models of the other series", () -> list(models, R.id.recycler_view).contains("速腾 1.6L 2013"));
        // Choosing another series at that level sends it alone as the whole condition path, so the
        // earlier choices are not carried over.
        assertEquals("速腾", AppFlow.lastReceived("vehicle-model").jsonBody().getAsJsonObject().get("fullConditionPath").getAsString());
    }

    @Test
    public void partCheckHistoryListsEachCodeOnceAndIsCleared() throws Exception {
        EpcServiceActivity service = openService();
        // Three history records go in, with one code repeated, before the part-check screen loads
        // them.
        for (String code : new String[]{"06A115561B", "04E115561H", "06A115561B"}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("str", code);
            AppFlow.server().store().add("epcPartHistory", entry);
        }
        AppFlow.click(service, R.id.tv_part_check);
        project.sirui.epclib.activity.PartCheckActivity check = AppFlow.awaitStarted(project.sirui.epclib.activity.PartCheckActivity.class);
        AppFlow.await("the history", () -> !list(check, R.id.recycler_view_history).isEmpty());
        // The repeated code is listed once, and the list comes back in this order.
        assertEquals(java.util.Arrays.asList("04E115561H", "06A115561B"), list(check, R.id.recycler_view_history));
        // Clearing empties both the shown list and the store.
        AppFlow.click(check, R.id.tv_clear);
        AppFlow.await("the history cleared", () -> list(check, R.id.recycler_view_history).isEmpty());
        assertTrue(AppFlow.server().store().records("epcPartHistory", h -> true).isEmpty());
    }
}
