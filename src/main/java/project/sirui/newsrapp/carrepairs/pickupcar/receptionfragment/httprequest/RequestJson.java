/*
 * Builds encrypted request bodies for server calls. Each static method fills a JSONObject with
 * login and company values read through SharedPreferencesUtil, then returns the result of
 * AesActivity.encrypt over the JSON text. A JSONException only prints a stack trace, so the body
 * is still encrypted and returned with whatever keys were put before the failure.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class RequestJson {
    /**
     * 得到接车类型选择的数据
     *
     * @param context 上下文
     */
    static String getTypeChoose(Context context, String planeLicense) {

        JSONObject jsonObject = new JSONObject();
        try {
            // A missing preference key falls back to the empty-string default, so the key is still
            // sent, with the value "".
            jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Callers get the encrypted form of the JSON text, not the JSON object or its plain
        // string.
        return AesActivity.encrypt(jsonObject.toString());
    }


    /**
     * 加密后的查询数据
     *
     * @param data    采购单实体类
     * @param context 上下文
     */
    static String getCloseVerifyReceiptData(EditPurchaseOrderBean data, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // When data is null, the PurchaseID key is left out entirely rather than sent as null;
            // the session keys below are still added.
            if (data != null) {
                jsonObject.put("PurchaseID", data.getPurchaseID());
            }
            // HSCorpID defaults to the number 0, unlike the string defaults of the other keys.
            jsonObject.put("HSCorpID", SharedPreferencesUtil.getData(context, "HSCorpID", 0));
            jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return AesActivity.encrypt(jsonObject.toString());
    }

}
