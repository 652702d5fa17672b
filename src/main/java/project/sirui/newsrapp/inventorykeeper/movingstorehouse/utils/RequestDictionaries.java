/*
 * Wraps the app's back-end requests for dictionaries (depots, salespeople, providers, operators,
 * entry types), car-wash reception, VIP cards, home-page counts, bank accounts, purchase and sale
 * verification, and barcode or scanned-page lookups. Each request method follows the same path:
 * RequestNeedJsonObject builds the query for the current context, some methods AES-encrypt it with
 * AesActivity, and RequestUtils sends a GET or POST to a named endpoint. In the StringCallback
 * most responses are decrypted, parsed with Gson through a TypeToken, and handed to a
 * caller-supplied listener. A few parsed results are also kept in instance fields of the one
 * shared instance, so later responses overwrite earlier ones. Menu and admin checks read flags
 * from SharedPreferences and make no request.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VehicleInfoBean;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.carrepairs.washcar.bean.Car;
import project.sirui.newsrapp.carrepairs.washcar.bean.Factory;
import project.sirui.newsrapp.carrepairs.washcar.bean.TypeDicts;
import project.sirui.newsrapp.carrepairs.washcar.bean.VipCard;
import project.sirui.newsrapp.carrepairs.washcar.bean.WashCarInfo;
import project.sirui.newsrapp.carrepairs.washcar.bean.WashCarList;
import project.sirui.newsrapp.carrepairs.washcar.bean.WorkPower;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesDepotBean;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean.DictionariesPersonBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.MyNumberBean;
import project.sirui.newsrapp.inventorykeeper.storagein.bean.TypeChooseBean;
import project.sirui.newsrapp.network.okhttputils.OkHttpUtils;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.Callback;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.InitializePurchaseBean;
import project.sirui.newsrapp.sale.bean.BankAccountByPayCodeBean;
import project.sirui.newsrapp.sale.bean.InitVerifySellBean;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 查询字典 /  Pos扫码
 * <p>
 * 通工具获取 仓库地址,盘点人,经办人,经手人的信息
 * *****用法*****
 * RequestDictionaries.getInstance().requestDepotInfo(String baseUrl,CallBackDepotResponse)
 * * @param baseUrl 网址+端口
 * * @response 回调List<DictionariesDepotBean>
 * *****用法*****
 * RequestDictionaries.getInstance().requestDictionInfo(String baseUrl,CallBackResponse)
 * * @param baseUrl 网址+端口
 * * @response 回调List<DictionariesPersonBean>
 * *****用法*****
 * RequestDictionaries.getInstance().requestProviderInfo(String baseUrl,CallBackResponse)
 * * @param baseUrl 网址+端口
 * * @response 回调List<DictionariesPersonBean>
 * *****用法*****
 * RequestDictionaries.getInstance().requestOperatorInfo(String baseUrl,CallBackResponse)
 * * @param baseUrl 网址+端口
 * * @response 回调List<DictionariesPersonBean>
 * *****用法*****
 * RequestDictionaries.getInstance().analysisAndRequestScan(String baseUrl, String url, boolean bWare, Callback callback)
 * * @param baseUrl 网址+端口
 * * @param url 扫码返回的结果
 * * @param bWare 是否查询仓库信息
 */
public class RequestDictionaries {
    /**
     * The one shared instance, created lazily by getInstance; every caller shares the list and
     * bean fields below.
     */
    private static RequestDictionaries requestDictionaries;
    /**
     * Endpoint name used by the depot, salesman, provider and operator lookups; only the
     * dictionary type string passed to getDictionariesInfo tells them apart.
     */
    private String url = "GetDicts";
    /**
     * Each depot response replaces this with a new list rather than appending to it.
     */
    private List<DictionariesDepotBean> depotBeans = new ArrayList<>();
    /**
     * Written by requestDictionInfo, requestProviderInfo and requestOperatorInfo alike, so it
     * holds whichever of those responses arrived last; callers should use the list handed to their
     * callback rather than read this field.
     */
    private List<DictionariesPersonBean> personBeans = new ArrayList<>();
    /**
     * Cleared and then replaced on each GetEntryEmergeType response, and clear() acts on the same
     * list object given to the previous callback, so a caller still holding that list sees it
     * emptied.
     */
    private List<TypeChooseBean> typeList=new ArrayList<>();
    /**
     * Cleared and replaced on each InitVerifyReceipt response; as with typeList, a list handed to
     * an earlier callback is emptied when the next response arrives.
     */
    private List<InitializePurchaseBean> InitializePurchaseList=new ArrayList<>();
    /**
     * Cleared and replaced on each InitVerifySell response, so a list handed to an earlier
     * callback is emptied when the next response arrives.
     */
    private List<InitVerifySellBean> InitVerifySellList=new ArrayList<>();
    /**
     * Last parsed GetHomeInfo result, shared by requestMessageInfo and requestMessageInfoLabel;
     * each response overwrites it.
     */
    private MyNumberBean mNumberBean;
    /**
     * Last parsed GetBankAccountByPayCode result; each response overwrites it.
     */
    private BankAccountByPayCodeBean bankAccountByPayCodeBean;
    /**
     * The application context from getInstance, used to build query parameters, read
     * SharedPreferences and show the VIP-card toast.
     */
    private Context context;

