package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat and the parts catalogue. The catalogue (epclib ApiService: POST https://epc-sandbox.example:61223/epc/...,
 * plain JSON body, plain JSON reply {"code":"0","msg":..,"data":..}), one handler dispatching on
 * the path.
 * <p>
 * Data (stubs/server/chat.json): "epcParts" (one record per OE part of a brand: oeCode, brandCode, brandName, groupName,
 * code, name, stdName, model, quantity, remark, vmid, price, priceType, updateTime,
 * replaces [OE codes], series [{vmid, vehModel, market, year}]), "epcBrandParts" (after-market
 * parts of an OE code: oeCode, brandCode, brandName, code, name, remark), "epcLocalStock"
 * (partNo, partName, brand, warehouse, qty, price), "epcVins" (EpcVin records), "epcGroups"
 * (structure-tree groups: brandCode, vmid, id, name), "epcBrands" (code, name, acronym, imgUrl,
 * mnemonic), "epcPartHistory" (the OE codes looked up: str), "epcCommonUse" (type, code, name), "epcVehicleModels" (brandCode, parentPath, level,
 * levelTitle, name, fullConditionPath, hasChild, vmid), "epcAccount" (name, vinTotalTimes,
 * expireDate, rows) and "epcRechargeRules" (EpcAccountsRechargeRule records). Payment answers
 * unpaid.
 */
public final class ChatPart implements Part {
    static final String NO_VIN = "未查询到该VIN码对应的车型";
    static final String NO_ACCOUNT = "EPC账户不存在，请先开通";
    static final String NO_RULE = "充值套餐不存在";

    private static final String[] EPC_PATHS = {"accounts/create", "oe-search/part-brand", "oe-search/price",
            "oe-search/vehicle-series", "oe-search/replace-part", "brand-part-search/part", "part/local-storage",
            "part/local-interchangeable", "vin", "history/vin", "structure-tree/group", "accounts/auth-detail",
            "accounts/currencies/detail", "accounts/recharge-rules/list", "accounts/recharges/pay", "brand",
            "common-use/list", "vehicle-model", "history/part", "history/part-delete", "part/names"};

    /** The chat groups: the host of each, and whether it is the company-internal chat. */
    private static final String[][] GROUPS = {{"chats", "im"}, {"internalchats", "internalchatim"}};
    static final String NO_TOKEN = "登录已过期，请重新登录";
    /** How long a notifications request waits for a new message (the threads poll without a pause). */
    static final long POLL_MS = 1000;
    /** The upload service's account, bucket and upload host (Qiniu's SDK asks uc.qbox.me for the host of a bucket). */
    static final String QINIU_AK = "standin-ak";
    static final String QINIU_BUCKET = "chat";
    static final String QINIU_UP_HOST = "upload.qiniup.com";
    static final int QINIU_UP_PORT = 61224;

    @Override
    public void register(StandInServer server) {
        for (String path : EPC_PATHS) {
            server.path("/epc/" + path, this::epc);
        }
        for (String[] group : GROUPS) {
            boolean internal = group[0].startsWith("internal");
            server.at(group[0] + ".api-qa.example", "/messages", call -> messages(call, internal));
            server.at(group[0] + ".api-qa.example", "/qiniu-token", call -> qiniuToken(call, internal));
            server.at(group[1] + ".api-qa.example", "/notifications", call -> notifications(call, internal));
        }
        server.at("accounts.api-qa.example", "/users/relations", this::relations);
        server.at("uc.qbox.me", "/v2/query", this::qiniuZone);
        server.at(QINIU_UP_HOST, "/", this::qiniuUpload);
        server.erp("GetEmployeeDataInAndroid", this::employees);
    }

    // ------------------------------------------------------------------ chat

    /**
     * The chat user a request's Cookie ("token[prefix]=<token>") names: external chat, the
     * "chatUsers" record with that token (its id); internal chat, the ERP login with that IMToken
     * ("ZTName_LoginID", as InternalChatYJLChatSearchActivity names colleagues). Null when none.
     */
    static String me(Call call, boolean internal) {
        String cookie = call.header("Cookie");
        String token = cookie.substring(cookie.indexOf('=') + 1).trim();
        if (token.isEmpty()) {
            return null;
        }
        if (internal) {
            JsonObject login = call.server.store().first("erpUsers", u -> Store.str(u, "IMToken").equals(token));
            return login == null ? null : Store.str(login, "ZTName") + "_" + Store.str(login, "LoginID");
        }
        JsonObject user = call.server.store().first("chatUsers", u -> Store.str(u, "token").equals(token));
        return user == null ? null : Store.str(user, "id");
    }

