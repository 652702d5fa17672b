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
import org.robolectric.annotation.Config;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Store;

/** Issue 12: repair services and quotes, car picking, the order list tabs (cases: repaircase.RepairCaseTest, vehicle files: vehiclefile.VehicleFileTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class RepairServiceTest {

    /** Job 4: a plate the server doesn't know becomes a new car, and its reception form opens. */
    @Test
    public void unknownPlateBecomesANewCar() {
        MainActivity main = AppFlow.loginToHome();
        Activity confirm = AppFlow.tapHome(main, "接车开单");
        AppFlow.type(confirm, R.id.at_content, "京C55555");
        AppFlow.click(confirm, R.id.tv_confirm);
        AppFlow.settle();
        dialogClick(R.id.shehequeren);
        Activity edit = AppFlow.next();
        AppFlow.settle();
        assertEquals("京C55555", text(edit, R.id.plate_number_input));
        AppFlow.type(edit, R.id.customer_name_input, "郑十");
        AppFlow.click(edit, R.id.save);
        AppFlow.settle();
        assertEquals("郑十", Store.str(AppFlow.server().store().first("cars", c -> Store.str(c, "LogNo").equals("京C55555")), "VendorName"));
        Activity reception = AppFlow.next();
        AppFlow.settle();
        assertEquals("京C55555接待开单", text(reception, R.id.title_name));
    }

    /** Job 3: a paid order in the awaiting-delivery tab is delivered from its row. */
    @Test
    public void awaitingDeliveryRowDeliversTheCar() {
        androidx.fragment.app.FragmentActivity list = AppFlow.tapHome(AppFlow.loginToHome(), "工单管理");
        AppFlow.settle();
        AppFlow.click(list, R.id.stayInTheCarButton);
        android.view.View tab = null;
        for (androidx.fragment.app.Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.StayInTheCar) {
                tab = fragment.getView();
            }
        }
        android.view.View rows = tab;
        AppFlow.await("the paid order in the tab", () -> AppFlow.texts(rows).contains("WX202611150005"));
        AppFlow.clickText(tab, "确认交车");
        dialogClick(R.id.shehequeren);
        AppFlow.settle();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("交车成功"));
        assertEquals("交车", Store.str(RepairOrderTest.order("WX202611150005"), "cRepairStatus"));
    }

    /** Job 2: a saved reception order is quoted and turned to repair; it then opens as a consumption order. */
    @Test
    public void quoteIsTurnedToRepair() {
        Activity reception = RepairOrderTest.openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        assertEquals("京A12345报价中", text(offer, R.id.cjname));
        AppFlow.type(offer, R.id.remarkInput, "先检查底盘");
        // The delivery time as its picker writes it.
        ((android.widget.TextView) offer.findViewById(R.id.plan_date)).setText("2026/12/20 17:00:00");
        AppFlow.click(offer, R.id.turnToRepair);
        AppFlow.settle();
        assertEquals("先检查底盘", AppFlow.lastReceived("TurnRepair").param("ReceiveRemarks"));
        assertEquals("转修理", Store.str(RepairOrderTest.order("WX202612010002"), "cRepairStatus"));
        assertTrue(offer.isFinishing());
    }

    /** Job 1: a labour item picked in the service list joins the quoted order. */
    @Test
    public void pickedServiceJoinsTheOrder() {
        Activity reception = RepairOrderTest.openOrder(AppFlow.loginToHome(), "WX202612010002");
        AppFlow.click(reception, R.id.consumption_order);
        Activity offer = AppFlow.next();
        AppFlow.settle();
        RepairOrderTest.tap(offer.findViewById(R.id.addService));
        Activity services = AppFlow.next();
        AppFlow.settle();
        AppFlow.await("the labour items", () -> AppFlow.findText(services.getWindow().getDecorView(), "四轮定位") != null);
        AppFlow.clickText(services.getWindow().getDecorView(), "四轮定位");
        AppFlow.settle();
        assertEquals("添加成功", AppFlow.toast());
        com.google.gson.JsonArray jobs = RepairOrderTest.order("WX202612010002").getAsJsonArray("JobList");
        assertEquals("四轮定位", Store.str(jobs.get(jobs.size() - 1).getAsJsonObject(), "JobName"));
        assertEquals("150", Store.str(jobs.get(jobs.size() - 1).getAsJsonObject(), "Cost"));
    }

    /** Job 4's rule: a search key shorter than 2 characters is refused before any request. */
    @Test
    public void shortCarSearchKeyIsRefused() {
        Activity confirm = AppFlow.tapHome(AppFlow.loginToHome(), "接车开单");
        AppFlow.type(confirm, R.id.at_content, "京");
        AppFlow.click(confirm, R.id.tv_confirm);
        AppFlow.settle();
        assertEquals("请输入2位及以上的内容", AppFlow.toast());
        assertTrue(AppFlow.received("GetCarList").isEmpty());
    }
}
