/*
 * Drives the part detail screen end to end under Robolectric, starting from a part search, a
 * stocktake search or a sale order's part search, and checks both the screen and what the fake
 * server received or stored. Most tests reach the detail through open(), which searches a part
 * number and taps the first row's part number. They then wait for loaded data, switch tabs or use
 * the bottom bar, and read the last request by name through AppFlow. The server store is the state
 * the tests share with the app: picture tests read and check the record whose PartInno is 101, the
 * one BP-001 opens.
 */
package project.sirui.newsrapp.partsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.db.LongRunningService;
import project.sirui.newsrapp.home.db.VendorBeanUtils;
import project.sirui.newsrapp.inventorykeeper.inventory.EditInventoryActivity;
import project.sirui.newsrapp.sale.AddSaleActivity;
import project.sirui.newsrapp.searchparts.CheckActivity;
import project.sirui.newsrapp.searchparts.NewAddParts;
import project.sirui.newsrapp.searchparts.PartsListSaleActivity;
import project.sirui.newsrapp.searchparts.PartSearchTest;
import project.sirui.newsrapp.searchparts.PartsPanDianListActivity;
import project.sirui.newsrapp.searchparts.PartsListCheckActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Part detail (PartsDetailActivity and its tabs). */
@RunWith(RobolectricTestRunner.class)
public class PartDetailTest {
    /** A part number tapped in the stock results opens its detail with the part's data. */
    @Test
    public void resultRowOpensThePartDetail() {
        PartsDetailActivity detail = open("BP-001");
        View screen = detail.getWindow().getDecorView();
        // Waiting for the bianma field to show BP-001 means the detail has loaded, so the
        // GetSalePartInfo request checked next has already been sent with PartInno 101.
        AppFlow.await("the part's data", () -> "BP-001".equals(((TextView) screen.findViewById(R.id.bianma)).getText().toString()));
        assertEquals("101", AppFlow.lastReceived("GetSalePartInfo").param("PartInno"));
        // The name must appear among the screen's texts, showing the loaded record fills more than
        // the code field.
        assertTrue(AppFlow.texts(screen).contains("刹车片"));
    }

    /** The price tab shows the part's prices; the branch tab its available stock by branch. */
    @Test
    public void priceAndBranchTabsShowThePart() {
        PartsDetailActivity detail = open("BP-001");
        AppFlow.click(detail, R.id.shangquanpeijian);
        // Settling after the tab click lets the tab's data load before pjxqlingshoujia is read.
        AppFlow.settle();
        View screen = detail.getWindow().getDecorView();
        // The regex drops a dot followed only by zeros at the end, so "120.0" and "120.00" both
        // become "120", while "120.50" would stay unchanged and fail.
        assertEquals("120", text(screen, R.id.pjxqlingshoujia).replaceAll("\\.0+$", ""));
        AppFlow.click(detail, R.id.fendianpeijian);
        AppFlow.settle();
        ListView branches = screen.findViewById(R.id.fdlist);
        assertEquals(1, branches.getAdapter().getCount()); // the user's branch only (DataStr)
        // getView(0, null, ...) builds the row straight from the adapter without any layout pass,
        // and the branch name is read from the row's first child.
        assertEquals("总店", ((TextView) ((android.view.ViewGroup) branches.getAdapter().getView(0, null, branches)).getChildAt(0)).getText().toString());
    }

    /** The history tab lists the part's audited sales; ticked "with unaudited", its search (by the unit picked from the synced units) adds the others. */
    @Test
    public void historyTabListsAuditedSalesOrAllWhenTicked() {
        PartsDetailActivity detail = open("OF-002");
        // The sync service is created and started by hand, with syncType 2 and start id 1, so the
        // local unit table gets filled; the next line waits until SDQX rows exist under DEMO,
        // because the unit picker reads that table.
        Robolectric.buildService(LongRunningService.class, new Intent(detail, LongRunningService.class).putExtra("syncType", 2)).create().startCommand(0, 1);
        AppFlow.await("the units", () -> !new VendorBeanUtils().queryAllVendorBean2("SDQX", "DEMO").isEmpty());
        AppFlow.click(detail, R.id.lishimessage);
        AppFlow.settle();
        ListView history = detail.findViewById(R.id.historylist);
        // Before any search the history holds only the audited sale XS0003.
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("XS0003", text(history.getAdapter().getView(0, null, history), R.id.historydanhao));
        // The unit is picked and the checkbox ticked before chaxun, so one GetHistoryList request
        // carries both.
        PartSearchTest.pick(detail, R.id.iv_vendor_more, "SDQX");
        AppFlow.click(detail, R.id.cb_contain_verify);
        AppFlow.click(detail, R.id.chaxun);
        AppFlow.settle();
        // The unit is picked by its code SDQX, but the request carries its name; with unaudited
        // sales included, the list grows from 1 row to 2.
        assertEquals("顺达汽修", AppFlow.lastReceived("GetHistoryList").param("VendorName"));
        assertEquals(2, history.getAdapter().getCount());
    }