    private static String group(boolean internal) {
        return internal ? "internalchats" : "chats";
    }

    /**
     * GET: the conversations of the user, newest 20 messages each, older than offset when it is
     * given for one contact (contact 0 or empty: every contact's messages newer than offset, for the
     * threads); {totalUnreadCount, conversations: {contact: {messages, lastReadMaxId,
     * unreadCount}}}, talker 2 = the user, 1 = the contact. POST {to, type, content}: saves a
     * message, {id}. PUT {contact, maxMsgId}: marks the contact's messages up to maxMsgId read.
     */
    Reply messages(Call call, boolean internal) {
        String me = me(call, internal);
        if (me == null) {
            return Reply.envelope("token-err", NO_TOKEN, null);
        }
        Store store = call.server.store();
        JsonObject body = call.jsonBody().isJsonObject() ? call.jsonBody().getAsJsonObject() : new JsonObject();
        if (call.method.equals("POST")) {
            if (Store.str(body, "to").isEmpty() || Store.str(body, "content").isEmpty()) {
                return Reply.envelope("param-err", "消息内容不能为空", null);
            }
            JsonObject message = new JsonObject();
            long id = store.nextId("chatMessages", "id");
            message.addProperty("id", id);
            message.addProperty("group", group(internal));
            message.addProperty("from", me);
            message.addProperty("to", Store.str(body, "to"));
            message.addProperty("type", Store.integer(body, "type", 1));
            message.addProperty("content", Store.str(body, "content"));
            message.addProperty("createdAt", System.currentTimeMillis() / 1000);
            message.addProperty("read", false);
            store.add("chatMessages", message);
            call.server.notifyAll();
            JsonObject sent = new JsonObject();
            sent.addProperty("id", id);
            return Reply.envelope("ok", "", sent);
        }
        if (call.method.equals("PUT")) {
            String contact = Store.str(body, "contact");
            long upTo = Store.integer(body, "maxMsgId", Long.MAX_VALUE);
            for (JsonObject m : conversation(store, internal, me, contact)) {
                if (Store.str(m, "to").equals(me) && Store.integer(m, "id", 0L) <= upTo) {
                    m.addProperty("read", true);
                }
            }
            return Reply.envelope("ok", "", null);
        }
        String contact = call.query.getOrDefault("contact", "");
        if (contact.isEmpty()) {
            contact = "0"; // the internal chat thread asks with an empty contact: every contact, as 0 does
        }
        long offset = Long.parseLong(call.query.getOrDefault("offset", "0"));
        Map<String, List<JsonObject>> byContact = new LinkedHashMap<>();
        for (JsonObject m : conversation(store, internal, me, contact.equals("0") ? null : contact)) {
            long id = Store.integer(m, "id", 0L);
            if (offset > 0 && (contact.equals("0") ? id <= offset : id >= offset)) {
                continue;
            }
            String other = Store.str(m, "from").equals(me) ? Store.str(m, "to") : Store.str(m, "from");
            byContact.computeIfAbsent(other, k -> new ArrayList<>()).add(m);
        }
        JsonObject conversations = new JsonObject();
        int totalUnread = 0;
        for (Map.Entry<String, List<JsonObject>> entry : byContact.entrySet()) {
            List<JsonObject> list = entry.getValue();
            list = list.subList(Math.max(0, list.size() - 20), list.size());
            JsonArray messages = new JsonArray();
            int unread = 0;
            long lastRead = 0;
            for (JsonObject m : list) {
                boolean mine = Store.str(m, "from").equals(me);
                JsonObject out = new JsonObject();
                out.addProperty("id", Store.integer(m, "id", 0L));
                out.addProperty("type", Store.integer(m, "type", 1));
                out.addProperty("content", Store.str(m, "content"));
                out.addProperty("talker", mine ? 2 : 1);
                out.addProperty("createdAt", Store.integer(m, "createdAt", 0L));
                messages.add(out);
                if (!mine && !Store.bool(m, "read")) {
                    unread++;
                } else if (!mine) {
                    lastRead = Math.max(lastRead, Store.integer(m, "id", 0L));
                }
            }
            JsonObject conversation = new JsonObject();
            conversation.add("messages", messages);
            conversation.addProperty("lastReadMaxId", lastRead);
            conversation.addProperty("unreadCount", unread);
            conversations.add(entry.getKey(), conversation);
            totalUnread += unread;
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalUnreadCount", totalUnread);
        data.add("conversations", conversations);
        return Reply.envelope("ok", "", data);
    }

    /** The messages of the group between the user and the contact (every contact when null), oldest first. */
    private static List<JsonObject> conversation(Store store, boolean internal, String me, String contact) {
        return store.records("chatMessages", m -> Store.str(m, "group").equals(group(internal))
                && (Store.str(m, "from").equals(me) && (contact == null || Store.str(m, "to").equals(contact))
                || Store.str(m, "to").equals(me) && (contact == null || Store.str(m, "from").equals(contact))));
    }

    /**
     * The threads' poll: {"chats": the id of the newest message to the user} as soon as it differs
     * from the "chats" sent, else, after waiting up to POLL_MS for one, "" (no change).
     */
    Reply notifications(Call call, boolean internal) throws InterruptedException {
        String me = me(call, internal);
        if (me == null) {
            call.server.wait(POLL_MS); // the threads ask again at once: no faster than a poll
            return Reply.envelope("token-err", NO_TOKEN, null);
        }
        JsonObject body = call.jsonBody().isJsonObject() ? call.jsonBody().getAsJsonObject() : new JsonObject();
        String known = Store.str(body, "chats");
        long end = System.currentTimeMillis() + POLL_MS;
        String newest = newest(call.server.store(), internal, me);
        while (newest.equals(known) && System.currentTimeMillis() < end) {
            call.server.wait(Math.max(1, end - System.currentTimeMillis())); // lets the other endpoints run
            newest = newest(call.server.store(), internal, me);
        }
        JsonObject data = new JsonObject();
        data.addProperty("chats", newest.equals(known) ? "" : newest);
        data.addProperty("shopCard", "");
        data.addProperty("wantsUnread", "");
        return Reply.envelope("ok", "", data);
    }

    private static String newest(Store store, boolean internal, String me) {
        long max = 0;
        for (JsonObject m : store.records("chatMessages", m -> Store.str(m, "group").equals(group(internal))
                && Store.str(m, "to").equals(me))) {
            max = Math.max(max, Store.integer(m, "id", 0L));
        }
        return max == 0 ? "" : String.valueOf(max);
    }

    /** An upload key and token for a picture (type 2) on the upload host, and the URL it will have. */
    Reply qiniuToken(Call call, boolean internal) {
        String me = me(call, internal);
        if (me == null) {
            return Reply.envelope("token-err", NO_TOKEN, null);
        }
        String key = "chat/" + me + "/" + call.server.store().nextId("chatUploads", "id") + ".jpg";
        JsonObject upload = new JsonObject();
        upload.addProperty("id", Long.parseLong(key.substring(key.lastIndexOf('/') + 1, key.length() - 4)));
        upload.addProperty("key", key);
        call.server.store().add("chatUploads", upload);
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        data.addProperty("url", "https://files.service.example/" + key);
        // Qiniu's form: "<access key>:<signature>:<URL-safe Base64 of the put policy>".
        String policy = java.util.Base64.getUrlEncoder().encodeToString(("{\"scope\":\"" + QINIU_BUCKET + ":" + key
                + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        data.addProperty("token", QINIU_AK + ":" + java.util.Base64.getUrlEncoder().encodeToString(
                (QINIU_AK + policy).getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ":" + policy);
        return Reply.envelope("ok", "", data);
    }

    /** The upload hosts of the bucket a token names (Qiniu's AutoZone): {ttl, up: {acc, src, old_acc, old_src}}. */
    Reply qiniuZone(Call call) {
        if (!QINIU_AK.equals(call.query.get("ak")) || !QINIU_BUCKET.equals(call.query.get("bucket"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "no such bucket");
            return Reply.error(612, error.toString());
        }
        JsonObject up = new JsonObject();
        for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
            JsonObject hosts = new JsonObject();
            JsonArray main = new JsonArray();
            main.add(QINIU_UP_HOST + ":" + QINIU_UP_PORT); // the SDK uploads over plain HTTP: the stand-in's HTTP port
            hosts.add("main", main);
            hosts.add("backup", new JsonArray());
            up.add(kind, hosts);
        }
        JsonObject zone = new JsonObject();
        zone.addProperty("ttl", 86400);
        zone.add("up", up);
        return Reply.plain(zone);
    }

    /**
     * A form upload (multipart: token, key, file): the key must be one the chat server handed out
     * (qiniu-token) and the token's scope must name it; {key, hash}. The file is kept as "uploaded".
     */
    Reply qiniuUpload(Call call) {
        String body = call.body == null ? "" : call.body;
        String key = formField(body, "key");
        String token = formField(body, "token");
        JsonObject upload = call.server.store().first("chatUploads", u -> Store.str(u, "key").equals(key));
        String[] parts = token.split(":");
        String scope = "";
        if (parts.length == 3) {
            try {
                JsonObject policy = com.google.gson.JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(parts[2]),
                        java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                scope = Store.str(policy, "scope");
            } catch (RuntimeException e) {
                scope = "";
            }
        }
        if (upload == null || !scope.equals(QINIU_BUCKET + ":" + key)) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "bad token");
            return Reply.error(401, error.toString());
        }
        upload.addProperty("uploaded", true);
        upload.addProperty("size", body.length());
        JsonObject out = new JsonObject();
        out.addProperty("key", key);
        out.addProperty("hash", Integer.toHexString(body.hashCode()));
        return Reply.plain(out);
    }

    /** The value of one field of a multipart/form-data body ("" when absent). */
    private static String formField(String body, String name) {
        String marker = "name=\"" + name + "\"";
        int at = body.indexOf(marker);
        if (at < 0) {
            return "";
        }
        int start = body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n", start + 4);
        return start < 0 || end < 0 ? "" : body.substring(start + 4, end);
    }

    /**
     * The user's contacts (accounts host, /users/relations): {"code":"ok","data":{users,
     * relationCompany: [{id, name, staffs}]}} from "chatRelations" {user, users, companies}.
     */
    Reply relations(Call call) {
        String me = me(call, false);
        if (me == null) {
            return Reply.envelope("token-err", NO_TOKEN, null);
        }
        Store store = call.server.store();
        JsonObject relation = store.first("chatRelations", r -> Store.str(r, "user").equals(me));
        JsonArray users = new JsonArray();
        JsonArray companies = new JsonArray();
        if (relation != null) {
            for (JsonElement id : relation.getAsJsonArray("users")) {
                users.add(chatUser(store, id.getAsString()));
            }
            for (JsonElement element : relation.getAsJsonArray("companies")) {
                JsonObject company = element.getAsJsonObject().deepCopy();
                JsonArray staffs = new JsonArray();
                for (JsonElement id : company.getAsJsonArray("staffs")) {
                    staffs.add(chatUser(store, id.getAsString()));
                }
                company.add("staffs", staffs);
                companies.add(company);
            }
        }
        JsonObject data = new JsonObject();
        data.add("users", users);
        data.add("relationCompany", companies);
        return Reply.envelope("ok", "", data);
    }

    private static JsonObject chatUser(Store store, String id) {
        JsonObject user = store.first("chatUsers", u -> Store.str(u, "id").equals(id));
        return user == null ? new JsonObject() : Store.without(user, "token");
    }

    /**
     * The colleagues of the account set and company (ERP, AES): {Success, ErrorMsg, Results} from
     * the ERP logins of that ZTName (and CorpID when given), the asking login included.
     */
    Reply employees(Call call) {
        String ztName = call.param("ZTName");
        String corpId = call.param("CorpID");
        JsonArray results = new JsonArray();
        for (JsonObject login : call.server.store().records("erpUsers", u -> Store.same(Store.str(u, "ZTName"), ztName)
                && (corpId.isEmpty() || Store.str(u, "CorpID").equals(corpId)))) {
            JsonObject row = new JsonObject();
            row.addProperty("LoginID", Store.integer(login, "LoginID", 0));
            row.addProperty("CorpID", Store.integer(login, "CorpID", 0));
            row.addProperty("CorpName", Store.str(login, "CorpName"));
            row.addProperty("sPerName", Store.str(login, "UserName"));
            row.addProperty("sMobile", Store.str(login, "Phone"));
            results.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Success", !ztName.isEmpty());
        out.addProperty("ErrorMsg", ztName.isEmpty() ? StandInServer.NO_LOGIN : "");
        out.add("Results", results);
        return Reply.ok(out);
    }

    Reply epc(Call call) {
        int at = call.path.indexOf("/epc/");
        if (at < 0) {
            return Reply.error(404, "接口不存在: " + call.endpoint);
        }
        String path = call.path.substring(at + 5);
        JsonObject body = call.jsonBody().isJsonObject() ? call.jsonBody().getAsJsonObject() : new JsonObject();
        Store store = call.server.store();
        switch (path) {
            case "accounts/create":
                return accountsCreate(call);
            case "oe-search/part-brand":
                if (!body.has("brandCode") && store.first("epcPartHistory", h -> Store.str(h, "str").equals(Store.str(body, "oeCode"))) == null) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("str", Store.str(body, "oeCode"));
                    store.add("epcPartHistory", entry);
                }
                return ok(partBrand(store, body));
            case "history/part":
                return ok(store.list("epcPartHistory"));
            case "history/part-delete":
                for (JsonArray history = store.list("epcPartHistory"); history.size() > 0; ) {
                    history.remove(0);
                }
                return ok(null);
            case "part/names":
                return ok(partNames(store, Store.str(body, "keyword")));
            case "oe-search/price":
                return ok(price(store, body));
            case "oe-search/vehicle-series":
                return ok(vehicleSeries(store, body));
            case "oe-search/replace-part":
                return ok(replacePart(store, body));
            case "brand-part-search/part":
                return ok(brandPart(store, body));
            case "part/local-storage":
            case "part/local-interchangeable":
                return ok(localStock(store, body, path.endsWith("interchangeable")));
            case "vin":
                return vin(store, body);
            case "history/vin":
                return ok(historyVin(call));
            case "structure-tree/group":
                return ok(Store.array(store.records("epcGroups", g -> Store.str(g, "brandCode").equals(Store.str(body, "brandCode"))
                        && Store.str(g, "vmid").equals(Store.str(body, "vmid")))));
            case "brand":
                return ok(brands(store, body));
            case "common-use/list":
                return ok(Store.array(store.records("epcCommonUse", c -> Store.str(c, "type").equals(Store.str(body, "type")))));
            case "vehicle-model":
                return ok(vehicleModel(store, body));
            case "accounts/auth-detail":
            case "accounts/currencies/detail":
                return account(call, path.endsWith("auth-detail"));
            case "accounts/recharge-rules/list":
                return ok(store.list("epcRechargeRules"));
            case "accounts/recharges/pay":
                return pay(call, body);
            default:
                return Reply.error(404, "接口不存在: " + path);
        }
    }

    // ------------------------------------------------------------------ parts

    /** The OE parts of the code (any brand, or the brand asked for), grouped by brand: [{groupName, oeCode, rows}]. */
    private static JsonArray partBrand(Store store, JsonObject body) {
        String oe = Store.str(body, "oeCode");
        String brand = body.has("brandCode") ? Store.str(body, "brandCode") : null;
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject part : store.records("epcParts", p -> Store.str(p, "oeCode").equalsIgnoreCase(oe)
                && (brand == null || brand.isEmpty() || Store.str(p, "brandCode").equals(brand)))) {
            groups.computeIfAbsent(Store.str(part, "brandName"), k -> new JsonArray()).add(row(part));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("groupName", group.getKey());
            item.addProperty("oeCode", oe);
            item.add("rows", group.getValue());
            out.add(item);
        }
        return out;
    }

    private static JsonArray price(Store store, JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonObject part : parts(store, Store.str(body, "oe"), Store.str(body, "brandCode"))) {
            JsonObject price = new JsonObject();
            price.addProperty("brandName", Store.str(part, "brandName"));
            price.addProperty("oeCode", Store.str(part, "oeCode"));
            price.addProperty("price", Store.str(part, "price"));
            price.addProperty("priceType", Store.str(part, "priceType"));
            price.addProperty("updateTime", Store.str(part, "updateTime"));
            out.add(price);
        }
        return out;
    }

