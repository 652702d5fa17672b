package standin.server;

import static standin.server.InventoryPart.NO_DATA;
import static standin.server.InventoryPart.first;
import static standin.server.InventoryPart.list;
import static standin.server.InventoryPart.noLogin;
import static standin.server.InventoryPart.records;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stock out's submit/recall/audit/delete (AddStorageOutActivity), moving stock's edits (MovingActivity,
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
        server.erp("SaveMoveStoreDetail", this::saveMoveStoreDetail);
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
            long newId = InventoryPart.nextId(call, "moveStores", "PurchaseID", 9300);
            order = new JsonObject();
            order.addProperty("ZTName", call.param("ZTName"));
            order.addProperty("PurchaseID", newId);
            order.addProperty("PurchaseNo", String.format("YC%04d", newId - 9300));
            order.addProperty("CorpID", call.param("CorpID"));
            order.addProperty("PurchaseDate", java.time.LocalDateTime.now().withNano(0).toString());
            order.addProperty("Operator", call.param("Operator"));
            order.addProperty("Verifier", "");
            order.addProperty("VeriDate", "");
            order.addProperty("Status", "0");
            order.addProperty("Remarks", "");
            order.add("Detail", new JsonArray());
            list(call, "moveStores").add(order);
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
            JsonObject stock = first(records(call, "stockParts", p -> Store.str(p, "PartInno").equals(call.param("PartInno"))
                    && Store.same(Store.str(p, "Depot"), call.param("SDepot")) && Store.same(Store.str(p, "Ware"), call.param("SWare"))));
            if (stock == null) {
                stock = call.server.store().first("commerceStock", p -> Store.same(Store.str(p, "ZTName"), call.param("ZTName"))
                        && Store.str(p, "PartInno").equals(call.param("PartInno"))
                        && Store.same(Store.str(p, "Depot"), call.param("SDepot")) && Store.same(Store.str(p, "Ware"), call.param("SWare")));
            }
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
            line.addProperty("SourceQty", Store.number(stock, "HisQty", Store.number(stock, "Qty", 0)));
            line.addProperty("SourceVQty", Store.number(stock, "HisQty", Store.number(stock, "VQty", 0)));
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
}
