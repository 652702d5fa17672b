package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Second sorting (searcharea.SearchAreaActivity): the parts waiting in check areas, and sorting a
 * quantity out of one. Data: "pickingToCheckArea" records as searcharea.bean.PickingToCheckArea
 * (ZTName, PartInno, PartNo, NameC, BarCode, ..., sWareProperty, DetailList [{CheckArea,
 * PurchaseID, PurchaseNo, EmergeType, sEmergeType, Qty, OverPickingQty, WaitPickingQty, IsFast}]).
 */
public final class SearchAreaPart implements Part {

    @Override
    public void register(StandInServer server) {
        server.erp("GetPickingToCheckArea", this::getPickingToCheckArea);
        server.erp("SavePickingToCheckArea", this::savePickingToCheckArea);
    }

    /** By bar code or part number (contained, with BarCodeLike), details still waiting only, paged. */
    Reply getPickingToCheckArea(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String ztName = Store.str(login, "ZTName");
        String code = call.param("BarCode").trim().toLowerCase();
        boolean like = Store.bool(call.params(), "BarCodeLike");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject group : call.server.store().records("pickingToCheckArea", g -> Store.same(Store.str(g, "ZTName"), ztName))) {
            String barCode = Store.str(group, "BarCode").toLowerCase();
            String partNo = Store.str(group, "PartNo").toLowerCase();
            boolean match = like ? barCode.contains(code) || partNo.contains(code) : barCode.equals(code) || partNo.equals(code);
            if (!match) {
                continue;
            }
            JsonObject copy = Store.without(group, "ZTName");
            JsonArray waiting = new JsonArray();
            for (JsonElement detail : group.getAsJsonArray("DetailList")) {
                if (Store.number(detail.getAsJsonObject(), "WaitPickingQty", 0) > 0) {
                    waiting.add(detail.deepCopy());
                }
            }
            if (waiting.size() > 0) {
                copy.add("DetailList", waiting);
                found.add(copy);
            }
        }
        return Reply.ok(Store.array(Store.page(found, call.intParam("PageIndex", 1), call.intParam("PageSize", 20))));
    }

    /** Takes Qty off the detail's waiting quantity: {ErrMsg ("" = done), WaitCheckAreaQty}. */
    Reply savePickingToCheckArea(Call call) {
        JsonObject login = call.server.login(call);
        if (login == null) {
            return Reply.error(StandInServer.NO_LOGIN);
        }
        String ztName = Store.str(login, "ZTName");
        JsonObject group = call.server.store().first("pickingToCheckArea", g -> Store.same(Store.str(g, "ZTName"), ztName)
                && Store.str(g, "PartInno").equals(call.param("PartInno"))
                && Store.str(g, "sWareProperty").equals(call.param("sWareProperty")));
        JsonObject detail = null;
        if (group != null) {
            for (JsonElement element : group.getAsJsonArray("DetailList")) {
                JsonObject candidate = element.getAsJsonObject();
                if (Store.str(candidate, "CheckArea").equals(call.param("CheckArea"))
                        && Store.str(candidate, "PurchaseID").equals(call.param("PurchaseID"))
                        && Store.str(candidate, "EmergeType").equals(call.param("EmergeType"))) {
                    detail = candidate;
                }
            }
        }
        if (detail == null) {
            return Reply.error(CentralPart.NO_DATA);
        }
        double waiting = Store.number(detail, "WaitPickingQty", 0);
        double qty = Store.number(call.params(), "Qty", 0);
        JsonObject bean = new JsonObject();
        if (qty <= 0) {
            bean.addProperty("ErrMsg", "分拣数量必须大于0");
        } else if (qty > waiting) {
            bean.addProperty("ErrMsg", "分拣数量不能大于可分拣数量" + quantity(waiting));
        } else {
            waiting -= qty;
            detail.addProperty("WaitPickingQty", quantity(waiting));
            detail.addProperty("OverPickingQty", quantity(Store.number(detail, "OverPickingQty", 0) + qty));
            bean.addProperty("ErrMsg", "");
        }
        bean.addProperty("WaitCheckAreaQty", quantity(waiting));
        return Reply.ok(bean);
    }

    /** A quantity as the app shows it: 2 not 2.0. */
    static String quantity(double value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
