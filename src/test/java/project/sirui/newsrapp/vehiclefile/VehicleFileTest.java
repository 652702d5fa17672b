/*
 * Logs in through the app's screens under Robolectric, opens two entries of the home grid by their
 * labels and checks the texts those screens show. For the edit case it also checks the record the
 * test server keeps.
 */
package project.sirui.newsrapp.vehiclefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Store;

/** Vehicle files, factory brands and models from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class VehicleFileTest {

    /** The vehicle files list the server's cars, their model joined as "brand/model/type/year". */
    @Test
    public void vehicleFilesListTheCars() {
        Activity files = AppFlow.tapHome(AppFlow.loginToHome(), "车辆档案");
        AppFlow.settle();
        java.util.List<String> texts = AppFlow.texts(files.getWindow().getDecorView());
        // Passing the whole text list as the message shows every text on the screen when the plate
        // and VIN line is missing.
        assertTrue(texts.toString(), texts.contains("京A12345（LSVAA4182E2000001）"));
        assertTrue(texts.contains("大众/速腾/轿车/2014"));
        assertTrue(texts.toString(), texts.contains("最后离厂：2026-11-20 16:00"));
    }

    /** A brand's models are listed and one is edited and saved. */
    @Test
    public void factoryModelIsEdited() {
        Activity factory = AppFlow.tapHome(AppFlow.loginToHome(), "厂牌车型");
        AppFlow.settle();
        AppFlow.clickText(factory.getWindow().getDecorView(), "丰田");
        AppFlow.settle();
        // The edit button is looked up in the parent view of the model's text, so it is the button
        // of that model's row.
        android.view.View model = AppFlow.findText(factory.getWindow().getDecorView(), "卡罗拉 1.2T 2019");
        ((android.view.View) model.getParent()).findViewById(R.id.tv_edit).performClick();
        Activity edit = AppFlow.next();
        AppFlow.settle();
        // The form holds only the model name, without the "1.2T 2019" that the list row adds.
        assertEquals("卡罗拉", ((android.widget.TextView) edit.findViewById(R.id.et_veh_model)).getText().toString());
        AppFlow.type(edit, R.id.et_work_price, "120");
        AppFlow.clickText(edit.getWindow().getDecorView(), "保存");
        AppFlow.settle();
        assertEquals("保存成功！", AppFlow.toast());
        // Reading the price back from the repairCarTypes record with PKID "5" shows that the save
        // reached the server, not only that the toast appeared.
        assertEquals("120", Store.str(AppFlow.server().store().first("repairCarTypes", t -> Store.str(t, "PKID").equals("5")), "WorkPrice"));
    }

}
