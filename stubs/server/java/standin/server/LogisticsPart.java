package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The ERP endpoints of packing, delivery and transport (putpackage/**, deliver/**, transport/**).
 * <p>
 * Data (stubs/server/logistics.json): "logisticsBills" the sale bills waiting to be packed, sent and
 * carried {BillPurchaseID, BillPurchaseNo, BillType, DaysAgo (dRegistDate = today - DaysAgo), VendorInno,
 * VendorName, RemeID, SHMan, SHMobile, SHAddr, LogisticsCompany, LogisticsName, PayCode, SendType, Remarks,
 * IsFast, Parts [{PartInno, PartNo, PartName, BarCode, Brand, nQty}]}; "logisticsPacks" the pack orders
 * made by SavePackUpInfo/OverPackUp {PurchaseID, PurchaseNo, BillPurchaseNo, Status 0 open 1 done, Boxes
 * [{PKID, sPAName, sPAPurchaseNo, Parts [{PartInno, PartNo, sWareProperty, OverPackUpQty}]}]}; "logisticsSends"
 * the delivery registrations (SaveWaitSendInfo) and "logisticsCars" the transport runs.
 */
public final class LogisticsPart implements Part {
    static final String NO_DATA = "没有查到数据";

    @Override
    public void register(StandInServer server) {
        server.erp("GetPackUpList", this::packUpList);
        server.erp("GetPackUpInfoList", this::packUpInfoList);
        server.erp("GetPackUpInfo", this::packUpInfo);
        server.erp("SavePackUpInfo", this::savePackUpInfo);
        server.erp("GetPackUpDtlList", this::packUpDtlList);
        server.erp("GetOverPackUpList", this::overPackUpList);
        server.erp("GetWaitPackUpList", this::waitPackUpList);
        server.erp("OverPackUp", this::overPackUp);
        server.erp("DeletePackUpInfo", this::deletePackUpInfo);
        server.erp("GetWaitSendList", this::waitSendList);
        server.erp("GetSendList", this::sendList);
        server.erp("GetWaitSendInfo", this::waitSendInfo);
        server.erp("SaveWaitSendInfo", this::saveWaitSendInfo);
        server.erp("DeleteSendInfo", this::deleteSendInfo);
        server.erp("SignSendInfo", this::signSendInfo);
        server.erp("BatchUploadImage", this::batchUploadImage);
        server.erp("DeleteImage", this::deleteImage);
        server.erp("GetWaitDeliveryList", this::waitDeliveryList);
        server.erp("GetWaitDeliveryInfo", this::waitDeliveryInfo);
        server.erp("CreateWaitDeliveryInfo", this::createWaitDeliveryInfo);
        server.erp("SaveWaitDeliveryInfo", this::saveWaitDeliveryInfo);
        server.erp("DeleteDeliveryInfo", this::deleteDeliveryInfo);
        server.erp("SignDeliveryInfo", this::signDeliveryInfo);
    }

    // ---------------------------------------------------------------- helpers

    static List<JsonObject> records(Call call, String name, Predicate<JsonObject> filter) {
        String ztName = call.param("ZTName");
        return call.server.store().records(name, r -> Store.same(Store.str(r, "ZTName"), ztName) && filter.test(r));
    }

    static boolean holds(JsonObject record, String key, String text) {
        return text == null || text.trim().isEmpty()
                || Store.str(record, key).toLowerCase().contains(text.trim().toLowerCase());
    }

    /** The bill's date: today minus its DaysAgo. */
    static String billDate(JsonObject bill) {
        return LocalDate.now().minusDays(Store.integer(bill, "DaysAgo", 0)) + "T09:00:00";
    }

    /** True when the date (yyyy-MM-dd...) lies in [start, end] (by day; an empty bound is open). */
    static boolean inDays(String date, String start, String end) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        return (start.length() < 10 || day.compareTo(start.substring(0, 10)) >= 0)
                && (end.length() < 10 || day.compareTo(end.substring(0, 10)) <= 0);
    }

    static List<String> codes(String list) {
        List<String> out = new ArrayList<>();
        for (String code : list.split(",")) {
            if (!code.trim().isEmpty()) {
                out.add(code.trim());
            }
        }
        return out;
    }

    static JsonArray parts(JsonObject owner) {
        JsonElement parts = owner.get("Parts");
        if (parts == null || !parts.isJsonArray()) {
            parts = new JsonArray();
            owner.add("Parts", parts);
        }
        return parts.getAsJsonArray();
    }

    static double billQty(JsonObject bill) {
        double sum = 0;
        for (JsonElement part : parts(bill)) {
            sum += Store.number(part.getAsJsonObject(), "nQty", 0);
        }
        return sum;
    }

    /** A pack's date: its PackingDate, else today minus its DaysAgo. */
    static String packingDate(JsonObject pack) {
        return pack.has("PackingDate") ? Store.str(pack, "PackingDate") : billDate(pack);
    }

    /** The quantity packed of a part (any condition) in a pack order's boxes; PartInno 0 = all parts. */
    static double packed(JsonObject pack, int partInno) {
        double sum = 0;
        for (JsonElement box : pack.getAsJsonArray("Boxes")) {
            for (JsonElement part : parts(box.getAsJsonObject())) {
                if (partInno == 0 || Store.integer(part.getAsJsonObject(), "PartInno", 0) == partInno) {
                    sum += Store.number(part.getAsJsonObject(), "OverPackUpQty", 0);
                }
            }
        }
        return sum;
    }

    /** The pack order that holds the bill, or null. */
    static JsonObject packOf(Call call, String billNo) {
        for (JsonObject pack : records(call, "logisticsPacks", p -> true)) {
            if (codes(Store.str(pack, "BillPurchaseNo")).contains(billNo)) {
                return pack;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- packing

    /** The bills waiting to be packed: Key (bill no, unit), PurchaseNo, dates, VendorName, Status 0 all 1 open 2 done. */
    Reply packUpList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int status = call.intParam("Status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bill : records(call, "logisticsBills", b -> (holds(b, "BillPurchaseNo", call.param("Key"))
                || holds(b, "VendorName", call.param("Key"))) && holds(b, "BillPurchaseNo", call.param("PurchaseNo"))
                && holds(b, "VendorName", call.param("VendorName"))
                && inDays(billDate(b), call.param("StartDate"), call.param("EndDate")))) {
            JsonObject pack = packOf(call, Store.str(bill, "BillPurchaseNo"));
            double sum = billQty(bill);
            double over = pack == null ? 0 : Math.min(sum, packed(pack, 0));
            boolean done = pack != null && Store.integer(pack, "Status", 0) == 1;
            if (status == 1 && done || status == 2 && !done) {
                continue;
            }
            JsonObject row = Store.without(bill, "ZTName", "Parts", "DaysAgo");
            row.addProperty("dRegistDate", billDate(bill));
            row.addProperty("PackUpPurchaseID", pack == null ? 0 : Store.integer(pack, "PurchaseID", 0));
            row.addProperty("StatusName", done ? "已完" : "未完");
            row.addProperty("SumQty", sum);
            row.addProperty("WaitPackUpQty", sum - over);
            row.addProperty("OverPackUpQty", over);
            rows.add(row);
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() && call.intParam("PageIndex", 1) == 1 ? Reply.error(NO_DATA) : Reply.ok(Store.array(page));
    }

    /** The pack orders: Key (pack/bill no, unit), PurchaseNo, VendorName, Status 0 all 1 open 2 done. */
    Reply packUpInfoList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int status = call.intParam("Status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject pack : records(call, "logisticsPacks", p -> (holds(p, "PurchaseNo", call.param("Key"))
                || holds(p, "BillPurchaseNo", call.param("Key")) || holds(p, "VendorName", call.param("Key")))
                && holds(p, "BillPurchaseNo", call.param("PurchaseNo")) && holds(p, "VendorName", call.param("VendorName"))
                && inDays(packingDate(p), call.param("StartDate"), call.param("EndDate")))) {
            boolean done = Store.integer(pack, "Status", 0) == 1;
            if (status == 1 && done || status == 2 && !done) {
                continue;
            }
            JsonObject row = Store.without(pack, "ZTName", "Boxes", "DaysAgo");
            row.addProperty("PackingDate", packingDate(pack));
            row.addProperty("PackageCount", String.valueOf(pack.getAsJsonArray("Boxes").size()));
            double sum = 0;
            for (String code : codes(Store.str(pack, "BillPurchaseNo"))) {
                JsonObject bill = call.server.store().first("logisticsBills", b -> Store.same(Store.str(b, "BillPurchaseNo"), code));
                sum += bill == null ? 0 : billQty(bill);
            }
            row.addProperty("BillCount", codes(Store.str(pack, "BillPurchaseNo")).size());
            row.addProperty("SumQty", String.valueOf(sum));
            row.addProperty("OverPackUpQty", String.valueOf(packed(pack, 0)));
            row.addProperty("StatusName", done ? "已完" : "未完");
            rows.add(row);
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() && call.intParam("PageIndex", 1) == 1 ? Reply.error(NO_DATA) : Reply.ok(Store.array(page));
    }

    /**
     * One pack (PackUpInfo) for the bills BillPurchaseNoList: PurchaseID 0 and no pack holding them = a new,
     * unsaved pack; PurchaseID 0 while an open pack holds one of them = that pack, with IsTipOpen (join it?) when
     * the caller is not its packer.
     */
    Reply packUpInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int purchaseID = call.intParam("PurchaseID", 0);
        List<String> codes = codes(call.param("BillPurchaseNoList"));
        JsonObject pack = null;
        boolean tip = false;
        if (purchaseID != 0) {
            pack = call.server.store().first("logisticsPacks", p -> Store.integer(p, "PurchaseID", 0) == purchaseID);
            if (pack == null) {
                return Reply.error(NO_DATA);
            }
            codes = codes(Store.str(pack, "BillPurchaseNo"));
        } else {
            for (String code : codes) {
                JsonObject open = packOf(call, code);
                if (open != null && Store.integer(open, "Status", 0) == 0) {
                    pack = open;
                    tip = Store.integer(open, "PackUpKeeperID", 0) != Store.integer(call.server.login(call), "LoginID", 0);
                }
            }
        }
        List<JsonObject> bills = new ArrayList<>();
        for (String code : codes) {
            bills.addAll(records(call, "logisticsBills", b -> Store.same(Store.str(b, "BillPurchaseNo"), code)));
        }
        if (bills.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        JsonObject info = Store.without(bills.get(0), "ZTName", "Parts", "DaysAgo", "BillPurchaseID", "BillPurchaseNo");
        info.addProperty("PurchaseID", pack == null ? 0 : Store.integer(pack, "PurchaseID", 0));
        info.addProperty("PurchaseNo", pack == null ? "" : Store.str(pack, "PurchaseNo"));
        info.addProperty("BillPurchaseNo", String.join(",", codes));
        info.addProperty("dRegistDate", billDate(bills.get(0)));
        info.addProperty("IsTipOpen", tip);
        JsonArray billList = new JsonArray();
        Map<Integer, JsonObject> waiting = new LinkedHashMap<>();
        double sum = 0;
        for (JsonObject bill : bills) {
            JsonObject b = new JsonObject();
            b.addProperty("EmergeID", Store.integer(bill, "BillPurchaseID", 0));
            b.addProperty("EmergeNo", Store.str(bill, "BillPurchaseNo"));
            b.addProperty("BillPurchaseNo", Store.str(bill, "BillPurchaseNo"));
            billList.add(b);
            for (JsonElement e : parts(bill)) {
                JsonObject part = e.getAsJsonObject();
                JsonObject w = waiting.computeIfAbsent(Store.integer(part, "PartInno", 0), k -> Store.without(part, "nQty"));
                w.addProperty("nQty", Store.number(w, "nQty", 0) + Store.number(part, "nQty", 0));
                sum += Store.number(part, "nQty", 0);
            }
        }
        JsonArray waitList = new JsonArray();
        double over = 0;
        for (Map.Entry<Integer, JsonObject> entry : waiting.entrySet()) {
            JsonObject w = entry.getValue();
            double done = pack == null ? 0 : packed(pack, entry.getKey());
            over += done;
            w.addProperty("OverPackUpQty", done);
            w.addProperty("WaitPackUpQty", Store.number(w, "nQty", 0) - done);
            if (Store.number(w, "WaitPackUpQty", 0) > 0) {
                waitList.add(w);
            }
        }
        info.add("PackUpBillList", billList);
        info.add("WaitPackUpList", waitList);
        info.add("PackUpDtlList", pack == null ? new JsonArray() : boxes(pack));
        info.addProperty("SumQty", sum);
        info.addProperty("OverPackUpQty", over);
        info.addProperty("WaitPackUpQty", sum - over);
        info.addProperty("PackageCount", pack == null ? 0 : pack.getAsJsonArray("Boxes").size());
        info.addProperty("BillStatus", pack == null ? 0 : Store.integer(pack, "Status", 0));
        info.addProperty("StatusName", pack != null && Store.integer(pack, "Status", 0) == 1 ? "已完" : "未完");
        return Reply.ok(info);
    }

    /** The pack's boxes as PackUpDtl rows {PKID, sPAName, sPAPurchaseNo, nQty, OverPackUpList}. */
    static JsonArray boxes(JsonObject pack) {
        JsonArray out = new JsonArray();
        for (JsonElement e : pack.getAsJsonArray("Boxes")) {
            JsonObject box = e.getAsJsonObject();
            JsonObject row = Store.without(box, "Parts");
            double qty = 0;
            JsonArray list = new JsonArray();
            for (JsonElement p : parts(box)) {
                JsonObject part = p.getAsJsonObject().deepCopy();
                part.addProperty("nQty", Store.number(part, "OverPackUpQty", 0));
                qty += Store.number(part, "OverPackUpQty", 0);
                list.add(part);
            }
            row.addProperty("nQty", qty);
            row.add("OverPackUpList", list);
            out.add(row);
        }
        return out;
    }

    /** The bills of a new pack: BillPurchaseNoList, else the BillPurchaseNo of each PackUpBillList entry. */
    static List<String> billsOf(Call call) {
        List<String> codes = codes(call.param("BillPurchaseNoList"));
        JsonElement list = call.params().get("PackUpBillList");
        if (codes.isEmpty() && list != null && list.isJsonArray()) {
            for (JsonElement bill : list.getAsJsonArray()) {
                codes.add(Store.str(bill.getAsJsonObject(), "BillPurchaseNo"));
            }
        }
        return codes;
    }

    /** The pack of the request: PurchaseID, or a new one for BillPurchaseNoList (PurchaseID 0). */
    static JsonObject packFor(Call call) {
        int purchaseID = call.intParam("PurchaseID", 0);
        if (purchaseID != 0) {
            return call.server.store().first("logisticsPacks", p -> Store.integer(p, "PurchaseID", 0) == purchaseID);
        }
        JsonObject pack = new JsonObject();
        long id = call.server.store().nextId("logisticsPacks", "PurchaseID");
        pack.addProperty("ZTName", call.param("ZTName"));
        pack.addProperty("PurchaseID", id);
        pack.addProperty("PurchaseNo", String.format("DB%04d", id));
        pack.addProperty("BillPurchaseNo", String.join(",", billsOf(call)));
        pack.addProperty("PackingDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()));
        JsonObject bill = call.server.store().first("logisticsBills",
                b -> billsOf(call).contains(Store.str(b, "BillPurchaseNo")));
        pack.addProperty("VendorInno", call.intParam("VendorInno", 0));
        pack.addProperty("VendorName", bill == null ? "" : Store.str(bill, "VendorName"));
        pack.addProperty("SHMan", call.param("SHMan"));
        pack.addProperty("SHMobile", call.param("SHMobile"));
        pack.addProperty("SHAddr", call.param("SHAddr"));
        pack.addProperty("PackUpKeeper", Store.str(call.server.login(call), "UserName"));
        pack.addProperty("PackUpKeeperID", Store.integer(call.server.login(call), "LoginID", 0));
        pack.addProperty("Status", 0);
        pack.add("Boxes", new JsonArray());
        call.server.store().add("logisticsPacks", pack);
        return pack;
    }

    /**
     * Puts parts into a box: PackUpPartList [{PartInno, PartNo, sWareProperty, OverPackUpQty}] where the quantity is
     * the part's new total in box iFromPKID (0 = a new box). Reply [{PurchaseID, PurchaseNo, iFromPKID, sPAName,
     * PAPurchaseNo, bEnd}] (bEnd: nothing left to pack); more than the bills hold: "超出待打包数量".
     */
    Reply savePackUpInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int boxID = call.intParam("iFromPKID", 0);
        JsonObject existing = call.intParam("PurchaseID", 0) == 0 ? null
                : call.server.store().first("logisticsPacks", p -> Store.integer(p, "PurchaseID", 0) == call.intParam("PurchaseID", 0));
        if (call.intParam("PurchaseID", 0) != 0 && existing == null) {
            return Reply.error(NO_DATA);
        }
        List<String> codes = existing == null ? billsOf(call) : codes(Store.str(existing, "BillPurchaseNo"));
        Map<Integer, Double> billQty = new LinkedHashMap<>();
        for (JsonObject bill : records(call, "logisticsBills", b -> codes.contains(Store.str(b, "BillPurchaseNo")))) {
            for (JsonElement e : parts(bill)) {
                billQty.merge(Store.integer(e.getAsJsonObject(), "PartInno", 0), Store.number(e.getAsJsonObject(), "nQty", 0), Double::sum);
            }
        }
        JsonElement list = call.params().get("PackUpPartList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.error("请选择装箱配件");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            int partInno = Store.integer(e.getAsJsonObject(), "PartInno", 0);
            double inOtherBoxes = existing == null ? 0 : packed(existing, partInno) - boxQty(existing, boxID, e.getAsJsonObject());
            if (!billQty.containsKey(partInno)) {
                return Reply.error("该配件不在装箱单据中");
            }
            if (inOtherBoxes + Store.number(e.getAsJsonObject(), "OverPackUpQty", 0) > billQty.get(partInno)) {
                return Reply.error("超出待打包数量");
            }
        }
        JsonObject pack = existing == null ? packFor(call) : existing;
        JsonObject box = null;
        for (JsonElement b : pack.getAsJsonArray("Boxes")) {
            if (Store.integer(b.getAsJsonObject(), "PKID", 0) == boxID) {
                box = b.getAsJsonObject();
            }
        }
        if (box == null) {
            box = new JsonObject();
            int n = pack.getAsJsonArray("Boxes").size() + 1;
            box.addProperty("PKID", Store.integer(pack, "PurchaseID", 0) * 100 + n);
            box.addProperty("sPAName", n + "号箱");
            box.addProperty("sPAPurchaseNo", Store.str(pack, "PurchaseNo") + "-" + n);
            pack.getAsJsonArray("Boxes").add(box);
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement p : parts(box)) {
                if (Store.integer(p.getAsJsonObject(), "PartInno", 0) == Store.integer(sent, "PartInno", 0)
                        && Store.same(Store.str(p.getAsJsonObject(), "sWareProperty"), Store.str(sent, "sWareProperty"))) {
                    line = p.getAsJsonObject();
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("PartInno", Store.integer(sent, "PartInno", 0));
                line.addProperty("PartNo", Store.str(sent, "PartNo"));
                line.addProperty("sWareProperty", Store.str(sent, "sWareProperty"));
                for (JsonObject bill : records(call, "logisticsBills", b -> codes.contains(Store.str(b, "BillPurchaseNo")))) {
                    for (JsonElement p : parts(bill)) {
                        if (Store.integer(p.getAsJsonObject(), "PartInno", 0) == Store.integer(sent, "PartInno", 0)) {
                            for (String key : new String[]{"PartName", "BarCode", "Brand"}) {
                                line.addProperty(key, Store.str(p.getAsJsonObject(), key));
                            }
                        }
                    }
                }
                parts(box).add(line);
            }
            line.addProperty("OverPackUpQty", Store.number(sent, "OverPackUpQty", 0));
        }
        double all = 0;
        for (double q : billQty.values()) {
            all += q;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("PurchaseID", Store.integer(pack, "PurchaseID", 0));
        reply.addProperty("PurchaseNo", Store.str(pack, "PurchaseNo"));
        reply.addProperty("iFromPKID", Store.integer(box, "PKID", 0));
        reply.addProperty("sPAName", Store.str(box, "sPAName"));
        reply.addProperty("PAPurchaseNo", Store.str(box, "sPAPurchaseNo"));
        reply.addProperty("bEnd", packed(pack, 0) >= all);
        JsonArray out = new JsonArray();
        out.add(reply);
        return Reply.ok(out);
    }

    static double boxQty(JsonObject pack, int boxID, JsonObject sent) {
        for (JsonElement b : pack.getAsJsonArray("Boxes")) {
            if (Store.integer(b.getAsJsonObject(), "PKID", 0) == boxID) {
                for (JsonElement p : parts(b.getAsJsonObject())) {
                    if (Store.integer(p.getAsJsonObject(), "PartInno", 0) == Store.integer(sent, "PartInno", 0)
                            && Store.same(Store.str(p.getAsJsonObject(), "sWareProperty"), Store.str(sent, "sWareProperty"))) {
                        return Store.number(p.getAsJsonObject(), "OverPackUpQty", 0);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The parts of the bills BillPurchaseNoList still to pack in pack PurchaseID (0 = none yet): WaitPackUp rows with
     * WaitPackUpQty left and OverPackUpQty = what box iFromPKID already holds of the part.
     */
    Reply waitPackUpList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject pack = call.server.store().first("logisticsPacks", p -> Store.integer(p, "PurchaseID", 0) == call.intParam("PurchaseID", 0));
        List<String> codes = codes(pack == null ? call.param("BillPurchaseNoList") : Store.str(pack, "BillPurchaseNo"));
        Map<Integer, JsonObject> waiting = new LinkedHashMap<>();
        for (JsonObject bill : records(call, "logisticsBills", b -> codes.contains(Store.str(b, "BillPurchaseNo")))) {
            for (JsonElement e : parts(bill)) {
                JsonObject part = e.getAsJsonObject();
                JsonObject w = waiting.computeIfAbsent(Store.integer(part, "PartInno", 0), k -> Store.without(part, "nQty"));
                w.addProperty("nQty", Store.number(w, "nQty", 0) + Store.number(part, "nQty", 0));
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, JsonObject> entry : waiting.entrySet()) {
            JsonObject w = entry.getValue();
            double left = Store.number(w, "nQty", 0) - (pack == null ? 0 : packed(pack, entry.getKey()));
            double inBox = 0;
            if (pack != null) {
                for (JsonElement b : pack.getAsJsonArray("Boxes")) {
                    if (Store.integer(b.getAsJsonObject(), "PKID", 0) == call.intParam("iFromPKID", 0)) {
                        for (JsonElement p : parts(b.getAsJsonObject())) {
                            if (Store.integer(p.getAsJsonObject(), "PartInno", 0) == entry.getKey()) {
                                inBox += Store.number(p.getAsJsonObject(), "OverPackUpQty", 0);
                            }
                        }
                    }
                }
            }
            w.addProperty("WaitPackUpQty", left);
            w.addProperty("OverPackUpQty", inBox);
            if (left > 0) {
                out.add(w);
            }
        }
        return out.size() == 0 ? Reply.error(NO_DATA) : Reply.ok(out);
    }

    Reply packUpDtlList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject pack = call.server.store().first("logisticsPacks", p -> Store.integer(p, "PurchaseID", 0) == call.intParam("PurchaseID", 0));
        return pack == null || pack.getAsJsonArray("Boxes").size() == 0 ? Reply.error(NO_DATA) : Reply.ok(boxes(pack));
    }

    /**
     * The parts in box iFromPKID of pack PurchaseID (OverPackUp rows): OverPackUpQty in the box, WaitPackUpQty still
     * to pack of the part, nQty the most the box may hold (in the box + still to pack), iPackUpKeeper the packer.
     */
    Reply overPackUpList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject pack = call.server.store().first("logisticsPacks", p -> Store.integer(p, "PurchaseID", 0) == call.intParam("PurchaseID", 0));
        if (pack == null) {
            return Reply.error(NO_DATA);
        }
        List<String> codes = codes(Store.str(pack, "BillPurchaseNo"));
        Map<Integer, Double> billQty = new LinkedHashMap<>();
        for (JsonObject bill : records(call, "logisticsBills", b -> codes.contains(Store.str(b, "BillPurchaseNo")))) {
            for (JsonElement e : parts(bill)) {
                billQty.merge(Store.integer(e.getAsJsonObject(), "PartInno", 0), Store.number(e.getAsJsonObject(), "nQty", 0), Double::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement b : pack.getAsJsonArray("Boxes")) {
            if (Store.integer(b.getAsJsonObject(), "PKID", 0) != call.intParam("iFromPKID", 0)) {
                continue;
            }
            for (JsonElement p : parts(b.getAsJsonObject())) {
                JsonObject row = p.getAsJsonObject().deepCopy();
                int partInno = Store.integer(row, "PartInno", 0);
                double left = billQty.getOrDefault(partInno, 0.0) - packed(pack, partInno);
                row.addProperty("WaitPackUpQty", left);
                row.addProperty("nQty", Store.number(row, "OverPackUpQty", 0) + left);
                row.addProperty("iPackUpKeeper", Store.integer(pack, "PackUpKeeperID", 0));
                row.addProperty("sPackUpKeeper", Store.str(pack, "PackUpKeeper"));
                out.add(row);
            }
        }
        return out.size() == 0 ? Reply.error(NO_DATA) : Reply.ok(out);
    }

    /** Finishes a pack (PackageCount when sent); a pack with nothing in its boxes: "还没有装箱的配件". */
    Reply overPackUp(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject pack = call.intParam("PurchaseID", 0) == 0 ? null
                : call.server.store().first("logisticsPacks", p -> Store.integer(p, "PurchaseID", 0) == call.intParam("PurchaseID", 0));
        if (pack == null || packed(pack, 0) == 0) {
            return Reply.error("还没有装箱的配件");
        }
        pack.addProperty("Status", 1);
        pack.addProperty("PackageCount", call.intParam("PackageCount", pack.getAsJsonArray("Boxes").size()));
        return Reply.okText(Store.str(pack, "PurchaseNo"));
    }

    /** Takes a part (PartInno + sWareProperty) out of box iFromPKID, or the whole box (PartInno 0). */
    Reply deletePackUpInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject pack = call.server.store().first("logisticsPacks", p -> Store.integer(p, "PurchaseID", 0) == call.intParam("PurchaseID", 0));
        if (pack == null) {
            return Reply.error(NO_DATA);
        }
        int partInno = call.intParam("PartInno", 0);
        JsonArray boxes = pack.getAsJsonArray("Boxes");
        for (int i = boxes.size() - 1; i >= 0; i--) {
            JsonObject box = boxes.get(i).getAsJsonObject();
            if (Store.integer(box, "PKID", 0) != call.intParam("iFromPKID", 0)) {
                continue;
            }
            if (partInno == 0) {
                boxes.remove(i);
            } else {
                JsonArray parts = parts(box);
                for (int j = parts.size() - 1; j >= 0; j--) {
                    if (Store.integer(parts.get(j).getAsJsonObject(), "PartInno", 0) == partInno) {
                        parts.remove(j);
                    }
                }
            }
        }
        return Reply.okText("");
    }

    // ---------------------------------------------------------------- delivery

    static final String[] BILL_TYPES = {"全部", "销售出库", "采购退货", "其它出库", "调拨出库", "调入退货"};

    /** Bills of the request's filter: key (bill no, unit), dates, Type (index of BILL_TYPES), VendorInno, LogisticsCompany. */
    static List<JsonObject> bills(Call call, Predicate<JsonObject> filter) {
        String key = call.param("key").isEmpty() ? call.param("Key") : call.param("key");
        int type = call.intParam("Type", 0);
        return records(call, "logisticsBills", b -> (holds(b, "BillPurchaseNo", key) || holds(b, "VendorName", key))
                && holds(b, "BillPurchaseNo", call.param("BillPurchaseNo")) && holds(b, "VendorName", call.param("VendorName"))
                && inDays(billDate(b), call.param("StartDate"), call.param("EndDate"))
                && (type == 0 || Store.integer(b, "BillType", 1) == type)
                && (call.intParam("VendorInno", 0) == 0 || Store.integer(b, "VendorInno", 0) == call.intParam("VendorInno", 0))
                && (call.intParam("LogisticsCompany", 0) == 0 || Store.integer(b, "LogisticsCompany", 0) == call.intParam("LogisticsCompany", 0))
                && filter.test(b));
    }

    /** The bills not yet registered for delivery, one group a unit and address (WaitSend with SendSubList). */
    Reply waitSendList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject bill : bills(call, b -> Store.integer(b, "FreightID", 0) == 0)) {
            JsonObject group = groups.computeIfAbsent(Store.integer(bill, "VendorInno", 0) + "/" + Store.integer(bill, "RemeID", 0), k -> {
                JsonObject g = Store.without(bill, "ZTName", "Parts", "DaysAgo", "BillPurchaseID", "BillPurchaseNo", "BillType", "Remarks");
                g.add("SendSubList", new JsonArray());
                return g;
            });
            JsonObject sub = new JsonObject();
            sub.addProperty("BillPurchaseID", Store.integer(bill, "BillPurchaseID", 0));
            sub.addProperty("BillPurchaseNo", Store.str(bill, "BillPurchaseNo"));
            sub.addProperty("BillType", Store.integer(bill, "BillType", 1));
            sub.addProperty("Qty", String.valueOf(billQty(bill)));
            sub.addProperty("SumCurr", Store.str(bill, "SumCurr"));
            sub.addProperty("dRegistDate", billDate(bill));
            sub.addProperty("Remarks", Store.str(bill, "Remarks"));
            sub.addProperty("IsFast", Store.bool(bill, "IsFast"));
            group.getAsJsonArray("SendSubList").add(sub);
        }
        List<JsonObject> rows = new ArrayList<>(groups.values());
        for (JsonObject group : rows) {
            double qty = 0;
            for (JsonElement sub : group.getAsJsonArray("SendSubList")) {
                qty += Store.number(sub.getAsJsonObject(), "Qty", 0);
            }
            group.addProperty("Num", group.getAsJsonArray("SendSubList").size());
            group.addProperty("SumQty", String.valueOf(qty));
            group.addProperty("Count", rows.size());
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() && call.intParam("PageIndex", 1) == 1 ? Reply.error(NO_DATA) : Reply.ok(Store.array(page));
    }

    /** The delivery registrations (SendOrder) whose bills pass the filter, SumQty the sum of their lines' Qty. */
    Reply sendList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String key = call.param("key");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject send : records(call, "logisticsSends", s -> (holds(s, "FreightNo", key) || holds(s, "VendorName", key)
                || holds(s, "BillPurchaseNoList", key))
                && inDays(s.has("FreightDate") ? Store.str(s, "FreightDate") : billDate(s), call.param("StartDate"), call.param("EndDate"))
                && (call.intParam("VendorInno", 0) == 0 || Store.integer(s, "VendorInno", 0) == call.intParam("VendorInno", 0))
                && (call.intParam("LogisticsCompany", 0) == 0 || Store.integer(s, "LogisticsCompany", 0) == call.intParam("LogisticsCompany", 0)))) {
            JsonObject row = Store.without(send, "ZTName", "SendSubList", "ImageUrl", "DaysAgo");
            row.addProperty("FreightDate", send.has("FreightDate") ? Store.str(send, "FreightDate") : billDate(send));
            row.addProperty("Num", codes(Store.str(send, "BillPurchaseNoList")).size());
            double qty = 0;
            for (JsonElement sub : send.has("SendSubList") ? send.getAsJsonArray("SendSubList") : new JsonArray()) {
                qty += Store.number(sub.getAsJsonObject(), "Qty", 0);
            }
            row.addProperty("SumQty", String.valueOf(qty));
            rows.add(row);
        }
        for (JsonObject row : rows) {
            row.addProperty("Count", rows.size());
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() && call.intParam("PageIndex", 1) == 1 ? Reply.error(NO_DATA) : Reply.ok(Store.array(page));
    }

    static JsonObject send(Call call) {
        return call.server.store().first("logisticsSends", s -> Store.same(Store.str(s, "ZTName"), call.param("ZTName"))
                && (Store.integer(s, "FreightID", 0) == call.intParam("FreightID", -1) || Store.same(Store.str(s, "FreightNo"), call.param("FreightNo"))));
    }

    /**
     * One delivery registration (WaitSendInfo): FreightID 0 = a new one (Status 0) for the bills BillPurchaseNoList
     * (receiver, logistics and the cash-on-delivery sum SumCurr of their 代收 bills); else the saved one
     * (Status 1 saved, 2 sent, 3 signed).
     */
    Reply waitSendInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        if (call.intParam("FreightID", 0) != 0) {
            JsonObject send = send(call);
            if (send == null) {
                return Reply.error(NO_DATA);
            }
            JsonObject info = Store.without(send, "ZTName");
            info.addProperty("FreightDate", send.has("FreightDate") ? Store.str(send, "FreightDate") : billDate(send));
            return Reply.ok(info);
        }
        List<String> codes = codes(call.param("BillPurchaseNoList"));
        List<JsonObject> bills = records(call, "logisticsBills", b -> codes.contains(Store.str(b, "BillPurchaseNo")));
        if (bills.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        for (JsonObject bill : bills) {
            if (Store.integer(bill, "FreightID", 0) != 0) {
                return Reply.error("单据" + Store.str(bill, "BillPurchaseNo") + "已发货登记");
            }
        }
        JsonObject first = bills.get(0);
        JsonObject info = new JsonObject();
        info.addProperty("FreightID", 0);
        info.addProperty("FreightNo", "");
        info.addProperty("Status", 0);
        info.addProperty("VendorInno", Store.integer(first, "VendorInno", 0));
        info.addProperty("VendorName", Store.str(first, "VendorName"));
        info.addProperty("RemeID", Store.integer(first, "RemeID", 0));
        info.addProperty("Receiver", Store.str(first, "SHMan"));
        info.addProperty("ReceiveTel", Store.str(first, "SHMobile"));
        info.addProperty("ReceiveAdd", Store.str(first, "SHAddr"));
        info.addProperty("LogisticsCompany", Store.integer(first, "LogisticsCompany", 0));
        info.addProperty("LogisticsName", Store.str(first, "LogisticsName"));
        info.addProperty("BillPurchaseNoList", call.param("BillPurchaseNoList"));
        double cod = 0;
        JsonArray subs = new JsonArray();
        for (JsonObject bill : bills) {
            JsonObject sub = new JsonObject();
            sub.addProperty("BillPurchaseNo", Store.str(bill, "BillPurchaseNo"));
            sub.addProperty("SendType", Store.str(bill, "SendType"));
            sub.addProperty("Qty", String.valueOf(billQty(bill)));
            sub.addProperty("SumCurr", Store.str(bill, "SumCurr"));
            subs.add(sub);
            if (Store.same(Store.str(bill, "PayCode"), "代收")) {
                cod += Store.number(bill, "SumCurr", 0);
            }
        }
        info.addProperty("SumCurr", String.valueOf(cod));
        info.addProperty("SendCount", 1);
        info.add("SendSubList", subs);
        info.add("ImageUrl", new JsonArray());
        return Reply.ok(info);
    }

    /** Saves a registration (Status 0 = save, 1 = confirm the delivery) with the unit name of its bills; the bills leave the waiting list. */
    Reply saveWaitSendInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject send = call.intParam("FreightID", 0) == 0 ? null : send(call);
        if (call.intParam("FreightID", 0) != 0 && send == null) {
            return Reply.error(NO_DATA);
        }
        if (send != null && Store.integer(send, "Status", 0) >= 2) {
            return Reply.error("已发货确认的单据不能修改");
        }
        JsonArray subs = call.params().has("SendSubList") && call.params().get("SendSubList").isJsonArray()
                ? call.params().getAsJsonArray("SendSubList") : new JsonArray();
        if (subs.size() == 0) {
            return Reply.error("没有发货单据");
        }
        if (send == null) {
            send = new JsonObject();
            long id = call.server.store().nextId("logisticsSends", "FreightID");
            send.addProperty("ZTName", call.param("ZTName"));
            send.addProperty("FreightID", id);
            send.addProperty("FreightNo", String.format("FH%04d", id));
            call.server.store().add("logisticsSends", send);
        }
        JsonObject saved = send;
        for (Map.Entry<String, JsonElement> field : call.params().entrySet()) {
            if (!field.getKey().equals("FreightID") && !field.getKey().equals("FreightNo") && !field.getKey().equals("ZTName")) {
                saved.add(field.getKey(), field.getValue());
            }
        }
        // Registered today when the form gives no date; held as the server writes dates (yyyy-MM-ddTHH:mm:ss).
        saved.addProperty("FreightDate", call.param("FreightDate").trim().isEmpty()
                ? new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()) : call.param("FreightDate").trim().replace(' ', 'T'));
        saved.addProperty("Status", call.intParam("Status", 0) == 1 ? 2 : 1);
        List<String> codes = new ArrayList<>();
        for (JsonElement sub : subs) {
            codes.add(Store.str(sub.getAsJsonObject(), "BillPurchaseNo"));
        }
        saved.addProperty("BillPurchaseNoList", String.join(",", codes));
        for (JsonObject bill : records(call, "logisticsBills", b -> codes.contains(Store.str(b, "BillPurchaseNo")))) {
            bill.addProperty("FreightID", Store.integer(saved, "FreightID", 0));
            saved.addProperty("VendorName", Store.str(bill, "VendorName"));
        }
        if (!saved.has("ImageUrl")) {
            saved.add("ImageUrl", new JsonArray());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("FreightID", Store.integer(saved, "FreightID", 0));
        reply.addProperty("FreightNo", Store.str(saved, "FreightNo"));
        reply.addProperty("Result", "成功");
        JsonArray out = new JsonArray();
        out.add(reply);
        return Reply.ok(out);
    }

    /** Deletes a registration (Type 0) or one of its bills (Type 1, BillPurchaseNo); the bills wait again. */
    Reply deleteSendInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject send = send(call);
        if (send == null) {
            return Reply.error(NO_DATA);
        }
        if (Store.integer(send, "Status", 0) >= 3) {
            return Reply.error("已签收的单据不能删除");
        }
        List<String> codes = codes(Store.str(send, "BillPurchaseNoList"));
        List<String> freed = call.intParam("Type", 0) == 0 ? new ArrayList<>(codes) : codes(call.param("BillPurchaseNo"));
        codes.removeAll(freed);
        for (JsonObject bill : records(call, "logisticsBills", b -> freed.contains(Store.str(b, "BillPurchaseNo")))) {
            bill.addProperty("FreightID", 0);
        }
        send.addProperty("BillPurchaseNoList", String.join(",", codes));
        JsonArray subs = send.has("SendSubList") ? send.getAsJsonArray("SendSubList") : new JsonArray();
        for (int i = subs.size() - 1; i >= 0; i--) {
            if (freed.contains(Store.str(subs.get(i).getAsJsonObject(), "BillPurchaseNo"))) {
                subs.remove(i);
            }
        }
        if (codes.isEmpty()) {
            call.server.store().list("logisticsSends").remove(send);
        }
        return Reply.okText("");
    }

    /** Signs a sent registration (Status 2 -> 3, Giter, GitDate); one not yet sent: "未发货确认，不能签收". */
    Reply signSendInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject send = send(call);
        if (send == null) {
            return Reply.error(NO_DATA);
        }
        if (Store.integer(send, "Status", 0) != 2) {
            return Reply.error("未发货确认，不能签收");
        }
        send.addProperty("Status", 3);
        send.addProperty("Giter", call.param("Giter"));
        send.addProperty("GitDate", call.param("GitDate"));
        return Reply.okText("");
    }

    /** The value of one field of a multipart/form-data body ("" when absent). */
    static String formField(String body, String name) {
        int at = body == null ? -1 : body.indexOf("name=\"" + name + "\"");
        int start = at < 0 ? -1 : body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n", start + 4);
        return end < 0 ? "" : body.substring(start + 4, end);
    }

    /**
     * Photos of a delivery registration (Type 1): multipart "json" (AES: ZTName, LoginID, PartInno = FreightID, Type)
     * and files image0, image1, ...; each file is kept as Image/Freight/<FreightID>/<name> in the registration's
     * ImageUrl. Reply {Url: the new paths, comma-separated}.
     */
    Reply batchUploadImage(Call call) {
        String text = Aes.decrypt(formField(call.body, "json"));
        JsonObject json = text == null ? new JsonObject() : com.google.gson.JsonParser.parseString(text).getAsJsonObject();
        if (call.server.store().first("erpUsers", u -> Store.same(Store.str(u, "ZTName"), Store.str(json, "ZTName"))
                && Store.str(u, "LoginID").equals(Store.str(json, "LoginID"))) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        if (Store.integer(json, "Type", 0) != 1) {
            return Store.integer(json, "Type", 0) == 0 ? new CommercePart().batchUploadImage(call)
                    : Store.integer(json, "Type", 0) == 2 || Store.integer(json, "Type", 0) == 3 ? new RepairPart().batchUploadImage(call) : Reply.error("图片类型不支持");
        }
        JsonObject send = call.server.store().first("logisticsSends", s -> Store.same(Store.str(s, "ZTName"), Store.str(json, "ZTName"))
                && Store.integer(s, "FreightID", 0) == Store.integer(json, "PartInno", 0));
        if (send == null) {
            return Reply.error(NO_DATA);
        }
        if (!send.has("ImageUrl")) {
            send.add("ImageUrl", new JsonArray());
        }
        List<String> urls = new ArrayList<>();
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("name=\"(image\\d+)\"; filename=\"([^\"]+)\"").matcher(call.body);
        while (file.find()) {
            String url = "Image/Freight/" + Store.integer(send, "FreightID", 0) + "/" + file.group(2);
            call.server.keep(call, file.group(1), url);
            send.getAsJsonArray("ImageUrl").add(url);
            urls.add(url);
        }
        if (urls.isEmpty()) {
            return Reply.error("没有上传的图片");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Url", String.join(",", urls));
        return Reply.ok(reply);
    }

    /** Takes a photo (PartImageUrl) off a delivery registration (Type 1, PartInno = FreightID). */
    Reply deleteImage(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        if (call.intParam("Type", 0) != 1) {
            return call.intParam("Type", 0) == 0 ? new CommercePart().deleteImage(call)
                    : call.intParam("Type", 0) == 2 || call.intParam("Type", 0) == 3 ? new RepairPart().deleteImage(call) : Reply.error("图片类型不支持");
        }
        JsonObject send = call.server.store().first("logisticsSends", s -> Store.same(Store.str(s, "ZTName"), call.param("ZTName"))
                && Store.integer(s, "FreightID", 0) == call.intParam("PartInno", 0));
        JsonArray urls = send == null || !send.has("ImageUrl") ? new JsonArray() : send.getAsJsonArray("ImageUrl");
        for (int i = urls.size() - 1; i >= 0; i--) {
            if (urls.get(i).getAsString().equals(call.param("PartImageUrl"))) {
                urls.remove(i);
                return Reply.okText("");
            }
        }
        return Reply.error("图片不存在");
    }

    // ---------------------------------------------------------------- transport

    /** The bills to carry (SendType 送货, not on a car), one WaitDelivery a logistics company, VendorList by unit. */
    Reply waitDeliveryList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> rows = deliveryGroups(bills(call, b -> Store.same(Store.str(b, "SendType"), "送货") && Store.integer(b, "DeliveryID", 0) == 0
                && (Store.bool(call.params(), "IsContainSend") || Store.integer(b, "FreightID", 0) == 0)));
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() && call.intParam("PageIndex", 1) == 1 ? Reply.error(NO_DATA) : Reply.ok(Store.array(page));
    }

    /** Bills as WaitDelivery groups: one a logistics company, VendorList by unit, DeliverySubList the bills. */
    static List<JsonObject> deliveryGroups(List<JsonObject> bills) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject bill : bills) {
            JsonObject group = groups.computeIfAbsent(Store.integer(bill, "LogisticsCompany", 0), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("LogisticsCompany", k);
                g.addProperty("LogisticsName", Store.str(bill, "LogisticsName"));
                g.addProperty("IsToLogistics", k != 0);
                g.add("VendorList", new JsonArray());
                return g;
            });
            JsonObject vendor = null;
            for (JsonElement v : group.getAsJsonArray("VendorList")) {
                if (Store.integer(v.getAsJsonObject(), "VendorInno", 0) == Store.integer(bill, "VendorInno", 0)) {
                    vendor = v.getAsJsonObject();
                }
            }
            if (vendor == null) {
                vendor = new JsonObject();
                for (String key : new String[]{"VendorInno", "RemeID", "VendorName", "SHMan", "SHMobile", "SHAddr", "IsFast"}) {
                    if (bill.has(key)) {
                        vendor.add(key, bill.get(key));
                    }
                }
                vendor.add("DeliverySubList", new JsonArray());
                group.getAsJsonArray("VendorList").add(vendor);
            }
            JsonObject sub = Store.without(bill, "ZTName", "Parts", "DaysAgo");
            sub.addProperty("PKID", Store.integer(bill, "BillPurchaseID", 0));
            sub.addProperty("PurchaseID", Store.integer(bill, "BillPurchaseID", 0));
            sub.addProperty("PurchaseNo", Store.str(bill, "BillPurchaseNo"));
            sub.addProperty("PurchaseType", BILL_TYPES[Store.integer(bill, "BillType", 1)]);
            sub.addProperty("BillDate", billDate(bill));
            sub.addProperty("Qty", String.valueOf(billQty(bill)));
            vendor.getAsJsonArray("DeliverySubList").add(sub);
        }
        List<JsonObject> rows = new ArrayList<>(groups.values());
        for (JsonObject group : rows) {
            double qty = 0;
            int num = 0;
            for (JsonElement v : group.getAsJsonArray("VendorList")) {
                JsonObject vendor = v.getAsJsonObject();
                double vq = 0;
                for (JsonElement s : vendor.getAsJsonArray("DeliverySubList")) {
                    vq += Store.number(s.getAsJsonObject(), "Qty", 0);
                }
                vendor.addProperty("Num", vendor.getAsJsonArray("DeliverySubList").size());
                vendor.addProperty("SumQty", String.valueOf(vq));
                qty += vq;
                num += vendor.getAsJsonArray("DeliverySubList").size();
            }
            group.addProperty("VendorCount", group.getAsJsonArray("VendorList").size());
            group.addProperty("Num", num);
            group.addProperty("SumQty", String.valueOf(qty));
            group.addProperty("Count", rows.size());
        }
        return rows;
    }

    /**
     * Puts the bills DeliverySubList (PurchaseID = the bill's id) on the caller's open transport run (DeliveryMan;
     * a new one when none); a bill already on a car: "单据已在送货车中". Reply: the run's PurchaseNo.
     */
    Reply createWaitDeliveryInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonElement subs = call.params().get("DeliverySubList");
        if (subs == null || !subs.isJsonArray() || subs.getAsJsonArray().size() == 0) {
            return Reply.error("请选择送货单据");
        }
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement sub : subs.getAsJsonArray()) {
            int id = Store.integer(sub.getAsJsonObject(), "PurchaseID", 0);
            JsonObject bill = call.server.store().first("logisticsBills", b -> Store.integer(b, "BillPurchaseID", 0) == id);
            if (bill == null) {
                return Reply.error(NO_DATA);
            }
            if (Store.integer(bill, "DeliveryID", 0) != 0) {
                return Reply.error("单据" + Store.str(bill, "BillPurchaseNo") + "已在送货车中");
            }
            bills.add(bill);
        }
        JsonObject car = call.server.store().first("logisticsCars", c -> Store.same(Store.str(c, "ZTName"), call.param("ZTName"))
                && Store.same(Store.str(c, "DeliveryMan"), call.param("DeliveryMan")) && open(c));
        if (car == null) {
            car = new JsonObject();
            long id = call.server.store().nextId("logisticsCars", "PurchaseID");
            car.addProperty("ZTName", call.param("ZTName"));
            car.addProperty("PurchaseID", id);
            car.addProperty("PurchaseNo", String.format("SH%04d", id));
            car.addProperty("PurchaseDate", call.param("PurchaseDate").replace(' ', 'T'));
            car.addProperty("DeliveryMan", call.param("DeliveryMan"));
            car.addProperty("DeliveryTelNo", call.param("DeliveryTelNo"));
            car.addProperty("GoTime", call.param("GoTime").replace(' ', 'T'));
            car.addProperty("Status", 0);
            call.server.store().add("logisticsCars", car);
        }
        for (JsonObject bill : bills) {
            bill.addProperty("DeliveryID", Store.integer(car, "PurchaseID", 0));
        }
        return Reply.okText(Store.str(car, "PurchaseNo"));
    }

    /** A transport run not yet done: 0 waiting to set out, 5 on the way (6 = every bill signed). */
    static boolean open(JsonObject car) {
        return Store.integer(car, "Status", 0) == 0 || Store.integer(car, "Status", 0) == 5;
    }

    /**
     * The caller's open transport run (DeliveryMan), with its bills grouped like GetWaitDeliveryList, filtered by
     * Key (unit, address, bill no) and Status (0 all, 1 units not signed, 2 signed); IsSign per unit. None: no data.
     */
    Reply waitDeliveryInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject car = call.server.store().first("logisticsCars", c -> Store.same(Store.str(c, "ZTName"), call.param("ZTName"))
                && Store.same(Store.str(c, "DeliveryMan"), call.param("DeliveryMan")) && open(c));
        if (car == null) {
            return Reply.error(NO_DATA);
        }
        int id = Store.integer(car, "PurchaseID", 0);
        int status = call.intParam("Status", 0);
        List<JsonObject> onCar = records(call, "logisticsBills", b -> Store.integer(b, "DeliveryID", 0) == id);
        int unsignedBills = 0;
        List<String> unsignedUnits = new ArrayList<>();
        for (JsonObject bill : onCar) {
            if (!Store.bool(bill, "DeliverySign")) {
                unsignedBills++;
                if (!unsignedUnits.contains(Store.str(bill, "VendorInno"))) {
                    unsignedUnits.add(Store.str(bill, "VendorInno"));
                }
            }
        }
        String key = call.param("Key");
        List<JsonObject> groups = deliveryGroups(records(call, "logisticsBills", b -> Store.integer(b, "DeliveryID", 0) == id
                && (holds(b, "BillPurchaseNo", key) || holds(b, "VendorName", key) || holds(b, "SHAddr", key))
                && (status == 0 || unsignedUnits.contains(Store.str(b, "VendorInno")) == (status == 1))));
        for (JsonObject group : groups) {
            for (JsonElement vendor : group.getAsJsonArray("VendorList")) {
                vendor.getAsJsonObject().addProperty("IsSign", !unsignedUnits.contains(Store.str(vendor.getAsJsonObject(), "VendorInno")));
            }
        }
        JsonObject info = Store.without(car, "ZTName");
        int num = 0;
        int vendors = 0;
        JsonArray list = new JsonArray();
        for (JsonObject group : groups) {
            num += Store.integer(group, "Num", 0);
            vendors += Store.integer(group, "VendorCount", 0);
            list.add(group);
        }
        info.addProperty("Num", num);
        info.addProperty("VendorCount", vendors);
        info.addProperty("DeliveryCount", num);
        info.addProperty("UnSignNum", unsignedBills);
        info.addProperty("UnSignVendorCount", unsignedUnits.size());
        info.add("LogisticsList", list);
        return Reply.ok(info);
    }

    /** The run PurchaseID of the caller's account set, or null. */
    static JsonObject car(Call call) {
        return call.server.store().first("logisticsCars", c -> Store.same(Store.str(c, "ZTName"), call.param("ZTName"))
                && Store.integer(c, "PurchaseID", 0) == call.intParam("PurchaseID", 0));
    }

    /** The bills on the run that a Type names: 0 all, 1 a logistics company, 2 a unit and address, 3 one bill. */
    static List<JsonObject> billsOfType(Call call, JsonObject car) {
        int id = Store.integer(car, "PurchaseID", 0);
        int type = call.intParam("Type", 0);
        return records(call, "logisticsBills", b -> Store.integer(b, "DeliveryID", 0) == id
                && (type != 1 || Store.integer(b, "LogisticsCompany", 0) == call.intParam("LogisticsCompany", 0))
                && (type != 2 || Store.integer(b, "VendorInno", 0) == call.intParam("VendorInno", 0) && Store.same(Store.str(b, "SHAddr"), call.param("SHAddr")))
                && (type != 3 || Store.same(Store.str(b, "BillPurchaseNo"), call.param("BillPurchaseNo"))));
    }

    /** Saves the run's head (CarID, Remarks, ...); Status 1 sets it out (Status 5, GoTime). */
    Reply saveWaitDeliveryInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject car = car(call);
        if (car == null || !open(car)) {
            return Reply.error(NO_DATA);
        }
        for (String key : new String[]{"CarID", "Remarks", "DeliveryCount", "DeliveryCharge", "DeliveryLine", "Prepaer", "Packer"}) {
            if (call.params().has(key)) {
                car.add(key, call.params().get(key));
            }
        }
        if (call.intParam("Status", 0) == 1) {
            car.addProperty("Status", 5);
            car.addProperty("GoTime", call.param("GoTime").replace(' ', 'T'));
        }
        return Reply.okText(Store.str(car, "PurchaseNo"));
    }

    /** Takes bills off the run (Type as billsOfType); they wait again. Reply "1" while bills stay on it, else "0" (run dropped). */
    Reply deleteDeliveryInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject car = car(call);
        if (car == null) {
            return Reply.error(NO_DATA);
        }
        for (JsonObject bill : billsOfType(call, car)) {
            bill.addProperty("DeliveryID", 0);
        }
        int id = Store.integer(car, "PurchaseID", 0);
        if (records(call, "logisticsBills", b -> Store.integer(b, "DeliveryID", 0) == id).isEmpty()) {
            call.server.store().list("logisticsCars").remove(car);
            return Reply.okText("0");
        }
        return Reply.okText("1");
    }

    /** Signs bills of a run on the way (Type as billsOfType; Giter, GitDate). Reply "1" while some are unsigned, else "0" (run done, Status 6). */
    Reply signDeliveryInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject car = car(call);
        if (car == null || Store.integer(car, "Status", 0) != 5) {
            return Reply.error(car == null ? NO_DATA : "送货车未出发，不能签收");
        }
        for (JsonObject bill : billsOfType(call, car)) {
            bill.addProperty("DeliverySign", true);
            bill.addProperty("Giter", call.param("Giter"));
            bill.addProperty("GitDate", call.param("GitDate"));
        }
        int id = Store.integer(car, "PurchaseID", 0);
        if (records(call, "logisticsBills", b -> Store.integer(b, "DeliveryID", 0) == id && !Store.bool(b, "DeliverySign")).isEmpty()) {
            car.addProperty("Status", 6);
            return Reply.okText("0");
        }
        return Reply.okText("1");
    }
}