    /** The vehicles the OE part fits, by brand: {rows: [{brandCode, brandName, vmid, rows: [...]}]}. */
    private static JsonObject vehicleSeries(Store store, JsonObject body) {
        JsonArray rows = new JsonArray();
        for (JsonObject part : parts(store, Store.str(body, "oeCode"), "")) {
            JsonObject brand = new JsonObject();
            brand.addProperty("brandCode", Store.str(part, "brandCode"));
            brand.addProperty("brandName", Store.str(part, "brandName"));
            brand.addProperty("vmid", Store.str(part, "vmid"));
            JsonArray children = new JsonArray();
            for (JsonElement series : part.has("series") ? part.getAsJsonArray("series") : new JsonArray()) {
                JsonObject child = series.getAsJsonObject().deepCopy();
                child.addProperty("brandCode", Store.str(part, "brandCode"));
                child.addProperty("brandName", Store.str(part, "brandName"));
                children.add(child);
            }
            brand.add("rows", children);
            rows.add(brand);
        }
        JsonObject out = new JsonObject();
        out.add("rows", rows);
        return out;
    }

    /** The OE parts the part is replaced by (its "replaces" list), as one group. */
    private static JsonArray replacePart(Store store, JsonObject body) {
        JsonArray rows = new JsonArray();
        for (JsonObject part : parts(store, Store.str(body, "oeCode"), Store.str(body, "brandCode"))) {
            for (JsonElement code : part.has("replaces") ? part.getAsJsonArray("replaces") : new JsonArray()) {
                for (JsonObject replacement : parts(store, code.getAsString(), Store.str(part, "brandCode"))) {
                    rows.add(row(replacement));
                }
            }
        }
        return group(rows.size() == 0 ? null : "替换件", rows);
    }