    /**
     * Receives the parsed depot list on success; on failure requestDepotInfo never calls it.
     */
    public interface CallBackDepotResponse {
        void response(List<DictionariesDepotBean> depotBeans);
    }
    /**
     * Used by requestMessageInfo; it carries the same MyNumberBean as CallBackMessageNumber, but
     * the two callers build different query parameters.
     */
    public interface myInfoListener {
        void getSuccess(MyNumberBean mNumberBeans);
    }

    /**
     * Used by requestMessageInfoLabel for the same GetHomeInfo endpoint as myInfoListener.
     */
    public interface CallBackMessageNumber {
        void response(MyNumberBean mNumberBeans);
    }
    public interface CallBackTypeChoose {
        void response(List<TypeChooseBean> typeChooseBeans);
    }
    public interface BankAccountByPayCodeCallBack {
        void setOnBankAccountByPayCodeCallBack(BankAccountByPayCodeBean bankAccounts);
    }
    /**
     * Receives the list that is also stored in InitializePurchaseList, so a later
     * InitVerifyReceipt response clears it.
     */
    public interface InitVerifyReceiptCallBack {
        void setOnInitVerifyReceiptCallBack(List<InitializePurchaseBean> initializePurchaseList);
    }
    public interface InitVerifySellCallBack {
        void setOnInitVerifySellCallBack(List<InitVerifySellBean> initVerifySellList);
    }
    /**
     * Receives the decrypted body of the CloseVerifyReceipt response.
     */
    public interface CloseVerifyReceiptCallBack {
        void setOnCloseVerifyReceiptCallBack(String strResult);
    }
    /**
     * Receives the CloseVerifySell response string exactly as delivered, with no decrypt step.
     */
    public interface CloseVerifySellCallBack {
        void setOnCloseVerifySellCallBack(String strResult);
    }

    /**
     * Shared by the salesman, provider and operator lookups; only requestOperatorInfo calls it
     * with null on failure, and the other two do not call it on failure.
     */
    public interface CallBackResponse {
        void response(List<DictionariesPersonBean> personBeans);
    }

    /**
     * Gets the GetWare response string unparsed and undecrypted; the caller interprets it.
     */
    public interface ICallBackWare {
        void response(String jsonObject);
    }

    /**
     * Generic result listener; id is the request id passed through from the network callback, so
     * one listener can tell several requests apart.
     */
    public interface ResponseCallBack<T> {
        void onSuccess(T result,int id);

        /**
         * errorCode carries the error message from the network callback, and is an empty string on
         * the three-argument onError path in requestFactoryInfo.
         */
        void onError(int id,String errorCode);
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private RequestDictionaries(Context context) {
        this.context = context;
    }


    /**
     * On first use this needs SystemApplication to be initialized, because the constructor takes
     * its application context; every later call returns the cached instance.
     */
    public static RequestDictionaries getInstance() {
        if (requestDictionaries == null) {
            requestDictionaries = new RequestDictionaries(SystemApplication.getInstance().getApplicationContext());
        }
        return requestDictionaries;
    }

    public void requestDepotInfo(String baseUrl, final CallBackDepotResponse depotResponse) {
        // The "Depot" type selects the depot dictionary from the shared GetDicts endpoint.
        String subUrl = RequestNeedJsonObject.getDictionariesInfo("Depot", context);
        RequestUtils.requestGet(baseUrl, url, subUrl,
                new StringCallback() {  //  ** 查询字典 单一获取数据 ** 的过程 * 当type = Depot 时
                    // Only onResponse is overridden, so on failure only the base StringCallback
                    // handling runs and depotResponse is never called.
                    @Override
                    public void onResponse(String response, int id) {
                        // The anonymous TypeToken subclass keeps the generic
                        // ArrayList<DictionariesDepotBean> type at runtime so Gson can build typed
                        // elements; the response is parsed as-is, with no decrypt step.
                        depotBeans = new Gson().fromJson(response, new
                                TypeToken<ArrayList<DictionariesDepotBean>>() {
                                }.getType());
                        depotResponse.response(depotBeans);
                    }
                });
    }

