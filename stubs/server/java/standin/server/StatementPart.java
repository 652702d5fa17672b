package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The ERP endpoints of statements and statistics (statementaccount/**, statistics/**).
 * <p>
 * Data (stubs/server/statement.json): "stmtRecePays" the receivable (ReceMark 0) and payable (ReceMark 1) bills
 * {PKID, DZVendorInno, VendorName, BillNo, ReceCurr, PayCurr, DaysAgo (dDate = today - DaysAgo), StatementID (0 =
 * unsettled)}; "stmtStatements" the statements {PurchaseID, PurchaseNo, Status 1 待确认 2 待结款 3 部分结款 5 完成,
 * VendorInno, VenorName, Arrear, SettleCurr, ZCurr, ACurr, DaysAgo, Handler}; the stock sums of GetStockStatisticSum
 * are computed from "commerceStock" (commerce part A's data).
 */
public final class StatementPart implements Part {
    static final String NO_DATA = "没有查到数据";
    static final String[] STATUS_NAMES = {"", "待确认", "待结款", "部分结款", "未完成", "完成"};

    @Override
    public void register(StandInServer server) {
        server.erp("GetStatementCount", this::statementCount);
        server.erp("GetArrearsList", this::arrearsList);
        server.erp("GetStatementsList", this::statementsList);
        server.erp("GetStockStatisticSum", this::stockStatisticSum);
    }

    static List<JsonObject> records(Call call, String name, Predicate<JsonObject> filter) {
        String ztName = call.param("ZTName");
        return call.server.store().records(name, r -> Store.same(Store.str(r, "ZTName"), ztName) && filter.test(r));
    }

    static String day(JsonObject record) {
        return LocalDate.now().minusDays(Store.integer(record, "DaysAgo", 0)).toString();
    }

    static boolean inDays(String day, String start, String end) {
        return (start.length() < 10 || day.compareTo(start.substring(0, 10)) >= 0)
                && (end.length() < 10 || day.compareTo(end.substring(0, 10)) <= 0);
    }

    /** The statements not finished (Status below 5) of the caller's account set: [{StatementsCount}]. */
    Reply statementCount(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject count = new JsonObject();
        count.addProperty("StatementsCount", records(call, "stmtStatements", s -> Store.integer(s, "Status", 1) < 5).size());
        JsonArray out = new JsonArray();
        out.add(count);
        return Reply.ok(out);
    }

    /**
     * The unsettled bills (no statement) by unit: DZVendorInno (0 all), ReceMark (-1 all, 0 receivable, 1 payable),
     * StartTime/EndTime; [{SumReceCurr, SumPayCurr, SumArrear, Detail [{DZVendorInno, VendorName, ReceCurr, PayCurr,
     * Arrear, RecePayPKIDs}]}], the units paged.
     */
    Reply arrearsList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int vendor = call.intParam("DZVendorInno", 0);
        int mark = call.intParam("ReceMark", -1);
        Map<Integer, JsonObject> units = new LinkedHashMap<>();
        double rece = 0;
        double pay = 0;
        for (JsonObject bill : records(call, "stmtRecePays", b -> Store.integer(b, "StatementID", 0) == 0
                && (vendor == 0 || Store.integer(b, "DZVendorInno", 0) == vendor)
                && (mark == -1 || Store.integer(b, "ReceMark", 0) == mark)
                && inDays(day(b), call.param("StartTime"), call.param("EndTime")))) {
            JsonObject unit = units.computeIfAbsent(Store.integer(bill, "DZVendorInno", 0), k -> {
                JsonObject u = new JsonObject();
                u.addProperty("DZVendorInno", k);
                u.addProperty("VendorName", Store.str(bill, "VendorName"));
                u.addProperty("ReceCurr", 0);
                u.addProperty("PayCurr", 0);
                u.addProperty("RecePayPKIDs", "");
                return u;
            });
            double r = Store.number(bill, "ReceCurr", 0);
            double p = Store.number(bill, "PayCurr", 0);
            unit.addProperty("ReceCurr", Store.number(unit, "ReceCurr", 0) + r);
            unit.addProperty("PayCurr", Store.number(unit, "PayCurr", 0) + p);
            unit.addProperty("Arrear", Store.number(unit, "ReceCurr", 0) - Store.number(unit, "PayCurr", 0));
            String ids = Store.str(unit, "RecePayPKIDs");
            unit.addProperty("RecePayPKIDs", (ids.isEmpty() ? "" : ids + ",") + Store.integer(bill, "PKID", 0));
            rece += r;
            pay += p;
        }
        List<JsonObject> page = Store.page(new ArrayList<>(units.values()), call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        if (page.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("SumReceCurr", rece);
        reply.addProperty("SumPayCurr", pay);
        reply.addProperty("SumArrear", rece - pay);
        reply.add("Detail", Store.array(page));
        JsonArray out = new JsonArray();
        out.add(reply);
        return Reply.ok(out);
    }

    /**
     * The statements: VagueWhere (number or unit), PurchaseNo, VendorInno, Status (0 all, 1 待确认, 2 待结款, 3 部分结款,
     * 4 未完成 = not 完成, 5 完成), StartTime/EndTime, Handler; paged.
     */
    Reply statementsList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int status = call.intParam("Status", 0);
        String vague = call.param("VagueWhere").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : records(call, "stmtStatements", s -> (vague.isEmpty()
                || Store.str(s, "PurchaseNo").contains(vague) || Store.str(s, "VenorName").contains(vague))
                && Store.str(s, "PurchaseNo").contains(call.param("PurchaseNo").trim())
                && (call.intParam("VendorInno", 0) == 0 || Store.integer(s, "VendorInno", 0) == call.intParam("VendorInno", 0))
                && (status == 0 || status == 4 && Store.integer(s, "Status", 1) < 5 || Store.integer(s, "Status", 1) == status)
                && Store.str(s, "Handler").contains(call.param("Handler").trim())
                && inDays(day(s), call.param("StartTime"), call.param("EndTime")))) {
            JsonObject row = Store.without(s, "ZTName", "DaysAgo", "Status");
            row.addProperty("BillStatus", STATUS_NAMES[Store.integer(s, "Status", 1)]);
            row.addProperty("PurchaseDate", day(s) + " 10:00:00");
            row.addProperty("NoSettleCurr", Store.number(s, "Arrear", 0) - Store.number(s, "SettleCurr", 0));
            rows.add(row);
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() ? Reply.error(NO_DATA) : Reply.ok(Store.array(page));
    }

    /**
     * Current stock sums [{Name, Value}] of the branches CorpIDStr ("1,2" or one id) from the stock rows: kinds, quantity,
     * cost with tax (Qty x Iprc) and the expected sale gain (Qty x (Oprp - Iprc)).
     */
    Reply stockStatisticSum(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<String> corps = new ArrayList<>();
        for (String id : call.param("CorpIDStr").split(",")) {
            if (!id.trim().isEmpty()) {
                corps.add(id.trim());
            }
        }
        double qty = 0;
        double cost = 0;
        double gain = 0;
        int kinds = 0;
        for (JsonObject row : records(call, "commerceStock", r -> corps.isEmpty()
                || corps.contains(String.valueOf(Store.integer(r, "StockCorpID", 1))))) {
            double q = Store.number(row, "Qty", 0);
            kinds++;
            qty += q;
            cost += q * Store.number(row, "Iprc", 0);
            gain += q * (Store.number(row, "Oprp", 0) - Store.number(row, "Iprc", 0));
        }
        JsonArray out = new JsonArray();
        out.add(pair("库存品种", String.valueOf(kinds)));
        out.add(pair("库存数量", String.format("%.2f", qty)));
        out.add(pair("库存成本(含税)", String.format("%.2f", cost)));
        out.add(pair("预销售毛利", String.format("%.2f", gain)));
        return Reply.ok(out);
    }

    static JsonObject pair(String name, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("Name", name);
        pair.addProperty("Value", value);
        return pair;
    }
}
