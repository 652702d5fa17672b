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

/** Issue 12: repair services and quotes, car picking, the order list tabs, cases and vehicle files. */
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
}
