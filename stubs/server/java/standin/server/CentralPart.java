package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;

/**
 * The central account server, https://&lt;host&gt;:61223/api/M8Droid/&lt;Endpoint&gt; (host names
 * api.example, api.service.example, service.example, server.example, ...): registration,
 * password, login, the user's companies and the address of each company's ERP server.
 * <p>
 * Data: "users" {Phone, PassWord, RealName, CustomerIDs[], FirstLogin, PhoneMac}, "companies"
 * {CustomerID, CustomerName, ztNote, Status, RemoteIP}, "erpUsers" (the logins of each account
 * set, see CorePart: CustomerID, ZTName, LoginID, Phone, Default), "appVersion" {MinVersion,
 * description, url}, "banners" {CustomerID, Path}.
 */
public final class CentralPart implements Part {
    static final String NOT_REGISTERED = "该手机号未注册";
    static final String WRONG_PASSWORD = "密码错误";
    static final String ALREADY_REGISTERED = "该手机号已注册";
    static final String WRONG_SMS_CODE = "验证码错误";
    static final String NO_DATA = "没有查到数据";

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(StandInServer server) {
        server.central("CheckAppVersionUpgrade", this::checkAppVersionUpgrade);
        server.central("LoginUser", this::loginUser);
        server.central("RefreshUrl", this::refreshUrl);
        server.central("GetCompanyList", this::getCompanyList);
        server.central("UserInfo", this::userInfo);
        server.central("OldCustomerUpgrade", this::oldCustomerUpgrade);
        server.central("CheckFirstLogin", this::checkFirstLogin);
        server.central("RegisterUser", this::registerUser);
        server.central("SendSMSCode", this::sendSmsCode);
        server.central("ForgetPwd", this::forgetPwd);
        server.central("GetDefaultZTName", this::getDefaultZTName);
        server.central("GetBanner", this::getBanner);
    }

    /** The last SMS code sent to a phone (null when none), for tests and the console. */
    public static String smsCode(StandInServer server, String phone) {
        return (String) server.state().get("sms:" + phone);
    }

    static JsonObject user(Store store, String phone) {
        return store.first("users", u -> Store.str(u, "Phone").equals(phone.trim()));
    }

