package standin.server;

import static standin.server.InventoryPart.NO_DATA;
import static standin.server.InventoryPart.first;
import static standin.server.InventoryPart.list;
import static standin.server.InventoryPart.noLogin;
import static standin.server.InventoryPart.records;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stock out's submit/recall/audit/delete/head edit (AddStorageOutActivity), moving stock's edits (MovingActivity,
 * MoveDetailActivity) and the quick stocktake's move/audit dialogs. Works on InventoryPart's records
 * (the "inventory" section: emergeBills, waitOutBills, moveStores, ...).
 */
public final class StockMovePart implements Part {
    @Override
    public void register(StandInServer server) {
        server.erp("ConfirmEmerge", this::confirmEmerge);
        server.erp("ReturnEmerge", this::returnEmerge);
        server.erp("VerifyEmerge", this::verifyEmerge);
        server.erp("DeleteEmerge", this::deleteEmerge);
        server.erp("DeleteEmergeDetail", this::deleteEmergeDetail);
        server.erp("EditEmergeHead", this::editEmergeHead);
        server.erp("SaveMoveStoreDetail", this::saveMoveStoreDetail);
        server.erp("SaveMoveStore", this::saveMoveStore);
        server.erp("DeleteMoveStore", this::deleteMoveStore);
        server.erp("DeleteMoveStoreDetail", this::deleteMoveStoreDetail);
        server.erp("ConfirmMoveStore", this::confirmMoveStore);
        server.erp("ReturnMoveStore", this::returnMoveStore);
        server.erp("GetBatchMoveStorePart", this::getBatchMoveStorePart);
        server.erp("BatchSaveMoveStoreDetail", this::batchSaveMoveStoreDetail);
        server.erp("GetPartVQty", this::getPartVQty);
        server.erp("BatchMoveStore", this::batchMoveStore);
        server.erp("SaveOtherMoveStore", this::saveOtherMoveStore);
        server.erp("GetFastTakeStockAddPart", this::getFastTakeStockAddPart);
        server.erp("SaveFastTakeStockAddPart", this::saveFastTakeStockAddPart);
    }

    // ---------------------------------------------------------------- stock out (AddStorageOutActivity)

    /** The unaudited out bill of the request's PurchaseID. */
    static JsonObject openEmerge(Call call) {
        String id = call.param("PurchaseID");
        return first(records(call, "emergeBills", e -> Store.str(e, "PurchaseID").equals(id) && Store.str(e, "Verifier").isEmpty()));
    }

    /** Submits an out bill (Status 0 -> 1). */
    Reply confirmEmerge(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject bill = openEmerge(call);
        if (bill == null || Store.integer(bill, "Status", 0) == 1) {
            return Reply.error(bill == null ? NO_DATA : "单据已提交,不能重复提交");
        }
        bill.addProperty("Status", 1);
        bill.addProperty("iSubmitStatus", 1);
        return Reply.none();
    }

    /** Recalls a submitted, unaudited out bill (Status 1 -> 0). */
    Reply returnEmerge(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject bill = openEmerge(call);
        if (bill == null || Store.integer(bill, "Status", 0) != 1) {
            return Reply.error(bill == null ? NO_DATA : "单据未提交,不能撤回");
        }
        bill.addProperty("Status", 0);
        bill.addProperty("iSubmitStatus", 0);
        return Reply.none();
    }

