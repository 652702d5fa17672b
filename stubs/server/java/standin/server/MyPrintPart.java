package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my" page, settings, customers and print templates (my/, bluetoothprinter/): the remote
 * service switch, binding a company, the default account set, the password, my customers (and
 * those waiting for approval) and the Bluetooth label templates, whose prints read the lines of the
 * inventory's and commerce's orders.
 * <p>
 * Data: "remoteServices" {ZTName, Open} (the remote service of an account set; absent = closed),
 * "customers" as my.bean.CustomerListBean (ZTName, VendorInno, NameC, ConnectMan, TelNo, bPlatForm,
 * bSend, RegDate, ...), "waitCustomers" as my.bean.WaitCheckBean (ZTName, Id, SwCustomerId,
 * NameC, Applyer, Phone, ...), "rptTemplates" as BlueToothListBean (ZTName, PKID, TemplateType,
 * RptName, RptSize, RptType, RptInfo, LastEditOperator, LastEditDate), "netRptTemplates" (the
 * server's print templates: ZTName, PKID, RptNo, RptName, TemplateType for labels or PurchaseType
 * for documents), "netPrinters" (ZTName, PKID, PrinterName, CorpName, IP, MAC, HostName) and the
 * jobs sent to them, "netPrintJobs" (ZTName, PrinterIDs, TemplatePKID, PurchaseID, PurchaseType),
 * "customerArrears" (ZTName, VendorInno and my.bean.ArrearsBean), "invitationCodes" (ZTName,
 * CorpID, VendorInno (0 = the company's own), InvitationCode), "softwareVersions" (PKID, VerNo,
 * VerDate, VerNote).
 */
public final class MyPrintPart implements Part {
    static final String WRONG_ACCOUNT = "用户名或密码错误";
    static final String NO_COMPANY = "企业码不存在";
    static final String WRONG_OLD_PASSWORD = "原密码错误";
    /**
     * The records whose labels print from the app, by PurchaseType (CommonUtils.getPurchaseType, 11 a bin):
     * "collection [key that PurchaseID names, else PurchaseID] [Type]".
     */
    private static final java.util.Map<String, String> LABEL_ORDERS = java.util.Map.of("0", "entryBills",
            "4", "commerceStock StockPKID", "5", CommercePart.PURCHASES, "6", "emergeBills", "7", CommercePart.SALES,
            "10", "pickings", "11", "dicts PKID Ware", "12", "moveStores", "13", "takeStocks", "23", "commerceStock PartInno");

    @Override
    public void register(StandInServer server) {
        server.central("CheckConnection", this::checkConnection);
        server.central("OpenConnection", this::openConnection);
        server.central("CloseConnection", this::closeConnection);
        server.central("RegisterMobile", this::registerMobile);
        server.central("SetDefaultZTName", this::setDefaultZTName);
        server.central("ChangePwd", this::changePwd);
        server.erp("GetCustomerList", this::getCustomerList);
        server.erp("GetWaitConfirmCustomerList", this::getWaitConfirmCustomerList);
        server.erp("AgreeCustomers", this::agreeCustomers);
        server.erp("RefuseCustomers", this::refuseCustomers);
        server.erp("GetLocalRptTemplateList", this::getLocalRptTemplateList);
        server.erp("GetLocalRptTemplate", this::getLocalRptTemplate);
        server.erp("SaveLocalRptTemplate", this::saveLocalRptTemplate);
        server.erp("DelLocalRptTemplate", this::delLocalRptTemplate);
        server.erp("GetLocalPrintBarCode", this::getLocalPrintBarCode);
        server.erp("GetBarCodeTemplate", this::getBarCodeTemplate);
        server.erp("GetRptTemplate", this::getRptTemplate);
        server.erp("NetPrint", this::netPrint);
        server.erp("GetNetPrinter", this::getNetPrinter);
        server.erp("GetRepairPrintInfo", this::getRepairPrintInfo);
        server.central("UpdateUser", this::updateUser);
        server.erp("GetCustomerInfo", this::getCustomerInfo);
        server.erp("GetCustomerArrear", this::getCustomerArrear);
        server.erp("AddCustomer", this::addCustomer);
        server.erp("EditCustomer", this::editCustomer);
        server.erp("SaveCorpInvitationCode", this::saveCorpInvitationCode);
        server.erp("SaveInvitationCode", this::saveInvitationCode);
        server.erp("GetSoftWareVer", this::getSoftWareVer);
    }

    /** A plain text body (the callers compare or toast the raw reply). */
    static Reply text(String text) {
        return Reply.error(200, text);
    }

    private static JsonObject service(Store store, String ztName) {
        return store.first("remoteServices", s -> Store.same(Store.str(s, "ZTName"), ztName));
    }

    /** "true" when the account set's remote service is open, else "false" (plain). */
    Reply checkConnection(Call call) {
        JsonObject service = service(call.server.store(), call.param("ZTName"));
        return text(String.valueOf(service != null && Store.bool(service, "Open")));
    }

    /** Opens the service for the account set when UserName/PassWord are one of its logins (UserNo, ZTPwd). */
    Reply openConnection(Call call) {
        String ztName = call.param("ZTName");
        JsonObject user = call.server.store().first("erpUsers", u -> Store.same(Store.str(u, "ZTName"), ztName)
                && Store.str(u, "UserNo").equalsIgnoreCase(call.param("UserName").trim())
                && Store.str(u, "ZTPwd").equals(call.param("PassWord")));
        if (user == null) {
            return Reply.error(WRONG_ACCOUNT);
        }
        setOpen(call.server.store(), ztName, true);
        return text("打开成功");
    }

    Reply closeConnection(Call call) {
        setOpen(call.server.store(), call.param("ZTName"), false);
        return text("关闭成功");
    }

    private static void setOpen(Store store, String ztName, boolean open) {
        JsonObject service = service(store, ztName);
        if (service == null) {
            service = new JsonObject();
            service.addProperty("ZTName", ztName);
            store.add("remoteServices", service);
        }
        service.addProperty("Open", open);
    }

    /** Binds the phone to the company whose code (CustomerID) was typed: {ztNote, RemoteIP}. */
    Reply registerMobile(Call call) {
        JsonObject user = CentralPart.user(call.server.store(), call.param("Phone"));
        if (user == null) {
            return Reply.error(CentralPart.NOT_REGISTERED);
        }
        String customerId = call.param("CustomerID").trim();
        JsonObject company = CentralPart.company(call.server.store(), customerId);
        if (company == null) {
            return Reply.error(NO_COMPANY);
        }
        if (!CentralPart.linked(user, customerId)) {
            if (!user.has("CustomerIDs") || !user.get("CustomerIDs").isJsonArray()) {
                user.add("CustomerIDs", new JsonArray());
            }
            user.getAsJsonArray("CustomerIDs").add(customerId);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("ztNote", Store.str(company, "ztNote"));
        bean.addProperty("RemoteIP", Store.str(company, "RemoteIP"));
        return Reply.ok(bean);
    }

    /** Makes the phone's login (ZTName, LoginID) of the company its default one. */
    Reply setDefaultZTName(Call call) {
        String phone = call.param("Phone");
        String customerId = call.param("CustomerID");
        List<JsonObject> logins = call.server.store().records("erpUsers", u -> Store.str(u, "Phone").equals(phone)
                && Store.str(u, "CustomerID").equals(customerId));
        JsonObject chosen = null;
        for (JsonObject login : logins) {
            if (Store.same(Store.str(login, "ZTName"), call.param("ZTName"))
                    && Store.str(login, "LoginID").equals(call.param("LoginID"))) {
                chosen = login;
            }
        }
        if (chosen == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        for (JsonObject login : logins) {
            login.addProperty("Default", login == chosen);
        }
        return Reply.none();
    }

    /**
     * Changes a password when the old one matches: the account-set login's password when ZTName +
     * LoginID are sent (ResetPasswordActivity), else the phone's account password
     * (ChangeThePasswordActivity, lower case).
     */
    Reply changePwd(Call call) {
        if (call.params().has("LoginID")) {
            JsonObject login = call.server.login(call);
            if (login == null) {
                return Reply.error(StandInServer.NO_LOGIN);
            }
            if (!Store.str(login, "ZTPwd").equals(call.param("OldPassWord"))) {
                return Reply.error(WRONG_OLD_PASSWORD);
            }
            login.addProperty("ZTPwd", call.param("PassWord"));
            return text("修改成功");
        }
        JsonObject user = CentralPart.user(call.server.store(), call.param("Phone"));
        if (user == null) {
            return Reply.error(CentralPart.NOT_REGISTERED);
        }
        if (!Store.str(user, "PassWord").equals(call.param("OldPassWord"))) {
            return Reply.error(WRONG_OLD_PASSWORD);
        }
        user.addProperty("PassWord", call.param("PassWord"));
        return text("修改成功");
    }

    /** Type "0" all, "1" not on the platform, "2" on the platform; VagueWhere in name, contact or phone; paged. */
    Reply getCustomerList(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String type = call.param("Type");
        String where = call.param("VagueWhere").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject customer : call.server.store().records("customers", c -> Store.same(Store.str(c, "ZTName"), Store.str(login, "ZTName")))) {
            boolean platform = Store.bool(customer, "bPlatForm");
            if (("1".equals(type) && platform) || ("2".equals(type) && !platform)) {
                continue;
            }
            if (!where.isEmpty() && !(Store.str(customer, "NameC").contains(where)
                    || Store.str(customer, "ConnectMan").contains(where) || Store.str(customer, "TelNo").contains(where))) {
                continue;
            }
            found.add(Store.without(customer, "ZTName"));
        }
        return Reply.ok(Store.array(Store.page(found, call.intParam("PageIndex", 1), call.intParam("PageSize", 20))));
    }

    Reply getWaitConfirmCustomerList(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject wait : call.server.store().records("waitCustomers", w -> Store.same(Store.str(w, "ZTName"), Store.str(login, "ZTName")))) {
            found.add(Store.without(wait, "ZTName"));
        }
        return Reply.ok(Store.array(Store.page(found, call.intParam("PageIndex", 1), call.intParam("PageSize", 20))));
    }

    /** Approves the waiting record RecordId: it leaves the waiting list and becomes a platform customer. */
    Reply agreeCustomers(Call call) {
        JsonObject wait = waiting(call);
        if (wait == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        remove(call.server.store(), "waitCustomers", wait);
        JsonObject customer = new JsonObject();
        customer.addProperty("ZTName", Store.str(wait, "ZTName"));
        customer.addProperty("VendorInno", call.server.store().nextId("customers", "VendorInno"));
        customer.addProperty("NameC", Store.str(wait, "NameC"));
        customer.addProperty("ConnectMan", Store.str(wait, "Applyer"));
        customer.addProperty("TelNo", Store.str(wait, "Phone"));
        customer.addProperty("bPlatForm", true);
        customer.addProperty("RegDate", Store.str(wait, "CreatedAt"));
        call.server.store().add("customers", customer);
        return text("审核成功");
    }

    /** Refuses the waiting record RecordId (a Reason is required). */
    Reply refuseCustomers(Call call) {
        JsonObject wait = waiting(call);
        if (wait == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        if (call.param("Reason").trim().isEmpty()) {
            return Reply.error("请输入拒绝原因");
        }
        remove(call.server.store(), "waitCustomers", wait);
        return text("已拒绝");
    }

    private static JsonObject waiting(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return null;
        }
        return call.server.store().first("waitCustomers", w -> Store.same(Store.str(w, "ZTName"), Store.str(login, "ZTName"))
                && Store.str(w, "Id").equals(call.param("RecordId")));
    }

    private static void remove(Store store, String name, JsonObject record) {
        JsonArray list = store.list(name);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == record) {
                list.remove(i);
                return;
            }
        }
    }

    /** The account set's label templates of one TemplateType (1 goods, 3 location, 4 order number). */
    Reply getLocalRptTemplateList(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int type = call.intParam("TemplateType", 0);
        JsonArray list = new JsonArray();
        for (JsonObject template : call.server.store().records("rptTemplates", t -> Store.same(Store.str(t, "ZTName"), Store.str(login, "ZTName"))
                && Store.integer(t, "TemplateType", -1) == type)) {
            list.add(Store.without(template, "ZTName", "RptInfo"));
        }
        return Reply.ok(list);
    }

    private static JsonObject localTemplate(Call call, JsonObject login) {
        return call.server.store().first("rptTemplates", t -> Store.same(Store.str(t, "ZTName"), Store.str(login, "ZTName"))
                && Store.str(t, "PKID").equals(call.param("PKID")));
    }

    /** One label template, its RptInfo also as the object RptInfoList: [ResponseBarcodeFirstBean]. */
    Reply getLocalRptTemplate(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject template = localTemplate(call, login);
        if (template == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonArray list = new JsonArray();
        list.add(templateBean(template));
        return Reply.ok(list);
    }

    private static JsonObject templateBean(JsonObject template) {
        JsonObject bean = Store.without(template, "ZTName");
        try {
            JsonElement info = com.google.gson.JsonParser.parseString(Store.str(template, "RptInfo"));
            if (info.isJsonObject()) {
                bean.add("RptInfoList", info);
            }
        } catch (RuntimeException e) {
            // RptInfo that is no JSON object stays text only
        }
        return bean;
    }

    /**
     * A Bluetooth print: [the label template TemplatePKID (as GetLocalRptTemplate) with CustomerShort
     * and PrintDetail], the details being the lines (PKID PurchasePKID when not 0) of the order
     * PurchaseID of the PurchaseType (or the stock row, part or bin it names), or the order itself for an
     * order number label (TemplateType 4), each Qty labels (the line's Qty when 0 is sent; for a whole
     * stock-out or stock-in bill, PurchaseType 6 or 0, what went out or in this time, ZCQty + TCQty or
     * ZRQty + TRQty, lines with none left out).
     */
    Reply getLocalPrintBarCode(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject template = call.server.store().first("rptTemplates", t -> Store.same(Store.str(t, "ZTName"), Store.str(login, "ZTName"))
                && Store.str(t, "PKID").equals(call.param("TemplatePKID")));
        String[] source = LABEL_ORDERS.getOrDefault(call.param("PurchaseType"), "").split(" ");
        String name = source[0];
        if (template == null || name.isEmpty()) {
            return Reply.error(CentralPart.NO_DATA);
        }
        java.util.function.Predicate<JsonObject> wanted = o -> Store.same(Store.str(o, "ZTName"), Store.str(login, "ZTName"))
                && Store.str(o, source.length > 1 ? source[1] : "PurchaseID").equals(call.param("PurchaseID"))
                && (source.length < 3 || Store.str(o, "Type").equals(source[2]));
        JsonObject order = name.startsWith("commerce") || name.equals("dicts") ? call.server.store().first(name, wanted)
                : InventoryPart.records(call, name, wanted).stream().findFirst().orElse(null);
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        List<JsonObject> lines = new ArrayList<>();
        if (Store.integer(template, "TemplateType", 0) == 4) {
            lines.add(order.deepCopy());
            lines.get(0).addProperty("BarCode", Store.str(order, "PurchaseNo"));
        } else {
            partLines(order.deepCopy(), lines);
        }
        if (lines.isEmpty()) {
            lines.add(order.deepCopy()); // a bin: its own label
        }
        boolean bill = call.intParam("Qty", 0) == 0 && (call.param("PurchaseType").equals("6") || call.param("PurchaseType").equals("0"));
        JsonArray details = new JsonArray();
        for (JsonObject line : lines) {
            int moved = (int) (call.param("PurchaseType").equals("6") ? Store.number(line, "ZCQty", 0) + Store.number(line, "TCQty", 0)
                    : Store.number(line, "ZRQty", 0) + Store.number(line, "TRQty", 0));
            // a record found by its own key is the label; PurchasePKID picks a line of an order
            if ((source.length > 1 || call.intParam("PurchasePKID", 0) == 0 || Store.str(line, "PKID").equals(call.param("PurchasePKID"))) && (!bill || moved > 0)) {
                line.addProperty("BarCode", barCode(call, login, line));
                line.addProperty("PartName", Store.str(line, "NameC"));
                line.addProperty("PurchaseNo", Store.str(order, "PurchaseNo"));
                line.addProperty("Qty", call.intParam("Qty", 0) > 0 ? call.intParam("Qty", 0) : bill ? moved : Store.integer(line, "Qty", 1));
                details.add(line);
            }
        }
        JsonObject bean = templateBean(template);
        bean.addProperty("CustomerShort", Store.str(login, "CorpName"));
        bean.add("PrintDetail", details);
        JsonArray list = new JsonArray();
        list.add(bean);
        return Reply.ok(list);
    }

    /** A label line's BarCode: its own, else its part's in the stock data, else (a bin) its Ware. */
    private static String barCode(Call call, JsonObject login, JsonObject line) {
        JsonObject stock = call.server.store().first("commerceStock", s -> Store.same(Store.str(s, "ZTName"), Store.str(login, "ZTName"))
                && !Store.str(line, "PartInno").isEmpty() && Store.str(s, "PartInno").equals(Store.str(line, "PartInno")));
        return !Store.str(line, "BarCode").isEmpty() ? Store.str(line, "BarCode") : stock != null ? Store.str(stock, "BarCode") : Store.str(line, "Ware");
    }

    /** The part lines (objects with a PartNo) anywhere inside an order. */
    private static void partLines(JsonElement element, List<JsonObject> lines) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(e -> partLines(e, lines));
        } else if (element.isJsonObject() && element.getAsJsonObject().has("PartNo")) {
            lines.add(element.getAsJsonObject());
        } else if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(e -> partLines(e.getValue(), lines));
        }
    }

    /** Saves a label template: PKID 0 adds one, another PKID changes that one (the name is unique per type). */
    Reply saveLocalRptTemplate(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String name = call.param("RptName").trim();
        int type = call.intParam("TemplateType", 0);
        if (call.server.store().first("rptTemplates", t -> Store.same(Store.str(t, "ZTName"), Store.str(login, "ZTName"))
                && Store.integer(t, "TemplateType", -1) == type && Store.str(t, "RptName").equals(name)
                && !Store.str(t, "PKID").equals(call.param("PKID"))) != null) {
            return Reply.error("模板名称已存在");
        }
        JsonObject template = localTemplate(call, login);
        if (template == null) {
            template = new JsonObject();
            template.addProperty("ZTName", Store.str(login, "ZTName"));
            template.addProperty("PKID", call.server.store().nextId("rptTemplates", "PKID"));
            call.server.store().add("rptTemplates", template);
        }
        for (String key : new String[]{"TemplateType", "RptType", "RptInfo", "Width", "Height", "PaperType"}) {
            template.add(key, call.params().get(key) == null ? new com.google.gson.JsonPrimitive("") : call.params().get(key).deepCopy());
        }
        template.addProperty("RptName", name);
        template.addProperty("RptSize", quantity(Store.number(call.params(), "Width", 0)) + "*" + quantity(Store.number(call.params(), "Height", 0)));
        template.addProperty("LastEditOperator", call.param("Operator"));
        template.addProperty("LastEditDate", java.time.LocalDateTime.now().withNano(0).toString());
        return Reply.okText(Store.str(template, "PKID"));
    }

    Reply delLocalRptTemplate(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject template = localTemplate(call, login);
        if (template == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        remove(call.server.store(), "rptTemplates", template);
        return Reply.okText("删除成功");
    }

    private static String quantity(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static JsonArray records(Call call, JsonObject login, String name, java.util.function.Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonObject record : call.server.store().records(name, r -> Store.same(Store.str(r, "ZTName"), Store.str(login, "ZTName")) && filter.test(r))) {
            list.add(Store.without(record, "ZTName", "RptInfo"));
        }
        return list;
    }

    /** Label templates of one TemplateType (1, goods, also brings the bin ones, 3): the local (Bluetooth) ones, the server's, and the network printers. */
    Reply getBarCodeTemplate(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        int type = call.intParam("TemplateType", 0);
        JsonObject bean = new JsonObject();
        bean.add("RptTemplateLocal", records(call, login, "rptTemplates", t -> Store.integer(t, "TemplateType", -1) == type
                || type == 1 && Store.integer(t, "TemplateType", -1) == 3));
        bean.add("RptTemplate", records(call, login, "netRptTemplates", t -> Store.integer(t, "TemplateType", -1) == type
                || type == 1 && Store.integer(t, "TemplateType", -1) == 3));
        bean.add("Printer", records(call, login, "netPrinters", p -> true));
        return Reply.ok(bean);
    }

    /** Document templates of the PurchaseType, and the network printers. */
    Reply getRptTemplate(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String type = call.param("PurchaseType");
        JsonObject bean = new JsonObject();
        bean.add("RptTemplate", records(call, login, "netRptTemplates", t -> Store.str(t, "PurchaseType").equals(type)));
        bean.add("Printer", records(call, login, "netPrinters", p -> true));
        return Reply.ok(bean);
    }

    /** The account set's network printers. */
    Reply getNetPrinter(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        return Reply.ok(records(call, login, "netPrinters", p -> true));
    }

    /** What a repair order's receipt list offers: [{B017 (the account set's parameter), InsureNo, WarrantyNo}]. */
    Reply getRepairPrintInfo(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String ztName = Store.str(login, "ZTName");
        JsonObject order = call.server.store().first("repairOrders", o -> Store.same(Store.str(o, "ZTName"), ztName)
                && Store.str(o, "RepairNo").equals(call.param("RepairNo")));
        if (order == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonObject b017 = call.server.store().first("parameters", p -> Store.same(Store.str(p, "ZTName"), ztName)
                && Store.str(p, "ParaNo").equals("B017"));
        JsonObject bean = new JsonObject();
        bean.addProperty("B017", b017 == null ? "" : Store.str(b017, "ParaValue"));
        bean.addProperty("InsureNo", Store.str(order, "InsureNo"));
        bean.addProperty("WarrantyNo", Store.str(order, "WarrantyNo"));
        JsonArray list = new JsonArray();
        list.add(bean);
        return Reply.ok(list);
    }

    /** Queues a print job on the chosen network printers ({Printer: [{PKID}], PrintObj: {...}}); a dispatch order's jobs (JobIDs) are then printed. */
    Reply netPrint(Call call) {
        JsonObject print = call.params().has("PrintObj") && call.params().get("PrintObj").isJsonObject()
                ? call.params().getAsJsonObject("PrintObj") : new JsonObject();
        String ztName = Store.str(print, "DbName");
        JsonArray printers = call.params().has("Printer") && call.params().get("Printer").isJsonArray()
                ? call.params().getAsJsonArray("Printer") : new JsonArray();
        if (printers.size() == 0) {
            return Reply.error("请选择打印机");
        }
        for (JsonElement printer : printers) {
            String id = Store.str(printer.getAsJsonObject(), "PKID");
            if (call.server.store().first("netPrinters", p -> Store.same(Store.str(p, "ZTName"), ztName) && Store.str(p, "PKID").equals(id)) == null) {
                return Reply.error("打印机不存在");
            }
        }
        JsonObject job = print.deepCopy();
        job.addProperty("ZTName", ztName);
        job.add("Printer", printers.deepCopy());
        call.server.store().add("netPrintJobs", job);
        RepairPart.printed(call.server.store(), ztName, Store.str(print, "purchaseNo"), Store.str(print, "JobIDs"));
        return text("打印成功");
    }

    /** Changes the user's real name (and phone, when a new one comes with the SMS code sent to it). */
    Reply updateUser(Call call) {
        JsonObject user = CentralPart.user(call.server.store(), call.param("OldPhone"));
        if (user == null) {
            return Reply.error(CentralPart.NOT_REGISTERED);
        }
        String phone = call.param("Phone");
        if (call.params().has("ModifyPhone") && !phone.isEmpty() && !phone.equals(Store.str(user, "Phone"))) {
            if (!call.param("SMSCode").equals(CentralPart.smsCode(call.server, phone))) {
                return Reply.error(CentralPart.WRONG_SMS_CODE);
            }
            if (CentralPart.user(call.server.store(), phone) != null) {
                return Reply.error(CentralPart.ALREADY_REGISTERED);
            }
            user.addProperty("Phone", phone);
        }
        user.addProperty("RealName", call.param("RealName"));
        return text("修改成功");
    }

    private static JsonObject customer(Call call, JsonObject login, String vendorInno) {
        return call.server.store().first("customers", c -> Store.same(Store.str(c, "ZTName"), Store.str(login, "ZTName"))
                && Store.str(c, "VendorInno").equals(vendorInno));
    }

    /** One customer's details, with the sums of its arrears: [CustomerMessage]. */
    Reply getCustomerInfo(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject customer = customer(call, login, call.param("VendorInno"));
        if (customer == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        JsonObject bean = Store.without(customer, "ZTName");
        double receivable = 0;
        double payable = 0;
        for (JsonObject arrear : arrears(call, login)) {
            receivable += Store.number(arrear, "RArrear", 0);
            payable += Store.number(arrear, "PArrear", 0);
        }
        bean.addProperty("SumRArrear", receivable);
        bean.addProperty("SumPArrear", payable);
        bean.addProperty("SumArrear", receivable - payable);
        JsonArray list = new JsonArray();
        list.add(bean);
        return Reply.ok(list);
    }

    private static List<JsonObject> arrears(Call call, JsonObject login) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject arrear : call.server.store().records("customerArrears", a -> Store.same(Store.str(a, "ZTName"), Store.str(login, "ZTName"))
                && Store.str(a, "VendorInno").equals(call.param("VendorInno")))) {
            found.add(Store.without(arrear, "ZTName", "VendorInno"));
        }
        return found;
    }

    /** One customer's open bills, paged. */
    Reply getCustomerArrear(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        return Reply.ok(Store.array(Store.page(arrears(call, login), call.intParam("PageIndex", 1), call.intParam("PageSize", 20))));
    }

    /** A new customer (NameC unique in the account set): [{VendorInno, VendorNo, NameC}]. */
    Reply addCustomer(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String name = call.param("NameC").trim();
        if (call.server.store().first("customers", c -> Store.same(Store.str(c, "ZTName"), Store.str(login, "ZTName"))
                && Store.str(c, "NameC").equals(name)) != null) {
            return Reply.error("客户名称已存在");
        }
        JsonObject customer = Store.without(call.params(), "CorpID", "LoginID", "PhoneMac", "Phone", "Token");
        long id = call.server.store().nextId("customers", "VendorInno");
        customer.addProperty("ZTName", Store.str(login, "ZTName"));
        customer.addProperty("VendorInno", id);
        customer.addProperty("VendorNo", String.format("KH%03d", id));
        customer.addProperty("NameC", name);
        customer.addProperty("bPlatForm", false);
        customer.addProperty("bSend", false);
        call.server.store().add("customers", customer);
        JsonObject bean = new JsonObject();
        bean.addProperty("VendorInno", String.valueOf(id));
        bean.addProperty("VendorNo", Store.str(customer, "VendorNo"));
        bean.addProperty("NameC", name);
        JsonArray list = new JsonArray();
        list.add(bean);
        return Reply.ok(list);
    }

    /** Changes a customer's name (VendorName), type, group and contact. */
    Reply editCustomer(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject customer = customer(call, login, call.param("VendorInno"));
        if (customer == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        customer.addProperty("NameC", call.param("VendorName"));
        for (String key : new String[]{"ConnectMan", "TelNo", "VendorType", "ConglomerateName", "Conglomerate", "bConglomerate"}) {
            if (call.params().has(key)) {
                customer.add(key, call.params().get(key).deepCopy());
            }
        }
        return text("修改成功");
    }

    /** The invitation code of the company's own QR code, made once per account set and branch: {InvitationCode}. */
    Reply saveCorpInvitationCode(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("InvitationCode", invitationCode(call, login, "0"));
        return Reply.ok(bean);
    }

    /** The invitation code of one customer (swCustomerIds): {InvitationCode}; the customer counts as invited. */
    Reply saveInvitationCode(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject customer = customer(call, login, call.param("swCustomerIds"));
        if (customer == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        customer.addProperty("bSend", true);
        JsonObject bean = new JsonObject();
        bean.addProperty("InvitationCode", invitationCode(call, login, call.param("swCustomerIds")));
        return Reply.ok(bean);
    }

    private static String invitationCode(Call call, JsonObject login, String vendorInno) {
        String ztName = Store.str(login, "ZTName");
        String corpId = Store.str(login, "CorpID");
        JsonObject code = call.server.store().first("invitationCodes", c -> Store.same(Store.str(c, "ZTName"), ztName)
                && Store.str(c, "CorpID").equals(corpId) && Store.str(c, "VendorInno").equals(vendorInno));
        if (code == null) {
            code = new JsonObject();
            code.addProperty("ZTName", ztName);
            code.addProperty("CorpID", corpId);
            code.addProperty("VendorInno", vendorInno);
            code.addProperty("InvitationCode", ztName + "-" + corpId + "-" + vendorInno + "-" + call.server.store().nextId("invitationCodes", "Seq"));
            code.addProperty("Seq", call.server.store().nextId("invitationCodes", "Seq"));
            call.server.store().add("invitationCodes", code);
        }
        return Store.str(code, "InvitationCode");
    }

    /** The release notes, newest first, paged. */
    Reply getSoftWareVer(Call call) {
        List<JsonObject> versions = call.server.store().records("softwareVersions", v -> true);
        versions.sort((a, b) -> Long.compare(Store.integer(b, "PKID", 0L), Store.integer(a, "PKID", 0L)));
        List<JsonObject> page = Store.page(versions, call.intParam("PageIndex", 1), call.intParam("PageSize", 10));
        JsonArray list = new JsonArray();
        int row = (call.intParam("PageIndex", 1) - 1) * call.intParam("PageSize", 10);
        for (JsonObject version : page) {
            JsonObject bean = version.deepCopy();
            bean.addProperty("RowNumber", ++row);
            list.add(bean);
        }
        return Reply.ok(list);
    }
}