    /**
     * 获取详细仓库信息
     *
     * @param baseUrl
     * @param ID
     * @param WareCode
     * @param PartCode
     * @param callBackWare
     */
    public void requestGetWare(String baseUrl, int ID, String WareCode, String PartCode,
                               final ICallBackWare callBackWare) {
        // ID, WareCode and PartCode are passed through to RequestNeedJsonObject to form the
        // GetWare query.
        String subUrl = RequestNeedJsonObject.getWare(context, ID, WareCode, PartCode);
        RequestUtils.requestGet(baseUrl, "GetWare", subUrl,
                new StringCallback() {  //  ** 查询仓库信息 单一获取数据 ** 的过程
                    // Only success is forwarded; on failure callBackWare is never called.
                    @Override
                    public void onResponse(String response, int id) {
                        callBackWare.response(response);
                    }
                });
    }

    public void requestDictionInfo(String baseUrl, final CallBackResponse callBackResponse) {
        // The "Salesman" type on GetDicts returns person entries, parsed into the shared
        // personBeans field.
        String subUrl = RequestNeedJsonObject.getDictionariesInfo("Salesman", context);
        RequestUtils.requestGet(baseUrl, url, subUrl, new StringCallback() {
            //  ** 查询字典 单一获取数据 ** 的过程 * 当type = Salesman 时
            @Override
            public void onResponse(String response, int id) {
                personBeans = new Gson().fromJson(response, new
                        TypeToken<ArrayList<DictionariesPersonBean>>() {
                        }.getType());
                callBackResponse.response(personBeans);
            }
        });
    }

    public void requestProviderInfo(String baseUrl, final CallBackResponse callBackResponse) {
        // The "Provider" type reuses the person bean shape and writes the same personBeans field
        // as the salesman and operator lookups.
        String subUrl = RequestNeedJsonObject.getDictionariesInfo("Provider", context);
        RequestUtils.requestGet(baseUrl, url, subUrl, new StringCallback() {
            // ** 查询字典 单一获取数据 ** 的过程 * 当type = Provider 时
            @Override
            public void onResponse(String response, int id) {
                personBeans = new Gson().fromJson(response, new
                        TypeToken<ArrayList<DictionariesPersonBean>>() {
                        }.getType());
                callBackResponse.response(personBeans);
            }
        });
    }

    public void requestOperatorInfo(String baseUrl, final CallBackResponse callBackResponse) {
        // The "Operator" type; unlike the salesman and provider lookups, this one also reports
        // failures.
        String subUrl = RequestNeedJsonObject.getDictionariesInfo("Operator", context);
        RequestUtils.requestGet(baseUrl, url, subUrl, new StringCallback() {
            //  ** 查询字典 单一获取数据 ** 的过程 * 当type = Operator 时
            @Override
            public void onResponse(String response, int id) {
                personBeans = new Gson().fromJson(response, new
                        TypeToken<ArrayList<DictionariesPersonBean>>() {
                        }.getType());
                callBackResponse.response(personBeans);
            }

            // Both onError overloads run the base handling first and then pass null, so callers
            // must check for null before using the list.
            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                callBackResponse.response(null);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                callBackResponse.response(null);
            }
        });
    }

