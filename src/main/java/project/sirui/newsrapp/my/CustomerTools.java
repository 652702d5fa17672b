/*
 * Builds encrypted request bodies for four customer-related server calls and returns each call as
 * an RxJava Observable of a bean list. Each method fills a JSONObject with its parameters, turns
 * it into text, encrypts it with AesActivity.encrypt and passes that single string to the matching
 * ApiInterface method, whose result is wrapped by the inherited observe. One instance, reached
 * through getInstance, owns the ApiInterface proxy that all four methods share. getCustomerList
 * takes the account fields as arguments. The other three read ZTName, CorpID, LoginID and PhoneMac
 * (and Token, for the waiting list) from SharedPreferences through the Activity they are given.
 */
package project.sirui.newsrapp.my;

import android.app.Activity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.my.bean.ArrearsBean;
import project.sirui.newsrapp.my.bean.CustomerListBean;
import project.sirui.newsrapp.my.bean.CustomerMessage;
import project.sirui.newsrapp.my.bean.WaitCheckBean;
import project.sirui.newsrapp.network.retrofit.ObjectLoader;
import project.sirui.newsrapp.network.retrofit.ServiceFactory;
import project.sirui.newsrapp.network.retrofit.api.ApiInterface;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

import rx.Observable;

/**
 * 客户模块管理类
 */
public class CustomerTools extends ObjectLoader {
    /**
     * Service proxy made once in the constructor; every request method below goes through it.
     */
    private ApiInterface interfaceService;

    /**
     * The JVM initialises SingletonHoldTools only when this line first reaches it, so the instance
     * is created lazily, and class initialisation runs once even under concurrent first calls.
     */
    public static CustomerTools getInstance() {
        return SingletonHoldTools.INSTANCE;
    }

    private static class SingletonHoldTools {
        private static CustomerTools INSTANCE = new CustomerTools();
    }

    /**
     * Private, so the holder's instance is the only one that can exist.
     */
    private CustomerTools() {
        // 创建ApiInterface.class实现接口
        interfaceService = ServiceFactory.createService(ApiInterface.class);
    }


    /**
     * 获取客户列表
     * Type（类型）
     * VagueWhere（名称模糊搜索）
     * PageIndex（页数）
     * ZTName（ZTName）
     * CorpID（CorpID）
     * LoginID（LoginID）
     * PhoneMac（手机MAC地址）
     */
    Observable<List<CustomerListBean>> getCustomerList(String Type, String VagueWhere, int PageIndex, String ZTName, String CorpID, String LoginID, String PhoneMac) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Type", Type);
            jsonObject.put("VagueWhere", VagueWhere);
            jsonObject.put("PageIndex", PageIndex);
            // Page size is fixed at 20 here and in the other paged requests; only PageIndex
            // changes from page to page.
            jsonObject.put("PageSize", 20);
            jsonObject.put("ZTName", ZTName);
            jsonObject.put("CorpID", CorpID);
            jsonObject.put("LoginID", LoginID);
            jsonObject.put("PhoneMac", PhoneMac);
        } catch (JSONException e) {
            // A JSONException is only printed. The body is still encrypted and sent with whichever
            // keys were put before the failure.
            e.printStackTrace();
        }
        // The whole JSON text becomes one encrypted string, which is the only argument the API
        // method takes.
        String json = AesActivity.encrypt(jsonObject.toString());
        // The map hands each emitted list on unchanged, so subscribers receive the API's list type
        // directly.
        return observe(interfaceService.getCustomerList(json)).map(customerListBeans -> customerListBeans);
    }

    /**
     * 获取客户列表(待厂签)
     */
    Observable<List<WaitCheckBean>> getWaitFirmCustomerList(Activity context, int PageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", 20);
            // Each value is read with an empty-string default, so a key that was never saved is
            // sent as "" rather than left out. Of these four requests, only this one sends Token.
            jsonObject.put("Token", SharedPreferencesUtil.getData(context, "Token", "").toString());
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getWaitFirmCustomerList(json)).map(waitCheckBeans -> waitCheckBeans);
    }

    /**
     * 获取客户信息
     */
    Observable<List<CustomerMessage>> getCustomerInfo(Activity context, int VendorInno) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike the other three requests, this one sends no PageIndex or PageSize.
            jsonObject.put("VendorInno", VendorInno);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getCustomerInfo(json)).map(customerMessages -> customerMessages);
    }

    /**
     * 获取欠款信息
     */
    Observable<List<ArrearsBean>> getCustomerArrears(Activity context, int VendorInno, int PageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Combines VendorInno with paging, so each page of 20 records is requested for one
            // VendorInno value.
            jsonObject.put("VendorInno", VendorInno);
            jsonObject.put("PageIndex", PageIndex);
            jsonObject.put("PageSize", 20);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getCustomerArrears(json)).map(arrearsBeans -> arrearsBeans);
    }

}