    /**
     * Audits a submitted out bill: each line's shipped and stopped pieces (ZCQty + EndOffQty) go into
     * the sale's OutputQty; a sale with nothing left to ship leaves the waiting list.
     */
    Reply verifyEmerge(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject bill = openEmerge(call);
        if (bill == null || Store.integer(bill, "Status", 0) != 1) {
            return Reply.error(bill == null ? NO_DATA : "单据未提交,不能审核");
        }
        String saleId = call.param("PurchaseXSID");
        JsonObject sale = first(records(call, "waitOutBills", b -> Store.str(b, "PurchaseID").equals(saleId)));
        boolean done = true;
        for (JsonElement part : sale == null ? new JsonArray() : sale.getAsJsonArray("Parts")) {
            JsonObject p = part.getAsJsonObject();
            for (JsonElement element : bill.getAsJsonArray("Detail")) {
                JsonObject line = element.getAsJsonObject();
                if (Store.str(line, "Partinno").equals(Store.str(p, "Partinno"))) {
                    p.addProperty("OutputQty", Store.number(p, "OutputQty", 0) + Store.number(line, "ZCQty", 0) + Store.number(line, "EndOffQty", 0));
                }
            }
            done &= Store.number(p, "OutputQty", 0) >= Store.number(p, "Qty", 0);
        }
        if (sale != null && done) {
            list(call, "waitOutBills").remove(sale);
        }
        bill.addProperty("Verifier", call.param("Operator"));
        return Reply.none();
    }

    /** Deletes an out bill that is not submitted. */
    Reply deleteEmerge(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject bill = openEmerge(call);
        if (bill == null || Store.integer(bill, "Status", 0) == 1) {
            return Reply.error(bill == null ? NO_DATA : "单据已提交,不能删除");
        }
        list(call, "emergeBills").remove(bill);
        return Reply.none();
    }

    /** Sets the handlers (sAgenters) and remarks of an unaudited out bill. */
    Reply editEmergeHead(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject bill = openEmerge(call);
        if (bill == null) {
            return Reply.error(NO_DATA);
        }
        bill.addProperty("sAgenters", call.param("sAgenters"));
        bill.addProperty("Remarks", call.param("Remarks"));
        return Reply.none();
    }

