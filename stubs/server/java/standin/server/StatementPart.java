/*
 * Serves the statement and statistics ERP calls from in-memory store records, keeping only those
 * whose ZTName matches the caller's. Each handler refuses a caller without a login, then filters,
 * sums and pages those records; record dates are today minus DaysAgo. A bill belongs to a
 * statement when its StatementID equals the statement's PurchaseID. Creating, adding or removing
 * lines rewrites StatementID and recomputes Arrear. Status goes from 1 to 2 on a submitted save,
 * back to 1 on RESUBMIT, and to 3 or 5 when a settlement adds a cash-flow record that the AR/AP
 * and income statistics then read.
 */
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
 * VendorInno, VenorName, Arrear, SettleCurr, ZCurr, ACurr, DaysAgo, Handler, CustMan, CustTelNo, Remarks}; a bill with
 * StatementID = a PurchaseID is a line of that statement. "stmtCashFlows" the proceeds (Kind AR) and payments (AP)
 * {CorpID, PayName, Cashier, VendorName, BusinessType, Amount, DaysAgo} (a settlement adds one); "statBillLines" the
 * sale (Kind sell) and purchase (receipt) lines {Status 2 audited, CorpID, VendorName, PayCode, ..., PartNo, Qty, Price,
 * Cost, Oprc, DaysAgo}. The stock sums and stock statistics are computed from "commerceStock" (commerce part A's data).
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
        server.erp("CheckCreateStatements", this::checkCreateStatements);
        server.erp("CreateStatements", this::createStatements);
        server.erp("GetStatementsInfo", this::statementsInfo);
        server.erp("GetArrearsByVendor", this::arrearsByVendor);
        server.erp("SaveStatements", this::saveStatements);
        server.erp("UpdateStatementsStatus", this::updateStatementsStatus);
        server.erp("DeleteStatementsDtl", this::deleteStatementsDtl);
        server.erp("DeleteStatements", this::deleteStatements);
        server.erp("GetRecepayList", this::recepayList);
        server.erp("ADDStatementsDtl", this::addStatementsDtl);
        server.erp("CheckBalanceStatements", this::checkBalanceStatements);
        server.erp("InitVerifyStatement", this::initVerifyStatement);
        server.erp("VerifyBalanceStatements", this::verifyBalanceStatements);
        server.erp("GetRPTotalStatistic", this::rpTotalStatistic);
        server.erp("GetARStatistic", call -> flowStatistic(call, "AR"));
        server.erp("GetAPStatistic", call -> flowStatistic(call, "AP"));
        server.erp("GetIncomeStatementStatistic", this::incomeStatementStatistic);
        server.erp("GetSellStatistic", call -> billStatistic(call, "sell"));
        server.erp("GetReceiptStatistic", call -> billStatistic(call, "receipt"));
        server.erp("GetStockStatistic", this::stockStatistic);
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
            row.addProperty("PurchaseDate", day(s) + "T10:00:00");
            row.addProperty("NoSettleCurr", Store.number(s, "Arrear", 0) - Store.number(s, "SettleCurr", 0));
            rows.add(row);
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return page.isEmpty() ? Reply.error(NO_DATA) : Reply.ok(Store.array(page));
    }

    /**
     * Current stock sums [{Name, Value}] of the branches CorpIDStr ("1,2" or one id) from the stock rows: kinds, quantity,
     * cost with tax (Qty x Iprc) and the expected sale gain (Qty x (price - Iprc)) at the price of GroupType: 0 retail
     * (Oprc), 1 platform (PTPrice), 2 transfer (Oprd), 3-7 wholesale (Oprp, Oprp1-Oprp4).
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
        String price = new String[] {"Oprc", "PTPrice", "Oprd", "Oprp", "Oprp1", "Oprp2", "Oprp3", "Oprp4"}[Math.max(0, Math.min(7, call.intParam("GroupType", 0)))];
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
            gain += q * (Store.number(row, price, 0) - Store.number(row, "Iprc", 0));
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

    // --- statement detail: the bills of a statement are the "stmtRecePays" records whose StatementID is its PurchaseID

    static JsonObject statement(Call call) {
        int id = call.intParam("PurchaseID", 0);
        return records(call, "stmtStatements", s -> Store.integer(s, "PurchaseID", 0) == id).stream().findFirst().orElse(null);
    }

    static List<JsonObject> bills(Call call, String pkids) {
        List<String> ids = java.util.Arrays.asList(pkids.replace(" ", "").split(","));
        return records(call, "stmtRecePays", b -> ids.contains(String.valueOf(Store.integer(b, "PKID", 0))));
    }

    static JsonObject reply(int errNum, String message, int purchaseId) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errNum", errNum);
        reply.addProperty("errorMsg", message);
        reply.addProperty("Result", errNum == 0 ? 1 : 0);
        reply.addProperty("PurchaseID", purchaseId);
        return reply;
    }

    /** The statement's amounts again from its bills (receivable minus payable). */
    static void total(Call call, JsonObject statement) {
        double arrear = 0;
        for (JsonObject b : records(call, "stmtRecePays", b -> Store.integer(b, "StatementID", 0) == Store.integer(statement, "PurchaseID", 0))) {
            arrear += Store.number(b, "ReceCurr", 0) - Store.number(b, "PayCurr", 0);
        }
        statement.addProperty("Arrear", arrear);
    }

    /** DZVendorInno + RecePayPKIDs: errNum 1 when a bill is on a statement already, 3 when the unit has one 待确认 (its PurchaseID), else 0. */
    Reply checkCreateStatements(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        for (JsonObject bill : bills(call, call.param("RecePayPKIDs"))) {
            if (Store.integer(bill, "StatementID", 0) != 0) {
                return Reply.ok(reply(1, "单据" + Store.str(bill, "BillNo") + "已对账", 0));
            }
        }
        int vendor = call.intParam("DZVendorInno", 0);
        JsonObject open = records(call, "stmtStatements", s -> Store.integer(s, "VendorInno", 0) == vendor
                && Store.integer(s, "Status", 1) == 1).stream().findFirst().orElse(null);
        return Reply.ok(open == null ? reply(0, "", 0) : reply(3, "此单据有未确认的对账单", Store.integer(open, "PurchaseID", 0)));
    }

    /** Makes a 待确认 statement of the bills RecePayPKIDs for DZVendorInno (handler Operator): {errNum, PurchaseID}. */
    Reply createStatements(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> bills = bills(call, call.param("RecePayPKIDs"));
        if (bills.isEmpty()) {
            return Reply.ok(reply(1, "请选择单据", 0));
        }
        for (JsonObject bill : bills) {
            if (Store.integer(bill, "StatementID", 0) != 0) {
                return Reply.ok(reply(1, "单据" + Store.str(bill, "BillNo") + "已对账", 0));
            }
        }
        int id = (int) call.server.store().nextId("stmtStatements", "PurchaseID");
        JsonObject statement = new JsonObject();
        statement.addProperty("ZTName", call.param("ZTName"));
        statement.addProperty("PurchaseID", id);
        statement.addProperty("PurchaseNo", "DZ" + id);
        statement.addProperty("Status", 1);
        statement.addProperty("VendorInno", call.intParam("DZVendorInno", 0));
        statement.addProperty("VenorName", Store.str(bills.get(0), "VendorName"));
        statement.addProperty("SettleCurr", 0);
        statement.addProperty("ZCurr", 0);
        statement.addProperty("ACurr", 0);
        statement.addProperty("DaysAgo", 0);
        statement.addProperty("Handler", call.param("Operator"));
        for (JsonObject bill : bills) {
            bill.addProperty("StatementID", id);
        }
        call.server.store().add("stmtStatements", statement);
        total(call, statement);
        return Reply.ok(reply(0, "", id));
    }

    /** The detail rows of bills, receivable (ReceMark 0) or payable (1). */
    static JsonArray details(List<JsonObject> bills, int mark) {
        JsonArray rows = new JsonArray();
        for (JsonObject b : bills) {
            if (Store.integer(b, "ReceMark", 0) != mark) {
                continue;
            }
            double curr = Store.number(b, mark == 0 ? "ReceCurr" : "PayCurr", 0);
            JsonObject row = new JsonObject();
            row.addProperty("PKID", Store.integer(b, "PKID", 0));
            row.addProperty("PurchaseNo", Store.str(b, "BillNo"));
            row.addProperty("BillType", Store.str(b, "BillType"));
            row.addProperty("BillMark", Store.str(b, "BillMark"));
            row.addProperty("BillPurchaseDate", day(b));
            row.addProperty("BillCorpID", String.valueOf(Store.integer(b, "CorpID", 1)));
            row.addProperty("HsCorpID", "1");
            row.addProperty("Curr", curr);
            row.addProperty("DZCurr", curr);
            row.addProperty("QKZCurr", curr);
            if (mark == 0) {
                row.addProperty("ReceCurr", curr);
                row.addProperty("ReceVCurr", curr);
            }
            rows.add(row);
        }
        return rows;
    }

    /** [{head, ReceDetail, PayDetail, BillDetail (by bill type)}] of a statement or of the unsettled bills of a unit. */
    static JsonArray info(JsonObject head, List<JsonObject> bills) {
        Map<String, JsonObject> kinds = new LinkedHashMap<>();
        double rece = 0;
        double pay = 0;
        String min = "";
        String max = "";
        StringBuilder ids = new StringBuilder();
        for (JsonObject b : bills) {
            JsonObject kind = kinds.computeIfAbsent(Store.str(b, "BillType"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("BillType", k);
                o.addProperty("BillCount", 0);
                o.addProperty("ReceCurr", 0);
                o.addProperty("PayCurr", 0);
                return o;
            });
            kind.addProperty("BillCount", Store.integer(kind, "BillCount", 0) + 1);
            kind.addProperty("ReceCurr", Store.number(kind, "ReceCurr", 0) + Store.number(b, "ReceCurr", 0));
            kind.addProperty("PayCurr", Store.number(kind, "PayCurr", 0) + Store.number(b, "PayCurr", 0));
            rece += Store.number(b, "ReceCurr", 0);
            pay += Store.number(b, "PayCurr", 0);
            min = min.isEmpty() || day(b).compareTo(min) < 0 ? day(b) : min;
            max = day(b).compareTo(max) > 0 ? day(b) : max;
            ids.append(ids.length() == 0 ? "" : ",").append(Store.integer(b, "PKID", 0));
        }
        head.add("ReceDetail", details(bills, 0));
        head.add("PayDetail", details(bills, 1));
        head.add("BillDetail", Store.array(new ArrayList<>(kinds.values())));
        head.addProperty("SumReceCurr", rece);
        head.addProperty("SumPayCurr", pay);
        head.addProperty("Arrear", rece - pay);
        double settled = Store.number(head, "SettleCurr", 0);
        head.addProperty("NoSettleCurr", rece - pay - settled);
        head.addProperty("AllNoSettleCurr", rece - pay - settled);
        head.addProperty("MinBillPurchaseDate", min);
        head.addProperty("MaxBillPurchaseDate", max);
        head.addProperty("BillPurchaseDate", min + "~" + max);
        head.addProperty("RecePayPKIDs", ids.toString());
        head.addProperty("HsCorpID", 1);
        head.addProperty("CorpName", "总店");
        JsonArray out = new JsonArray();
        out.add(head);
        return out;
    }

    /** PurchaseID: the statement with its bills. */
    Reply statementsInfo(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject s = statement(call);
        if (s == null) {
            return Reply.error(NO_DATA);
        }
        JsonObject head = new JsonObject();
        head.addProperty("PurchaseNo", Store.str(s, "PurchaseNo"));
        head.addProperty("BillStatus", STATUS_NAMES[Store.integer(s, "Status", 1)]);
        head.addProperty("VendorName", Store.str(s, "VenorName"));
        head.addProperty("DZVendorInno", Store.integer(s, "VendorInno", 0));
        head.addProperty("PurchaseDate", day(s) + "T10:00:00");
        head.addProperty("Operator", Store.str(s, "Handler"));
        head.addProperty("CustMan", Store.str(s, "CustMan"));
        head.addProperty("CustTelNo", Store.str(s, "CustTelNo"));
        head.addProperty("Remarks", Store.str(s, "Remarks"));
        head.addProperty("SettleCurr", Store.number(s, "SettleCurr", 0));
        return Reply.ok(info(head, records(call, "stmtRecePays", b -> Store.integer(b, "StatementID", 0) == Store.integer(s, "PurchaseID", 0))));
    }

    /** The unsettled bills of DZVendorInno (0 all) in SelCorpID between StartTime and EndTime, as one statement-like record. */
    Reply arrearsByVendor(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int vendor = call.intParam("DZVendorInno", 0);
        List<String> corps = java.util.Arrays.asList(call.param("SelCorpID").replace(" ", "").split(","));
        List<JsonObject> bills = records(call, "stmtRecePays", b -> Store.integer(b, "StatementID", 0) == 0
                && (vendor == 0 || Store.integer(b, "DZVendorInno", 0) == vendor)
                && (call.param("SelCorpID").isEmpty() || corps.contains(String.valueOf(Store.integer(b, "CorpID", 1))))
                && inDays(day(b), call.param("StartTime"), call.param("EndTime")));
        if (bills.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        JsonObject head = new JsonObject();
        head.addProperty("VendorName", Store.str(bills.get(0), "VendorName"));
        head.addProperty("DZVendorInno", Store.integer(bills.get(0), "DZVendorInno", 0));
        head.addProperty("Operator", call.param("Operator"));
        head.addProperty("SettleCurr", 0);
        return Reply.ok(info(head, bills));
    }

    /** Saves contact (CustMan), phone (CustTelNo) and Remarks of a 待确认 statement; bSubmit 1 also confirms it (待结款). */
    Reply saveStatements(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject s = statement(call);
        if (s == null || Store.integer(s, "Status", 1) != 1) {
            return Reply.error(s == null ? "对账单不存在" : "对账单已确认，不能修改");
        }
        for (String key : new String[]{"CustMan", "CustTelNo", "Remarks"}) {
            s.addProperty(key, call.param(key));
        }
        if (call.intParam("bSubmit", 0) == 1) {
            s.addProperty("Status", 2);
        }
        return Reply.okText("1");
    }

    /** OperateType RESUBMIT: a confirmed statement with nothing settled goes back to 待确认. */
    Reply updateStatementsStatus(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject s = statement(call);
        if (s == null || !"RESUBMIT".equals(call.param("OperateType")) || Store.integer(s, "Status", 1) != 2) {
            return Reply.error("对账单状态不能返对账");
        }
        s.addProperty("Status", 1);
        return Reply.okText("1");
    }

    /** Takes the bill PKID off the 待确认 statement PurchaseID. */
    Reply deleteStatementsDtl(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject s = statement(call);
        JsonObject bill = s == null ? null : records(call, "stmtRecePays", b -> Store.integer(b, "PKID", 0) == call.intParam("PKID", 0)
                && Store.integer(b, "StatementID", 0) == Store.integer(s, "PurchaseID", 0)).stream().findFirst().orElse(null);
        if (bill == null || Store.integer(s, "Status", 1) != 1) {
            return Reply.error("单据不在待确认的对账单上");
        }
        bill.addProperty("StatementID", 0);
        total(call, s);
        return Reply.okText("1");
    }

    /** Deletes the 待确认 statement PurchaseID; its bills are unsettled again. */
    Reply deleteStatements(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject s = statement(call);
        if (s == null || Store.integer(s, "Status", 1) != 1) {
            return Reply.error("对账单不能删除");
        }
        for (JsonObject b : records(call, "stmtRecePays", b -> Store.integer(b, "StatementID", 0) == Store.integer(s, "PurchaseID", 0))) {
            b.addProperty("StatementID", 0);
        }
        call.server.store().list("stmtStatements").remove(s);
        return Reply.okText("1");
    }

    /**
     * The bills of DZVendorInno not on a statement: SelCorpID, ReceMark (-1 all), BillPurchaseNo, StartTime/EndTime;
     * [{PKID, BillPurchaseNo, BillType, BillMark, iReceMark, Curr, VCurr, PurchaseDate, StatementStatus, CorpID, HsCorpID}].
     */
    Reply recepayList(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int vendor = call.intParam("DZVendorInno", 0);
        int mark = call.intParam("ReceMark", -1);
        List<String> corps = java.util.Arrays.asList(call.param("SelCorpID").replace(" ", "").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : records(call, "stmtRecePays", b -> Store.integer(b, "StatementID", 0) == 0
                && (vendor == 0 || Store.integer(b, "DZVendorInno", 0) == vendor)
                && (mark == -1 || Store.integer(b, "ReceMark", 0) == mark)
                && (call.param("SelCorpID").isEmpty() || corps.contains(String.valueOf(Store.integer(b, "CorpID", 1))))
                && Store.str(b, "BillNo").contains(call.param("BillPurchaseNo").trim())
                && inDays(day(b), call.param("StartTime"), call.param("EndTime")))) {
            int m = Store.integer(b, "ReceMark", 0);
            JsonObject row = new JsonObject();
            row.addProperty("PKID", Store.integer(b, "PKID", 0));
            row.addProperty("BillPurchaseNo", Store.str(b, "BillNo"));
            row.addProperty("BillType", Store.str(b, "BillType"));
            row.addProperty("BillMark", Store.str(b, "BillMark"));
            row.addProperty("iReceMark", m);
            row.addProperty("Curr", Store.number(b, m == 0 ? "ReceCurr" : "PayCurr", 0));
            row.addProperty("VCurr", Store.number(b, m == 0 ? "ReceCurr" : "PayCurr", 0));
            row.addProperty("PurchaseDate", day(b).replace('-', '/') + " 10:00:00"); // the list reads y/M/d (CommonUtils.getDateG)
            row.addProperty("StatementStatus", "未对账");
            row.addProperty("BillCorpID", String.valueOf(Store.integer(b, "CorpID", 1)));
            row.addProperty("CorpID", Store.integer(b, "CorpID", 1));
            row.addProperty("HsCorpID", 1);
            rows.add(row);
        }
        return rows.isEmpty() ? Reply.error(NO_DATA) : Reply.ok(Store.array(rows));
    }

    /**
     * Puts the bills RecePayPKIDs on the 待确认 statement PurchaseID: {errNum 0} or errNum 1 with the reason.
     */
    Reply addStatementsDtl(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> bills = bills(call, call.param("RecePayPKIDs"));
        JsonObject s = statement(call);
        if (s == null || Store.integer(s, "Status", 1) != 1) {
            return Reply.ok(reply(1, "对账单不是待确认状态", 0));
        }
        for (JsonObject bill : bills) {
            if (Store.integer(bill, "StatementID", 0) != 0 || Store.integer(bill, "DZVendorInno", 0) != Store.integer(s, "VendorInno", 0)) {
                return Reply.ok(reply(1, "单据" + Store.str(bill, "BillNo") + "不能加入此对账单", 0));
            }
        }
        for (JsonObject bill : bills) {
            bill.addProperty("StatementID", Store.integer(s, "PurchaseID", 0));
        }
        total(call, s);
        return Reply.ok(reply(0, "", Store.integer(s, "PurchaseID", 0)));
    }

    /** Only a confirmed statement with something left to settle (待结款, 部分结款) may be settled. */
    Reply checkBalanceStatements(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject s = statement(call);
        int status = s == null ? 0 : Store.integer(s, "Status", 1);
        return status == 2 || status == 3 ? Reply.okText("1") : Reply.error("对账单不是待结款状态，不能结算");
    }

    /** [{SumCur (left to settle), BPay (the statement is payable), PrePayCurr (the statement's, default 0), PayCode, AccountName, ...}] of PurchaseID. */
    Reply initVerifyStatement(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject s = statement(call);
        if (s == null) {
            return Reply.error(NO_DATA);
        }
        double left = Store.number(s, "Arrear", 0) - Store.number(s, "SettleCurr", 0);
        JsonObject init = new JsonObject();
        init.addProperty("SumCur", Math.abs(left));
        init.addProperty("BPay", left < 0);
        init.addProperty("PrePayCurr", Store.number(s, "PrePayCurr", 0));
        init.addProperty("PayCode", "现金");
        init.addProperty("PayNo", "");
        init.addProperty("ModMark", "DZ");
        init.addProperty("PurchaseCorpID", 1);
        init.addProperty("AccountID", 0);
        init.addProperty("AccountName", "");
        init.addProperty("Kmh", "");
        init.addProperty("iBillStatus", Store.integer(s, "Status", 1));
        init.addProperty("nOffsetCurr", 0);
        init.add("AccountList", new JsonArray());
        JsonArray out = new JsonArray();
        out.add(init);
        return Reply.ok(out);
    }

    /** Settles JSCurr (+ PreCurr, dCutCurr) of PurchaseID: 部分结款 while something is left, else 完成. */
    Reply verifyBalanceStatements(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject s = statement(call);
        int status = s == null ? 0 : Store.integer(s, "Status", 1);
        if (status != 2 && status != 3) {
            return Reply.error("对账单不是待结款状态，不能结算");
        }
        double paid = Store.number(call.params(), "JSCurr", 0) + Store.number(call.params(), "PreCurr", 0)
                + Store.number(call.params(), "dCutCurr", 0);
        if (paid <= 0) {
            return Reply.error("结算金额必须大于0");
        }
        s.addProperty("SettleCurr", Store.number(s, "SettleCurr", 0) + paid);
        s.addProperty("ACurr", Store.number(s, "ACurr", 0) + Store.number(call.params(), "JSCurr", 0));
        s.addProperty("ZCurr", Store.number(s, "ZCurr", 0) + Store.number(call.params(), "dCutCurr", 0));
        s.addProperty("Status", Store.number(s, "SettleCurr", 0) + 0.005 >= Math.abs(Store.number(s, "Arrear", 0)) ? 5 : 3);
        JsonObject flow = new JsonObject();
        flow.addProperty("ZTName", call.param("ZTName"));
        flow.addProperty("Kind", Store.bool(call.params(), "BPay") ? "AP" : "AR");
        flow.addProperty("CorpID", call.intParam("CorpID", 1));
        flow.addProperty("PayName", call.param("PayCodes"));
        flow.addProperty("Cashier", call.param("Operator"));
        flow.addProperty("VendorName", Store.str(s, "VenorName"));
        flow.addProperty("BusinessType", "对账结算");
        flow.addProperty("Amount", Store.number(call.params(), "JSCurr", 0));
        flow.addProperty("DaysAgo", 0);
        call.server.store().add("stmtCashFlows", flow);
        return Reply.okText("1");
    }

    // --- statistics

    static final String[] CORP_NAMES = {"", "总店", "分店"};

    static boolean inCorps(Call call, JsonObject record, String key) {
        String corps = "," + call.param("CorpIDStr").replace(" ", "") + ",";
        return call.param("CorpIDStr").isEmpty() || corps.contains("," + Store.integer(record, key, 1) + ",");
    }

    static String corpName(JsonObject record, String key) {
        int id = Store.integer(record, key, 1);
        return id > 0 && id < CORP_NAMES.length ? CORP_NAMES[id] : String.valueOf(id);
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    static JsonObject row(int id, String name, String amount, String vendor) {
        JsonObject row = new JsonObject();
        row.addProperty("ID", id);
        row.addProperty("Name", name);
        row.addProperty("SumAmount", amount);
        row.addProperty("Vendor", vendor);
        return row;
    }

    static JsonObject group(int id, String name, List<JsonObject> rows) {
        JsonObject group = new JsonObject();
        group.addProperty("GroupID", id);
        group.addProperty("GroupName", name);
        group.add("RPTotalList", Store.array(rows));
        return group;
    }

    /**
     * Receivables and payables of the branches CorpIDStr: each unit's balance is its bills (receivable minus payable)
     * less what its statements settled. Groups 合计, 当日发生, 账龄分布 (by the bills' age) and 往来单位欠款 (units paged:
     * opening balance before today, balance).
     */
    Reply rpTotalStatistic(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        double rece = 0, pay = 0, todayRece = 0, todayPay = 0;
        double[] receAge = new double[3];
        double[] payAge = new double[3];
        Map<Integer, double[]> units = new LinkedHashMap<>();
        Map<Integer, String> names = new LinkedHashMap<>();
        for (JsonObject b : records(call, "stmtRecePays", b -> inCorps(call, b, "CorpID"))) {
            double r = Store.number(b, "ReceCurr", 0);
            double p = Store.number(b, "PayCurr", 0);
            int days = Store.integer(b, "DaysAgo", 0);
            int age = days <= 30 ? 0 : days <= 60 ? 1 : 2;
            rece += r;
            pay += p;
            receAge[age] += r;
            payAge[age] += p;
            if (days == 0) {
                todayRece += r;
                todayPay += p;
            }
            int unit = Store.integer(b, "DZVendorInno", 0);
            names.put(unit, Store.str(b, "VendorName"));
            double[] balance = units.computeIfAbsent(unit, k -> new double[2]);
            balance[1] += r - p;
            balance[0] += days > 0 ? r - p : 0;
        }
        double settled = 0;
        for (JsonObject s : records(call, "stmtStatements", s -> units.containsKey(Store.integer(s, "VendorInno", 0)))) {
            double[] balance = units.get(Store.integer(s, "VendorInno", 0));
            balance[0] -= Store.integer(s, "DaysAgo", 0) > 0 ? Store.number(s, "SettleCurr", 0) : 0;
            balance[1] -= Store.number(s, "SettleCurr", 0);
            settled += Store.number(s, "SettleCurr", 0);
        }
        List<JsonObject> unitRows = new ArrayList<>();
        for (Map.Entry<Integer, double[]> unit : units.entrySet()) {
            unitRows.add(row(unit.getKey(), names.get(unit.getKey()), money(unit.getValue()[0]), money(unit.getValue()[1])));
        }
        List<JsonObject> page = Store.page(unitRows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        page.add(0, row(0, "单位名称", "期初", "余额"));
        String[] ages = {"30天以内", "31-60天", "60天以上"};
        List<JsonObject> ageRows = new ArrayList<>();
        ageRows.add(row(0, "应收账龄", "", ""));
        for (int i = 0; i < 3; i++) {
            ageRows.add(row(0, ages[i], money(receAge[i]), ""));
        }
        ageRows.add(row(0, "应付账龄", "", ""));
        for (int i = 0; i < 3; i++) {
            ageRows.add(row(0, ages[i], money(payAge[i]), ""));
        }
        JsonArray out = new JsonArray();
        out.add(group(1, "合计", java.util.Arrays.asList(row(0, "应收合计", money(rece), ""), row(0, "应付合计", money(pay), ""),
                row(0, "已结算", money(settled), ""), row(0, "欠款合计", money(rece - pay - settled), ""))));
        out.add(group(2, "当日发生", java.util.Arrays.asList(row(0, "当日应收", money(todayRece), ""), row(0, "当日应付", money(todayPay), ""))));
        out.add(group(3, "账龄分布", ageRows));
        out.add(group(4, "往来单位欠款", page));
        return Reply.ok(out);
    }

    /** The key of a record for the classify index GroupType of the proceed/payment lists. */
    static String flowKey(JsonObject flow, int groupType) {
        String day = day(flow);
        switch (groupType) {
            case 0: return corpName(flow, "CorpID");
            case 2: return day;
            case 3: return Store.str(flow, "Cashier");
            case 4: return Store.str(flow, "VendorName");
            case 5: return Store.str(flow, "BusinessType");
            case 6: return day.substring(0, 4);
            case 7: return day.substring(0, 7);
            default: return Store.str(flow, "PayName");
        }
    }

    static List<JsonObject> flows(Call call, String kind) {
        return records(call, "stmtCashFlows", f -> Store.same(Store.str(f, "Kind"), kind) && inCorps(call, f, "CorpID")
                && inDays(day(f), call.param("StartDate"), call.param("EndDate")));
    }

    /** Proceeds (AR) or payments (AP) of "stmtCashFlows" between StartDate and EndDate summed by GroupType; OrderType 1 amount descending, 2 ascending; paged. */
    Reply flowStatistic(Call call, String kind) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Map<String, Double> sums = new LinkedHashMap<>();
        double sum = 0;
        for (JsonObject flow : flows(call, kind)) {
            sums.merge(flowKey(flow, call.intParam("GroupType", 1)), Store.number(flow, "Amount", 0), Double::sum);
            sum += Store.number(flow, "Amount", 0);
        }
        List<Map.Entry<String, Double>> entries = new ArrayList<>(sums.entrySet());
        int order = call.intParam("OrderType", 0);
        if (order == 1 || order == 2) {
            entries.sort((a, b) -> order == 1 ? Double.compare(b.getValue(), a.getValue()) : Double.compare(a.getValue(), b.getValue()));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Double> e : entries) {
            rows.add(row(rows.size() + 1, e.getKey(), money(e.getValue()), ""));
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        if (page.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Sum", sum);
        reply.add("Detail", Store.array(page));
        return Reply.ok(reply);
    }

    /** The company's result between StartDate and EndDate: 一、收入 and 二、支出 by business type, 三、利润; paged rows. */
    Reply incomeStatementStatistic(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> rows = new ArrayList<>();
        double[] totals = new double[2];
        String[] kinds = {"AR", "AP"};
        String[] titles = {"一、收入", "二、支出"};
        for (int k = 0; k < 2; k++) {
            Map<String, Double> sums = new LinkedHashMap<>();
            for (JsonObject flow : flows(call, kinds[k])) {
                sums.merge(Store.str(flow, "BusinessType"), Store.number(flow, "Amount", 0), Double::sum);
                totals[k] += Store.number(flow, "Amount", 0);
            }
            rows.add(row(rows.size() + 1, titles[k], money(totals[k]), ""));
            for (Map.Entry<String, Double> e : sums.entrySet()) {
                rows.add(row(rows.size() + 1, e.getKey(), money(e.getValue()), ""));
            }
        }
        rows.add(row(rows.size() + 1, "三、利润", money(totals[0] - totals[1]), ""));
        rows.add(row(rows.size() + 1, "净利润", money(totals[0] - totals[1]), ""));
        JsonObject reply = new JsonObject();
        reply.addProperty("Sum", totals[0] - totals[1]);
        reply.add("Detail", Store.array(Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20))));
        return Reply.ok(reply);
    }

    /** The key of a sale/receipt line for GroupType (分店, 单位, 性质, 分区, 支付方式, 发票类型, 业务员, 制单人, 仓库, 配件, 日期, 年月). */
    static String lineKey(JsonObject line, int groupType) {
        String[] keys = {"", "VendorName", "VendorKind", "VendorArea", "PayCode", "InvoiceCode", "SalesMan", "Operator", "Depot", "PartNo"};
        if (groupType == 0) {
            return corpName(line, "CorpID");
        }
        if (groupType == 10 || groupType == 11) {
            return groupType == 10 ? day(line) : day(line).substring(0, 7);
        }
        return Store.str(line, keys[groupType > 0 && groupType < keys.length ? groupType : 1]);
    }

    /**
     * Sale ("sell") or purchase ("receipt") statistics of the "statBillLines" of the branches CorpIDStr with Status
     * (2 audited, 0 all) between StartDate and EndDate, summed by GroupType: {Sum, Detail [{GroupID, GroupName, SumQty,
     * SumCur, SumCb, Profit, ProfitLv, HProfitLv (of the amounts without tax), SumIprc, SumNiprc, SumOprc, PartNo, NameC,
     * Brand, Factory}]}; OrderType 2n-1/2n sorts
     * the n-th amount column descending/ascending; paged.
     */
    Reply billStatistic(Call call, String kind) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int status = call.intParam("Status", 0);
        int groupType = call.intParam("GroupType", 0);
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonObject sum = new JsonObject();
        for (JsonObject line : records(call, "statBillLines", l -> Store.same(Store.str(l, "Kind"), kind) && inCorps(call, l, "CorpID")
                && (status == 0 || Store.integer(l, "Status", 0) == status)
                && inDays(day(l), call.param("StartDate"), call.param("EndDate")))) {
            JsonObject g = groups.computeIfAbsent(lineKey(line, groupType), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("GroupID", groups.size() + 1);
                o.addProperty("GroupName", k);
                for (String key : new String[]{"PartNo", "NameC", "Brand", "Factory"}) {
                    o.addProperty(key, groupType == 9 ? Store.str(line, key) : "");
                }
                return o;
            });
            for (JsonObject o : new JsonObject[]{g, sum}) {
                double qty = Store.number(line, "Qty", 0);
                double cur = qty * Store.number(line, "Price", 0);
                double cost = qty * Store.number(line, "Cost", 0);
                o.addProperty("SumQty", Store.number(o, "SumQty", 0) + qty);
                o.addProperty("SumCur", Store.number(o, "SumCur", 0) + cur);
                o.addProperty("SumCb", Store.number(o, "SumCb", 0) + cost);
                o.addProperty("SumIprc", Store.number(o, "SumIprc", 0) + cur);
                o.addProperty("SumNiprc", Store.number(o, "SumNiprc", 0) + cur / 1.13);
                o.addProperty("SumOprc", Store.number(o, "SumOprc", 0) + qty * Store.number(line, "Oprc", 0));
                double profit = Store.number(o, "SumCur", 0) - Store.number(o, "SumCb", 0);
                o.addProperty("Profit", profit);
                o.addProperty("ProfitLv", Store.number(o, "SumCur", 0) == 0 ? "0.00%" : String.format("%.2f%%", profit * 100 / Store.number(o, "SumCur", 0)));
                double untaxed = Store.number(o, "SumNiprc", 0);
                o.addProperty("HProfitLv", untaxed == 0 ? "0.00%" : String.format("%.2f%%", (untaxed - Store.number(o, "SumCb", 0) / 1.13) * 100 / untaxed));
            }
        }
        List<JsonObject> rows = new ArrayList<>(groups.values());
        int order = call.intParam("OrderType", 0);
        String[] columns = "sell".equals(kind) ? new String[]{"SumQty", "SumCur", "SumCb", "Profit", "Profit"}
                : new String[]{"SumQty", "SumIprc", "SumNiprc", "SumOprc"};
        if (order > 0 && (order - 1) / 2 < columns.length) {
            String column = columns[(order - 1) / 2];
            rows.sort((a, b) -> (order % 2 == 1 ? -1 : 1) * Double.compare(Store.number(a, column, 0), Store.number(b, column, 0)));
        }
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        if (page.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        JsonObject reply = new JsonObject();
        if (Store.bool(call.params(), "IsSum")) {
            reply.add("Sum", sum);
        }
        reply.add("Detail", Store.array(page));
        return Reply.ok(reply);
    }

    /**
     * Stock statistics of "commerceStock" in the branches CorpIDStr by GroupType (分店, 配件, 配件性质, 仓库, 预警级别,
     * 供应商): {Sum, Detail [{GroupName, PartInnoCount, SumQty, SumCur (Qty x Iprc), SumCb (without tax), CurPercent (share of SumCur, 0..1)}]}.
     */
    Reply stockStatistic(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int groupType = call.intParam("GroupType", 0);
        String[] keys = {"StockCorpID", "PartNo", "Stype", "Depot", "WarnLevel", "VendorName"};
        String key = keys[groupType >= 0 && groupType < keys.length ? groupType : 0];
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonObject sum = new JsonObject();
        for (JsonObject stock : records(call, "commerceStock", r -> inCorps(call, r, "StockCorpID"))) {
            String name = groupType == 0 ? corpName(stock, key) : Store.str(stock, key);
            JsonObject g = groups.computeIfAbsent(name, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("GroupID", groups.size() + 1);
                o.addProperty("GroupName", k);
                for (String field : new String[]{"PartNo", "NameC", "Brand", "Factory"}) {
                    o.addProperty(field, groupType == 1 ? Store.str(stock, field) : "");
                }
                return o;
            });
            for (JsonObject o : new JsonObject[]{g, sum}) {
                double qty = Store.number(stock, "Qty", 0);
                o.addProperty("PartInnoCount", Store.number(o, "PartInnoCount", 0) + 1);
                o.addProperty("SumQty", Store.number(o, "SumQty", 0) + qty);
                o.addProperty("SumCur", Store.number(o, "SumCur", 0) + qty * Store.number(stock, "Iprc", 0));
                o.addProperty("SumCb", Store.number(o, "SumCb", 0) + qty * Store.number(stock, "Iprc", 0) / 1.13);
            }
        }
        List<JsonObject> rows = new ArrayList<>(groups.values());
        double total = Store.number(sum, "SumCur", 0);
        for (JsonObject o : rows) {
            o.addProperty("CurPercent", total == 0 ? 0 : Store.number(o, "SumCur", 0) / total); // a ratio: the list shows x 100 %
        }
        sum.addProperty("CurPercent", total == 0 ? 0 : 1);
        List<JsonObject> page = Store.page(rows, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        if (page.isEmpty()) {
            return Reply.error(NO_DATA);
        }
        JsonObject reply = new JsonObject();
        if (Store.bool(call.params(), "IsSum")) {
            reply.add("Sum", sum);
        }
        reply.add("Detail", Store.array(page));
        return Reply.ok(reply);
    }
}
