package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Repair's cars and their history (carrepairs, vehiclefile). Data: "cars" (ZTName + the fields of
 * carrepairs.pickupcar.bean.VehicleInfoBean; CustomerID is the car's id, sent as XCustomerID),
 * "remindJobs" {ZTName, XCustomerID, JobName, Remarks}, "repairHistory" {ZTName, XCustomerID,
 * Type (1 orders, 2 labour lines, 3 parts), + the fields of that Type's bean}, "repairOtherCosts"
 * {ZTName, RepairNo, ItemName, ItemPrice, Qty, Remarks, PKID}.
 * <p>
 * Repair orders: "repairOrders" {ZTName + the fields of carrepairs.pickupcar.bean.RepairInfoBean with
 * its JobList, PartList, BalanceOtherList, StatementList}; iRepairStatus (see code()): below 10 reception,
 * 30-80 in the workshop, 85-98 to settle and collect, 99 paid and awaiting delivery, 100 delivered.
 * "repairWorkers" (bean.WorkingPeopleBean), "repairPayTypes"/"repairAccounts" (RepairCashInfo's lists). "repairVipCards"
 * {ZTName + the fields of bean.VipCardInfoBean}. A car's "MaintainInterval" is its maintenance
 * distance (5000 when absent).
 */
public final class RepairPart implements Part {
    /** Session fields every ERP request carries; they are not fields of a saved record. */
    static final Set<String> SESSION = new HashSet<>(Arrays.asList(
            "PhoneMac", "Phone", "LoginID", "CorpID", "ZTName", "Operator", "UserName", "XCustomerID"));

    @Override
    public void register(StandInServer server) {
        server.erp("GetCarInfo", this::getCarInfo);
        server.erp("SaveCarInfo", this::saveCarInfo);
        server.erp("GetCarInfoList", this::getCarInfoList);
        server.erp("GetCarList", this::getCarList);
        server.erp("GetLastRemindJob", this::getLastRemindJob);
        server.erp("GetRepairHistoryList", this::getRepairHistoryList);
        server.erp("SaveDicBalanceOtherInfo", this::saveDicBalanceOtherInfo);
        server.erp("GetCustomerInfoByID", this::getCustomerInfoById);
        server.erp("GetRepairInfo", this::getRepairInfo);
        server.erp("GetBalanceRepairInfo", this::getBalanceRepairInfo);
        server.erp("GetRepairList", this::getRepairList);
        server.erp("GetRepairCount", this::getRepairCount);
        server.erp("SaveRepair", this::saveRepair);
        server.erp("GetVIPCardList", this::getVipCardList);
        server.erp("GetVIPCardInfo", this::getVipCardInfo);
        server.erp("CalcNextDistance", this::calcNextDistance);
        server.erp("SaveNextDistance", this::saveNextDistance);
        server.erp("GetRepairImage", this::getRepairImage);
        server.erp("SavePicFlag", this::savePicFlag);
        server.erp("MoveReceive", call -> move(call, 101, 2, "返接待"));
        server.erp("MoveCheck", call -> move(call, 1031, 80, "返完检"));
        server.erp("MoveBalance", call -> move(call, 1032, 94, "返结算"));
        server.erp("UnCollectMoney", call -> move(call, 104, 95, "结算确认"));
        server.erp("DeliveryCar", call -> move(call, 104, 100, "交车"));
        server.erp("GetWorkingPower", this::getWorkingPower);
        server.erp("AddAssignJob", this::addAssignJob);
        server.erp("FinishWork", this::finishWork);
        server.erp("FinishCheck", this::finishCheck);
        server.erp("SaveBalance", call -> balance(call, false));
        server.erp("BalanceRepair", call -> balance(call, true));
        server.erp("GetRepairCashInfo", this::getRepairCashInfo);
        server.erp("CollectMoney", this::collectMoney);
    }

    private static List<JsonObject> cars(Call call, String ztName) {
        return call.server.store().records("cars", c -> Store.same(Store.str(c, "ZTName"), ztName));
    }

    /** True when one of the record's text fields holds the key (any key shorter than 1 matches all). */
    static boolean matches(JsonObject record, String key, String... fields) {
        if (key.trim().isEmpty()) {
            return true;
        }
        String wanted = key.trim().toLowerCase();
        for (String field : fields) {
            if (Store.str(record, field).toLowerCase().contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static final String[] CAR_SEARCH_FIELDS = {"LogNo", "VIN", "CustomerName", "VendorName", "Mobile", "DrivingNo"};

    /** The car of XCustomerID: [car] (VehicleInfoBean). */
    Reply getCarInfo(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String id = call.param("XCustomerID");
        for (JsonObject car : cars(call, Store.str(login, "ZTName"))) {
            if (Store.str(car, "CustomerID").equals(id)) {
                return Reply.ok(Store.array(List.of(Store.without(car, "ZTName"))));
            }
        }
        return Reply.error(CentralPart.NO_DATA);
    }

    /** Adds (XCustomerID 0) or changes a car from the VehicleInfoBean fields sent; the reply is the saved car as GetCarInfo gives it. */
    Reply saveCarInfo(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String ztName = Store.str(login, "ZTName");
        String id = call.param("XCustomerID");
        JsonObject car = null;
        if (!id.isEmpty() && !id.equals("0")) {
            for (JsonObject held : cars(call, ztName)) {
                if (Store.str(held, "CustomerID").equals(id)) {
                    car = held;
                }
            }
            if (car == null) {
                return Reply.error(CentralPart.NO_DATA);
            }
        }
        if (car == null) {
            car = new JsonObject();
            car.addProperty("ZTName", ztName);
            car.addProperty("CustomerID", call.server.store().nextId("cars", "CustomerID"));
            call.server.store().add("cars", car);
        }
        for (Map.Entry<String, JsonElement> entry : call.params().entrySet()) {
            if (!SESSION.contains(entry.getKey()) && !entry.getKey().equals("CustomerID")) {
                car.add(entry.getKey(), entry.getValue());
            }
        }
        return Reply.ok(Store.array(List.of(Store.without(car, "ZTName"))));
    }

    /** The vehicle file list (vehiclefile.bean.VehicleInfo: the id as XCustomerID), filtered by Key, paged. */
    Reply getCarInfoList(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject car : cars(call, Store.str(login, "ZTName"))) {
            if (matches(car, call.param("Key"), CAR_SEARCH_FIELDS)) {
                JsonObject row = Store.without(car, "ZTName");
                row.addProperty("XCustomerID", Store.integer(car, "CustomerID", 0));
                found.add(row);
            }
        }
        return Reply.ok(Store.array(Store.page(found, call.intParam("PageIndex", 1), call.intParam("PageSize", 20))));
    }

    /** The car search by plate, VIN, owner or phone (carrepairs.washcar.bean.Car); no match: "没有查到数据". */
    Reply getCarList(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject car : cars(call, Store.str(login, "ZTName"))) {
            if (matches(car, call.param("Key"), CAR_SEARCH_FIELDS)) {
                found.add(Store.without(car, "ZTName"));
            }
        }
        return found.isEmpty() ? Reply.error(CentralPart.NO_DATA) : Reply.ok(Store.array(found));
    }

    /** The advice left at the car's last repair: [{JobName, Remarks}]. */
    Reply getLastRemindJob(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String ztName = Store.str(login, "ZTName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject job : call.server.store().records("remindJobs", j -> Store.same(Store.str(j, "ZTName"), ztName)
                && Store.str(j, "XCustomerID").equals(call.param("XCustomerID")))) {
            found.add(Store.without(job, "ZTName", "XCustomerID"));
        }
        return Reply.ok(Store.array(found));
    }

    /** The car's history of one Type (1 orders, 2 labour, 3 parts), filtered by key, paged. */
    Reply getRepairHistoryList(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String ztName = Store.str(login, "ZTName");
        String type = call.param("Type").isEmpty() ? "1" : call.param("Type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : call.server.store().records("repairHistory", h -> Store.same(Store.str(h, "ZTName"), ztName)
                && Store.str(h, "XCustomerID").equals(call.param("XCustomerID"))
                && Store.str(h, "Type").equals(type))) {
            JsonObject out = Store.without(row, "ZTName", "XCustomerID", "Type");
            boolean hit = call.param("key").trim().isEmpty();
            for (Map.Entry<String, JsonElement> entry : out.entrySet()) {
                hit |= !call.param("key").trim().isEmpty() && entry.getValue().isJsonPrimitive()
                        && entry.getValue().getAsString().toLowerCase().contains(call.param("key").trim().toLowerCase());
            }
            if (hit) {
                found.add(out);
            }
        }
        return Reply.ok(Store.array(Store.page(found, call.intParam("PageIndex", 1), call.intParam("PageSize", 20))));
    }

    /** Adds an other-cost line to a repair order; the reply is the new line's PKID. */
    Reply saveDicBalanceOtherInfo(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        if (call.param("RepairNo").isEmpty() || call.param("ItemName").isEmpty()) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonObject line = new JsonObject();
        long pkid = call.server.store().nextId("repairOtherCosts", "PKID");
        line.addProperty("ZTName", Store.str(login, "ZTName"));
        line.addProperty("PKID", pkid);
        for (String key : new String[]{"RepairNo", "ItemName", "Remarks"}) {
            line.addProperty(key, call.param(key));
        }
        line.addProperty("ItemPrice", Store.number(call.params(), "ItemPrice", 0));
        line.addProperty("Qty", Store.number(call.params(), "Qty", 0));
        call.server.store().add("repairOtherCosts", line);
        return Reply.okText(String.valueOf(pkid));
    }

    // ------------------------------------------------------------------ repair orders (repair helper)

    /** The ERP user of the request, or null (then the endpoints answer StandInServer.NO_LOGIN). */
    private static String zt(Call call) {
        JsonObject login = call.server.login(call);
        return login == null ? null : Store.str(login, "ZTName");
    }

    private static JsonObject car(Call call, String ztName, long xCustomerId) {
        return call.server.store().first("cars", c -> Store.same(Store.str(c, "ZTName"), ztName)
                && Store.integer(c, "CustomerID", -1L) == xCustomerId);
    }

    private static List<JsonObject> orders(Call call, String ztName) {
        return call.server.store().records("repairOrders", o -> Store.same(Store.str(o, "ZTName"), ztName));
    }

    /** The order of the request's RepairNo (or RepairID when no RepairNo is sent), or null. */
    static JsonObject order(Call call, String ztName) {
        String repairNo = call.param("RepairNo");
        long repairId = Store.integer(call.params(), "RepairID", 0L);
        for (JsonObject order : orders(call, ztName)) {
            if (!repairNo.isEmpty() ? Store.same(Store.str(order, "RepairNo"), repairNo)
                    : repairId != 0 && Store.integer(order, "PKID", 0L) == repairId) {
                return order;
            }
        }
        return null;
    }

    private static final String[] ORDER_SEARCH_FIELDS = {"RepairNo", "LogNo", "VIN", "VendorName", "Driver", "Mobile"};

    /**
     * The list code of an order's status, as the tabs ask for them: 101 reception (1 接待, 2 返接待),
     * 1040 awaiting the whole-car check (10 待检测), the workshop 1021 to dispatch (30 转修理), 1022 partly
     * dispatched (40), 1023 to finish (50 派工), 1024 partly finished (60), 1025 to check (80 完工, 返完检), the
     * settlement 1031 to settle (85 完检, 91 结算, 94 返结算), 1032 to collect (95 结算确认), 104 awaiting
     * delivery (99 收款确认), 0 delivered (100 交车).
     */
    static int code(JsonObject order) {
        int status = Store.integer(order, "iRepairStatus", 0);
        return status < 10 ? 101 : status < 30 ? 1040 : status == 30 ? 1021 : status <= 40 ? 1022 : status <= 50 ? 1023
                : status <= 70 ? 1024 : status <= 80 ? 1025 : status < 95 ? 1031 : status < 99 ? 1032 : status == 99 ? 104 : 0;
    }

    /** The tab of an order: 101, 1040, 102, 103, 104, or 0 when delivered. */
    static int tab(JsonObject order) {
        int code = code(order);
        return code > 1020 && code < 1030 ? 102 : code > 1030 && code < 1040 ? 103 : code;
    }

    private static double sum(JsonObject order, String list, String field) {
        double total = 0;
        JsonElement lines = order.get(list);
        if (lines != null && lines.isJsonArray()) {
            for (JsonElement line : lines.getAsJsonArray()) {
                total += Store.number(line.getAsJsonObject(), field, 0);
            }
        }
        return total;
    }

    /** The order with its SumCost worked out from its lines (labour, parts, other costs). */
    static JsonObject totalled(JsonObject order) {
        double work = sum(order, "JobList", "Cost");
        double parts = sum(order, "PartList", "Cost");
        double other = sum(order, "BalanceOtherList", "Cost");
        order.addProperty("SumCost", work + parts + other);
        // The totals by payer (all paid by the customer here) and in all, as texts.
        JsonArray totals = new JsonArray();
        for (String type : new String[]{"客付", "合计"}) {
            JsonObject total = new JsonObject();
            total.addProperty("TotalType", type);
            total.addProperty("WorkCost", String.valueOf(work));
            total.addProperty("PartCost", String.valueOf(parts));
            total.addProperty("GroupCost", "0");
            total.addProperty("OtherCost", String.valueOf(other));
            total.addProperty("SumCost", String.valueOf(work + parts + other));
            totals.add(total);
        }
        order.add("SumTotalList", totals);
        return Store.without(order, "ZTName");
    }

    /** The order as the settlement screens read it: totalled, with the account set's parameters (ParaList). */
    static JsonObject forBalance(Call call, JsonObject order) {
        JsonObject out = totalled(order);
        out.add("ParaList", Store.array(call.server.store().records("parameters", p -> Store.same(Store.str(p, "ZTName"), Store.str(order, "ZTName")))));
        return out;
    }

    private static JsonArray listOf(JsonObject one) {
        JsonArray list = new JsonArray();
        list.add(one);
        return list;
    }

    /** The reception form of a car (CustomerInfoByIDBean), with its order when a RepairNo is sent ("" = a new order). */
    Reply getCustomerInfoById(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        long id = Store.integer(call.params(), "XCustomerID", -1L);
        JsonObject car = car(call, ztName, id);
        JsonObject order = call.param("RepairNo").isEmpty() ? null : order(call, ztName);
        if (car == null || !call.param("RepairNo").isEmpty() && order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("XCustomerID", id);
        bean.addProperty("VendorInNo", Store.integer(car, "VendorInno", 0));
        for (String field : new String[]{"VendorName", "LogNo", "VIN", "TypeCode", "Mobile", "IDCardNo", "CheckMonth", "MaintainDate", "LastDate"}) {
            bean.addProperty(field, Store.str(car, field));
        }
        bean.addProperty("VendorMobile", Store.str(car, "Mobile"));
        bean.addProperty("DriverName", Store.str(car, "CustomerName"));
        bean.addProperty("MaintainDistance", Store.integer(car, "MaintainDistance", 0));
        double consumed = 0;
        int count = 0;
        for (JsonObject held : orders(call, ztName)) {
            if (Store.integer(held, "XCustomerID", -1L) == id) {
                consumed += Store.number(totalled(held), "SumCost", 0);
                count++;
            }
        }
        bean.addProperty("SumConsumeCurr", consumed);
        bean.addProperty("SumConsumeCount", count);
        bean.addProperty("bVIPCard", call.server.store().first("repairVipCards", v -> Store.same(Store.str(v, "ZTName"), ztName)
                && Store.integer(v, "XCustomerID", -1L) == id) == null ? 0 : 1);
        if (order == null) {
            bean.addProperty("RepairNo", "");
            bean.addProperty("ReceiveDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()));
        } else {
            for (String field : new String[]{"RepairNo", "PreNo", "ReceiveDate", "Oil", "WalkDistance", "IDCardNo", "Mobile",
                    "TelNo", "ReceiveOperator", "PreDeliveryDate", "BInSideCar", "WorkPriceType", "WorkPrice",
                    "InsureVendorInno", "WarrantyVendorInno", "iCheckStatus"}) {
                if (order.has(field)) {
                    bean.add(field, order.get(field));
                }
            }
            bean.addProperty("DriverName", Store.str(order, "Driver"));
            bean.addProperty("Remarks", Store.str(order, "ReceiveRemarks"));
        }
        return Reply.ok(listOf(bean));
    }

    /** One order (RepairInfoBean) by RepairNo or RepairID, with its lines and total. */
    Reply getRepairInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        return order == null ? Reply.error(CentralPart.NO_DATA) : Reply.ok(totalled(order));
    }

    /** One order as the consumption and settlement screens read it (BalanceRepairInfoBean: with ParaList). */
    Reply getBalanceRepairInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        return order == null ? Reply.error(CentralPart.NO_DATA) : Reply.ok(forBalance(call, order));
    }

    /**
     * The orders of one tab (iRepairStatus 101..104; 0 all; XCustomerID narrows to one car) that
     * hold Key, newest first, paged, grouped by day: [{Date, RepairList}].
     */
    Reply getRepairList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int tab = call.intParam("iRepairStatus", 0);
        long car = Store.integer(call.params(), "XCustomerID", 0L);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders(call, ztName)) {
            if ((tab == 0 || tab(order) == tab || code(order) == tab) && (car == 0 || Store.integer(order, "XCustomerID", 0L) == car)
                    && matches(order, call.param("Key"), ORDER_SEARCH_FIELDS)) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Store.str(b, "ReceiveDate").compareTo(Store.str(a, "ReceiveDate")));
        found = Store.page(found, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        if (found.isEmpty()) {
            return Reply.error(CentralPart.NO_DATA);
        }
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject order : found) {
            String date = Store.str(order, "ReceiveDate");
            days.computeIfAbsent(date.length() > 10 ? date.substring(0, 10) : date, d -> new JsonArray())
                    .add(Store.without(totalled(order), "JobList", "PartList", "BalanceOtherList", "StatementList", "RemindJobList", "GroupList", "SumTotalList"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("Date", day.getKey());
            group.add("RepairList", day.getValue());
            list.add(group);
        }
        return Reply.ok(list);
    }

    /** The counts of the status tabs for a Key: [{Count101, Count102, Count103, Count1040, Count104, Count0}]. */
    Reply getRepairCount(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int[] counts = new int[6];
        for (JsonObject order : orders(call, ztName)) {
            if (matches(order, call.param("Key"), ORDER_SEARCH_FIELDS)) {
                counts[tab(order) == 0 ? 0 : tab(order) == 1040 ? 5 : tab(order) - 100]++;
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("Count101", counts[1]);
        bean.addProperty("Count102", counts[2]);
        bean.addProperty("Count103", counts[3]);
        bean.addProperty("Count1040", counts[5]);
        bean.addProperty("Count104", counts[4]);
        bean.addProperty("Count0", counts[0] + counts[1] + counts[2] + counts[3] + counts[4] + counts[5]);
        return Reply.ok(listOf(bean));
    }

    /** Saves the reception form: a new order of the car (RepairNo "") or the open one changed; [{RepairID, RepairNo, Result}]. */
    Reply saveRepair(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject params = call.params();
        JsonObject car = car(call, ztName, Store.integer(params, "XCustomerID", -1L));
        JsonObject order = call.param("RepairNo").isEmpty() ? null : order(call, ztName);
        if (car == null || !call.param("RepairNo").isEmpty() && order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (order == null) {
            long id = call.server.store().nextId("repairOrders", "PKID");
            order = new JsonObject();
            order.addProperty("ZTName", ztName);
            order.addProperty("PKID", id);
            order.addProperty("RepairNo", "WX" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", id));
            order.addProperty("XCustomerID", Store.integer(car, "CustomerID", 0));
            for (String field : new String[]{"VendorInno", "VendorName", "CarCode", "TypeCode"}) {
                order.add(field, car.get(field));
            }
            order.addProperty("iRepairStatus", 1);
            order.addProperty("cRepairStatus", "接待");
            order.addProperty("RepairType", "普通维修");
            order.addProperty("WorkDiscount", 1);
            order.addProperty("PartDiscount", 1);
            order.addProperty("WorkDiscountB", 1);
            order.addProperty("PartDiscountB", 1);
            order.addProperty("CorpName", Store.str(call.server.login(call), "CorpName"));
            for (String list : new String[]{"JobList", "PartList", "BalanceOtherList", "StatementList", "GroupList", "RemindJobList"}) {
                order.add(list, new JsonArray());
            }
            call.server.store().add("repairOrders", order);
        }
        for (String field : new String[]{"BInSideCar", "PreNo", "LogNo", "VIN", "ReceiveDate", "Oil", "Driver", "IDCardNo", "Mobile",
                "InsureVendorInno", "WarrantyVendorInno", "PreDeliveryDate", "ReceiveOperator", "WorkPriceType", "ReceiveRemarks",
                "CalcWalDistanceMode", "MaintainDate"}) {
            if (params.has(field)) {
                order.add(field, params.get(field));
            }
            if (field.endsWith("Date") && Store.str(order, field).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?")) {
                // Dates are held and given out as the server writes them: yyyy-MM-ddTHH:mm:ss.
                String date = Store.str(order, field).replace(' ', 'T');
                order.addProperty(field, date.length() == 16 ? date + ":00" : date);
            }
        }
        order.addProperty("WalkDistance", call.intParam("WalkDistance", 0));
        order.addProperty("WorkPrice", Store.number(params, "WorkPrice", 0));
        order.addProperty("MaintainDistance", call.intParam("MaintainDistance", 0));
        order.addProperty("iMonths", call.intParam("iMonths", 0));
        order.addProperty("iCheckStatus", Store.bool(params, "CheckStatus") ? 1 : 0);
        JsonObject reply = new JsonObject();
        reply.addProperty("RepairID", Store.integer(order, "PKID", 0));
        reply.addProperty("RepairNo", Store.str(order, "RepairNo"));
        reply.addProperty("Result", 1);
        return Reply.ok(listOf(reply));
    }

    /** The VIP cards of a car (XCustomerID) or of its owner (VendorInno), paged. */
    Reply getVipCardList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        long car = Store.integer(call.params(), "XCustomerID", 0L);
        long vendor = Store.integer(call.params(), "VendorInno", 0L);
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject card : call.server.store().records("repairVipCards", v -> Store.same(Store.str(v, "ZTName"), ztName))) {
            if (car == 0 && vendor == 0 || car != 0 && Store.integer(card, "XCustomerID", -1L) == car
                    || vendor != 0 && Store.integer(card, "VendorInno", -1L) == vendor) {
                cards.add(Store.without(card, "ZTName"));
            }
        }
        cards = Store.page(cards, call.intParam("PageIndex", 1), call.intParam("PageSize", 0));
        return cards.isEmpty() ? Reply.error(CentralPart.NO_DATA) : Reply.ok(Store.array(cards));
    }

    /** One VIP card by its number (VIPCardNo). */
    Reply getVipCardInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject card = call.server.store().first("repairVipCards", v -> Store.same(Store.str(v, "ZTName"), ztName)
                && Store.same(Store.str(v, "CardNo"), call.param("VIPCardNo")));
        return card == null ? Reply.error(CentralPart.NO_DATA) : Reply.ok(Store.without(card, "ZTName"));
    }

    /**
     * The next maintenance of a car: at WalkDistance + its MaintainInterval (5000 when it holds none)
     * and on the ReceiveDate's day + iMonths months: [{NextMainDistance, NextMainDate}].
     */
    Reply calcNextDistance(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject params = call.params();
        JsonObject car = car(call, ztName, Store.integer(params, "XCustomerID", -1L));
        if (car == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(day.parse(call.param("ReceiveDate").replace('T', ' ')));
        } catch (java.text.ParseException e) {
            return Reply.error("进店时间格式不正确");
        }
        date.add(Calendar.MONTH, call.intParam("iMonths", 0));
        JsonObject bean = new JsonObject();
        bean.addProperty("NextMainDistance", Store.number(params, "WalkDistance", 0) + Store.number(car, "MaintainInterval", 5000));
        bean.addProperty("NextMainDate", day.format(date.getTime()));
        return Reply.ok(listOf(bean));
    }

    /** Keeps the next maintenance on the order (RepairNo); the reply is the RepairNo. */
    Reply saveNextDistance(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        order.addProperty("CalcWalDistanceMode", call.intParam("CalcWalDistanceMode", 0));
        order.addProperty("MaintainDistance", call.intParam("MaintainDistance", 0));
        order.addProperty("iMonths", call.intParam("iMonths", 0));
        order.addProperty("MaintainDate", call.param("MaintainDate"));
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /**
     * The appearance of an order's car (AppearanceBean: CarPIC, PicFlag = the marks "index-letter,",
     * sImageUrl* = the photos by position), as the app reads it: Base64(gzip(JSON list)).
     */
    Reply getRepairImage(Call call) throws java.io.IOException {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonObject bean = new JsonObject();
        // The car sketch the marks go on: the order's own, else the account set's (repairCarSketches).
        JsonObject sketch = call.server.store().first("repairCarSketches", c -> Store.same(Store.str(c, "ZTName"), ztName));
        bean.addProperty("CarPIC", !Store.str(order, "CarPIC").isEmpty() || sketch == null ? Store.str(order, "CarPIC") : Store.str(sketch, "CarPIC"));
        for (String field : new String[]{"PicFlag", "sImageUrl", "sImageUrlFront", "sImageUrlBack", "sImageUrlLeft", "sImageUrlRight", "sImageUrlTop"}) {
            bean.addProperty(field, Store.str(order, field));
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream zip = new java.util.zip.GZIPOutputStream(bytes)) {
            zip.write(listOf(bean).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return Reply.okText(java.util.Base64.getEncoder().encodeToString(bytes.toByteArray()));
    }

    /** Keeps the marks on the car sketch (PicFlag) of an order; the reply is the RepairNo. */
    Reply savePicFlag(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        order.addProperty("PicFlag", call.param("PicFlag"));
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    // ------------------------------------------------------------------ workshop, settlement, payment

    /**
     * Moves an order back one stage (返接车, 返完检, 返结算, 返收款) or on to delivery (交车): only an
     * order whose list code (or tab) is "from" may move; it gets the status and its text.
     */
    Reply move(Call call, int from, int status, String text) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        int code = code(order);
        boolean allowed = from == 101 ? code > 101 && code < 1031 || code == 1040 : code == from || tab(order) == from;
        if (!allowed) {
            return Reply.error("工单当前状态为" + Store.str(order, "cRepairStatus") + "，不能" + text);
        }
        order.addProperty("iRepairStatus", status);
        order.addProperty("cRepairStatus", text);
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /** The mechanics of the account set ("repairWorkers"), each marked busy while a workshop order holds a job of theirs. */
    Reply getWorkingPower(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> workers = new ArrayList<>();
        for (JsonObject worker : call.server.store().records("repairWorkers", w -> Store.same(Store.str(w, "ZTName"), ztName))) {
            JsonObject row = Store.without(worker, "ZTName");
            boolean busy = false;
            for (JsonObject order : orders(call, ztName)) {
                for (JsonElement job : lines(order, "JobList")) {
                    busy |= tab(order) == 102 && !Store.str(job.getAsJsonObject(), "Status").equals("完工")
                            && ("," + Store.str(job.getAsJsonObject(), "Worker") + ",").contains("," + Store.str(worker, "sPerName") + ",");
                }
            }
            row.addProperty("IsBusy", busy ? 1 : 0);
            row.addProperty("isCheck", 0);
            workers.add(row);
        }
        return workers.isEmpty() ? Reply.error(CentralPart.NO_DATA) : Reply.ok(Store.array(workers));
    }

    private static JsonArray lines(JsonObject order, String name) {
        JsonElement lines = order.get(name);
        return lines != null && lines.isJsonArray() ? lines.getAsJsonArray() : new JsonArray();
    }

    /** The jobs of the order named in JobIDs ("12,15"); null when one of them is not on the order. */
    private static List<JsonObject> jobs(JsonObject order, String jobIds) {
        List<JsonObject> jobs = new ArrayList<>();
        for (String id : jobIds.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject found = null;
            for (JsonElement job : lines(order, "JobList")) {
                if (Store.str(job.getAsJsonObject(), "PKID").equals(id.trim())) {
                    found = job.getAsJsonObject();
                }
            }
            if (found == null) {
                return null;
            }
            jobs.add(found);
        }
        return jobs;
    }

    /** Status 30 转修理 .. 80 完工 from how many jobs are dispatched and finished. */
    private static void workshopStatus(JsonObject order) {
        int all = 0;
        int dispatched = 0;
        int finished = 0;
        for (JsonElement element : lines(order, "JobList")) {
            JsonObject job = element.getAsJsonObject();
            all++;
            dispatched += Store.str(job, "Worker").isEmpty() ? 0 : 1;
            finished += Store.str(job, "Status").equals("完工") ? 1 : 0;
        }
        int status = finished == all && all > 0 ? 80 : finished > 0 ? 60 : dispatched == all && all > 0 ? 50 : dispatched > 0 ? 40 : 30;
        order.addProperty("iRepairStatus", status);
        order.addProperty("cRepairStatus", status == 80 ? "完工" : status == 60 ? "部分完工" : status == 50 ? "派工" : status == 40 ? "部分派工" : "转修理");
    }

    /** Dispatches the jobs (JobIDs) of an order in the workshop to the mechanics named in Worker ("a,b,"). */
    Reply addAssignJob(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        List<JsonObject> jobs = jobs(order, call.param("JobIDs"));
        String worker = call.param("Worker").replaceAll(",+$", "");
        if (jobs == null || jobs.isEmpty()) {
            return Reply.error("请选择要派工的项目");
        }
        if (worker.isEmpty()) {
            return Reply.error("未选择维修工，请选择！");
        }
        if (tab(order) != 102 && code(order) != 101) {
            return Reply.error("工单当前状态为" + Store.str(order, "cRepairStatus") + "，不能派工");
        }
        for (JsonObject job : jobs) {
            job.addProperty("Worker", worker);
            job.addProperty("WorkGroup", call.param("WorkGroup").replaceAll(",+$", ""));
            job.addProperty("Status", "派工");
            JsonObject assign = new JsonObject();
            assign.addProperty("JobID", Store.integer(job, "PKID", 0));
            assign.addProperty("Worker", worker);
            assign.addProperty("WorkHour", Store.number(call.params(), "WorkHour", 0));
            assign.addProperty("WorkCostRate", Store.number(call.params(), "WorkCostRate", 0));
            assign.addProperty("WorkCost", Store.number(call.params(), "WorkCost", 0));
            JsonArray list = new JsonArray();
            list.add(assign);
            job.add("AssignJobList", list);
        }
        workshopStatus(order);
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /** Finishes the dispatched jobs (JobIDs) of an order; a job without a mechanic can't be finished. */
    Reply finishWork(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        List<JsonObject> jobs = jobs(order, call.param("JobIDs"));
        if (jobs == null || jobs.isEmpty()) {
            return Reply.error("请选择要完工的项目");
        }
        for (JsonObject job : jobs) {
            if (Store.str(job, "Worker").isEmpty()) {
                return Reply.error("项目" + Store.str(job, "JobName") + "未派工，不能完工");
            }
        }
        for (JsonObject job : jobs) {
            job.addProperty("Status", "完工");
        }
        workshopStatus(order);
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /** The final check (完检) of an order whose jobs are all finished: it goes to settlement (85 完检). */
    Reply finishCheck(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        for (JsonElement job : lines(order, "JobList")) {
            if (!Store.str(job.getAsJsonObject(), "Status").equals("完工")) {
                return Reply.error("项目" + Store.str(job.getAsJsonObject(), "JobName") + "未完工，不能完检");
            }
        }
        order.addProperty("iRepairStatus", 85);
        order.addProperty("cRepairStatus", "完检");
        for (JsonElement job : lines(order, "JobList")) {
            job.getAsJsonObject().addProperty("Status", "完检");
        }
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /**
     * Saves the settlement of an order to settle (discounts, costs, card, payment type, SumCost as
     * worked out by the app); BalanceRepair also settles it (95 结算确认, to collect).
     */
    Reply balance(Call call, boolean settle) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (tab(order) != 103 || code(order) == 1032) {
            return Reply.error("工单当前状态为" + Store.str(order, "cRepairStatus") + "，不能结算");
        }
        for (String field : new String[]{"WorkDiscount", "PartDiscount", "WorkTaxRate", "PartTaxRate", "ManageCost", "TaxCost", "CutCost",
                "CutChargeCost", "bCanCutCharge", "CutReason", "VIPCardNo", "bScoreCard", "UseScore", "ScoreBalance", "InsureVendorInno",
                "WarrantyVendorInno", "PayType", "BillType", "BillNo", "BalanceDate", "BalanceRemarks"}) {
            if (call.params().has(field)) {
                order.add(field, call.params().get(field));
            }
        }
        order.addProperty("BalanceCost", Store.number(call.params(), "SumCost", 0));
        if (settle) {
            order.addProperty("iRepairStatus", 95);
            order.addProperty("cRepairStatus", "结算确认");
        } else {
            order.addProperty("iRepairStatus", 91);
            order.addProperty("cRepairStatus", "结算");
        }
        JsonArray list = new JsonArray();
        JsonObject reply = new JsonObject();
        reply.addProperty("RepairNo", Store.str(order, "RepairNo"));
        reply.addProperty("Result", 1);
        list.add(reply);
        return Reply.ok(list);
    }

    /** What is to be collected for a settled order (RepairCashInfo: PaymentInfo, PayTypeList, AccountList). */
    Reply getRepairCashInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        double due = order.has("BalanceCost") ? Store.number(order, "BalanceCost", 0) : Store.number(totalled(order), "SumCost", 0);
        JsonObject payment = new JsonObject();
        payment.addProperty("RepairNo", Store.str(order, "RepairNo"));
        payment.addProperty("LogNo", Store.str(order, "LogNo"));
        payment.addProperty("SumCur", due - Store.number(order, "Collected", 0));
        payment.addProperty("XCustomerID", Store.integer(order, "XCustomerID", 0));
        payment.addProperty("VendorInNo", Store.integer(order, "VendorInno", 0));
        payment.addProperty("VIPCardNo", Store.str(order, "VIPCardNo"));
        List<JsonObject> payTypes = call.server.store().records("repairPayTypes", t -> Store.same(Store.str(t, "ZTName"), ztName));
        payment.addProperty("PayCode", !Store.str(order, "PayType").isEmpty() || payTypes.isEmpty() ? Store.str(order, "PayType") : Store.str(payTypes.get(0), "PayCode"));
        payment.addProperty("BalanceDate", Store.str(order, "BalanceDate"));
        payment.addProperty("PrePayCurr", 0);
        payment.addProperty("ReimbursemnetAmount", 0);
        JsonObject info = new JsonObject();
        JsonArray payments = new JsonArray();
        payments.add(payment);
        info.add("PaymentInfo", payments);
        info.add("PayTypeList", Store.array(payTypes));
        info.add("AccountList", Store.array(call.server.store().records("repairAccounts", a -> Store.same(Store.str(a, "ZTName"), ztName))));
        return Reply.ok(info);
    }

    /** Collects the money of a settled order (95): Cash + Prepay + VipCardPay must cover SumCur; then 收款确认 (99), or 交车 (100) with BDelivery. */
    Reply collectMoney(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (code(order) != 1032) {
            return Reply.error("工单当前状态为" + Store.str(order, "cRepairStatus") + "，不能收款");
        }
        JsonObject params = call.params();
        double paid = Store.number(params, "Cash", 0) + Store.number(params, "Prepay", 0) + Store.number(params, "VipCardPay", 0);
        double due = Store.number(params, "SumCur", 0);
        if (paid + 0.005 < due) {
            return Reply.error("收款金额不足，还差" + String.format(Locale.ROOT, "%.2f", due - paid));
        }
        order.addProperty("Collected", Store.number(order, "Collected", 0) + paid);
        order.addProperty("PayType", call.param("PayWay"));
        boolean delivery = Store.bool(params, "BDelivery");
        order.addProperty("iRepairStatus", delivery ? 100 : 99);
        order.addProperty("cRepairStatus", delivery ? "交车" : "收款确认");
        long number = call.server.store().nextId("repairReceipts", "PKID");
        JsonObject receipt = new JsonObject();
        receipt.addProperty("ZTName", ztName);
        receipt.addProperty("PKID", number);
        receipt.addProperty("RepairNo", Store.str(order, "RepairNo"));
        receipt.addProperty("Cash", paid);
        call.server.store().add("repairReceipts", receipt);
        JsonObject reply = new JsonObject();
        reply.addProperty("RepairNo", Store.str(order, "RepairNo"));
        reply.addProperty("JSNO", "JS" + Store.str(order, "RepairNo"));
        reply.addProperty("YSNO", String.format(Locale.ROOT, "YS%06d", number));
        reply.addProperty("IsCash", Store.number(params, "Cash", 0) > 0);
        reply.addProperty("ErrMsg", "");
        return Reply.ok(reply);
    }
}
