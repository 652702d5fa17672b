package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * More of the parts catalogue (epclib ApiService, plain JSON {"code","msg","data"} as in ChatPart): the parts of an
 * exploded drawing. Data (stubs/server/epc.json): "epcSections" (drawings: brandCode, vmid, groupId, subGroupId,
 * subGroupName, sectionId, name, path, hotspots [{imgKey, xStart, yStart, xEnd, yEnd}]) and "epcSectionParts"
 * (the parts on them: brandCode, vmid, sectionId, imgKey, oeCode, code, name, stdName, model, quantity, remark,
 * lockType, points); common-use/save replaces ChatPart's "epcCommonUse" records of a type;
 * "epcVehicleModelAll" (brandCode, brand, series, model, chassisNo, body, market, driveLocation, grade, config, vmid).
 * structure-tree/section-sub lists the drawings of a group; /section and /sub are not served: the app calls them
 * only from StructureTreeActivity's level 2, which nothing fills (a group tap goes to section-sub).
 */
public final class EpcPart implements Part {
    static final String NO_SECTION = "未查询到该图形";
    static final String NO_TYPE = "参数错误";

    @Override
    public void register(StandInServer server) {
        server.path("/epc/structure-tree/keyword-group", this::keywordGroup);
        server.path("/epc/structure-tree/part", this::sectionPart);
        server.path("/epc/structure-tree/section-sub", this::sectionSub);
        server.path("/epc/common-use/save", this::commonUseSave);
        server.path("/epc/vehicle-model-all", this::vehicleModelAll);
    }

    /** The full models of a brand's tree path: brand, series, model, chassisNo and body, each where the request names it. */
    Reply vehicleModelAll(Call call) {
        JsonObject body = body(call);
        return ok(Store.array(call.server.store().records("epcVehicleModelAll", m -> {
            for (String key : new String[]{"brand", "series", "model", "chassisNo", "body"}) {
                if (!Store.str(body, key).isEmpty() && !Store.same(Store.str(m, key), Store.str(body, key))) {
                    return false;
                }
            }
            return true;
        })));
    }

    /** {type, rows}: the rows become the common-use records of that type (ChatPart's common-use/list lists them). */
    Reply commonUseSave(Call call) {
        JsonObject body = body(call);
        String type = Store.str(body, "type");
        if (type.isEmpty() || !body.has("rows") || !body.get("rows").isJsonArray()) {
            return fail("1", NO_TYPE);
        }
        JsonArray all = call.server.store().list("epcCommonUse");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (Store.str(all.get(i).getAsJsonObject(), "type").equals(type)) {
                all.remove(i);
            }
        }
        for (JsonElement row : body.getAsJsonArray("rows")) {
            JsonObject record = row.getAsJsonObject().deepCopy();
            record.addProperty("type", type);
            all.add(record);
        }
        return ok(null);
    }

    private static JsonObject body(Call call) {
        return call.jsonBody().isJsonObject() ? call.jsonBody().getAsJsonObject() : new JsonObject();
    }

    private static boolean sameVehicle(JsonObject record, JsonObject body) {
        return Store.str(record, "brandCode").equals(Store.str(body, "brandCode"))
                && Store.str(record, "vmid").equals(Store.str(body, "vmid"));
    }

    /** The drawings of a vehicle on which the OE code (keyword) appears: {group: [drawing + oeCode], parts}. */
    Reply keywordGroup(Call call) {
        JsonObject body = body(call);
        Store store = call.server.store();
        String keyword = Store.str(body, "keyword").trim();
        List<JsonObject> parts = store.records("epcSectionParts", p -> sameVehicle(p, body)
                && !keyword.isEmpty() && Store.same(Store.str(p, "oeCode"), keyword));
        JsonArray groups = new JsonArray();
        for (JsonObject part : parts) {
            JsonObject section = store.first("epcSections", s -> sameVehicle(s, body)
                    && Store.str(s, "sectionId").equals(Store.str(part, "sectionId")));
            if (section != null) {
                JsonObject group = Store.without(section, "ZTName", "path", "hotspots", "name");
                group.addProperty("imgKey", Store.str(part, "imgKey"));
                group.addProperty("oeCode", Store.str(part, "oeCode"));
                groups.add(group);
            }
        }
        JsonObject data = new JsonObject();
        data.add("group", groups);
        data.add("parts", Store.array(parts));
        return ok(data);
    }

    /**
     * The drawings of a group of a vehicle (groupId), as tree sections: subId, sectionId, name, parentName (the
     * group's, as sent), lockType 1 where a part on the drawing fits the vehicle (a part of lockType 1), else 2.
     */
    Reply sectionSub(Call call) {
        JsonObject body = body(call);
        Store store = call.server.store();
        JsonArray out = new JsonArray();
        for (JsonObject section : store.records("epcSections", s -> sameVehicle(s, body)
                && Store.str(s, "groupId").equals(Store.str(body, "groupId")))) {
            JsonObject row = Store.without(section, "ZTName", "path", "hotspots", "subGroupId", "subGroupName");
            row.addProperty("subId", Store.str(section, "subGroupId"));
            row.addProperty("nameTemp", Store.str(section, "subGroupName") + " " + Store.str(section, "name"));
            row.addProperty("parentName", Store.str(body, "parentName"));
            boolean fits = store.first("epcSectionParts", p -> sameVehicle(p, body)
                    && Store.str(p, "sectionId").equals(Store.str(section, "sectionId")) && Store.integer(p, "lockType", 2) == 1) != null;
            row.addProperty("lockType", fits ? 1 : 2);
            row.addProperty("hasChild", false);
            out.add(row);
        }
        return ok(out);
    }

    /** One drawing of a vehicle (sectionId) with its parts: {img: {path, points: {hotspots}}, part: {details}}. */
    Reply sectionPart(Call call) {
        JsonObject body = body(call);
        Store store = call.server.store();
        JsonObject section = store.first("epcSections", s -> sameVehicle(s, body)
                && Store.str(s, "sectionId").equals(Store.str(body, "sectionId")));
        if (section == null) {
            return fail("1", NO_SECTION);
        }
        JsonObject points = new JsonObject();
        points.add("hotspots", section.has("hotspots") ? section.get("hotspots") : new JsonArray());
        JsonObject img = new JsonObject();
        img.addProperty("path", Store.str(section, "path"));
        img.add("points", points);
        JsonObject part = new JsonObject();
        part.add("details", Store.array(store.records("epcSectionParts", p -> sameVehicle(p, body)
                && Store.str(p, "sectionId").equals(Store.str(body, "sectionId")))));
        JsonObject data = new JsonObject();
        data.add("img", img);
        data.add("part", part);
        return ok(data);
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