    /** The part info tab's picture grid: a picture added is uploaded and shown; deleted, the server drops it. */
    @Test
    public void pictureIsAddedAndDeletedOnTheInfoTab() throws Exception {
        PartsDetailActivity detail = open("BP-001");
        // Settling first lets the info tab and its grid load before a picture is added.
        AppFlow.settle();
        PartSearchTest.addPicture(detail);
        AppFlow.settle();
        RecyclerView grid = detail.findViewById(R.id.pjxqlistView);
        // Laying out the RecyclerView gives it child views; getChildAt(0) further down needs this.
        AppFlow.layout(grid);
        assertEquals(1, grid.getAdapter().getItemCount());
        // the picture uploaded comes back from where the grid shows it
        String path = AppFlow.server().store().first("commerceStock", r -> r.get("PartInno").getAsInt() == 101).get("sPartImageUrl").getAsString();
        // The picture is fetched from the API base URL joined with that stored path.
        byte[] picture = new java.net.URL(project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface.getWapiUrl() + path).openStream().readAllBytes();
        // ISO_8859_1 maps each byte to exactly one char, so checking that one string contains the
        // other checks that the fetched bytes appear inside the raw UpLoadImage request body.
        assertTrue(picture.length > 0 && new String(AppFlow.lastReceived("UpLoadImage").bytes, java.nio.charset.StandardCharsets.ISO_8859_1)
                .contains(new String(picture, java.nio.charset.StandardCharsets.ISO_8859_1)));
        // The first grid child is the only picture, as the count of 1 above shows.
        grid.getChildAt(0).findViewById(R.id.delete_IV).performClick();
        AppFlow.settle();
        assertEquals("删除成功", AppFlow.toast());
        assertTrue(AppFlow.lastReceived("DeleteImage").param("PartImageUrl").startsWith("Image/101/"));
        // After the delete, the server record's image field is the empty string.
        assertEquals("", AppFlow.server().store().first("commerceStock", r -> r.get("PartInno").getAsInt() == 101).get("sPartImageUrl").getAsString());
    }

