package project.sirui.newsrapp.repaircase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.testsupport.AppFlow;
import standin.server.Store;

/** Repair cases from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class RepairCaseTest {

    /** A case is added with the next case number, a category picked by brand and model and a photo, and is saved with its photo. */
    @Test
    public void caseIsAddedUnderAPickedCategory() throws java.io.IOException {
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
        // The year picker lists the picked model's years (卡罗拉: 2019, not 速腾's 2014); the pick fills 年款.
        AppFlow.click(edit, R.id.iv_year);
        AppFlow.settle();
        androidx.recyclerview.widget.RecyclerView years = AppFlow.dialog().findViewById(R.id.recycler_view);
        AppFlow.layout(years);
        assertEquals(java.util.Arrays.asList("2019"), AppFlow.texts(years));
        AppFlow.clickText(years, "2019");
        assertEquals("2019", ((android.widget.TextView) edit.findViewById(R.id.et_year)).getText().toString());
        // A photo: the add tile, 拍照, the camera's picture, the image editor's result.
        androidx.recyclerview.widget.RecyclerView images = edit.findViewById(R.id.recycler_view_image);
        AppFlow.layout(images);
        images.getChildAt(0).findViewById(R.id.iv_image).performClick();
        AppFlow.idle();
        shadowOf(edit.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AppFlow.clickText(AppFlow.dialog().getWindow().getDecorView(), "拍照");
        Intent camera = AppFlow.nextStarted();
        java.io.File photo = new java.io.File(project.sirui.newsrapp.information.utils.Utils.getFileDir(),
                ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(edit).receiveResult(AppFlow.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("data", photo.getPath()));
        AppFlow.click(edit, R.id.tv_save);
        AppFlow.settle();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("保存成功！"));
        com.google.gson.JsonObject saved = AppFlow.server().store().first("repairCases", c -> Store.str(c, "CaseNo").equals("AL0002"));
        assertEquals("丰田", Store.str(saved, "CarCode"));
        assertEquals("卡罗拉", Store.str(saved, "TypeCode"));
        assertEquals("2019", Store.str(saved, "TypeOfYear"));
        AppFlow.await("the photo's upload", () -> Store.str(saved, "ImageUrl").startsWith("Image/RepairCase/2/"));
    }

    /** A listed case opens for viewing, is shared, is switched to editing from its 更多 menu, changed and saved. */
    @Test
    public void caseIsViewedAndEdited() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "维修案例");
        AppFlow.await("the server's case", () -> AppFlow.texts(list.getWindow().getDecorView()).contains("AL0001  速腾冷车启动异响"));
        // A tap on the row's words reaches the row (ll_item), which opens the case.
        AppFlow.clickText(list.getWindow().getDecorView(), "AL0001  速腾冷车启动异响");
        Activity edit = AppFlow.next();
        AppFlow.settle();
        android.widget.TextView title = edit.findViewById(R.id.et_case_title);
        assertEquals("速腾冷车启动异响", title.getText().toString());
        // 分享 asks the server for the company (GetCorpLogo) and then hands the page to the share SDK, which here reports it can't share.
        AppFlow.click(edit, R.id.tv_share);
        AppFlow.await("the share", () -> "分享失败分享服务不可用".equals(AppFlow.toast()));
        assertEquals("1", AppFlow.lastReceived("GetCorpLogo").param("LoginID"));
        AppFlow.click(edit, R.id.tv_more);
        ((android.widget.ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        title.setText("速腾冷车启动异响已排除");
        AppFlow.click(edit, R.id.tv_save);
        AppFlow.settle();
        assertEquals("速腾冷车启动异响已排除", Store.str(AppFlow.server().store().first("repairCases", c -> Store.str(c, "CaseNo").equals("AL0001")), "CaseTitle"));
    }

    /** Two files deleted on a case being edited before the first reply both go, instead of the second reply going out of bounds. */
    @Test
    public void twoFilesDeletedAtOnceBothGo() throws Exception {
        project.sirui.newsrapp.home.MainActivity main = AppFlow.loginToHome();
        com.google.gson.JsonObject held = AppFlow.server().store().first("repairCases", c -> Store.str(c, "CaseNo").equals("AL0001"));
        held.addProperty("FileUrl", "Image/RepairCase/1/a.pdf,Image/RepairCase/1/b.pdf");
        Activity list = AppFlow.tapHome(main, "维修案例");
        AppFlow.await("the server's case", () -> AppFlow.texts(list.getWindow().getDecorView()).contains("AL0001  速腾冷车启动异响"));
        AppFlow.clickText(list.getWindow().getDecorView(), "AL0001  速腾冷车启动异响");
        Activity edit = AppFlow.next();
        AppFlow.settle();
        AppFlow.click(edit, R.id.tv_more);
        ((android.widget.ListView) AppFlow.popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        androidx.recyclerview.widget.RecyclerView files = edit.findViewById(R.id.recycler_view_file);
        AppFlow.layout(files);
        android.view.View first = files.getChildAt(0);
        android.view.View second = files.getChildAt(1);
        first.findViewById(R.id.iv_delete).performClick();
        // the first reply is in but not yet handled when the second file is tapped
        okhttp3.Dispatcher calls = project.sirui.newsrapp.network.okhttputils.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + AppFlow.TIMEOUT_MS; calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        second.findViewById(R.id.iv_delete).performClick();
        AppFlow.settle();
        assertEquals(0, files.getAdapter().getItemCount());
        assertEquals("", Store.str(held, "FileUrl"));
    }

    /** A PDA scan on the case list searches the cases by the scanned code. */
    @Test
    public void pdaScanSearchesTheCases() {
        Activity list = AppFlow.tapHome(AppFlow.loginToHome(), "维修案例");
        AppFlow.await("the server's case", () -> AppFlow.texts(list.getWindow().getDecorView()).contains("AL0001  速腾冷车启动异响"));
        AppFlow.pdaScan(list, "AL0001");
        assertEquals("AL0001", ((android.widget.TextView) list.findViewById(R.id.et_search)).getText().toString());
        assertEquals("AL0001", AppFlow.lastReceived("GetRepairCaseList").param("Key"));
        AppFlow.requireRoom(list.findViewById(R.id.recycler_view));
        assertTrue(AppFlow.texts(list.getWindow().getDecorView()).contains("AL0001  速腾冷车启动异响"));
    }
}
