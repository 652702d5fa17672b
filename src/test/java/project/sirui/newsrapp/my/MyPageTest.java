/*
 * Robolectric tests that drive the "my" tab of MainActivity and the screens it opens, against the
 * test server whose store the tests read and change directly. myPage and myPageWithCustomerRights
 * edit the default user's stored record, log in, wait for the home grid and switch to the tab.
 * open then clicks an entry by its text and waits for the screen it starts. Most tests change
 * store records before the screen that requests them is opened, act through AppFlow, and check the
 * requests the server received, the store afterwards, toasts and shared preferences. record gives
 * the live store object, so a change made through it reaches the next request the app makes.
 */
package project.sirui.newsrapp.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import com.android_print_sdk.bluetooth.BluetoothPrinter;
import com.google.gson.JsonObject;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.home.LogActivity;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.my.bluetoothprint.BluetoothPrintActivity;
import project.sirui.newsrapp.my.bluetoothprint.GoodsCodeFragment;
import project.sirui.newsrapp.my.bluetoothprint.PrintTemplateActivity;
import project.sirui.newsrapp.searchparts.view.SwitchButton;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import standin.server.Store;

/** The "my" page (MainActivity's third tab) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /** Logs the default user in (made an administrator of DEMO when asked) and opens the "my" tab. */
    static MainActivity myPage(boolean admin) {
        // The login screen is opened first so that the store edit below lands before the login
        // request reads the user record.
        Activity log = AppFlow.openLogin();
        // first returns the first erpUsers record with LoginID "1", and addProperty overwrites any
        // bAdmin flag it already had.
        AppFlow.server().store().first("erpUsers", u -> Store.str(u, "LoginID").equals("1")).addProperty("bAdmin", admin);
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        // The home grid must be shown before the tab is switched, so the tab's own requests start
        // from a loaded main screen.
        AppFlow.awaitHomeGrid(main);
        ((RadioButton) main.findViewById(R.id.main_tab_my)).performClick();
        AppFlow.settle();
        return main;
    }

    /** The "my" page of the default user holding, of the customer tabs' rights 114, 32306 and 3230607, only those that rights names (with any others it names). */
    static MainActivity myPageWithCustomerRights(String rights) {
        Activity log = AppFlow.openLogin();
        JsonObject login = record("erpUsers", "LoginID", "1");
        // The regex drops each of the three codes that has a comma before it and after it; the
        // lookahead leaves the trailing comma in place, so the next code can match too. For
        // example ",1,114,32306,9," becomes ",1,9,", and rights "114,11402" make it
        // ",1,9,114,11402,". ",3230607," is still removed because 32306 fails the lookahead and
        // the alternation backtracks, while ",11402" stays. A code at the very start of the
        // string, or one with no comma after it, is not removed. The appended comma keeps a later
        // edit's pattern matching.
        login.addProperty("MenuRightStr", Store.str(login, "MenuRightStr").replaceAll(",(114|32306|3230607)(?=,)", "") + rights + ",");
        AppFlow.login(log, AppFlow.PHONE, AppFlow.PASSWORD);
        MainActivity main = AppFlow.awaitStarted(MainActivity.class);
        AppFlow.awaitHomeGrid(main);
        ((RadioButton) main.findViewById(R.id.main_tab_my)).performClick();
        AppFlow.settle();
        return main;
    }

    /**
     * Generic helper: clicks the entry text on the given activity's window and returns the started
     * screen with its class type, after settling.
     */
    static <T extends Activity> T open(Activity from, String entry, Class<T> screen) {
        // Every intent started before the click is drained here, so awaitStarted below can only
        // pick up the screen this click starts.
        while (AppFlow.nextStarted() != null) {
            // drop what was started before
        }
        // clickText finds the view in the window that shows this text and clicks it, so entry must
        // match the shown label exactly.
        AppFlow.clickText(from.getWindow().getDecorView(), entry);
        T activity = AppFlow.awaitStarted(screen);
        AppFlow.settle();
        return activity;
    }

    /**
     * All texts under the window's decor view, for contains and containsAll checks in the tests.
     */
    static List<String> shown(Activity activity) {
        return AppFlow.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void myPageShowsTheUserAndSettingsShowTheRemoteServiceState() {
        MainActivity main = myPage(false);
        assertTrue(shown(main).containsAll(List.of("张三", "13800000001", "总店")));
        // The service is marked open in the store before settings opens, because settings asks
        // CheckConnection when it starts and sets its switch from the reply.
        record("remoteServices", "ZTName", "DEMO").addProperty("Open", true);
        SettingActivity settings = open(main, "设置", SettingActivity.class);
        assertEquals("DEMO", AppFlow.lastReceived("CheckConnection").param("ZTName"));
        // Status 1 is the switch's on state; the scan-mode test below reads 0 on the switch that
        // was left off.
        assertEquals(1, ((SwitchButton) settings.findViewById(R.id.switch_button)).getCurrentStatus());
    }

    @Test
    public void switchingTheAccountSetMakesItTheDefaultAndLogsIntoIt() {
        AssociatedCompanies companies = open(myPage(false), "关联企业", AssociatedCompanies.class);
        View sets = companies.getWindow().getDecorView();
        // getParent of the name text is the set's row; the chooseone mark inside it is visible
        // only for the set in use.
        assertTrue(((View) AppFlow.findText(sets, "示例账套").getParent()).findViewById(R.id.chooseone).isShown()); // the set in use only
        assertFalse(((View) AppFlow.findText(sets, "示例分店账套").getParent()).findViewById(R.id.chooseone).isShown());
        AppFlow.clickText(companies.getWindow().getDecorView(), "示例分店账套");
        // The isEmpty check comes first, so lastReceived is only asked once at least one NewLogin
        // has arrived; the wait ends only when one of them names DEMO2.
        AppFlow.await("NewLogin DEMO2", () -> !AppFlow.received("NewLogin").isEmpty()
                && AppFlow.lastReceived("NewLogin").param("ZTName").equals("DEMO2"));
        AppFlow.settle();
        // The erpUsers record with LoginID "5" belongs to the other set, and switching to it sets
        // its Default flag in the store.
        assertTrue(Store.bool(AppFlow.server().store().first("erpUsers", u -> Store.str(u, "LoginID").equals("5")), "Default"));
        // The chosen set's company name is also kept on the device in shared preferences.
        assertEquals("分店", SharedPreferencesUtil.getData(companies, "CorpName", ""));
    }

    @Test
    public void adminOpensTheRemoteServiceFromSettings() {
        SettingActivity settings = open(myPage(true), "设置", SettingActivity.class);
        // With the service closed and the user an administrator, tapping the switch starts
        // OpenAccountService rather than changing state at once.
        settings.findViewById(R.id.switch_button).performClick();
        OpenAccountService open = AppFlow.awaitStarted(OpenAccountService.class);
        AppFlow.type(open, R.id.userName, "zhangsan");
        AppFlow.click(open, R.id.sunbmit);
        // The screen finishes only after the server has answered, so the toast and the store are
        // checked after this wait.
        AppFlow.await("the service opened", open::isFinishing);
        assertEquals("打开成功", AppFlow.toast());
        assertTrue(Store.bool(AppFlow.server().store().first("remoteServices", s -> Store.str(s, "ZTName").equals("DEMO")), "Open"));
    }

    @Test
    public void myCustomersListTheAccountSetsCustomers() {
        MyCustomerActivity customers = open(myPage(false), "我的客户", MyCustomerActivity.class);
        assertTrue(shown(customers).containsAll(List.of("全部", "顺达汽修厂", "已邀请")));
        // The two rows come from the customers seeded for DEMO, and the request asked for list
        // Type "0"; with the narrower rights used further on, the same request asks for Type "1".
        assertEquals(2, ((ListView) customers.findViewById(R.id.List_view)).getAdapter().getCount());
        assertEquals("0", AppFlow.lastReceived("GetCustomerList").param("Type"));
    }

    @Test
    public void changingThePasswordSavesItAndReturnsToLogin() {
        ChangeThePasswordActivity change = open(myPage(false), "修改密码", ChangeThePasswordActivity.class);
        AppFlow.type(change, R.id.oldpassword, AppFlow.PASSWORD);
        AppFlow.type(change, R.id.newPassword, "New654321");
        // The new and confirm fields differ only in the case of the first letter; the change still
        // goes through, and the store below holds the confirmation's lowercase text.
        AppFlow.type(change, R.id.makeSureNewPassword, "new654321");
        AppFlow.click(change, R.id.save);
        LogActivity log = AppFlow.awaitStarted(LogActivity.class);
        // The users record found by phone number holds the password the server saved.
        assertEquals("new654321", Store.str(AppFlow.server().store().first("users", u -> Store.str(u, "Phone").equals(AppFlow.PHONE)), "PassWord"));
        // The login screen learns that a password was set, but the new password is not kept on the device.
        assertFalse("".equals(SharedPreferencesUtil.getData(log, "TheNewPassWord", "")));
        // getAll reads every value in the app's preference file, so the new password must not
        // appear under any key.
        assertFalse(log.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, android.content.Context.MODE_PRIVATE).getAll().containsValue("new654321"));
    }

    @Test
    public void bluetoothPrintListsTheLabelTemplates() {
        SettingActivity settings = open(myPage(false), "设置", SettingActivity.class);
        AppFlow.click(settings, R.id.setting_district);
        BluetoothPrintActivity print = AppFlow.awaitStarted(BluetoothPrintActivity.class);
        AppFlow.settle();
        assertTrue(shown(print).contains("商品标签40x30"));
        // intParam falls back to 0 if TemplateType is missing; the label list is requested with
        // type 1.
        assertEquals(1, AppFlow.lastReceived("GetLocalRptTemplateList").intParam("TemplateType", 0));
        // A seeded template opens with its name and its items.
        ((View) AppFlow.findText(print.getWindow().getDecorView(), "商品标签40x30").getParent()).findViewById(R.id.itemCheck).performClick();
        PrintTemplateActivity template = AppFlow.awaitStarted(PrintTemplateActivity.class);
        AppFlow.settle();
        // The name field of the opened template shows the seeded template's name, and its items
        // show as checked boxes such as the part-code box.
        assertEquals("商品标签40x30", ((android.widget.TextView) template.findViewById(R.id.remarkInput)).getText().toString());
        assertTrue(((android.widget.CheckBox) template.findViewById(R.id.ccFittingsCode)).isChecked());
    }

    /**
     * Returns the first record of collection whose key, read as a string, equals value. It is the
     * stored object itself, which is why tests can edit it before a request, or read it after a
     * save.
     */
    private static JsonObject record(String collection, String key, String value) {
        return AppFlow.server().store().first(collection, r -> Store.str(r, key).equals(value));
    }

    @Test
    public void customerDetailShowsTheCustomersArrears() {
        MyCustomerActivity customers = open(myPage(false), "我的客户", MyCustomerActivity.class);
        // open is reused from the customer list, so the row text is the entry that is clicked and
        // the detail screen starts.
        CustomerDetailActivity detail = open(customers, "顺达汽修厂", CustomerDetailActivity.class);
        assertTrue(shown(detail).containsAll(List.of("王师傅", "￥1200.5")));
        // The detail request names the clicked customer by its VendorInno, here "1".
        assertEquals("1", AppFlow.lastReceived("GetCustomerInfo").param("VendorInno"));
    }

    @Test
    public void addedCustomerIsSavedInTheAccountSet() {
        MyCustomerActivity customers = open(myPage(false), "我的客户", MyCustomerActivity.class);
        AppFlow.click(customers, R.id.bar_right);
        // The right bar button shows a popup menu; its tv_1 item starts AddCustomerActivity. The
        // group test below gets the same popup through AppFlow.popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_1).performClick();
        AddCustomerActivity add = AppFlow.awaitStarted(AddCustomerActivity.class);
        AppFlow.type(add, R.id.customer_name, "新客户A");
        AppFlow.type(add, R.id.main_contacts, "周经理");
        AppFlow.type(add, R.id.contacts_phone, "13900000099");
        AppFlow.click(add, R.id.save);
        AppFlow.await("saved", add::isFinishing);
        // The main contact typed on the form is saved in the new customer's ConnectMan field.
        assertEquals("周经理", Store.str(record("customers", "NameC", "新客户A"), "ConnectMan"));
    }

    /** Two groups of the account set, synced to the phone; the second one's name holds the first one's. */
    private static void twoGroups(MainActivity main) {
        // The second name starts with the first, so typing a shared prefix later makes both show
        // as suggestions.
        String[] names = {"华东集团", "华东集团二部"};
        for (int i = 0; i < names.length; i++) {
            JsonObject group = new JsonObject();
            group.addProperty("ZTName", "DEMO");
            group.addProperty("Type", "Vendor");
            // The groups get Vendorinno 21 and 22; 22 is the id the group test expects to be
            // saved.
            group.addProperty("Vendorinno", 21 + i);
            group.addProperty("CorpID", "1");
            group.addProperty("VendorNo", "JT0" + i);
            group.addProperty("NameC", names[i]);
            group.addProperty("VentifyMark", 1);
            group.addProperty("UpdateTime", 1700000000);
            group.addProperty("Status", 0);
            // bConglomerate marks the dict record as a group; both records carry it.
            group.addProperty("bConglomerate", true);
            AppFlow.server().store().add("dicts", group);
        }
        // The sync service is built and started directly, so the groups reach the phone's local
        // table in this test rather than on the app's own schedule.
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 2)).create().startCommand(0, 2);
        // Polls the local vendor table until both groups are read for DEMO, then lets the main
        // looper settle.
        AppFlow.await("the groups", () -> new VendorBeanUtils().getProviderInfo("", true, "DEMO").size() == 2);
        AppFlow.settle();
    }

    @Test
    public void groupPickedFromTheSuggestionsIsSavedWithItsId() {
        MainActivity main = myPage(false);
        twoGroups(main);
        MyCustomerActivity customers = open(main, "我的客户", MyCustomerActivity.class);
        AppFlow.click(customers, R.id.bar_right);
        AppFlow.popup().getContentView().findViewById(R.id.tv_1).performClick();
        AddCustomerActivity add = AppFlow.awaitStarted(AddCustomerActivity.class);
        AppFlow.type(add, R.id.customer_name, "新客户B");
        AppFlow.type(add, R.id.main_contacts, "周经理");
        AppFlow.type(add, R.id.contacts_phone, "13900000097");
        AppFlow.type(add, R.id.which_conglomerate, "华东");
        // Typing the prefix shows a popup of matching groups; position 1 holds the second group.
        ListView groups = AppFlow.popup().getContentView().findViewById(R.id.list_view);
        assertEquals("华东集团二部", groups.getAdapter().getItem(1));
        // A click on position 1 with id 1 picks the second group without needing a row view.
        groups.performItemClick(null, 1, 1);
        AppFlow.click(add, R.id.save);
        AppFlow.await("saved", add::isFinishing);
        // The saved customer records the picked group's Vendorinno, 22, in Conglomerate, not the
        // group's name.
        assertEquals(22, record("customers", "NameC", "新客户B").get("Conglomerate").getAsInt());
    }

    @Test
    public void editedCustomerKeepsItsGroupAndItsType() {
        // The three customer-tab rights are kept, and 11402 is added to them.
        MainActivity main = myPageWithCustomerRights("114,32306,3230607,11402");
        JsonObject shunda = record("customers", "NameC", "顺达汽修厂");
        // The group and type are seeded before the list opens, so the editor loads them from the
        // server.
        shunda.addProperty("VendorType", 3);
        shunda.addProperty("Conglomerate", 21);
        shunda.addProperty("ConglomerateName", "华东集团");
        MyCustomerActivity customers = open(main, "我的客户", MyCustomerActivity.class);
        View row = AppFlow.findText(customers.getWindow().getDecorView(), "顺达汽修厂");
        // Climbs from the name text up the view tree until reaching the row view that holds the
        // swipe menu's button.
        while (row.findViewById(R.id.btnDelete) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btnDelete).performClick(); // the swipe menu's button opens the editor
        AddCustomerActivity edit = AppFlow.awaitStarted(AddCustomerActivity.class);
        AppFlow.settle();
        // The form is saved unchanged, so after the save the record must still hold the seeded
        // group 21 and type 3.
        AppFlow.click(edit, R.id.save);
        AppFlow.await("saved", edit::isFinishing);
        // shunda is the live store record, so these reads show what the server kept after the
        // save.
        assertEquals(21, shunda.get("Conglomerate").getAsInt());
        assertEquals(3, shunda.get("VendorType").getAsInt());
    }

    @Test
    public void approvingAWaitingCustomerMakesItAPlatformCustomer() {
        MyCustomerActivity customers = open(myPage(false), "我的客户", MyCustomerActivity.class);
        ((View) AppFlow.findText(customers.getWindow().getDecorView(), "待审平台客户").getParent()).performClick();
        AppFlow.settle();
        View row = AppFlow.findText(customers.getWindow().getDecorView(), "孙老板");
        // Climbs to the waiting customer's row, which holds both the confirm and the refuse
        // controls.
        while (row.findViewById(R.id.confirm_text) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.no_text).performClick(); // refusing asks for a reason; 取消 keeps the customer waiting
        View refuse = AppFlow.dialog().getWindow().getDecorView();
        // Confirming the refusal with the reason left empty is refused by a toast, and the dialog
        // stays open for the cancel below.
        AppFlow.clickText(refuse, "确认");
        assertEquals("请填写拒绝原因", AppFlow.toast());
        AppFlow.clickText(refuse, "取消");
        assertFalse(AppFlow.dialog().isShowing());
        // The row found before the refusal dialog is still on screen, so its confirm control
        // approves the same customer.
        row.findViewById(R.id.confirm_text).performClick();
        AppFlow.settle();
        assertEquals("审核成功", AppFlow.toast());
        // The filter accepts every record, so the store must hold no waiting customers at all
        // after the approval.
        assertTrue(AppFlow.server().store().records("waitCustomers", w -> true).isEmpty());
        // The approved applicant now exists as a customer with its bPlatForm flag set.
        assertTrue(Store.bool(record("customers", "NameC", "新申请汽配"), "bPlatForm"));
    }

    @Test
    public void profileNameChangeIsSavedForThePhone() {
        EditPersonalInformation profile = open(myPage(false), "姓名", EditPersonalInformation.class);
        AppFlow.type(profile, R.id.realname, "张三丰");
        AppFlow.click(profile, R.id.save);
        AppFlow.await("saved", profile::isFinishing);
        // The new name is stored on the users record found by the phone number the test logged in
        // with.
        assertEquals("张三丰", Store.str(record("users", "Phone", AppFlow.PHONE), "RealName"));
    }

    @Test
    public void releaseNotesListTheVersionsNewestFirst() {
        AboutActivity about = open(myPage(false), "关于", AboutActivity.class);
        AppFlow.click(about, R.id.reversion);
        ReleaseNotesActivity notes = AppFlow.awaitStarted(ReleaseNotesActivity.class);
        AppFlow.settle();
        List<String> texts = shown(notes);
        // Both indexes are taken from the shown texts; the first check fails if the newest entry
        // is missing, since indexOf would return -1.
        assertTrue(texts.indexOf("版本2.6.1.0主要更新") >= 0 && texts.indexOf("版本2.6.1.0主要更新") < texts.indexOf("版本2.6.0.0主要更新"));
        ListView versions = notes.findViewById(R.id.versionlistview);
        // A click on the first row, passing its row view, opens the page of the newest version.
        versions.performItemClick(versions.getChildAt(0), 0, 0);
        VersionContentsActivity page = AppFlow.awaitStarted(VersionContentsActivity.class);
        // The web view's last loaded address ends with the page named after the clicked version.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("/AppHtml/2.6.1.0.html"));
    }

    @Test
    public void passwordChangeIsRefusedLocallyOrByTheServer() {
        ChangeThePasswordActivity change = open(myPage(false), "修改密码", ChangeThePasswordActivity.class);
        AppFlow.type(change, R.id.oldpassword, AppFlow.PASSWORD);
        AppFlow.type(change, R.id.newPassword, "abc123");
        AppFlow.type(change, R.id.makeSureNewPassword, "abc124");
        AppFlow.click(change, R.id.save);
        // The mismatch is caught on the device, so no ChangePwd request reaches the server.
        assertEquals("两次输入的密码不一致请重新输入！", AppFlow.toast());
        assertTrue(AppFlow.received("ChangePwd").isEmpty());
        // The new field still holds abc123 and the confirmation is made to match it, so only the
        // wrong old password is left for the server to refuse.
        AppFlow.type(change, R.id.oldpassword, "wrong1");
        AppFlow.type(change, R.id.makeSureNewPassword, "abc123");
        AppFlow.click(change, R.id.save);
        // await polls until the server's refusal shows as a toast.
        AppFlow.await("the refusal", () -> "原密码错误".equals(AppFlow.toast()));
        assertTrue(!change.isFinishing());
        // The refused change leaves the stored password as it was.
        assertEquals(AppFlow.PASSWORD, Store.str(record("users", "Phone", AppFlow.PHONE), "PassWord"));
    }

    @Test
    public void onlyAnAdminMayCloseTheRemoteService() {
        MainActivity main = myPage(false);
        record("remoteServices", "ZTName", "DEMO").addProperty("Open", true);
        SettingActivity settings = open(main, "设置", SettingActivity.class);
        SwitchButton service = settings.findViewById(R.id.switch_button);
        // The service was marked open in the store and the user is not an administrator.
        service.performClick();
        assertEquals("您不是管理员不能关闭！", AppFlow.toast());
        // The switch stays on, and no CloseConnection request is sent.
        assertEquals(1, service.getCurrentStatus());
        assertTrue(AppFlow.received("CloseConnection").isEmpty());
    }

    @Test
    public void scanModeSwitchIsKeptForTheNextVisit() {
        SettingActivity settings = open(myPage(false), "设置", SettingActivity.class);
        AppFlow.click(settings, R.id.tv_scan_operation);
        ScanOperationActivity scan = AppFlow.awaitStarted(ScanOperationActivity.class);
        AppFlow.click(scan, R.id.sb_picking);
        // Turning the switch on stores isPickingScan true at once, with no save step.
        assertEquals(true, SharedPreferencesUtil.getData(scan, "isPickingScan", false));
        AppFlow.click(settings, R.id.tv_scan_operation);
        // The second visit is a new screen, so its switch states come from what was stored.
        ScanOperationActivity again = AppFlow.awaitStarted(ScanOperationActivity.class);
        assertEquals(1, ((SwitchButton) again.findViewById(R.id.sb_picking)).getCurrentStatus());
        // Only the picking switch was turned on; the in-storage switch keeps its own flag, which
        // stays off.
        assertEquals(0, ((SwitchButton) again.findViewById(R.id.sb_in_storage)).getCurrentStatus());
    }

    /** A test print asks for a printer first; on the paired printer picked it prints a label. */
    @Test
    public void newTemplateTestPrintsOnThePairedPrinterAndIsSaved() {
        SettingActivity settings = open(myPage(false), "设置", SettingActivity.class);
        AppFlow.click(settings, R.id.setting_district);
        BluetoothPrintActivity print = AppFlow.awaitStarted(BluetoothPrintActivity.class);
        View add = print.findViewById(R.id.addService);
        // The add view is driven by a raw down and up touch pair rather than performClick.
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        PrintTemplateActivity template = AppFlow.awaitStarted(PrintTemplateActivity.class);
        AppFlow.click(template, R.id.testPrint);
        // Before any printer is paired, a test print only shows the no-printer toast.
        assertEquals(template.getString(R.string.no_local_printer), AppFlow.toast());
        // pairPrinter adds a paired device, which the printer list popup below then offers.
        AppFlow.pairPrinter("00:11:22:33:44:55");
        AppFlow.click(template, R.id.select_content_more);
        // Picks the first printer in the popup's list, which starts the connection.
        shadowOf((ListView) AppFlow.popup().getContentView()).performItemClick(0);
        AppFlow.await("connected", () -> template.getString(R.string.blue_tooth_connect_succeed).equals(AppFlow.toast()));
        AppFlow.click(template, R.id.testPrint);
        // drawnOn returns the commands drawn for that printer in order, so the page size comes
        // first and the print command last.
        List<String> drawn = BluetoothPrinter.drawnOn("00:11:22:33:44:55");
        assertEquals("page 576x400", drawn.get(0));
        assertTrue(drawn.toString(), drawn.contains("text 10,69 配件编码:No.1234567890"));
        assertEquals("print 1", drawn.get(drawn.size() - 1));
        AppFlow.type(template, R.id.remarkInput, "新商品标签");
        AppFlow.click(template, R.id.save);
        AppFlow.await("saved", template::isFinishing);
        // The saved template is stored with TemplateType 1, the type the label list is requested
        // with.
        assertEquals(1, Store.integer(record("rptTemplates", "RptName", "新商品标签"), "TemplateType", 0));
        // a new 货位条码 template laid out for a QR code offers the paired printer too
        AppFlow.clickText(print.getWindow().getDecorView(), "货位条码");
        // The location-code page is a separate fragment with its own add button, found by type
        // among the activity's fragments.
        for (Fragment page : print.getSupportFragmentManager().getFragments()) {
            if (page instanceof GoodsCodeFragment) {
                page.getView().findViewById(R.id.addService).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                page.getView().findViewById(R.id.addService).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            }
        }
        PrintTemplateActivity location = AppFlow.awaitStarted(PrintTemplateActivity.class);
        // The QR layout is chosen before the printer list is opened.
        AppFlow.click(location, R.id.qrCode);
        AppFlow.click(location, R.id.select_content_more);
        AppFlow.settle();
        assertTrue(AppFlow.popup().isShowing());
        // The popup item shows the paired printer's name and its device address, separated by
        // spaces.
        assertEquals("Printer M31    00:11:22:33:44:55", ((ListView) AppFlow.popup().getContentView()).getItemAtPosition(0));
    }

    @Test
    public void userWithoutACompanyBindsOneByItsCode() {
        // The default user logs out from the settings first: the next user's page shows none of theirs.
        SettingActivity settings = open(myPage(false), "设置", SettingActivity.class);
        AppFlow.click(settings, R.id.setting_quit);
        // Quitting asks for a confirmation in a popup; the queren button confirms it and returns
        // to the login screen.
        AppFlow.popup().getContentView().findViewById(R.id.queren).performClick();
        Activity log = AppFlow.awaitStarted(LogActivity.class);
        // A second user who belongs to no company logs in.
        AppFlow.login(log, "13800000003", "c123456");
        // Without a company the login goes to PersonalActivity rather than MainActivity.
        PersonalActivity personal = AppFlow.awaitStarted(PersonalActivity.class);
        AppFlow.settle();
        assertTrue(shown(personal).containsAll(List.of("13800000003", "未关联企业")));
        // Neither the first user's name nor the first user's shop may show on the second user's
        // page.
        assertFalse(shown(personal).contains("张三") || shown(personal).contains("总店"));
        AssociatedCompanies companies = open(personal, "关联企业", AssociatedCompanies.class);
        // headlayout is the bind form, shown while the user has no company.
        assertTrue(companies.findViewById(R.id.headlayout).isShown());
        AppFlow.type(companies, R.id.getAssociatedCompanies, "1001");
        AppFlow.click(companies, R.id.submit);
        // The form hides once the server has bound the company code.
        AppFlow.await("the company bound", () -> !companies.findViewById(R.id.headlayout).isShown());
        // The code is added to the user's CustomerIDs array in the store and kept on the device as
        // CustomerID.
        assertTrue(record("users", "Phone", "13800000003").getAsJsonArray("CustomerIDs").toString().contains("1001"));
        assertEquals("1001", SharedPreferencesUtil.getData(companies, "CustomerID", ""));
    }

    @Test
    public void invitationQrCodeShowsTheAccountSetsCode() {
        MyTwoDimensionCode code = open(myPage(false), "我的二维码", MyTwoDimensionCode.class);
        // The QR image is set as a drawable once the code has arrived.
        assertTrue(((ImageView) code.findViewById(R.id.two_code)).getDrawable() != null);
        // The invitation code the QR encodes is kept in the store per account set.
        assertEquals("DEMO-1-0-1", Store.str(record("invitationCodes", "ZTName", "DEMO"), "InvitationCode"));
    }

    @Test
    public void resettingTheLoginPasswordChangesTheAccountSetsPassword() {
        ResetPasswordActivity reset = open(myPage(false), "重置密码", ResetPasswordActivity.class);
        // Each refusal says what was wrong: the length (5 to 20), then the confirmation.
        AppFlow.type(reset, R.id.new_pass_edit, "abc1");
        AppFlow.type(reset, R.id.confirm_pass_edit, "abc1");
        // abc1 has four characters, below the lower bound of 5.
        AppFlow.click(reset, R.id.reset_text);
        assertEquals("密码长度应为5-20位", AppFlow.toast());
        AppFlow.type(reset, R.id.new_pass_edit, "abc12");
        AppFlow.type(reset, R.id.confirm_pass_edit, "abc13");
        AppFlow.click(reset, R.id.reset_text);
        // With a valid length, the mismatch with the confirmation is the next refusal.
        assertEquals("两次输入的密码不一致", AppFlow.toast());
        // Both refusals happen on the device, so no ChangePwd request has been sent.
        assertTrue(AppFlow.received("ChangePwd").isEmpty());
        AppFlow.type(reset, R.id.confirm_pass_edit, "abc12");
        AppFlow.click(reset, R.id.reset_text);
        // A successful reset ends at the login screen.
        AppFlow.awaitStarted(LogActivity.class);
        // The reset changes ZTPwd on the erp user, not the PassWord of the users record.
        assertEquals("abc12", Store.str(record("erpUsers", "LoginID", "1"), "ZTPwd"));
    }

    @Test
    public void bindingALoginToTheAccountSetNeedsItsPassword() {
        AssociatedCompanies companies = open(myPage(false), "关联企业", AssociatedCompanies.class);
        // The 切换用户 entry on the companies screen opens the bind screen.
        BindTheUser bind = open(companies, "切换用户", BindTheUser.class);
        AppFlow.type(bind, R.id.userName, "zhangsan");
        AppFlow.type(bind, R.id.userPassword, "wrong");
        AppFlow.click(bind, R.id.sunbmit);
        AppFlow.settle();
        // With the wrong password the bind is refused and the screen stays open.
        assertTrue(!bind.isFinishing());
        // With the password field emptied the bind goes through, and the screen finishes after the
        // server's answer.
        AppFlow.type(bind, R.id.userPassword, "");
        AppFlow.click(bind, R.id.sunbmit);
        AppFlow.await("bound", bind::isFinishing);
        assertEquals("提交成功", AppFlow.toast());
        // The NewLogin request carries the typed user name.
        assertEquals("zhangsan", AppFlow.lastReceived("NewLogin").param("UserName"));
    }

    @Test
    public void companyPagesKeepTheirTwoTabsWhenTheServiceAddressArrivesAgain() {
        // With a stored company, the address is asked for at the start and again after the company list.
        AssociatedCompanies companies = open(myPage(false), "关联企业", AssociatedCompanies.class);
        // The tab count stays 2 even though the service address is received twice.
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) companies.findViewById(R.id.tablayout)).getTabCount());
    }

    @Test
    public void pendingReviewTabHidesTheSearchBarWithoutTheUninvitedTab() {
        // Without right 114 the uninvited tab is absent, and the pending-review tab is opened from
        // the tab strip.
        MyCustomerActivity customers = open(myPageWithCustomerRights("32306,3230607"), "我的客户", MyCustomerActivity.class);
        ((View) AppFlow.findText(customers.getWindow().getDecorView(), "待审平台客户").getParent()).performClick();
        AppFlow.settle();
        // The search bar is hidden on the pending-review tab, while that tab's waiting customer
        // still shows.
        assertFalse(customers.findViewById(R.id.search_rv).isShown());
        assertTrue(shown(customers).contains("孙老板"));
    }

    @Test
    public void batchInvitationWorksOnTheOnlyUninvitedTab() {
        // With 114 but not 32306, the uninvited tab is the only one, and its list is requested
        // with Type "1".
        MyCustomerActivity customers = open(myPageWithCustomerRights("114,3230632"), "我的客户", MyCustomerActivity.class);
        assertEquals("1", AppFlow.lastReceived("GetCustomerList").param("Type"));
        AppFlow.click(customers, R.id.bar_right);
        View batch = AppFlow.popup().getContentView().findViewById(R.id.piliangaddqcode);
        assertTrue(batch.isShown());
        batch.performClick();
        AppFlow.settle();
        // The batch invitation sends the ids of the listed uninvited customers; here only customer
        // 1 is listed.
        assertEquals("1", AppFlow.lastReceived("SaveInvitationCode").param("swCustomerIds"));
    }

    @Test
    public void refreshingAfterLoadingMoreCustomersShowsTheFirstPageAgain() {
        MainActivity main = myPage(false);
        // 20 extra customers plus the 2 already seeded make 22 in all, more than one page of 20.
        for (int i = 0; i < 20; i++) {
            JsonObject customer = new JsonObject();
            customer.addProperty("ZTName", "DEMO");
            customer.addProperty("VendorInno", 100 + i);
            customer.addProperty("NameC", "客户" + i);
            AppFlow.server().store().add("customers", customer);
        }
        MyCustomerActivity customers = open(main, "我的客户", MyCustomerActivity.class);
        ListView list = customers.findViewById(R.id.List_view);
        // requireRoom gives the list room to lay out its rows.
        AppFlow.requireRoom(list);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) list.getParent();
        refresh.onLoadMore(refresh); // pulled up at the end of the first 20
        AppFlow.settle();
        // Load-more appended the 2 rows of page 2 to the first 20.
        assertEquals(22, list.getAdapter().getCount());
        refresh.startRefresh();
        // The refresh is driven on the main looper; three seconds of idle time let it run and its
        // request be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppFlow.settle();
        // The refresh asks for page 1 and replaces the rows rather than appending them, so 22
        // drops back to 20.
        assertEquals(1, AppFlow.lastReceived("GetCustomerList").intParam("PageIndex", 0));
        assertEquals(20, list.getAdapter().getCount());
    }

    @Test
    public void approvingAfterLoadingMoreWaitingCustomersShowsTheFirstPage() {
        MainActivity main = myPage(false);
        // 20 extra applicants plus the seeded one make 21 waiting customers.
        for (int i = 0; i < 20; i++) {
            JsonObject wait = new JsonObject();
            wait.addProperty("ZTName", "DEMO");
            wait.addProperty("Id", 100 + i);
            wait.addProperty("NameC", "申请汽配" + i);
            wait.addProperty("Applyer", "申请人" + i);
            AppFlow.server().store().add("waitCustomers", wait);
        }
        MyCustomerActivity customers = open(main, "我的客户", MyCustomerActivity.class);
        ((View) AppFlow.findText(customers.getWindow().getDecorView(), "待审平台客户").getParent()).performClick();
        AppFlow.settle();
        ListView list = null;
        // Each tab page has a list with the same id, so the waiting page's list is found through
        // its fragment.
        for (Fragment page : customers.getSupportFragmentManager().getFragments()) {
            if (page instanceof WaitCheckKeHuFrag) {
                list = page.getView().findViewById(R.id.List_view);
            }
        }
        AppFlow.requireRoom(list);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) list.getParent();
        refresh.onLoadMore(refresh);
        AppFlow.settle();
        // Load-more brought in the 21st row, the seeded applicant.
        assertEquals(21, list.getAdapter().getCount());
        View row = AppFlow.findText(list, "孙老板");
        while (row.findViewById(R.id.confirm_text) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.confirm_text).performClick();
        AppFlow.settle();
        // After the approval the store holds 20 waiting customers, and the list shows 20 rows.
        assertEquals(20, list.getAdapter().getCount());
    }

    @Test
    public void customerDetailRecreatedOnItsArrearsPageShowsItsPagesAgain() {
        // The three customer-tab rights are kept, and 11414 is added to them.
        MyCustomerActivity customers = open(myPageWithCustomerRights("114,32306,3230607,11414"), "我的客户", MyCustomerActivity.class);
        AppFlow.clickText(customers.getWindow().getDecorView(), "顺达汽修厂");
        // The detail screen is built from the intent the row click asked for, under a controller,
        // so that it can be recreated below.
        ActivityController<CustomerDetailActivity> detail = Robolectric.buildActivity(CustomerDetailActivity.class,
                AppFlow.awaitIntent(CustomerDetailActivity.class.getName())).setup();
        AppFlow.settle();
        ((View) AppFlow.findText(detail.get().getWindow().getDecorView(), "欠款明细").getParent()).performClick();
        AppFlow.settle();
        detail.recreate(); // as when the screen turns to the portrait it asks for
        AppFlow.settle();
        // After the recreate, the detail texts and the bill on the arrears page both show again.
        assertTrue(shown(detail.get()).containsAll(List.of("王师傅", "XS0001")));
    }

    /** Opens the add button's new template of the label screen's first page (商品条码), settled. */
    private static PrintTemplateActivity newLabelTemplate() {
        SettingActivity settings = open(myPage(false), "设置", SettingActivity.class);
        AppFlow.click(settings, R.id.setting_district);
        BluetoothPrintActivity print = AppFlow.awaitStarted(BluetoothPrintActivity.class);
        View add = print.findViewById(R.id.addService);
        // The same down and up touch pair as in the test print test opens a new template.
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        PrintTemplateActivity template = AppFlow.awaitStarted(PrintTemplateActivity.class);
        AppFlow.settle();
        return template;
    }

    @Test
    public void presetPaperSizesAfterCustomPaperLockTheSizeInputs() {
        PrintTemplateActivity template = newLabelTemplate();
        // Choosing custom paper enables the width and height inputs.
        AppFlow.click(template, R.id.print_page_custom);
        assertTrue(template.findViewById(R.id.custom_wide).isEnabled());
        AppFlow.click(template, R.id.print_page_third);
        AppFlow.settle();
        // A preset size chosen after custom paper disables both size inputs again.
        assertFalse(template.findViewById(R.id.custom_wide).isEnabled());
        assertFalse(template.findViewById(R.id.custom_high).isEnabled());
    }

    @Test
    public void qrLabelMovedToTheVerticalPageWithATitleKeepsThreeItems() {
        PrintTemplateActivity template = newLabelTemplate();
        AppFlow.click(template, R.id.qrCode);
        // Each of the five clicks toggles one item's checkbox on the new QR template.
        for (int id : new int[] {R.id.ccCars, R.id.ccModels, R.id.ccBrand, R.id.ccWareHouse, R.id.ccWare}) {
            AppFlow.click(template, id);
        }
        AppFlow.click(template, R.id.moveLeft); // page 1 to page 4, the code above the list
        AppFlow.type(template, R.id.remarkInput, "二维码标签");
        AppFlow.click(template, R.id.save);
        AppFlow.await("saved", template::isFinishing);
        AppFlow.settle();
        String info = Store.str(record("rptTemplates", "RptName", "二维码标签"), "RptInfo");
        // RptInfo is stored as a JSON string, and its DetailList holds the template's items, three
        // after these changes.
        assertEquals(3, com.google.gson.JsonParser.parseString(info).getAsJsonObject().getAsJsonArray("DetailList").size());
    }

    @Test
    public void clearingTheCustomWidthOfATemplateAndGoingBackAsksToSave() {
        SettingActivity settings = open(myPage(false), "设置", SettingActivity.class);
        AppFlow.click(settings, R.id.setting_district);
        BluetoothPrintActivity print = AppFlow.awaitStarted(BluetoothPrintActivity.class);
        AppFlow.settle();
        ((View) AppFlow.findText(print.getWindow().getDecorView(), "商品标签40x30").getParent()).findViewById(R.id.itemCheck).performClick();
        PrintTemplateActivity template = AppFlow.awaitStarted(PrintTemplateActivity.class);
        AppFlow.settle();
        AppFlow.click(template, R.id.save); // 修改
        // The width cleared in edit mode counts as an unsaved change.
        AppFlow.type(template, R.id.custom_wide, "");
        template.onBackPressed();
        AppFlow.settle();
        assertTrue(AppFlow.texts(AppFlow.dialog().getWindow().getDecorView()).contains("有修改的信息未保存，是否保存"));
        // Going back with the unsaved change shows the save prompt, and the screen does not
        // finish.
        assertFalse(template.isFinishing());
    }
}
