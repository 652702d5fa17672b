/*
 * Looks parts up in the catalogue's check-list and detail screens under Robolectric, either from
 * the app's part-detail EPC button or by routing straight to the check list with a keyword. shown,
 * which the other catalogue tests also use, lays out the whole window of a screen and returns
 * every text in it, so waits and checks read what a user could scroll to. Each test logs in and
 * loads the route tables before it navigates, and checks compare the visible text with the bodies
 * of requests that AppFlow recorded.
 */
package project.sirui.epclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import project.sirui.epclib.activity.PartCheckDetailActivity;
import project.sirui.epclib.activity.PartCheckListActivity;
import project.sirui.epclib.fragment.PartDetailBrandPartFragment;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.partsdetail.PartsDetailActivity;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.utils.tool.EpcUtils;

/** A part looked up in the catalogue from its detail screen (PartsDetailActivity's EPC button), and its six tabs. */
@RunWith(RobolectricTestRunner.class)
public class PartCatalogueTest {
    /**
     * Measures the window at its own width and a fixed height of 8000 pixels so that lists lay out
     * rows far below the screen, then idles so that posted work runs before the texts are
     * gathered.
     */
    static List<String> shown(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth(); // the window's own width: a wider pass would move the tab pager's scroll offsets
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, 8000);
        AppFlow.idle();
        return AppFlow.texts(root);
    }

    @Test
    public void partDetailsEpcButtonOpensTheCheckListAndThePartsDetailTabs() throws Exception {
        MainActivity main = AppFlow.loginToHome();
        RouteTables.load(RuntimeEnvironment.getApplication());
        // the part of the second-sorting list carries its OE code in the stock the part detail reads
        AppFlow.server().store().first("commerceStock", r -> r.get("PartInno").getAsInt() == 3001).addProperty("PartNo", "06A115561B");
        Activity area = AppFlow.tapHome(main, "二次分拣");
        // Searching a barcode on the second-sorting screen lists the part whose row shows W712/75.
        AppFlow.type(area, project.sirui.newsrapp.R.id.et_bar_code, "6901234567892");
        AppFlow.click(area, project.sirui.newsrapp.R.id.bt_search);
        AppFlow.await("the second-sorting list", () -> shown(area).contains("W712/75"));
        AppFlow.clickText(area.findViewById(project.sirui.newsrapp.R.id.recycler_view), "W712/75");
        PartsDetailActivity detailOfPart = AppFlow.awaitStarted(PartsDetailActivity.class);
        // The detail's EPC button goes through the bridge screen to the check list for the OE
        // code.
        AppFlow.click(detailOfPart, project.sirui.newsrapp.R.id.tv_epc);
        AppFlow.awaitStarted(EpcBridgeActivity.class);
        PartCheckListActivity list = AppFlow.awaitStarted(PartCheckListActivity.class);
        AppFlow.await("the parts of the OE code", () -> shown(list).contains("带密封圈"));
        // The list shows the part under more than one brand.
        assertTrue(shown(list).containsAll(java.util.Arrays.asList("大众", "奥迪", "速腾 1.6L")));

        AppFlow.clickText(list.findViewById(R.id.recycler_view_part), "06A115561B");
        PartCheckDetailActivity detail = AppFlow.awaitStarted(PartCheckDetailActivity.class);
        // The detail opens on the price tab, and the price request carries the part's brand code.
        AppFlow.await("the price tab", () -> shown(detail).contains("68.00"));
        assertEquals("VW", com.google.gson.JsonParser.parseString(AppFlow.lastReceived("price").body).getAsJsonObject().get("brandCode").getAsString());
        AppFlow.clickText(detail.getWindow().getDecorView(), "本地库存");
        // The stock tab must show both the warehouse and the quantity.
        AppFlow.await("the local stock tab", () -> shown(detail).contains("主仓库") && shown(detail).contains("12"));
        // Each pair is a tab title and a text expected on that tab; matching against the joined
        // list lets the text sit inside a longer entry.
        for (String[] tab : new String[][]{{"适用车型", "速腾 1.6L 手动"}, {"替换件", "已停产"}, {"品牌件", "副厂件"}, {"本地互换件", "W712/75"}}) {
            AppFlow.clickText(detail.getWindow().getDecorView(), tab[0]);
            AppFlow.await(tab[0], () -> shown(detail).toString().contains(tab[1]));
        }
    }

    @Test
    public void brandPartOpensItsDetailWithItsOeCode() throws Exception {
        AppFlow.loginToHome();
        RouteTables.load(RuntimeEnvironment.getApplication());
        EpcUtils.start("/epc/partCheckList").withString("keyword", "06A115561B").navigation();
        AppFlow.awaitStarted(EpcBridgeActivity.class);
        PartCheckListActivity list = AppFlow.awaitStarted(PartCheckListActivity.class);
        AppFlow.await("the parts of the OE code", () -> shown(list).contains("带密封圈"));
        AppFlow.clickText(list.findViewById(R.id.recycler_view_part), "06A115561B");
        PartCheckDetailActivity detail = AppFlow.awaitStarted(PartCheckDetailActivity.class);
        AppFlow.clickText(detail.getWindow().getDecorView(), "品牌件");
        AppFlow.await("the brand parts", () -> shown(detail).contains("副厂件"));
        View brandParts = null;
        // The brand-part tab is a fragment, so its list is found by walking the detail's
        // fragments; if more than one matches, the last one's list is used.
        for (androidx.fragment.app.Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof PartDetailBrandPartFragment) {
                brandParts = page.getView().findViewById(R.id.recycler_view);
            }
        }
        // Tapping a brand part opens another detail screen for the same OE, and its price request
        // now names that part's brand.
        AppFlow.clickText(brandParts, "06A115561B");
        PartCheckDetailActivity brandPart = AppFlow.awaitStarted(PartCheckDetailActivity.class);
        assertEquals("06A115561B", ((TextView) brandPart.findViewById(R.id.tv_part_oe)).getText().toString());
        AppFlow.await("the brand part's price", () -> "MANN".equals(com.google.gson.JsonParser.parseString(AppFlow.lastReceived("price").body)
                .getAsJsonObject().get("brandCode").getAsString()));
        assertEquals("06A115561B", com.google.gson.JsonParser.parseString(AppFlow.lastReceived("price").body).getAsJsonObject().get("oe").getAsString());
    }

    @Test
    public void brandChipFiltersThePartsAndAnUnknownNumberShowsEmpty() throws Exception {
        AppFlow.loginToHome();
        RouteTables.load(RuntimeEnvironment.getApplication());
        EpcUtils.start("/epc/partCheckList").withString("keyword", "06A115561B").navigation();
        AppFlow.awaitStarted(EpcBridgeActivity.class);
        PartCheckListActivity list = AppFlow.awaitStarted(PartCheckListActivity.class);
        AppFlow.await("the brands", () -> shown(list).contains("奥迪"));
        // Tapping a brand chip reloads the list with that brand's parts only and sends the brand's
        // code in the part-brand request.
        AppFlow.clickText(list.findViewById(R.id.fold_flow_layout), "奥迪");
        AppFlow.await("the brand's parts", () -> shown(list).contains("A3 1.6L"));
        assertTrue(!shown(list).contains("速腾 1.6L"));
        assertEquals("AUDI", com.google.gson.JsonParser.parseString(AppFlow.lastReceived("part-brand").body)
                .getAsJsonObject().get("brandCode").getAsString());

        // Routing again with a code the server has no parts for opens a new list, which shows the
        // empty view.
        EpcUtils.start("/epc/partCheckList").withString("keyword", "NO-SUCH-PART").navigation();
        AppFlow.awaitStarted(EpcBridgeActivity.class);
        PartCheckListActivity empty = AppFlow.awaitStarted(PartCheckListActivity.class);
        AppFlow.await("the empty view", () -> shown(empty).contains("暂无数据"));
    }
}
