package project.sirui.newsrapp.network.okhttputils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;
import project.sirui.newsrapp.utils.tool.WxAesActivity;

/**
 * Request parameters as one JSON object. create() starts with the session fields that every
 * request of the ERP server carries (the same ones the hand-built requests put, e.g.
 * FirstPageFragment.GetBusinessMessage); put adds or replaces fields; build() gives the
 * AesActivity-encrypted text for RequestUtils, buildWx() the WxAesActivity-encrypted text for
 * share links ("...?Parameter=").
 */
public class ParamsBuilder {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Object> params = new LinkedHashMap<>();

    private ParamsBuilder() {
    }

    public static ParamsBuilder create() {
        Context context = SystemApplication.getInstance();
        ParamsBuilder builder = new ParamsBuilder();
        builder.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        builder.put("Phone", SharedPreferencesUtil.getData(context, "Phone", ""));
        builder.put("LoginID", String.valueOf(SharedPreferencesUtil.getData(context, "LoginID", "")));
        builder.put("CorpID", String.valueOf(SharedPreferencesUtil.getData(context, "CorpID", "")));
        builder.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
        builder.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
        return builder;
    }

    public ParamsBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String toJson() {
        return GSON.toJson(params);
    }

    public String build() {
        return AesActivity.encrypt(toJson());
    }

    public String buildWx() {
        return WxAesActivity.encrypt(toJson());
    }
}
