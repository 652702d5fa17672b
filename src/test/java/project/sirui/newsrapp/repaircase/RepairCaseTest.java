package project.sirui.newsrapp.repaircase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Store;

/** Issue 12, job 6: repair cases from the home grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class RepairCaseTest {

    /** A case is added with the next case number and a category picked by brand and model, and is saved. */
    @Test
    public void caseIsAddedUnderAPickedCategory() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "维修案例");
        AppFlow.settle();
        AppFlow.await("the server's case", () -> AppFlow.texts(list.getWindow().getDecorView()).contains("AL0001  速腾冷车启动异响"));
        AppFlow.click(list, R.id.tv_create);
        Activity edit = AppFlow.next();
        AppFlow.settle();
        assertEquals("AL0002", ((android.widget.TextView) edit.findViewById(R.id.et_case_no)).getText().toString());
        AppFlow.type(edit, R.id.et_case_title, "卡罗拉刹车抖动");
        AppFlow.type(edit, R.id.et_fault_desc, "高速刹车方向盘抖动");
        AppFlow.click(edit, R.id.tv_category);
        Intent pick = AppFlow.nextStarted();
        Activity category = AppFlow.start(pick);
        AppFlow.settle();
        AppFlow.clickText(category.getWindow().getDecorView(), "丰田");
        AppFlow.settle();
        AppFlow.clickText(category.getWindow().getDecorView(), "卡罗拉");
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(category).getResultIntent());
        AppFlow.click(edit, R.id.tv_save);
        AppFlow.settle();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("保存成功！"));
        com.google.gson.JsonObject saved = AppFlow.server().store().first("repairCases", c -> Store.str(c, "CaseNo").equals("AL0002"));
        assertEquals("丰田", Store.str(saved, "CarCode"));
        assertEquals("卡罗拉", Store.str(saved, "TypeCode"));
    }
}
