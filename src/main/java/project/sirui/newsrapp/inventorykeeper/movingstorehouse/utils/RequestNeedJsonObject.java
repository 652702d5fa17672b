/*
 * Builds the request bodies that screens send to the server for stock moves, urgent outbound
 * bills, receipt and payment verification, dictionaries, parameters, vehicles, member cards and
 * similar lookups. Each static method fills a JSON object from its arguments or a request bean.
 * Most methods then add the login session values (ZTName, CorpID, LoginID, PhoneMac, and often
 * Operator or UserName), read through SharedPreferencesUtil. Methods that return String pass the
 * JSON text to AesActivity.encrypt and return its result; methods that return JSONObject hand back
 * the object for the caller to send. The class keeps no state, so every call reads the stored
 * session values again and calls may come in any order.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DeleteMoveStoreHouseDetailRequestBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestConfirmEmergeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestCreateEmergeBillBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestDeleteEmergeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestDeleteEmergeDetailBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestEditEmergeSubBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestGetWaitOutBillListBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestVerifyEmergeBean;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

//移仓管理需要Json对象
public class RequestNeedJsonObject {
    //删除单据明细时传递的Json对象
    public static JSONObject getDeleteDetailJsonObject(DeleteMoveStoreHouseDetailRequestBean requestBean, Context context) {
        JSONObject mJsonObject = null;
        // A null bean returns null before anything is built, so the caller must check for null
        // before sending. Otherwise the object carries the row keys PurchaseID and PKID plus the
        // session values, with Operator taken from the stored UserName. It is returned as a
        // JSONObject rather than passed to AesActivity.encrypt.
        if (requestBean == null)
            return null;
        mJsonObject = new JSONObject();
        try {
            // Android's JSONObject.put drops the key when the value is null. So a null getter
            // result leaves PurchaseID or PKID out of the body instead of sending a JSON null.
            mJsonObject.put("PurchaseID", requestBean.getPurchaseID());
            mJsonObject.put("PKID", requestBean.getPKID());
            // String session keys in this class pass "" as the third argument of getData. HSCorpID
            // passes 0, and editEmergeSub passes "0" for CorpID and LoginID, so a new key should
            // follow the form used for the same stored value elsewhere.
            mJsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));

        } catch (JSONException e) {
            // The exception is only printed. The method still returns the object filled up to the
            // failing put, so the server gets a body without the later keys rather than the caller
            // seeing an error.
            e.printStackTrace();
        }
        return mJsonObject;
    }

    //item 类型  获取字典列表
    static String getDictionariesInfo(String type, Context context) {
        // This method has package access, like several below, so only code in this utils package
        // can call it. It uses Gson's JsonObject instead of org.json. The single object is put
        // into a list, so the serialised body is a JSON array with one element rather than a bare
        // object.
        List<JsonObject> list = new ArrayList();
        JsonObject jsonObject = new JsonObject();
        // Type is passed through unchanged, and a null type is written by Gson's addProperty as
        // JSON null rather than dropped. The Time that follows uses integer division of
        // milliseconds by 1000, so 1234567 ms becomes 1234 and the fraction is lost.
        // getTypeParameter sends Time as a fixed 0 instead.
        jsonObject.addProperty("Type", type);
        //入参Time：Unix时间戳
        jsonObject.addProperty("Time", System.currentTimeMillis() / 1000);
        // Only ZTName and CorpID come from the session here. LoginID, PhoneMac and Operator are
        // not added to this body.
        jsonObject.addProperty("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
        jsonObject.addProperty("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
        list.add(jsonObject);
        // The list is turned into JSON text by a new Gson instance, and that text, not the
        // JsonObject, goes to AesActivity.encrypt.
        return AesActivity.encrypt(new Gson().toJson(list));
    }

    //item 类型 经营WareInno,AreaInno,location 列表
    public static String getWare(Context context, int IntParameter, String getWareURL, String MgeDepotStr) {
        // The empty starting value is always replaced by the encrypt result before returning. No
        // Operator is added to this body.
        String getWareJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                //item 类型     入参PartInno：配件编号
                jsonObject.put("PartInno", IntParameter);
                // The argument named getWareURL is written under Depot, and MgeDepotStr under
                // sWareProperty. IntParameter is written as a number under PartInno. Callers must
                // pass the part number, the depot value and the ware-property value in that order.
                jsonObject.put("Depot", getWareURL);
                jsonObject.put("sWareProperty", MgeDepotStr);
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text goes to AesActivity.encrypt even if a put above threw. In that case the
        // returned string holds only the keys added before the failure.
        getWareJson = AesActivity.encrypt(jsonObject.toString());
        return getWareJson;
    }


    //item 类型 获取未读消息条数(首页)
    static String getMessageNumber(Context context) {
        // Type is fixed at 0 here, so callers cannot ask for another kind of count through this
        // method. getMessageNumberLabel builds the same body and adds Phone.
        String getMessageNumberJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                //item 类型     入参类型0：入库；1：出库；2：移仓；
                jsonObject.put("Type", 0);
                // 仓库
                jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(SystemApplication.getInstance(), "MgeDepotStr", ""));
                // MgeDepotStr above is read with SystemApplication.getInstance() as its context
                // rather than the passed context. That one value therefore does not depend on
                // which context the caller supplies, while the rest use the argument.
                jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getMessageNumberJson = AesActivity.encrypt(jsonObject.toString());
        return getMessageNumberJson;
    }

    //item 类型 收款账号
    static String GetBankAccountByPayCodeData(Context context, String PayCode) {
        // PayCode is written exactly as given. A null PayCode drops the key, and the body still
        // goes out with the session values only.
        String strJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                //item 类型     入参PayCode：支付方式代号
                jsonObject.put("PayCode", PayCode);
                jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strJson = AesActivity.encrypt(jsonObject.toString());
        return strJson;
    }

    //item 类型 获取未读消息条数(工单)
    static String getMessageNumberLabel(Context context) {
        // The body matches getMessageNumber key for key, with Type fixed at 0 and MgeDepotStr read
        // through the application instance. The only addition is Phone from the stored session.
        String getMessageNumberJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                //入参类型0：入库；1：出库；2：移仓；
                jsonObject.put("Type", 0);
                // 仓库
                jsonObject.put("MgeDepotStr", SharedPreferencesUtil.getData(SystemApplication.getInstance(), "MgeDepotStr", ""));
                jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                // Phone is read with "" as the third argument like the other string keys.
                // getParameter and getPowerParameter add the same key.
                jsonObject.put("Phone", SharedPreferencesUtil.getData(context, "Phone", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getMessageNumberJson = AesActivity.encrypt(jsonObject.toString());
        return getMessageNumberJson;
    }

    //item 类型 类型选择：  0供方、 1客户、
    static String getTypeChoose(Context context) {
        // No argument other than the context reaches the body; it holds only Operator and the
        // session values. Two calls under the same stored login therefore build the same JSON text
        // before encryption.
        String getMessageNumberJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getMessageNumberJson = AesActivity.encrypt(jsonObject.toString());
        return getMessageNumberJson;
    }

    //item 类型 修改取消校验付款时传递Json
    static String getCloseVerifySellData(ShellListNeiBuBean requestBean, Context context) {
        // A null bean does not stop the call: PurchaseID is simply left out, and the session
        // values are still sent and encrypted. The bean-based emerge methods below return null in
        // that case instead.
        String strJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                /* 表单与表单子项的关联属性*/
                if (requestBean != null)
                    jsonObject.put("PurchaseID", requestBean.getPurchaseID());
                // HSCorpID is read with 0 as the third argument, not "", so it may be written as a
                // number. Keep that form if the key is moved or copied.
                jsonObject.put("HSCorpID", SharedPreferencesUtil.getData(context, "HSCorpID", 0));
                jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strJson = AesActivity.encrypt(jsonObject.toString());
        return strJson;
    }

    //item 类型 取消校验收货时传递Json
    static String getCloseVerifyReceiptData(EditPurchaseOrderBean requestBean, Context context) {
        // The body is identical to getCloseVerifySellData, except that PurchaseID comes from an
        // EditPurchaseOrderBean. A null bean again leaves PurchaseID out rather than returning
        // null.
        String strJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                /* 表单与表单子项的关联属性*/
                if (requestBean != null)
                    jsonObject.put("PurchaseID", requestBean.getPurchaseID());
                jsonObject.put("HSCorpID", SharedPreferencesUtil.getData(context, "HSCorpID", 0));
                jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strJson = AesActivity.encrypt(jsonObject.toString());
        return strJson;
    }

    //item 类型  校验收货时传递Json
    static String getInitVeriData(EditPurchaseOrderBean requestBean, Context context) {
        String strJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                // VendorInno and PurchaseID are written only for a non-null bean, so both are
                // absent together. HSCorpID and the session values are added in every case.
                if (requestBean != null) {
                    /* 供方编号*/
                    jsonObject.put("VendorInno", requestBean.getVendorinno());
                    /* 表单与表单子项的关联属性*/
                    jsonObject.put("PurchaseID", requestBean.getPurchaseID());
                }
                jsonObject.put("HSCorpID", SharedPreferencesUtil.getData(context, "HSCorpID", 0));
                jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strJson = AesActivity.encrypt(jsonObject.toString());
        return strJson;
    }

    //item 类型 校验付款时传递Json
    static String getInitVerifySellData(ShellListNeiBuBean requestBean, Context context) {
        // The body mirrors getInitVeriData, with the bean's vendor number read through
        // getVendorInno on a ShellListNeiBuBean. A null bean leaves out both VendorInno and
        // PurchaseID.
        String strJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                if (requestBean != null) {
                    /* 供方编号*/
                    jsonObject.put("VendorInno", requestBean.getVendorInno());
                    /* 表单与表单子项的关联属性*/
                    jsonObject.put("PurchaseID", requestBean.getPurchaseID());
                }
                jsonObject.put("HSCorpID", SharedPreferencesUtil.getData(context, "HSCorpID", 0));
                jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strJson = AesActivity.encrypt(jsonObject.toString());
        return strJson;
    }

    /**
     * Gson serialises the bean's own fields, so the key names and values come from the bean class
     * and nothing is read from SharedPreferencesUtil here. Any session values the server needs
     * must already be set on the bean. A null bean returns null.
     */
    public static String getWaitOutBillList(RequestGetWaitOutBillListBean requestBean) {
        String result = "";
        if (requestBean == null)
            return null;
        result = AesActivity.encrypt(new Gson().toJson(requestBean));
        return result;
    }

    //创建急出单传递的json
    public static String createEmergeBill(RequestCreateEmergeBillBean requestBean) {
        JSONObject mJsonObject = null;
        // Unlike most methods here, this one takes no Context. Every session value, including
        // ZTName, CorpID, LoginID and PhoneMac, comes from the bean, so the caller must fill them
        // before calling. A null bean returns null.
        if (requestBean == null)
            return null;
        mJsonObject = new JSONObject();
        try {
            mJsonObject.put("PurchaseXSID", requestBean.getPurchaseXSID());
            mJsonObject.put("PurchaseXSNo", requestBean.getPurchaseXSNo());
            mJsonObject.put("SellType", requestBean.getSellType());
            mJsonObject.put("EmergeType", requestBean.getEmergeType());
            mJsonObject.put("Depot", requestBean.getDepot());
            mJsonObject.put("bVerifi", requestBean.getBVerifi());
            // Operator is filled from the bean's getOpreator, and PerCode at the end from
            // getUserNo. Renaming either getter means updating these puts.
            mJsonObject.put("Operator", requestBean.getOpreator());
            mJsonObject.put("ZTName", requestBean.getZTName());
            mJsonObject.put("CorpID", requestBean.getCorpID());
            mJsonObject.put("LoginID", requestBean.getLoginID());
            mJsonObject.put("PhoneMac", requestBean.getPhoneMac());
            mJsonObject.put("PerCode", requestBean.getUserNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = AesActivity.encrypt(mJsonObject.toString());
        return result;
    }

    //编辑急出单配件传递的json
    public static String editEmergeSub(RequestEditEmergeSubBean requestBean, Context context) {
        JSONObject mJsonObject = null;
        if (requestBean == null)
            return null;
        mJsonObject = new JSONObject();
        try {
            mJsonObject.put("PurchaseID", requestBean.getPurchaseID());
            mJsonObject.put("PKID", requestBean.getPKID());
            mJsonObject.put("Remarks", requestBean.getRemarks());
            mJsonObject.put("Qty", requestBean.getQty());
            mJsonObject.put("EndQty", requestBean.getEndQty());
            mJsonObject.put("bBarCode", requestBean.getBBarCode());
            // IsEmergeAll is read through the bean's isIsEmergeAll getter.
            mJsonObject.put("IsEmergeAll", requestBean.isIsEmergeAll());
            mJsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            // CorpID and LoginID are read here with "0" as the third argument, while the other
            // methods pass "" for the same keys.
            mJsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "0"));
            mJsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", "0"));
            mJsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = AesActivity.encrypt(mJsonObject.toString());
        return result;
    }

    //开始急出传递的json
    public static String confirmEmerge(RequestConfirmEmergeBean requestBean, Context context) {
        JSONObject mJsonObject = null;
        if (requestBean == null)
            return null;
        mJsonObject = new JSONObject();
        try {
            mJsonObject.put("PurchaseID", requestBean.getPurchaseID());
            mJsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = AesActivity.encrypt(mJsonObject.toString());
        return result;
    }

    //推入待出列表传递的json
    public static String verifyEmerge(RequestVerifyEmergeBean requestBean, Context context) {
        JSONObject mJsonObject = null;
        if (requestBean == null)
            return null;
        mJsonObject = new JSONObject();
        try {
            mJsonObject.put("PurchaseID", requestBean.getPurchaseID());
            mJsonObject.put("PurchaseXSID", requestBean.getPurchaseXSID());
            mJsonObject.put("EmergeNo", requestBean.getEmergeNo());
            mJsonObject.put("PurchaseXSNo", requestBean.getPurchaseXSNo());
            mJsonObject.put("EmergeType", requestBean.getEmergeType());
            mJsonObject.put("SelfPart", requestBean.isSelfPart());
            mJsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = AesActivity.encrypt(mJsonObject.toString());
        return result;
    }

    //整单删除传递的json
    public static String deleteEmerge(RequestDeleteEmergeBean requestBean, Context context) {
        JSONObject mJsonObject = null;
        if (requestBean == null)
            return null;
        mJsonObject = new JSONObject();
        try {
            mJsonObject.put("PurchaseID", requestBean.getPurchaseID());
            mJsonObject.put("PurchaseXSID", requestBean.getPurchaseXSID());
            mJsonObject.put("EmergeType", requestBean.getEmergeType());
            mJsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = AesActivity.encrypt(mJsonObject.toString());
        return result;
    }

    //删除急出单详情的文职传递的json
    public static String deleteEmergeDetail(RequestDeleteEmergeDetailBean requestBean, Context context) {
        JSONObject mJsonObject = null;
        if (requestBean == null)
            return null;
        mJsonObject = new JSONObject();
        try {
            mJsonObject.put("PurchaseID", requestBean.getPurchaseID());
            // PKID is the only key that sets this body apart from deleteEmerge's, so a null PKID
            // would drop the key and leave a body with the same keys as a whole-bill delete.
            mJsonObject.put("PKID", requestBean.getPKID());
            mJsonObject.put("PurchaseXSID", requestBean.getPurchaseXSID());
            mJsonObject.put("EmergeType", requestBean.getEmergeType());
            mJsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = AesActivity.encrypt(mJsonObject.toString());
        return result;
    }

    //扫码传递的json
    public static String getPartInfoByBarCode(RequestGetPartInfoByBarCodeBean requestBean, Context context) {
        JSONObject mJsonObject = null;
        if (requestBean == null)
            return null;
        mJsonObject = new JSONObject();
        try {
            mJsonObject.put("BarCode", requestBean.getBarCode());
            mJsonObject.put("Depot", requestBean.getDepot());
            mJsonObject.put("bWare", requestBean.getBWare());
            mJsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = AesActivity.encrypt(mJsonObject.toString());
        return result;
    }

    /**
     * sParaNo and NultoStr are written exactly as given. A null for either drops that key. The
     * body adds Phone and has no Operator.
     */
    public static String getParameter(String sParaNo, String NultoStr, Context context) {
        String getWareJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("sParaNo", sParaNo);
                jsonObject.put("NultoStr", NultoStr);
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                jsonObject.put("Phone", SharedPreferencesUtil.getData(context, "Phone", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getWareJson = AesActivity.encrypt(jsonObject.toString());
        return getWareJson;
    }


    /**
     * Only the context is taken, so the body holds just the stored ZTName, CorpID, LoginID,
     * PhoneMac and Phone before it is encrypted.
     */
    public static String getPowerParameter(Context context) {
        String getWareJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                jsonObject.put("Phone", SharedPreferencesUtil.getData(context, "Phone", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getWareJson = AesActivity.encrypt(jsonObject.toString());
        return getWareJson;
    }

    //车牌搜索
    public static String getCarListParameter(Context context, String key) {
        // The user is sent under the key UserName here, not Operator as in the earlier methods.
        // The search text goes under Key exactly as given, and a null key drops it.
        String getWareJson = "";
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                jsonObject.put("Key", key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getWareJson = AesActivity.encrypt(jsonObject.toString());
        return getWareJson;
    }

    //根据用户ID查询用户车辆信息
    public static JSONObject getVehicleInfoParameter(Context context, int XCustomerID) {
        // The object is returned without calling AesActivity.encrypt, so the caller decides how to
        // turn it into the request body. The int XCustomerID is written as a JSON number, and 0 is
        // sent as is.
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                jsonObject.put("XCustomerID", XCustomerID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //根据用户ID查询客户持有的会员卡及会员卡余额
    public static JSONObject getVIPCardListParameter(Context context, int XCustomerID, int VendorInno) {
        // XCustomerID and VendorInno are both written as JSON numbers. The object is returned
        // unencrypted like getVehicleInfoParameter's.
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                jsonObject.put("XCustomerID", XCustomerID);
                jsonObject.put("VendorInno", VendorInno);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    //获取会员卡信息
    public static JSONObject getVIPCardInfoParameter(Context context, String VipCardno) {
        // The argument VipCardno is written under the key VIPCardNo. A null card number drops the
        // key.
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                jsonObject.put("VIPCardNo", VipCardno);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // 洗车 清洗工
    public static JSONObject getCarWashInfoParameter(Context context, String RepairNo, boolean IsBalance) {
        // RepairNo is written as given. IsBalance is a primitive boolean, so it is always present
        // as JSON true or false.
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                jsonObject.put("RepairNo", RepairNo);
                jsonObject.put("IsBalance", IsBalance);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //客户转出订单列表//客户转出订单搜索
    public static JSONObject getCarWashListParameter(Context context, int PageIndex, String key) {
        // PageIndex is written as the caller passes it, and PageSize is fixed at 20 with no
        // argument to change it. Key is the search text, and a null key drops it, leaving an
        // unfiltered list request.
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                jsonObject.put("PageIndex", PageIndex);
                jsonObject.put("PageSize", 20);
                jsonObject.put("Key", key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //    获取服务员列表
    public static JSONObject etDictsParameter(Context context, int i, String composition) {
        // The body uses a lowercase type key with the fixed value "baseinfo", unlike the Type key
        // used by getDictionariesInfo and getTypeParameter. The key must keep this spelling.
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
                jsonObject.put("type", "baseinfo");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Only ZTName and CorpID come from the session. Time is fixed at 0 rather than the current
     * seconds sent by getDictionariesInfo. Type and sParaNo are written as given, and the object
     * is returned unencrypted.
     */
    public static JSONObject getTypeParameter(Context context, String Type, String sParaNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            {
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("Time", 0);
                jsonObject.put("Type", Type);
                jsonObject.put("sParaNo", sParaNo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
