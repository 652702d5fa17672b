/*
 * Builds and sends encrypted sale-shipment, part-detail, price-history and receipt requests,
 * returning each server reply as an RxJava Observable. Every public method follows the same path:
 * fill a JSONObject from its arguments plus session values read through SharedPreferencesUtil,
 * encrypt the JSON text with AesActivity.encrypt, hand the ciphertext to one ApiInterface call,
 * and pass the result through the inherited observe and an identity map. Callers reach it only
 * through getInstance, so every request shares one ApiInterface instance. Confirm, reverse and
 * delete wrap the ciphertext in a form-urlencoded RequestBody; the other calls pass the ciphertext
 * string straight to the interface method.
 */
package project.sirui.newsrapp.network.retrofit;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.SearchBean;
import project.sirui.newsrapp.network.retrofit.api.ApiInterface;
import project.sirui.newsrapp.partsdetail.bean.BranchKCBean;
import project.sirui.newsrapp.partsdetail.bean.HistoryBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailsBean;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.sale.bean.AddSaleDeleteAllBean;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.sale.bean.ZCShellBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

import rx.Observable;
import rx.functions.Func1;

/**
 * Extends ObjectLoader only to reuse its observe method, which every request here passes its
 * Observable through before mapping it.
 */
public class ShellTools extends ObjectLoader {
    /**
     * Created once in the private constructor and reused by every request method, so all calls go
     * through the same ServiceFactory-built proxy.
     */
    private ApiInterface interfaceService;

    /**
     * Private so the holder class below is the only place an instance is created.
     */
    private ShellTools() { interfaceService = ServiceFactory.createService(ApiInterface.class); }

