/*
 * Sends the reception, repair-order, service-item, settlement and print-template requests of a car
 * repair app to a remote service, and hands each reply back through a callback. Most methods build
 * a JSONObject from the session values stored in SharedPreferences, add their own fields, encrypt
 * the text with AesActivity.encrypt and send it through RequestUtils under a remote method name.
 * Save, update, delete and state-change calls use requestPost; lookups, GenerateJobNo and
 * OpenConnection use requestGet. Replies are decrypted and either passed on as raw text or parsed
 * by Gson into beans. List replies are first stored in fields of the one instance from
 * getInstance, so every screen shares them. All calls are asynchronous, and the nested callback
 * types define what each caller receives.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.base.view.twinklingrefreshview.TwinklingRefreshLayout;
import project.sirui.newsrapp.bluetoothprinter.bean.ResponseBarcodeFirstBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.AddServicePartListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.MemberListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.MemberTopBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.NewAddProjectTypeList;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.OtherListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.PackageListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.ProjectListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.ProjectTypeListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.StatementListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.OfferAndTurnToRepairBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.UpListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean.theWholeCarCheckBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.GetPublicTypeList;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.ReceptionOrderManagerBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.TitleNumberCountBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.TypeChooseBean;
import project.sirui.newsrapp.my.bean.BlueToothListBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.statementaccount.bean.StatementsInfoBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class ReceptionRequest {
    /**
     * The single instance handed out by getInstance. Because every caller gets this object, each
     * list field below holds the latest reply of its endpoint for all screens, whichever screen
     * made the request.
     */
    private static ReceptionRequest requestDictionaries;
    /**
     * Application context captured at construction. The methods without a Context argument read
     * their session values through it, and so do AddServiceProjectItemClick and UpdateCheckStatus.
     */
    private Context context;
    /**
     * Latest reply of getTypeChoose. Each list field starts as an empty ArrayList and is then
     * replaced by whatever Gson returns, which is null when the decrypted reply is empty.
     */
    private List<TypeChooseBean> typeList = new ArrayList<>();
    /**
     * Written by both AddServiceGetMemberList and AddServiceGetProjectList, so whichever reply of
     * the two arrives last is the content of this field.
     */
    private List<ProjectListBean> ProjectListBeans = new ArrayList<>();
    private List<PackageListBean> packageListBeans = new ArrayList<>();
    private List<StatementListBean> statementListBeans = new ArrayList<>();
    private List<AddServicePartListBean> PartListBeans = new ArrayList<>();
    private List<GetPublicTypeList> getPublicTypeLists = new ArrayList<>();
    /**
     * Shared by GetStatementsInfo and GetArrearsByVendor; a reply from either call replaces and
     * first empties the list the other one produced.
     */
    private List<StatementsInfoBean> StatementsInfoList = new ArrayList<>();
    private List<BlueToothListBean> BlueToothList = new ArrayList<>();
    /**
     * Shared by GetLocalRptTemplate and OpenConnection, which both parse their reply into a list
     * of ResponseBarcodeFirstBean.
     */
    private List<ResponseBarcodeFirstBean> InitializeTemplateBlueToothList = new ArrayList<>();
    private List<MemberTopBean> memberTopListBeans = new ArrayList<>();
    private List<OtherListBean> otherListBeans = new ArrayList<>();
    private List<NewAddProjectTypeList> newAddProjectTypeLists = new ArrayList<>();
    private List<ProjectTypeListBean> ProjectTypeListsbean = new ArrayList<>();
    private List<ReceptionOrderManagerBean> receptionOrderManagerBeans = new ArrayList<>();
    private List<TitleNumberCountBean> titleNumberCountList = new ArrayList<>();
    /**
     * Unlike the other list fields, this one is dropped by assigning null in
     * TheWholeVehicleInspection rather than being cleared, so a list already given to a caller
     * keeps its items.
     */
    private List<theWholeCarCheckBean> theWholeCarCheckBeansList = new ArrayList<>();
    /**
     * Latest order detail from ConsumptionAddServiceList; it is replaced by a new object on each
     * reply, so an older bean held by a caller is never changed.
     */
    private OfferAndTurnToRepairBean offerAndTurnToRepairBean;
    /**
     * Latest card detail from AddServiceGetMembersList, replaced on every reply with no clearing
     * step.
     */
    private MemberListBean memberListBean;
    /**
     * Used only by SaveCarCheckPro to serialize its request bean; the response parsers each create
     * their own Gson instead.
     */
    private Gson gson = new Gson();

    /**
     * Private, so instances come only from getInstance, which supplies the application context.
     */
    private ReceptionRequest(Context context) {
        this.context = context;
    }

    public static ReceptionRequest getInstance() {
        // Lazily creates the instance on the first call with SystemApplication's application
        // context. Later calls return the same object, so state left by one screen's request is
        // what the next screen sees.
        if (requestDictionaries == null) {
            requestDictionaries = new ReceptionRequest(SystemApplication.getInstance().getApplicationContext());
        }
        return requestDictionaries;
    }

    //添加服务添加其他费用
    public void AddServiceOtherCost(String address, String repairNo, String itemName, String itemPrice,
                                    String qty, String Remarks, CallBackCloseVerifyReceipt callBackResponses) {
        // Adds an other-cost line to repair order repairNo through SaveDicBalanceOtherInfo. Price
        // and quantity are sent as the strings the caller passes, not converted to numbers, so
        // their format is exactly what the input held.
        JSONObject jsonObject = new JSONObject();
        try {
            // Session values come from SharedPreferences with an empty-string default, so a key
            // that was never stored still appears in the body with an empty value.
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", repairNo);
            jsonObject.put("ItemName", itemName);
            jsonObject.put("ItemPrice", itemPrice);
            jsonObject.put("Qty", qty);
            jsonObject.put("Remarks", Remarks);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        // The body is encrypted before sending and the reply decrypted before the callback. Only
        // onResponse is overridden, so the caller's callback hears nothing when the request fails.
        RequestUtils.requestPost(address, "SaveDicBalanceOtherInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        // The decrypted text goes to response unparsed, so the caller reads
                        // whatever result fields it needs.
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //添加服务添加项目点击确定
    public void AddServiceProjectItemClick(Context context,String address, String repairNo, String jobNo, String carCode, String typeCode
            , int pkId, String ItemRemarks, double appWorkHour, double workPrice, double workHour, String WorkShop,
                                           String fixtype, double guarHour, String workType, String Remarks,
                                           String VIPCardNo, String systemPrice, CallBackCloseVerifyReceipt callBackResponses) {
        // Saves a project line on repair order repairNo through SaveRepairJobInfo. Session values
        // are read through this.context, the stored application context, not through the context
        // argument. The ItemRemarks argument is sent under the key JobKind.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this.context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this.context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this.context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this.context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(this.context, "UserName", ""));
            jsonObject.put("RepairNo", repairNo);
            jsonObject.put("JobNo", jobNo);
            jsonObject.put("CarCode", carCode);
            jsonObject.put("TypeCode", typeCode);
            jsonObject.put("PKID", pkId);
            jsonObject.put("JobKind", ItemRemarks);
            // The double arguments become JSON numbers. A NaN or infinite value makes put throw
            // JSONException, which skips every key after it, although the request is still sent.
            jsonObject.put("AppWorkHour", appWorkHour);
            jsonObject.put("WorkPrice", workPrice);
            jsonObject.put("WorkHour", workHour);
            jsonObject.put("WorkShop", WorkShop);
            jsonObject.put("FixType", fixtype);
            jsonObject.put("GuarHour", guarHour);
            jsonObject.put("WorkType", workType);
            jsonObject.put("Remarks", Remarks);
            jsonObject.put("VIPCardNo", VIPCardNo);
            // An empty systemPrice becomes the number 0. Any other text, e.g. "120.5", is sent as
            // that string. A null systemPrice leaves SystemPrice out, because Android's
            // JSONObject.put removes the key for a null value.
            if ("".equals(systemPrice)) {
                jsonObject.put("SystemPrice", 0);
            } else {
                jsonObject.put("SystemPrice", systemPrice);
            }
        } catch (JSONException d) {
            d.printStackTrace();
        }
        // Same endpoint as ConsumptionAddServiceEditorProjectItem, but this body carries JobNo,
        // CarCode, TypeCode, VIPCardNo and SystemPrice instead of CheckHour.
        RequestUtils.requestPost(address, "SaveRepairJobInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //添加项目更新验收单状态
    public void UpdateCheckStatus(Context context,String address, String repairNo, CallBackCloseVerifyReceipt callBackResponses) {
        // Asks UpdateCheckStatus to change the acceptance status of order repairNo. Only the
        // session values and RepairNo are sent, read through the stored application context.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(this.context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(this.context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(this.context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(this.context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(this.context, "UserName", ""));
            jsonObject.put("RepairNo", repairNo);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "UpdateCheckStatus", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String decrypt = AesActivity.decrypt(object);
                        callBackResponses.response(decrypt);
                    }
                });
    }

    //保存整车检查项目
    public void SaveCarCheckPro(Context context,String address, String repairNo, List<UpListBean.detailBean> detail, CallBackCloseVerifyReceipt callBackResponses) {
        // Unlike the other save calls, the body is an UpListBean serialized by the gson field, so
        // its key names and shape follow that bean's Gson mapping. The detail list is sent whole
        // as the check-item list.
        UpListBean UpListBean = new UpListBean();
        // toString turns each stored value into text for the bean's String setters; here the
        // context argument, not this.context, is the source.
        UpListBean.setZTName(SharedPreferencesUtil.getData(context, "ZTName", "").toString());
        UpListBean.setCorpID(SharedPreferencesUtil.getData(context, "CorpID", "").toString());
        UpListBean.setLoginID(SharedPreferencesUtil.getData(context, "LoginID", "").toString());
        UpListBean.setPhoneMac(SharedPreferencesUtil.getData(context, "PhoneMac", "").toString());
        UpListBean.setUserName(SharedPreferencesUtil.getData(context, "UserName", "").toString());
        UpListBean.setRepairNo(repairNo);
        UpListBean.setListCarCheckPro(detail);
        RequestUtils.requestPost(address, "SaveCarCheckPro", AesActivity.encrypt(gson.toJson(UpListBean)),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String decrypt = AesActivity.decrypt(object);
                        callBackResponses.response(decrypt);
                    }
                });
    }

    //修改项目工时费
    public void UpdataJobWorkPrice(Context context,String address, String RepairNo, String OrginWorkPrice, String WorkPrice, CallBackCloseVerifyReceipt callBackResponses) {
        // Sends UpdateJobWorkPrice for order RepairNo with the new WorkPrice as a string. The
        // OrginWorkPrice argument goes out under the key WorkPriceType.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("WorkPrice", WorkPrice);
            jsonObject.put("WorkPriceType", OrginWorkPrice);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "UpdateJobWorkPrice", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //添加服务消费项目修改顾客描述
    public void ConsumptionAddServiceEditorCustomerStatementItem(Context context,String address, String RepairNo, int
            StatementID, String StatementNo, String Statement, String statementKind, String Remarks, CallBackCloseVerifyReceipt callBackResponses) {
        // Saves an edit to customer statement StatementID / StatementNo of order RepairNo through
        // SaveStatementInfo, using the context argument for session values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("StatementID", StatementID);
            jsonObject.put("StatementNo", StatementNo);
            jsonObject.put("Statement", Statement);
            // This key is spelled statementKind with a lowercase s, while the delete requests
            // below send StatementKind.
            jsonObject.put("statementKind", statementKind);
            jsonObject.put("Remarks", Remarks);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveStatementInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //修改维修类型
    public void UpdateRepairJobKind(Context context,String addrs, String RepairNo, String ListPkId
            , String NowJobKind, CallBackCloseVerifyReceipt callBackResponses) {
        // Changes the repair kind of the lines named in ListPkId to NowJobKind. The lines are
        // passed as one string under ListPKID, so its separator format is set by the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("ListPKID", ListPkId);
            jsonObject.put("JobKind", NowJobKind);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(addrs, "UpdateRepairJobKind", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //添加服务消费项目修改其他费用
    public void ConsumptionAddServiceEditorOtherItem(Context context,String address, String RepairNo
            , int PKId, String ItemName, Double ItemPrice, Double Qty, String Remarks, String Unit, CallBackCloseVerifyReceipt callBackResponses) {
        // Saves an edit to other-cost line PKId through SaveBalanceOtherInfo. Unlike
        // AddServiceOtherCost, price and quantity are Double objects sent as JSON numbers, and a
        // null Double drops its key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("PKID", PKId);
            jsonObject.put("ItemName", ItemName);
            jsonObject.put("ItemPrice", ItemPrice);
            jsonObject.put("Qty", Qty);
            jsonObject.put("Remarks", Remarks);
            // Unit is sent only when it is neither null nor empty, so an edit without a unit sends
            // no Unit key at all.
            if (!TextUtils.isEmpty(Unit)) {
                jsonObject.put("Unit", Unit);
            }
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveBalanceOtherInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //添加服务消费项目修改包
    public void ConsumptionAddServiceGroupItem(Context context,String address, String RepairNo
            , int Pkid, String GroupNo, String GroupName, CallBackCloseVerifyReceipt callBackResponses) {
        // Saves package GroupNo / GroupName on line Pkid of order RepairNo through SaveGroupInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("PKID", Pkid);
            jsonObject.put("GroupNo", GroupNo);
            jsonObject.put("GroupName", GroupName);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveGroupInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //添加服务消费项目新增配件
    public void ConsumptionAddServiceEditorPartItem(Context context,String address, String RepairNo
            , int UsePartID, int PartInNo, String PartNo, String PartName, Double PartQty, Double PartPrice
            , String FixType, boolean LockPrice, String PartKind, String Remarks, CallBackCloseVerifyReceipt callBackResponses) {
        // Adding a part reuses the edit overload with Pkid 0. That overload puts PKID only for a
        // positive id, so this request carries no PKID key.
        ConsumptionAddServiceEditorPartItem(context,address, RepairNo, 0, UsePartID, PartInNo, PartNo,
                PartName, PartQty, PartPrice, FixType, LockPrice, PartKind, Remarks, callBackResponses);
    }

    /**
     * BO-->消费项目添加配件-->保存网络请求
     *
     * @param context
     * @param address
     * @param RepairNo
     * @param Pkid 大于0时才提交
     * @param UsePartID
     * @param PartInNo
     * @param PartNo
     * @param PartName
     * @param PartQty
     * @param PartPrice
     * @param FixType
     * @param LockPrice
     * @param PartKind
     * @param Remarks
     * @param callBackResponses
     */
    public void ConsumptionAddServiceEditorPartItem(Context context,String address, String RepairNo
            , int Pkid, int UsePartID, int PartInNo, String PartNo, String PartName, Double PartQty, Double
                                                            PartPrice, String FixType, boolean LockPrice, String PartKind, String Remarks, CallBackCloseVerifyReceipt callBackResponses) {
        // PKID is put only for Pkid > 0. For example, Pkid 15 sends PKID 15 and targets that line,
        // while 0 or a negative value omits the key, which the shorter overload relies on.
        JSONObject jsonObject = new JSONObject();
        try {
            if (Pkid > 0) {
                jsonObject.put("PKID", Pkid);
            }
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("UsePartID", UsePartID);
            jsonObject.put("PartInNo", PartInNo);
            jsonObject.put("PartNo", PartNo);
            jsonObject.put("PartName", PartName);
            jsonObject.put("PartQty", PartQty);
            jsonObject.put("PartPrice", PartPrice);
            jsonObject.put("FixType", FixType);
            // LockPrice goes out as a JSON boolean; PartQty and PartPrice follow the same Double
            // rules as the other-cost edit.
            jsonObject.put("LockPrice", LockPrice);
            jsonObject.put("PartKind", PartKind);
            jsonObject.put("Remarks", Remarks);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveRepairPartInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //消费项目列表转保内，转保外，过保内，过保外
    public void ConsumptionAddServiceChangeRepairType(String address, String RepairType, String RepairNo, CallBackCloseVerifyReceipt callBackResponses) {
        // Switches the repair type of the whole order RepairNo through ChangeRepairType.
        // RepairType is passed through exactly as given, with no check in this method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairType", RepairType);
            jsonObject.put("RepairNo", RepairNo);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "ChangeRepairType", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //消费项目列表-->保存报价
    public void ConsumptionAddServiceOffer(String address, String RepairNo, String WorkPriceType, String WorkPrice, String PreDeliveryDate, String ReceiveRemarks, boolean IsSaveRemarks, int InsureVendorInNo, CallBackCloseVerifyReceipt callBackResponses) {
        // Saves the quote of order RepairNo through SaveQuoteInfo. It sends the same keys as
        // ConsumptionAddServiceTurnToRepair, plus IsSaveRemarks.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("IsSaveRemarks", IsSaveRemarks);//是否保存描述
            jsonObject.put("ReceiveRemarks", ReceiveRemarks);
            jsonObject.put("WorkPriceType", WorkPriceType);
            // An empty WorkPrice becomes the number 0; other text, e.g. "80", is sent as the
            // string "80".
            if ("".equals(WorkPrice)) {
                jsonObject.put("WorkPrice", 0);
            } else {
                jsonObject.put("WorkPrice", WorkPrice);
            }
            jsonObject.put("PreDeliveryDate", PreDeliveryDate);
            jsonObject.put("InsureVendorInNo", InsureVendorInNo);
            // UpdInsure is fixed at 1, so InsureVendorInNo always travels with that flag on a
            // quote save.
            jsonObject.put("UpdInsure", 1);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveQuoteInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //消费项目转维修状态
    public void ConsumptionAddServiceTurnToRepair(String address, String RepairNo, String workPriceType, String workPrice, String preDeliveryDate,
                                                  String receiveRemarks, int InsureVendorIn, CallBackCloseVerifyReceipt callBackResponses) {
        // Moves order RepairNo into repair through TurnRepair with the quote fields. Unlike the
        // quote save, it sends no IsSaveRemarks key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("ReceiveRemarks", receiveRemarks);
            jsonObject.put("WorkPriceType", workPriceType);
            // Same empty-price rule as the quote save: "" becomes 0, and any other text is kept as
            // a string.
            if ("".equals(workPrice)) {
                jsonObject.put("WorkPrice", 0);
            } else {
                jsonObject.put("WorkPrice", workPrice);
            }
            jsonObject.put("PreDeliveryDate", preDeliveryDate);
            jsonObject.put("InsureVendorInNo", InsureVendorIn);
            jsonObject.put("UpdInsure", 1);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "TurnRepair", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //消费项目删除顾客想描述
    public void ConsumptionAddServiceDeleteStatementItem(String address, String RepairNo, int StatementID, String
            StatementKind, CallBackCloseVerifyReceipt callBackResponses) {
        // Removes customer statement StatementID of kind StatementKind from order RepairNo through
        // DeleteStatementInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("StatementID", StatementID);
            jsonObject.put("StatementKind", StatementKind);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "DeleteStatementInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //消费项目删除项目
    public void ConsumptionAddServiceDeleteProjectItem(String address, String RepairNo, int Pkid, String StatementID, String StatementKind, CallBackCloseVerifyReceipt callBackResponses) {
        // Deletes project line Pkid through DeleteRepairJobInfo. StatementID here is a String and
        // is sent as text, unlike the int StatementID of the other delete calls.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("PKID", Pkid);
            jsonObject.put("StatementID", StatementID);
            jsonObject.put("StatementKind", StatementKind);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "DeleteRepairJobInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //消费项目删除包
    public void ConsumptionAddServiceDeletePackageItem(String address, String RepairNo, int StatementID
            , CallBackCloseVerifyReceipt callBackResponses) {
        // Deletes a package from order RepairNo through DeleteGroupInfo, identifying it only by
        // the StatementID argument.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("StatementID", StatementID);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "DeleteGroupInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //接待单管理返回接待
    public void ReceptionOrderReturnReceipt(String addrs, String RepairNo, String CardNo,
                                            CallBackCloseVerifyReceipt callBackResponses) {

        // Sends UnCollectMoney for RepairNo with card CardNo under VIPCardNo. The stored user name
        // is sent twice, as UserName and as Operator.
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonobject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonobject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonobject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonobject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonobject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonobject.put("RepairNo", RepairNo);
            jsonobject.put("VIPCardNo", CardNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.requestPost(addrs, "UnCollectMoney", AesActivity.encrypt(jsonobject.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });
    }


    //接待单管理交车
    public void ReceptionOrderDeliveryCar(String addrs, String RepairNo,
                                          CallBackCloseVerifyReceipt callBackResponses) {

        // Sends DeliveryCar for RepairNo with nothing beyond the session values.
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonobject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonobject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonobject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonobject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonobject.put("RepairNo", RepairNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.requestPost(addrs, "DeliveryCar", AesActivity.encrypt(jsonobject.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });
    }

    //添加服务删除其他费用
    public void ConsumptionAddServiceDeleteOtherItem(String address, String RepairNo, int PKid, CallBackCloseVerifyReceipt callBackResponses) {
        // Deletes other-cost line PKid of order RepairNo through DeleteBalanceOtherInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("PKID", PKid);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "DeleteBalanceOtherInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //消费项目删除配件
    public void ConsumptionAddServiceDeletePartItem(String address, String RepairNo, int
            UsePartID, int StatementID, String StatementKind, CallBackCloseVerifyReceipt callBackResponses) {
        // Deletes part usage UsePartID through DeleteRepairPartInfo, together with the StatementID
        // and StatementKind of the line it hangs under.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("UsePartID", UsePartID);
            jsonObject.put("StatementID", StatementID);
            jsonObject.put("StatementKind", StatementKind);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "DeleteRepairPartInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    //消费项目新增项目点击确定
    public void ConsumptionAddServiceEditorProjectItem(String address, String RepairNo, int Pkid, String ItemName
            , Double AppWorkHour, Double WorkPrice, Double WorkHour, String WorkShop, String FixType, Double GuarHour
            , String WorkType, String Remarks, Double DragHour, CallBackCloseVerifyReceipt callBackResponses) {
        // Saves a project line through SaveRepairJobInfo. ItemName is sent as JobKind, and the
        // Double arguments become JSON numbers, with a null one dropping its key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("PKID", Pkid);
            jsonObject.put("JobKind", ItemName);//项目内容
            jsonObject.put("AppWorkHour", AppWorkHour);
            jsonObject.put("WorkPrice", WorkPrice);//工时费
            jsonObject.put("WorkHour", WorkHour);//工时
            jsonObject.put("WorkShop", WorkShop);
            jsonObject.put("FixType", FixType);
            jsonObject.put("GuarHour", GuarHour);
            jsonObject.put("WorkType", WorkType);
            jsonObject.put("Remarks", Remarks);
            jsonObject.put("CheckHour", DragHour);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveRepairJobInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    /*添加服务新增顾客描述  接口:SaveDicStatementInfo*/
    public void AddServiceNewAddCustomerStatement(String address, String RepairNo,
                                                  String StatementNo, String Statement,
                                                  String Remarks, CallBackCloseVerifyReceipt
                                                          callBackResponses) {
        // Creates a dictionary customer statement for order RepairNo. No StatementID is sent,
        // unlike the edit call, which names an existing statement.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("StatementNo", StatementNo);
            jsonObject.put("Statement", Statement);
            jsonObject.put("Remarks", Remarks);
        } catch (JSONException c) {
            c.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveDicStatementInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });

    }

    /*
     * 功能描述：添加服务新增项目点击确定请求网络*/
    public void AddServiceNewAddProject(String address, String RepairNo, String JobNo, String JobName,
                                        String JobTypeNo, String AppWorkHour, String WorkPrice, boolean Maintain, boolean bHelpOut,
                                        boolean bDisCount, String Remarks, String systemPrice, CallBackCloseVerifyReceipt callBackResponses) {
        // Creates a dictionary project through SaveDicJobInfo. WorkPrice and AppWorkHour are sent
        // as the caller's strings, and Maintain, bHelpOut and bDisCount go out as JSON booleans.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("JobNo", JobNo);
            jsonObject.put("JobName", JobName);
            jsonObject.put("JobTypeNo", JobTypeNo);
            jsonObject.put("WorkPrice", WorkPrice);
            jsonObject.put("AppWorkHour", AppWorkHour);
            jsonObject.put("Maintain", Maintain);
            jsonObject.put("bHelpOut", bHelpOut);
            jsonObject.put("bDisCount", bDisCount);
            jsonObject.put("Remarks", Remarks);
            // Same SystemPrice rule as AddServiceProjectItemClick: empty text becomes 0, and other
            // text is sent as is.
            if ("".equals(systemPrice)) {
                jsonObject.put("SystemPrice", 0);
            } else {
                jsonObject.put("SystemPrice", systemPrice);
            }
        } catch (JSONException cc) {
            cc.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveDicJobInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        callBackResponses.response(psw);
                    }
                });
    }

    // 获取车辆接待类型
    public void getTypeChoose(String addrs, final CallBackTypeChoose callBackResponses) {
        // The body comes from RequestJson.getTypeChoose and is sent to GetRepairList as returned,
        // without the AesActivity.encrypt call made here by the other methods. The reply is still
        // decrypted.
        String repairlist = RequestJson.getTypeChoose(context, addrs);
        RequestUtils.requestGet(addrs, "GetRepairList", repairlist,
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        // Emptying the old list also empties any list handed to an earlier
                        // callback, because the callback received this same object; the field is
                        // then replaced by a new list.
                        if (typeList != null) {
                            if (typeList.size() > 0) {
                                typeList.clear();
                            }
                        }
                        String psw = AesActivity.decrypt(object);
                        // Gson builds a fresh list from the decrypted JSON array. An empty reply
                        // yields null, and the callback receives that null unchanged.
                        typeList = new Gson().fromJson(psw, new TypeToken<List<TypeChooseBean>>() {
                        }.getType());
                        callBackResponses.response(typeList);
                    }
                });
    }

    /**
     * 接待-单据管理-添加会员-顶部停车卡-请求网络
     */
    public void AddServiceGetTopMembersList(String address,
                                            int VenderInno,
                                            int XCustomerID,
                                            final CallBackMemberstList callBackResponses) {
        // Fetches the member cards through GetVIPCardList, with UserName put first among the
        // session values.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            // XCustomerID is picked by VenderInno: 0 sends XCustomerID 0, and any other value
            // sends the argument. For example, VenderInno 3 with XCustomerID 42 sends 42.
            // VendorInno itself is always sent as 0.
            if (VenderInno == 0) {
                jsonObject.put("XCustomerID", 0);
            } else {
                jsonObject.put("XCustomerID", XCustomerID);
            }
            jsonObject.put("VendorInno", 0);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetVIPCardList", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        // The earlier member card list is cleared in place before the new reply
                        // replaces it.
                        if (memberTopListBeans != null) {
                            if (memberTopListBeans.size() > 0) {
                                memberTopListBeans.clear();
                            }
                        }
                        String psw = AesActivity.decrypt(object);
                        // The reply goes into memberTopListBeans.
                        memberTopListBeans = new Gson().fromJson(psw, new TypeToken<List<MemberTopBean>>() {
                        }.getType());
                        callBackResponses.response(memberTopListBeans);
                    }
                });
    }


    /**
     * BO-->接待-单据管理-添加会员-点击顶部停车卡-请求网络
     */

    public void AddServiceGetMembersList(String address,
                                         String RepairNo,
                                         String VIPCardNo,
                                         final CallBackMemberList callBackResponses) {
        // Fetches the detail of card VIPCardNo on order RepairNo through GetVIPCardInfo, and
        // parses the reply as one MemberListBean object rather than a list.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            // XCustomerID and VendorInno are fixed values in this body; VIPCardNo comes from the
            // argument.
            jsonObject.put("VIPCardNo", VIPCardNo);
            jsonObject.put("XCustomerID", 4);
            jsonObject.put("VendorInno", 1);
            jsonObject.put("RepairNo", RepairNo);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetVIPCardInfo", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        String psw = AesActivity.decrypt(object);
                        // The new bean simply replaces memberListBean; when the reply is empty,
                        // Gson gives null and the callback receives null.
                        memberListBean = new Gson().fromJson(psw, new TypeToken<MemberListBean>() {
                        }.getType());
                        callBackResponses.response(memberListBean);
                    }
                });
    }


    //接待-单据管理-添加会员-下部项目列表，数据
    public void AddServiceGetMemberList(String address,
                                        String RepairNo,
                                        String VIPCardNo,
                                        final CallBackProjectList callBackResponses) {
        // Loads dictionary projects through GetDicJobList with the member card included; the reply
        // lands in the shared ProjectListBeans field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("RepairNo", RepairNo);
            // An empty VIPCardNo is sent as "-1". A non-empty one, e.g. "8001", is sent unchanged,
            // and a null one drops the key.
            if ("".equals(VIPCardNo)) {
                jsonObject.put("VIPCardNo", "-1");
            } else {
                jsonObject.put("VIPCardNo", VIPCardNo);
            }
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetDicJobList", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        // The earlier project list is cleared in place; the reply itself is stored
                        // in ProjectListBeans.
                        if (ProjectListBeans != null) {
                            if (ProjectListBeans.size() > 0) {
                                ProjectListBeans.clear();
                            }
                        }
                        String psw = AesActivity.decrypt(object);
                        ProjectListBeans = new Gson().fromJson(psw, new TypeToken<List<ProjectListBean>>() {
                        }.getType());
                        callBackResponses.response(ProjectListBeans);
                    }
                });
    }

    /**
     * 功能描述：接待-单据管理-添加服务-项目布局-请求网络
     */

    public void AddServiceGetProjectList(final Context context,String address,
                                         String RepairNo,
                                         final CallBackProjectList callBackResponses) {
        // Same GetDicJobList call as AddServiceGetMemberList, but without VIPCardNo and using the
        // context argument for session values. Its reply also replaces ProjectListBeans.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("RepairNo", RepairNo);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetDicJobList", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        if (ProjectListBeans != null) {
                            if (ProjectListBeans.size() > 0) {
                                ProjectListBeans.clear();
                            }
                        }
                        String psw = AesActivity.decrypt(object);
                        ProjectListBeans = new Gson().fromJson(psw, new TypeToken<List<ProjectListBean>>() {
                        }.getType());
                        callBackResponses.response(ProjectListBeans);
                    }
                });
    }

    // 接待-单据管理
    public void ROMTheReceptioning(final Context context, String address,
                                   int pageIndex,
                                   String Key,
                                   int iRepairStatus,
                                   final SmartRefreshLayout refreshLayout,
                                   final CallBackReceptionOrderManagerBean callBackResponses) {
        // Loads one page of repair orders through GetRepairList, filtered by Key and
        // iRepairStatus. The stored user name goes out as Operator, and no UserName key is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("PageIndex", pageIndex);
            // Page size is fixed at 20; pageIndex is passed through as given.
            jsonObject.put("PageSize", 20);
            jsonObject.put("Key", Key);
            jsonObject.put("iRepairStatus", iRepairStatus);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetRepairList", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(0);
                    refreshLayout.finishRefresh(0);
                }
                callBackResponses.onError(error);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(0);
                    refreshLayout.finishRefresh(0);
                }
                callBackResponses.onError("");
            }

            @Override
            public void onResponse(String object, int id) {
                // Emptying the previous page also empties any list a caller kept from the last
                // response, since it is the same object.
                if (receptionOrderManagerBeans != null) {
                    if (receptionOrderManagerBeans.size() > 0) {
                        receptionOrderManagerBeans.clear();
                    }
                }
                String psw = AesActivity.decrypt(object);
                receptionOrderManagerBeans = new Gson().fromJson(psw, new TypeToken<List<ReceptionOrderManagerBean>>() {
                }.getType());
                // When the reply is empty, or Gson returns null for a null or empty body, the
                // refresh layout is finished here and response receives an empty list.
                if (receptionOrderManagerBeans != null && receptionOrderManagerBeans.size() > 0) {
                    // A non-empty page goes to response without finishing the refresh layout, so
                    // for this branch the caller must finish it.
                    callBackResponses.response(receptionOrderManagerBeans);
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.finishRefresh(0);
                    }
                    callBackResponses.response(new ArrayList<ReceptionOrderManagerBean>());
                }
            }
        });
    }





    /*
     *接待单管理请求顶部筛选菜单数字*/
    public void ReceptionOrderManagementGetNumber(String address, String Key, final CallBackTitleNumberCount callBackResponses) {
        // Fetches the counts shown on the filter tabs through GetRepairCount, for the search Key
        // only.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("Key", Key);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetRepairCount", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                if (titleNumberCountList != null) {
                    if (titleNumberCountList.size() > 0) {
                        titleNumberCountList.clear();
                    }
                }
                String psw = AesActivity.decrypt(object);
                // A new list replaces the field; an empty reply gives the callback null.
                titleNumberCountList = new Gson().fromJson(psw, new TypeToken<List<TitleNumberCountBean>>() {
                }.getType());
                callBackResponses.response(titleNumberCountList);
            }
        });
    }

    /**
     * 接待-单据管理-添加服务-套餐-布局-请求网络
     */
    public void AddServiceGetPackageList(final Context context,String address,
                                         String RepairNo,
                                         final CallBackPackageBean callBackResponses) {
        // Loads dictionary packages for order RepairNo through GetDicGroupList, reading session
        // values through the context argument.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));

            jsonObject.put("RepairNo", RepairNo);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetDicGroupList", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        if (packageListBeans != null) {
                            if (packageListBeans.size() > 0) {
                                packageListBeans.clear();
                            }
                        }
                        String psw = AesActivity.decrypt(object);
                        packageListBeans = new Gson().fromJson(psw, new TypeToken<List<PackageListBean>>() {
                        }.getType());
                        callBackResponses.response(packageListBeans);
                    }
                });
    }

    /**
     * 功能描述：添加服务-->顾客描述显示列表 gson解析
     */
    public void AddServiceGetStatementFragmentList(final Context context,String address,
                                                   String RepairNo,
                                                   final CallBackStatementBean callBackResponses) {
        // Loads dictionary customer statements for order RepairNo through GetDicStatementList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("RepairNo", RepairNo);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetDicStatementList", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        if (statementListBeans != null) {
                            if (statementListBeans.size() > 0) {
                                statementListBeans.clear();
                            }
                        }
                        String psw = AesActivity.decrypt(object);
                        statementListBeans = new Gson().fromJson(psw, new TypeToken<List<StatementListBean>>() {
                        }.getType());
                        callBackResponses.response(statementListBeans);
                    }
                });
    }

    /**
     * 添加服务-整车检查-请求网络-解析
     *
     * @param address
     * @param RepairNo
     */
    public void TheWholeVehicleInspection(final Context context, String address, String RepairNo, final CallBackTheWholeList callBackResponses) {
        // Loads the whole-car check items for order RepairNo through GetCarCheckProList. The
        // stored user name goes out as Operator instead of UserName.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("RepairNo", RepairNo);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetCarCheckProList", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                if (theWholeCarCheckBeansList != null) {
                    theWholeCarCheckBeansList = null;
                }
                String psw = AesActivity.decrypt(object);
                // An empty reply leaves the field null, and the callback receives null.
                theWholeCarCheckBeansList = new Gson().fromJson(psw, new TypeToken<List<theWholeCarCheckBean>>() {
                }.getType());
                callBackResponses.response(theWholeCarCheckBeansList);
            }
        });
    }

    /**
     * 消费项目列表-报价-转维修-工单打印
     *
     * @param address
     * @param RepairID
     * @param RepairNo
     * @param IsSumTotal
     * @param callBackResponses
     */
    public void ConsumptionAddServiceList(final Context context, String address, int RepairID, String RepairNo, boolean
            IsSumTotal, final CallBackOfferAndTurnToRepair callBackResponses) {
        // With a null context nothing is built or sent, and the callback is never called.
        if (context != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
                jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
                jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
                jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
                jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));

                // RepairID and RepairNo both go with the request; IsSumTotal is sent as a JSON
                // boolean.
                jsonObject.put("RepairID", RepairID);
                jsonObject.put("RepairNo", RepairNo);
                jsonObject.put("IsSumTotal", IsSumTotal);
            } catch (JSONException d) {
                d.printStackTrace();
            }
            RequestUtils.requestGet(address, "GetRepairInfo", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
                @Override
                public void onResponse(String object, int id) {
                    // The old bean is dropped, not changed, so a caller still holding it keeps its
                    // data. An empty reply reaches the callback as null.
                    if (offerAndTurnToRepairBean != null) {
                        offerAndTurnToRepairBean = null;
                    }
                    String psw = AesActivity.decrypt(object);
                    offerAndTurnToRepairBean = new Gson().fromJson(psw, new TypeToken<OfferAndTurnToRepairBean>() {
                    }.getType());
                    callBackResponses.response(offerAndTurnToRepairBean);
                }
            });
        }
    }

    /**
     * 功能描述：添加服务其他费用列表请求数据解析
     */
    public void AddServiceGetOtherList(final Context context,String address,
                                       String RepairNo,
                                       final CallBackOtherList callBackResponses) {
        // Loads dictionary other-cost items for order RepairNo through GetDicBalanceOtherList.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("RepairNo", RepairNo);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetDicBalanceOtherList", AesActivity.encrypt(jsonObject.toString()),
                new StringCallback() {
                    @Override
                    public void onResponse(String object, int id) {
                        if (otherListBeans != null) {
                            if (otherListBeans.size() > 0) {
                                otherListBeans.clear();
                            }
                        }
                        String psw = AesActivity.decrypt(object);
                        otherListBeans = new Gson().fromJson(psw, new TypeToken<List<OtherListBean>>() {
                        }.getType());
                        callBackResponses.response(otherListBeans);
                    }
                });
    }

    /**
     * 接待-单据管理-添加服务-新增项目对话框-网络请求-输出项目编号
     */
    public void AddServiceGetProjectNumber(String address, final CallBackCloseVerifyReceipt callBackResponses) {
        // Asks GenerateJobNo for a new project number with only the session values; the decrypted
        // reply goes to response as plain text.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GenerateJobNo", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });
    }

    /**
     * 接待-单据管理-添加服务-新增项目对话框-获取请求网络-解析
     */
    public void AddServiceGetPartTypeList(String address, boolean IsLevel, final CallBackAddProjectTypelist callBackResponses) {
        // Loads project types through GetDicJobTypeList, with IsLevel sent as a JSON boolean.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            mJSON.put("IsLevel", IsLevel);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetDicJobTypeList", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                // The earlier type list is cleared in place before the new reply replaces it.
                if (newAddProjectTypeLists != null) {
                    if (newAddProjectTypeLists.size() > 0) {
                        newAddProjectTypeLists.clear();
                    }
                }
                String psw = AesActivity.decrypt(object);
                // Same GetDicJobTypeList endpoint as AddServiceGetProjectType, parsed into
                // NewAddProjectTypeList here and stored in newAddProjectTypeLists.
                newAddProjectTypeLists = new Gson().fromJson(psw, new TypeToken<List<NewAddProjectTypeList>>() {
                }.getType());
                callBackResponses.response(newAddProjectTypeLists);
            }
        });
    }

    /**
     * 接待-单据管理-添加服务-结算确认-请求网络-解析
     */
    public void GetStatementsInfo(final Context context,String address, int PurchaseID, final CallBackGetStatementInfoList
            callBackResponses) {
        // Loads settlement PurchaseID through GetStatementsInfo. The body has no UserName key.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("PurchaseID", PurchaseID);
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetStatementsInfo", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {

                // Decryption runs before the old list is emptied here; neither step depends on the
                // other, so the order does not change the result.
                String psw = AesActivity.decrypt(object);
                if (StatementsInfoList != null) {
                    if (StatementsInfoList.size() > 0) {
                        StatementsInfoList.clear();
                    }
                }
                StatementsInfoList = new Gson().fromJson(psw, new TypeToken<List<StatementsInfoBean>>() {
                }.getType());
                callBackResponses.response(StatementsInfoList);
            }
        });
    }

    /**
     * 按往来单位获取欠款-请求网络-解析
     */
    public void GetArrearsByVendor(final Context context,String address, String SelCorpID, int DZVendorInno, String DateType, boolean bACurr, String StartTime,
                                   String EndTime, final CallBackGetStatementInfoList callBackResponses) {
        // Loads the arrears of vendor DZVendorInno in company SelCorpID between StartTime and
        // EndTime, parsed into the same StatementsInfoBean list as GetStatementsInfo.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("SelCorpID", SelCorpID);
            mJSON.put("DZVendorInno", DZVendorInno);
            // DateType is mapped from its label: "业务时间" sends 0, "财务时间" sends 1, and any other
            // text leaves the key out.
            if ("业务时间".equals(DateType)) {
                mJSON.put("DateType", 0);
            } else if ("财务时间".equals(DateType)) {
                mJSON.put("DateType", 1);
            }
            // bACurr is sent as the number 1 or 0, not as a JSON boolean.
            if (bACurr) {
                mJSON.put("bACurr", 1);
            } else {
                mJSON.put("bACurr", 0);
            }

            mJSON.put("StartTime", StartTime);
            mJSON.put("EndTime", EndTime);
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            mJSON.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            // The stored user name is sent both as UserName and as Operator.
            mJSON.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));

        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetArrearsByVendor", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                if (StatementsInfoList != null) {
                    if (StatementsInfoList.size() > 0) {
                        StatementsInfoList.clear();
                    }
                }
                StatementsInfoList = new Gson().fromJson(psw, new TypeToken<List<StatementsInfoBean>>() {
                }.getType());
                callBackResponses.response(StatementsInfoList);
            }
        });
    }

    /**
     * 获取打印模板列表
     *
     * @param context
     * @param TemplateType
     * @param callBackResponses
     */
    public void GetLocalRptTemplateList(final Context context,String address, int TemplateType, final CallBackGetBlueToothList callBackResponses) {
        // Loads the print templates of TemplateType through GetLocalRptTemplateList into
        // BlueToothList.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("TemplateType", TemplateType);
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetLocalRptTemplateList", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                if (BlueToothList != null) {
                    if (BlueToothList.size() > 0) {
                        BlueToothList.clear();
                    }
                }
                BlueToothList = new Gson().fromJson(psw, new TypeToken<List<BlueToothListBean>>() {
                }.getType());
                callBackResponses.response(BlueToothList);
            }
        });
    }

    /**
     * 获取BARCODE模板
     *
     * @param context
     * @param PKID
     * @param callBackResponses
     */
    public void GetLocalRptTemplate(final Context context,String address, int PKID, final CallBackGetResponseBarcodeFirstBean
            callBackResponses) {
        // Loads template PKID through GetLocalRptTemplate; the reply is parsed as a list of
        // ResponseBarcodeFirstBean.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("PKID", PKID);
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetLocalRptTemplate", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
            }

            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                // Emptying the old list also empties one an OpenConnection caller kept, since both
                // methods write this field.
                if (InitializeTemplateBlueToothList != null) {
                    if (InitializeTemplateBlueToothList.size() > 0) {
                        InitializeTemplateBlueToothList.clear();
                    }
                }
                InitializeTemplateBlueToothList = new Gson().fromJson(psw, new TypeToken<List<ResponseBarcodeFirstBean>>() {
                }.getType());
                callBackResponses.response(InitializeTemplateBlueToothList);
            }
        });
    }

    /**
     * 打开连接
     *
     * @param context
     * @param UserName
     * @param PassWord
     * @param callBackResponses
     */
    public void OpenConnection(final Context context,String address, String UserName, String PassWord, final CallBackGetResponseBarcodeFirstBean callBackResponses) {
        // Sends OpenConnection with the given UserName and PassWord. The stored CustomerID goes
        // out as ZTNote and the API base URL from UrlRequestInterface as IP, and the stored user
        // name as Operator.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("UserName", UserName);
            mJSON.put("PassWord", PassWord);
            mJSON.put("ZTNote", SharedPreferencesUtil.getData(context, "CustomerID", ""));
            mJSON.put("IP", UrlRequestInterface.getWapiFullUrl());
            mJSON.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "OpenConnection", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                if (InitializeTemplateBlueToothList != null) {
                    if (InitializeTemplateBlueToothList.size() > 0) {
                        InitializeTemplateBlueToothList.clear();
                    }
                }
                // The reply replaces InitializeTemplateBlueToothList, the same field
                // GetLocalRptTemplate fills.
                InitializeTemplateBlueToothList = new Gson().fromJson(psw, new TypeToken<List<ResponseBarcodeFirstBean>>() {
                }.getType());
                callBackResponses.response(InitializeTemplateBlueToothList);
            }
        });
    }

    /**
     * 添加服务-获取维修类型的方法  接口：GetDicts
     */
    public void publicGetTypeList(final String address, final int sParaNo, final CallBackGetPublicTypelist callBackResponses) {
        // Fetches dictionary entries for sParaNo through GetDicts with Time 0 and Type "baseinfo".
        // The body has no LoginID, PhoneMac or UserName, and CorpID defaults to "0" instead of an
        // empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Time", 0);
            jsonObject.put("Type", "baseinfo");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", "0"));
            jsonObject.put("sParaNo", sParaNo);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        // The object is wrapped in square brackets before encryption, so the request carries a
        // one-element JSON array, e.g. [{"Time":0,...}].
        RequestUtils.requestGet(address, "GetDicts", AesActivity.encrypt("[" + jsonObject.toString() + "]"), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                if (getPublicTypeLists != null) {
                    if (getPublicTypeLists.size() > 0) {
                        getPublicTypeLists.clear();
                    }
                }

                // 此接口的返回内容未加密，直接解析
                getPublicTypeLists = new Gson().fromJson(object, new TypeToken<List<GetPublicTypeList>>() {
                }.getType());
                // The callback gets the parsed list, or null when the reply is empty.
                callBackResponses.response(getPublicTypeLists);
            }
        });
    }

    /**
     * 功能描述：消费项目列表-添加服务-配件-点击查询按钮显示所有结果-配件布局-请求网络
     */
    public void AddServiceGetPartList(String address,
                                      String RepairNo,
                                      int pageIndex,
                                      String keyword,
                                      String PartKind,
                                      final TwinklingRefreshLayout refreshLayout,
                                      final CallBackPartListBean callBackResponses) {
        // Searches parts for order RepairNo through GetRepairPartList, 20 per page. The keyword
        // goes out as ComWhere, PartKind as PartType, and the stored DepotStr value as
        // DepotRightStr.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("DepotRightStr", SharedPreferencesUtil.getData(context, "DepotStr", ""));
            jsonObject.put("ComWhere", keyword);
            jsonObject.put("RepairNo", RepairNo);
            jsonObject.put("PartType", PartKind);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetRepairPartList", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            // Errors stop the animations and tell the caller through onError.
            @Override
            public void onError(Call call, Exception e, int id, String error) {
                super.onError(call, e, id, error);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                callBackResponses.onError();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                callBackResponses.onError();
            }

            @Override
            public void onResponse(String object, int id) {
                if (PartListBeans != null) {
                    if (PartListBeans.size() > 0) {
                        PartListBeans.clear();
                    }
                }
                // On success the animations are finished before parsing, so the caller's response
                // runs with the layout already settled.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.finishRefreshing();
                }
                String psw = AesActivity.decrypt(object);
                PartListBeans = new Gson().fromJson(psw, new TypeToken<List<AddServicePartListBean>>() {
                }.getType());
                // The callback receives the new list, or null for an empty reply.
                callBackResponses.response(PartListBeans);
            }
        });
    }

    /*
     * 功能描述：添加服务新增项目请求项目类别*/
    public void AddServiceGetProjectType(String address,
                                         boolean IsLevel,
                                         final CallBackProjectTypeList callBackResponses) {
        // Requests project categories with the IsLevel flag; the body matches
        // AddServiceGetPartTypeList key for key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserName", SharedPreferencesUtil.getData(context, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            jsonObject.put("IsLevel", IsLevel);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestGet(address, "GetDicJobTypeList", AesActivity.encrypt(jsonObject.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                if (ProjectTypeListsbean != null) {
                    if (ProjectTypeListsbean.size() > 0) {
                        ProjectTypeListsbean.clear();
                    }
                }
                String psw = AesActivity.decrypt(object);
                // Same endpoint as AddServiceGetPartTypeList, parsed into ProjectTypeListBean. The
                // cleanup above empties the earlier ProjectTypeListsbean, and this reply is stored
                // in ProjectTypeListsbean.
                ProjectTypeListsbean = new Gson().fromJson(psw, new TypeToken<List<ProjectTypeListBean>>() {
                }.getType());
                callBackResponses.response(ProjectTypeListsbean);
            }
        });
    }


    /**
     * 功能描述：保存蓝牙的模板，下载模板，更新模板，刷新模板
     *
     * @param context
     * @param PKID
     * @param TemplateType
     * @param RptType
     * @param RptName
     * @param RptInfo
     * @param Width
     * @param Height
     * @param PaperType
     * @param callBackResponses
     */
    public void SaveLocalRptTemplate(final Context context,String address, int PKID, int TemplateType, int RptType, String RptName, String RptInfo,
                                     double Width, double Height, int PaperType, final CallBackCloseVerifyReceipt callBackResponses) {
        // Saves a print template through SaveLocalRptTemplate. RptInfo carries the template
        // content as a string, Width and Height go out as JSON numbers, and PaperType and RptType
        // as ints.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("PKID", PKID);
            mJSON.put("TemplateType", TemplateType);
            mJSON.put("RptType", RptType);
            mJSON.put("RptName", RptName);
            mJSON.put("RptInfo", RptInfo);
            mJSON.put("Width", Width);
            mJSON.put("Height", Height);
            mJSON.put("PaperType", PaperType);
            mJSON.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveLocalRptTemplate", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });
    }

    /**
     * 功能描述：按照PKID删除蓝牙的模板
     *
     * @param context
     * @param PKID
     * @param callBackResponses
     */
    public void DelLocalRptTemplate(final Context context,String address, int PKID, final CallBackCloseVerifyReceipt callBackResponses) {
        // Deletes template PKID through DelLocalRptTemplate, with the stored user name as
        // Operator.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("PKID", PKID);
            mJSON.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "DelLocalRptTemplate", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });
    }

    /**
     * 功能描述：删除结算的单据抬头
     *
     * @param context
     * @param PurchaseID
     * @param callBackResponses
     */
    public void DeleteStatements(final Context context,String address, int PurchaseID, final CallBackCloseVerifyReceipt callBackResponses) {
        // Deletes the settlement header PurchaseID. This body has no UserName or Operator key.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            mJSON.put("PurchaseID", PurchaseID);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "DeleteStatements", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });

    }

    /**
     * 功能描述：删除结算项目里面的内容
     *
     * @param context
     * @param PurchaseID
     * @param PKID
     * @param callBackResponses
     */
    public void DeleteStatementsDtl(final Context context,String address, int PurchaseID, int PKID, final CallBackCloseVerifyReceipt callBackResponses) {
        // Deletes detail line PKID of settlement PurchaseID through DeleteStatementsDtl.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            mJSON.put("PurchaseID", PurchaseID);
            mJSON.put("PKID", PKID);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "DeleteStatementsDtl", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });
    }

    /**
     * 功能描述：结算确认-结算说明-保存结算
     *
     * @param address
     * @param Operator
     * @param PurchaseID
     * @param bSubmit
     * @param CustMan
     * @param CustTelNo
     * @param Remarks
     * @param callBackResponses
     */
    public void SaveStatements(String address, String Operator, int PurchaseID, int bSubmit, String CustMan
            , String CustTelNo, String Remarks, final CallBackCloseVerifyReceipt callBackResponses) {
        // Saves the settlement notes through SaveStatements. Operator comes from the argument, not
        // from stored preferences, and bSubmit is an int sent as given.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            mJSON.put("bSubmit", bSubmit);
            mJSON.put("PurchaseID", PurchaseID);
            mJSON.put("CustMan", CustMan);
            mJSON.put("CustTelNo", CustTelNo);
            mJSON.put("Remarks", Remarks);
            mJSON.put("Operator", Operator);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "SaveStatements", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });
    }

    /**
     * 功能描述：重交操作
     *
     * @param address
     * @param paramOperator
     * @param PurchaseID
     * @param callBackResponses
     */
    public void UpdateStatementsStatus(String address, String paramOperator, int PurchaseID, final
    CallBackCloseVerifyReceipt callBackResponses) {
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            // OperateType is fixed to "RESUBMIT", so this method only ever asks for resubmission
            // of PurchaseID by the operator passed in.
            mJSON.put("OperateType", "RESUBMIT");
            mJSON.put("PurchaseID", PurchaseID);
            mJSON.put("Operator", paramOperator);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(address, "UpdateStatementsStatus", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });

    }

    /**
     * 结算前验证，接口：CheckBalanceStatements
     *
     * @param SettlementValidationUrl
     * @param PurchaseID
     */
    public void SettlementValidation(String SettlementValidationUrl, int PurchaseID, final CallBackCloseVerifyReceipt callBackResponses) {
        // Checks settlement PurchaseID through CheckBalanceStatements; the decrypted reply goes to
        // response for the caller to read.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            mJSON.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            mJSON.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            mJSON.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
            mJSON.put("PurchaseID", PurchaseID);
        } catch (JSONException d) {
            d.printStackTrace();
        }
        RequestUtils.requestPost(SettlementValidationUrl, "CheckBalanceStatements", AesActivity.encrypt(mJSON.toString()), new StringCallback() {
            @Override
            public void onResponse(String object, int id) {
                String psw = AesActivity.decrypt(object);
                callBackResponses.response(psw);
            }
        });

    }

    /**
     * 接待类型回调接口
     */
    public interface CallBackTypeChoose {

        /**
         * Receives the parsed reply of getTypeChoose, which is null when the reply is empty.
         */
        void response(List<TypeChooseBean> list);

    }

    //会员车列表回调
    public interface CallBackMemberstList {
        /**
         * Receives the card list from AddServiceGetTopMembersList; it is the shared
         * memberTopListBeans object.
         */
        void response(List<MemberTopBean> list);
    }

    //会员车列表回调
    public interface CallBackMemberList {
        /**
         * Receives a single MemberListBean from AddServiceGetMembersList; the parameter is one
         * bean, not a list.
         */
        void response(MemberListBean list);
    }

    //项目列表回调
    public interface CallBackProjectList {
        /**
         * Used by both GetDicJobList methods, so the list given here is the shared
         * ProjectListBeans field.
         */
        void response(List<ProjectListBean> list);
    }

    //接待订单页面网络请求回调
    public abstract static class CallBackReceptionOrderManagerBean {
        /**
         * Does nothing by default, so callers override it only to react to failures.
         * ROMTheReceptioning passes the server's error text, or an empty string.
         */
        public void onError(String errode) {
        }

        /**
         * Called with a non-empty page, or with a new empty list when the reply has no rows or
         * parses to null; it never receives null.
         */
        public abstract void response(List<ReceptionOrderManagerBean> receptionOrderManagerBeans);
    }

    /*
     * 接待订单管理网络请求顶部标题数字回调*/
    public interface CallBackTitleNumberCount {
        /**
         * Receives the tab counts from ReceptionOrderManagementGetNumber.
         */
        void response(List<TitleNumberCountBean> list);
    }

    /**
     * 添加服务-项目列表-套餐
     */
    public interface CallBackPackageBean {
        /**
         * Receives the package list from AddServiceGetPackageList.
         */
        void response(List<PackageListBean> list);
    }

    /**
     * 功能描述：添加服务-结算说明-列表回调
     */
    public interface CallBackStatementBean {
        /**
         * Receives the statement list from AddServiceGetStatementFragmentList.
         */
        void response(List<StatementListBean> list);
    }

    /**
     * BO--其他费用数据回调
     */
    public interface CallBackOtherList {
        /**
         * Receives the other-cost list from AddServiceGetOtherList.
         */
        void response(List<OtherListBean> list);
    }

    /**
     * 返回解密后字符串结果的回调
     */
    public interface CallBackCloseVerifyReceipt {
        void onError();

        /**
         * Receives the decrypted reply text, unparsed, from the write calls and from
         * AddServiceGetProjectNumber.
         */
        void response(String a);
    }

    /**
     * 新增项目对话框类别回调
     *
     */
    public interface CallBackAddProjectTypelist {
        /**
         * Receives the list parsed by AddServiceGetPartTypeList.
         */
        void response(List<NewAddProjectTypeList> list);
    }

    /**
     * 接待维修，结算回调
     */
    public interface CallBackGetStatementInfoList {
        /**
         * Used by GetStatementsInfo and GetArrearsByVendor, both of which pass the shared
         * StatementsInfoList.
         */
        void response(List<StatementsInfoBean> list);
    }

    //获取模板列表
    public interface CallBackGetBlueToothList {
        /**
         * Receives the template list from GetLocalRptTemplateList.
         */
        void response(List<BlueToothListBean> list);
    }

    //获取beBarcode回调
    public interface CallBackGetResponseBarcodeFirstBean {
        /**
         * Used by GetLocalRptTemplate and OpenConnection, both of which pass the shared
         * InitializeTemplateBlueToothList.
         */
        void response(List<ResponseBarcodeFirstBean> list);
    }

    //获取所有类别回调
    public interface CallBackGetPublicTypelist {
        /**
         * Receives the GetDicts list, which is parsed without decryption.
         */
        void response(List<GetPublicTypeList> list1);
    }

    //添加服务获取配件列表回调
    public interface CallBackPartListBean {
        void response(List<AddServicePartListBean> list);

        /**
         * Does nothing by default, so a caller that ignores failures need not implement it;
         * AddServiceGetPartList calls it from both error overloads.
         */
        default void onError() {
        }
    }

    //项目类别回调
    public interface CallBackProjectTypeList {
        /**
         * Receives the categories parsed by AddServiceGetProjectType.
         */
        void response(List<ProjectTypeListBean> list);
    }

    //整车检查
    public interface CallBackTheWholeList {
        /**
         * Receives the check items from TheWholeVehicleInspection, or null when the reply is
         * empty.
         */
        void response(List<theWholeCarCheckBean> list);
    }
    //获取单清单
    public interface CallBackOfferAndTurnToRepair {
        /**
         * Receives the order detail from ConsumptionAddServiceList, which is a single bean despite
         * the parameter name.
         */
        void response(OfferAndTurnToRepairBean list);
    }
}