    /** The after-market parts of the OE code, grouped by their brand. */
    private static JsonArray brandPart(Store store, JsonObject body) {
        String oe = Store.str(body, "oeCode");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject part : store.records("epcBrandParts", p -> Store.str(p, "oeCode").equalsIgnoreCase(oe))) {
            JsonObject row = part.deepCopy();
            groups.computeIfAbsent(Store.str(part, "brandName"), k -> new JsonArray()).add(row);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            out.addAll(group(group.getKey(), group.getValue()));
        }
        return out;
    }

    /**
     * The company's stock of the part (its own number or, for "interchangeable", the parts
     * sharing its OE code under another number), a page of 10: {page, pageSize, total, totalPage, rows}.
     */
    private static JsonObject localStock(Store store, JsonObject body, boolean interchangeable) {
        String code = Store.str(body, "code");
        List<JsonObject> all = store.records("epcLocalStock", s -> interchangeable
                ? Store.str(s, "oeCode").equalsIgnoreCase(code) && !Store.str(s, "partNo").equalsIgnoreCase(code)
                : Store.str(s, "partNo").equalsIgnoreCase(code));
        int page = Math.max(1, Store.integer(body, "page", 1));
        int pageSize = 10;
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("pageSize", pageSize);
        out.addProperty("total", all.size());
        out.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        out.add("rows", Store.array(Store.page(all, page, pageSize)));
        return out;
    }

    // ------------------------------------------------------------------ vehicles

    /** The vehicles of a VIN; records the VIN in the history. An unknown VIN is an error. */
    private static Reply vin(Store store, JsonObject body) {
        String vin = Store.str(body, "vin").trim().toUpperCase();
        List<JsonObject> found = store.records("epcVins", v -> Store.str(v, "vinCode").equals(vin));
        if (found.isEmpty()) {
            return fail("1", NO_VIN);
        }
        List<JsonObject> history = store.records("epcVinHistory", h -> Store.str(h, "vin").equals(vin));
        if (history.isEmpty()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("vin", vin);
            entry.addProperty("vehicle", Store.str(found.get(0), "vehicle"));
            store.add("epcVinHistory", entry);
        }
        return ok(Store.array(found));
    }

    /** The VINs looked up so far, newest first, as one group. */
    private static JsonArray historyVin(Call call) {
        List<JsonObject> history = new ArrayList<>(call.server.store().records("epcVinHistory", h -> true));
        java.util.Collections.reverse(history);
        return group(history.isEmpty() ? null : "最近查询", Store.array(history));
    }

    /** The OE codes that start with the text typed: {names}. */
    private static JsonObject partNames(Store store, String keyword) {
        JsonArray names = new JsonArray();
        for (JsonObject part : store.records("epcParts", p -> !keyword.isEmpty()
                && Store.str(p, "oeCode").toUpperCase().startsWith(keyword.toUpperCase()))) {
            if (!names.contains(part.get("oeCode"))) {
                names.add(part.get("oeCode"));
            }
        }
        JsonObject out = new JsonObject();
        out.add("names", names);
        return out;
    }

    /** The brands whose name holds the text asked for, grouped by initial: [{acronym, rows}]. */
    private static JsonArray brands(Store store, JsonObject body) {
        String name = Store.str(body, "name");
        Map<String, JsonArray> groups = new java.util.TreeMap<>();
        for (JsonObject brand : store.records("epcBrands", b -> Store.str(b, "name").contains(name))) {
            groups.computeIfAbsent(Store.str(brand, "acronym"), k -> new JsonArray()).add(Store.without(brand, "acronym"));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("acronym", group.getKey());
            item.add("rows", group.getValue());
            out.add(item);
        }
        return out;
    }

    /**
     * One level of a brand's vehicle models: level 0 gives the brand's first level, a deeper
     * level the children of the row whose fullConditionPath is sent; {title, rows}.
     */
    private static JsonObject vehicleModel(Store store, JsonObject body) {
        String brand = Store.str(body, "brandCode");
        String parent = Store.integer(body, "level", 0) == 0 ? "" : Store.str(body, "fullConditionPath");
        List<JsonObject> rows = store.records("epcVehicleModels", m -> Store.str(m, "brandCode").equals(brand)
                && Store.str(m, "parentPath").equals(parent));
        JsonObject out = new JsonObject();
        out.addProperty("title", rows.isEmpty() ? "" : Store.str(rows.get(0), "levelTitle"));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(Store.without(row, "parentPath", "levelTitle"));
        }
        out.add("rows", list);
        return out;
    }

    // ------------------------------------------------------------------ account

    /** Opens the company's catalogue account (once); later calls find it open. */
    private static Reply accountsCreate(Call call) {
        JsonObject account = call.server.store().first("epcAccount", a -> true);
        if (account == null) {
            return fail("1", NO_ACCOUNT);
        }
        account.addProperty("created", true);
        return ok(account.get("name"));
    }

    private static Reply account(Call call, boolean auth) {
        JsonObject account = call.server.store().first("epcAccount", a -> Store.bool(a, "created"));
        if (account == null) {
            return fail("1", NO_ACCOUNT);
        }
        if (auth) {
            JsonObject detail = new JsonObject();
            detail.addProperty("name", Store.str(account, "name"));
            return ok(detail);
        }
        return ok(Store.without(account, "name", "created"));
    }

    /** Creates the order of a recharge rule; the billing stand-in answers unpaid. */
    private static Reply pay(Call call, JsonObject body) {
        long ruleId = Store.integer(body, "rechargeRuleDetailId", -1L);
        boolean known = false;
        for (JsonElement rule : call.server.store().list("epcRechargeRules")) {
            for (JsonElement detail : rule.getAsJsonObject().getAsJsonArray("details")) {
                known |= Store.integer(detail.getAsJsonObject(), "id", -2L) == ruleId;
            }
        }
        if (!known) {
            return fail("1", NO_RULE);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "EPC" + call.server.store().nextId("epcOrders", "id"));
        order.addProperty("channel", Store.str(body, "channel"));
        order.addProperty("payInfo", "");
        order.addProperty("paid", false);
        JsonObject saved = order.deepCopy();
        saved.addProperty("id", Long.parseLong(Store.str(order, "orderNo").substring(3)));
        saved.addProperty("rechargeRuleDetailId", ruleId);
        saved.addProperty("payType", Store.str(body, "payType"));
        call.server.store().add("epcOrders", saved);
        return ok(order);
    }

    // ------------------------------------------------------------------ helpers

    private static List<JsonObject> parts(Store store, String oe, String brand) {
        return store.records("epcParts", p -> Store.str(p, "oeCode").equalsIgnoreCase(oe)
                && (brand == null || brand.isEmpty() || Store.str(p, "brandCode").equals(brand)));
    }

    private static JsonObject row(JsonObject part) {
        return Store.without(part, "brandName", "groupName", "price", "priceType", "updateTime", "replaces", "series");
    }

    private static JsonArray group(String name, JsonArray rows) {
        JsonArray out = new JsonArray();
        if (name != null) {
            JsonObject group = new JsonObject();
            group.addProperty("groupName", name);
            group.add("rows", rows);
            out.add(group);
        }
        return out;
    }

    private static Reply ok(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", "0");
        out.addProperty("msg", "success");
        out.add("data", data);
        return Reply.plain(out);
    }

    private static Reply fail(String code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return Reply.plain(out);
    }
}