    /** The detail's edit opens the part's master data; a picture added there is uploaded at once, a new name saved and shown. */
    @Test
    public void partEditUploadsAPictureAndSavesTheName() throws Exception {
        PartsDetailActivity detail = open("BP-001");
        AppFlow.settle();
        AppFlow.click(detail, R.id.tv_edit_part);
        // The edit screen is checked as started before any typing, because the picture goes to it
        // and not to the detail.
        NewAddParts edit = AppFlow.awaitStarted(NewAddParts.class);
        AppFlow.settle();
        PartSearchTest.addPicture(edit);
        AppFlow.settle();
        // The server record already holds an Image/101/ path before the name is saved, which shows
        // the upload happens as soon as the picture is added.
        assertTrue(AppFlow.server().store().first("commerceStock", r -> r.get("PartInno").getAsInt() == 101).get("sPartImageUrl").getAsString().startsWith("Image/101/"));
        AppFlow.type(edit, R.id.part_name_value, "前刹车片");
        AppFlow.click(edit, R.id.print);
        // A finishing edit screen is the sign that AddPartInfo was answered.
        AppFlow.await("the saved part", edit::isFinishing);
        assertEquals("101", AppFlow.lastReceived("AddPartInfo").param("PartInno"));
        // The test hands the edit's RESULT_OK back to the detail itself; the new name showing
        // afterwards proves the detail reloads on that result.
        shadowOf(detail).receiveResult(edit.getIntent(), android.app.Activity.RESULT_OK, null);
        AppFlow.settle();
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("前刹车片"));
    }

    /** From a stocktake's search the bottom bar names the stocktake and adds the part to it (its count opens). */
    @Test
    public void bottomBarAddsThePartToTheStocktake() {
        // The stocktake search with "0986" leads to the stocktake part list, not the stock list
        // used by open().
        PartSearchTest.searchFromStocktake("盘点", "0986");
        PartsPanDianListActivity list = AppFlow.awaitStarted(PartsPanDianListActivity.class);
        ListView rows = list.findViewById(R.id.parts_list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_part_no).performClick();
        PartsDetailActivity detail = AppFlow.awaitStarted(PartsDetailActivity.class);
        AppFlow.await("the part's data", () -> "0986AF0051".equals(text(detail.getWindow().getDecorView(), R.id.bianma)));
        // From a stocktake the bottom bar's tv_order_code names stocktake PD0001.
        assertEquals("PD0001", text(detail.getWindow().getDecorView(), R.id.tv_order_code));
        AppFlow.click(detail, R.id.tv_add_order);
        AppFlow.awaitStarted(EditInventoryActivity.class);
        AppFlow.settle();
        // Adding opens EditInventoryActivity, which asks GetTakeStockSub for this part, PartInno
        // 3002.
        assertEquals("3002", AppFlow.lastReceived("GetTakeStockSub").param("PartInno"));
    }

    /** From an open sale order's part search the bottom bar names the order and adds the part through the sale line dialog. */
    @Test
    public void bottomBarAddsThePartToTheSaleOrder() {
        Activity sales = AppFlow.tapHome(AppFlow.loginToHome(), "销售");
        ListView orders = sales.findViewById(R.id.cglistview);
        AppFlow.await("the sale list", () -> orders.getAdapter().getCount() > 0);
        // The zongcheck view of the first sale row opens that order.
        orders.getAdapter().getView(0, null, orders).findViewById(R.id.zongcheck).performClick();
        AddSaleActivity order = AppFlow.awaitStarted(AddSaleActivity.class);
        // A non-empty status shows the order has loaded before parts are added to it.
        AppFlow.await("the order", () -> !text(order.getWindow().getDecorView(), R.id.status).isEmpty());
        AppFlow.click(order, R.id.add_parts_layout);
        Activity form = AppFlow.awaitStarted(CheckActivity.class);
        AppFlow.type(form, R.id.cjbianmaneirong, "OF-003");
        AppFlow.click(form, R.id.chaxun);
        ListView rows = AppFlow.awaitStarted(PartsListSaleActivity.class).findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_part_no).performClick();
        PartsDetailActivity detail = AppFlow.awaitStarted(PartsDetailActivity.class);
        AppFlow.settle();
        // Reached from this order's part search, the detail names sale order XS0001 in its bottom
        // bar.
        assertEquals("XS0001", text(detail.getWindow().getDecorView(), R.id.tv_order_code));
        AppFlow.click(detail, R.id.tv_add_order);
        // The wait lasts until unit_price is filled, so the dialog's data has arrived before the
        // quantity is typed.
        AppFlow.await("the line dialog", () -> AppFlow.dialog() != null && AppFlow.dialog().findViewById(R.id.ok_sale) != null
                && ((TextView) AppFlow.dialog().findViewById(R.id.unit_price)).getText().length() > 0);
        ((EditText) AppFlow.dialog().findViewById(R.id.number)).setText("2");
        AppFlow.dialog().findViewById(R.id.ok_sale).performClick();
        AppFlow.await("the saved line", () -> "编辑成功".equals(AppFlow.toast()));
        // The sale line is saved against the order's id 5001, with the quantity typed into the
        // dialog.
        assertEquals("5001", AppFlow.lastReceived("SaveSellDetail").param("PurchaseID"));
        assertEquals("2", AppFlow.lastReceived("SaveSellDetail").param("Qty"));
    }

    /**
     * Needs the search to return at least one row; it taps row 0's part number, which opens the
     * detail, and returns the started activity without waiting for its data.
     */
    static PartsDetailActivity open(String partNo) {
        PartsListCheckActivity list = PartSearchTest.search(partNo);
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_part_no).performClick();
        return AppFlow.awaitStarted(PartsDetailActivity.class);
    }

    /**
     * Throws if the id is not in the tree (NullPointerException) or is not a TextView
     * (ClassCastException).
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