    public void requestFactoryInfo(String baseUrl, final ResponseCallBack<List<Factory>> responseCallBack) {
        // The query comes from getPowerParameter, the same builder requestWashCarPersonInfo uses,
        // while the endpoint here is GetCarTypeList.
        String subUrl = RequestNeedJsonObject.getPowerParameter(context);
        RequestUtils.requestGet(baseUrl, "GetCarTypeList", subUrl,
                new StringCallback() {
                    //  ** 获取车型列表 单一获取数据 ** 的过程
                    @Override
                    public void onResponse(String response, int id) {
                        // The body is AES-encrypted text; it must be decrypted before Gson can
                        // parse it.
                        response = AesActivity.decrypt(response);
                        List<Factory> factoryList = new Gson().fromJson(response, new
                                TypeToken<List<Factory>>() {
                                }.getType());
                        responseCallBack.onSuccess(factoryList, id);
                    }

                    // The message-carrying overload forwards the server's message.
                    @Override
                    public void onError(Call call, Exception e, int id, String errorMessage) {
                        super.onError(call, e, id, errorMessage);
                        responseCallBack.onError(id, errorMessage);
                    }

                    // The overload with no message reports an empty string as the error code.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        responseCallBack.onError(id, "");
                    }
                });
    }

    public void requestWashCarPersonInfo(String baseUrl, final ResponseCallBack<List<WorkPower>> responseCallBack) {
        // Same query builder as requestFactoryInfo, sent to GetWorkingPower.
        String subUrl = RequestNeedJsonObject.getPowerParameter(context);
        RequestUtils.requestGet(baseUrl, "GetWorkingPower", subUrl, new StringCallback() {
            //  ** 查询 GetWorkingPower 单一获取数据 ** 的过程
            @Override
            public void onResponse(String response, int id) {
                // Decrypted before parsing, as with the other wash-car endpoints.
                response = AesActivity.decrypt(response);
                List<WorkPower> personBeans = new Gson().fromJson(response, new TypeToken<ArrayList<WorkPower>>() {
                }.getType());
                responseCallBack.onSuccess(personBeans, id);
            }

            // Only the message-carrying onError overload is overridden; the three-argument path
            // runs only the base handling and does not reach responseCallBack.
            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                responseCallBack.onError(id, errorMessage);
            }
        });
    }

    public void requestCarList(String baseUrl, String typeID, final ResponseCallBack<List<Car>> responseCallBack) {
        // typeID selects which car type's cars GetCarList returns.
        String subUrl = RequestNeedJsonObject.getCarListParameter(context, typeID);
        RequestUtils.requestGet(baseUrl, "GetCarList", subUrl, new StringCallback() {
            //  ** 查询 GetCarList 单一获取数据 ** 的过程
            @Override
            public void onResponse(String response, int id) {
                // Decrypted before Gson parses it into a car list.
                response = AesActivity.decrypt(response);
                List<Car> carList = new Gson().fromJson(response, new TypeToken<ArrayList<Car>>() {
                }.getType());
                responseCallBack.onSuccess(carList, id);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                responseCallBack.onError(id, errorMessage);
            }
        });
    }

    /**
     * 获取车辆基本信息
     *
     * @param baseUrl
     * @param CarID
     * @param responseCallBack
     */
    public void requestCarInfo(String baseUrl, int CarID, final ResponseCallBack<List<VehicleInfoBean>> responseCallBack) {
        // Here the parameters come back as a JSONObject and are encrypted in this class before
        // being sent as the sub-URL.
        JSONObject jsonjsonObject = RequestNeedJsonObject.getVehicleInfoParameter(context, CarID);
        String subUrl = AesActivity.encrypt(jsonjsonObject.toString());
        RequestUtils.requestGet(baseUrl, "GetCarInfo", subUrl, new StringCallback() {
            //  ** 查询 GetCarInfo 单一获取数据 ** 的过程
            @Override
            public void onResponse(String response, int id) {
                // The decrypted body is parsed as a list even though a single CarID is requested.
                response = AesActivity.decrypt(response);
                List<VehicleInfoBean> carInfoBeen = new Gson().fromJson(response, new TypeToken<ArrayList<VehicleInfoBean>>() {
                }.getType());
                responseCallBack.onSuccess(carInfoBeen, id);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                responseCallBack.onError(id, errorMessage);
            }
        });
    }

    public void requestVIPCardList(String baseUrl, int page, int pageSize,
                                   final ResponseCallBack<List<VipCard>> responseCallBack) {
        // page and pageSize go into the encrypted query, so paging is done on the server.
        JSONObject jsonjsonObject = RequestNeedJsonObject.getVIPCardListParameter(context, page, pageSize);
        String subUrl = AesActivity.encrypt(jsonjsonObject.toString());
        RequestUtils.requestGet(baseUrl, "GetVIPCardList", subUrl, new StringCallback() {
            //  ** 查询 GetVIPCardList 单一获取数据 ** 的过程
            @Override
            public void onResponse(String response, int id) {
                // Decrypted and parsed into one page of VIP cards.
                response = AesActivity.decrypt(response);
                List<VipCard> cardList = new Gson().fromJson(response, new TypeToken<ArrayList<VipCard>>() {
                }.getType());
                responseCallBack.onSuccess(cardList, id);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                responseCallBack.onError(id, errorMessage);
            }
        });
    }

    public void requestVIPCardInfo(String baseUrl, String cardFullNo, final ResponseCallBack<VipCardInfoBean> responseCallBack) {
        // cardFullNo identifies the card; the query is encrypted here before sending.
        JSONObject jsonjsonObject = RequestNeedJsonObject.getVIPCardInfoParameter(context, cardFullNo);
        String subUrl = AesActivity.encrypt(jsonjsonObject.toString());
        RequestUtils.requestGet(baseUrl, "GetVIPCardInfo", subUrl, new StringCallback() {
            //  ** 查询 GetVIPCardInfo 单一获取数据 ** 的过程
            @Override
            public void onResponse(String response, int id) {
                // The decrypted body is a single object, not a list, so the TypeToken names
                // VipCardInfoBean directly.
                response = AesActivity.decrypt(response);
                VipCardInfoBean vipCard = new Gson().fromJson(response, new TypeToken<VipCardInfoBean>() {
                }.getType());
                responseCallBack.onSuccess(vipCard, id);
            }

            // super.onError is not called here, so this toast takes the place of the base
            // handling; messages starting with the server's no-data text show no toast, but every
            // error still reaches responseCallBack.
            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                if (!errorMessage.startsWith("没有查到数据")) {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
                responseCallBack.onError(id, errorMessage);
            }

        });
    }

    /**
     * 查询 净车期间字典
     *
     * @param baseUrl
     * @param DictType
     * @param DictName
     * @param responseCallBack
     */
    public void requestTypeInfo(String baseUrl, String DictType, String DictName, final ResponseCallBack<List<TypeDicts>> responseCallBack) {
        // DictType and DictName choose which dictionary entries GetDicts returns.
        JSONObject jsonjsonObject = RequestNeedJsonObject.getTypeParameter(context, DictType, DictName);
        // The single parameter object is wrapped in square brackets, so the encrypted payload is a
        // JSON array with one element.
        String subUrl = AesActivity.encrypt("[" + jsonjsonObject.toString() + "]");
        RequestUtils.requestGet(baseUrl, "GetDicts", subUrl, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The response is parsed as-is, with no decrypt call, unlike the wash-car
                // endpoints above.
                List<TypeDicts> carList = new Gson().fromJson(response, new TypeToken<List<TypeDicts>>() {
                }.getType());
                responseCallBack.onSuccess(carList, id);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                responseCallBack.onError(id, errorMessage);
            }
        });
    }

    /**
     * json is the caller's already-built save payload; this method only encrypts it and sends it
     * by POST.
     */
    public void requestSaveCarWashInfo(String baseUrl, String json, final ResponseCallBack<String> responseCallBack) {
        String enCodeJson = AesActivity.encrypt(json);
        RequestUtils.requestPost(baseUrl, "SaveCarWashInfo", enCodeJson, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The decrypted result string is passed to the caller unparsed.
                response = AesActivity.decrypt(response);
                responseCallBack.onSuccess(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                responseCallBack.onError(id,errorMessage);
            }
        });
    }

    /**
     * bNew is forwarded into the query together with carID, so the server can tell a new reception
     * from an existing one.
     */
    public void requestCarWashInfo(String baseUrl, String carID, boolean bNew,
                                   final ResponseCallBack<WashCarInfo> responseCallBack) {
        String enCodeJson = AesActivity.encrypt(RequestNeedJsonObject.getCarWashInfoParameter(context, carID, bNew).toString());
        RequestUtils.requestGet(baseUrl, "GetCarWashInfo", enCodeJson, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Decrypted and parsed into a single WashCarInfo object.
                response = AesActivity.decrypt(response);
                WashCarInfo responseCarInfo = new Gson().fromJson(response, new TypeToken<WashCarInfo>() {
                }.getType());
                responseCallBack.onSuccess(responseCarInfo, id);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                responseCallBack.onError(id,errorMessage);
            }
        });
    }

    /**
     * 获取净车接待车列表
     */
    public void requestCarWashList(String baseUrl, int UserID, String WorkingDate,
                                   final ResponseCallBack<List<WashCarList>> responseCallBack) {
        // UserID and WorkingDate are encrypted into the query that selects the reception list.
        String enCodeJson = AesActivity.encrypt(RequestNeedJsonObject.getCarWashListParameter(context, UserID, WorkingDate).toString());
        RequestUtils.requestGet(baseUrl, "GetCarWashList", enCodeJson, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Decrypted, then parsed into a list of wash-car entries.
                response = AesActivity.decrypt(response);
                List<WashCarList> carList = new Gson().fromJson(response, new TypeToken<List<WashCarList>>() {
                }.getType());
                responseCallBack.onSuccess(carList, id);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                responseCallBack.onError(id,errorMessage);
            }
        });
    }

    /**
     * 完工接口
     */
    public void requestBalanceWashCar(String baseUrl, String json, final ResponseCallBack<String> responseCallBack) {
        // Like requestSaveCarWashInfo, this encrypts a caller-built JSON payload and POSTs it,
        // here to BalanceWashCar.
        String enCodeJson = AesActivity.encrypt(json);
        RequestUtils.requestPost(baseUrl, "BalanceWashCar", enCodeJson, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The decrypted result string goes to the caller without parsing.
                response = AesActivity.decrypt(response);
                responseCallBack.onSuccess(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                responseCallBack.onError(id,errorMessage);
            }
        });
    }


    /**
     * 获取主页标签数据
     */
    public void requestMessageInfo(String baseUrl, final myInfoListener callBackResponse) {
        // The query builder here differs from requestMessageInfoLabel, but both call GetHomeInfo.
        String  subUrl = RequestNeedJsonObject.getMessageNumber(context);
        RequestUtils.requestGet(baseUrl, "GetHomeInfo", subUrl, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Decrypted, parsed into a MyNumberBean, stored in mNumberBean and passed on; with
                // no onError override, failures do not reach the listener.
                response=AesActivity.decrypt(response);
                mNumberBean = new Gson().fromJson(response, new
                        TypeToken<MyNumberBean>() {
                        }.getType());
                callBackResponse.getSuccess(mNumberBean);
            }
        });
    }

    /**
     * 获取主页标签数据
     */
    public void requestMessageInfoLabel(String baseUrl, final CallBackMessageNumber callBackResponses) {
        // Uses the label-specific query builder; the result is stored in the same mNumberBean
        // field as requestMessageInfo.
        String subUrl = RequestNeedJsonObject.getMessageNumberLabel(context);
        RequestUtils.requestGet(baseUrl, "GetHomeInfo", subUrl, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Decrypted and parsed the same way as in requestMessageInfo, then passed to the
                // CallBackMessageNumber listener.
                response=AesActivity.decrypt(response);
                mNumberBean = new Gson().fromJson(response, new
                        TypeToken<MyNumberBean>() {
                        }.getType());
                callBackResponses.response(mNumberBean);
            }
        });
    }
    /**
     * 通过PayCode 选择银行账户
     */
    public void getBankAccountByPayCode(String baseUrl,String PayCode, final BankAccountByPayCodeCallBack callBackResponses) {
        // PayCode selects the payment method whose bank account is wanted.
        String subUrl = RequestNeedJsonObject.GetBankAccountByPayCodeData(context,PayCode);
        RequestUtils.requestGet(baseUrl, "GetBankAccountByPayCode", subUrl, new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Decrypted and parsed into one BankAccountByPayCodeBean, which is also kept in
                // the field.
                response=AesActivity.decrypt(response);
                bankAccountByPayCodeBean = new Gson().fromJson(response, new
                        TypeToken<BankAccountByPayCodeBean>() {
                        }.getType());
                callBackResponses.setOnBankAccountByPayCodeCallBack(bankAccountByPayCodeBean);
            }
        });
    }


    /**
     * 采购单初始化
     */
    public void getInitVerifyReceipt(String baseUrl, EditPurchaseOrderBean purchase, final InitVerifyReceiptCallBack callBackResponses) {
        // The purchase order bean supplies the fields for the InitVerifyReceipt query.
        String subUrl = RequestNeedJsonObject.getInitVeriData(purchase,context);
        RequestUtils.requestGet(baseUrl, "InitVerifyReceipt", subUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(),"Event_Edit_Purchase_InitVerify_service_Data",subUrl);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(),"Event_Edit_Purchase_InitVerify_service_Data",subUrl);
            }

            @Override
            public void onResponse(String response, int id) {
                // Empties the previously returned list before the new one replaces it; the field
                // starts non-null, but Gson can return null for an empty body, so the null check
                // guards the next call.
                if (InitializePurchaseList != null) {
                    if (InitializePurchaseList.size() > 0) {
                        InitializePurchaseList.clear();
                    }
                }
                // Decrypted before parsing; the parsed list is both stored and passed to the
                // caller.
                response=AesActivity.decrypt(response);
                InitializePurchaseList = new Gson().fromJson(response, new
                        TypeToken<List<InitializePurchaseBean>>() {
                        }.getType());
                callBackResponses.setOnInitVerifyReceiptCallBack(InitializePurchaseList);
            }
        });
    }

    /**
     * 通过STD 初始化销售单
     */
    public void getInitVerifySell(String baseUrl, ShellListNeiBuBean invBillStd, final InitVerifySellCallBack callBackResponses) {
        // The sale bill bean supplies the fields for the InitVerifySell query.
        String subUrl = RequestNeedJsonObject.getInitVerifySellData(invBillStd,context);
        RequestUtils.requestGet(baseUrl, "InitVerifySell", subUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(),"Event_Edit_Sale_InitVerify_service_Data",subUrl);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(),"Event_Edit_Sale_InitVerify_service_Data",subUrl);
            }

            @Override
            public void onResponse(String response, int id) {
                // Same clear-then-replace pattern as getInitVerifyReceipt; a list given to the
                // previous callback is emptied here.
                if (InitVerifySellList != null) {
                    if (InitVerifySellList.size() > 0) {
                        InitVerifySellList.clear();
                    }
                }
                // Decrypted and parsed, then stored and passed on.
                response=AesActivity.decrypt(response);
                InitVerifySellList = new Gson().fromJson(response, new
                        TypeToken<List<InitVerifySellBean>>() {
                        }.getType());
                callBackResponses.setOnInitVerifySellCallBack(InitVerifySellList);
            }

        });
    }
    /**
     * 关闭销售单
     */
    public void getCloseVerifySell(String baseUrl, ShellListNeiBuBean invBillStd, final CloseVerifySellCallBack callBackResponses) {
        // Sent by POST; the sale bill bean supplies the close request data.
        String subUrl = RequestNeedJsonObject.getCloseVerifySellData(invBillStd, context);
        RequestUtils.requestPost(baseUrl, "CloseVerifySell", subUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(),"Event_Edit_Sale_back_service_Data",subUrl);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(),"Event_Edit_Sale_back_service_Data",subUrl);
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is passed on as received, with no decrypt step, unlike
                // getCloseVerifyReceipt.
                callBackResponses.setOnCloseVerifySellCallBack(response);
            }
        });

    }
    /**
     * 关闭采购单
     */
    public void getCloseVerifyReceipt(String baseUrl, EditPurchaseOrderBean purchase, final CloseVerifyReceiptCallBack callBackResponses) {
        // Sent by POST with the purchase order's close request data.
        String subUrl = RequestNeedJsonObject.getCloseVerifyReceiptData(purchase, context);
        RequestUtils.requestPost(baseUrl, "CloseVerifyReceipt", subUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String errorMessage) {
                super.onError(call, e, id, errorMessage);
                MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(),"Event_Edit_Purchase_back_service_Data",subUrl);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                MobclickAgent.onEvent(SystemApplication.getInstance().getApplicationContext(),"Event_Edit_Purchase_back_service_Data",subUrl);
            }

            @Override
            public void onResponse(String response, int id) {
                // Decrypted before it is handed to the caller.
                response = AesActivity.decrypt(response);
                callBackResponses.setOnCloseVerifyReceiptCallBack(response);
            }
        });
    }

    /**
     * 获取类型选择列表 (GetEntryEmergeType)
     */
    public void getTypeChoose(String baseUrl, final CallBackTypeChoose callBackResponses) {
        // The query comes from getTypeChoose and is sent to GetEntryEmergeType.
        String subUrl = RequestNeedJsonObject.getTypeChoose(context);
        RequestUtils.requestGet(baseUrl, "GetEntryEmergeType", subUrl, new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                // Clears the previous list object before replacing the field, which also empties
                // any list a caller kept from an earlier response.
                if (typeList != null) {
                    if (typeList.size() > 0) {
                        typeList.clear();
                    }
                }
                // Decrypted, parsed into the type list, stored and passed on.
                response=AesActivity.decrypt(response);
                typeList = new Gson().fromJson(response, new
                        TypeToken<List<TypeChooseBean>>() {
                        }.getType());
                callBackResponses.response(typeList);
            }
        });
    }

    /**
     * 查询主页权限
     */
    public boolean getMenuRight( String menuID) {
        // Admins get true at once, without reading the menu string.
        boolean menuRight = false;
        if (isAdmin()) {
            return true;
        }
        // MenuRightStr holds comma-separated menu IDs; an empty string means no rights.
        String menuString = SharedPreferencesUtil.getData(context, "MenuRightStr", "");
        // Wrapping the ID in commas stops partial matches: with a stored ",12,34," a menuID of "3"
        // looks for ",3," and fails, while "34" matches; the first and last IDs match only if the
        // stored string also starts and ends with a comma.
        if (menuString != null && menuString.contains("," + menuID + ",")) {
            menuRight = true;
        }

        return menuRight;
    }


    /**
     * 是否管理员
     */
    public boolean isAdmin() {
        // getData's result is cast and unboxed to boolean, with false as the default when bAdmin
        // was never stored.
        return (boolean) SharedPreferencesUtil.getData(context, "bAdmin", false);
    }

    /**
     * * @param url 扫码返回的结果
     * <p>
     * Url格式: .../page/xxxx.aspx 时取 page/ 之后的部分拼接到已保存的服务器地址, 否则直接请求 url
     */
    public void analysisAndRequestScan(String url, Callback callback) {
        // A null or empty url makes no request and never calls the callback.
        if ("".equals(url) || url == null) {
            return;
        } else {
            String subUrl = "";
            String[] stringArray = url.split("page/");
            // Any other count falls through to requesting url directly: no "page/", more than one
            // "page/", or a url ending in "page/", since split drops the trailing empty piece and
            // leaves one element.
            if (stringArray.length == 2) {
                subUrl = stringArray[1];
                // Tagging both requests "page" groups them under that OkHttpUtils tag.
                OkHttpUtils.get().tag("page").url(SharedPreferencesUtil.getData( SystemApplication.getInstance(), "IPadress", "") + subUrl)//请求的url
                        .build()
                        .execute(callback);
            }else {
                OkHttpUtils.get().tag("page").url(url)
                        .build()
                        .execute(callback);
            }
        }
    }

    @Deprecated
    public void analysisAndRequestScan(String baseUrl, String url, final boolean bWare, Callback callback) {
        String[] stringArray = url.split("\\u003F");
        String BarCode = stringArray[0];
        // The last two characters of the barcode set its type: "pj" gives 1, "bz" gives 2,
        // anything else stays 0; the barcode must be at least two characters long.
        String suffix = BarCode.substring(BarCode.length() - 2);//pj
        int BarCodeType = 0;
        if ("pj".equals(suffix)) {
            BarCodeType = 1;
        } else if ("bz".equals(suffix)) {
            BarCodeType = 2;
        }
        // Without a question mark there are no parameters, so partInno and InputNo stay empty.
        String[] stringArray2 = stringArray.length > 1 ? stringArray[1].split("&") : new String[0];
        String partInno = "", InputNo = "";
        // For "ABCpj?i=123&p=456" the pieces are "i=123" and "p=456", giving partInno "123" and
        // InputNo "456"; substring(2) assumes the key sits at the start of each piece.
        for (String str : stringArray2) {
            if (str.contains("i=")) {
                partInno = str.substring(2);  //拿到partInno
            } else if (str.contains("p=")) {
                InputNo = str.substring(2);   //拿到InputNo
            }
        }
        JSONObject object = new JSONObject();
        // A JSONException is only printed, so a partly filled object is still encrypted and sent.
        try {
            object.put("BarCodeType", BarCodeType);
            object.put("PartInno", partInno);
            object.put("InputNo", InputNo);
            object.put("bWare", bWare);
            // Session values from SharedPreferences identify the user, account set, company, login
            // and device for the server.
            object.put("Operator", SharedPreferencesUtil.getData(context, "UserName", ""));
            object.put("ZTName", SharedPreferencesUtil.getData(context, "ZTName", ""));
            object.put("CorpID", SharedPreferencesUtil.getData(context, "CorpID", ""));
            object.put("LoginID", SharedPreferencesUtil.getData(context, "LoginID", ""));
            object.put("PhoneMac", SharedPreferencesUtil.getData(context, "PhoneMac", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        // The JSON is encrypted and sent as the GetPartInfoByBarCode sub-URL; the raw callback
        // gets the response without decryption.
        json = AesActivity.encrypt(json);
        RequestUtils.requestGet(baseUrl, "GetPartInfoByBarCode", json, callback);
    }
}