    /** Deletes one line (PKID) of an unsubmitted out bill; the reply is the part's name. */
    Reply deleteEmergeDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject bill = openEmerge(call);
        if (bill == null || Store.integer(bill, "Status", 0) == 1) {
            return Reply.error(bill == null ? NO_DATA : "单据已提交,不能删除");
        }
        JsonArray detail = bill.getAsJsonArray("Detail");
        for (JsonElement element : detail) {
            if (Store.str(element.getAsJsonObject(), "PKID").equals(call.param("PKID"))) {
                detail.remove(element);
                return Reply.okText(Store.str(element.getAsJsonObject(), "NameC"));
            }
        }
        return Reply.error(NO_DATA);
    }

    // ---------------------------------------------------------------- moving stock (MovingActivity, MoveDetailActivity)

    /**
     * Saves a line of a move order: PKID names the line to change (target depot, bin, property,
     * quantity, remarks); PKID 0 adds the stock record (PartInno in SDepot/SWare) as a new line.
     * PurchaseID 0 makes a new order for the sender. A submitted order is refused.
     * Reply {PKID, PurchaseID, PurchaseNo, SumQty}.
     */
    Reply saveMoveStoreDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject order = first(records(call, "moveStores", m -> Store.str(m, "PurchaseID").equals(id)));
        if (order == null && (id.isEmpty() || id.equals("0"))) {
            order = newMoveOrder(call, call.param("Operator"), "");
        }
        if (order == null) {
            return Reply.error(NO_DATA);
        }
        if (Store.str(order, "Status").equals("1") || !Store.str(order, "Verifier").isEmpty()) {
            return Reply.error("单据已提交,不能修改");
        }
        JsonArray detail = order.getAsJsonArray("Detail");
        JsonObject line = null;
        for (JsonElement element : detail) {
            if (Store.str(element.getAsJsonObject(), "PKID").equals(call.param("PKID"))) {
                line = element.getAsJsonObject();
            }
        }
        if (line == null) {
            JsonObject stock = stockAt(call, call.param("PartInno"), call.param("SDepot"), call.param("SWare"));
            if (stock == null) {
                return Reply.error(NO_DATA);
            }
            long pkid = Store.integer(order, "PurchaseID", 0L) * 100 + 1;
            for (JsonElement element : detail) {
                pkid = Math.max(pkid, Store.integer(element.getAsJsonObject(), "PKID", 0L) + 1);
            }
            line = new JsonObject();
            line.addProperty("PKID", pkid);
            line.add("PurchaseID", order.get("PurchaseID"));
            for (String key : new String[]{"PartInno", "PartNo", "NameC", "BarCode", "Brand", "Factory", "SType", "ProductNo", "sWareProperty"}) {
                line.add(key, stock.get(key));
            }
            line.addProperty("Iprc", Store.number(stock, "Iprc", 0));
            line.addProperty("SourceQty", Store.number(stock, "Qty", 0));
            line.addProperty("SourceVQty", Store.number(stock, "VQty", 0));
            line.addProperty("SDepot", Store.str(stock, "Depot"));
            line.addProperty("SWare", Store.str(stock, "Ware"));
            line.addProperty("StockPKID", call.param("StockPKID"));
            line.addProperty("StockFlags", call.param("StockFlags"));
            detail.add(line);
        }
        line.addProperty("Qty", Store.number(call.params(), "Qty", 0));
        line.addProperty("TDepot", call.param("TDepot"));
        line.addProperty("TWare", call.param("TWare"));
        line.addProperty("TWareProperty", call.param("TWareProperty"));
        line.addProperty("Remarks", call.param("Remarks"));
        JsonObject reply = new JsonObject();
        reply.add("PKID", line.get("PKID"));
        reply.add("PurchaseID", order.get("PurchaseID"));
        reply.add("PurchaseNo", order.get("PurchaseNo"));
        reply.add("SumQty", InventoryPart.moveStore(order, false).get("SumQty"));
        return Reply.ok(reply);
    }

    /** A new, unsubmitted move order of the request's account set (YC + number), added to the list. */
    static JsonObject newMoveOrder(Call call, String operator, String remarks) {
        long newId = InventoryPart.nextId(call, "moveStores", "PurchaseID", 9300);
        JsonObject order = new JsonObject();
        order.addProperty("ZTName", call.param("ZTName"));
        order.addProperty("PurchaseID", newId);
        order.addProperty("PurchaseNo", String.format("YC%04d", newId - 9300));
        order.addProperty("CorpID", call.param("CorpID"));
        order.addProperty("PurchaseDate", java.time.LocalDateTime.now().withNano(0).toString());
        order.addProperty("Operator", operator);
        order.addProperty("Verifier", "");
        order.addProperty("VeriDate", "");
        order.addProperty("Status", "0");
        order.addProperty("Remarks", remarks);
        order.add("Detail", new JsonArray());
        list(call, "moveStores").add(order);
        return order;
    }

    static String userName(Call call) {
        return Store.str(call.server.login(call), "UserName");
    }

    static JsonObject moveOrder(Call call) {
        String id = call.param("PurchaseID");
        return first(records(call, "moveStores", m -> Store.str(m, "PurchaseID").equals(id)));
    }

    /** Why an order may not be changed now (submitted or audited), or null. */
    static String locked(JsonObject order) {
        if (order == null) {
            return NO_DATA;
        }
        if (!Store.str(order, "Verifier").isEmpty()) {
            return "单据已审核,不能修改";
        }
        return Store.str(order, "Status").equals("1") ? "单据已提交,不能修改" : null;
    }

    /** The stock record of a part in a depot and bin (the one stock table, stockParts), or null. */
    static JsonObject stockAt(Call call, String partInno, String depot, String ware) {
        return first(records(call, "stockParts", p -> Store.str(p, "PartInno").equals(partInno)
                && Store.same(Store.str(p, "Depot"), depot) && Store.same(Store.str(p, "Ware"), ware)));
    }

    /** The stock a record holds (Qty). */
    static double held(JsonObject stock) {
        return Store.number(stock, "Qty", 0);
    }

    /** Adds a line moving qty of a stock record to the target bin. */
    static JsonObject addLine(JsonObject order, JsonObject stock, double qty, String tDepot, String tWare, String tProperty, String remarks) {
        JsonArray detail = order.getAsJsonArray("Detail");
        long pkid = Store.integer(order, "PurchaseID", 0L) * 100 + 1;
        for (JsonElement element : detail) {
            pkid = Math.max(pkid, Store.integer(element.getAsJsonObject(), "PKID", 0L) + 1);
        }
        JsonObject line = new JsonObject();
        line.addProperty("PKID", pkid);
        line.add("PurchaseID", order.get("PurchaseID"));
        for (String key : new String[]{"PartInno", "PartNo", "NameC", "BarCode", "Brand", "Factory", "SType", "ProductNo", "sWareProperty"}) {
            line.addProperty(key, Store.str(stock, key));
        }
        line.addProperty("Iprc", Store.number(stock, "Iprc", 0));
        line.addProperty("SourceQty", held(stock));
        line.addProperty("SourceVQty", Store.number(stock, "VQty", 0));
        line.addProperty("SDepot", Store.str(stock, "Depot"));
        line.addProperty("SWare", Store.str(stock, "Ware"));
        line.addProperty("StockPKID", Store.integer(stock, "StockPKID", 0L));
        line.addProperty("StockFlags", "");
        line.addProperty("Qty", qty);
        line.addProperty("TDepot", tDepot);
        line.addProperty("TWare", tWare);
        line.addProperty("TWareProperty", tProperty.isEmpty() ? Store.str(stock, "sWareProperty") : tProperty);
        line.addProperty("Remarks", remarks);
        detail.add(line);
        return line;
    }

    /** Adds delta to the quantities a stock record holds. */
    static void change(JsonObject stock, double delta) {
        for (String key : new String[]{"Qty", "VQty"}) {
            if (stock.has(key)) {
                stock.addProperty(key, Store.number(stock, key, 0) + delta);
            }
        }
    }

    /**
     * Audits a move order: each line's Qty leaves its source bin and goes into the target bin (a new
     * stock record there when the part had none). A source holding less than the line refuses all.
     */
    static String audit(Call call, JsonObject order) {
        String refusal = Store.str(order, "Verifier").isEmpty() ? null : "单据已审核,不能重复审核";
        JsonArray detail = order.getAsJsonArray("Detail");
        if (refusal == null && detail.size() == 0) {
            refusal = "列表无数据,不能审核";
        }
        for (JsonElement element : detail) {
            JsonObject line = element.getAsJsonObject();
            JsonObject source = stockAt(call, Store.str(line, "PartInno"), Store.str(line, "SDepot"), Store.str(line, "SWare"));
            if (refusal == null && (source == null || held(source) < Store.number(line, "Qty", 0))) {
                refusal = Store.str(line, "PartNo") + " 库存不足,不能移仓";
            }
        }
        if (refusal != null) {
            return refusal;
        }
        for (JsonElement element : detail) {
            JsonObject line = element.getAsJsonObject();
            double qty = Store.number(line, "Qty", 0);
            JsonObject source = stockAt(call, Store.str(line, "PartInno"), Store.str(line, "SDepot"), Store.str(line, "SWare"));
            JsonObject target = stockAt(call, Store.str(line, "PartInno"), Store.str(line, "TDepot"), Store.str(line, "TWare"));
            change(source, -qty);
            if (target == null) {
                target = source.deepCopy();
                target.addProperty("Depot", Store.str(line, "TDepot"));
                target.addProperty("Ware", Store.str(line, "TWare"));
                target.addProperty("sWareProperty", Store.str(line, "TWareProperty"));
                target.addProperty("StockPKID", call.server.store().nextId("commerceStock", "StockPKID"));
                target.addProperty("Qty", 0);
                target.addProperty("VQty", 0);
                list(call, "stockParts").add(target);
            }
            change(target, qty);
        }
        order.addProperty("Status", "1");
        order.addProperty("Verifier", userName(call));
        order.addProperty("VeriDate", java.time.LocalDateTime.now().withNano(0).toString());
        return null;
    }

    /** A MovingBatchBean reply: the order and its last line. */
    static Reply batchReply(JsonObject order, JsonObject line, String message) {
        JsonObject reply = new JsonObject();
        reply.add("PKID", line == null ? new com.google.gson.JsonPrimitive(0) : line.get("PKID"));
        reply.add("PurchaseID", order.get("PurchaseID"));
        reply.add("PurchaseNo", order.get("PurchaseNo"));
        reply.add("SumQty", InventoryPart.moveStore(order, false).get("SumQty"));
        reply.addProperty("Message", message);
        return Reply.ok(reply);
    }

    /**
     * Adds the lines of MoveStoreDetailList (PartInno, Qty, SDepot, SWare) to the order PurchaseID
     * (0: a new one), target TDepot/TWare/TWareProperty; AutoConfirm 1 audits it at once.
     * Returns the order with its last line, or an error reply.
     */
    static Object saveLines(Call call) {
        JsonObject order = moveOrder(call);
        if (order == null && Store.integer(call.params(), "PurchaseID", 0L) != 0) {
            return Reply.error(NO_DATA);
        }
        String refusal = order == null ? null : locked(order);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        JsonElement lines = Store.field(call.params(), "MoveStoreDetailList");
        if (lines == null || lines.isJsonPrimitive()) {
            lines = lines == null ? new JsonArray() : com.google.gson.JsonParser.parseString(lines.getAsString());
        }
        java.util.List<JsonObject[]> found = new java.util.ArrayList<>();
        for (JsonElement element : lines.getAsJsonArray()) {
            JsonObject wanted = element.getAsJsonObject();
            JsonObject stock = stockAt(call, Store.str(wanted, "PartInno"), Store.str(wanted, "SDepot"), Store.str(wanted, "SWare"));
            if (stock == null) {
                return Reply.error(NO_DATA);
            }
            if (Store.same(Store.str(stock, "Depot"), call.param("TDepot")) && Store.same(Store.str(stock, "Ware"), call.param("TWare"))) {
                return Reply.error("目标仓库、货位与原仓库货位一致");
            }
            found.add(new JsonObject[]{wanted, stock});
        }
        if (found.isEmpty()) {
            return Reply.error("请输入移出数量");
        }
        if (order == null) {
            order = newMoveOrder(call, userName(call), call.param("Remarks"));
        }
        JsonObject line = null;
        for (JsonObject[] pair : found) {
            line = addLine(order, pair[1], Store.number(pair[0], "Qty", 0), call.param("TDepot"), call.param("TWare"),
                    call.param("TWareProperty"), Store.str(pair[0], "Remarks"));
        }
        if (call.intParam("AutoConfirm", 0) == 1) {
            refusal = audit(call, order);
            if (refusal != null) {
                list(call, "moveStores").remove(order);
                return Reply.error(refusal);
            }
        }
        return new JsonObject[]{order, line};
    }

    /** The quick stocktake's move (MoveInventoryDFragment, OtherMoveFragment): a moved-at-once order; reply StockDetail. */
    Reply saveOtherMoveStore(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        Object saved = saveLines(call);
        if (saved instanceof Reply) {
            return (Reply) saved;
        }
        JsonObject order = ((JsonObject[]) saved)[0];
        JsonObject reply = new JsonObject();
        reply.add("PurchaseID", order.get("PurchaseID"));
        reply.add("PurchaseNo", order.get("PurchaseNo"));
        reply.add("Qty", InventoryPart.moveStore(order, false).get("SumQty"));
        return Reply.ok(reply);
    }

    /** MovingActivity's search panel saves the chosen pieces into the order: MovingBatchBean. */
    Reply batchSaveMoveStoreDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        Object saved = saveLines(call);
        if (saved instanceof Reply) {
            return (Reply) saved;
        }
        JsonObject[] pair = (JsonObject[]) saved;
        return batchReply(pair[0], pair[1], "");
    }

    /** The stock of the part BarCode (exact, or BarCodeLike: part of the code/number) in managed depots. */
    static List<JsonObject> partStock(Call call, String partInno) {
        String code = call.param("BarCode").trim();
        boolean like = Store.bool(call.params(), "BarCodeLike");
        String depots = call.param("MgeDepotStr");
        return records(call, "stockParts", p -> (depots.isEmpty() || depots.contains("," + Store.str(p, "Depot") + ","))
                && (partInno != null ? Store.str(p, "PartInno").equals(partInno)
                : like ? Store.str(p, "BarCode").contains(code) || Store.str(p, "PartNo").contains(code)
                : Store.str(p, "BarCode").equals(code) || Store.same(Store.str(p, "PartNo"), code)));
    }

    static boolean atTarget(JsonObject stock, String depot, String ware) {
        return Store.same(Store.str(stock, "Depot"), depot) && Store.same(Store.str(stock, "Ware"), ware);
    }

    /**
     * Parts of BarCode held elsewhere than the target Depot/Ware, one a part with its bins
     * (PartStockList), paged: [MoveStorePartBean].
     */
    Reply getBatchMoveStorePart(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        java.util.Map<String, JsonObject> parts = new java.util.LinkedHashMap<>();
        for (JsonObject stock : partStock(call, null)) {
            if (atTarget(stock, call.param("Depot"), call.param("Ware")) || held(stock) <= 0) {
                continue;
            }
            JsonObject part = parts.get(Store.str(stock, "PartInno"));
            if (part == null) {
                part = Store.without(stock, "ZTName", "Depot", "Ware", "StockPKID");
                part.addProperty("Qty", 0);
                part.addProperty("VQty", 0);
                part.add("PartStockList", new JsonArray());
                parts.put(Store.str(stock, "PartInno"), part);
            }
            JsonObject bin = new JsonObject();
            for (String key : new String[]{"Depot", "Ware", "sWareProperty"}) {
                bin.addProperty(key, Store.str(stock, key));
            }
            bin.addProperty("Qty", held(stock));
            bin.addProperty("VQty", Store.number(stock, "VQty", 0));
            part.getAsJsonArray("PartStockList").add(bin);
            part.addProperty("Qty", Store.number(part, "Qty", 0) + held(stock));
            part.addProperty("VQty", Store.number(part, "VQty", 0) + Store.number(stock, "VQty", 0));
        }
        return InventoryPart.listReply(new java.util.ArrayList<>(parts.values()), call);
    }

    /** The part's stock in managed depots (VQty) and what of it lies outside the target bin (CanMoveVQty). */
    Reply getPartVQty(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> stocks = partStock(call, call.param("PartInno"));
        if (stocks.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        double all = 0;
        double movable = 0;
        for (JsonObject stock : stocks) {
            all += held(stock);
            movable += atTarget(stock, call.param("TDepot"), call.param("TWare")) ? 0 : held(stock);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("VQty", all);
        bean.addProperty("CanMoveVQty", movable);
        JsonArray out = new JsonArray();
        out.add(bean);
        return Reply.ok(out);
    }

    /** Moves all the part's stock outside the target bin into it: one line a source bin, into the order PurchaseID (0: new). */
    Reply batchMoveStore(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = moveOrder(call);
        String refusal = order == null ? null : locked(order);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        List<JsonObject> sources = new java.util.ArrayList<>();
        for (JsonObject stock : partStock(call, call.param("PartInno"))) {
            if (!atTarget(stock, call.param("TDepot"), call.param("TWare")) && held(stock) > 0) {
                sources.add(stock);
            }
        }
        if (sources.isEmpty()) {
            return Reply.error("没有可移仓的库存");
        }
        if (order == null) {
            order = newMoveOrder(call, call.param("Operator"), call.param("Remarks"));
        }
        JsonObject line = null;
        for (JsonObject stock : sources) {
            line = addLine(order, stock, held(stock), call.param("TDepot"), call.param("TWare"), "", call.param("Remarks"));
        }
        return batchReply(order, line, "");
    }

    /** Edits the head of an unsubmitted order (date, remarks). */
    Reply saveMoveStore(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = moveOrder(call);
        String refusal = locked(order);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        order.addProperty("PurchaseDate", call.param("PurchaseDate"));
        order.addProperty("Remarks", call.param("Remarks"));
        return Reply.none();
    }

    /** Deletes an unsubmitted order. */
    Reply deleteMoveStore(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = moveOrder(call);
        String refusal = locked(order);
        if (refusal != null) {
            return Reply.error(refusal.replace("修改", "删除"));
        }
        list(call, "moveStores").remove(order);
        return Reply.none();
    }

    /** Deletes one line (PKID) of an unsubmitted order. */
    Reply deleteMoveStoreDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = moveOrder(call);
        String refusal = locked(order);
        if (refusal != null) {
            return Reply.error(refusal.replace("修改", "删除"));
        }
        JsonArray detail = order.getAsJsonArray("Detail");
        for (JsonElement element : detail) {
            if (Store.str(element.getAsJsonObject(), "PKID").equals(call.param("PKID"))) {
                detail.remove(element);
                return Reply.none();
            }
        }
        return Reply.error(NO_DATA);
    }

    /** Audits an order (submitted or not): the stock moves. */
    Reply confirmMoveStore(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = moveOrder(call);
        if (order == null) {
            return Reply.error(NO_DATA);
        }
        String refusal = audit(call, order);
        return refusal == null ? Reply.none() : Reply.error(refusal);
    }

    /** Recalls a submitted, unaudited order (Status "1" -> "0"). */
    Reply returnMoveStore(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject order = moveOrder(call);
        if (order == null || !Store.str(order, "Status").equals("1") || !Store.str(order, "Verifier").isEmpty()) {
            return Reply.error(order == null ? NO_DATA : Store.str(order, "Verifier").isEmpty() ? "单据未提交,不能撤销" : "单据已审核,不能撤销");
        }
        order.addProperty("Status", "0");
        return Reply.none();
    }

    // ---------------------------------------------------------------- quick stocktake's add-parts screen (DirectAddFragment)

    /** Parts of BarCode (exact or BarCodeLike) that the bin Depot/Ware does not hold yet: [FastTakeStockAddPart]. */
    Reply getFastTakeStockAddPart(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        java.util.Map<String, JsonObject> parts = new java.util.LinkedHashMap<>();
        List<JsonObject> stocks = partStock(call, null);
        for (JsonObject stock : stocks) {
            if (atTarget(stock, call.param("Depot"), call.param("Ware"))) {
                parts.put(Store.str(stock, "PartInno"), null);
            } else if (!parts.containsKey(Store.str(stock, "PartInno"))) {
                JsonObject part = new JsonObject();
                for (String key : new String[]{"PartNo", "PartInno", "NameC", "sWareProperty", "Brand", "Factory", "PartNo_A", "Iprc"}) {
                    part.add(key, stock.get(key));
                }
                part.addProperty("Qty", "");
                parts.put(Store.str(stock, "PartInno"), part);
            }
        }
        parts.values().removeIf(java.util.Objects::isNull);
        if (parts.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        return Reply.ok(Store.array(new java.util.ArrayList<>(parts.values())));
    }

    /**
     * Puts a part into the bin Depot/Ware (a stock record with nothing held) and counts Qty of it in
     * the quick stocktake PurchaseID (0: the sender's open one, else a new one): [StockDetail].
     */
    Reply saveFastTakeStockAddPart(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String partInno = call.param("PartInno");
        if (stockAt(call, partInno, call.param("Depot"), call.param("Ware")) != null) {
            return Reply.error("目标货位已存在该商品");
        }
        JsonObject source = first(records(call, "stockParts", p -> Store.str(p, "PartInno").equals(partInno)));
        if (source == null) {
            return Reply.error(NO_DATA);
        }
        String operator = userName(call);
        long id = call.intParam("PurchaseID", 0);
        JsonObject stock = first(records(call, "fastTakeStocks", t -> id > 0 ? Store.integer(t, "PurchaseID", 0L) == id
                : Store.integer(t, "Status", 0) == 0 && Store.str(t, "Operator").equals(operator)));
        String refusal = stock == null ? (id > 0 ? NO_DATA : null) : InventoryPart.refusal(stock, 2);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        JsonObject part = source.deepCopy();
        part.addProperty("Depot", call.param("Depot"));
        part.addProperty("Ware", call.param("Ware"));
        part.addProperty("sWareProperty", call.param("WareProperty"));
        part.addProperty("StockPKID", call.server.store().nextId("commerceStock", "StockPKID"));
        part.addProperty("Qty", 0);
        part.addProperty("VQty", 0);
        if (!call.param("Iprc").isEmpty()) {
            part.addProperty("Iprc", call.param("Iprc"));
        }
        list(call, "stockParts").add(part);
        if (stock == null) {
            long newId = Math.max(InventoryPart.nextId(call, "takeStocks", "PurchaseID", 9000), InventoryPart.nextId(call, "fastTakeStocks", "PurchaseID", 9000));
            stock = InventoryPart.newTakeStock(call);
            stock.remove("WareList");
            stock.addProperty("PurchaseID", newId);
            stock.addProperty("StocksType", 2);
            stock.addProperty("PurchaseNo", String.format("SP%04d", newId - 9000));
            stock.addProperty("Depot", call.param("Depot"));
            stock.addProperty("Operator", operator);
            stock.addProperty("sAgenters", operator);
            stock.addProperty("Verifier", "");
            stock.add("Parts", new JsonArray());
            list(call, "fastTakeStocks").add(stock);
        }
        JsonObject line = Store.without(part, "ZTName");
        long pkid = Store.integer(stock, "PurchaseID", 0L) * 100 + 1 + InventoryPart.stockLines(stock).size();
        line.addProperty("PKID", pkid);
        line.addProperty("Qty", "0");
        for (String key : new String[]{"MyQty", "PDQty", "PIQty"}) {
            line.addProperty(key, call.param("Qty"));
        }
        line.addProperty("IsStocks", 1);
        line.addProperty("PDDepot", call.param("Depot"));
        line.addProperty("PDWare", call.param("Ware"));
        line.addProperty("PDWareProperty", call.param("WareProperty"));
        line.addProperty("PDIprc", Store.str(part, "Iprc"));
        line.addProperty("SubRemarks", call.param("SubRemarks"));
        stock.getAsJsonArray("Parts").add(line);
        JsonObject detail = new JsonObject();
        detail.add("PurchaseID", stock.get("PurchaseID"));
        detail.add("PurchaseNo", stock.get("PurchaseNo"));
        detail.addProperty("AgentPKID", 0);
        detail.addProperty("SubPKID", pkid);
        detail.addProperty("BarCode", Store.str(part, "BarCode"));
        detail.addProperty("Qty", "0");
        detail.addProperty("VQty", "0");
        detail.addProperty("Iprc", Store.str(part, "Iprc"));
        detail.addProperty("PDQty", call.param("Qty"));
        detail.addProperty("PDIprc", Store.str(part, "Iprc"));
        JsonArray out = new JsonArray();
        out.add(detail);
        return Reply.ok(out);
    }
}
