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
import java.util.TreeSet;

/**
 * Repair's cars and their history (carrepairs, vehiclefile). Data: "cars" (ZTName + the fields of
 * carrepairs.pickupcar.bean.VehicleInfoBean; CustomerID is the car's id, sent as XCustomerID; LastDistance
 * and Arrear, its customer's debt, for the reception form),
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
 * <p>
 * The add-service tabs' dictionaries: "repairParts", "repairGroups" (packages), "repairOtherCosts",
 * "repairStatements"; the whole-car check items "repairCarChecks" (marks kept on the order as "CarChecks");
 * the wash types are "dicts" records {Type baseinfo, sParaNo 94, Name}.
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
        server.erp("UpLoadRepairImage", this::upLoadRepairImage);
        server.erp("DeleteRepairImage", this::deleteRepairImage);
        server.erp("MoveReceive", call -> move(call, 101, 2, "返接待"));
        server.erp("MoveCheck", call -> move(call, 1031, 80, "返完检"));
        server.erp("MoveBalance", call -> move(call, 1032, 94, "返结算"));
        server.erp("UnCollectMoney", call -> move(call, 104, 95, "结算确认"));
        server.erp("DeliveryCar", call -> move(call, 104, 100, "交车"));
        server.erp("GetWorkingPower", this::getWorkingPower);
        server.erp("GetRepairJobPrintInfo", this::getRepairJobPrintInfo);
        server.erp("AddAssignJob", this::addAssignJob);
        server.erp("DelAssignJob", this::delAssignJob);
        server.erp("FinishWork", this::finishWork);
        server.erp("FinishCheck", this::finishCheck);
        server.erp("SaveBalance", call -> balance(call, false));
        server.erp("BalanceRepair", call -> balance(call, true));
        server.erp("GetRepairCashInfo", this::getRepairCashInfo);
        server.erp("CollectMoney", this::collectMoney);
        server.erp("GetCarTypeTreeList", this::getCarTypeTreeList);
        server.erp("GetCarTypeInfo", this::getCarTypeInfo);
        server.erp("SaveCarType", this::saveCarType);
        server.erp("GetTreeCarTypeList", this::getTreeCarTypeList);
        server.erp("GetTypeOfYearList", this::getTypeOfYearList);
        server.erp("SaveQuoteInfo", call -> quote(call, false));
        server.erp("TurnRepair", call -> quote(call, true));
        server.erp("GetDicJobTypeList", this::getDicJobTypeList);
        server.erp("GetDicJobList", this::getDicJobList);
        server.erp("GenerateJobNo", this::generateJobNo);
        server.erp("SaveDicJobInfo", this::saveDicJobInfo);
        server.erp("SaveRepairJobInfo", this::saveRepairJobInfo);
        server.erp("GetRepairCaseList", this::getRepairCaseList);
        server.erp("GetRepairCaseInfo", this::getRepairCaseInfo);
        server.erp("GetRepairCaseNo", this::getRepairCaseNo);
        server.erp("SaveRepairCaseInfo", this::saveRepairCaseInfo);
        server.erp("DeleteRepairCaseInfo", this::deleteRepairCaseInfo);
        server.erp("GetCarWashList", this::getCarWashList);
        server.erp("GetCarWashInfo", this::getCarWashInfo);
        server.erp("SaveCarWashInfo", this::saveCarWashInfo);
        server.erp("DeleteWashCar", this::deleteWashCar);
        server.erp("BalanceWashCar", this::balanceWashCar);
        server.erp("GetPayCode", this::getPayCode);
        server.erp("GetRepairPartList", this::getRepairPartList);
        server.erp("SaveRepairPartInfo", this::saveRepairPartInfo);
        server.erp("GetDicGroupList", this::getDicGroupList);
        server.erp("SaveGroupInfo", this::saveGroupInfo);
        server.erp("GetDicBalanceOtherList", this::getDicBalanceOtherList);
        server.erp("SaveBalanceOtherInfo", this::saveBalanceOtherInfo);
        server.erp("GetDicStatementList", this::getDicStatementList);
        server.erp("SaveStatementInfo", this::saveStatementInfo);
        server.erp("SaveDicStatementInfo", this::saveDicStatementInfo);
        server.erp("GetCarCheckProList", this::getCarCheckProList);
        server.erp("SaveCarCheckPro", this::saveCarCheckPro);
        server.erp("UpdateCheckStatus", this::updateCheckStatus);
        server.erp("DeleteRepair", this::deleteRepair);
        server.erp("DeleteRepairJobInfo", call -> deleteLine(call, "JobList", "PKID", "项目"));
        server.erp("DeleteRepairPartInfo", call -> deleteLine(call, "PartList", "UsePartID", "配件"));
        server.erp("DeleteBalanceOtherInfo", call -> deleteLine(call, "BalanceOtherList", "PKID", "其他费用"));
        server.erp("DeleteStatementInfo", call -> deleteLine(call, "StatementList", "StatementID", "陈述"));
        server.erp("DeleteGroupInfo", call -> deleteLine(call, "GroupList", "StatementID", "套餐"));
        server.erp("UpdateRepairJobKind", this::updateRepairJobKind);
        server.erp("UpdateJobWorkPrice", this::updateJobWorkPrice);
        server.erp("ChangeRepairType", this::changeRepairType);
    }

    // Car wash: "repairWashOrders" {ZTName + the fields of washcar.bean.WashCarInfo with its WorkerList,
    // ConsumeList}; iRepairStatus 1 open, 99 settled.

    private static List<JsonObject> washOrders(Call call, String ztName) {
        return call.server.store().records("repairWashOrders", o -> Store.same(Store.str(o, "ZTName"), ztName));
    }

    private static JsonObject washOrder(Call call, String ztName) {
        for (JsonObject order : washOrders(call, ztName)) {
            if (Store.same(Store.str(order, "RepairNo"), call.param("RepairNo"))) {
                return order;
            }
        }
        return null;
    }

    /** Wash orders matching Key, newest first, one page (PageIndex, PageSize) grouped by day: [{Date, CarWashList}], dates as the list shows them, BalanceDate "" when none. */
    Reply getCarWashList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : washOrders(call, ztName)) {
            if (matches(order, call.param("Key"), "RepairNo", "LogNo", "VendorName", "Driver", "TelNo")) {
                found.add(order);
            }
        }
        found.sort((a, b) -> Store.str(b, "ReceiveDate").compareTo(Store.str(a, "ReceiveDate")));
        found = Store.page(found, call.intParam("PageIndex", 1), call.intParam("PageSize", 0));
        if (found.isEmpty()) {
            return Reply.error(CentralPart.NO_DATA);
        }
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject order : found) {
            String date = Store.str(order, "ReceiveDate");
            JsonObject row = dated(Store.without(order, "ZTName"), "yyyy-MM-dd HH:mm:ss", "ReceiveDate", "BalanceDate");
            row.addProperty("BalanceDate", Store.str(row, "BalanceDate")); // "" until the order has one (settled)
            days.computeIfAbsent(date.length() > 10 ? date.substring(0, 10) : date, d -> new JsonArray()).add(row);
        }
        JsonArray reply = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("Date", day.getKey());
            group.add("CarWashList", day.getValue());
            reply.add(group);
        }
        return Reply.ok(reply);
    }

    /** One wash order by RepairNo; with IsBalance its pay types and accounts (PayTypeList, AccountList). */
    Reply getCarWashInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = washOrder(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonObject reply = Store.without(order, "ZTName");
        if (Store.bool(call.params(), "IsBalance")) {
            JsonArray payTypes = new JsonArray();
            JsonArray accounts = new JsonArray();
            for (JsonObject account : call.server.store().records("repairAccounts", a -> Store.same(Store.str(a, "ZTName"), ztName))) {
                accounts.add(Store.without(account, "ZTName"));
                JsonObject payType = Store.without(account, "ZTName");
                payType.addProperty("PayCode", "银行");
                payTypes.add(payType);
            }
            reply.add("PayTypeList", payTypes);
            reply.add("AccountList", accounts);
            JsonObject payKind = call.server.store().first("repairPayTypes", p -> Store.same(Store.str(p, "ZTName"), ztName));
            if (!reply.has("PayKind") && payKind != null) {
                reply.addProperty("PayKind", Store.str(payKind, "PayName"));
            }
            if (!reply.has("AccountName") && accounts.size() > 0) {
                JsonObject account = accounts.get(0).getAsJsonObject();
                for (String field : new String[]{"AccountName", "AccountID", "Kmh"}) {
                    reply.add(field, account.get(field));
                }
            }
        }
        return Reply.ok(reply);
    }

    /** Saves a wash order (QSaveCarWashInfo): a new RepairNo XC+date+serial when absent; replies the RepairNo. */
    Reply saveCarWashInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        if (call.param("LogNo").isEmpty()) {
            return Reply.error("车牌号不能为空");
        }
        JsonObject order = call.param("RepairNo").isEmpty() ? null : washOrder(call, ztName);
        if (order == null) {
            order = new JsonObject();
            order.addProperty("ZTName", ztName);
            order.addProperty("PKID", call.server.store().nextId("repairWashOrders", "PKID"));
            String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
            order.addProperty("RepairNo", String.format(Locale.ROOT, "XC%s%04d", day, washOrders(call, ztName).size() + 1));
            order.addProperty("ReceiveDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date()));
            order.addProperty("iRepairStatus", 1);
            order.addProperty("cRepairStatus", "洗车中");
            call.server.store().add("repairWashOrders", order);
        }
        for (Map.Entry<String, JsonElement> field : call.params().entrySet()) {
            if (!SESSION.contains(field.getKey()) && !field.getKey().equals("RepairNo") && !field.getKey().equals("PKID")
                    && !field.getKey().equals("ReceiveDate") || field.getKey().equals("XCustomerID")) {
                order.add(field.getKey(), field.getValue());
            }
        }
        if (!call.param("ReceiveDate").isEmpty()) {
            order.addProperty("ReceiveDate", call.param("ReceiveDate").replace(' ', 'T'));
        }
        return Reply.ok(new com.google.gson.JsonPrimitive(Store.str(order, "RepairNo")));
    }

    /** Deletes an unsettled wash order. */
    Reply deleteWashCar(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = washOrder(call, ztName);
        if (order == null) {
            return Reply.error("洗车单不存在");
        }
        if (Store.integer(order, "iRepairStatus", 0L) >= 99) {
            return Reply.error("洗车单已结算，不能删除");
        }
        call.server.store().list("repairWashOrders").remove(order);
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /** Settles a wash order (QSettleWashCar); card payments are taken from the car's VIP card balances. */
    Reply balanceWashCar(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = washOrder(call, ztName);
        if (order == null) {
            return Reply.error("洗车单不存在");
        }
        if (Store.integer(order, "iRepairStatus", 0L) >= 99) {
            return Reply.error("洗车单已结算");
        }
        for (String field : new String[]{"BalanceOperator", "BalanceDate", "PayType", "BillType", "BillNo", "BalanceRemarks", "Kmh"}) {
            order.addProperty(field, call.param(field));
        }
        for (String field : new String[]{"WorkCost", "Score", "ScoreBalance", "ValueBalance", "AccountID", "BalanceType"}) {
            order.addProperty(field, Store.number(call.params(), field, 0));
        }
        order.addProperty("iRepairStatus", 99);
        order.addProperty("cRepairStatus", "已结算");
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /** Pay codes of Type 1 (cash: PayCode without a bank account) or 2 (account); all without Type. */
    Reply getPayCode(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String type = call.param("Type");
        JsonArray codes = new JsonArray();
        for (JsonObject payType : call.server.store().records("repairPayTypes", p -> Store.same(Store.str(p, "ZTName"), ztName))) {
            boolean account = !Store.str(payType, "AccountNo").isEmpty();
            if (type.isEmpty() || type.equals("1") != account) {
                JsonObject code = new JsonObject();
                code.addProperty("Name", Store.str(payType, "PayName"));
                code.addProperty("OrPosi", Store.str(payType, "PayCode"));
                codes.add(code);
            }
        }
        return codes.size() == 0 ? Reply.error(CentralPart.NO_DATA) : Reply.ok(codes);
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

    /** A copy of a record whose dates, held as yyyy-MM-ddTHH:mm:ss, are in the form the reader of the reply parses. */
    static JsonObject dated(JsonObject record, String form, String... fields) {
        JsonObject out = record.deepCopy();
        for (String field : fields) {
            try {
                out.addProperty(field, new SimpleDateFormat(form, Locale.ROOT).format(
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).parse(Store.str(record, field))));
            } catch (java.text.ParseException e) {
                // no date held (empty): given as it is
            }
        }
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
        bean.addProperty("LastDistance", Store.integer(car, "LastDistance", 0));
        // Held as the car's screen saves it (yyyy-MM-dd); the form parses yyyy-MM-ddTHH:mm:ss.
        String insured = Store.str(car, "InsureEDate");
        bean.addProperty("InsureEDate", insured.length() == 10 ? insured + "T00:00:00" : insured);
        double consumed = 0;
        double unsettled = 0;
        int count = 0;
        for (JsonObject held : orders(call, ztName)) {
            if (Store.integer(held, "XCustomerID", -1L) == id) {
                double cost = Store.number(totalled(held), "SumCost", 0);
                consumed += cost;
                unsettled += tab(held) == 103 ? cost : 0;
                count++;
            }
        }
        bean.addProperty("SumConsumeCurr", consumed);
        bean.addProperty("SumConsumeCount", count);
        // nDebt (an int in the bean): the customer's debt the car holds (Arrear), else its orders still to settle.
        bean.addProperty("nDebt", Store.integer(car, "Arrear", (long) unsettled));
        bean.addProperty("bVIPCard", call.server.store().first("repairVipCards", v -> Store.same(Store.str(v, "ZTName"), ztName)
                && Store.integer(v, "XCustomerID", -1L) == id) == null ? 0 : 1);
        if (order == null) {
            bean.addProperty("RepairNo", "");
            bean.addProperty("ReceiveDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date()));
        } else {
            for (String field : new String[]{"RepairNo", "PreNo", "ReceiveDate", "Oil", "WalkDistance", "IDCardNo", "Mobile",
                    "TelNo", "ReceiveOperator", "PreDeliveryDate", "WorkPriceType", "WorkPrice",
                    "InsureVendorInno", "WarrantyVendorInno", "iCheckStatus"}) {
                if (order.has(field)) {
                    bean.add(field, order.get(field));
                }
            }
            bean.addProperty("BInSideCar", Store.bool(order, "BInSideCar"));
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
        return order == null ? Reply.error(CentralPart.NO_DATA) : Reply.ok(dated(totalled(order), "yyyy/MM/dd HH:mm:ss", "ReceiveDate", "PreDeliveryDate"));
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
                    .add(dated(Store.without(totalled(order), "JobList", "PartList", "BalanceOtherList", "StatementList", "RemindJobList", "GroupList", "SumTotalList"),
                            "yyyy-MM-dd HH:mm:ss", "ReceiveDate", "PreDeliveryDate"));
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

    /** The photo fields of an order by the iPosition the app sends (AppearanceAdapter): 0 all its photos, 1 front, 2 back, 3 left, 4 right, 5 top. */
    private static final String[] IMAGE_FIELDS = {"sImageUrl", "sImageUrlFront", "sImageUrlBack", "sImageUrlLeft", "sImageUrlRight", "sImageUrlTop"};

    /**
     * A photo of an order's car (multipart: "json" the encrypted {ZTName, LoginID, RepairNo, iPosition}, the file
     * "PartBlobData"), kept as CommercePart's UpLoadImage keeps a part's: Image/Repair/RepairNo/name, added to the
     * order's photos (sImageUrl) and to those of its side. Reply {Url}.
     */
    Reply upLoadRepairImage(Call call) {
        String body = call.body == null ? "" : call.body;
        Call form = new Call(call.server, call.method, call.host, call.path, null, "=" + LogisticsPart.formField(body, "json"));
        String ztName = zt(form);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(form, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        int side = form.intParam("iPosition", 0);
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("name=\"PartBlobData\"; filename=\"([^\"]*)\"").matcher(body);
        if (side < 0 || side >= IMAGE_FIELDS.length || !file.find()) {
            return Reply.error("没有上传的图片");
        }
        String url = "Image/Repair/" + Store.str(order, "RepairNo") + "/" + file.group(1);
        call.server.keep(call, "PartBlobData", url);
        for (String field : new HashSet<>(Arrays.asList(IMAGE_FIELDS[0], IMAGE_FIELDS[side]))) {
            String kept = Store.str(order, field);
            order.addProperty(field, (kept.isEmpty() ? "" : kept + ",") + url);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Url", url);
        return Reply.ok(reply);
    }

    /** Takes a photo (sImageUrl, its path, where the app writes '\' for '/') off an order's car; the reply is the text the app shows. */
    Reply deleteRepairImage(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        String url = call.param("sImageUrl").replace('\\', '/');
        boolean held = false;
        for (String field : IMAGE_FIELDS) {
            List<String> urls = new ArrayList<>(Arrays.asList(Store.str(order, field).replace('\\', '/').split(",")));
            if (urls.remove(url)) {
                held = true;
                order.addProperty(field, String.join(",", urls));
            }
        }
        return held ? CommercePart.plainText("删除成功") : Reply.error("图片不存在");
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
                    busy |= tab(order) == 102 && !Store.str(job.getAsJsonObject(), "Status").equals("已完工")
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
            finished += Store.str(job, "Status").equals("已完工") ? 1 : 0;
        }
        int status = finished == all && all > 0 ? 80 : finished > 0 ? 60 : dispatched == all && all > 0 ? 50 : dispatched > 0 ? 40 : 30;
        order.addProperty("iRepairStatus", status);
        order.addProperty("cRepairStatus", status == 80 ? "完工" : status == 60 ? "部分完工" : status == 50 ? "派工" : status == 40 ? "部分派工" : "转修理");
    }

    /** The dispatch print of an order (JobPrintInfoBean): Table1 the workers of its jobs, Table11 its jobs, each Printed or not. */
    Reply getRepairJobPrintInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonArray workers = new JsonArray();
        JsonArray jobs = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : lines(order, "JobList")) {
            JsonObject job = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("PKID", Store.integer(job, "PKID", 0));
            for (String field : new String[]{"JobNo", "JobName", "JobKind", "Worker"}) {
                row.addProperty(field, Store.str(job, field));
            }
            row.addProperty("Printed", Store.bool(job, "Printed"));
            jobs.add(row);
            if (seen.add(Store.str(job, "Worker"))) {
                JsonObject worker = new JsonObject();
                worker.addProperty("Worker", Store.str(job, "Worker"));
                workers.add(worker);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("Table1", workers);
        reply.add("Table11", jobs);
        return Reply.ok(reply);
    }

    /** Marks the jobs (JobIDs "12,15,") of the order repairNo printed: MyPrintPart's NetPrint of a dispatch order hands them here. */
    static void printed(Store store, String ztName, String repairNo, String jobIds) {
        JsonObject order = store.first("repairOrders", o -> Store.same(Store.str(o, "ZTName"), ztName) && Store.same(Store.str(o, "RepairNo"), repairNo));
        List<JsonObject> jobs = order == null ? null : jobs(order, jobIds);
        for (JsonObject job : jobs == null ? new ArrayList<JsonObject>() : jobs) {
            job.addProperty("Printed", true);
        }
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
            job.addProperty("Status", "待完工");
            JsonObject assign = new JsonObject();
            assign.addProperty("PKID", Store.integer(job, "PKID", 0));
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

    /** Removes an assignment (PKID; a job holds one, under the job's own PKID) from a job (JobID): the job waits to be dispatched again. */
    Reply delAssignJob(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        List<JsonObject> jobs = order == null ? null : jobs(order, call.param("JobID"));
        if (jobs == null || jobs.isEmpty() || !Store.str(jobs.get(0), "PKID").equals(call.param("PKID"))
                || lines(jobs.get(0), "AssignJobList").size() == 0) {
            return Reply.error(CentralPart.NO_DATA);
        }
        jobs.get(0).addProperty("Worker", "");
        jobs.get(0).addProperty("WorkGroup", "");
        jobs.get(0).addProperty("Status", "待派工");
        jobs.get(0).add("AssignJobList", new JsonArray());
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
            job.addProperty("Status", "已完工");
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
            if (!Store.str(job.getAsJsonObject(), "Status").equals("已完工")) {
                return Reply.error("项目" + Store.str(job.getAsJsonObject(), "JobName") + "未完工，不能完检");
            }
        }
        order.addProperty("iRepairStatus", 85);
        order.addProperty("cRepairStatus", "完检");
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

    // ------------------------------------------------------------------ factory brands and models ("repairCarTypes")

    private static List<JsonObject> carTypes(Call call, String ztName) {
        return call.server.store().records("repairCarTypes", t -> Store.same(Store.str(t, "ZTName"), ztName));
    }

    /**
     * The car types of one Level (1 brands, 4 models; CarCode narrows to a brand) holding Key; with
     * ChildLevel each brand carries its models of that level (Child). A brand holds the Key when it
     * or one of its models does.
     */
    Reply getCarTypeTreeList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int level = call.intParam("Level", 1);
        int childLevel = call.intParam("ChildLevel", 0);
        String key = call.param("Key");
        String[] fields = {"CarCode", "TypeCode", "SType", "ShowName"};
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject type : carTypes(call, ztName)) {
            if (Store.integer(type, "Level", 0) != level
                    || !call.param("CarCode").isEmpty() && !Store.same(Store.str(type, "CarCode"), call.param("CarCode"))) {
                continue;
            }
            JsonObject row = Store.without(type, "ZTName");
            JsonArray children = new JsonArray();
            boolean childHit = false;
            if (childLevel > level) {
                for (JsonObject child : carTypes(call, ztName)) {
                    if (Store.integer(child, "Level", 0) == childLevel && Store.same(Store.str(child, "CarCode"), Store.str(type, "CarCode"))
                            && (matches(child, key, fields) || matches(type, key, fields))) {
                        children.add(Store.without(child, "ZTName"));
                        childHit = true;
                    }
                }
                row.add("Child", children);
            }
            if (matches(type, key, fields) || childHit) {
                found.add(row);
            }
        }
        return found.isEmpty() ? Reply.error(CentralPart.NO_DATA) : Reply.ok(Store.array(found));
    }

    /** The details of a car type (CarTypeInfo) by PKID, or of the one matching CarCode/TypeCode/SType at Level. */
    Reply getCarTypeInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        long pkid = Store.integer(call.params(), "PKID", 0L);
        for (JsonObject type : carTypes(call, ztName)) {
            if (pkid != 0 ? Store.integer(type, "PKID", 0L) == pkid
                    : Store.same(Store.str(type, "CarCode"), call.param("CarCode")) && Store.same(Store.str(type, "TypeCode"), call.param("TypeCode"))) {
                return Reply.ok(listOf(Store.without(type, "ZTName")));
            }
        }
        return Reply.error(CentralPart.NO_DATA);
    }

    /** Adds (PKID 0) or changes a model (Level 4) of a brand, adding the brand (Level 1) when it is new; the reply is the model's PKID. */
    Reply saveCarType(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String carCode = call.param("CarCode");
        String typeCode = call.param("TypeCode");
        if (carCode.isEmpty() || typeCode.isEmpty()) {
            return Reply.error("请输入或选择厂牌和车型！");
        }
        long pkid = Store.integer(call.params(), "PKID", 0L);
        JsonObject model = null;
        for (JsonObject type : carTypes(call, ztName)) {
            if (pkid != 0 && Store.integer(type, "PKID", 0L) == pkid) {
                model = type;
            } else if (Store.integer(type, "Level", 0) == 4 && Store.same(Store.str(type, "CarCode"), carCode)
                    && Store.same(Store.str(type, "TypeCode"), typeCode) && Store.same(Store.str(type, "SType"), call.param("Stype"))
                    && Store.same(Store.str(type, "TypeOfYear"), call.param("TypeOfYear"))) {
                return Reply.error("该车型已存在");
            }
        }
        if (pkid != 0 && model == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        Store store = call.server.store();
        boolean brandHeld = false;
        for (JsonObject type : carTypes(call, ztName)) {
            brandHeld |= Store.integer(type, "Level", 0) == 1 && Store.same(Store.str(type, "CarCode"), carCode);
        }
        if (!brandHeld) {
            JsonObject brand = new JsonObject();
            brand.addProperty("ZTName", ztName);
            brand.addProperty("PKID", store.nextId("repairCarTypes", "PKID"));
            brand.addProperty("Level", 1);
            brand.addProperty("CarCode", carCode);
            brand.addProperty("ShowName", carCode);
            store.add("repairCarTypes", brand);
        }
        if (model == null) {
            model = new JsonObject();
            model.addProperty("ZTName", ztName);
            model.addProperty("PKID", store.nextId("repairCarTypes", "PKID"));
            model.addProperty("Level", 4);
            store.add("repairCarTypes", model);
        }
        model.addProperty("CarCode", carCode);
        model.addProperty("TypeCode", typeCode);
        model.addProperty("SType", call.param("Stype"));
        model.addProperty("TypeOfYear", call.param("TypeOfYear"));
        model.addProperty("ShowName", (typeCode + " " + call.param("Stype") + " " + call.param("TypeOfYear")).trim());
        for (String field : new String[]{"MainDistance", "WorkPrice", "ReferIprc", "ReferOprc", "Remarks"}) {
            model.addProperty(field, call.param(field));
        }
        return Reply.okText(Store.str(model, "PKID"));
    }

    // ------------------------------------------------------------------ repair cases ("repairCases")

    /** The car types as a tree for the case filter (TreeCarType: brands with their Level 2 models as CarType). */
    Reply getTreeCarTypeList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonArray brands = new JsonArray();
        for (JsonObject brand : carTypes(call, ztName)) {
            if (Store.integer(brand, "Level", 0) != 1) {
                continue;
            }
            JsonObject node = new JsonObject();
            node.addProperty("PKID", Store.str(brand, "CarCode"));
            node.addProperty("ParentID", "");
            node.addProperty("Level", 1);
            node.addProperty("ShowName", Store.str(brand, "CarCode"));
            JsonArray models = new JsonArray();
            for (JsonObject model : carTypes(call, ztName)) {
                if (Store.integer(model, "Level", 0) == 2 && Store.same(Store.str(model, "CarCode"), Store.str(brand, "CarCode"))) {
                    JsonObject child = new JsonObject();
                    child.addProperty("PKID", Store.str(model, "TypeCode"));
                    child.addProperty("ParentID", Store.str(brand, "CarCode"));
                    child.addProperty("Level", 2);
                    child.addProperty("ShowName", Store.str(model, "TypeCode"));
                    models.add(child);
                }
            }
            node.add("CarType", models);
            brands.add(node);
        }
        return brands.size() == 0 ? Reply.error(CentralPart.NO_DATA) : Reply.ok(brands);
    }

    /** The model years of a brand/model (CarCode, TypeCode) for the case form (TreeCarType): its Level 4 car types' TypeOfYear. */
    Reply getTypeOfYearList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Set<String> years = new TreeSet<>();
        for (JsonObject type : carTypes(call, ztName)) {
            if (Store.integer(type, "Level", 0) == 4 && Store.same(Store.str(type, "CarCode"), call.param("CarCode"))
                    && Store.same(Store.str(type, "TypeCode"), call.param("TypeCode")) && !Store.str(type, "TypeOfYear").isEmpty()) {
                years.add(Store.str(type, "TypeOfYear"));
            }
        }
        JsonArray list = new JsonArray();
        for (String year : years) {
            JsonObject node = new JsonObject();
            node.addProperty("PKID", year);
            node.addProperty("ShowName", year);
            list.add(node);
        }
        return list.size() == 0 ? Reply.error(CentralPart.NO_DATA) : Reply.ok(list);
    }

    private static List<JsonObject> cases(Call call, String ztName) {
        return call.server.store().records("repairCases", c -> Store.same(Store.str(c, "ZTName"), ztName));
    }

    /** The cases of a brand/model (CarCode, TypeCode) holding Key, newest first, paged (RepairCase). */
    Reply getRepairCaseList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject repairCase : cases(call, ztName)) {
            if ((call.param("CarCode").isEmpty() || Store.same(Store.str(repairCase, "CarCode"), call.param("CarCode")))
                    && (call.param("TypeCode").isEmpty() || Store.same(Store.str(repairCase, "TypeCode"), call.param("TypeCode")))
                    && matches(repairCase, call.param("Key"), "CaseNo", "CaseTitle", "FaultDesc", "VIN", "CarCode", "TypeCode")) {
                found.add(Store.without(repairCase, "ZTName"));
            }
        }
        found.sort((a, b) -> Store.str(b, "CreateDate").compareTo(Store.str(a, "CreateDate")));
        for (int i = 0; i < found.size(); i++) {
            found.get(i).addProperty("RowNumber", i + 1);
        }
        found = Store.page(found, call.intParam("PageIndex", 1), call.intParam("PageSize", 20));
        return found.isEmpty() ? Reply.error(CentralPart.NO_DATA) : Reply.ok(Store.array(found));
    }

    private static JsonObject repairCase(Call call, String ztName) {
        long pkid = Store.integer(call.params(), "PKID", 0L);
        for (JsonObject held : cases(call, ztName)) {
            if (Store.integer(held, "PKID", -1L) == pkid) {
                return held;
            }
        }
        return null;
    }

    /** One case by PKID as a list of one (RepairCaseInfo: the VIN as "Vin"). */
    Reply getRepairCaseInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject held = repairCase(call, ztName);
        if (held == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonObject info = Store.without(held, "ZTName", "VIN");
        info.addProperty("Vin", Store.str(held, "VIN"));
        return Reply.ok(listOf(info));
    }

    /** The next free case number: AL + 4 digits. */
    Reply getRepairCaseNo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int next = 1;
        for (JsonObject held : cases(call, ztName)) {
            String number = Store.str(held, "CaseNo");
            if (number.matches("AL\\d+")) {
                next = Math.max(next, Integer.parseInt(number.substring(2)) + 1);
            }
        }
        return Reply.okText(String.format(Locale.ROOT, "AL%04d", next));
    }

    /** Adds (PKID 0) or changes a case; the case number must be free; the reply is the case's PKID. */
    Reply saveRepairCaseInfo(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String ztName = Store.str(login, "ZTName");
        long pkid = Store.integer(call.params(), "PKID", 0L);
        JsonObject held = pkid == 0 ? null : repairCase(call, ztName);
        if (pkid != 0 && held == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        for (JsonObject other : cases(call, ztName)) {
            if (other != held && Store.same(Store.str(other, "CaseNo"), call.param("CaseNo"))) {
                return Reply.error("案例编码" + call.param("CaseNo") + "已存在");
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
        if (held == null) {
            held = new JsonObject();
            held.addProperty("ZTName", ztName);
            held.addProperty("PKID", call.server.store().nextId("repairCases", "PKID"));
            held.addProperty("Creater", Store.str(login, "UserName"));
            held.addProperty("CreateDate", now);
            held.addProperty("ImageUrl", "");
            held.addProperty("FileUrl", "");
            call.server.store().add("repairCases", held);
        }
        for (String field : new String[]{"CaseNo", "CaseTitle", "CarCode", "TypeCode", "TypeOfYear", "VIN", "FaultDesc", "CoreContent",
                "CareContent", "AdviseContent", "RepairMethod", "Remarks"}) {
            held.addProperty(field, call.param(field));
        }
        held.addProperty("LastEditOperator", Store.str(login, "UserName"));
        held.addProperty("LastEditDate", now);
        return Reply.okText(Store.str(held, "PKID"));
    }

    /**
     * Images (Type 2) and files (Type 3) of a repair case (PartInno = the case's PKID), sent as LogisticsPart's
     * BatchUploadImage reads them (multipart "json" + image0, image1, ...; that part hands Types 2 and 3 here):
     * each is kept as Image/RepairCase/<PKID>/<name> in the case's ImageUrl or FileUrl (comma-separated).
     * Reply {Url: the new paths, comma-separated}.
     */
    Reply batchUploadImage(Call call) {
        String text = Aes.decrypt(LogisticsPart.formField(call.body, "json"));
        JsonObject json = text == null ? new JsonObject() : com.google.gson.JsonParser.parseString(text).getAsJsonObject();
        String ztName = Store.str(json, "ZTName");
        if (call.server.store().first("erpUsers", u -> Store.same(Store.str(u, "ZTName"), ztName)
                && Store.str(u, "LoginID").equals(Store.str(json, "LoginID"))) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String field = Store.integer(json, "Type", 0) == 2 ? "ImageUrl" : "FileUrl";
        JsonObject held = call.server.store().first("repairCases", c -> Store.same(Store.str(c, "ZTName"), ztName)
                && Store.integer(c, "PKID", -1L) == Store.integer(json, "PartInno", 0L));
        if (held == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        List<String> urls = new ArrayList<>();
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("name=\"(image\\d+)\"; filename=\"([^\"]+)\"").matcher(call.body);
        while (file.find()) {
            urls.add("Image/RepairCase/" + Store.str(held, "PKID") + "/" + file.group(2));
            call.server.keep(call, file.group(1), urls.get(urls.size() - 1));
        }
        if (urls.isEmpty()) {
            return Reply.error("没有上传的图片");
        }
        String kept = Store.str(held, field);
        held.addProperty(field, (kept.isEmpty() ? "" : kept + ",") + String.join(",", urls));
        JsonObject reply = new JsonObject();
        reply.addProperty("Url", String.join(",", urls));
        return Reply.ok(reply);
    }

    /** Takes an image (Type 2) or file (Type 3) PartImageUrl off the case PartInno (LogisticsPart's DeleteImage hands these here). */
    Reply deleteImage(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String field = call.intParam("Type", 0) == 2 ? "ImageUrl" : "FileUrl";
        JsonObject held = call.server.store().first("repairCases", c -> Store.same(Store.str(c, "ZTName"), ztName)
                && Store.integer(c, "PKID", -1L) == call.intParam("PartInno", 0));
        List<String> urls = new ArrayList<>(Arrays.asList(held == null ? new String[0] : Store.str(held, field).split(",")));
        if (!urls.remove(call.param("PartImageUrl"))) {
            return Reply.error("图片不存在");
        }
        held.addProperty(field, String.join(",", urls));
        return Reply.okText("");
    }

    /** Deletes a case by PKID. */
    Reply deleteRepairCaseInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject held = repairCase(call, ztName);
        if (held == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        call.server.store().list("repairCases").remove(held);
        return Reply.okText(Store.str(held, "PKID"));
    }

    // ------------------------------------------------------------------ quote and turn to repair

    /**
     * Keeps the quote of an order in reception (labour price type and price, expected delivery,
     * remarks, insurer, or the discounts and costs of the quote's settlement); TurnRepair also sends
     * it to the workshop (30 转修理). An order without services can't be turned to repair.
     */
    Reply quote(Call call, boolean turn) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (code(order) != 101 && code(order) != 1040) {
            return Reply.error("工单当前状态为" + Store.str(order, "cRepairStatus") + "，不能" + (turn ? "转维修" : "报价"));
        }
        if (turn && lines(order, "JobList").size() + lines(order, "PartList").size() + lines(order, "BalanceOtherList").size() == 0) {
            return Reply.error("服务未添加，请检查!");
        }
        // The quote screen sends the labour price and delivery; the quote's settlement screen the discounts and costs.
        for (String field : new String[]{"WorkPriceType", "WorkPrice", "ReceiveRemarks", "InsureVendorInNo", "WorkDiscount", "PartDiscount",
                "WorkTaxRate", "PartTaxRate", "ManageCost", "TaxCost", "CutCost", "CutChargeCost", "CutReason", "VIPCardNo"}) {
            if (call.params().has(field)) {
                order.add(field, call.params().get(field));
            }
        }
        String date = call.param("PreDeliveryDate");
        if (!date.isEmpty()) {
            order.addProperty("PreDeliveryDate", date.matches("\\d{4}[-/]\\d{2}[-/]\\d{2} \\d{2}:\\d{2}(:\\d{2})?")
                    ? date.replace('/', '-').replace(' ', 'T') + (date.length() == 16 ? ":00" : "") : date);
        }
        if (turn) {
            order.addProperty("iRepairStatus", 30);
            order.addProperty("cRepairStatus", "转修理");
        }
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    // ------------------------------------------------------------------ labour items ("repairDicJobs", "repairJobTypes")

    private static List<JsonObject> dicJobs(Call call, String ztName) {
        return call.server.store().records("repairDicJobs", j -> Store.same(Store.str(j, "ZTName"), ztName));
    }

    /** The labour item categories (NewAddProjectTypeList). */
    Reply getDicJobTypeList(Call call) {
        return dictionary(call, "repairJobTypes");
    }

    /**
     * The labour items of the dictionary (ProjectListBean), each with how often the order (RepairNo)
     * already holds it (Counts); with a VIPCardNo only the items of that card's ConsumeList, with the
     * times left on the card as Counts ("-1": no card, none).
     */
    Reply getDicJobList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = call.param("RepairNo").isEmpty() ? null : order(call, ztName);
        JsonObject card = !call.params().has("VIPCardNo") ? null : call.server.store().first("repairVipCards",
                v -> Store.same(Store.str(v, "ZTName"), ztName) && Store.same(Store.str(v, "CardNo"), call.param("VIPCardNo")));
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonObject job : dicJobs(call, ztName)) {
            JsonObject row = Store.without(job, "ZTName");
            if (call.params().has("VIPCardNo")) {
                for (JsonElement item : card == null ? new JsonArray() : lines(card, "ConsumeList")) {
                    if (Store.same(Store.str(item.getAsJsonObject(), "JobNo"), Store.str(job, "JobNo"))) {
                        row.addProperty("Counts", Store.integer(item.getAsJsonObject(), "Counts", 0));
                        jobs.add(row);
                    }
                }
                continue;
            }
            int counts = 0;
            if (order != null) {
                for (JsonElement line : lines(order, "JobList")) {
                    counts += Store.same(Store.str(line.getAsJsonObject(), "JobNo"), Store.str(job, "JobNo")) ? 1 : 0;
                }
            }
            row.addProperty("Counts", counts);
            jobs.add(row);
        }
        return jobs.isEmpty() ? Reply.error(CentralPart.NO_DATA) : Reply.ok(Store.array(jobs));
    }

    /** The next free labour item number: J + 3 digits. */
    Reply generateJobNo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int next = 1;
        for (JsonObject job : dicJobs(call, ztName)) {
            if (Store.str(job, "JobNo").matches("J\\d+")) {
                next = Math.max(next, Integer.parseInt(Store.str(job, "JobNo").substring(1)) + 1);
            }
        }
        return Reply.okText(String.format(Locale.ROOT, "J%03d", next));
    }

    /**
     * Adds a labour item to the dictionary (its number must be free) and, for a RepairNo, as a
     * line of that order at AppWorkHour x WorkPrice; the reply is the item's PKID.
     */
    Reply saveDicJobInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject params = call.params();
        for (JsonObject job : dicJobs(call, ztName)) {
            if (Store.same(Store.str(job, "JobNo"), call.param("JobNo"))) {
                return Reply.error("项目编号" + call.param("JobNo") + "已存在");
            }
        }
        JsonObject order = call.param("RepairNo").isEmpty() ? null : order(call, ztName);
        if (!call.param("RepairNo").isEmpty() && order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        double hours = Store.number(params, "AppWorkHour", 0);
        double price = Store.number(params, "WorkPrice", 0);
        JsonObject job = new JsonObject();
        job.addProperty("ZTName", ztName);
        job.addProperty("PKID", call.server.store().nextId("repairDicJobs", "PKID"));
        job.addProperty("JobNo", call.param("JobNo"));
        job.addProperty("JobName", call.param("JobName"));
        job.addProperty("JobTypeNo", call.param("JobTypeNo"));
        job.addProperty("WorkHour", hours);
        job.addProperty("WorkPrice", price);
        job.addProperty("Maintain", Store.bool(params, "Maintain"));
        job.addProperty("bHelpOut", Store.bool(params, "bHelpOut"));
        job.addProperty("bDisCount", Store.bool(params, "bDisCount"));
        job.addProperty("Remarks", call.param("Remarks"));
        call.server.store().add("repairDicJobs", job);
        if (order != null) {
            long next = 1;
            for (JsonObject held : orders(call, ztName)) {
                for (JsonElement line : lines(held, "JobList")) {
                    next = Math.max(next, Store.integer(line.getAsJsonObject(), "PKID", 0L) + 1);
                }
            }
            JsonObject line = new JsonObject();
            line.addProperty("PKID", next);
            line.addProperty("JobNo", call.param("JobNo"));
            line.addProperty("JobName", call.param("JobName"));
            line.addProperty("JobKind", "");
            line.addProperty("AppWorkHour", hours);
            line.addProperty("WorkHour", hours);
            line.addProperty("WorkPrice", price);
            line.addProperty("WorkOriPrice", price);
            line.addProperty("DisWorkPrice", price);
            line.addProperty("Cost", hours * price);
            line.addProperty("DisCount", 1);
            line.addProperty("bDisCount", Store.bool(params, "bDisCount"));
            line.addProperty("bHelpOut", Store.bool(params, "bHelpOut"));
            line.addProperty("Remarks", call.param("Remarks"));
            line.addProperty("Status", "待派工");
            line.addProperty("Worker", "");
            line.add("AssignJobList", new JsonArray());
            order.getAsJsonArray("JobList").add(line);
        }
        return Reply.okText(Store.str(job, "PKID"));
    }

    /**
     * A labour line of an order in reception or the workshop: PKID 0 adds the dictionary item
     * JobNo (its hours and price as sent), another PKID changes that line; Cost = AppWorkHour x WorkPrice.
     */
    Reply saveRepairJobInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (tab(order) != 101 && tab(order) != 1040 && tab(order) != 102) {
            return Reply.error("工单当前状态为" + Store.str(order, "cRepairStatus") + "，不能修改项目");
        }
        JsonObject params = call.params();
        long pkid = Store.integer(params, "PKID", 0L);
        JsonObject line = null;
        if (pkid != 0) {
            for (JsonElement held : lines(order, "JobList")) {
                if (Store.integer(held.getAsJsonObject(), "PKID", -1L) == pkid) {
                    line = held.getAsJsonObject();
                }
            }
            if (line == null) {
                return Reply.error(CentralPart.NO_DATA);
            }
        } else {
            JsonObject job = null;
            for (JsonObject held : dicJobs(call, ztName)) {
                if (Store.same(Store.str(held, "JobNo"), call.param("JobNo"))) {
                    job = held;
                }
            }
            if (job == null) {
                return Reply.error("项目" + call.param("JobNo") + "不存在");
            }
            long next = 1;
            for (JsonObject held : orders(call, ztName)) {
                for (JsonElement other : lines(held, "JobList")) {
                    next = Math.max(next, Store.integer(other.getAsJsonObject(), "PKID", 0L) + 1);
                }
            }
            line = new JsonObject();
            line.addProperty("PKID", next);
            line.addProperty("JobNo", Store.str(job, "JobNo"));
            line.addProperty("JobName", Store.str(job, "JobName"));
            line.addProperty("WorkShop", Store.str(job, "WorkShop"));
            line.addProperty("bDisCount", Store.bool(job, "bDisCount"));
            line.addProperty("DisCount", 1);
            line.addProperty("Status", "待派工");
            line.addProperty("Worker", "");
            line.add("AssignJobList", new JsonArray());
            order.getAsJsonArray("JobList").add(line);
        }
        for (String field : new String[]{"JobKind", "AppWorkHour", "WorkPrice", "WorkHour", "FixType", "GuarHour", "WorkType", "Remarks", "WorkShop", "CheckHour"}) {
            if (params.has(field)) {
                line.add(field, params.get(field));
            }
        }
        double price = Store.number(line, "WorkPrice", 0);
        line.addProperty("WorkOriPrice", price);
        line.addProperty("DisWorkPrice", price);
        line.addProperty("Cost", Store.number(line, "AppWorkHour", 0) * price);
        return Reply.okText(Store.str(line, "PKID"));
    }

    // ------------------------------------------------------------------ add-service tabs: parts, packages, other costs, statements

    /** The next id of a line kind (key) over the lines (list) of every order of the account set. */
    private static long nextLine(Call call, String ztName, String list, String key) {
        long next = 1;
        for (JsonObject held : orders(call, ztName)) {
            for (JsonElement line : lines(held, list)) {
                next = Math.max(next, Store.integer(line.getAsJsonObject(), key, 0L) + 1);
            }
        }
        return next;
    }

    /** The order of the request when its services may still change (reception, check, workshop); else the error reply's text. */
    private static Object openOrder(Call call, String ztName, String what) {
        JsonObject order = order(call, ztName);
        if (order == null) {
            return CentralPart.NO_DATA;
        }
        if (tab(order) != 101 && tab(order) != 1040 && tab(order) != 102) {
            return "工单当前状态为" + Store.str(order, "cRepairStatus") + "，不能修改" + what;
        }
        return order;
    }

    /** The line of list whose key equals the request's key (null when absent). */
    private static JsonObject line(JsonObject order, String list, String key, long id) {
        for (JsonElement held : lines(order, list)) {
            if (Store.integer(held.getAsJsonObject(), key, -1L) == id) {
                return held.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The parts on sale for the add-service parts tab ("repairParts" {ZTName + AddServicePartListBean's
     * fields + PartType}): ComWhere in part number, name, brand or factory, PartType when sent, paged.
     */
    Reply getRepairPartList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject part : call.server.store().records("repairParts", p -> Store.same(Store.str(p, "ZTName"), ztName))) {
            if (matches(part, call.param("ComWhere"), "PartNo", "PartName", "Brand", "Factory")
                    && (call.param("PartType").trim().isEmpty() || Store.same(Store.str(part, "PartType"), call.param("PartType")))) {
                found.add(Store.without(part, "ZTName", "PartType"));
            }
        }
        return Reply.ok(Store.array(Store.page(found, call.intParam("PageIndex", 1), call.intParam("PageSize", 20))));
    }

    /**
     * A part line of an open order: without PKID the part PartInNo is added (PartQty at PartPrice),
     * with a PKID that line is changed; Cost = PartQty x PartPrice. The reply is the line's PKID.
     */
    Reply saveRepairPartInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Object open = openOrder(call, ztName, "配件");
        if (!(open instanceof JsonObject)) {
            return Reply.error((String) open);
        }
        JsonObject order = (JsonObject) open;
        JsonObject params = call.params();
        long pkid = Store.integer(params, "PKID", 0L);
        JsonObject line = pkid == 0 ? null : line(order, "PartList", "PKID", pkid);
        if (pkid != 0 && line == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (line == null) {
            JsonObject part = call.server.store().first("repairParts", p -> Store.same(Store.str(p, "ZTName"), ztName)
                    && Store.integer(p, "PartInno", -1L) == Store.integer(params, "PartInNo", 0L));
            if (part == null) {
                return Reply.error("配件" + call.param("PartNo") + "不存在");
            }
            line = new JsonObject();
            line.addProperty("PKID", nextLine(call, ztName, "PartList", "PKID"));
            line.addProperty("UsePartID", Store.integer(line, "PKID", 0L));
            line.addProperty("PartInno", Store.integer(part, "PartInno", 0L));
            line.addProperty("PartNo", Store.str(part, "PartNo"));
            line.addProperty("PartName", Store.str(part, "PartName"));
            line.addProperty("Brand", Store.str(part, "Brand"));
            line.addProperty("Factory", Store.str(part, "Factory"));
            line.addProperty("DisCount", 1);
            line.addProperty("StatementID", 0);
            if (!order.has("PartList") || !order.get("PartList").isJsonArray()) {
                order.add("PartList", new JsonArray());
            }
            order.getAsJsonArray("PartList").add(line);
        }
        for (String field : new String[]{"PartQty", "PartPrice", "FixType", "LockPrice", "PartKind", "Remarks"}) {
            if (params.has(field)) {
                line.add(field, params.get(field));
            }
        }
        double price = Store.number(line, "PartPrice", 0);
        line.addProperty("DisPartPrice", price);
        line.addProperty("Cost", Store.number(line, "PartQty", 0) * price);
        return Reply.okText(Store.str(line, "PKID"));
    }

    /** The packages of the dictionary ("repairGroups" {ZTName + PackageListBean's fields with ListJobAndPart}). */
    Reply getDicGroupList(Call call) {
        return dictionary(call, "repairGroups");
    }

    /**
     * Puts the package GroupNo on an open order: a GroupList line {StatementID, StatementType = GroupNo,
     * Statement = GroupName, StatementKind = GroupType} and its labour items as JobList lines of that
     * StatementID at their package price. The reply is the StatementID.
     */
    Reply saveGroupInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Object open = openOrder(call, ztName, "套餐");
        if (!(open instanceof JsonObject)) {
            return Reply.error((String) open);
        }
        JsonObject order = (JsonObject) open;
        JsonObject group = call.server.store().first("repairGroups", g -> Store.same(Store.str(g, "ZTName"), ztName)
                && Store.same(Store.str(g, "GroupNo"), call.param("GroupNo")));
        if (group == null) {
            return Reply.error("套餐" + call.param("GroupNo") + "不存在");
        }
        long statementId = nextLine(call, ztName, "GroupList", "StatementID");
        JsonObject line = new JsonObject();
        line.addProperty("StatementID", statementId);
        line.addProperty("StatementType", Store.str(group, "GroupNo"));
        line.addProperty("Statement", Store.str(group, "GroupName"));
        line.addProperty("StatementKind", Store.str(group, "GroupType"));
        line.addProperty("Remarks", "");
        if (!order.has("GroupList") || !order.get("GroupList").isJsonArray()) {
            order.add("GroupList", new JsonArray());
        }
        order.getAsJsonArray("GroupList").add(line);
        for (JsonElement element : lines(group, "ListJobAndPart")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject job = new JsonObject();
            job.addProperty("PKID", nextLine(call, ztName, "JobList", "PKID"));
            for (String field : new String[]{"JobNo", "JobName", "WorkHour", "WorkPrice", "Cost"}) {
                job.add(field, item.get(field));
            }
            job.add("AppWorkHour", item.get("WorkHour"));
            job.add("DisWorkPrice", item.get("WorkPrice"));
            job.addProperty("JobKind", "");
            job.addProperty("DisCount", 1);
            job.addProperty("StatementID", statementId);
            job.addProperty("StatementKind", Store.str(group, "GroupType"));
            job.addProperty("Status", "待派工");
            job.addProperty("Worker", "");
            job.add("AssignJobList", new JsonArray());
            order.getAsJsonArray("JobList").add(job);
        }
        return Reply.okText(String.valueOf(statementId));
    }

    /** The other costs of the dictionary ("repairOtherCosts", those SaveDicBalanceOtherInfo adds): OtherListBean with Cost. */
    Reply getDicBalanceOtherList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : call.server.store().records("repairOtherCosts", o -> Store.same(Store.str(o, "ZTName"), ztName))) {
            JsonObject row = Store.without(item, "ZTName", "RepairNo");
            row.addProperty("Cost", Store.number(item, "ItemPrice", 0) * Store.number(item, "Qty", 0));
            items.add(row);
        }
        return items.isEmpty() ? Reply.error(CentralPart.NO_DATA) : Reply.ok(Store.array(items));
    }

    /** An other-cost line of an open order: PKID 0 adds one, another PKID changes it; Cost = ItemPrice x Qty. The reply is its PKID. */
    Reply saveBalanceOtherInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Object open = openOrder(call, ztName, "其他费用");
        if (!(open instanceof JsonObject)) {
            return Reply.error((String) open);
        }
        JsonObject order = (JsonObject) open;
        JsonObject params = call.params();
        long pkid = Store.integer(params, "PKID", 0L);
        JsonObject line = pkid == 0 ? null : line(order, "BalanceOtherList", "PKID", pkid);
        if (pkid != 0 && line == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (line == null) {
            if (call.param("ItemName").trim().isEmpty()) {
                return Reply.error("费用名称不能为空");
            }
            line = new JsonObject();
            line.addProperty("PKID", nextLine(call, ztName, "BalanceOtherList", "PKID"));
            if (!order.has("BalanceOtherList") || !order.get("BalanceOtherList").isJsonArray()) {
                order.add("BalanceOtherList", new JsonArray());
            }
            order.getAsJsonArray("BalanceOtherList").add(line);
        }
        for (String field : new String[]{"ItemName", "ItemPrice", "Qty", "Remarks", "Unit"}) {
            if (params.has(field)) {
                line.add(field, params.get(field));
            }
        }
        line.addProperty("Cost", Store.number(line, "ItemPrice", 0) * Store.number(line, "Qty", 0));
        return Reply.okText(Store.str(line, "PKID"));
    }

    /** The customer statements of the dictionary ("repairStatements" {ZTName + StatementListBean's fields}). */
    Reply getDicStatementList(Call call) {
        return dictionary(call, "repairStatements");
    }

    /** Adds a customer statement to the dictionary (its StatementNo must be free); the reply is its PKID. */
    Reply saveDicStatementInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        if (call.server.store().first("repairStatements", s -> Store.same(Store.str(s, "ZTName"), ztName)
                && Store.same(Store.str(s, "StatementNo"), call.param("StatementNo"))) != null) {
            return Reply.error("陈述编号" + call.param("StatementNo") + "已存在");
        }
        JsonObject statement = new JsonObject();
        statement.addProperty("ZTName", ztName);
        statement.addProperty("PKID", call.server.store().nextId("repairStatements", "PKID"));
        for (String field : new String[]{"StatementNo", "Statement", "Remarks"}) {
            statement.addProperty(field, call.param(field));
        }
        statement.addProperty("Zjf", "");
        call.server.store().add("repairStatements", statement);
        return Reply.okText(Store.str(statement, "PKID"));
    }

    /** A customer statement line of an open order: StatementID 0 adds one, another changes it. The reply is its StatementID. */
    Reply saveStatementInfo(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Object open = openOrder(call, ztName, "陈述");
        if (!(open instanceof JsonObject)) {
            return Reply.error((String) open);
        }
        JsonObject order = (JsonObject) open;
        long id = Store.integer(call.params(), "StatementID", 0L);
        JsonObject line = id == 0 ? null : line(order, "StatementList", "StatementID", id);
        if (id != 0 && line == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("StatementID", nextLine(call, ztName, "StatementList", "StatementID"));
            line.addProperty("StatementType", call.param("StatementNo"));
            if (!order.has("StatementList") || !order.get("StatementList").isJsonArray()) {
                order.add("StatementList", new JsonArray());
            }
            order.getAsJsonArray("StatementList").add(line);
        }
        line.addProperty("Statement", call.param("Statement"));
        line.addProperty("StatementKind", call.param("StatementKind"));
        line.addProperty("Remarks", call.param("Remarks"));
        return Reply.okText(Store.str(line, "StatementID"));
    }

    /** Deletes an order still in reception (接待, 返接待, 待检测); the reply is its RepairNo. */
    Reply deleteRepair(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (code(order) != 101 && code(order) != 1040) {
            return Reply.error("工单当前状态为" + Store.str(order, "cRepairStatus") + "，不能删除");
        }
        call.server.store().list("repairOrders").remove(order);
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /**
     * Takes a line (key = the request's key) off an open order. A labour or part line of a package
     * (StatementKind 套餐) takes the whole package with it, as DeleteGroupInfo does: the GroupList line
     * of that StatementID and every labour and part line of it. The reply is the id sent.
     */
    Reply deleteLine(Call call, String list, String key, String what) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Object open = openOrder(call, ztName, what);
        if (!(open instanceof JsonObject)) {
            return Reply.error((String) open);
        }
        JsonObject order = (JsonObject) open;
        JsonObject line = line(order, list, key, Store.integer(call.params(), key, 0L));
        if (line == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        long group = list.equals("GroupList") ? Store.integer(line, "StatementID", 0L)
                : Store.same(Store.str(line, "StatementKind"), "套餐") ? Store.integer(line, "StatementID", 0L) : 0L;
        lines(order, list).remove(line);
        if (group != 0) {
            for (String held : new String[]{"GroupList", "JobList", "PartList"}) {
                JsonArray lines = lines(order, held);
                for (int i = lines.size() - 1; i >= 0; i--) {
                    if (Store.integer(lines.get(i).getAsJsonObject(), "StatementID", 0L) == group) {
                        lines.remove(i);
                    }
                }
            }
        }
        return Reply.okText(call.param(key));
    }

    /** Sets the repair kind (JobKind) of the labour lines ListPKID ("5,8") of an open order. */
    Reply updateRepairJobKind(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Object open = openOrder(call, ztName, "项目");
        if (!(open instanceof JsonObject)) {
            return Reply.error((String) open);
        }
        List<JsonObject> jobs = jobs((JsonObject) open, call.param("ListPKID"));
        if (jobs == null || jobs.isEmpty()) {
            return Reply.error(CentralPart.NO_DATA);
        }
        for (JsonObject job : jobs) {
            job.addProperty("JobKind", call.param("JobKind"));
        }
        return Reply.okText(Store.str((JsonObject) open, "RepairNo"));
    }

    /** The labour price of an open order (WorkPriceType, WorkPrice): its labour lines are priced again, Cost = AppWorkHour x WorkPrice. */
    Reply updateJobWorkPrice(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Object open = openOrder(call, ztName, "工时费");
        if (!(open instanceof JsonObject)) {
            return Reply.error((String) open);
        }
        JsonObject order = (JsonObject) open;
        double price = Store.number(call.params(), "WorkPrice", 0);
        order.addProperty("WorkPriceType", call.param("WorkPriceType"));
        order.addProperty("WorkPrice", price);
        for (JsonElement element : lines(order, "JobList")) {
            JsonObject job = element.getAsJsonObject();
            job.addProperty("WorkPrice", price);
            job.addProperty("DisWorkPrice", price);
            job.addProperty("Cost", Store.number(job, "AppWorkHour", 0) * price);
        }
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /** The repair type (RepairType) of an open order. */
    Reply changeRepairType(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Object open = openOrder(call, ztName, "维修类型");
        if (!(open instanceof JsonObject)) {
            return Reply.error((String) open);
        }
        ((JsonObject) open).addProperty("RepairType", call.param("RepairType"));
        return Reply.okText(Store.str((JsonObject) open, "RepairNo"));
    }

    // ------------------------------------------------------------------ whole-car check

    /**
     * The check items of an order: the groups of "repairCarChecks" {ZTName, CarCheckID, CarCheckName,
     * ListCarCheckProSub [{CarCheckID, CarCheckName}]}, each item with the mark the order holds
     * ("CarChecks" {CarCheckID: 0 normal, 1 abnormal}; 2 unchecked) and CheckCount 1 when marked;
     * a group's CheckCount is its marked items.
     */
    Reply getCarCheckProList(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonObject marks = order.has("CarChecks") ? order.getAsJsonObject("CarChecks") : new JsonObject();
        JsonArray reply = new JsonArray();
        for (JsonObject held : call.server.store().records("repairCarChecks", c -> Store.same(Store.str(c, "ZTName"), ztName))) {
            JsonObject group = Store.without(held, "ZTName");
            int count = 0;
            for (JsonElement element : lines(group, "ListCarCheckProSub")) {
                JsonObject item = element.getAsJsonObject();
                String id = Store.str(item, "CarCheckID");
                item.addProperty("ParentID", Store.integer(group, "CarCheckID", 0L));
                item.addProperty("CheckStatus", marks.has(id) ? marks.get(id).getAsInt() : 2);
                item.addProperty("CheckCount", marks.has(id) ? 1 : 0);
                count += marks.has(id) ? 1 : 0;
            }
            group.addProperty("CheckStatus", count == lines(group, "ListCarCheckProSub").size() ? 0 : 2);
            group.addProperty("CheckCount", count);
            reply.add(group);
        }
        return reply.size() == 0 ? Reply.error(CentralPart.NO_DATA) : Reply.ok(reply);
    }

    /** Keeps the marks sent (listCarCheckPro [{CarCheckID, CheckStatus}]) on an order whose check is not finished. */
    Reply saveCarCheckPro(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (Store.integer(order, "iCheckStatus", 0) == 2) {
            return Reply.error("检车已完毕，不能修改");
        }
        if (!order.has("CarChecks")) {
            order.add("CarChecks", new JsonObject());
        }
        JsonElement sent = Store.field(call.params(), "ListCarCheckPro");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject mark = element.getAsJsonObject();
                order.getAsJsonObject("CarChecks").addProperty(Store.str(mark, "CarCheckID"), Store.integer(mark, "CheckStatus", 0));
            }
        }
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /** Finishes the whole-car check (iCheckStatus 2); an order awaiting the check (10 待检测) goes back to reception. */
    Reply updateCheckStatus(Call call) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject order = order(call, ztName);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (Store.integer(order, "iCheckStatus", 0) == 2) {
            return Reply.error("检车已完毕");
        }
        order.addProperty("iCheckStatus", 2);
        if (code(order) == 1040) {
            order.addProperty("iRepairStatus", 1);
            order.addProperty("cRepairStatus", "接待");
        }
        return Reply.okText(Store.str(order, "RepairNo"));
    }

    /** The account's rows of a dictionary table, without ZTName; NO_DATA when it has none. */
    private Reply dictionary(Call call, String table) {
        String ztName = zt(call);
        if (ztName == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.server.store().records(table, r -> Store.same(Store.str(r, "ZTName"), ztName))) {
            rows.add(Store.without(row, "ZTName"));
        }
        return rows.isEmpty() ? Reply.error(CentralPart.NO_DATA) : Reply.ok(Store.array(rows));
    }
}
