/*
 * Wraps the server calls for outbound storage slips behind one shared instance. Each request
 * method builds its payload with RequestNeedJsonObject, sends it through RequestUtils as a GET or
 * POST tagged with an operation name, and reports back through a caller-supplied interface.
 * Replies that carry data are decrypted with AesActivity and parsed by Gson into bean lists, and
 * three of those lists are also kept in fields that each reply overwrites. getParameter and
 * getParameter2 ignore url and read a cached parameter list from shared preferences, calling back
 * before they return, while getParameter3 fetches a parameter from the server.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestNeedJsonObject;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestConfirmEmergeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestCreateEmergeBillBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestDeleteEmergeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestDeleteEmergeDetailBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestEditEmergeSubBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestGetWaitOutBillListBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.RequestVerifyEmergeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseCreateEmergeBillBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetParameterBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetPartInfoByBarCodeBean;
import project.sirui.newsrapp.inventorykeeper.outputstorage.bean.ResponseGetWaitOutBillListBean;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.AppManager;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public class RequestOutPutStorage {

    /**
     * Holder idiom: the JVM creates instance only when getInstance first touches InstanceClass,
     * and class initialization makes that creation happen once even when several threads call at
     * the same time.
     */
    private static class InstanceClass {
        private static RequestOutPutStorage instance =
                new RequestOutPutStorage();
    }

    public static RequestOutPutStorage getInstance() {
        return InstanceClass.instance;
    }

    /**
     * Each successful reply replaces these lists rather than appending to them, so the shared
     * instance holds only the latest reply, and the caller receives that same list object.
     */
    private List<ResponseGetWaitOutBillListBean> responseGetWaitOutBillListBeans = new ArrayList<>();
    private ArrayList<ResponseCreateEmergeBillBean> responseCreateEmergeBillBeans = new ArrayList<>();
    private List<ResponseGetPartInfoByBarCodeBean> responseGetPartInfoByBarCodeBeans = new ArrayList<>();

    /**
     * 请求待出库单据列表
     *
     * @param url               请求地址
     * @param RequestJsonObject json
     * @param outPutStorageResponse  出库接口
     */
    void requestGetWaitOutBillList(String url,
                                   RequestGetWaitOutBillListBean RequestJsonObject,
                                   final OutPutStorageResponse outPutStorageResponse) {
        // Both onError overloads are overridden so that either error path of StringCallback
        // reaches the caller, and the base handling still runs before the caller is notified.
        RequestUtils.requestGet(url, "GetWaitOutBillList", RequestNeedJsonObject.getWaitOutBillList(RequestJsonObject), new StringCallback() {
            /**
             * 发生异常后
             */
            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                outPutStorageResponse.onError();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                outPutStorageResponse.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                String result = AesActivity.decrypt(response);
                // If the decrypted text is not valid JSON for a list, Gson throws inside
                // onResponse, and then neither callBack nor onError on the caller is reached.
                responseGetWaitOutBillListBeans = new Gson().fromJson(result, new TypeToken<ArrayList<ResponseGetWaitOutBillListBean>>() {
                }.getType());
                outPutStorageResponse.callBack(responseGetWaitOutBillListBeans);
            }
        });
    }

    void requestCreateEmergeBill(String url,
                                 RequestCreateEmergeBillBean RequestJsonObject,
                                 final OutPutCreateEmergeBillInterface callBack) {
        // Follows the same GET, decrypt and Gson pattern as requestGetWaitOutBillList, but hands
        // back an ArrayList of created-bill beans through OutPutCreateEmergeBillInterface.
        RequestUtils.requestGet(url, "CreateEmergeBill", RequestNeedJsonObject.createEmergeBill(RequestJsonObject), new StringCallback() {
            /**
             * 发生异常后
             */
            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                callBack.onError();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                callBack.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                String result = AesActivity.decrypt(response);
                responseCreateEmergeBillBeans = new Gson().fromJson(result, new TypeToken<ArrayList<ResponseCreateEmergeBillBean>>() {
                }.getType());
                callBack.callBackResponse(responseCreateEmergeBillBeans);
            }
        });
    }

    /**
     * 修改出库单
     *
     * @param url               请求地址
     * @param RequestJsonObject json
     * @param editEmergeInterface  接口回调
     */
    void requestEditEmergeSub(String url, RequestEditEmergeSubBean RequestJsonObject,
                              final OutPutEditEmergeInterface editEmergeInterface) {
        // POST requests pass the application context into the payload builder, while some GET
        // builders here take only the bean. Only the message-carrying onError overload is
        // overridden, so the caller receives the server's error message text.
        RequestUtils.requestPost(url, "EditEmergeSub", RequestNeedJsonObject.editEmergeSub(RequestJsonObject,
                SystemApplication.getInstance().getApplicationContext()), new StringCallback() {

            /**
             * 失败
             */
            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                editEmergeInterface.onError(message);
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is handed on as received, without AesActivity.decrypt, so the caller
                // must deal with the raw response string.
                editEmergeInterface.callBackResponse(response);
            }
        });
    }

    /**
     * 确认紧急出库
     *
     * @param url               请求地址
     * @param RequestJsonObject json
     * @param confirmEmergeInterface  接口回调
     */
    void requestConfirmEmerge(String url, String RequestNameString,
                              RequestConfirmEmergeBean RequestJsonObject,
                              final ConfirmEmergeInterface confirmEmergeInterface) {
        // Unlike the other methods, the operation name comes from the caller, so the same payload
        // shape can be sent under different server operations.
        RequestUtils.requestPost(url, RequestNameString, RequestNeedJsonObject.confirmEmerge(RequestJsonObject,
                SystemApplication.getInstance().getApplicationContext()), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                confirmEmergeInterface.onError();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                confirmEmergeInterface.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                // The response body is discarded, so any reply that reaches onResponse counts as
                // success for the caller.
                confirmEmergeInterface.callBack();
            }
        });

    }

    /**
     * 校验紧急出库
     *
     * @param url               请求地址
     * @param RequestJsonObject json
     * @param verifyEmergeInterface  接口回调
     */
    void requestVerifyEmerge(String url,
                             RequestVerifyEmergeBean RequestJsonObject,
                             final VerifyEmergeInterface verifyEmergeInterface) {
        RequestUtils.requestPost(url, "VerifyEmerge", RequestNeedJsonObject.verifyEmerge(RequestJsonObject,
                SystemApplication.getInstance().getApplicationContext()), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                verifyEmergeInterface.onError();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                verifyEmergeInterface.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                // As in requestConfirmEmerge, the reply content is not inspected, and reaching
                // onResponse is the only success signal.
                verifyEmergeInterface.callBack();
            }
        });
    }

    /**
     * 删除出库单
     *
     * @param url               请求地址
     * @param RequestJsonObject json
     * @param deleteEmergeInterface  接口回调
     */
    void requestDeleteEmerge(String url,
                             RequestDeleteEmergeBean RequestJsonObject,
                             final DeleteEmergeInterface deleteEmergeInterface) {
        // Same pattern as requestVerifyEmerge: a POST whose reply only triggers callBack, with
        // errors from both overloads mapped to onError.
        RequestUtils.requestPost(url, "DeleteEmerge", RequestNeedJsonObject.deleteEmerge(RequestJsonObject,
                SystemApplication.getInstance().getApplicationContext()), new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                deleteEmergeInterface.onError();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                deleteEmergeInterface.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                deleteEmergeInterface.callBack();
            }
        });
    }

    /**
     * 删除出库单明细
     *
     * @param url               请求地址
     * @param RequestJsonObject json
     */
    void requestDeleteEmergeDetail(String url,
                                   RequestDeleteEmergeDetailBean RequestJsonObject,
                                   final DeleteEmergeDetailInterface deleteEmergeInterface) {
        // Only onResponse is overridden, so failures are handled entirely by the StringCallback
        // base class, and DeleteEmergeDetailInterface is never told about them.
        RequestUtils.requestPost(url, "DeleteEmergeDetail", RequestNeedJsonObject.deleteEmergeDetail(RequestJsonObject,
                SystemApplication.getInstance().getApplicationContext()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                //删除出库单明细
                deleteEmergeInterface.callBack(AesActivity.decrypt(response));
            }
        });
    }

    /**
     * 根据条码获取配件信息  ResponseGetPartInfoByBarCodeBean
     *
     * @param url               请求地址
     * @param RequestJsonObject json
     * @param partInfoByBar           接口回调
     */
    public void requestGetPartInfoByBarCode(String url,
                                            RequestGetPartInfoByBarCodeBean RequestJsonObject,
                                            final GetPartInfoByBarCodeInterface partInfoByBar) {

        // This method is public, unlike the package-private request methods above, so it can be
        // called from outside this package. Errors pass their message to the caller.
        RequestUtils.requestGet(url, "GetPartInfoByBarCode", RequestNeedJsonObject.getPartInfoByBarCode(RequestJsonObject,
                SystemApplication.getInstance().getApplicationContext()), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id, String message) {
                super.onError(call, e, id, message);
                //根据条码获取配件信息
                partInfoByBar.onError(message);
            }
            @Override
            public void onResponse(String response, int id) {
                String result = AesActivity.decrypt(response);
                // Parsed as a list even though a single bar code is looked up, so the caller
                // receives zero or more part records.
                responseGetPartInfoByBarCodeBeans = new Gson().fromJson(result,
                        new TypeToken<ArrayList<ResponseGetPartInfoByBarCodeBean>>() {
                        }.getType());
                partInfoByBar.callBack(responseGetPartInfoByBarCodeBeans);
            }
        });
    }


    /**
     * 获取系统参数
     *
     * @param url         请求地址
     * @param paraNo      条件
     * @param warehouseNo 仓库号
     */
    public void getParameter(String url, String paraNo, String warehouseNo, final ParameterResponseCallBack back) {
        // This default stays in place when nothing matches or when reading or parsing the cache
        // fails, so back is never given null by this method.
        ResponseGetParameterBean parameterBean = new ResponseGetParameterBean();
        try {
            // The list is read from the locally stored "SystemParameters" entry, so no request is
            // sent, and url and warehouseNo are not used.
            Object o = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "SystemParameters", "");
            List<ResponseGetParameterBean> list = new Gson().fromJson(o.toString(), new TypeToken<ArrayList<ResponseGetParameterBean>>() {
            }.getType());

            // Codes are compared by exact equals, so "A, B" looks for " B" with a leading space.
            // With paraNo "A,B" and both in the cache, break leaves only the inner loop, so B's
            // match replaces A's and the bean for the last matching code wins.
            String[] paraNos = paraNo.split(",");
            for (int i = 0; i < paraNos.length; i++) {
                String getPara = paraNos[i];
                for (int j = 0; j < list.size(); j++) {
                    ResponseGetParameterBean mParameterBean = list.get(j);
                    if (mParameterBean != null) {
                        // A cached entry whose getParaNo() is null throws here, and the catch
                        // below ends the search while keeping whatever match was found before it.
                        if (mParameterBean.getParaNo().equals(getPara)) {
                            parameterBean = mParameterBean;
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so it runs exactly once and synchronously on the calling
        // thread, even after an exception.
        back.onResponseCallBack(parameterBean);
    }

    public void getParameter2(String url, String paraNo, String warehouseNo, final ParameterResponseCallBack2 back) {
        try {
            Object o = SharedPreferencesUtil.getData(SystemApplication.getInstance().getApplicationContext(), "SystemParameters", "");
            List<ResponseGetParameterBean> list = new Gson().fromJson(o.toString(), new TypeToken<ArrayList<ResponseGetParameterBean>>() {
            }.getType());
            // Without a break, every match is collected. Order follows paraNo first and the cache
            // second, so with paraNo "A,A" the bean for A appears twice.
            List<ResponseGetParameterBean> list1 = new ArrayList<>();
            String[] paraNos = paraNo.split(",");
            for (int i = 0; i < paraNos.length; i++) {
                String getPara = paraNos[i];
                for (int j = 0; j < list.size(); j++) {
                    ResponseGetParameterBean mParameterBean = list.get(j);
                    if (mParameterBean != null) {
                        if (mParameterBean.getParaNo().equals(getPara)) {
                            list1.add(mParameterBean);
                        }
                    }
                }

            }
            back.onResponseCallBack(list1);
        } catch (Exception e) {
            // A parse failure or a null entry code ends up here, and the caller gets null instead
            // of a partial list, so it must check for null.
            back.onResponseCallBack(null);
        }
    }

    public void getParameter3(String url, String paraNo, String warehouseNo, final ParameterResponseCallBack responseCallBack) {
        // Unlike getParameter, this queries the server with paraNo and warehouseNo, and the reply
        // is parsed as one bean rather than a list.
        RequestUtils.requestGet(url, "GetParameter", RequestNeedJsonObject.getParameter(paraNo, warehouseNo,
                SystemApplication.getInstance().getApplicationContext()), new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                //获取系统参数数据处理   ResponseGetParameterBean
                String result = AesActivity.decrypt(response);
                ResponseGetParameterBean parameterBean = new Gson().fromJson(result, new TypeToken<ResponseGetParameterBean>() {
                }.getType());
                responseCallBack.onResponseCallBack(parameterBean);
            }
            @Override
            public void onError(Call call, Exception e, int id, String message) {

                // Errors whose message mentions "用户名" or "设备" skip the base error handling and
                // only close the loading dialog. In both branches responseCallBack is never called
                // on failure.
                if (message.contains("用户名") || message.contains("设备")) {
                    //关闭当前页面的加载框
                    BaseActivity baseActivity = (BaseActivity) AppManager.getAppManager().currentActivity();
                    if (baseActivity != null) {
                        baseActivity.closeDialog();
                    }
                } else {
                    super.onError(call, e, id, message);
                }
            }
        });
    }

    /**
     * The callback for requestGetPartInfoByBarCode, which receives the parsed list on success or
     * the server message on failure.
     */
    public interface GetPartInfoByBarCodeInterface {
        void callBack(List<ResponseGetPartInfoByBarCodeBean> beans);

        void onError(String message);
    }

    public interface DeleteEmergeInterface {
        void callBack();

        void onError();
    }

    public interface VerifyEmergeInterface {
        void callBack();

        void onError();
    }

    public interface ConfirmEmergeInterface {
        void callBack();

        void onError();
    }

    /**
     * callBackResponse receives the undecrypted response body from requestEditEmergeSub.
     */
    public interface OutPutEditEmergeInterface {
        void callBackResponse(String result);

        void onError(String mes);
    }

    public interface OutPutCreateEmergeBillInterface {
        void callBackResponse(ArrayList<ResponseCreateEmergeBillBean> beans);

        void onError();
    }

    public interface OutPutStorageResponse {
        void callBack(List<ResponseGetWaitOutBillListBean> result);

        void onError();
    }

    /**
     * Used by getParameter, which always passes a non-null bean, and by getParameter3, which
     * passes Gson's parse of the reply.
     */
    public interface ParameterResponseCallBack {
        void onResponseCallBack(ResponseGetParameterBean result);
    }

    /**
     * Used by getParameter2; result holds every matching cached bean, possibly empty, or null when
     * the lookup throws.
     */
    public interface ParameterResponseCallBack2 {
        void onResponseCallBack(List<ResponseGetParameterBean> result);
    }

    /**
     * The names the callers use for ParameterResponseCallBack: each hands the bean on to its own
     * method, so getParameter/getParameter3 take any of them.
     */
    public interface GetParameterInterface extends ParameterResponseCallBack {
        void onResponse(ResponseGetParameterBean result);

        default void onResponseCallBack(ResponseGetParameterBean result) { onResponse(result); }
    }

    /**
     * Like GetParameterInterface, this supplies the single callback method through a default that
     * forwards to getParaValue, so an implementor writes only getParaValue.
     */
    public interface OnDefaultParaValueCallBack extends ParameterResponseCallBack {
        void getParaValue(ResponseGetParameterBean result);

        default void onResponseCallBack(ResponseGetParameterBean result) { getParaValue(result); }
    }

    public interface LoadSuccess2 extends ParameterResponseCallBack {
        void success(ResponseGetParameterBean result);

        default void onResponseCallBack(ResponseGetParameterBean result) { success(result); }
    }

    public interface ParameterCallback extends ParameterResponseCallBack {
        void setOnParameter(ResponseGetParameterBean result);

        default void onResponseCallBack(ResponseGetParameterBean result) { setOnParameter(result); }
    }

    /**
     * The default method forwards to onLoadData, so only onLoadData needs an implementation.
     */
    public interface onGetParameterListener extends ParameterResponseCallBack {
        void onLoadData(ResponseGetParameterBean result);

        default void onResponseCallBack(ResponseGetParameterBean result) { onLoadData(result); }
    }

    /**
     * callBack receives the decrypted response text of the delete-detail request and has no error
     * counterpart.
     */
    public interface DeleteEmergeDetailInterface {
        void callBack(String partName);
    }
}
