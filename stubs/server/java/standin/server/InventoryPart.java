package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The ERP endpoints of the inventory part (inventorykeeper/**, convenientinventory/**): stock in,
 * day stocktake, stocktake, picking, moving stock, stock out, quick stocktake.
 * <p>
 * Data: the records of stubs/server/inventory.json (beside the data file), put into the store as
 * its "inventory" section when first asked for after a (re)load. Each collection holds the app's
 * beans (field names = JSON keys) with the ZTName of their account set.
 */
public final class InventoryPart implements Part {
    static final String NO_DATA = "没有查到数据";

    @Override
    public void register(StandInServer server) {
        server.erp("GetEntryEmergeType", this::getEntryEmergeType);
        server.erp("GetWaitInBillList", this::getWaitInBillList);
        server.erp("CreateEntryBill", this::createEntryBill);
        server.erp("GetEntryInfo", this::getEntryInfo);
        server.erp("EditEntryAgent", this::editEntryAgent);
        server.erp("ConfirmEntry", this::confirmEntry);
        server.erp("ReturnEntry", this::returnEntry);
        server.erp("VerifyEntry", this::verifyEntry);
        server.erp("GetEntryAgentInfo", this::getEntryAgentInfo);
        server.erp("SplitEntryAgent", this::splitEntryAgent);
        server.erp("DeleteEntryAgent", this::deleteEntryAgent);
        server.erp("DeleteEntryDetail", this::deleteEntryDetail);
        server.erp("DeleteEntry", this::deleteEntry);
        server.erp("EditEntryHead", this::editEntryHead);
        server.erp("GetAgenterList", this::getAgenterList);
        server.erp("GetTakeStockList", this::getTakeStockList);
        server.erp("GetTakeStockInfo", this::getTakeStockInfo);
        server.erp("GetPickingList", this::getPickingList);
        server.erp("CreatePicking", this::createPicking);
        server.erp("AutoCreatePicking", this::autoCreatePicking);
        server.erp("GetPicking", this::getPicking);
        server.erp("SavePickingDetail", this::savePickingDetail);
        server.erp("SavePicking", this::savePicking);
        server.erp("DeletePickingDetail", this::deletePickingDetail);
        server.erp("DeletePicking", this::deletePicking);
        server.erp("ConfirmPicking", this::confirmPicking);
        server.erp("GetWaitOutBillList", this::getWaitOutBillList);
        server.erp("CreateEmergeBill", this::createEmergeBill);
        server.erp("GetEmergeInfo", this::getEmergeInfo);
        server.erp("EditEmergeSub", this::editEmergeSub);
        server.erp("GetMoveStoreList", this::getMoveStoreList);
        server.erp("GetMoveStoreInfo", this::getMoveStoreInfo);
        server.erp("SubmitMoveStore", this::submitMoveStore);
        server.erp("GetFastTakeStockPart", this::getFastTakeStockPart);
        server.erp("GetPartInfoByBarCode", this::getPartInfoByBarCode);
        server.erp("AddStocks", this::addStocks);
        server.erp("StocksCheck", this::stocksCheck);
        server.erp("ConfirmStocks", this::confirmStocks);
        server.erp("ReturnStocks", this::returnStocks);
        server.erp("VerifyStocksTip", this::verifyStocksTip);
        server.erp("VerifyStocks", this::verifyStocks);
        server.erp("GetTakeStockSub", this::getTakeStockSub);
        server.erp("EditStocksAgent", this::editStocksAgent);
        server.erp("UpdateStocksIprc", this::updateStocksIprc);
        server.erp("DeleteStocksAgent", this::deleteStocksAgent);
        server.erp("DeleteStocksDetail", this::deleteStocksDetail);
        server.erp("DeleteStocks", this::deleteStocks);
        server.erp("EditTakeStock", this::editTakeStock);
        server.erp("StocksMoveCheck", this::stocksMoveCheck);
    }

    /** The inventory section of the store (loaded from inventory.json when absent). */
    public static synchronized JsonObject data(StandInServer server) {
        JsonObject root = server.store().root();
        JsonElement section = root.get("inventory");
        if (section == null || !section.isJsonObject()) {
            String dataFile = System.getProperty("standin.data", "stubs/server/data.json");
            Path file = Paths.get(dataFile).resolveSibling("inventory.json");
            try {
                section = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            section.getAsJsonObject().add("stockParts", server.store().list("commerceStock")); // the one stock table of every part
            root.add("inventory", section);
        }
        return section.getAsJsonObject();
    }

    static JsonArray list(Call call, String name) {
        JsonObject data = data(call.server);
        JsonElement list = data.get(name);
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            data.add(name, list);
        }
        return list.getAsJsonArray();
    }

    /** The records of a collection in the caller's account set that pass the filter. */
    static List<JsonObject> records(Call call, String name, Predicate<JsonObject> filter) {
        String ztName = call.param("ZTName");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : list(call, name)) {
            JsonObject record = element.getAsJsonObject();
            if (Store.same(Store.str(record, "ZTName"), ztName) && filter.test(record)) {
                out.add(record);
            }
        }
        return out;
    }

    static long nextId(Call call, String name, String key, long start) {
        long max = start;
        for (JsonElement element : list(call, name)) {
            max = Math.max(max, Store.integer(element.getAsJsonObject(), key, 0L));
        }
        return max + 1;
    }

    /** True when the filter text is empty or the record's field holds it. */
    static boolean holds(JsonObject record, String key, String text) {
        return text == null || text.trim().isEmpty() || Store.str(record, key).contains(text.trim());
    }

    /** A list reply; an empty one is the error text the list screens show. */
    static Reply listReply(List<JsonObject> records, Call call) {
        List<JsonObject> page = Store.page(records, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        if (page.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        return Reply.ok(Store.array(page));
    }

    /** Session check: the ZTName + LoginID every request carries must be a login of that account set. */
    static Reply noLogin(Call call) {
        return call.server.login(call) == null ? Reply.error(StandInServer.NO_LOGIN) : null;
    }

    // ---------------------------------------------------------------- stock in (StorageInActivity, AddStorageInActivity)

    /** Entry and out types: [{Type, Value}]. */
    Reply getEntryEmergeType(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> types = records(call, "entryEmergeTypes", r -> true);
        JsonArray out = new JsonArray();
        for (JsonObject type : types) {
            out.add(Store.without(type, "ZTName"));
        }
        return Reply.ok(out);
    }

    /** Purchases waiting to be received, filtered by the criteria sent, ordered by OrderBy, paged. */
    Reply getWaitInBillList(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String vague = call.param("VagueWhere").trim();
        String types = call.param("sEntryType");
        List<JsonObject> bills = records(call, "waitInBills", b ->
                (vague.isEmpty() || Store.str(b, "PurchaseNo").contains(vague) || Store.str(b, "VendorName").contains(vague)
                        || partsHold(b, vague))
                        && holds(b, "PurchaseNo", call.param("PurchaseNo"))
                        && holds(b, "VendorName", call.param("VendorName"))
                        && holds(b, "Operator", call.param("OperatorBill"))
                        && holds(b, "Depot", call.param("Depot"))
                        && (types.trim().isEmpty() || ("," + types + ",").contains("," + Store.str(b, "sEntryType") + ","))
                        && (call.param("StartTime").isEmpty() || Store.str(b, "CreateTime").compareTo(call.param("StartTime")) >= 0)
                        && (call.param("EndTime").isEmpty() || Store.str(b, "CreateTime").compareTo(call.param("EndTime") + "Z") <= 0));
        int orderBy = call.intParam("OrderBy", 0);
        if (orderBy == 1 || orderBy == 2) {
            bills.sort(Comparator.comparing(b -> Store.str(b, "CreateTime")));
        } else if (orderBy == 3 || orderBy == 4) {
            bills.sort(Comparator.comparing(b -> Store.str(b, "sEntryType")));
        }
        if (orderBy == 2 || orderBy == 4) {
            java.util.Collections.reverse(bills);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bill : bills) {
            JsonObject row = Store.without(bill, "Parts", "ZTName");
            double sum = 0;
            double input = 0;
            for (JsonElement part : bill.getAsJsonArray("Parts")) {
                sum += Store.number(part.getAsJsonObject(), "BuyQty", 0);
                input += Store.number(part.getAsJsonObject(), "InputQty", 0);
            }
            row.addProperty("nCount", bill.getAsJsonArray("Parts").size());
            row.addProperty("nSumQty", sum);
            row.addProperty("nInputQty", input);
            rows.add(row);
        }
        return listReply(rows, call);
    }

    static boolean partsHold(JsonObject bill, String text) {
        for (JsonElement part : bill.getAsJsonArray("Parts")) {
            if (Store.str(part.getAsJsonObject(), "PartNo").contains(text) || Store.str(part.getAsJsonObject(), "BarCode").equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes (or finds) the entry bill of a waiting purchase: [EditorStorageInListBean] with its
     * Detail lines; the operator is the user who made it.
     */
    Reply createEntryBill(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String purchaseId = call.param("PurchaseXSID");
        JsonObject purchase = first(records(call, "waitInBills", b -> Store.str(b, "PurchaseID").equals(purchaseId)));
        if (purchase == null) {
            return Reply.error(NO_DATA);
        }
        JsonObject entry = first(records(call, "entryBills", e -> Store.str(e, "PurchaseXSID").equals(purchaseId) && !audited(e)));
        if (entry == null) {
            long id = nextId(call, "entryBills", "PurchaseID", 8000);
            entry = new JsonObject();
            entry.addProperty("ZTName", call.param("ZTName"));
            entry.addProperty("PurchaseID", id);
            entry.addProperty("EntryNo", String.format("RK%04d", id - 8000));
            entry.addProperty("PurchaseXSID", Store.integer(purchase, "PurchaseID", 0));
            entry.addProperty("PurchaseXSNo", Store.str(purchase, "PurchaseNo"));
            entry.addProperty("PurchaseNo", Store.str(purchase, "PurchaseNo"));
            entry.addProperty("EntryType", Store.integer(purchase, "EntryType", 0));
            entry.addProperty("sEntryType", Store.str(purchase, "sEntryType"));
            entry.addProperty("Depot", Store.str(purchase, "Depot"));
            entry.addProperty("VendorName", Store.str(purchase, "VendorName"));
            entry.addProperty("PurchaseDate", Store.str(purchase, "CreateTime"));
            entry.addProperty("CreateTime", Store.str(purchase, "CreateTime"));
            entry.addProperty("Operator", call.param("Operator"));
            entry.addProperty("sAgenters", call.param("Operator"));
            entry.addProperty("Status", 0);
            entry.addProperty("VeriMark", call.param("bVerifi").equals("true") ? 1 : 0);
            JsonArray detail = new JsonArray();
            int pkid = 1;
            for (JsonElement element : purchase.getAsJsonArray("Parts")) {
                JsonObject line = element.getAsJsonObject().deepCopy();
                line.addProperty("PKID", Store.integer(entry, "PurchaseID", 0) * 100 + pkid++);
                line.addProperty("PurchaseID", Store.integer(entry, "PurchaseID", 0));
                line.addProperty("PurchaseXSID", Store.integer(purchase, "PurchaseID", 0));
                line.addProperty("InputQty", Store.number(line, "InputQty", 0));
                line.addProperty("Qty", Store.number(line, "BuyQty", 0));
                line.addProperty("CanQty", Store.number(line, "BuyQty", 0) - Store.number(line, "InputQty", 0));
                line.addProperty("DisBuy", "入");
                line.addProperty("ZRQty", 0);
                line.addProperty("TRQty", 0);
                line.add("ExplanDetile", new JsonArray());
                detail.add(line);
            }
            entry.add("Detail", detail);
            list(call, "entryBills").add(entry);
        }
        JsonArray out = new JsonArray();
        out.add(Store.without(entry, "ZTName"));
        return Reply.ok(out);
    }

    /** One entry bill with its lines, by PurchaseID (the entry's id). */
    Reply getEntryInfo(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject entry = first(records(call, "entryBills", e -> Store.str(e, "PurchaseID").equals(id)));
        if (entry == null) {
            return Reply.error(NO_DATA);
        }
        JsonArray out = new JsonArray();
        out.add(Store.without(entry, "ZTName"));
        return Reply.ok(out);
    }

    /**
     * Receives into a line (SubPKID) of an entry bill (PurchaseID): AgentPKID 0 adds Qty to the
     * line's share in bin Ware (a new share when none), another AgentPKID sets that share to Qty.
     * The line's ZRQty and InputQty become the sum of its shares. Reply [AddRuKuBean] (bEnd: the whole bill received).
     */
    Reply editEntryAgent(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject entry = first(records(call, "entryBills", e -> Store.str(e, "PurchaseID").equals(id)));
        JsonObject line = null;
        for (JsonElement element : entry == null ? new JsonArray() : entry.getAsJsonArray("Detail")) {
            if (Store.str(element.getAsJsonObject(), "PKID").equals(call.param("SubPKID"))) {
                line = element.getAsJsonObject();
            }
        }
        if (line == null) {
            return Reply.error(NO_DATA);
        }
        JsonArray shares = line.getAsJsonArray("ExplanDetile");
        long agent = call.intParam("AgentPKID", 0);
        JsonObject share = null;
        for (JsonElement element : shares) {
            JsonObject candidate = element.getAsJsonObject();
            if (agent != 0 ? Store.integer(candidate, "PKID", 0L) == agent
                    : Store.str(candidate, "Ware").equals(call.param("Ware"))
                    && Store.str(candidate, "sWareProperty").equals(call.param("sWareProperty"))) {
                share = candidate;
            }
        }
        double qty = Store.number(call.params(), "Qty", 0);
        if (share == null) {
            if (agent != 0) {
                return Reply.error(NO_DATA);
            }
            share = new JsonObject();
            share.addProperty("PKID", Store.integer(line, "PKID", 0L) * 10 + shares.size() + 1);
            share.addProperty("iFromPKID", Store.integer(line, "PKID", 0L));
            share.addProperty("Partinno", Store.integer(line, "Partinno", 0));
            share.addProperty("BarCode", Store.str(line, "BarCode"));
            share.addProperty("Depot", call.param("Depot"));
            share.addProperty("Ware", call.param("Ware"));
            share.addProperty("sWareProperty", call.param("sWareProperty"));
            share.addProperty("sAgenter", call.param("Operator"));
            share.addProperty("nQty", 0);
            shares.add(share);
        }
        share.addProperty("nQty", agent != 0 ? qty : Store.number(share, "nQty", 0) + qty);
        share.addProperty("Remarks", call.param("Remarks"));
        double received = 0;
        for (JsonElement element : shares) {
            received += Store.number(element.getAsJsonObject(), "nQty", 0);
        }
        line.addProperty("ZRQty", received);
        line.addProperty("InputQty", received);
        JsonObject bean = new JsonObject();
        bean.addProperty("AgentPKID", Store.integer(share, "PKID", 0));
        bean.addProperty("bEnd", allReceived(entry));
        JsonArray out = new JsonArray();
        out.add(bean);
        return Reply.ok(out);
    }

    /** The unaudited entry bill of the request's PurchaseID, or null. */
    static JsonObject openEntry(Call call) {
        String id = call.param("PurchaseID");
        return first(records(call, "entryBills", e -> Store.str(e, "PurchaseID").equals(id) && !audited(e)));
    }

    /** Submits an entry bill (Status 0 -> 1); a submitted or unknown one is refused. */
    Reply confirmEntry(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject entry = openEntry(call);
        if (entry == null || Store.integer(entry, "Status", 0) == 1) {
            return Reply.error(entry == null ? NO_DATA : "单据已提交,不能重复提交");
        }
        entry.addProperty("Status", 1);
        entry.addProperty("iSubmitStatus", 1);
        return Reply.none();
    }

    /** Recalls a submitted, unaudited entry bill (Status 1 -> 0). */
    Reply returnEntry(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject entry = openEntry(call);
        if (entry == null || Store.integer(entry, "Status", 0) != 1) {
            return Reply.error(entry == null ? NO_DATA : "单据未提交,不能撤回");
        }
        entry.addProperty("Status", 0);
        entry.addProperty("iSubmitStatus", 0);
        return Reply.none();
    }

    /**
     * Audits a submitted entry bill: its received quantities (ZRQty + TRQty) go into the purchase's
     * InputQty (the pending list's 已入), the bill gets its Verifier; a fully received purchase
     * leaves the pending list.
     */
    Reply verifyEntry(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject entry = openEntry(call);
        if (entry == null || Store.integer(entry, "Status", 0) != 1) {
            return Reply.error(entry == null ? NO_DATA : "单据未提交,不能审核");
        }
        String purchaseId = Store.str(entry, "PurchaseXSID");
        JsonObject purchase = first(records(call, "waitInBills", b -> Store.str(b, "PurchaseID").equals(purchaseId)));
        boolean done = true;
        for (JsonElement part : purchase == null ? new JsonArray() : purchase.getAsJsonArray("Parts")) {
            JsonObject p = part.getAsJsonObject();
            for (JsonElement element : entry.getAsJsonArray("Detail")) {
                JsonObject line = element.getAsJsonObject();
                if (Store.str(line, "Partinno").equals(Store.str(p, "Partinno"))) {
                    p.addProperty("InputQty", Store.number(p, "InputQty", 0) + Store.number(line, "ZRQty", 0) + Store.number(line, "TRQty", 0));
                }
            }
            done &= Store.number(p, "InputQty", 0) >= Store.number(p, "BuyQty", 0);
        }
        if (purchase != null && done) {
            list(call, "waitInBills").remove(purchase);
        }
        entry.addProperty("Verifier", call.param("Operator"));
        return Reply.none();
    }

    /** The line SubPKID of an entry bill, or null. */
    static JsonObject entryLine(JsonObject entry, String subPkid) {
        for (JsonElement element : entry == null ? new JsonArray() : entry.getAsJsonArray("Detail")) {
            if (Store.str(element.getAsJsonObject(), "PKID").equals(subPkid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The share AgentPKID of an entry line, or null. */
    static JsonObject share(JsonObject line, String agentPkid) {
        for (JsonElement element : line == null ? new JsonArray() : line.getAsJsonArray("ExplanDetile")) {
            if (Store.str(element.getAsJsonObject(), "PKID").equals(agentPkid)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A line's ZRQty and InputQty become the sum of its shares again. */
    static void recount(JsonObject line) {
        double received = 0;
        for (JsonElement element : line.getAsJsonArray("ExplanDetile")) {
            received += Store.number(element.getAsJsonObject(), "nQty", 0);
        }
        line.addProperty("ZRQty", received);
        line.addProperty("InputQty", received);
    }

    /** True when every line of the entry bill is received (bEnd: the whole bill is scanned). */
    static boolean allReceived(JsonObject entry) {
        boolean end = true;
        for (JsonElement element : entry.getAsJsonArray("Detail")) {
            end &= Store.number(element.getAsJsonObject(), "ZRQty", 0) == Store.number(element.getAsJsonObject(), "CanQty", 0);
        }
        return end;
    }

    /** Why an entry bill may not be changed now (unknown or submitted); null when it may. */
    static String entryRefusal(JsonObject entry) {
        return entry == null ? NO_DATA : Store.integer(entry, "Status", 0) == 1 ? "单据已提交,不能操作" : null;
    }

    /**
     * The shares of an entry line (SubPKID) as [ChildListBean]: MyQty what the sender received,
     * HisQty what the others did, Detail the shares.
     */
    Reply getEntryAgentInfo(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject line = entryLine(first(records(call, "entryBills", e -> Store.str(e, "PurchaseID").equals(id))), call.param("SubPKID"));
        if (line == null) {
            return Reply.error(NO_DATA);
        }
        double mine = 0;
        double his = 0;
        for (JsonElement element : line.getAsJsonArray("ExplanDetile")) {
            double qty = Store.number(element.getAsJsonObject(), "nQty", 0);
            if (Store.str(element.getAsJsonObject(), "sAgenter").equals(call.param("Operator"))) {
                mine += qty;
            } else {
                his += qty;
            }
        }
        JsonObject child = new JsonObject();
        child.addProperty("PKID", Store.integer(line, "PKID", 0L));
        child.addProperty("MyQty", mine);
        child.addProperty("HisQty", his);
        child.add("Detail", line.getAsJsonArray("ExplanDetile").deepCopy());
        JsonArray out = new JsonArray();
        out.add(child);
        return Reply.ok(out);
    }

    /**
     * Moves Qty of a share (AgentPKID) of an entry line into bin Ware with sWareProperty: the whole
     * share moves in place; a part goes to the line's share in that bin (a new one of the sender
     * when none). Reply [AddRuKuBean] with the share that holds the moved quantity.
     */
    Reply splitEntryAgent(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject entry = openEntry(call);
        JsonObject line = entryLine(entry, call.param("SubPKID"));
        JsonObject source = share(line, call.param("AgentPKID"));
        String refusal = entryRefusal(entry);
        if (refusal != null || source == null) {
            return Reply.error(refusal != null ? refusal : NO_DATA);
        }
        double qty = Store.number(call.params(), "Qty", 0);
        if (qty > Store.number(source, "nQty", 0)) {
            return Reply.error("拆分数量不能大于原数量");
        }
        JsonObject target = null;
        long max = Store.integer(line, "PKID", 0L) * 10;
        for (JsonElement element : line.getAsJsonArray("ExplanDetile")) {
            JsonObject candidate = element.getAsJsonObject();
            max = Math.max(max, Store.integer(candidate, "PKID", 0L));
            if (candidate != source && Store.str(candidate, "Ware").equals(call.param("Ware"))
                    && Store.str(candidate, "sWareProperty").equals(call.param("sWareProperty"))) {
                target = candidate;
            }
        }
        if (target == null && qty == Store.number(source, "nQty", 0)) {
            target = source;
            target.addProperty("nQty", 0);
        } else if (target == null) {
            target = source.deepCopy();
            target.addProperty("PKID", max + 1);
            target.addProperty("sAgenter", call.param("Operator"));
            target.addProperty("nQty", 0);
            line.getAsJsonArray("ExplanDetile").add(target);
        }
        if (target != source) {
            source.addProperty("nQty", Store.number(source, "nQty", 0) - qty);
            if (Store.number(source, "nQty", 0) == 0) {
                line.getAsJsonArray("ExplanDetile").remove(source);
            }
        }
        target.addProperty("Ware", call.param("Ware"));
        target.addProperty("sWareProperty", call.param("sWareProperty"));
        target.addProperty("nQty", Store.number(target, "nQty", 0) + qty);
        target.addProperty("Remarks", call.param("Remarks"));
        recount(line);
        JsonObject bean = new JsonObject();
        bean.addProperty("AgentPKID", Store.integer(target, "PKID", 0));
        bean.addProperty("bEnd", allReceived(entry));
        JsonArray out = new JsonArray();
        out.add(bean);
        return Reply.ok(out);
    }

    /** Deletes a share (AgentPKID) of an entry line; the line's received quantity follows. */
    Reply deleteEntryAgent(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject entry = openEntry(call);
        JsonObject line = entryLine(entry, call.param("SubPKID"));
        JsonObject share = share(line, call.param("AgentPKID"));
        String refusal = entryRefusal(entry);
        if (refusal != null || share == null) {
            return Reply.error(refusal != null ? refusal : NO_DATA);
        }
        line.getAsJsonArray("ExplanDetile").remove(share);
        recount(line);
        return Reply.none();
    }

    /** Deletes a line (SubPKID) of an unsubmitted entry bill. */
    Reply deleteEntryDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject entry = openEntry(call);
        JsonObject line = entryLine(entry, call.param("SubPKID"));
        String refusal = entryRefusal(entry);
        if (refusal != null || line == null) {
            return Reply.error(refusal != null ? refusal : NO_DATA);
        }
        entry.getAsJsonArray("Detail").remove(line);
        return Reply.none();
    }

    /** Deletes an unsubmitted entry bill; its purchase stays waiting. */
    Reply deleteEntry(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject entry = openEntry(call);
        String refusal = entryRefusal(entry);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        list(call, "entryBills").remove(entry);
        return Reply.none();
    }

    /** Sets the handlers (sAgenters) and remarks of an unsubmitted entry bill. */
    Reply editEntryHead(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject entry = openEntry(call);
        String refusal = entryRefusal(entry);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        entry.addProperty("sAgenters", call.param("sAgenters"));
        entry.addProperty("Remarks", call.param("Remarks"));
        return Reply.none();
    }

    /** The users of the account set who manage the depot sent (all when none): [ResponsePeopleBean]. */
    Reply getAgenterList(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String depot = "," + call.param("Depot").trim() + ",";
        JsonArray out = new JsonArray();
        for (JsonObject user : call.server.store().records("erpUsers", u -> Store.same(Store.str(u, "ZTName"), call.param("ZTName"))
                && (depot.equals(",,") || Store.str(u, "MgeDepotStr").contains(depot)))) {
            JsonObject person = new JsonObject();
            person.addProperty("sPerName", Store.str(user, "UserName"));
            out.add(person);
        }
        return out.size() == 0 ? Reply.error(NO_DATA) : Reply.ok(out);
    }

    static JsonObject first(List<JsonObject> records) {
        return records.isEmpty() ? null : records.get(0);
    }

    // ---------------------------------------------------------------- stocktakes (day: StocksType 1, normal: 0)

    /** Status 1 is submitted: audited once it has a Verifier; else waiting to be submitted. */
    static boolean audited(JsonObject stock) {
        return Store.integer(stock, "Status", 0) == 1 && !Store.str(stock, "Verifier").isEmpty();
    }

    static String statusText(JsonObject stock) {
        return audited(stock) ? "已审核" : Store.integer(stock, "Status", 0) == 1 ? "待审核" : "待提交";
    }

    /**
     * The stocktakes of one StocksType; ConfirmStatus 1 unaudited, 2 audited, 3 all; VagueWhere
     * matches the number, depot or operator; PurchaseNo, Depot, OperatorBill and the dates filter.
     */
    Reply getTakeStockList(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String vague = call.param("VagueWhere").trim();
        int confirm = call.intParam("ConfirmStatus", 3);
        List<JsonObject> stocks = records(call, "takeStocks", t ->
                Store.integer(t, "StocksType", 0) == call.intParam("StocksType", 0)
                        && (confirm == 3 || (confirm == 2) == audited(t))
                        && (vague.isEmpty() || Store.str(t, "PurchaseNo").contains(vague) || Store.str(t, "Depot").contains(vague)
                        || Store.str(t, "Operator").contains(vague))
                        && holds(t, "PurchaseNo", call.param("PurchaseNo"))
                        && holds(t, "Depot", call.param("Depot"))
                        && holds(t, "Operator", call.param("OperatorBill"))
                        && (call.param("StartTime").isEmpty() || Store.str(t, "PurchaseDate").compareTo(call.param("StartTime")) >= 0)
                        && (call.param("EndTime").isEmpty() || Store.str(t, "PurchaseDate").compareTo(call.param("EndTime") + "Z") <= 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject stock : stocks) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"PurchaseID", "PurchaseNo", "PurchaseDate", "Operator", "Depot", "IODate"}) {
                row.add(key, stock.get(key));
            }
            row.addProperty("Status", statusText(stock));
            double sum = 0;
            double counted = 0;
            int count = 0;
            for (JsonElement ware : stock.getAsJsonArray("WareList")) {
                for (JsonElement part : ware.getAsJsonObject().getAsJsonArray("PartList")) {
                    count++;
                    sum += Store.number(part.getAsJsonObject(), "Qty", 0);
                    counted += Store.number(part.getAsJsonObject(), "MyQty", 0);
                }
            }
            row.addProperty("SumQty", sum);
            row.addProperty("SumCount", count);
            row.addProperty("PIQty", counted);
            rows.add(row);
        }
        return listReply(rows, call);
    }

    /**
     * One stocktake (TakeStockInfo, an object) by PurchaseID; PurchaseID 0 is a new one whose
     * header is what was sent. bShowDetail false leaves WareList out; else WareList holds the
     * stocktake's lines (IsStocks 1) and, for the bin sent (or the whole depot with IsAllStock),
     * the stock not counted yet (IsStocks -1, or 2 when another open stocktake holds it).
     */
    Reply getTakeStockInfo(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject stock = id.isEmpty() || id.equals("0") ? newTakeStock(call)
                : first(records(call, "takeStocks", t -> Store.str(t, "PurchaseID").equals(id)));
        if (stock == null) {
            return Reply.error(NO_DATA);
        }
        JsonObject out = Store.without(stock, "ZTName", "StocksType", "WareList");
        java.util.Map<String, JsonArray> wares = new java.util.TreeMap<>();
        java.util.Set<String> counted = new java.util.HashSet<>();
        java.util.Set<String> parts = new java.util.HashSet<>();
        for (JsonElement ware : stock.getAsJsonArray("WareList")) {
            for (JsonElement element : ware.getAsJsonObject().getAsJsonArray("PartList")) {
                JsonObject line = element.getAsJsonObject();
                wares.computeIfAbsent(Store.str(line, "Ware"), k -> new JsonArray()).add(line);
                counted.add(Store.str(line, "PartInno") + "@" + Store.str(line, "Ware"));
                parts.add(Store.str(line, "PartInno"));
            }
        }
        String ware = call.param("Ware").trim();
        if (!ware.isEmpty() || call.param("IsAllStock").equals("true")) {
            for (JsonObject part : records(call, "stockParts", p -> Store.str(p, "Depot").equals(Store.str(stock, "Depot"))
                    && (ware.isEmpty() || Store.str(p, "Ware").equals(ware)))) {
                if (counted.contains(Store.str(part, "PartInno") + "@" + Store.str(part, "Ware"))) {
                    continue;
                }
                JsonObject row = Store.without(part, "ZTName");
                row.addProperty("PKID", 0);
                row.addProperty("Qty", Store.str(part, "Qty"));
                row.addProperty("MyQty", "0");
                row.addProperty("PIQty", "0");
                row.addProperty("IsStocks", heldElsewhere(call, stock, part) ? 2 : -1);
                row.addProperty("PDDepot", Store.str(part, "Depot"));
                row.addProperty("PDWare", Store.str(part, "Ware"));
                row.addProperty("PDWareProperty", Store.str(part, "sWareProperty"));
                row.addProperty("PDIprc", Store.str(part, "Iprc"));
                row.addProperty("WarePKID", warePKID(call, part));
                wares.computeIfAbsent(Store.str(part, "Ware"), k -> new JsonArray()).add(row);
            }
        }
        JsonArray wareList = new JsonArray();
        if (!call.param("bShowDetail").equals("false")) {
            for (java.util.Map.Entry<String, JsonArray> entry : wares.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("Depot", Store.str(stock, "Depot"));
                group.addProperty("Ware", entry.getKey());
                group.addProperty("iSubmitStatus", Store.integer(stock, "iSubmitStatus", 0));
                group.add("PartList", entry.getValue());
                wareList.add(group);
            }
        }
        out.addProperty("WareCount", wares.size());
        out.addProperty("PartInnoCount", parts.size());
        out.add("WareList", wareList);
        return Reply.ok(out);
    }

    /** The PKID of the part row's bin among the Ware dicts (0: none). */
    static long warePKID(Call call, JsonObject part) {
        JsonObject ware = call.server.store().first("dicts", d -> Store.same(Store.str(d, "ZTName"), call.param("ZTName"))
                && Store.str(d, "Type").equals("Ware") && Store.str(d, "Depot").equals(Store.str(part, "Depot"))
                && Store.str(d, "Ware").equals(Store.str(part, "Ware")));
        return ware == null ? 0 : Store.integer(ware, "PKID", 0L);
    }

    /** The header of a stocktake not saved yet, from what the screen sent. */
    static JsonObject newTakeStock(Call call) {
        JsonObject stock = new JsonObject();
        stock.addProperty("ZTName", call.param("ZTName"));
        stock.addProperty("PurchaseID", 0);
        for (String key : new String[]{"Depot", "PurchaseDate", "IODate", "Operator", "sAgenters", "Remarks"}) {
            stock.addProperty(key, call.param(key));
        }
        stock.addProperty("Status", 0);
        stock.addProperty("iSubmitStatus", 0);
        stock.add("WareList", new JsonArray());
        return stock;
    }

    /** True when another open stocktake of the depot counts this part in this bin. */
    static boolean heldElsewhere(Call call, JsonObject stock, JsonObject part) {
        for (JsonObject other : records(call, "takeStocks", t -> !Store.str(t, "PurchaseID").equals(Store.str(stock, "PurchaseID"))
                && Store.str(t, "Depot").equals(Store.str(stock, "Depot")) && !audited(t))) {
            for (JsonElement ware : other.getAsJsonArray("WareList")) {
                for (JsonElement line : ware.getAsJsonObject().getAsJsonArray("PartList")) {
                    if (Store.str(line.getAsJsonObject(), "PartInno").equals(Store.str(part, "PartInno"))
                            && Store.str(line.getAsJsonObject(), "Ware").equals(Store.str(part, "Ware"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- scanning and counting

    /**
     * A scanned code: a part's bar code in the depot sent ([ResponseGetPartInfoByBarCodeBean] with
     * bPartBarCode), or a bin of that depot (bWare); anything else is not found.
     */
    Reply getPartInfoByBarCode(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String code = call.param("BarCode").trim();
        String depot = call.param("Depot");
        JsonObject bean = new JsonObject();
        JsonObject part = first(records(call, "stockParts", p -> Store.str(p, "BarCode").equals(code)
                && (depot.isEmpty() || Store.str(p, "Depot").equals(depot))));
        if (part == null) {
            part = first(records(call, "stockParts", p -> Store.str(p, "BarCode").equals(code)));
        }
        if (part != null) {
            for (String key : new String[]{"PartInno", "PartNo", "NameC", "Brand", "Factory", "Depot", "Ware", "BarCode", "sWareProperty"}) {
                bean.add(key, part.get(key));
            }
            bean.addProperty("sType", Store.str(part, "SType"));
            bean.addProperty("nQty", 1);
            bean.addProperty("WareCount", records(call, "stockParts", p -> Store.str(p, "BarCode").equals(code)).size());
            bean.addProperty("bPartBarCode", true);
            bean.addProperty("bWare", false);
        } else {
            JsonObject bin = first(records(call, "stockParts", p -> Store.str(p, "Ware").equals(code)
                    && (depot.isEmpty() || Store.str(p, "Depot").equals(depot))));
            if (bin == null) {
                return Reply.error(NO_DATA + "!");
            }
            bean.addProperty("Depot", Store.str(bin, "Depot"));
            bean.addProperty("Ware", code);
            bean.addProperty("BarCode", "");
            bean.addProperty("nQty", 0);
            bean.addProperty("bWare", true);
            bean.addProperty("bWareBarCode", true);
            bean.addProperty("bPartBarCode", false);
        }
        bean.addProperty("bDepot", true);
        JsonArray out = new JsonArray();
        out.add(bean);
        return Reply.ok(out);
    }

    /**
     * Counts a part of the stock: PDQty of PartInno in (Depot, Ware) into the stocktake PurchaseID
     * (0 makes a new one of StocksType with the header sent; IsFastTake the sender's open quick
     * stocktake). Reply [AddStocksBean] with the stocktake's PurchaseID.
     */
    Reply addStocks(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String operator = call.server.login(call).get("UserName").getAsString();
        boolean fast = call.param("IsFastTake").equals("true");
        String collection = fast ? "fastTakeStocks" : "takeStocks";
        long id = call.intParam("PurchaseID", 0);
        JsonObject stock = first(records(call, collection, t -> id > 0 ? Store.integer(t, "PurchaseID", 0L) == id
                : fast && Store.integer(t, "Status", 0) == 0 && Store.str(t, "Operator").equals(operator)));
        String depot = call.param("Depot").isEmpty() ? call.param("PDDepot") : call.param("Depot");
        JsonObject part = first(records(call, "stockParts", p -> Store.str(p, "PartInno").equals(call.param("PartInno"))
                && (depot.isEmpty() || Store.str(p, "Depot").equals(depot))
                && Store.str(p, "Ware").equals(call.param("Ware").isEmpty() ? call.param("PDWare") : call.param("Ware"))));
        if (part == null) {
            return Reply.error(NO_DATA);
        }
        if (stock == null) {
            if (id > 0) {
                return Reply.error(NO_DATA);
            }
            long newId = nextId(call, "takeStocks", "PurchaseID", 9000);
            newId = Math.max(newId, nextId(call, "fastTakeStocks", "PurchaseID", 9000));
            int type = fast ? 2 : call.intParam("StocksType", 0);
            stock = newTakeStock(call);
            stock.addProperty("PurchaseID", newId);
            stock.addProperty("StocksType", type);
            stock.addProperty("PurchaseNo", (type == 1 ? "RP" : type == 2 ? "SP" : "PD") + String.format("%04d", newId - 9000));
            stock.addProperty("Depot", Store.str(part, "Depot"));
            stock.addProperty("Operator", operator);
            if (Store.str(stock, "sAgenters").isEmpty()) {
                stock.addProperty("sAgenters", operator);
            }
            stock.addProperty("Verifier", "");
            stock.add(fast ? "Parts" : "WareList", new JsonArray());
            list(call, collection).add(stock);
        }
        JsonObject line = Store.without(part, "ZTName");
        long pkid = Store.integer(stock, "PurchaseID", 0L) * 100 + 1 + stockLines(stock).size();
        line.addProperty("PKID", pkid);
        line.addProperty("Qty", Store.str(part, "Qty"));
        line.addProperty("MyQty", call.param("PDQty"));
        line.addProperty("PDQty", call.param("PDQty"));
        line.addProperty("PIQty", call.param("PDQty"));
        line.addProperty("IsStocks", 1);
        line.addProperty("PDDepot", Store.str(part, "Depot"));
        line.addProperty("PDWare", Store.str(part, "Ware"));
        line.addProperty("PDWareProperty", Store.str(part, "sWareProperty"));
        line.addProperty("WarePKID", warePKID(call, part));
        line.addProperty("PDIprc", call.param("PDIprc"));
        line.addProperty("SubRemarks", call.param("SubRemarks"));
        if (fast) {
            stock.getAsJsonArray("Parts").add(line);
        } else {
            JsonObject group = null;
            for (JsonElement ware : stock.getAsJsonArray("WareList")) {
                if (Store.str(ware.getAsJsonObject(), "Ware").equals(Store.str(part, "Ware"))) {
                    group = ware.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("Depot", Store.str(part, "Depot"));
                group.addProperty("Ware", Store.str(part, "Ware"));
                group.addProperty("iSubmitStatus", 0);
                group.add("PartList", new JsonArray());
                stock.getAsJsonArray("WareList").add(group);
            }
            group.getAsJsonArray("PartList").add(line);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("PurchaseID", Store.integer(stock, "PurchaseID", 0));
        bean.addProperty("PurchaseNo", Store.str(stock, "PurchaseNo"));
        bean.addProperty("AgentPKID", 0);
        bean.addProperty("SubPKID", pkid);
        bean.addProperty("Qty", Store.number(part, "Qty", 0));
        bean.addProperty("PDQty", Store.number(line, "PDQty", 0));
        JsonArray out = new JsonArray();
        out.add(bean);
        return Reply.ok(out);
    }

    /** The line SubPKID of the request's stocktake, or null. */
    static JsonObject lineOf(Call call, JsonObject stock) {
        for (JsonObject line : stock == null ? new ArrayList<JsonObject>() : stockLines(stock)) {
            if (Store.str(line, "PKID").equals(call.param("SubPKID"))) {
                return line;
            }
        }
        return null;
    }

    /** The counts of a line, one a person (TakeStockSub.Detail); a line saved without them holds its operator's one. */
    static JsonArray details(JsonObject stock, JsonObject line) {
        if (!line.has("Detail")) {
            JsonObject detail = new JsonObject();
            detail.addProperty("PKID", Store.integer(line, "PKID", 0L) * 10 + 1);
            detail.addProperty("sAgenter", Store.str(stock, "Operator"));
            for (String key : new String[]{"PDDepot", "PDWare", "PDWareProperty"}) {
                detail.addProperty(key, Store.str(line, key));
            }
            detail.addProperty("PDQty", Store.str(line, "MyQty"));
            detail.addProperty("Remarks", Store.str(line, "SubRemarks"));
            JsonArray list = new JsonArray();
            list.add(detail);
            line.add("Detail", list);
        }
        return line.getAsJsonArray("Detail");
    }

    /**
     * One counted part (SubPKID) of a stocktake with its counts by person, as [TakeStockSub]; a part
     * not counted yet (SubPKID 0) is the stock's PartInno in Depot/Ware with no counts.
     */
    Reply getTakeStockSub(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        JsonObject line = lineOf(call, stock);
        JsonObject out;
        if (line != null) {
            details(stock, line);
            out = Store.without(line, "ZTName");
            for (String key : new String[]{"PurchaseID", "PurchaseNo", "Operator", "sAgenters"}) {
                out.add(key, stock.get(key));
            }
        } else {
            JsonObject part = first(records(call, "stockParts", p -> Store.str(p, "PartInno").equals(call.param("PartInno"))
                    && Store.str(p, "Depot").equals(call.param("Depot")) && Store.str(p, "Ware").equals(call.param("Ware"))));
            if (part == null) {
                return Reply.error(NO_DATA);
            }
            out = Store.without(part, "ZTName");
            out.addProperty("PKID", 0);
            out.addProperty("Qty", Store.str(part, "Qty"));
            out.addProperty("PurchaseID", stock == null ? 0 : Store.integer(stock, "PurchaseID", 0));
            out.add("Detail", new JsonArray());
        }
        JsonArray reply = new JsonArray();
        reply.add(out);
        return Reply.ok(reply);
    }

    /**
     * Saves one person's count (AgentPKID; 0 adds one for the sender) of a stocktake's line; the
     * line's counted quantity becomes the sum of its counts. Reply [AddRuKuBean] with the AgentPKID.
     */
    Reply editStocksAgent(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        String refusal = refusal(stock, 2);
        JsonObject line = lineOf(call, stock);
        if (refusal != null || line == null) {
            return Reply.error(refusal != null ? refusal : NO_DATA);
        }
        JsonArray details = details(stock, line);
        JsonObject detail = null;
        long max = 0;
        for (JsonElement element : details) {
            max = Math.max(max, Store.integer(element.getAsJsonObject(), "PKID", 0L));
            if (Store.str(element.getAsJsonObject(), "PKID").equals(call.param("AgentPKID"))) {
                detail = element.getAsJsonObject();
            }
        }
        if (detail == null) {
            detail = new JsonObject();
            detail.addProperty("PKID", max + 1);
            detail.addProperty("sAgenter", call.server.login(call).get("UserName").getAsString());
            details.add(detail);
        }
        for (String key : new String[]{"PDQty", "PDDepot", "PDWare", "PDWareProperty"}) {
            detail.addProperty(key, call.param(key));
            line.addProperty(key, call.param(key));
        }
        detail.addProperty("Remarks", call.param("SubRemarks"));
        double sum = 0;
        for (JsonElement element : details) {
            sum += Store.number(element.getAsJsonObject(), "PDQty", 0);
        }
        String total = BigDecimal.valueOf(sum).stripTrailingZeros().toPlainString();
        line.addProperty("PDQty", total);
        line.addProperty("MyQty", total);
        line.addProperty("PIQty", total);
        JsonObject bean = new JsonObject();
        bean.addProperty("ErrorMsg", "");
        bean.addProperty("AgentPKID", Store.integer(detail, "PKID", 0));
        JsonArray out = new JsonArray();
        out.add(bean);
        return Reply.ok(out);
    }

    /** The adjusted purchase price (PDIprc) of a stocktake's line. */
    Reply updateStocksIprc(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        String refusal = refusal(stock, 2);
        JsonObject line = lineOf(call, stock);
        if (refusal != null || line == null) {
            return Reply.error(refusal != null ? refusal : NO_DATA);
        }
        line.addProperty("PDIprc", call.param("PDIprc"));
        return Reply.none();
    }

    /** Deletes a stocktake not yet submitted; one that is gone already is "单据已删除". */
    Reply deleteStocks(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        String refusal = stock == null ? "单据已删除" : refusal(stock, 2);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        list(call, stock.has("Parts") ? "fastTakeStocks" : "takeStocks").remove(stock);
        return Reply.none();
    }

    /** Sets the handlers, remarks, date (and a day stocktake's IODate) of a stocktake not yet submitted. */
    Reply editTakeStock(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        String refusal = refusal(stock, 2);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        for (String key : new String[]{"sAgenters", "Remarks", "PurchaseDate", "IODate"}) {
            if (call.params().has(key)) {
                stock.addProperty(key, call.param(key));
            }
        }
        return Reply.none();
    }

    /** The check before a stocktake's stock (SubPKID, 0 for stock not counted) is moved: only while it is not submitted. */
    Reply stocksMoveCheck(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        String refusal = refusal(stock, 2);
        if (refusal == null && !call.param("SubPKID").equals("0") && lineOf(call, stock) == null) {
            refusal = NO_DATA;
        }
        return refusal == null ? Reply.none() : Reply.error(refusal);
    }

    /** Deletes one person's count (AgentPKID) of a stocktake's line; the line's counted quantity follows. */
    Reply deleteStocksAgent(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        String refusal = refusal(stock, 2);
        JsonObject line = lineOf(call, stock);
        if (refusal != null || line == null) {
            return Reply.error(refusal != null ? refusal : NO_DATA);
        }
        JsonArray details = details(stock, line);
        double sum = 0;
        boolean found = false;
        for (JsonElement element : details.deepCopy()) {
            if (Store.str(element.getAsJsonObject(), "PKID").equals(call.param("AgentPKID"))) {
                details.remove(element);
                found = true;
            } else {
                sum += Store.number(element.getAsJsonObject(), "PDQty", 0);
            }
        }
        if (!found) {
            return Reply.error(NO_DATA);
        }
        String total = BigDecimal.valueOf(sum).stripTrailingZeros().toPlainString();
        line.addProperty("PDQty", total);
        line.addProperty("MyQty", total);
        line.addProperty("PIQty", total);
        return Reply.none();
    }

    /** Deletes a counted line (SubPKID) from a stocktake; a bin left without lines goes too. */
    Reply deleteStocksDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        String refusal = refusal(stock, 2);
        JsonObject line = lineOf(call, stock);
        if (refusal != null || line == null) {
            return Reply.error(refusal != null ? refusal : NO_DATA);
        }
        if (stock.has("Parts")) {
            stock.getAsJsonArray("Parts").remove(line);
            return Reply.none();
        }
        for (JsonElement group : stock.getAsJsonArray("WareList")) {
            JsonArray lines = group.getAsJsonObject().getAsJsonArray("PartList");
            if (lines.remove(line)) {
                if (lines.size() == 0) {
                    stock.getAsJsonArray("WareList").remove(group);
                }
                break;
            }
        }
        return Reply.none();
    }

    /** The stocktake of the request's PurchaseID (stocktakes and quick stocktakes), or null. */
    static JsonObject stockOf(Call call) {
        String id = call.param("PurchaseID");
        JsonObject stock = first(records(call, "takeStocks", t -> Store.str(t, "PurchaseID").equals(id)));
        return stock != null ? stock : first(records(call, "fastTakeStocks", t -> Store.str(t, "PurchaseID").equals(id)));
    }

    /** Why a stocktake may not be audited (CheckType 1), deleted (2) or submitted (3) now; null when it may. */
    static String refusal(JsonObject stock, int checkType) {
        if (stock == null) {
            return NO_DATA;
        }
        boolean submitted = Store.integer(stock, "Status", 0) == 1;
        if (audited(stock)) {
            return "单据已审核，不能操作！";
        }
        if (checkType == 1) {
            return submitted ? null : "单据未提交，不能审核！";
        }
        if (submitted) {
            return "单据已提交，不能操作！";
        }
        return checkType == 3 && stockLines(stock).isEmpty() ? "列表无数据，不能提交" : null;
    }

    /** The check before audit, delete or submit: an empty text lets the screen go on; a refusal is an error. */
    Reply stocksCheck(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String refusal = refusal(stockOf(call), call.intParam("CheckType", 0));
        return refusal == null ? Reply.okText("") : Reply.error(refusal);
    }

    /** Submits a stocktake: Status 0 -> 1 (待审核). */
    Reply confirmStocks(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        String refusal = refusal(stock, 3);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        submitStatus(stock, 1);
        return Reply.none();
    }

    /** Recalls a submitted, unaudited stocktake: Status 1 -> 0. */
    Reply returnStocks(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        String refusal = refusal(stock, 1);
        if (refusal != null) {
            return Reply.error(refusal.equals("单据未提交，不能审核！") ? "单据未提交，不能撤回！" : refusal);
        }
        submitStatus(stock, 0);
        return Reply.none();
    }

    static void submitStatus(JsonObject stock, int status) {
        stock.addProperty("Status", status);
        stock.addProperty("iSubmitStatus", status);
        for (JsonElement ware : stock.has("WareList") ? stock.getAsJsonArray("WareList") : new JsonArray()) {
            ware.getAsJsonObject().addProperty("iSubmitStatus", status);
        }
    }

    /**
     * The audit's summary (VerifyStocksTip): parts and bins counted, book quantity, and per result
     * (1 loss, 2 gain, 3 even: counted MyQty against book Qty) the parts, quantity and value.
     */
    Reply verifyStocksTip(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        if (stock == null) {
            return Reply.error(NO_DATA);
        }
        java.util.Set<String> parts = new java.util.HashSet<>();
        java.util.Set<String> wares = new java.util.HashSet<>();
        java.util.Set<String> countedInBins = new java.util.HashSet<>();
        java.util.Set<String>[] results = new java.util.Set[]{new java.util.HashSet<>(), new java.util.HashSet<>(), new java.util.HashSet<>()};
        double[] qty = new double[3];
        double[] value = new double[3];
        double book = 0;
        boolean counted = false;
        for (JsonObject line : stockLines(stock)) {
            double difference = Store.number(line, "MyQty", 0) - Store.number(line, "Qty", 0);
            int result = difference < 0 ? 0 : difference > 0 ? 1 : 2;
            parts.add(Store.str(line, "PartInno"));
            wares.add(Store.str(line, "Ware"));
            countedInBins.add(Store.str(line, "PartInno") + "@" + Store.str(line, "Ware"));
            results[result].add(Store.str(line, "PartInno"));
            qty[result] += Math.abs(difference);
            value[result] += Math.abs(difference) * Store.number(line, "PDIprc", 0);
            book += Store.number(line, "Qty", 0);
            counted |= Store.number(line, "MyQty", 0) != 0;
        }
        JsonObject tip = new JsonObject();
        tip.addProperty("PartInnoCount", parts.size());
        tip.addProperty("WareCount", wares.size());
        tip.addProperty("SumQty", String.valueOf(book));
        for (int i = 0; i < 2; i++) {
            tip.addProperty("PartInnoCount" + (i + 1), results[i].size());
            tip.addProperty("SumPIQty" + (i + 1), String.valueOf(qty[i]));
            tip.addProperty("SumPICurr" + (i + 1), String.valueOf(value[i]));
        }
        tip.addProperty("PartInnoCount3", String.valueOf(results[2].size()));
        tip.addProperty("IsExistPDQty", counted);
        // bins counted in part: how many of the stock's parts there are not counted yet
        JsonArray unfinished = new JsonArray();
        for (String ware : wares) {
            long left = records(call, "stockParts", p -> Store.str(p, "Depot").equals(Store.str(stock, "Depot")) && Store.str(p, "Ware").equals(ware)
                    && !countedInBins.contains(Store.str(p, "PartInno") + "@" + ware)).size();
            if (left > 0) {
                JsonObject bin = new JsonObject();
                bin.addProperty("Ware", ware);
                bin.addProperty("PartInnoCount", left);
                unfinished.add(bin);
            }
        }
        tip.add("WareList", unfinished);
        return Reply.ok(tip);
    }

    /** Audits a submitted stocktake: it gets its Verifier (the operator) and leaves the unaudited list. */
    Reply verifyStocks(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject stock = stockOf(call);
        if (call.intParam("AutoConfirm", 0) == 1 && refusal(stock, 3) == null) {
            submitStatus(stock, 1);
        }
        String refusal = refusal(stock, 1);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        stock.addProperty("Verifier", call.server.login(call).get("UserName").getAsString());
        stock.addProperty("VeriDate", java.time.LocalDateTime.now().withNano(0).toString());
        return Reply.none();
    }

    /** The counted lines of a stocktake (WareList's parts) or of a quick stocktake (Parts). */
    static List<JsonObject> stockLines(JsonObject stock) {
        List<JsonObject> lines = new ArrayList<>();
        if (stock.has("Parts")) {
            for (JsonElement line : stock.getAsJsonArray("Parts")) {
                lines.add(line.getAsJsonObject());
            }
            return lines;
        }
        for (JsonElement ware : stock.getAsJsonArray("WareList")) {
            for (JsonElement line : ware.getAsJsonObject().getAsJsonArray("PartList")) {
                lines.add(line.getAsJsonObject());
            }
        }
        return lines;
    }

    // ---------------------------------------------------------------- picking (PickingActivity, AddPicking2Activity)

    static double sumParts(JsonObject bill, String key) {
        double sum = 0;
        for (JsonElement part : bill.getAsJsonArray("Parts")) {
            sum += Store.number(part.getAsJsonObject(), key, 0);
        }
        return sum;
    }

    /** Out bills to pick: PickType "1" not yet picking, "0" picking, "" all; VagueWhere, PurchaseNo, VendorName, Depot filter. */
    Reply getPickingList(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> bills = pickBills(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bill : bills) {
            JsonObject row = Store.without(bill, "Parts", "ZTName");
            row.addProperty("SumCount", bill.getAsJsonArray("Parts").size());
            row.addProperty("SumQty", sumParts(bill, "Qty"));
            row.addProperty("SumPickingQty", sumParts(bill, "PickingQty"));
            row.addProperty("CanPickingQty", sumParts(bill, "Qty") - sumParts(bill, "PickingQty"));
            rows.add(row);
        }
        return listReply(rows, call);
    }

    /** The out bills that the list's criteria (PickType, VagueWhere, PurchaseNo, VendorName, Depot, sEmergeType) let through. */
    static List<JsonObject> pickBills(Call call) {
        String vague = call.param("VagueWhere").trim();
        String pickType = call.param("PickType");
        String types = call.param("sEmergeType");
        return records(call, "waitPickBills", b ->
                (pickType.isEmpty() || (pickType.equals("1") == (Store.integer(b, "IsPicking", 0) == 0)))
                        && (vague.isEmpty() || Store.str(b, "PurchaseNo").contains(vague) || Store.str(b, "VendorName").contains(vague)
                        || partsHold(b, vague))
                        && holds(b, "PurchaseNo", call.param("PurchaseNo"))
                        && holds(b, "VendorName", call.param("VendorName"))
                        && holds(b, "Depot", call.param("Depot"))
                        && (types.trim().isEmpty() || ("," + types + ",").contains("," + Store.str(b, "sEmergeType") + ",")));
    }

    /**
     * Makes one picking order of the first PageSize out bills that the list's criteria let through
     * and that nobody picks yet: [PickScanListBean].
     */
    Reply autoCreatePicking(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject bill : pickBills(call)) {
            if (Store.integer(bill, "IsPicking", 0) == 0 && bills.size() < call.intParam("PageSize", 5)) {
                bills.add(bill);
            }
        }
        return bills.isEmpty() ? Reply.error(NO_DATA) : newPicking(call, bills);
    }

    /**
     * Makes a picking order of the out bills named in DetailList (PurchaseXSID) and marks them as
     * being picked: [PickScanListBean] whose operator is the sender. A bill already being picked
     * gives the order that holds it.
     */
    Reply createPicking(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonArray wanted = call.params().getAsJsonArray("DetailList");
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement element : wanted == null ? new JsonArray() : wanted) {
            String id = Store.str(element.getAsJsonObject(), "PurchaseXSID");
            JsonObject held = first(records(call, "pickings", p -> holdsBill(p, id)));
            if (held != null) {
                JsonArray out = new JsonArray();
                out.add(Store.without(held, "ZTName"));
                return Reply.ok(out);
            }
            JsonObject bill = first(records(call, "waitPickBills", b -> Store.str(b, "PurchaseID").equals(id)));
            if (bill != null) {
                bills.add(bill);
            }
        }
        if (bills.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        return newPicking(call, bills);
    }

    /** A new picking order of the bills, which are then being picked: [PickScanListBean]. */
    static Reply newPicking(Call call, List<JsonObject> bills) {
        long id = nextId(call, "pickings", "PurchaseID", 8500);
        JsonObject picking = new JsonObject();
        picking.addProperty("ZTName", call.param("ZTName"));
        picking.addProperty("PurchaseID", id);
        picking.addProperty("PurchaseNo", String.format("JH%04d", id - 8500));
        picking.addProperty("Depot", Store.str(bills.get(0), "Depot"));
        picking.addProperty("Operator", call.param("Operator"));
        picking.addProperty("sAgenters", call.param("Operator"));
        picking.addProperty("Status", 0);
        picking.addProperty("CreateTime", Store.str(bills.get(0), "CreateTime"));
        JsonArray detail = new JsonArray();
        int pkid = 1;
        for (JsonObject bill : bills) {
            bill.addProperty("IsPicking", 1);
            for (JsonElement element : bill.getAsJsonArray("Parts")) {
                JsonObject line = element.getAsJsonObject().deepCopy();
                line.addProperty("PKID", id * 100 + pkid++);
                line.addProperty("PurchaseID", id);
                line.addProperty("ImportPKID", Store.integer(bill, "PurchaseID", 0));
                line.addProperty("ImportBillNo", Store.str(bill, "PurchaseNo"));
                line.addProperty("CheckArea", Store.str(bill, "CheckArea"));
                line.addProperty("CanPickingQty", Store.number(line, "Qty", 0));
                line.addProperty("NoCanPickingQty", Store.number(line, "Qty", 0));
                line.addProperty("ZJQty", 0);
                line.addProperty("TJQty", 0);
                detail.add(line);
            }
        }
        picking.add("Detail", detail);
        picking.addProperty("SumCount", detail.size());
        list(call, "pickings").add(picking);
        JsonArray out = new JsonArray();
        out.add(Store.without(picking, "ZTName"));
        return Reply.ok(out);
    }

    static boolean holdsBill(JsonObject picking, String billId) {
        for (JsonElement line : picking.getAsJsonArray("Detail")) {
            if (Store.str(line.getAsJsonObject(), "ImportPKID").equals(billId)) {
                return true;
            }
        }
        return false;
    }

    /** The picking order of the request's PurchaseID, or null. */
    static JsonObject pickingOf(Call call) {
        String id = call.param("PurchaseID");
        return first(records(call, "pickings", p -> Store.str(p, "PurchaseID").equals(id)));
    }

    /** Why a picking order may not be changed now (unknown or audited); null when it may. */
    static String pickingRefusal(JsonObject picking) {
        return picking == null ? NO_DATA : Store.integer(picking, "Status", 0) == 1 ? "单据已审核,不能操作" : null;
    }

    /** Sets the handlers (Agenters) and remarks of an unaudited picking order. */
    Reply savePicking(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject picking = pickingOf(call);
        String refusal = pickingRefusal(picking);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        picking.addProperty("sAgenters", call.param("Agenters"));
        picking.addProperty("Remarks", call.param("Remarks"));
        return Reply.none();
    }

    /** Deletes the lines of a part (PartInno) in a bin (Depot, Ware) from an unaudited picking order. */
    Reply deletePickingDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject picking = pickingOf(call);
        String refusal = pickingRefusal(picking);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        JsonArray kept = new JsonArray();
        for (JsonElement element : picking.getAsJsonArray("Detail")) {
            JsonObject line = element.getAsJsonObject();
            if (!(Store.str(line, "PartInno").equals(call.param("PartInno")) && Store.str(line, "Depot").equals(call.param("Depot"))
                    && Store.str(line, "Ware").equals(call.param("Ware")))) {
                kept.add(line);
            }
        }
        if (kept.size() == picking.getAsJsonArray("Detail").size()) {
            return Reply.error(NO_DATA);
        }
        picking.add("Detail", kept);
        picking.addProperty("SumCount", kept.size());
        return Reply.none();
    }

    /** Deletes an unaudited picking order: its out bills wait to be picked again. */
    Reply deletePicking(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject picking = pickingOf(call);
        String refusal = pickingRefusal(picking);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        for (JsonObject bill : records(call, "waitPickBills", b -> holdsBill(picking, Store.str(b, "PurchaseID")))) {
            bill.addProperty("IsPicking", 0);
        }
        list(call, "pickings").remove(picking);
        return Reply.none();
    }

    /**
     * Audits a picking order: what was picked (ZJQty + TJQty) goes into its out bills' PickingQty; a bill
     * fully picked leaves the list, another waits to be picked again.
     */
    Reply confirmPicking(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        JsonObject picking = pickingOf(call);
        String refusal = pickingRefusal(picking);
        if (refusal != null) {
            return Reply.error(refusal);
        }
        for (JsonObject bill : records(call, "waitPickBills", b -> holdsBill(picking, Store.str(b, "PurchaseID")))) {
            for (JsonElement element : picking.getAsJsonArray("Detail")) {
                JsonObject line = element.getAsJsonObject();
                for (JsonElement part : Store.str(line, "ImportPKID").equals(Store.str(bill, "PurchaseID")) ? bill.getAsJsonArray("Parts") : new JsonArray()) {
                    if (Store.str(part.getAsJsonObject(), "PartInno").equals(Store.str(line, "PartInno"))) {
                        part.getAsJsonObject().addProperty("PickingQty", Store.number(part.getAsJsonObject(), "PickingQty", 0)
                                + Store.number(line, "ZJQty", 0) + Store.number(line, "TJQty", 0));
                    }
                }
            }
            bill.addProperty("IsPicking", 0);
            if (sumParts(bill, "PickingQty") >= sumParts(bill, "Qty")) {
                list(call, "waitPickBills").remove(bill);
            }
        }
        picking.addProperty("Status", 1);
        picking.addProperty("Verifier", call.server.login(call).get("UserName").getAsString());
        return Reply.none();
    }

    /**
     * A picking order (PickingDetail) with its lines grouped: GroupType 1 by bin, 2 by check area, 3 by
     * bill; NoCanPickingQty is what is left to pick (Qty - ZJQty), CanPickingQty what may be picked.
     */
    Reply getPicking(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject picking = first(records(call, "pickings", p -> Store.str(p, "PurchaseID").equals(id)));
        if (picking == null) {
            return Reply.error(NO_DATA);
        }
        int groupType = call.intParam("GroupType", 1);
        String key = groupType == 2 ? "CheckArea" : groupType == 3 ? "ImportBillNo" : "Ware";
        java.util.Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
        java.util.Set<String> wares = new java.util.HashSet<>();
        java.util.Set<String> parts = new java.util.HashSet<>();
        java.util.Set<String> bills = new java.util.HashSet<>();
        java.util.Set<String> areas = new java.util.HashSet<>();
        double sum = 0;
        double canPick = 0;
        double left = 0;
        for (JsonElement element : picking.getAsJsonArray("Detail")) {
            JsonObject line = element.getAsJsonObject();
            groups.computeIfAbsent(Store.str(line, key), k -> new JsonArray()).add(line);
            wares.add(Store.str(line, "Ware"));
            parts.add(Store.str(line, "PartInno"));
            bills.add(Store.str(line, "ImportBillNo"));
            areas.add(Store.str(line, "CheckArea"));
            sum += Store.number(line, "Qty", 0);
            canPick += Store.number(line, "CanPickingQty", 0);
            left += Store.number(line, "NoCanPickingQty", 0);
        }
        JsonArray groupDetail = new JsonArray();
        for (java.util.Map.Entry<String, JsonArray> entry : groups.entrySet()) {
            JsonObject group = new JsonObject();
            JsonObject firstLine = entry.getValue().get(0).getAsJsonObject();
            group.addProperty("Depot", Store.str(firstLine, "Depot"));
            group.addProperty("Ware", groupType == 1 ? entry.getKey() : "");
            group.addProperty("CheckArea", groupType == 2 ? entry.getKey() : groupType == 3 ? Store.str(firstLine, "CheckArea") : "");
            group.addProperty("ImportBillNo", groupType == 3 ? entry.getKey() : "");
            double qty = 0;
            double can = 0;
            double groupLeft = 0;
            for (JsonElement line : entry.getValue()) {
                qty += Store.number(line.getAsJsonObject(), "Qty", 0);
                can += Store.number(line.getAsJsonObject(), "CanPickingQty", 0);
                groupLeft += Store.number(line.getAsJsonObject(), "NoCanPickingQty", 0);
            }
            group.addProperty("Qty", String.valueOf(qty));
            group.addProperty("CanPickingQty", String.valueOf(can));
            group.addProperty("NoCanPickingQty", String.valueOf(groupLeft));
            group.addProperty("PartInnoCount", String.valueOf(entry.getValue().size()));
            group.add("Detail", entry.getValue());
            groupDetail.add(group);
        }
        JsonObject out = Store.without(picking, "ZTName", "Detail");
        out.addProperty("SumQty", String.valueOf(sum));
        out.addProperty("CanPickingQty", String.valueOf(canPick));
        out.addProperty("NoCanPickingQty", String.valueOf(left));
        out.addProperty("WareCount", wares.size());
        out.addProperty("PartInnoCount", parts.size());
        out.addProperty("BillCount", bills.size());
        out.addProperty("CheckAreaCount", areas.size());
        out.add("GroupDetail", groupDetail);
        JsonArray list = new JsonArray();
        list.add(out);
        return Reply.ok(list);
    }

    /**
     * Sets the quantity the sender picked (ZJQty) of the picking order's lines named in DetailList
     * (Depot, Ware, PartInno); what is left to pick follows. Reply SavePick {bEnd: every line picked in full}.
     */
    Reply savePickingDetail(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject picking = first(records(call, "pickings", p -> Store.str(p, "PurchaseID").equals(id)));
        JsonArray wanted = call.params().getAsJsonArray("DetailList");
        if (picking == null || wanted == null) {
            return Reply.error(NO_DATA);
        }
        for (JsonElement element : wanted) {
            JsonObject want = element.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement candidate : picking.getAsJsonArray("Detail")) {
                JsonObject c = candidate.getAsJsonObject();
                if (Store.str(c, "PartInno").equals(Store.str(want, "PartInno")) && Store.str(c, "Depot").equals(Store.str(want, "Depot"))
                        && Store.str(c, "Ware").equals(Store.str(want, "Ware"))) {
                    line = c;
                }
            }
            if (line == null) {
                return Reply.error(NO_DATA);
            }
            double qty = Store.number(want, "Qty", 0);
            line.addProperty("ZJQty", qty);
            line.addProperty("NoCanPickingQty", Store.number(line, "Qty", 0) - qty);
        }
        boolean end = true;
        for (JsonElement element : picking.getAsJsonArray("Detail")) {
            JsonObject each = element.getAsJsonObject();
            end &= Store.number(each, "ZJQty", 0) + Store.number(each, "TJQty", 0) >= Store.number(each, "Qty", 0);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("bEnd", end);
        return Reply.ok(reply);
    }

    // ---------------------------------------------------------------- stock out (StorageOutActivity, AddStorageOutActivity)

    /** Sales and transfers waiting to go out, filtered by the criteria sent, paged; CreateTime as the list shows it. */
    Reply getWaitOutBillList(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String vague = call.param("VagueWhere").trim();
        String types = call.param("SEmergeType");
        List<JsonObject> bills = records(call, "waitOutBills", b ->
                (vague.isEmpty() || Store.str(b, "PurchaseNo").contains(vague) || Store.str(b, "VendorName").contains(vague)
                        || partsHold(b, vague))
                        && holds(b, "PurchaseNo", call.param("PurchaseNo"))
                        && holds(b, "VendorName", call.param("VendorName"))
                        && holds(b, "Operator", call.param("OperatorBill"))
                        && holds(b, "Depot", call.param("Depot"))
                        && (types.trim().isEmpty() || ("," + types + ",").contains("," + Store.str(b, "sEmergeType") + ","))
                        && (call.param("StartTime").isEmpty() || Store.str(b, "CreateTime").compareTo(call.param("StartTime")) >= 0)
                        && (call.param("EndTime").isEmpty() || Store.str(b, "CreateTime").compareTo(call.param("EndTime") + "Z") <= 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bill : bills) {
            JsonObject row = RepairPart.dated(Store.without(bill, "Parts", "ZTName"), "yyyy-MM-dd HH:mm:ss", "CreateTime");
            row.addProperty("nCount", bill.getAsJsonArray("Parts").size());
            row.addProperty("nSumQty", sumParts(bill, "Qty"));
            row.addProperty("nOutputQty", sumParts(bill, "OutputQty"));
            row.addProperty("CanOutQty", sumParts(bill, "Qty") - sumParts(bill, "OutputQty"));
            rows.add(row);
        }
        return listReply(rows, call);
    }

    /** The unaudited out bill of a waiting sale, else a new one of what is still to go out (Qty less OutputQty), with its Detail lines. */
    Reply createEmergeBill(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String saleId = call.param("PurchaseXSID");
        JsonObject sale = first(records(call, "waitOutBills", b -> Store.str(b, "PurchaseID").equals(saleId)));
        if (sale == null) {
            return Reply.error(NO_DATA);
        }
        JsonObject bill = first(records(call, "emergeBills", e -> Store.str(e, "PurchaseXSID").equals(saleId) && Store.str(e, "Verifier").isEmpty()));
        if (bill == null) {
            long id = nextId(call, "emergeBills", "PurchaseID", 8700);
            bill = new JsonObject();
            bill.addProperty("ZTName", call.param("ZTName"));
            bill.addProperty("PurchaseID", id);
            bill.addProperty("EmergeNo", String.format("CK%04d", id - 8700));
            bill.addProperty("PurchaseXSID", Store.integer(sale, "PurchaseID", 0));
            for (String key : new String[]{"PurchaseNo", "CreateTime", "Depot", "sEmergeType", "CheckArea", "TransNo", "SendType",
                    "Square", "VendorName", "PurchaseBuyerRemarks", "Remarks"}) {
                bill.add(key, sale.get(key));
            }
            bill.addProperty("PurchaseDate", Store.str(sale, "CreateTime"));
            bill.addProperty("Operator", call.param("Operator"));
            bill.addProperty("sAgenters", call.param("Operator"));
            bill.addProperty("Status", 0);
            bill.addProperty("iSubmitStatus", 0);
            bill.addProperty("Verifier", "");
            bill.addProperty("BillsRemarks", "");
            JsonArray detail = new JsonArray();
            int pkid = 1;
            for (JsonElement element : sale.getAsJsonArray("Parts")) {
                JsonObject line = element.getAsJsonObject().deepCopy();
                double left = Store.number(line, "Qty", 0) - Store.number(line, "OutputQty", 0);
                if (left <= 0) {
                    continue;
                }
                line.addProperty("PKID", id * 100 + pkid++);
                line.addProperty("PurchaseID", id);
                line.addProperty("PurchaseXSID", Store.integer(sale, "PurchaseID", 0));
                line.addProperty("CanQty", left);
                line.addProperty("OutputQty", 0);
                line.addProperty("ZCQty", 0);
                line.addProperty("TCQty", 0);
                line.addProperty("EndOffQty", 0);
                detail.add(line);
            }
            bill.add("Detail", detail);
            list(call, "emergeBills").add(bill);
        }
        JsonArray out = new JsonArray();
        out.add(emergeOut(call, bill));
        return Reply.ok(out);
    }

    /** An out bill as sent: each line (if it has its Detail list) with the dynamic stock (VQty) of its part in its depot and bin. */
    static JsonObject emergeOut(Call call, JsonObject bill) {
        JsonObject out = Store.without(bill, "ZTName");
        for (JsonElement element : out.has("Detail") ? out.getAsJsonArray("Detail") : new JsonArray()) {
            JsonObject line = element.getAsJsonObject();
            JsonObject stock = StockMovePart.stockAt(call, Store.str(line, "Partinno"), Store.str(line, "Depot"), Store.str(line, "Ware"));
            line.addProperty("VQty", stock == null ? 0 : Store.number(stock, "VQty", 0));
        }
        return out;
    }

    /** One out bill with its lines, by PurchaseID. */
    Reply getEmergeInfo(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject bill = first(records(call, "emergeBills", e -> Store.str(e, "PurchaseID").equals(id)));
        if (bill == null) {
            return Reply.error(NO_DATA);
        }
        JsonArray out = new JsonArray();
        out.add(emergeOut(call, bill));
        return Reply.ok(out);
    }

    /**
     * Ships from a line (PKID) of an out bill (PurchaseID): a scan (bBarCode 1) adds Qty to what
     * goes out this time (ZCQty), an edit sets it; IsEmergeAll ships all that may go (CanQty);
     * EndQty is what is stopped; a submitted or audited bill (Status 1) is refused. Reply SavePick {bEnd: every line done}.
     */
    Reply editEmergeSub(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject bill = first(records(call, "emergeBills", e -> Store.str(e, "PurchaseID").equals(id)));
        JsonObject line = null;
        for (JsonElement element : bill == null ? new JsonArray() : bill.getAsJsonArray("Detail")) {
            if (Store.str(element.getAsJsonObject(), "PKID").equals(call.param("PKID"))) {
                line = element.getAsJsonObject();
            }
        }
        if (line == null || Store.integer(bill, "Status", 0) == 1) {
            return Reply.error(line == null ? NO_DATA : "单据已提交不能操作");
        }
        double qty = Store.number(call.params(), "Qty", 0);
        double shipped = call.param("IsEmergeAll").equals("true") ? Store.number(line, "CanQty", 0)
                : call.param("bBarCode").equals("1") ? Store.number(line, "ZCQty", 0) + qty : qty;
        line.addProperty("ZCQty", shipped);
        line.addProperty("EndOffQty", Store.number(call.params(), "EndQty", 0));
        line.addProperty("Remarks", call.param("Remarks"));
        boolean end = true;
        for (JsonElement element : bill.getAsJsonArray("Detail")) {
            JsonObject each = element.getAsJsonObject();
            end &= Store.number(each, "ZCQty", 0) + Store.number(each, "TCQty", 0) + Store.number(each, "EndOffQty", 0)
                    == Store.number(each, "CanQty", 0);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("PurchaseID", Store.integer(bill, "PurchaseID", 0));
        reply.addProperty("bEnd", end);
        return Reply.ok(reply);
    }

    // ---------------------------------------------------------------- moving stock (MoveWareHouseActivity, MovingActivity)

    /** A move order with its totals and status text (Status "1" submitted; audited once it has a Verifier). */
    static JsonObject moveStore(JsonObject store, boolean detail) {
        JsonObject out = Store.without(store, "ZTName");
        double sum = 0;
        for (JsonElement line : store.getAsJsonArray("Detail")) {
            sum += Store.number(line.getAsJsonObject(), "Qty", 0);
        }
        out.addProperty("SumQty", sum);
        out.addProperty("SumCount", store.getAsJsonArray("Detail").size());
        out.addProperty("DisStatus", statusText(store));
        if (!detail) {
            out.remove("Detail");
        }
        return out;
    }

    /** Move orders: Status 2 unaudited, 3 audited, anything else all; VagueWhere, PurchaseNo, SearchOperator and dates filter. */
    Reply getMoveStoreList(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String vague = call.param("VagueWhere").trim();
        int status = call.intParam("Status", 4);
        List<JsonObject> stores = records(call, "moveStores", m ->
                (status != 2 && status != 3 || (status == 3) == audited(m))
                        && (vague.isEmpty() || Store.str(m, "PurchaseNo").contains(vague) || Store.str(m, "Operator").contains(vague))
                        && holds(m, "PurchaseNo", call.param("PurchaseNo"))
                        && holds(m, "Operator", call.param("SearchOperator"))
                        && (call.param("StartDate").isEmpty() || Store.str(m, "PurchaseDate").compareTo(call.param("StartDate")) >= 0)
                        && (call.param("EndDate").isEmpty() || Store.str(m, "PurchaseDate").compareTo(call.param("EndDate") + "Z") <= 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : stores) {
            rows.add(moveStore(store, false));
        }
        return listReply(rows, call);
    }

    /** One move order by PurchaseID: [MoveStoreInfoBean] with its lines. */
    Reply getMoveStoreInfo(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject store = first(records(call, "moveStores", m -> Store.str(m, "PurchaseID").equals(id)));
        if (store == null) {
            return Reply.error(NO_DATA);
        }
        JsonArray out = new JsonArray();
        out.add(moveStore(store, true));
        return Reply.ok(out);
    }

    /** Submits a move order (Status "1", waiting for audit); an unknown one gives the error text. Reply: its number. */
    Reply submitMoveStore(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        String id = call.param("PurchaseID");
        JsonObject store = first(records(call, "moveStores", m -> Store.str(m, "PurchaseID").equals(id)));
        if (store == null) {
            return Reply.error(NO_DATA);
        }
        store.addProperty("Status", "1");
        return Reply.okText(Store.str(store, "PurchaseNo"));
    }

    // ---------------------------------------------------------------- quick stocktake (ConvenientInventoryListActivity)

    /**
     * The stock of a depot (and bin: Ware holds the text, IsNullWare asks for parts without a bin;
     * PartInno / StockPartInno / BarCode narrow it) with what the sender's open quick stocktake
     * (Status 0, or the PurchaseID sent) counted: FastTakeStock {PurchaseID (0: none open), PartList};
     * a part is IsStocks 1 once counted there, -1 before.
     */
    Reply getFastTakeStockPart(Call call) {
        Reply denied = noLogin(call);
        if (denied != null) {
            return denied;
        }
        long purchaseId = call.intParam("PurchaseID", 0);
        String operator = call.server.login(call).get("UserName").getAsString();
        JsonObject order = first(records(call, "fastTakeStocks", f -> purchaseId > 0
                ? Store.integer(f, "PurchaseID", 0L) == purchaseId
                : Store.integer(f, "Status", 0) == 0 && Store.str(f, "Operator").equals(operator)));
        String ware = call.param("Ware").trim();
        String partInno = call.param("PartInno").isEmpty() ? call.param("StockPartInno") : call.param("PartInno");
        boolean nullWare = call.param("IsNullWare").equals("true");
        List<JsonObject> parts = records(call, "stockParts", p ->
                (call.param("Depot").isEmpty() || Store.str(p, "Depot").equals(call.param("Depot")))
                        && (nullWare ? Store.str(p, "Ware").isEmpty() : Store.str(p, "Ware").contains(ware))
                        && (partInno.isEmpty() || Store.str(p, "PartInno").equals(partInno))
                        && (call.param("BarCode").isEmpty() || Store.str(p, "BarCode").equals(call.param("BarCode"))));
        JsonArray partList = new JsonArray();
        java.util.Set<String> wares = new java.util.HashSet<>();
        for (JsonObject part : parts) {
            JsonObject row = Store.without(part, "ZTName");
            row.addProperty("Qty", Store.str(part, "Qty"));
            row.addProperty("VQty", Store.str(part, "VQty"));
            row.addProperty("PDIprc", Store.str(part, "Iprc"));
            row.addProperty("IsStocks", -1);
            row.addProperty("ShowStatusStr", 1);
            row.addProperty("WarePKID", warePKID(call, part));
            JsonObject line = order == null ? null : fastLine(order, part);
            if (line != null) {
                for (String key : new String[]{"PKID", "MyQty", "PDQty", "PDDepot", "PDWare", "PDWareProperty", "PDIprc", "SubRemarks"}) {
                    row.add(key, line.get(key));
                }
                row.addProperty("IsStocksNew", Store.number(line, "PDQty", 0) != Store.number(part, "Qty", 0));
                row.addProperty("IsStocks", 1);
            }
            wares.add(Store.str(part, "Ware"));
            partList.add(row);
        }
        if (partList.size() == 0) {
            return Reply.error(NO_DATA);
        }
        JsonObject out = new JsonObject();
        out.addProperty("IsExistWare", !wares.contains(""));
        out.addProperty("PurchaseID", order == null ? 0 : Store.integer(order, "PurchaseID", 0));
        out.addProperty("PurchaseNo", order == null ? "" : Store.str(order, "PurchaseNo"));
        out.addProperty("sAgenters", order == null ? "" : Store.str(order, "sAgenters"));
        out.addProperty("PurchaseDate", order == null ? "" : Store.str(order, "PurchaseDate"));
        out.addProperty("Remarks", order == null ? "" : Store.str(order, "Remarks"));
        out.addProperty("SumCount", partList.size());
        out.addProperty("WareCount", wares.size());
        out.addProperty("PartInnoCount", partList.size());
        out.add("PartList", partList);
        return Reply.ok(out);
    }

    static JsonObject fastLine(JsonObject order, JsonObject part) {
        for (JsonElement element : order.getAsJsonArray("Parts")) {
            JsonObject line = element.getAsJsonObject();
            if (Store.str(line, "PartInno").equals(Store.str(part, "PartInno")) && Store.str(line, "Depot").equals(Store.str(part, "Depot"))
                    && Store.str(line, "Ware").equals(Store.str(part, "Ware"))) {
                return line;
            }
        }
        return null;
    }
}
