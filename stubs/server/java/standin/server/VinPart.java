package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The car models of a VIN on the chat "basic" host (information.im.config.YJLImApi.stereotype:
 * GET https://basic.api-qa.example/open/vin?vin=..., EditVehicleInfoActivity 定型): plain JSON in
 * the {"code","message","data"} envelope; data = carrepairs.washcar.bean.Stereotype records.
 * Data: "vinModels" {vin, brand, series, model, year, displacement, transmission}.
 */
public final class VinPart implements Part {

    @Override
    public void register(StandInServer server) {
        server.at("basic.api-qa.example", "/open/vin", this::vin);
    }

    Reply vin(Call call) {
        String vin = call.query.getOrDefault("vin", "").trim();
        JsonArray data = new JsonArray();
        for (JsonObject model : call.server.store().records("vinModels", m -> Store.str(m, "vin").equalsIgnoreCase(vin))) {
            data.add(Store.without(model, "vin"));
        }
        return Reply.envelope("ok", data.size() == 0 ? "未查询到车型信息" : "", data);
    }
}