    /**
     * Touching SingletonHoldTools here is what first loads that class, so the instance is built
     * lazily on the first call and then returned unchanged on every later call.
     */
    public static ShellTools getInstance() {
        return SingletonHoldTools.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes this nested class once, on first access, so INSTANCE is
     * constructed at most once without explicit locking.
     */
    private static class SingletonHoldTools {
        private static ShellTools INSTANCE = new ShellTools();
    }

    /**
     * 销售发货单 列表
     */
    public Observable<List<ZCShellBean>> getShellList(FragmentActivity fragmentActivity,SearchBean sBean, int iCurrentPageIndex, String sVagueWhere, String sStatus) {
        // Paged shipment list query. Search fields come from sBean when one is given, otherwise
        // from defaults; permission flags, paging and session values are added in both cases.
        JSONObject jsonObject = new JSONObject();
        try {
            if (sBean != null ){
                // A missing order number is sent as an empty string rather than left out of the
                // JSON.
                if ( sBean.getDanhao() == null){
                    jsonObject.put("PurchaseNo", "");
                }else{
                    jsonObject.put("PurchaseNo", sBean.getDanhao());
                }

                // With no start date in the bean, the last stored "StartTimelt" preference is
                // used, and if none is stored, the current date; EndTime below follows the same
                // pattern with "EndTimelt".
                if ( sBean.getStartdata() == null){
                    jsonObject.put("StartTime", SharedPreferencesUtil.getData(fragmentActivity, "StartTimelt",
                            CommonUtils.getCurrentDate()));
                }else{
                    jsonObject.put("StartTime", sBean.getStartdata());
                }

                if ( sBean.getEnddata() == null){
                    jsonObject.put("EndTime", SharedPreferencesUtil.getData(fragmentActivity, "EndTimelt",
                            CommonUtils.getCurrentDate()));
                }else{
                    jsonObject.put("EndTime", sBean.getEnddata());
                }
                // Unlike the order number and dates, these fields are copied from the bean with no
                // fallback value.
                jsonObject.put("VendorName", sBean.getKehu());
                jsonObject.put("LogNo", sBean.getChepaihao());
                jsonObject.put("Status", sBean.getZhuangtai());
                jsonObject.put("SalesMan", sBean.getYewuyuan());
                jsonObject.put("SearchOperator", sBean.getOperator());
            }else{
                jsonObject.put("PurchaseNo", "");
                jsonObject.put("StartTime", SharedPreferencesUtil.getData(fragmentActivity, "StartTimelt",
                        CommonUtils.getCurrentDate()));
                jsonObject.put("EndTime", SharedPreferencesUtil.getData(fragmentActivity, "EndTimelt",
                        CommonUtils.getCurrentDate()));
                jsonObject.put("VendorName", "");
                jsonObject.put("LogNo", "");
                jsonObject.put("Status", sStatus);
                jsonObject.put("SalesMan", "");
                jsonObject.put("SearchOperator", "");
            }
            // Each flag is the boolean result of a menu-right check on the cached
            // RequestDictionaries singleton, so the server gets true only when the current user
            // holds that right.
            if (RequestDictionaries.getInstance().getMenuRight("30330")) {
                jsonObject.put("bSalesManAll", true);
            } else {
                jsonObject.put("bSalesManAll", false);
            }
            if (RequestDictionaries.getInstance().getMenuRight("30331")) {
                jsonObject.put("bOperatorAll", true);
            } else {
                jsonObject.put("bOperatorAll", false);
            }
            // Pages are requested 20 rows at a time; iCurrentPageIndex is passed through
            // unchanged, so the caller must advance it to load the next page.
            jsonObject.put("VagueWhere", sVagueWhere);
            jsonObject.put("PageIndex", iCurrentPageIndex);
            jsonObject.put("PageSize", 20);
            // A fixed value sent on every shipment list call, whatever the arguments.
            jsonObject.put("Type", 2);
            // These session values are read through the application context, while the date
            // fallbacks above use the passed fragmentActivity; each defaults to an empty string
            // when nothing is stored.
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(),"ZTName","").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(),"CorpID","").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(),"LoginID","").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(),"PhoneMac","").toString());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(),"UserName","").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the encrypted text of the JSON leaves the device; the server must decrypt it with
        // the matching AesActivity scheme.
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        // The map returns its input unchanged, so subscribers receive exactly what observe emits
        // for getSellList.
        return observe(interfaceService.getSellList(sHeJson)).map(new Func1<List<ZCShellBean>, List<ZCShellBean>>() {
            @Override
            public List<ZCShellBean> call(List<ZCShellBean> zcShellBeanList) {
                return zcShellBeanList;
            }
        });
    }

    /**
     * 获取配件信息
     */
    public Observable<PartDetailBean> getPartMessageList(FragmentActivity fragmentActivity, PartDetailsBean partDetailsBean) {
        // Requests details for one part; the caller's PartDetailsBean supplies the part number,
        // ware property and stock id.
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null bean no part fields are added, so the request carries only the session
            // fields.
            if (partDetailsBean != null) {
                jsonObject.put("PartInno", partDetailsBean.getPartInno());
                jsonObject.put("sWareProperty", partDetailsBean.getsWareProperty());
                jsonObject.put("StockID", partDetailsBean.getStockID());
            }
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(fragmentActivity, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(fragmentActivity, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(fragmentActivity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(fragmentActivity, "PhoneMac", "").toString());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(fragmentActivity, "UserName", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getSalePartInfo(sHeJson)).map(new Func1<PartDetailBean, PartDetailBean>() {
            @Override
            public PartDetailBean call(PartDetailBean partDetailBean) {
                return partDetailBean;
            }
        });
    }

    /**
     * 部件明细库存信息  获取分仓库存
     */
    public Observable<List<BranchKCBean>> getCorpStockList(FragmentActivity fragmentActivity, PartDetailsBean partDetailsBean) {
        // Per-branch stock query for one part, using the same part fields as getPartMessageList
        // but without a stock id.
        JSONObject jsonObject = new JSONObject();
        try {
            if (partDetailsBean != null) {
                jsonObject.put("PartInno", partDetailsBean.getPartInno());
                jsonObject.put("sWareProperty", partDetailsBean.getsWareProperty());
            } else {
                // With no bean the part number is sent as "0" and the ware property as empty,
                // instead of omitting the keys.
                jsonObject.put("PartInno", "0");
                jsonObject.put("sWareProperty", "");
            }
            // Both values are read up front because the corp id is used twice: inside DataStr and
            // as its own field.
            String sDataStr = SharedPreferencesUtil.getData(fragmentActivity, "DataStr", "").toString();
            String sCorpID = SharedPreferencesUtil.getData(fragmentActivity, "CorpID", "").toString();

            // DataStr is the corp id placed in front of the stored DataStr value; e.g. CorpID "12"
            // and DataStr "ab" give "12ab", and with nothing stored it is just the corp id.
            jsonObject.put("DataStr", sCorpID + sDataStr);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(fragmentActivity, "ZTName", "").toString());
            jsonObject.put("CorpID", sCorpID);
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(fragmentActivity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(fragmentActivity, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getCorpStockList(sHeJson)).map(new Func1<List<BranchKCBean>, List<BranchKCBean>>() {
            @Override
            public List<BranchKCBean> call(List<BranchKCBean> branchKCBeans) {
                return branchKCBeans;
            }
        });
    }

    /**
     * 历史价格
     */
    public Observable<List<HistoryBean>> getHistoryList(FragmentActivity fragmentActivity, PartDetailsBean partDetailsBean, String sStartTime, String sEndTime,
                                                        int iCurrentPageIndex, String sVendorName,String sSearchCorpID) {

        // Paged price-history query for one part, filtered by vendor name, searched corp id and
        // date range.
        JSONObject jsonObject = new JSONObject();
        try {
            if (partDetailsBean != null) {
                jsonObject.put("PartInno", partDetailsBean.getPartInno());
                jsonObject.put("sWareProperty", partDetailsBean.getsWareProperty());
                // Type comes from the bean's getLxtype, or is empty when no bean is given;
                // PartInno and sWareProperty default as in getCorpStockList.
                jsonObject.put("Type", partDetailsBean.getLxtype());
            } else {
                jsonObject.put("PartInno", "0");
                jsonObject.put("sWareProperty", "");
                jsonObject.put("Type", "");
            }
            // Vendor, corp and dates are copied as given, with no fallback for null or empty
            // values.
            jsonObject.put("VendorName", sVendorName);
            jsonObject.put("SearchCorpID", sSearchCorpID);
            jsonObject.put("StartTime", sStartTime);
            jsonObject.put("EndTime", sEndTime);
            // The "contain_verify" preference, read through Utils.getContext() and defaulting to
            // false, becomes UnHaveVerifer 1 when true and 0 when false.
            if ( (boolean)SharedPreferencesUtil.getData(Utils.getContext(),"contain_verify",false)){
                jsonObject.put("UnHaveVerifer", 1);
            }else{
                jsonObject.put("UnHaveVerifer", 0);
            }
            // Page size is fixed at 20, so as in the shipment list the caller steps
            // iCurrentPageIndex to fetch further pages.
            jsonObject.put("PageIndex", iCurrentPageIndex);
            jsonObject.put("PageSize", "20");
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(fragmentActivity, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(fragmentActivity, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(fragmentActivity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(fragmentActivity, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getHistoryList(sHeJson)).map(new Func1<List<HistoryBean>, List<HistoryBean>>() {
            @Override
            public List<HistoryBean> call(List<HistoryBean> historyBeans) {
                return historyBeans;
            }
        });
    }

    /**
     * 销售 编辑页面 表头列表
     */
    public Observable<List<ShellListNeiBuBean>> getSellHeadInfo(FragmentActivity fragmentActivity, int iPurchaseID) {
        // Fetches the header rows of one shipment by its id; only the id and session fields are
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", iPurchaseID);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(fragmentActivity, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(fragmentActivity, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(fragmentActivity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(fragmentActivity, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getSellHeadInfo(sHeJson)).map(new Func1<List<ShellListNeiBuBean>, List<ShellListNeiBuBean>>() {
            @Override
            public List<ShellListNeiBuBean> call(List<ShellListNeiBuBean> shellListNeiBuBeanList) {
                return shellListNeiBuBeanList;
            }
        });
    }

    /**
     * 销售发货单 所有信息
     */
    public Observable<List<ShellListNeiBuBean>> getSellAllInfo(FragmentActivity fragmentActivity, int iPurchaseId) {
        // Same id and session fields as getSellHeadInfo, plus bShowDetail set to true, sent to
        // getSellAllInfo instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", iPurchaseId);
            jsonObject.put("bShowDetail", true);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(fragmentActivity, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(fragmentActivity, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(fragmentActivity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(fragmentActivity, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getSellAllInfo(sHeJson)).map(new Func1<List<ShellListNeiBuBean>, List<ShellListNeiBuBean>>() {
            @Override
            public List<ShellListNeiBuBean> call(List<ShellListNeiBuBean> shellListNeiBuBeans) {
                return shellListNeiBuBeans;
            }
        });
    }


    /**
     * 销售 确认
     */
    public Observable<String> confirmSell(Activity activity, int iPurchaseID, int iVendorInno, String sPurchaseNo, String sPayCode,int iTertiary,String sInvoiceCode) {
        // Confirms one shipment, sending its id, number, vendor, payment code, Tertiary value and
        // invoice code together with the user's name and number.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", iPurchaseID);
            jsonObject.put("PurchaseNo", sPurchaseNo);
            jsonObject.put("VendorInno", iVendorInno);
            jsonObject.put("PayCode", sPayCode);
            jsonObject.put("Tertiary", iTertiary);
            jsonObject.put("InvoiceCode", sInvoiceCode);
            // Operator and PerCode are stored as the object getData returns, without toString,
            // unlike the other session fields.
            jsonObject.put("Operator", SharedPreferencesUtil.getData(activity, "UserName", ""));
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(activity, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(activity, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(activity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(activity, "PhoneMac", "").toString());
            jsonObject.put("PerCode", SharedPreferencesUtil.getData(activity, "UserNo", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        // The body is "=" followed by the ciphertext: a single form field with an empty name whose
        // value is the encrypted JSON, sent as UTF-8 form data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), "=" + sHeJson);
        // The server's reply text is passed through unchanged for the caller to interpret.
        return observe(interfaceService.confirmSell(requestBody)).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                return s;
            }
        });
    }

    /**
     * 反审
     */
    public Observable<String> returnSell(Activity activity, int iPurchaseID, String sPurchaseNo) {
        // Reverses confirmation of one shipment; it identifies the user by the stored user number
        // only and sends no Operator field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", iPurchaseID);
            jsonObject.put("PerCode", SharedPreferencesUtil.getData(activity, "UserNo", ""));
            jsonObject.put("PurchaseNo", sPurchaseNo);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(activity, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(activity, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(activity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(activity, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        // Uses the same "=" plus ciphertext form body as confirmSell.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), "=" + sHeJson);
        return observe(interfaceService.returnSell(requestBody)).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                return s;
            }
        });
    }

    /**
     * 销售 删除
     */
    public Observable<AddSaleDeleteAllBean> DeleteSell(Activity activity, int iPurchaseID, boolean bToSaleBond) {
        // Deletes one shipment; bToSaleBond is forwarded as the ToSaleBond flag with no other
        // handling here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", iPurchaseID);
            jsonObject.put("ToSaleBond", bToSaleBond);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(activity, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(activity, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(activity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(activity, "PhoneMac", "").toString());
            jsonObject.put("Operator", SharedPreferencesUtil.getData(activity, "UserName", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        // Built like the confirm and reverse bodies, but the reply is typed as
        // AddSaleDeleteAllBean rather than a plain string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=utf-8"), "=" + sHeJson);
        return observe(interfaceService.deleteSell(requestBody)).map(new Func1<AddSaleDeleteAllBean, AddSaleDeleteAllBean>() {
            @Override
            public AddSaleDeleteAllBean call(AddSaleDeleteAllBean viewObject) {
                return viewObject;
            }
        });
    }

    /**
     * 获取入库单主表内容
     */
    public Observable<List<EditPurchaseOrderBean>> getReceiptHead(FragmentActivity fragmentActivity, int iPurchaseID) {
        // Fetches the header rows of one receipt by its id, sending only the id and session
        // fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", iPurchaseID);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(fragmentActivity, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(fragmentActivity, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(fragmentActivity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(fragmentActivity, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getReceiptHead(sHeJson)).map(new Func1<List<EditPurchaseOrderBean>, List<EditPurchaseOrderBean>>() {
            @Override
            public List<EditPurchaseOrderBean> call(List<EditPurchaseOrderBean> beanList) {
                return beanList;
            }
        });
    }

    /**
     * 获取入库单内容
     */
    public Observable<List<EditPurchaseOrderBean>> getReceiptInfo(Activity fragmentActivity, int iPurchaseID) {
        // Builds the same payload as getReceiptHead; only the endpoint, getReceiptInfo, differs,
        // and it accepts any Activity rather than a FragmentActivity.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("PurchaseID", iPurchaseID);
            jsonObject.put("ZTName", SharedPreferencesUtil.getData(fragmentActivity, "ZTName", "").toString());
            jsonObject.put("CorpID", SharedPreferencesUtil.getData(fragmentActivity, "CorpID", "").toString());
            jsonObject.put("LoginID", SharedPreferencesUtil.getData(fragmentActivity, "LoginID", "").toString());
            jsonObject.put("PhoneMac", SharedPreferencesUtil.getData(fragmentActivity, "PhoneMac", "").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sHeJson = AesActivity.encrypt(jsonObject.toString());
        return observe(interfaceService.getReceiptInfo(sHeJson)).map(new Func1<List<EditPurchaseOrderBean>, List<EditPurchaseOrderBean>>() {
            @Override
            public List<EditPurchaseOrderBean> call(List<EditPurchaseOrderBean> beanList) {
                return beanList;
            }
        });

    }

}
