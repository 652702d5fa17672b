/*
 * Serves the part search, part master data, sale order and purchase order endpoints that register
 * binds by ERP method name; most handlers check the login through noLogin, then read and change
 * store records of the caller's ZTName. Sale and purchase part searches filter commerceStock rows
 * by case-insensitive contains, optionally sum them per PartInno, then sort and page them. Orders
 * keep their lines in a Detail array; saving a line with PurchaseID empty or 0 creates a draft,
 * and sum recomputes the totals after each line change. verify audits an order and moves line
 * quantities less TmpQty out of stock for a sale, or into it for a purchase with bIntoStore.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The ERP endpoints of commerce part A (searchparts/**, partsdetail/**, sale/**, purchase/**): part
 * search lists, requirements, part master data, sale and purchase orders.
 * <p>
 * Data (stubs/server/commerce.json, merged into the store): "commerceStock" one row a part and depot
 * (field names of searchparts.bean.ResponseSaleBean.DetailBean, plus BarCode), "commerceRequires"
 * {PartInno, ReqQty, Remarks, Operator}; every record carries the ZTName of its account set.
 */
public final class CommercePart implements Part {
    static final String NO_DATA = "没有查到数据";
    /** The error text of an empty part search: CheckActivity and the result lists test it with "1".equals (then offer a new part). */
    static final String NO_PART = "1";

    @Override
    public void register(StandInServer server) {
        server.erp("GetSalePartList", this::getSalePartList);
        server.erp("GetReceiptPart", this::getReceiptPart);
        server.erp("GetMoveStorePart", this::getMoveStorePart);
        server.erp("GetTakeStockPart", this::getTakeStockPart);
        server.erp("UpLoadImage", this::batchUploadImage);
        server.erp("GetStocksDayPart", this::getStocksDayPart);
        server.erp("GetRequireInfo", this::getRequireInfo);
        server.erp("AddRequire", this::addRequire);
        server.erp("AddPartInfo", this::addPartInfo);
        server.erp("GetPart", this::getPart);
        server.erp("UpdatePartInfo", this::updatePartInfo);
        server.erp("UpdatePartStock", this::updatePartStock);
        // part detail (partsdetail/**)
        server.erp("GetSalePartInfo", this::getSalePartInfo);
        server.erp("GetCorpStockList", this::getCorpStockList);
        server.erp("GetHistoryList", this::getHistoryList);
        // sale orders (sale/**): the list, head and whole order, the checks and the status changes
        server.erp("GetSellList", call -> orderList(call, SALES, "StartTime", "EndTime"));
        server.erp("GetSellHeadInfo", call -> order(call, SALES, false));
        server.erp("GetSellAllInfo", call -> order(call, SALES, true));
        server.erp("CheckDataSell", call -> checkOrder(call, SALES));
        server.erp("ConfirmSell", call -> confirm(call, SALES));
        server.erp("ReturnSell", call -> recall(call, SALES));
        server.erp("DeleteSell", this::deleteSell);
        server.erp("DeleteSellDetail", call -> deleteDetail(call, SALES));
        server.erp("SaveSell", this::saveSell);
        server.erp("GetPrintTimes", this::getPrintTimes);
        server.erp("GetVendorDefaultValue", this::getVendorDefaultValue);
        // the dispatch (调货) line dialog (DispatchOrderView)
        server.erp("GetJJData", this::getJJData);
        server.erp("EditTmpSaleDtl", this::editTmpSaleDtl);
        // the sale line dialog (EditSaleDetailView)
        server.erp("GetDefaultValue", this::getDefaultValue);
        server.erp("GetSellSumQtyAndLockQty", this::getSellSumQtyAndLockQty);
        server.erp("SaveSellDetail", this::saveSellDetail);
        // collection and stock-out of a sale, payment and stock-in of a purchase (CollectionAndStorageOut)
        server.erp("InitVerifySell", call -> initVerify(call, SALES));
        server.erp("InitVerifyReceipt", call -> initVerify(call, PURCHASES));
        server.erp("GetBankAccountByPayCode", this::bankAccount);
        server.erp("CloseVerifySell", call -> closeVerify(call, SALES));
        server.erp("CloseVerifyReceipt", call -> closeVerify(call, PURCHASES));
        server.erp("VerifySell", call -> verify(call, SALES));
        server.erp("VerifyReceipt", call -> verify(call, PURCHASES));
        // purchase orders (purchase/**)
        server.erp("GetReceiptList", call -> orderList(call, PURCHASES, "StartDate", "EndDate"));
        server.erp("GetReceiptHead", call -> order(call, PURCHASES, false));
        server.erp("GetReceiptInfo", call -> order(call, PURCHASES, true));
        server.erp("CheckReceiptData", call -> checkOrder(call, PURCHASES));
        server.erp("ConfirmReceipt", call -> confirm(call, PURCHASES));
        server.erp("ReturnReceipt", call -> recall(call, PURCHASES));
        server.erp("DeleteReceipt", call -> deleteOrder(call, PURCHASES));
        server.erp("DeleteReceiptDetail", call -> deleteDetail(call, PURCHASES));
        server.erp("SaveReceipt", this::saveReceipt);
        server.erp("GetDefaultWare", this::getDefaultWare);
        server.erp("GetReceiptLastIprc", this::getReceiptLastIprc);
        server.erp("SaveReceiptDetail", this::saveReceiptDetail);
    }

    // ---------------------------------------------------------------- helpers

    /** The records of a collection in the caller's account set that pass the filter. */
    static List<JsonObject> records(Call call, String name, Predicate<JsonObject> filter) {
        String ztName = call.param("ZTName");
        return call.server.store().records(name, r -> Store.same(Store.str(r, "ZTName"), ztName) && filter.test(r));
    }

    /** True when the filter text is empty or the record's field holds it (ignoring case). */
    static boolean holds(JsonObject record, String key, String text) {
        return text == null || text.trim().isEmpty()
                || Store.str(record, key).toLowerCase().contains(text.trim().toLowerCase());
    }

    static Reply noLogin(Call call) {
        return call.server.login(call) == null ? Reply.error(StandInServer.NO_LOGIN) : null;
    }

    /** The stock rows that match the part conditions (part, stock and "hide zero" filters). */
    static List<JsonObject> stock(Call call, JsonObject part, JsonObject stock, boolean hideZero) {
        return records(call, "commerceStock", r -> holds(r, "PartNo", first(part, "partNo", "Code"))
                && holds(r, "BarCode", Store.str(part, "BarCode"))
                && holds(r, "NameC", first(part, "nameC", "Name"))
                && holds(r, "Stype", Store.str(part, "sType"))
                && holds(r, "Model", Store.str(part, "Model"))
                && holds(r, "Brand", Store.str(part, "brand"))
                && holds(r, "Factory", Store.str(part, "Factory"))
                && (Store.str(part, "Exta_Code").isEmpty() || Store.same(Store.str(r, "Exta_Code"), Store.str(part, "Exta_Code")))
                && holds(r, "Depot", Store.str(stock, "depot"))
                && holds(r, "Ware", Store.str(stock, "ware"))
                && (!hideZero || Store.number(r, "VQty", 0) > 0));
    }

    private static String first(JsonObject object, String... keys) {
        for (String key : keys) {
            if (!Store.str(object, key).isEmpty()) {
                return Store.str(object, key);
            }
        }
        return "";
    }