    static boolean linked(JsonObject user, String customerId) {
        JsonElement ids = user.get("CustomerIDs");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                if (id.getAsString().equals(customerId)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject company(Store store, String customerId) {
        return store.first("companies", c -> Store.str(c, "CustomerID").equals(customerId));
    }

    /**
     * The login a phone uses by default: among the phone's logins in its companies (only that
     * company when customerId is given), the one marked Default, else the first.
     */
    static JsonObject defaultLogin(Store store, JsonObject user, String customerId) {
        boolean anyCompany = customerId.isEmpty() || customerId.equals("0");
        List<JsonObject> logins = store.records("erpUsers", u -> Store.str(u, "Phone").equals(Store.str(user, "Phone"))
                && linked(user, Store.str(u, "CustomerID"))
                && (anyCompany || Store.str(u, "CustomerID").equals(customerId)));
        for (JsonObject login : logins) {
            if (Store.bool(login, "Default")) {
                return login;
            }
        }
        return logins.isEmpty() ? null : logins.get(0);
    }

    /** Below MinVersion: the error text is the upgrade JSON {"description","url"} (the callers look for "http"). */
    Reply checkAppVersionUpgrade(Call call) {
        JsonElement version = call.server.store().get("appVersion");
        String client = call.param("ClientVersion");
        if (version != null && version.isJsonObject() && !client.isEmpty()
                && compareVersions(client, Store.str(version.getAsJsonObject(), "MinVersion")) < 0) {
            JsonObject upgrade = new JsonObject();
            upgrade.addProperty("description", Store.str(version.getAsJsonObject(), "description"));
            upgrade.addProperty("url", Store.str(version.getAsJsonObject(), "url"));
            return Reply.error(upgrade.toString());
        }
        return Reply.none();
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String text) {
        try {
            return Integer.parseInt(text.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Phone + lower-cased password; the reply names the company's default account set: [{ZTName, LoginID, RemoteIP}], or "null". */
    Reply loginUser(Call call) {
        Store store = call.server.store();
        JsonObject user = user(store, call.param("Phone"));
        if (user == null) {
            return Reply.error(NOT_REGISTERED);
        }
        if (!Store.str(user, "PassWord").toLowerCase().equals(call.param("PassWord").toLowerCase())) {
            return Reply.error(WRONG_PASSWORD);
        }
        // No company chosen on this device yet (CustomerID 0 or empty): "null", and the app goes on
        // with GetCompanyList, RefreshUrl and GetDefaultZTName; with a company, its default login.
        String customerId = call.param("CustomerID");
        if (customerId.isEmpty() || customerId.equals("0")) {
            return Reply.none();
        }
        JsonObject login = defaultLogin(store, user, customerId);
        if (login == null) {
            return Reply.none();
        }
        return Reply.ok(loginReply(store, login));
    }

    static JsonArray loginReply(Store store, JsonObject login) {
        JsonObject bean = new JsonObject();
        bean.addProperty("ZTName", Store.str(login, "ZTName"));
        bean.addProperty("LoginID", Store.str(login, "LoginID"));
        JsonObject company = company(store, Store.str(login, "CustomerID"));
        bean.addProperty("RemoteIP", company == null ? "" : Store.str(company, "RemoteIP"));
        JsonArray list = new JsonArray();
        list.add(bean);
        return list;
    }

    /** The company's ERP server address: {RemoteIP}. */
    Reply refreshUrl(Call call) {
        Store store = call.server.store();
        JsonObject company = company(store, call.param("CustomerID"));
        JsonObject user = user(store, call.param("Phone"));
        if (company == null || user == null || !linked(user, Store.str(company, "CustomerID"))) {
            return Reply.error(NO_DATA);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("RemoteIP", Store.str(company, "RemoteIP"));
        return Reply.ok(bean);
    }

    /** The phone's companies: [{CustomerName, CustomerID, Status, ztNote}], or "null" for none. */
    Reply getCompanyList(Call call) {
        Store store = call.server.store();
        JsonObject user = user(store, call.param("Phone"));
        if (user == null) {
            return Reply.error(NOT_REGISTERED);
        }
        JsonArray list = new JsonArray();
        for (JsonObject company : store.records("companies", c -> linked(user, Store.str(c, "CustomerID")))) {
            JsonObject bean = new JsonObject();
            bean.addProperty("CustomerName", Store.str(company, "CustomerName"));
            bean.addProperty("CustomerID", Store.str(company, "CustomerID"));
            bean.addProperty("Status", Store.integer(company, "Status", 0));
            bean.addProperty("ztNote", Store.str(company, "ztNote"));
            list.add(bean);
        }
        return list.size() == 0 ? Reply.none() : Reply.ok(list);
    }

    /** A registered phone gets its user record (no password); an unknown one the error text. */
    Reply userInfo(Call call) {
        JsonObject user = user(call.server.store(), call.param("Phone"));
        if (user == null) {
            return Reply.error(NOT_REGISTERED);
        }
        JsonArray list = new JsonArray();
        list.add(Store.without(user, "PassWord"));
        return Reply.ok(list);
    }

    /** Joins an old ERP login (ZTName + LoginID of company CustomerID) to the phone's account. */
    Reply oldCustomerUpgrade(Call call) {
        Store store = call.server.store();
        JsonObject user = user(store, call.param("Phone"));
        if (user == null) {
            return Reply.error(NOT_REGISTERED);
        }
        String customerId = call.param("CustomerID");
        JsonObject login = store.first("erpUsers", u -> Store.str(u, "CustomerID").equals(customerId)
                && Store.same(Store.str(u, "ZTName"), call.param("ZTName"))
                && Store.str(u, "LoginID").equals(call.param("LoginID")));
        if (login == null) {
            return Reply.error(NO_DATA);
        }
        if (Store.str(login, "Phone").isEmpty()) {
            login.addProperty("Phone", Store.str(user, "Phone"));
        }
        if (!linked(user, customerId)) {
            if (!user.has("CustomerIDs") || !user.get("CustomerIDs").isJsonArray()) {
                user.add("CustomerIDs", new JsonArray());
            }
            user.getAsJsonArray("CustomerIDs").add(customerId);
        }
        return Reply.none();
    }

    /** {Type}: 1 when the user must set a password first, else 0. */
    Reply checkFirstLogin(Call call) {
        JsonObject user = user(call.server.store(), call.param("Phone"));
        if (user == null) {
            return Reply.error(NOT_REGISTERED);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("Type", Store.bool(user, "FirstLogin") ? 1 : 0);
        return Reply.ok(bean);
    }

    Reply registerUser(Call call) {
        Store store = call.server.store();
        String phone = call.param("Phone");
        if (user(store, phone) != null) {
            return Reply.error(ALREADY_REGISTERED);
        }
        if (!checkSmsCode(call)) {
            return Reply.error(WRONG_SMS_CODE);
        }
        JsonObject user = new JsonObject();
        user.addProperty("Phone", phone);
        user.addProperty("PassWord", call.param("PassWord"));
        user.addProperty("RealName", call.param("RealName"));
        user.addProperty("PhoneMac", call.param("PhoneMac"));
        user.add("CustomerIDs", new JsonArray());
        user.addProperty("FirstLogin", false);
        store.add("users", user);
        return Reply.none();
    }

    /** Sends (here: keeps and prints) a new 6-digit code for the phone. */
    Reply sendSmsCode(Call call) {
        String phone = call.param("Phone");
        if (phone.isEmpty()) {
            return Reply.error("手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        call.server.state().put("sms:" + phone, code);
        System.out.println("standin: SMS code for " + phone + ": " + code);
        return Reply.none();
    }

    private static boolean checkSmsCode(Call call) {
        String sent = smsCode(call.server, call.param("Phone"));
        return sent != null && sent.equals(call.param("SMSCode").trim());
    }

    Reply forgetPwd(Call call) {
        JsonObject user = user(call.server.store(), call.param("Phone"));
        if (user == null) {
            return Reply.error(NOT_REGISTERED);
        }
        if (!checkSmsCode(call)) {
            return Reply.error(WRONG_SMS_CODE);
        }
        user.addProperty("PassWord", call.param("PassWord"));
        user.addProperty("FirstLogin", false);
        call.server.state().remove("sms:" + call.param("Phone"));
        return Reply.none();
    }

    /** The account set the phone is bound to by default: [{ZTName, LoginID, RemoteIP}], or "null". */
    Reply getDefaultZTName(Call call) {
        Store store = call.server.store();
        JsonObject user = user(store, call.param("Phone"));
        if (user == null) {
            return Reply.none();
        }
        JsonObject login = defaultLogin(store, user, call.param("CustomerID"));
        return login == null ? Reply.none() : Reply.ok(loginReply(store, login));
    }

    /** The company's banner image paths (relative to the server's root). */
    Reply getBanner(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject banner : call.server.store().records("banners",
                b -> Store.str(b, "CustomerID").equals(call.param("CustomerID")))) {
            list.add(Store.str(banner, "Path"));
        }
        return Reply.ok(list);
    }
}
