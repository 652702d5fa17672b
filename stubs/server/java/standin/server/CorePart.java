package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The core endpoints of the company's ERP server (&lt;IPadress&gt;&lt;Endpoint&gt;, IPadress =
 * RemoteIP + "/AppAndroidApi/api/app/"): login to an account set, the account sets of a phone,
 * system parameters, the home page counters, the dictionaries, the backlog messages and the company a share names.
 * <p>
 * Data: "zts" {CustomerID, ZTName, ZTDescribe}; "erpUsers" {CustomerID, ZTName,
 * LoginID, Phone, Default, PhoneMac, plus the fields of home.bean.LogReturnBean that NewLogin
 * returns: UserNo, UserName, ZTPwd, bAdmin, CorpID, CorpName, CorpAddress, CorpTelNo, Corplogo (Base64 image), MenuRightStr (the menu rights the
 * home grid reads, ",205,303,..."), MgeDepotStr, DepotStr, IMUrl, token, ...}; "parameters"
 * {ZTName, ParaNo, ParaValue}; "homeInfo" {ZTName, &lt;counter&gt;: a number, or the name of a
 * collection whose records of that ZTName waiting in the counter's list are counted}; "dicts" {ZTName, Type, UpdateTime, ...}
 * with "dictPageSize"; "businessMessages" {ZTName, UserID (= LoginID), IsRead, ...}.
 */
public final class CorePart implements Part {

    @Override
    public void register(StandInServer server) {
        server.erp("NewLogin", this::newLogin);
        server.erp("ZTList", this::ztList);
        server.erp("GetParameter", this::getParameter);
        server.erp("GetHomeInfo", this::getHomeInfo);
        server.erp("GetDicts", this::getDicts);
        server.erp("GetBusinessMessage", this::getBusinessMessage);
        server.erp("GetMessageReceiveNoSyncListHttp", this::getMessageReceiveNoSyncList);
        server.erp("GetPlatFormDicts", this::getPlatFormDicts);
        server.erp("GetCorpLogo", this::getCorpLogo);
    }

    /** The login's company that a shared page names (deliver.bean.CorpLogo): [{CorpName, CorpTelNo, CorpAddress, Corplogo}], "" where the login has none. */
    Reply getCorpLogo(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"CorpName", "CorpTelNo", "CorpAddress", "Corplogo"}) {
            bean.addProperty(field, Store.str(login, field));
        }
        JsonArray list = new JsonArray();
        list.add(bean);
        return Reply.ok(list);
    }

    /**
     * The sync records not yet fetched for ?did=ZTName and the body "=LoginID|2", as a plain JSON list
     * of home.timerepeat.UpdateLocalBean (collection "messageSyncs" {ZTName, UserID, SyncType}); each
     * record listed counts as synced and is not listed again. A login's first sync announces the platform
     * brand list (SyncType 7, when "platFormDicts" holds brands), which the app fetches only then.
     */
    Reply getMessageReceiveNoSyncList(Call call) {
        String ztName = call.query.getOrDefault("did", "");
        String body = call.body.startsWith("=") ? call.body.substring(1) : call.body;
        String loginId = body.split("\\|")[0].trim();
        Store store = call.server.store();
        if (!store.records("platFormDicts", r -> Store.str(r, "Type").equals("22")).isEmpty() && store.first("messageSyncs", r -> Store.same(Store.str(r, "ZTName"), ztName)
                && Store.str(r, "UserID").equals(loginId) && Store.integer(r, "SyncType", 0) == 7) == null) {
            JsonObject brands = new JsonObject();
            brands.addProperty("ZTName", ztName);
            brands.addProperty("UserID", loginId);
            brands.addProperty("SyncType", 7);
            store.add("messageSyncs", brands);
        }
        JsonArray list = new JsonArray();
        for (JsonObject sync : store.records("messageSyncs", r -> Store.same(Store.str(r, "ZTName"), ztName)
                && Store.str(r, "UserID").equals(loginId) && !Store.bool(r, "Synced"))) {
            list.add(Store.without(sync, "ZTName", "Synced"));
            sync.addProperty("Synced", true);
        }
        return Reply.plain(list);
    }

    /** The platform dictionary of the request's Type (22 brands, 5 origins): "platFormDicts" {Type, PKID, iType, Name, ZJF}. */
    Reply getPlatFormDicts(Call call) {
        if (call.server.login(call) == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String type = call.param("Type");
        return Reply.ok(Store.array(call.server.store().records("platFormDicts", r -> Store.str(r, "Type").equals(type))));
    }

    static final String DEVICE_BOUND = "该账号已绑定其他设备";
    static final String WRONG_USER_OR_PASSWORD = "用户名或密码错误";

    /** The login record, as home.bean.LogReturnBean reads it: [{...}]. */
    Reply newLogin(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null && call.param("LoginID").isEmpty()) {
            // binding a login by its user name (my/BindTheUser): the account set's user of that name
            login = call.server.store().first("erpUsers", u -> Store.same(Store.str(u, "ZTName"), call.param("ZTName"))
                    && Store.str(u, "UserNo").equals(call.param("UserName")));
        }
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String phone = call.param("Phone");
        if (!Store.str(login, "Phone").isEmpty() && !Store.str(login, "Phone").equals(phone)) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String boundDevice = Store.str(login, "PhoneMac");
        if (!boundDevice.isEmpty() && !boundDevice.equals(call.param("PhoneMac"))) {
            return Reply.error(DEVICE_BOUND);
        }
        if (call.params().has("PassWord")
                && (!Store.str(login, "UserNo").equals(call.param("UserName"))
                || !Store.str(login, "ZTPwd").equals(call.param("PassWord")))) {
            return Reply.error(WRONG_USER_OR_PASSWORD);
        }
        JsonArray list = new JsonArray();
        list.add(Store.without(login, "Default", "PhoneMac", "CustomerID", "Phone"));
        return Reply.ok(list);
    }

    /** The account sets the phone has a login in, within its company: [{LoginID, ZTName, ZTDescribe, ImageShowType}]. */
    Reply ztList(Call call) {
        Store store = call.server.store();
        String customerId = call.param("CustomerID");
        JsonArray list = new JsonArray();
        for (JsonObject login : store.records("erpUsers", u -> Store.str(u, "Phone").equals(call.param("Phone"))
                && Store.str(u, "CustomerID").equals(customerId))) {
            JsonObject zt = store.first("zts", z -> Store.same(Store.str(z, "ZTName"), Store.str(login, "ZTName")));
            JsonObject bean = new JsonObject();
            bean.addProperty("LoginID", Store.integer(login, "LoginID", 0));
            bean.addProperty("ZTName", Store.str(login, "ZTName"));
            bean.addProperty("ZTDescribe", zt == null ? "" : Store.str(zt, "ZTDescribe"));
            bean.addProperty("ImageShowType", false);
            list.add(bean);
        }
        return list.size() == 0 ? Reply.error(CentralPart.NO_DATA) : Reply.ok(list);
    }

    /**
     * System parameters {ParaNo, ParaValue}: a list for a comma-separated sParaNo (FirstPageFragment
     * keeps it as SystemParameters), one object for a single one (RequestOutPutStorage.getParameter3);
     * a parameter the account set does not hold has the value NultoStr.
     */
    Reply getParameter(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String ztName = Store.str(login, "ZTName");
        String[] numbers = call.param("sParaNo").split(",");
        JsonArray list = new JsonArray();
        for (String number : numbers) {
            if (number.trim().isEmpty()) {
                continue;
            }
            JsonObject held = call.server.store().first("parameters", p -> Store.same(Store.str(p, "ZTName"), ztName)
                    && Store.str(p, "ParaNo").equalsIgnoreCase(number.trim()));
            JsonObject bean = new JsonObject();
            bean.addProperty("ParaNo", number.trim());
            bean.addProperty("ParaValue", held == null ? call.param("NultoStr") : Store.str(held, "ParaValue"));
            list.add(bean);
        }
        if (call.param("sParaNo").contains(",")) {
            return Reply.ok(list);
        }
        return list.size() == 0 ? Reply.error(CentralPart.NO_DATA) : Reply.ok(list.get(0));
    }

    /**
     * The home page counters (inventorykeeper.storagein.bean.MyNumberBean): a collection is counted where its
     * list is read (the inventory part's records when it holds it), only its records still waiting in the list
     * the counter's button opens (waiting()); the day and normal stocktakes not audited.
     */
    Reply getHomeInfo(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        Store store = call.server.store();
        String ztName = Store.str(login, "ZTName");
        JsonObject counters = store.first("homeInfo", h -> Store.same(Store.str(h, "ZTName"), ztName));
        JsonObject bean = new JsonObject();
        if (counters != null) {
            for (Map.Entry<String, JsonElement> entry : counters.entrySet()) {
                if (entry.getKey().equals("ZTName")) {
                    continue;
                }
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    String collection = value.getAsString();
                    bean.addProperty(entry.getKey(), InventoryPart.data(call.server).has(collection) ? InventoryPart.records(call, collection, r -> waiting(call, entry.getKey(), r)).size()
                            : store.records(collection, r -> Store.same(Store.str(r, "ZTName"), ztName) && waiting(call, entry.getKey(), r)).size());
                } else {
                    bean.add(entry.getKey(), value);
                }
            }
        }
        bean.addProperty("DayInventoryCount", InventoryPart.records(call, "takeStocks", t -> Store.integer(t, "StocksType", 0) == 1 && !InventoryPart.audited(t)).size());
        bean.addProperty("StockInventoryCount", InventoryPart.records(call, "takeStocks", t -> Store.integer(t, "StocksType", 0) == 0 && !InventoryPart.audited(t)).size());
        return Reply.ok(bean);
    }

    /**
     * Whether a counter's record waits in the list its button opens: sale and purchase orders to submit (the list
     * opens on 待提交), out bills nobody picks yet (未处理), move orders not audited, bills not packed to the end,
     * not registered for delivery, or to carry (送货, neither on a car nor registered), repair orders not delivered,
     * wash orders not settled, statements not settled; every record of the other lists.
     */
    static boolean waiting(Call call, String counter, JsonObject r) {
        switch (counter) {
            case "SellCount":
            case "ReceiptCount":
                return CommercePart.state(r).equals("待提交");
            case "PickingCount":
                return Store.integer(r, "IsPicking", 0) == 0;
            case "StoreCount":
                return !InventoryPart.audited(r);
            case "PackUpCount":
                JsonObject pack = LogisticsPart.packOf(call, Store.str(r, "BillPurchaseNo"));
                return pack == null || Store.integer(pack, "Status", 0) != 1;
            case "SendCount":
                return Store.integer(r, "FreightID", 0) == 0;
            case "DeliveryCount":
                return Store.same(Store.str(r, "SendType"), "送货") && Store.integer(r, "DeliveryID", 0) == 0 && Store.integer(r, "FreightID", 0) == 0;
            case "RepairCarCount":
                return RepairPart.code(r) != 0;
            case "WashCarCount":
                return Store.integer(r, "iRepairStatus", 0) < 99;
            case "StatementsCount":
                return Store.integer(r, "Status", 1) < 5;
            default:
                return true;
        }
    }

    /**
     * Dictionaries, plain JSON (LongRunningService parses the reply as it comes): the request is a
     * list of {Type, Time, ZTName, CorpID[, PageIndex][, sParaNo...]}; the reply one {Type,
     * PageCount, Data} per request, Data = the ZTName's records of that Type (with the request's
     * other fields, e.g. sParaNo, where the record holds them), one page of dictPageSize when
     * PageIndex is sent. Time filters (UpdateTime after Time) only the Types named in
     * "incrementalDictTypes", the tables LongRunningService keeps up to date; the pickers send
     * the current time as Time (RequestNeedJsonObject.getDictionariesInfo) and get every record.
     */
    Reply getDicts(Call call) {
        Store store = call.server.store();
        int pageSize = store.get("dictPageSize") == null ? 100 : store.get("dictPageSize").getAsInt();
        JsonArray reply = new JsonArray();
        for (JsonElement element : call.paramsList()) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject request = element.getAsJsonObject();
            String ztName = Store.str(request, "ZTName");
            if (store.first("zts", z -> Store.same(Store.str(z, "ZTName"), ztName)) == null) {
                return Reply.error(StandInServer.NO_LOGIN);
            }
            String type = Store.str(request, "Type");
            long time = Store.integer(request, "Time", 0L);
            boolean incremental = false;
            if (store.get("incrementalDictTypes") != null) {
                for (JsonElement name : store.get("incrementalDictTypes").getAsJsonArray()) {
                    incremental |= Store.same(name.getAsString(), type);
                }
            }
            boolean changedOnly = incremental;
            List<JsonObject> records = store.records("dicts", d -> Store.same(Store.str(d, "ZTName"), ztName)
                    && Store.same(Store.str(d, "Type"), type)
                    && (!changedOnly || Store.integer(d, "UpdateTime", 0L) > time)
                    && sameExtraFields(request, d));
            int pageCount = Math.max(1, (records.size() + pageSize - 1) / pageSize);
            if (request.has("PageIndex")) {
                records = Store.page(records, Store.integer(request, "PageIndex", 1), pageSize);
            }
            JsonArray data = new JsonArray();
            for (JsonObject record : records) {
                data.add(Store.without(record, "Type"));
            }
            JsonObject table = new JsonObject();
            table.addProperty("Type", type);
            table.addProperty("PageCount", pageCount);
            table.add("Data", data);
            reply.add(table);
        }
        return Reply.plain(reply);
    }

    private static final java.util.Set<String> DICT_REQUEST_FIELDS = new java.util.HashSet<>(java.util.Arrays.asList(
            "Type", "Time", "PageIndex", "PageSize", "ZTName", "CorpID", "LoginID", "Phone", "PhoneMac", "Operator", "UserName"));

    /** Any other field of the request (e.g. sParaNo of a typed dictionary) must equal the record's, when the record holds it. */
    private static boolean sameExtraFields(JsonObject request, JsonObject record) {
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            if (!DICT_REQUEST_FIELDS.contains(entry.getKey()) && record.has(entry.getKey())
                    && !Store.same(Store.str(request, entry.getKey()), Store.str(record, entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** The login's unread backlog messages (messageinformation.bean.MessageBacklogBean). */
    Reply getBusinessMessage(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String ztName = Store.str(login, "ZTName");
        String loginId = Store.str(login, "LoginID");
        return Reply.ok(Store.array(call.server.store().records("businessMessages",
                m -> Store.same(Store.str(m, "ZTName"), ztName) && Store.str(m, "UserID").equals(loginId)
                        && Store.integer(m, "IsRead", 0) == 0)));
    }
}