    /** One row a part: quantities summed over its depots (IsGather). */
    static List<JsonObject> gather(List<JsonObject> rows) {
        Map<String, JsonObject> parts = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            JsonObject held = parts.get(Store.str(row, "PartInno"));
            if (held == null) {
                parts.put(Store.str(row, "PartInno"), row.deepCopy());
            } else {
                for (String key : new String[]{"Qty", "VQty", "InWayQty", "OrderQty"}) {
                    held.addProperty(key, Store.number(held, key, 0) + Store.number(row, key, 0));
                }
            }
        }
        return new ArrayList<>(parts.values());
    }

    static JsonObject obj(JsonObject parent, String key) {
        JsonElement element = Store.field(parent, key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    // ---------------------------------------------------------------- part search (CheckActivity and the result lists)

    /** Sale part list: [{PageCount, SumQty, SumVQty, Detail: [rows]}], one page of WherePart/WhereStock/OutWhere. */
    Reply getSalePartList(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject params = call.params();
        List<JsonObject> rows = stock(call, obj(params, "WherePart"), obj(params, "WhereStock"),
                Store.bool(obj(params, "OutWhere"), "FilterVQtyZero"));
        if (Store.bool(params, "IsGather")) {
            rows = gather(rows);
        }
        // PriceSort/VqtySort 1 ascending, 2 descending; PriceSortField = BusinessUtils.getSalePriceSort's index
        String[] prices = {"Oprc", "Oprp", "Oprd", "PTPrice", "Oprp1", "Oprp2", "Oprp3", "Oprp4"};
        int field = call.intParam("PriceSortField", -1);
        int order = call.intParam("PriceSort", 0) > 0 && field >= 0 && field < prices.length ? call.intParam("PriceSort", 0) : call.intParam("VqtySort", 0);
        String key = call.intParam("PriceSort", 0) > 0 && field >= 0 && field < prices.length ? prices[field] : "VQty";
        sort(rows, key, order);
        int pageSize = call.intParam("PageSize", 20);
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), pageSize);
        if (page.isEmpty()) {
            return Reply.error(NO_PART);
        }
        double qty = 0;
        double vQty = 0;
        for (JsonObject row : rows) {
            qty += Store.number(row, "Qty", 0);
            vQty += Store.number(row, "VQty", 0);
        }
        JsonObject result = new JsonObject();
        result.addProperty("PageCount", String.valueOf(pageSize <= 0 ? 1 : (rows.size() + pageSize - 1) / pageSize));
        result.addProperty("SumQty", String.valueOf(qty));
        result.addProperty("SumVQty", String.valueOf(vQty));
        result.add("Detail", Store.array(page));
        JsonArray out = new JsonArray();
        out.add(result);
        return Reply.ok(out);
    }

    /** Purchase (stock) part list: a flat page of stock rows; Code/Name/brand/... at the top level. */
    Reply getReceiptPart(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject params = call.params();
        List<JsonObject> rows = stock(call, params, params, Store.bool(params, "bVqtyZero"));
        sort(rows, "VQty", call.intParam("VqtySort", 0));
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        if (page.isEmpty()) {
            return Reply.error(NO_PART);
        }
        return Reply.ok(Store.array(page));
    }

    /** Rows by a number field: order 1 ascending, 2 descending, else as they are. */
    static void sort(List<JsonObject> rows, String key, int order) {
        if (order == 1 || order == 2) {
            rows.sort((a, b) -> (order == 1 ? 1 : -1) * Double.compare(Store.number(a, key, 0), Store.number(b, key, 0)));
        }
    }

    /** Stock rows to move (searchparts.bean.PartsMoveStoreHouseResponseBean): Code/Name/brand/... at the top level, depots of MgeDepotStr. */
    Reply getMoveStorePart(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject params = call.params();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : stock(call, params, params, Store.bool(params, "bVqtyZero"))) {
            if (!Store.str(row, "Depot").isEmpty()) {
                JsonObject out = Store.without(row, "ZTName");
                out.addProperty("sType", Store.str(row, "Stype"));
                rows.add(out);
            }
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() ? Reply.error(NO_PART) : Reply.ok(Store.array(page));
    }

    /**
     * The inventory part's stock rows ("stockParts") a stocktake may count: managed depots (MgeDepotStr),
     * the part/stock conditions, bVQtyZero hides zero stock; InstocksID when an open stocktake of the depot holds it.
     */
    static List<JsonObject> countable(Call call) {
        JsonObject params = call.params();
        String depots = call.param("MgeDepotStr");
        JsonObject noStock = new JsonObject();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject part : InventoryPart.records(call, "stockParts", p -> depots.contains("," + Store.str(p, "Depot") + ",")
                && holds(p, "PartNo", call.param("partNo")) && holds(p, "BarCode", call.param("BarCode"))
                && holds(p, "NameC", call.param("nameC")) && holds(p, "SType", call.param("sType"))
                && holds(p, "Model", call.param("Model")) && holds(p, "Brand", call.param("brand"))
                && holds(p, "Factory", call.param("Factory")) && holds(p, "Depot", call.param("depot"))
                && holds(p, "Ware", call.param("ware")) && (!Store.bool(params, "bVQtyZero") || Store.number(p, "VQty", 0) > 0))) {
            noStock.addProperty("Depot", Store.str(part, "Depot"));
            JsonObject row = Store.without(part, "ZTName", "VQty", "Iprc", "NIprc", "SType", "InventoryDate", "IsStocks", "StockPKID", "BarCode");
            row.addProperty("Qty", Store.number(part, "Qty", 0));
            row.addProperty("InstocksID", InventoryPart.heldElsewhere(call, noStock, part));
            row.addProperty("bImage", false);
            row.addProperty("InventoryDateRemark", Store.str(part, "InventoryDate"));
            rows.add(row);
            row.addProperty("RowNo", rows.size());
            row.addProperty("iprc", Store.number(part, "Iprc", 0));
            row.addProperty("StockNiprc", Store.number(part, "NIprc", 0));
            row.addProperty("sType", Store.str(part, "SType"));
        }
        return rows;
    }

    /** Stocktake search (searchparts.bean.ResponseCheckBean): one page of the countable stock rows. */
    Reply getTakeStockPart(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> page = Store.page(countable(call), call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        for (JsonObject row : page) {
            row.addProperty("Partinno", Store.integer(row, "PartInno", 0L));
            row.addProperty("vqty", Store.number(row, "Qty", 0));
            row.addProperty("StockIprc", Store.number(row, "iprc", 0));
        }
        return page.isEmpty() ? Reply.error(NO_PART) : Reply.ok(Store.array(page));
    }

    /**
     * Day stocktake search (searchparts.bean.ResponseDayClearBean): the countable rows that moved on IODate
     * ("commerceStockFlows" {PartInno, Depot, Ware, IODate, IQty, OQty}), with that day's in and out and the
     * quantity before (IniQty) and after (EndQty, the book quantity).
     */
    Reply getStocksDayPart(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String day = isoDay(call.param("IODate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : countable(call)) {
            double in = 0;
            double out = 0;
            List<JsonObject> flows = records(call, "commerceStockFlows", f -> Store.str(f, "PartInno").equals(Store.str(row, "PartInno"))
                    && Store.str(f, "Depot").equals(Store.str(row, "Depot")) && Store.str(f, "Ware").equals(Store.str(row, "Ware"))
                    && Store.str(f, "IODate").startsWith(day));
            for (JsonObject flow : flows) {
                in += Store.number(flow, "IQty", 0);
                out += Store.number(flow, "OQty", 0);
            }
            if (!flows.isEmpty()) {
                double end = Store.number(row, "Qty", 0);
                row.addProperty("Stype", Store.str(row, "sType"));
                row.addProperty("Vqty", end);
                row.addProperty("IODate", day);
                row.addProperty("IQty", in);
                row.addProperty("OQty", out);
                row.addProperty("EndQty", end);
                row.addProperty("IniQty", end - in + out);
                rows.add(row);
            }
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() ? Reply.error(NO_PART) : Reply.ok(Store.array(page));
    }

    /**
     * A part's pictures uploaded at once (multipart: "json" the encrypted {ZTName, LoginID, PartInno, ...}, then
     * image0..n): each file is stored as Image/PartInno/name in the part's sPartImageUrl (bImage); reply {Url}
     * with the stored paths, comma separated. BatchUploadImage of Type 0 (LogisticsPart serves the endpoint, Type 1);
     * UpLoadImage (one file, "PartBlobData").
     */
    Reply batchUploadImage(Call call) {
        String body = call.body == null ? "" : call.body;
        Call form = new Call(call.server, call.method, call.host, call.path, null, "=" + LogisticsPart.formField(body, "json"));
        Reply denied = noLogin(form);
        if (denied != null) {
            return denied;
        }
        String partInno = form.param("PartInno");
        List<JsonObject> rows = records(form, "commerceStock", r -> Store.str(r, "PartInno").equals(partInno));
        if (rows.isEmpty()) {
            return Reply.error("配件不存在");
        }
        List<String> paths = new ArrayList<>();
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("name=\"(image\\d+|PartBlobData)\"; filename=\"([^\"]*)\"").matcher(body);
        while (file.find()) {
            paths.add("Image/" + partInno + "/" + file.group(2));
            call.server.keep(call, file.group(1), paths.get(paths.size() - 1));
        }
        for (JsonObject row : rows) {
            String held = Store.str(row, "sPartImageUrl");
            row.addProperty("sPartImageUrl", held.isEmpty() || paths.isEmpty() ? held + String.join(",", paths) : held + "," + String.join(",", paths));
            row.addProperty("bImage", !Store.str(row, "sPartImageUrl").isEmpty());
        }
        JsonObject image = new JsonObject();
        image.addProperty("Url", String.join(",", paths));
        return Reply.ok(image);
    }

    /** Takes a picture (PartImageUrl, a stored path) off a part (PartInno), the text PartsMessageFragment shows; LogisticsPart's DeleteImage hands on Type 0. */
    Reply deleteImage(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> rows = records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(call.param("PartInno")));
        List<String> paths = new ArrayList<>(java.util.Arrays.asList(rows.isEmpty() ? new String[0] : Store.str(rows.get(0), "sPartImageUrl").split(",")));
        if (!paths.remove(call.param("PartImageUrl").replace('\\', '/'))) { // the part edit's picture grid (InventoryPartsItemAdapter) sends it with backslashes
            return Reply.error("图片不存在");
        }
        for (JsonObject row : rows) {
            row.addProperty("sPartImageUrl", String.join(",", paths));
            row.addProperty("bImage", !paths.isEmpty());
        }
        return plainText("删除成功");
    }

    /** A part's requirement totals: [{ReqQty, ReqTimes}]. */
    Reply getRequireInfo(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String partInno = call.param("PartInno");
        double qty = 0;
        int times = 0;
        for (JsonObject require : records(call, "commerceRequires", r -> Store.str(r, "PartInno").equals(partInno))) {
            qty += Store.number(require, "ReqQty", 0);
            times++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("ReqQty", qty);
        info.addProperty("ReqTimes", times);
        JsonArray out = new JsonArray();
        out.add(info);
        return Reply.ok(out);
    }

    /** Records a requirement of a part (PartInno, ReqQty, Remarks, Operator). */
    Reply addRequire(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String partInno = call.param("PartInno");
        if (records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(partInno)).isEmpty()) {
            return Reply.error("配件不存在");
        }
        if (Store.number(call.params(), "ReqQty", 0) <= 0) {
            return Reply.error("数量不能小于等于0");
        }
        JsonObject require = new JsonObject();
        require.addProperty("ZTName", call.param("ZTName"));
        require.addProperty("PartInno", Store.integer(call.params(), "PartInno", 0));
        require.addProperty("ReqQty", Store.number(call.params(), "ReqQty", 0));
        require.addProperty("Remarks", call.param("Remarks"));
        require.addProperty("Operator", call.param("Operator"));
        call.server.store().add("commerceRequires", require);
        return Reply.okText("1");
    }

    /**
     * Adds a part's master data (InventoryResponseBean; PartInno 0) or changes it (PartInno given): the reply is
     * its PartInno. A new part has one row without depot and stock until it is bought.
     */
    Reply addPartInfo(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject bean = call.params();
        String partNo = call.param("PartNo").trim();
        if (partNo.isEmpty()) {
            return Reply.error("配件编码不能为空");
        }
        if (call.param("NameC").trim().isEmpty()) {
            return Reply.error("配件名称不能为空");
        }
        long partInno = Store.integer(bean, "PartInno", 0L);
        if (!records(call, "commerceStock", r -> Store.same(Store.str(r, "PartNo"), partNo) && Store.same(Store.str(r, "Brand"), call.param("Brand"))
                && Store.integer(r, "PartInno", 0L) != partInno).isEmpty()) {
            return Reply.error("配件编码[" + partNo + "]已存在");
        }
        List<JsonObject> rows = records(call, "commerceStock", r -> Store.integer(r, "PartInno", 0L) == partInno);
        if (partInno == 0) {
            long next = Math.max(100, call.server.store().nextId("commerceStock", "PartInno") - 1) + 1;
            JsonObject row = new JsonObject();
            row.addProperty("ZTName", call.param("ZTName"));
            row.addProperty("PartInno", next);
            row.addProperty("StockPKID", call.server.store().nextId("commerceStock", "StockPKID"));
            row.addProperty("StockCorpID", Store.integer(bean, "CorpID", 1));
            row.addProperty("Depot", "");
            row.addProperty("Ware", "");
            row.addProperty("sWareProperty", "完好");
            for (String key : new String[]{"Qty", "VQty", "InWayQty", "OrderQty"}) {
                row.addProperty(key, 0);
            }
            call.server.store().add("commerceStock", row);
            rows.add(row);
        } else if (rows.isEmpty()) {
            return Reply.error("配件不存在");
        }
        for (JsonObject row : rows) {
            for (String key : new String[]{"PartNo", "BarCode", "NameC", "Brand", "Factory", "Zjf", "NameE", "CarSeries", "Stype", "PartType", "FactMark", "Model", "UnitCode", "PartNo_A", "Unit"}) {
                if (Store.field(bean, key) != null) {
                    row.addProperty(key, call.param(key));
                }
            }
            for (String key : new String[]{"TopNum", "BotNum", "Prices", "Iprc", "Oprc", "Oprp", "Oprd", "PTPrice", "TransetPrc"}) {
                if (Store.field(bean, key) != null) {
                    row.addProperty(key, Store.number(bean, key, 0));
                }
            }
        }
        return plainText(Store.str(rows.get(0), "PartInno"));
    }

    /** 200 with the text unencrypted: the callers that read the raw body (StringCallback without decrypt) parse or show it. */
    static Reply plainText(String text) {
        return Reply.error(200, text);
    }

    /** A part's master data and one stock row (PKID = StockPKID) as [InventoryResponseBean]. */
    Reply getPart(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> rows = records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(call.param("PartInno")));
        if (rows.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        JsonObject row = rows.get(0);
        for (JsonObject other : rows) {
            if (Store.str(other, "StockPKID").equals(call.param("PKID"))) {
                row = other;
            }
        }
        JsonObject part = Store.without(row, "ZTName");
        part.addProperty("PKID", Store.integer(row, "StockPKID", 0L));
        JsonArray out = new JsonArray();
        out.add(part);
        return Reply.ok(out);
    }

    /** Changes a part's master data on all its rows (part number and brand checked against the other parts): the text shown. */
    Reply updatePartInfo(Call call) {
        Reply saved = Store.integer(call.params(), "PartInno", 0L) == 0 ? Reply.error("配件不存在") : addPartInfo(call);
        return saved.status == 200 ? plainText("修改成功") : saved;
    }

    /** Changes one stock row (PKID): quantity, cost, depot, bin, property; the reply is the row's PKID. */
    Reply updatePartStock(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject bean = call.params();
        List<JsonObject> rows = records(call, "commerceStock", r -> Store.str(r, "StockPKID").equals(call.param("PKID"))
                && Store.str(r, "PartInno").equals(call.param("PartInno")));
        if (rows.isEmpty()) {
            return Reply.error("库存不存在");
        }
        if (Store.number(bean, "Qty", 0) < 0) {
            return Reply.error("数量不能小于0");
        }
        JsonObject row = rows.get(0);
        double change = Store.number(bean, "Qty", 0) - Store.number(row, "Qty", 0);
        row.addProperty("Qty", Store.number(bean, "Qty", 0));
        row.addProperty("VQty", Store.number(row, "VQty", 0) + change);
        row.addProperty("Iprc", Store.number(bean, "Iprc", 0));
        row.addProperty("Depot", call.param("Depot"));
        row.addProperty("Ware", call.param("Ware"));
        row.addProperty("sWareProperty", call.param("sWareProperty"));
        row.addProperty("ProductNo", call.param("ProductNo"));
        return plainText(Store.str(row, "StockPKID"));
    }

    // ---------------------------------------------------------------- part detail

    /** One part's master data and prices (partsdetail.bean.PartDetailBean), from its stock rows. */
    Reply getSalePartInfo(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String partInno = call.param("PartInno");
        List<JsonObject> rows = records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(partInno));
        if (rows.isEmpty()) { // a part of the inventory part's stock (stocktake searches)
            rows = InventoryPart.records(call, "stockParts", r -> Store.str(r, "PartInno").equals(partInno));
        }
        if (rows.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        JsonObject part = Store.without(rows.get(0), "ZTName", "Depot", "Ware", "Qty", "VQty", "StockPKID", "PartInno");
        part.addProperty("partinno", Store.integer(rows.get(0), "PartInno", 0));
        return Reply.ok(part);
    }

    /** A part's available stock by branch: [{CorpName, VQty}] over the branches of DataStr (",1,2,"). */
    Reply getCorpStockList(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String partInno = call.param("PartInno");
        String branches = "," + call.param("DataStr") + ",";
        Map<String, Double> byCorp = new LinkedHashMap<>();
        for (JsonObject row : records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(partInno))) {
            if (branches.contains("," + Store.str(row, "StockCorpID") + ",")) {
                byCorp.merge(Store.str(row, "StockCorpID"), Store.number(row, "VQty", 0), Double::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Double> corp : byCorp.entrySet()) {
            JsonObject branch = records(call, "commerceCorps", c -> Store.str(c, "CorpID").equals(corp.getKey())).stream().findFirst().orElse(new JsonObject());
            JsonObject row = new JsonObject();
            row.addProperty("CorpName", Store.str(branch, "CorpName"));
            row.addProperty("VQty", corp.getValue());
            out.add(row);
        }
        return out.size() == 0 ? Reply.error(NO_DATA) : Reply.ok(out);
    }

    /** A part's price history from the order lines: Type 1 sales, 4 purchases; vendor, dates, audited only when UnHaveVerifer 0. */
    Reply getHistoryList(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String partInno = call.param("PartInno");
        int type = call.intParam("Type", 1);
        String name = type == 1 ? SALES : type == 4 ? PURCHASES : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : name == null ? new ArrayList<JsonObject>() : orders(call, name)) {
            String day = Store.str(order, "CreateTime").length() >= 10 ? Store.str(order, "CreateTime").substring(0, 10) : "";
            boolean audited = "已审核".equals(state(order));
            if (!holds(order, "VendorName", call.param("VendorName")) || (!call.param("StartTime").isEmpty() && day.compareTo(isoDay(call.param("StartTime"))) < 0)
                    || (!call.param("EndTime").isEmpty() && day.compareTo(isoDay(call.param("EndTime"))) > 0)
                    || (call.intParam("UnHaveVerifer", 1) == 0 && !audited)) {
                continue;
            }
            for (JsonElement line : order.getAsJsonArray("Detail")) {
                JsonObject row = line.getAsJsonObject();
                if (Store.str(row, "PartInno").equals(partInno)) {
                    JsonObject history = new JsonObject();
                    history.addProperty("type", type);
                    history.addProperty("PurchaseNo", Store.str(order, "PurchaseNo"));
                    history.addProperty("PurchaseDate", Store.str(order, "CreateTime"));
                    history.addProperty("VendorName", Store.str(order, "VendorName"));
                    history.addProperty("PayKind", Store.str(order, "PayCode"));
                    history.addProperty("InvoiceKind", Store.str(order, "InvoiceCode"));
                    history.addProperty("Depot", Store.str(row, "Depot"));
                    history.addProperty("QTY", Store.number(row, "Qty", 0));
                    history.addProperty("Oprc", Store.number(row, name.equals(SALES) ? "Oprccl" : "Iprc", 0));
                    history.addProperty("Iprc", Store.number(row, "Iprc", 0));
                    history.addProperty("NIprc", Store.number(row, "Niprc", 0));
                    history.addProperty("IsVerifer", audited ? 1 : 0);
                    rows.add(history);
                }
            }
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() ? Reply.error(NO_DATA) : Reply.ok(Store.array(page));
    }

    /** A day as the app may write it unpadded ("2026-3-5", HistoryMessageFragment) in the records' form "2026-03-05". */
    static String isoDay(String text) {
        java.util.regex.Matcher day = java.util.regex.Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})").matcher(text);
        return day.lookingAt() ? String.format("%s-%02d-%02d", day.group(1), Integer.parseInt(day.group(2)), Integer.parseInt(day.group(3))) : text;
    }

    // ---------------------------------------------------------------- sale and purchase orders

    /** Sale orders: sale.bean.ShellListNeiBuBean heads with their Detail lines. */
    static final String SALES = "commerceSales";
    /** Purchase orders: purchase.bean.EditPurchaseOrderBean heads with their Detail lines. */
    static final String PURCHASES = "commercePurchases";

    /** An order's state: Status 0 draft (待提交), 1 submitted (待审核); VeriMark 3 with a Receiver audited (已审核). */
    static String state(JsonObject order) {
        if (Store.integer(order, "VeriMark", 0) == 3 && !Store.str(order, "Receiver").isEmpty()) {
            return "已审核";
        }
        return Store.integer(order, "Status", 0) == 1 ? "待审核" : "待提交";
    }

    /** The orders of the caller's account set; an order without CreateTime was made today (the data is undated); times are ISO "yyyy-MM-ddTHH:mm:ss". */
    static List<JsonObject> orders(Call call, String name) {
        List<JsonObject> orders = records(call, name, r -> true);
        for (JsonObject order : orders) {
            if (Store.str(order, "CreateTime").isEmpty()) {
                order.addProperty("CreateTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
            }
        }
        return orders;
    }

    static JsonObject findOrder(Call call, String name) {
        String id = call.param("PurchaseID");
        String no = call.param("PurchaseNo");
        for (JsonObject order : orders(call, name)) {
            if (!"0".equals(id) && !id.isEmpty() ? Store.str(order, "PurchaseID").equals(id) : Store.same(Store.str(order, "PurchaseNo"), no)) {
                return order;
            }
        }
        return null;
    }

    /** A page of orders: status code 0 all / 1 待提交 / 2 待审核 / 3 已审核, dates, number, customer, VagueWhere; a row's Status is the state's word for sales, its code for purchases. */
    Reply orderList(Call call, String name, String startKey, String endKey) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String[] states = {"", "待提交", "待审核", "已审核"};
        int status = call.intParam("Status", 0);
        String wanted = status > 0 && status < states.length ? states[status] : "";
        String start = call.param(startKey);
        String end = call.param(endKey);
        String vague = call.param("VagueWhere");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders(call, name)) {
            String day = Store.str(order, "CreateTime").length() >= 10 ? Store.str(order, "CreateTime").substring(0, 10) : "";
            if ((wanted.isEmpty() || wanted.equals(state(order)))
                    && (start.isEmpty() || day.compareTo(start.length() > 10 ? start.substring(0, 10) : start) >= 0)
                    && (end.isEmpty() || day.compareTo(end.length() > 10 ? end.substring(0, 10) : end) <= 0)
                    && holds(order, "PurchaseNo", call.param("PurchaseNo"))
                    && holds(order, "VendorName", call.param("VendorName"))
                    && (vague.trim().isEmpty() || holds(order, "PurchaseNo", vague) || holds(order, "VendorName", vague))) {
                JsonObject row = Store.without(order, "Detail", "ZTName");
                if (name.equals(SALES)) {
                    row.addProperty("Status", state(order));
                } else {
                    row.addProperty("Status", java.util.Arrays.asList(states).indexOf(state(order)));
                }
                row.addProperty("RowNo", rows.size() + 1);
                rows.add(row);
            }
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        if (page.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        return Reply.ok(Store.array(page));
    }

    /** One order as a list of one: the head only, or with its Detail lines. */
    Reply order(Call call, String name, boolean withDetail) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, name);
        if (order == null) {
            return Reply.error(NO_DATA);
        }
        JsonObject head = withDetail ? Store.without(order, "ZTName") : Store.without(order, "ZTName", "Detail");
        if (name.equals(SALES)) {
            // The sale order's own replies give the time as text "yyyy/MM/dd HH:mm:ss" (AddSaleActivity reads it so).
            head.addProperty("CreateTime", Store.str(order, "CreateTime").replace('-', '/').replace('T', ' '));
        }
        JsonArray out = new JsonArray();
        out.add(head);
        return Reply.ok(out);
    }

    /** The check before submit (Option 1) or collection (Option 4): a draft with lines, whose lines the stock covers. */
    Reply checkOrder(Call call, String name) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, name);
        if (order == null && call.intParam("PurchaseID", 0) == 0) {
            // the header of a new order (PurchasePageActivity, OrderPageActivity): a vendor or customer must be chosen
            if (call.intParam("VendorInno", 0) == 0) {
                return Reply.error(name.equals(SALES) ? "请选择客户" : "请选择供应商");
            }
            JsonObject fresh = new JsonObject();
            fresh.addProperty("TaxRate", 0);
            return name.equals(SALES) ? Reply.okText("1") : Reply.ok(fresh);
        }
        if (order == null) {
            return Reply.error("单据不存在");
        }
        JsonArray detail = order.has("Detail") ? order.getAsJsonArray("Detail") : new JsonArray();
        if (detail.size() == 0) {
            return Reply.error("单据没有明细，不能提交");
        }
        if (call.intParam("Option", 1) == 1 && Store.integer(order, "Status", 0) == 1) {
            return Reply.error("单据已提交");
        }
        if (name.equals(SALES)) {
            for (JsonElement line : detail) {
                JsonObject row = line.getAsJsonObject();
                double stock = 0;
                for (JsonObject held : records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(Store.str(row, "PartInno"))
                        && Store.same(Store.str(r, "Depot"), Store.str(row, "Depot")))) {
                    stock += Store.number(held, "VQty", 0);
                }
                if (Store.number(row, "Qty", 0) - Store.number(row, "TmpQty", 0) > stock) {
                    return Reply.error("配件[" + Store.str(row, "PartNo") + "]库存不足");
                }
            }
            return Reply.okText("1");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("TaxRate", Store.number(order, "TaxRate", 0));
        return Reply.ok(reply);
    }

    Reply confirm(Call call, String name) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, name);
        if (order == null) {
            return Reply.error("单据不存在");
        }
        if (Store.integer(order, "Status", 0) == 1) {
            return Reply.error("单据已提交");
        }
        order.addProperty("Status", 1);
        return Reply.okText("1");
    }

    Reply recall(Call call, String name) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, name);
        if (order == null) {
            return Reply.error("单据不存在");
        }
        if ("已审核".equals(state(order))) {
            return Reply.error("单据已审核，不能撤回");
        }
        if (Store.integer(order, "Status", 0) != 1) {
            return Reply.error("单据未提交");
        }
        order.addProperty("Status", 0);
        return Reply.okText("1");
    }

    /** Deletes a draft order; a draft with lines is left alone unless the caller removes them first. */
    Reply deleteOrder(Call call, String name) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, name);
        if (order == null) {
            return Reply.error("单据不存在");
        }
        if (Store.integer(order, "Status", 0) == 1) {
            return Reply.error("单据已提交不能删除");
        }
        call.server.store().list(name).remove(order);
        return Reply.okText("1");
    }

    /** Deletes a sale order, or turns it into a quotation (ToSaleBond): {PurchaseNo of the quotation or ""}. */
    Reply deleteSell(Call call) {
        JsonObject order = findOrder(call, SALES);
        Reply deleted = deleteOrder(call, SALES);
        if (deleted.status != 200) {
            return deleted;
        }
        JsonObject reply = new JsonObject();
        String quotation = "";
        if (Store.bool(call.params(), "ToSaleBond")) {
            JsonObject bond = order.deepCopy();
            quotation = "BJ" + Store.str(order, "PurchaseNo").replaceAll("^[A-Za-z]+", "");
            bond.addProperty("PurchaseNo", quotation);
            call.server.store().add("commerceSaleBonds", bond);
        }
        reply.addProperty("PurchaseNo", quotation);
        return Reply.ok(reply);
    }

    /** Deletes one line (PKID) of a draft order: the reply is the deleted line's part name. */
    Reply deleteDetail(Call call, String name) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, name);
        if (order == null) {
            return Reply.error("单据不存在");
        }
        if (Store.integer(order, "Status", 0) == 1) {
            return Reply.error("单据已提交不能删除");
        }
        JsonArray detail = order.getAsJsonArray("Detail");
        for (int i = 0; detail != null && i < detail.size(); i++) {
            JsonObject line = detail.get(i).getAsJsonObject();
            if (Store.str(line, "PKID").equals(call.param("PKID"))) {
                detail.remove(i);
                sum(order);
                return Reply.okText(Store.str(line, "NameC"));
            }
        }
        return Reply.error("明细不存在");
    }

    /** The stock row a sale line takes from: the part at that depot (and bin when given). */
    static JsonObject stockRow(Call call) {
        List<JsonObject> rows = records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(call.param("PartInno"))
                && Store.same(Store.str(r, "Depot"), call.param("Depot"))
                && (call.param("Ware").isEmpty() || Store.same(Store.str(r, "Ware"), call.param("Ware"))));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A sale line's defaults for a customer: the last price sold to them, the list price, the depot's free stock. */
    Reply getDefaultValue(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject row = stockRow(call);
        if (row == null) {
            return Reply.error("配件不存在");
        }
        if (row.has("NoDefaults")) {
            return Reply.none(); // a part the server keeps no sale defaults for
        }
        double last = 0;
        for (JsonObject order : orders(call, SALES)) {
            if (Store.str(order, "VendorInno").equals(call.param("VendorInno"))) {
                for (JsonElement line : order.getAsJsonArray("Detail")) {
                    if (Store.str(line.getAsJsonObject(), "PartInno").equals(call.param("PartInno"))) {
                        last = Store.number(line.getAsJsonObject(), "Oprccl", 0);
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("lastOprc", last);
        reply.addProperty("lastOprccl", last);
        reply.addProperty("Oprc", Store.number(row, "Oprc", 0));
        reply.addProperty("Oprccl", last > 0 ? last : Store.number(row, "Oprc", 0));
        reply.addProperty("CbPrc", Store.str(row, "Iprc"));
        reply.addProperty("StoreVQty", Store.number(row, "VQty", 0));
        reply.addProperty("dMinValue", 0);
        reply.addProperty("dMaxValue", 0);
        reply.addProperty("MinMes", "");
        reply.addProperty("MaxMes", "");
        reply.addProperty("bContinueSale", true);
        reply.addProperty("number", "1");
        reply.addProperty("BrandSalesMan", "");
        return Reply.ok(reply);
    }

    /** A part's free stock over all depots and what draft sale lines hold of it: {SumVqty, LockQty, bFlag, A072}. */
    Reply getSellSumQtyAndLockQty(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        double sum = 0;
        for (JsonObject row : records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(call.param("PartInno")))) {
            sum += Store.number(row, "VQty", 0);
        }
        double locked = 0;
        for (JsonObject order : orders(call, SALES)) {
            if (Store.integer(order, "Status", 0) == 1 && !"已审核".equals(state(order))) {
                for (JsonElement line : order.getAsJsonArray("Detail")) {
                    if (Store.str(line.getAsJsonObject(), "PartInno").equals(call.param("PartInno"))) {
                        locked += Store.number(line.getAsJsonObject(), "Qty", 0);
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("SumVqty", sum);
        reply.addProperty("LockQty", locked);
        reply.addProperty("bFlag", false);
        reply.addProperty("A072", "0");
        return Reply.ok(reply);
    }

    /** Adds a line to a draft sale order (PurchaseID 0: a new order with the basket header): [{Result, PurchaseID, PurchaseNo, PKID, vQty, SumQty}]. */
    Reply saveSellDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject params = call.params();
        boolean fresh = call.param("PurchaseID").isEmpty() || "0".equals(call.param("PurchaseID"));
        JsonObject order = fresh ? null : findOrder(call, SALES);
        if (!fresh && order == null) {
            return Reply.error("单据不存在");
        }
        if (order != null && Store.integer(order, "Status", 0) == 1) {
            return Reply.error("单据已提交不能修改");
        }
        JsonObject row = stockRow(call);
        if (row == null) {
            return Reply.error("配件不存在");
        }
        double qty = Store.number(params, "Qty", 0);
        // a dispatch line (PartOutModel 1, DispatchOrderView) sells the stock's Qty and TmpQty fetched from the vendor Tmp_Vendorinno
        double tmpQty = call.intParam("PartOutModel", 0) == 1 ? Store.number(params, "TmpQty", 0) : 0;
        if (qty + tmpQty <= 0) {
            return Reply.error("数量不能小于等于0");
        }
        if (qty > Store.number(row, "VQty", 0) && call.intParam("PartOutModel", 0) != 2) {
            return Reply.error("销售数大于库存数");
        }
        if (call.intParam("PartOutModel", 0) == 1 && (tmpQty <= 0 || call.intParam("Tmp_Vendorinno", 0) == 0)) {
            return Reply.error("调货的供应商和数量不能为空");
        }
        if (order == null) {
            long id = Math.max(5000, call.server.store().nextId(SALES, "PurchaseID") - 1) + 1;
            order = new JsonObject();
            order.addProperty("ZTName", call.param("ZTName"));
            order.addProperty("PurchaseID", id);
            order.addProperty("PurchaseNo", "XS" + id);
            order.addProperty("VendorInno", Store.integer(params, "VendorInno", 0));
            for (String key : new String[]{"PayCode", "SendType", "InvoiceCode", "TransNo", "PackNo", "SalesMan", "Provider", "LogNo", "Operator"}) {
                order.addProperty(key, call.param(key));
            }
            order.addProperty("Remarks", call.param("PurchaseRemarks"));
            order.addProperty("PurchaseCutCurr", Store.number(params, "PurchaseCutCurr", 0));
            order.addProperty("Status", 0);
            order.addProperty("VeriMark", 0);
            order.addProperty("Receiver", "");
            order.add("Detail", new JsonArray());
            call.server.store().add(SALES, order);
            orders(call, SALES);
        }
        long pk = 1;
        for (JsonObject other : call.server.store().records(SALES, r -> true)) {
            for (JsonElement element : other.getAsJsonArray("Detail")) {
                pk = Math.max(pk, Store.integer(element.getAsJsonObject(), "PKID", 0L) + 1);
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("PKID", pk);
        for (String key : new String[]{"PartNo", "NameC", "Brand", "Model", "PartNo_A", "Factory", "Ware", "Depot", "sWareProperty", "Oprc"}) {
            line.add(key, row.get(key));
        }
        line.addProperty("PartInno", Store.integer(row, "PartInno", 0L));
        line.addProperty("StockCorpID", Store.integer(row, "StockCorpID", 0L));
        line.addProperty("Qty", qty + tmpQty);
        line.addProperty("TrueQty", qty + tmpQty);
        line.addProperty("Oprccl", Store.number(params, "Oprccl", 0));
        line.addProperty("TrueOprccl", Store.number(params, "Oprccl", 0));
        line.addProperty("S_stype", call.param("S_stype"));
        line.addProperty("Remarks", call.param("Remarks"));
        line.addProperty("Fpje", (qty + tmpQty) * Store.number(params, "Oprccl", 0));
        if (tmpQty > 0) {
            dispatch(call, line, null);
        }
        order.getAsJsonArray("Detail").add(line);
        sum(order);
        order.addProperty("SumvCurr", Store.number(order, "SumCur", 0));
        JsonObject saved = new JsonObject();
        saved.addProperty("Result", 1);
        saved.addProperty("errorMsg", "");
        saved.addProperty("PurchaseID", Store.integer(order, "PurchaseID", 0L));
        saved.addProperty("PurchaseNo", Store.str(order, "PurchaseNo"));
        saved.addProperty("PKID", pk);
        saved.addProperty("vQty", Store.number(row, "VQty", 0));
        saved.addProperty("SumQty", Store.number(order, "SumQty", 0));
        JsonArray out = new JsonArray();
        out.add(saved);
        return Reply.ok(out);
    }

    /** Saves the basket header of a draft sale order (OrderPageActivity): pay, send, invoice, discount, salesman, remarks. */
    Reply saveSell(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, SALES);
        if (order == null) {
            return Reply.error("单据不存在");
        }
        if (Store.integer(order, "Status", 0) == 1) {
            return Reply.error("单据已提交不能修改");
        }
        double cut = Store.number(call.params(), "PurchaseCutCurr", 0);
        if (cut > Store.number(order, "SumCur", 0) + Store.number(order, "PurchaseCutCurr", 0)) {
            return Reply.error("优惠额不能大于单据金额");
        }
        for (String key : new String[]{"PayCode", "SendType", "InvoiceCode", "TransNo", "PackNo", "SalesMan", "Provider", "LogNo", "PurchaseBuyerRemarks"}) {
            order.addProperty(key, call.param(key));
        }
        order.addProperty("Remarks", call.param("PurchaseRemarks"));
        order.addProperty("Tertiary", call.intParam("Tertiary", 0));
        order.addProperty("PurchaseCutCurr", cut);
        return Reply.okText("1");
    }

    /** How often an order went to the network printers with a template (its jobs in "netPrintJobs"), and A076 (ask before a reprint): [{PrintTime, A076}]. */
    Reply getPrintTimes(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String ztName = call.param("ZTName");
        int times = call.server.store().records("netPrintJobs", j -> Store.same(Store.str(j, "ZTName"), ztName)
                && Store.str(j, "purchaseID").equals(call.param("purchaseID")) && Store.str(j, "TemplateNo").equals(call.param("TemplateNo"))).size();
        JsonObject a076 = call.server.store().first("parameters", p -> Store.same(Store.str(p, "ZTName"), ztName) && "A076".equals(Store.str(p, "ParaNo")));
        JsonObject reply = new JsonObject();
        reply.addProperty("PrintTime", times);
        reply.addProperty("A076", a076 == null ? "0" : Store.str(a076, "ParaValue"));
        JsonArray out = new JsonArray();
        out.add(reply);
        return Reply.ok(out);
    }

    /** A vendor's (or customer's) defaults for a new order, from its record in the dictionaries (Type Vendor): [ResponseDefaultValueCustomer]. */
    Reply getVendorDefaultValue(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> found = records(call, "dicts", d -> "Vendor".equals(Store.str(d, "Type")) && Store.str(d, "Vendorinno").equals(call.param("VendorInno")));
        if (found.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        JsonObject vendor = found.get(0);
        JsonObject defaults = new JsonObject();
        defaults.addProperty("purchaseID", call.param("PurchaseID"));
        defaults.addProperty("vendorInno", call.param("VendorInno"));
        defaults.addProperty("pConnectMan", Store.str(vendor, "ConnectMan"));
        defaults.addProperty("pTelNo", Store.str(vendor, "Mobile"));
        defaults.addProperty("pPayCode", Store.str(vendor, "PayKind"));
        defaults.addProperty("pInvoice", Store.str(vendor, "InvoiceKind"));
        defaults.addProperty("pSendType", Store.str(vendor, "SendType"));
        defaults.addProperty("pPackKind", Store.str(vendor, "PackNo"));
        defaults.addProperty("pTransfer", Store.str(vendor, "TransNo"));
        defaults.addProperty("pSalesMan", Store.str(vendor, "SalesMan"));
        JsonArray out = new JsonArray();
        out.add(defaults);
        return Reply.ok(out);
    }

    /** Dispatches: what a dispatch line fetches from a vendor ({ZTName, PKID = the line's JJPKID, JJPurchaseID, TmpPurchaseNo, the ReesponseJJData fields}). */
    static final String DISPATCHES = "commerceDispatches";

    /** A vendor's name: from the dictionaries (Type Vendor) or the purchase orders. */
    static String vendorName(Call call, String vendorInno) {
        for (JsonObject vendor : records(call, "dicts", d -> "Vendor".equals(Store.str(d, "Type")) && Store.str(d, "Vendorinno").equals(vendorInno))) {
            return Store.str(vendor, "NameC");
        }
        for (JsonObject order : records(call, PURCHASES, o -> Store.str(o, "Vendorinno").equals(vendorInno))) {
            return Store.str(order, "VendorName");
        }
        return "";
    }

    /** Records (or, held given, changes) the vendor side of a dispatch line from the Tmp* fields of the request, and marks the line. */
    static void dispatch(Call call, JsonObject line, JsonObject held) {
        JsonObject record = held;
        if (record == null) {
            record = new JsonObject();
            long id = Math.max(7000, call.server.store().nextId(DISPATCHES, "PKID"));
            record.addProperty("ZTName", call.param("ZTName"));
            record.addProperty("PKID", id);
            record.addProperty("JJPurchaseID", id);
            record.addProperty("TmpPurchaseNo", "DH" + id);
            record.addProperty("PartInno", Store.integer(line, "PartInno", 0L));
            record.addProperty("PurchaseDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
            call.server.store().add(DISPATCHES, record);
        }
        record.addProperty("VendorInno", call.intParam("Tmp_Vendorinno", 0));
        record.addProperty("VendorName", vendorName(call, call.param("Tmp_Vendorinno")));
        record.addProperty("SalesMan", call.param("Tmp_SalesMan"));
        record.addProperty("PayCode", call.param("Tmp_PayCode"));
        record.addProperty("SendType", call.param("Tmp_SendType"));
        record.addProperty("InvoiceCode", call.param("Tmp_InvoiceCode"));
        record.addProperty("Depot", call.param("JJDepot"));
        record.addProperty("Ware", call.param("Tmp_Ware"));
        record.addProperty("sWareProperty", call.param("Tmp_sWareProperty"));
        record.addProperty("Qty", Store.number(call.params(), "TmpQty", 0));
        record.addProperty("Iprc", Store.number(call.params(), "TmpIprc", 0));
        record.addProperty("OriOprc", Store.number(call.params(), "TmpOriOprc", 0));
        record.addProperty("Oprccl", Store.number(call.params(), "TmpOprccl", 0));
        record.addProperty("Remarks", call.param("TmpRemarks"));
        line.addProperty("bJJ", true);
        line.addProperty("TmpQty", Store.number(record, "Qty", 0));
        line.addProperty("JJPKID", Store.str(record, "PKID"));
        line.addProperty("JJPurchaseID", Store.str(record, "JJPurchaseID"));
        line.addProperty("TmpPurchaseNo", Store.str(record, "TmpPurchaseNo"));
    }

    /** A dispatch line's vendor side (ReesponseJJData): the saved one (JJPKID), or for a new line the part's last purchase (vendor, price) and bin; CheckVendor 1 = a vendor must be chosen. */
    Reply getJJData(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> rows = records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(call.param("PartInno")));
        if (rows.isEmpty()) {
            return Reply.error("配件不存在");
        }
        List<JsonObject> saved = records(call, DISPATCHES, d -> !"0".equals(call.param("JJPKID")) && Store.str(d, "PKID").equals(call.param("JJPKID")));
        JsonObject data = saved.isEmpty() ? new JsonObject() : Store.without(saved.get(0), "ZTName", "PKID", "JJPurchaseID", "TmpPurchaseNo");
        if (saved.isEmpty()) {
            data.addProperty("PartInno", Store.integer(rows.get(0), "PartInno", 0L));
            data.addProperty("Depot", Store.str(rows.get(0), "Depot"));
            data.addProperty("Ware", Store.str(rows.get(0), "Ware"));
            data.addProperty("sWareProperty", Store.str(rows.get(0), "sWareProperty"));
            data.addProperty("Qty", 0);
            data.addProperty("PurchaseDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
            for (JsonObject order : orders(call, PURCHASES)) {
                for (JsonElement line : order.getAsJsonArray("Detail")) {
                    if (Store.str(line.getAsJsonObject(), "PartInno").equals(call.param("PartInno"))) {
                        data.addProperty("VendorInno", Store.integer(order, "Vendorinno", 0L));
                        data.addProperty("VendorName", Store.str(order, "VendorName"));
                        data.addProperty("PayCode", Store.str(order, "PayCode"));
                        data.addProperty("InvoiceCode", Store.str(order, "InvoiceCode"));
                        data.addProperty("SalesMan", Store.str(order, "SalesMan"));
                        data.addProperty("Iprc", Store.number(line.getAsJsonObject(), "Iprc", 0));
                    }
                }
            }
        }
        data.addProperty("LastIprc", Store.number(data, "Iprc", 0));
        data.addProperty("CheckVendor", 1);
        JsonArray out = new JsonArray();
        out.add(data);
        return Reply.ok(out);
    }

    /** Changes a dispatch line (PKID, its dispatch found by the line's JJPKID) of a draft sale order. */
    Reply editTmpSaleDtl(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, SALES);
        if (order == null) {
            return Reply.error("单据不存在");
        }
        if (Store.integer(order, "Status", 0) == 1) {
            return Reply.error("单据已提交不能修改");
        }
        for (JsonElement element : order.getAsJsonArray("Detail")) {
            JsonObject line = element.getAsJsonObject();
            List<JsonObject> saved = records(call, DISPATCHES, d -> Store.str(d, "PKID").equals(Store.str(line, "JJPKID")));
            if (!saved.isEmpty() && Store.str(line, "PKID").equals(call.param("PKID"))) {
                if (Store.number(call.params(), "TmpQty", 0) <= 0 || call.intParam("Tmp_Vendorinno", 0) == 0) {
                    return Reply.error("调货的供应商和数量不能为空");
                }
                double stockQty = Store.number(line, "Qty", 0) - Store.number(line, "TmpQty", 0);
                dispatch(call, line, saved.get(0));
                line.addProperty("Qty", stockQty + Store.number(line, "TmpQty", 0));
                line.addProperty("TrueQty", Store.number(line, "Qty", 0));
                line.addProperty("Oprccl", Store.number(call.params(), "TmpOprccl", Store.number(line, "Oprccl", 0)));
                line.addProperty("Remarks", call.param("TmpRemarks"));
                sum(order);
                order.addProperty("SumvCurr", Store.number(order, "SumCur", 0));
                return Reply.okText("1");
            }
        }
        return Reply.error("明细不存在");
    }

    /** The accounts of the caller's account set for a pay code. */
    static List<JsonObject> accounts(Call call, String payCode) {
        return records(call, "commerceAccounts", a -> payCode == null || Store.same(Store.str(a, "PayCode"), payCode));
    }

    /** Opens an order for collection/payment: [{PayCode, SumCur, SumvCurr, PurchaseCutCurr, PrePayCurr, account, AccountList, ...}]. */
    Reply initVerify(Call call, String name) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, name);
        if (order == null) {
            return Reply.error("单据不存在");
        }
        if ("已审核".equals(state(order))) {
            return Reply.error("单据已审核");
        }
        JsonObject init = new JsonObject();
        for (String key : new String[]{"PayCode", "InvoiceCode"}) {
            init.addProperty(key, Store.str(order, key));
        }
        init.addProperty("SumCur", Store.number(order, "SumCur", 0));
        init.addProperty("SumvCurr", Store.number(order, name.equals(SALES) ? "SumvCurr" : "SumCur", 0));
        init.addProperty("PurchaseCutCurr", Store.number(order, name.equals(SALES) ? "PurchaseCutCurr" : "CutCur", 0));
        init.addProperty("PrePayCurr", 0);
        init.addProperty("InvoiceRate", Store.number(order, "TaxRate", 0));
        init.addProperty("InvoiceNo", "");
        init.addProperty("PayNo", "");
        init.addProperty("OrdingType", 1);
        init.addProperty("PurchaseType", 1);
        init.addProperty("PurchaseCorpID", Store.integer(call.params(), "CorpID", 1));
        init.addProperty("ModMark", "");
        init.addProperty("RemoteOrderNo", "");
        List<JsonObject> own = accounts(call, Store.str(order, "PayCode"));
        if (!own.isEmpty()) {
            for (String key : new String[]{"AccountID", "AccountName", "Kmh", "KmhID"}) {
                init.add(key, own.get(0).get(key));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject account : accounts(call, null)) {
            list.add(Store.without(account, "ZTName", "PayCode"));
        }
        init.add("AccountList", list);
        order.addProperty("Verifying", true);
        JsonArray out = new JsonArray();
        out.add(init);
        return Reply.ok(out);
    }

    /** The account a pay code books to: {AccountID, AccountName, Kmh, KmhID} (empty when none). */
    Reply bankAccount(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> found = accounts(call, call.param("PayCode"));
        return Reply.ok(found.isEmpty() ? new JsonObject() : Store.without(found.get(0), "ZTName", "PayCode"));
    }

    Reply closeVerify(Call call, String name) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, name);
        if (order != null) {
            order.remove("Verifying");
        }
        return Reply.okText("1");
    }

    /** Audits an order with its collection/payment: stock goes out (sale) or in (purchase) when bIntoStore. */
    Reply verify(Call call, String name) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, name);
        if (order == null) {
            return Reply.error("单据不存在");
        }
        if ("已审核".equals(state(order))) {
            return Reply.error("单据已审核");
        }
        double settle = Store.number(call.params(), "dCollectCurr", 0)
                + Store.number(call.params(), "dCutCurr", 0) + Store.number(call.params(), "PreCurr", 0);
        double due = Store.number(order, "SumCur", 0) - Store.number(order, name.equals(SALES) ? "PurchaseCutCurr" : "CutCur", 0);
        String payCode = call.param("PayCodes");
        if (settle < due && !payCode.contains("挂") && !payCode.equals("代收") && !Store.bool(call.params(), "bTurnPre")) {
            return Reply.error("结算金额不足");
        }
        if (Store.bool(call.params(), "bIntoStore") || name.equals(SALES)) {
            for (JsonElement line : order.getAsJsonArray("Detail")) {
                JsonObject row = line.getAsJsonObject();
                List<JsonObject> held = records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(
                        Store.str(row, row.has("PartInno") ? "PartInno" : "Partinno")) && Store.same(Store.str(r, "Depot"), Store.str(row, "Depot")));
                double qty = (Store.number(row, "Qty", 0) - Store.number(row, "TmpQty", 0)) * (name.equals(SALES) ? -1 : 1);
                if (!held.isEmpty()) {
                    if (Store.number(held.get(0), "VQty", 0) + qty < 0) {
                        return Reply.error("配件[" + Store.str(row, "PartNo") + "]库存不足");
                    }
                    held.get(0).addProperty("Qty", Store.number(held.get(0), "Qty", 0) + qty);
                    held.get(0).addProperty("VQty", Store.number(held.get(0), "VQty", 0) + qty);
                }
            }
        }
        order.addProperty("Status", 1);
        order.addProperty("VeriMark", 3);
        order.addProperty("Receiver", call.param("Operator"));
        order.remove("Verifying");
        return Reply.okText("1");
    }

    /** Saves the basket header of a draft purchase order (PurchasePageActivity): pay, send, invoice, discount, remarks. */
    Reply saveReceipt(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = findOrder(call, PURCHASES);
        if (order == null) {
            return Reply.error("单据不存在");
        }
        if (Store.integer(order, "Status", 0) == 1) {
            return Reply.error("单据已提交不能修改");
        }
        double cut = Store.number(call.params(), "CutCur", 0);
        if (cut > Store.number(order, "SumCur", 0)) {
            return Reply.error("优惠额不能大于单据金额");
        }
        for (String key : new String[]{"PayCode", "SendType", "InvoiceCode", "SalesMan", "OutPriceStyle", "TransNo", "PackNo", "Remarks"}) {
            order.addProperty(key, call.param(key));
        }
        order.addProperty("CutCur", cut);
        order.addProperty("SumDisCur", Store.number(order, "SumCur", 0) - cut);
        return Reply.okText("1");
    }

    /** The bin a part is kept in at a depot (plain text; "" when it has none there). */
    Reply getDefaultWare(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> rows = records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(call.param("PartInno"))
                && Store.same(Store.str(r, "Depot"), call.param("Depot")));
        return Reply.okText(rows.isEmpty() ? "" : Store.str(rows.get(0), "Ware"));
    }

    /** The last purchase price of a part from a vendor, and the part's reference prices. */
    Reply getReceiptLastIprc(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String partInno = call.param("PartInno");
        JsonObject last = new JsonObject();
        for (JsonObject order : orders(call, PURCHASES)) {
            if (Store.str(order, "Vendorinno").equals(call.param("VendorInno"))) {
                for (JsonElement line : order.getAsJsonArray("Detail")) {
                    JsonObject row = line.getAsJsonObject();
                    if (Store.str(row, "PartInno").equals(partInno)) {
                        for (String key : new String[]{"Iprc", "Niprc", "DisIprc", "DisNiprc"}) {
                            last.addProperty(key, Store.number(row, key.startsWith("Dis") ? key.substring(3) : key, 0));
                        }
                    }
                }
            }
        }
        List<JsonObject> stock = records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(partInno));
        if (stock.isEmpty()) {
            return Reply.error("配件不存在");
        }
        JsonObject prices = new JsonObject();
        prices.addProperty("Prices", Store.number(stock.get(0), "PTPrice", 0));
        prices.addProperty("BargainPrice", 0);
        prices.addProperty("Ctjjb", "");
        prices.addProperty("TaxRate", 0);
        JsonObject reply = new JsonObject();
        reply.add("LastIprc", last);
        reply.add("Prices", prices);
        reply.add("PriceLevel", new JsonArray());
        return Reply.ok(reply);
    }

    /** Adds a line to a draft purchase order (PurchaseID 0: a new order with the basket header), or changes line pkID. */
    Reply saveReceiptDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject params = call.params();
        JsonObject order = call.param("PurchaseID").isEmpty() || "0".equals(call.param("PurchaseID")) ? null : findOrder(call, PURCHASES);
        if (order == null && !(call.param("PurchaseID").isEmpty() || "0".equals(call.param("PurchaseID")))) {
            return Reply.error("单据不存在");
        }
        if (order != null && Store.integer(order, "Status", 0) == 1) {
            return Reply.error("单据已提交不能修改");
        }
        List<JsonObject> stock = records(call, "commerceStock", r -> Store.str(r, "PartInno").equals(call.param("PartInno")));
        if (stock.isEmpty()) {
            return Reply.error("配件不存在");
        }
        if (Store.number(params, "Qty", 0) <= 0) {
            return Reply.error("数量必须大于0");
        }
        if (order == null) {
            long id = Math.max(6000, call.server.store().nextId(PURCHASES, "PurchaseID") - 1) + 1;
            order = new JsonObject();
            order.addProperty("ZTName", call.param("ZTName"));
            order.addProperty("PurchaseID", id);
            order.addProperty("PurchaseNo", "CG" + id);
            order.addProperty("VendorName", call.param("VendorName"));
            order.addProperty("Vendorinno", Store.integer(params, "Vendorinno", 0));
            for (String key : new String[]{"PayCode", "SendType", "InvoiceCode", "SalesMan", "OutPriceStyle", "TransNo", "PackNo", "Remarks", "Operator"}) {
                order.addProperty(key, call.param(key));
            }
            order.addProperty("CutCur", Store.number(params, "CutCur", 0));
            order.addProperty("Status", 0);
            order.addProperty("VeriMark", 0);
            order.addProperty("Receiver", "");
            order.add("Detail", new JsonArray());
            call.server.store().add(PURCHASES, order);
            orders(call, PURCHASES);
        }
        JsonArray detail = order.getAsJsonArray("Detail");
        JsonObject line = null;
        for (JsonElement element : detail) {
            if (!"0".equals(call.param("pkID")) && Store.str(element.getAsJsonObject(), "PKID").equals(call.param("pkID"))) {
                line = element.getAsJsonObject();
            }
        }
        if (line == null) {
            long pk = 1;
            for (JsonObject other : call.server.store().records(PURCHASES, r -> true)) {
                for (JsonElement element : other.getAsJsonArray("Detail")) {
                    pk = Math.max(pk, Store.integer(element.getAsJsonObject(), "PKID", 0L) + 1);
                }
            }
            line = stock.get(0).deepCopy();
            for (String key : new String[]{"ZTName", "Qty", "VQty", "InWayQty", "OrderQty", "StockPKID", "StockCorpID"}) {
                line.remove(key);
            }
            line.addProperty("PKID", pk);
            line.addProperty("Partinno", Store.integer(stock.get(0), "PartInno", 0));
            detail.add(line);
        }
        line.addProperty("PurchaseID", Store.integer(order, "PurchaseID", 0));
        line.addProperty("Qty", Store.number(params, "Qty", 0));
        line.addProperty("TrueQty", Store.number(params, "Qty", 0));
        line.addProperty("Iprc", Store.number(params, "Iprc", 0));
        line.addProperty("Niprc", Store.number(params, "NIprc", 0));
        line.addProperty("Depot", call.param("Depot"));
        line.addProperty("Ware", call.param("Ware"));
        line.addProperty("sWareProperty", call.param("sWareProperty"));
        line.addProperty("Curr", Store.number(params, "Qty", 0) * Store.number(params, "Iprc", 0));
        sum(order);
        order.addProperty("SumDisCur", Store.number(order, "SumCur", 0) - Store.number(order, "CutCur", 0));
        JsonObject reply = new JsonObject();
        reply.addProperty("PKID", Store.integer(line, "PKID", 0L));
        reply.addProperty("PurchaseID", Store.integer(order, "PurchaseID", 0L));
        reply.addProperty("PurchaseNo", Store.str(order, "PurchaseNo"));
        reply.addProperty("SumQty", Store.number(order, "SumQty", 0));
        reply.addProperty("SumDisCur", Store.number(order, "SumDisCur", 0));
        return Reply.ok(reply);
    }

    /** Recomputes an order's SumQty, SumCur and SumCount from its lines. */
    static void sum(JsonObject order) {
        double qty = 0;
        double cur = 0;
        JsonArray detail = order.getAsJsonArray("Detail");
        for (JsonElement line : detail) {
            JsonObject row = line.getAsJsonObject();
            qty += Store.number(row, "Qty", 0);
            cur += Store.number(row, "Qty", 0) * Store.number(row, row.has("Oprccl") ? "Oprccl" : "Iprc", 0);
        }
        order.addProperty("SumQty", qty);
        order.addProperty("SumCur", cur);
        order.addProperty("SumCount", detail.size());
    }
}
