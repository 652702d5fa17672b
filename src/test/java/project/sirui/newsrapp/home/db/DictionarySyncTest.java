/*
 * Checks the dictionary download that fills the local brand, warehouse and part tables for company
 * set DEMO. Login starts LongRunningService. The tests then start it themselves, with syncType 3
 * for warehouses or 1 for parts, and read the results back through the BeanUtils query classes. A
 * part pass keeps two preferences. A finished pass leaves a positive PartMaxTime and
 * PartCurrentPageNumber at 0, and the next pass sends that time so it asks only for changes. A
 * resumed pass asks for the page after the saved one. The last test follows the message-sync poll
 * into the brand picker.
 */
package project.sirui.newsrapp.home.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.home.db.bean.BrandBean;
import project.sirui.newsrapp.home.db.bean.PartBean;
import project.sirui.newsrapp.home.db.bean.WareBean;
import project.sirui.newsrapp.testsupport.AppFlow;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/** After login the dictionary sync fills the local database with what the server served. */
@RunWith(RobolectricTestRunner.class)
public class DictionarySyncTest {
    @Test
    public void loginSyncFillsBrandsWarehousesAndParts() {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.await("LongRunningService started by the login", () -> !AppFlow.startServices().isEmpty());
        // No extra start is made for brands: the login's own sync must bring both of them.
        AppFlow.await("the brands", () -> new BrandBeanUtils().queryAllBrandBeans("DEMO").size() == 2);
        // the full sync asks a table every 10 s; the paged tables are also synced alone (syncType 3 wares, 1 parts)
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 3)).create().startCommand(0, 2);
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 1)).create().startCommand(0, 3);
        // count gives the number of DEMO warehouses with Status 0 on the server, so only those are
        // expected locally.
        AppFlow.await("the warehouses", () -> new WareBeanUtils().queryAllWareBean("DEMO").size() == count("Ware"));
        // basedKeyLoading looks parts up by their Zjf value, as the second test shows when it
        // appends X to every Zjf.
        AppFlow.await("the parts", () -> new PartBeanUtils().basedKeyLoading("JYLQQ", "DEMO").size() == 1);

        List<String> wares = new ArrayList<>();
        for (WareBean ware : new WareBeanUtils().queryAllWareBean("DEMO")) {
            wares.add(ware.getWare());
        }
        assertTrue(wares.toString(), wares.contains("A-01-01"));
        PartBean part = new PartBeanUtils().basedKeyLoading("JYLQQ", "DEMO").get(0);
        assertEquals("机油滤清器", part.getNameC());
        BrandBean brand = new BrandBeanUtils().queryAllBrandBeans("DEMO").get(0);
        // The query order is not fixed by the test, so either of the two brands may come first.
        assertTrue(brand.getName().equals("博世") || brand.getName().equals("曼牌"));
        assertEquals("DEMO", AppFlow.lastReceived("GetDicts").param("ZTName"));
    }

    @Test
    public void aLaterPartSyncTakesOnlyChangesDeletingAndReplacing() {
        MainActivity main = AppFlow.loginToHome();
        // The first pass must end as described below before the server's records are changed;
        // otherwise the second pass would not be a change-only pass.
        syncParts(main, 2);
        // the pass saves its max time before it sets the page back to 0: the next pass must find both
        AppFlow.await("the end of the parts' pass", () -> ((Number) SharedPreferencesUtil.getData(main, "PartMaxTime", 0L)).longValue() > 0
                && (int) SharedPreferencesUtil.getData(main, "PartCurrentPageNumber", -1) == 0);
        // Every part gets an UpdateTime above the first pass's max. One named part gets Status 1
        // and the rest get 2, and X is appended to each Zjf. The checks below expect the Status 1
        // part to be gone and the others to be stored again under their changed key.
        AppFlow.server().store().records("dicts", d -> "Part".equals(d.get("Type").getAsString())).forEach(d -> {
            d.addProperty("UpdateTime", 1800000000L);
            d.addProperty("Status", "空气滤清器".equals(d.get("NameC").getAsString()) ? 1 : 2);
            d.addProperty("Zjf", d.get("Zjf").getAsString() + "X");
        });
        syncParts(main, 3);
        AppFlow.await("the changes", () -> new PartBeanUtils().basedKeyLoading("JYLQQX", "DEMO").size() == 1);
        assertEquals(0, new PartBeanUtils().basedKeyLoading("KQLQQ", "DEMO").size());
        assertTrue(new PartBeanUtils().basedKeyLoading("JYLQQX", "DEMO").get(0).getNameC().equals("机油滤清器"));
        // The second pass sends the max UpdateTime saved by the first, 1700000000, as Time.
        assertEquals("1700000000", AppFlow.lastReceived("GetDicts").param("Time"));
    }

    /** A part pass that stopped before its last page resumes at that page and ends: the max time is kept, the next pass starts at page 1. */
    @Test
    public void aPartPassResumedAtItsLastPageEnds() {
        MainActivity main = AppFlow.loginToHome();
        // A page size of 1 with the saved page preset to 1 makes the pass ask for PageIndex 2. It
        // must still end with a saved max time and page 0.
        AppFlow.server().store().root().addProperty("dictPageSize", 1);
        SharedPreferencesUtil.saveData(main, "PartCurrentPageNumber", 1);
        syncParts(main, 2);
        AppFlow.await("the end of the parts' pass", () -> ((Number) SharedPreferencesUtil.getData(main, "PartMaxTime", 0L)).longValue() > 0
                && (int) SharedPreferencesUtil.getData(main, "PartCurrentPageNumber", -1) == 0);
        assertEquals("2", AppFlow.lastReceived("GetDicts").param("PageIndex"));
    }

    /** An account without parts: its one-page part pass ends all the same, and the next pass starts at page 1. */
    @Test
    public void aPartPassOfAnAccountWithoutPartsEnds() {
        MainActivity main = AppFlow.loginToHome();
        // Moving every part to DEMO2 leaves DEMO with none, so only the presence of PartMaxTime is
        // awaited, not a positive value.
        AppFlow.server().store().records("dicts", d -> "Part".equals(d.get("Type").getAsString())).forEach(d -> d.addProperty("ZTName", "DEMO2"));
        syncParts(main, 2);
        AppFlow.await("the end of the parts' pass", () -> main.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, 0).contains("PartMaxTime")
                && (int) SharedPreferencesUtil.getData(main, "PartCurrentPageNumber", -1) == 0);
    }

    /** The message-sync poll the home screen starts: a fresh login's first sync (SyncType 7) loads the platform brands the brand picker offers. */
    @Test
    public void brandSyncMessageFillsTheBrandPicker() {
        MainActivity main = AppFlow.loginToHome();
        // TLBrandList is filled by the message sync, and the poll's did query value must be the
        // company set DEMO.
        AppFlow.await("the platform brands", () -> !SharedPreferencesUtil.getData(main, "TLBrandList", "").toString().isEmpty());
        assertEquals("DEMO", AppFlow.lastReceived("GetMessageReceiveNoSyncListHttp").query.get("did"));
        // The search form's brand button opens SearchActivity as a picker, and typing DEF into its
        // cjname field must leave the expected platform brand first in list_view.
        AppFlow.home(main).getView().findViewById(project.sirui.newsrapp.R.id.serch).performClick();
        android.app.Activity form = AppFlow.next();
        AppFlow.click(form, project.sirui.newsrapp.R.id.cjpinpaichaxun3);
        project.sirui.newsrapp.searchparts.SearchActivity picker = AppFlow.awaitStarted(project.sirui.newsrapp.searchparts.SearchActivity.class);
        AppFlow.type(picker, project.sirui.newsrapp.R.id.cjname, "DEF");
        android.widget.ListView found = picker.findViewById(project.sirui.newsrapp.R.id.list_view);
        assertEquals("德尔福", found.getAdapter().getItem(0).toString());
    }

    /**
     * Runs one syncType 1 start of LongRunningService directly; callers give each start a new
     * startId.
     */
    private static void syncParts(MainActivity main, int startId) {
        Robolectric.buildService(LongRunningService.class, new Intent(main, LongRunningService.class).putExtra("syncType", 1)).create().startCommand(0, startId);
    }

    /**
     * Counts the records a DEMO sync should keep: the given Type, ZTName DEMO and Status 0 only.
     */
    private static int count(String type) {
        return AppFlow.server().store().records("dicts", d -> type.equals(d.get("Type").getAsString())
                && "DEMO".equals(d.get("ZTName").getAsString()) && d.get("Status").getAsInt() == 0).size();
    }
}
