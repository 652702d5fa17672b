/*
 * Wraps each backend call in one method that takes a plain data string, runs it through
 * AesActivity.encrypt and hands it to an ApiInterface service made by
 * ServiceFactory.createService. Each method then subscribes to the rx Observable that the service
 * returns. The request runs on the IO scheduler, and its results come back on the Android main
 * thread, where they are forwarded to a callback interface the caller supplies. Some methods send
 * the encrypted text as a form-encoded RequestBody, while the others pass it as a String argument.
 * Apart from the shared media type and its single instance the class keeps no state, so calls need
 * no particular order.
 */
package project.sirui.newsrapp.network.retrofit;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import project.sirui.newsrapp.network.retrofit.api.ApiInterface;
import project.sirui.newsrapp.purchase.bean.ResponseCheckReceiptData;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseDetailBean;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseOrderBean;
import project.sirui.newsrapp.sale.bean.ReesponseJJData;
import project.sirui.newsrapp.sale.bean.ResponseAddCustomerBean;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValue;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValueCustomer;
import project.sirui.newsrapp.sale.bean.ResponseLockQty;
import project.sirui.newsrapp.sale.bean.ResponseSaveSell;
import project.sirui.newsrapp.utils.tool.AesActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitRequest {

    //不公开的构造函数
    private RetrofitRequest() {
    }

    /**
     * Content type for every RequestBody built here; with it, the body "=" plus the encrypted text
     * is a UTF-8 form-encoded payload whose single value has no field name.
     */
    private static final MediaType PARSE_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
    /**
     * 使用内部类来维护单例
     */
    private static class HolderInstance{
        /**
         * The JVM loads HolderInstance, and so creates INSTANCE, only on the first getInstance
         * call, and class initialization makes that creation happen once even when several threads
         * call at the same time.
         */
        private static final RetrofitRequest INSTANCE = new RetrofitRequest();
    }


    /**
     * Returns the one shared instance; the private constructor keeps other code from making more.
     */
    public static RetrofitRequest getInstance(){
        return HolderInstance.INSTANCE;
    }
    /**
     * Base of every callback below; each request method forwards the subscriber's onCompletedOk
     * hook to onCompleted, so it is the end signal of every request.
     */
    public interface BaseInterface{
        void onCompleted();
    }

    /**
     * 添加客户的接口
     */
    public interface AddCustomerInterface extends BaseInterface {
        /**
         * Has no onError, so getAddCustomer never tells its caller that a request failed; only
         * onNext and onCompleted arrive.
         */
        void onNext(List<ResponseAddCustomerBean> interf);
    }

    /**
     * 获取默认客户的接口
     */
    public interface DefaultCustomerInterface extends BaseInterface {
        /**
         * Receives the list from getDefaultCustomer; onError carries no details because the
         * subscriber hook it is forwarded from takes none.
         */
        void onNext(List<ResponseDefaultValueCustomer> interf);
        void onError();
    }

    /**
     * 销售检查数据的接口
     */
    public interface CheckDataInterface extends BaseInterface {
        /**
         * Takes no argument because checkDataSell, saveSell, postEditTmpSaleDtl and
         * saveSaveReceipt all drop the String the server returns, so callers only learn that a
         * reply arrived.
         */
        void onNext();
        void onError();
    }

    /**
     * 获取默认页面数据的接口
     */
    public interface DefaultInterface extends BaseInterface {
        /**
         * Gets the single ResponseDefaultValue object produced by getDefaultValue, not a list.
         */
        void onNext(ResponseDefaultValue interf);
        void onError();
    }
    /**
     * 获取LockQty数据的接口
     */
    public interface LockQtyInterface extends BaseInterface {
        void onNext(ResponseLockQty interf);
        void onError();
    }
    /**
     * 获取post数据的接口
     */
    public interface SaveSellDetailIn extends BaseInterface {
        /**
         * Same shape as EditSaleDtlIn: both receive a list of ResponseSaveSell, from
         * postSaveSellDetail and postEditSaleDtl respectively.
         */
        void onNext(List<ResponseSaveSell> interf);
        void onError();
    }
    /**
     * 获取jj_data数据的接口
     */
    public interface GetJjDataInterface extends BaseInterface {
        void onNext(List<ReesponseJJData> interf);
        void onError();
    }

    /**
     * 编辑销售详情的接口
     */
    public interface EditSaleDtlIn extends BaseInterface {
        void onNext(List<ResponseSaveSell> interf);
        void onError();
    }

    /**
     * Callback of checkReceipt, which receives one ResponseCheckReceiptData object.
     */
    public interface CheckReceiptInterface extends BaseInterface {
        void onNext(ResponseCheckReceiptData interf);
        void onError();
    }

    /**
     * Like AddCustomerInterface it has no onError, so getReceiptLastIprc reports only results and
     * completion.
     */
    public interface GetLastIprcCallBack extends BaseInterface {
        void onNext(ResponsePurchaseDetailBean interf);
    }

    /**
     * Callback of saveReceiptDetail; unlike saveSaveReceipt, which drops the reply, this one
     * receives the parsed ResponsePurchaseOrderBean.
     */
    public interface SaveReceiptInterface extends BaseInterface {
        void onError();
        void onNext(ResponsePurchaseOrderBean interf);
    }

    /**
     * 添加用户接口
     */
    public void getAddCustomer(String data, final AddCustomerInterface addCustomerInterface) {

        // The data is encrypted here, so callers pass the plain string; the leading "=" makes the
        // encrypted text one form value with no key.
        RequestBody body = RequestBody.create(PARSE_CONTENT_TYPE, "=" +  AesActivity.encrypt(data));

        // A new service is built on every call, so a server address saved in preferences since the
        // last call is used right away.
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        // The Observable does nothing until it is subscribed to below; the HTTP call starts on
        // subscribe.
        Observable<List<ResponseAddCustomerBean>> classListObservable = service.addCustomer(body);

        // subscribeOn moves the network work onto the IO pool and observeOn delivers every
        // callback on the main thread, so the callback may update views directly; without
        // observeOn the callbacks would run on an IO thread.
        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<List<ResponseAddCustomerBean>>() {
                    // Completion hook of CustomSubscribe, passed on as onCompleted.
                    @Override
                    public void onCompletedOk() {
                        addCustomerInterface.onCompleted();
                    }

                    @Override
                    public void onNext( List<ResponseAddCustomerBean> responseAddCustomerBean) {
                        // The list is handed on unchanged, so the caller receives the same object
                        // the subscriber got.
                        addCustomerInterface.onNext(responseAddCustomerBean);
                    }
                });
    }

    /**
     * 获取默认客户列表
     */
    public void getDefaultCustomer(String data, final DefaultCustomerInterface customerInterface) {
        // Unlike getAddCustomer, the encrypted text goes to ApiInterface as a String argument
        // instead of a RequestBody; where it is placed in the request is decided in ApiInterface.
        String s = AesActivity.encrypt(data);
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<List<ResponseDefaultValueCustomer>> classListObservable = service.getDefaultCustomer(s);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<List<ResponseDefaultValueCustomer>>() {
                    @Override
                    public void onCompletedOk() {
                        customerInterface.onCompleted();
                    }
                    @Override
                    public void onNext( List<ResponseDefaultValueCustomer> o) {
                        customerInterface.onNext(o);
                    }

                    @Override
                    public void onError(){
                        customerInterface.onError();
                    }
                });
    }

    /**
     * 检查销售数据接口
     */
    public void checkDataSell(String data, final CheckDataInterface customerInterface) {

        // Same form-body pattern as getAddCustomer, with the encrypted data as the only value.
        RequestBody body = RequestBody.create(PARSE_CONTENT_TYPE, "=" + AesActivity.encrypt(data));
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<String> classListObservable = service.checkData(body);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<String>() {
                    @Override
                    public void onCompletedOk() {
                        customerInterface.onCompleted();
                    }

                    @Override
                    public void onNext(String o) {
                        customerInterface.onNext();
                    }

                    @Override
                    public void onError(){
                        customerInterface.onError();
                    }
                });
    }
    /**
     * 保存销售页面详情接口
     */
    public void saveSell(String data, final CheckDataInterface customerInterface) {

        // Sends to service.saveSellData but reports through the same callback type as
        // checkDataSell, so one CheckDataInterface implementation can serve both the check step
        // and the save step.
        RequestBody body = RequestBody.create(PARSE_CONTENT_TYPE, "=" + AesActivity.encrypt(data));
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<String> classListObservable = service.saveSellData(body);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<String>() {
                    @Override
                    public void onCompletedOk() {
                        customerInterface.onCompleted();
                    }

                    @Override
                    public void onNext(String o) {
                        // The reply text is discarded here as well.
                        customerInterface.onNext();
                    }

                    @Override
                    public void onError(){
                        customerInterface.onError();
                    }
                });
    }


    /**
     * 获取销售页的默认值
     */
    public void getDefaultValue(String data, final DefaultInterface customerInterface) {
        // The encrypted data is passed to getDefaultValue as a String argument, and the result is
        // a single object rather than a list.
        String s = AesActivity.encrypt(data);
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<ResponseDefaultValue> classListObservable = service.getDefaultValue(s);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<ResponseDefaultValue>() {
                    @Override
                    public void onCompletedOk() {
                        customerInterface.onCompleted();
                    }
                    @Override
                    public void onNext(ResponseDefaultValue o) {
                        customerInterface.onNext(o);
                    }

                    @Override
                    public void onError(){
                        customerInterface.onError();
                    }
                });
    }

    /**
     * 获取LockQty
     */
    public void getLockQty(String data, final LockQtyInterface customerInterface) {
        // Same flow as getDefaultValue but through service.getLockQty, which yields one
        // ResponseLockQty.
        String s = AesActivity.encrypt(data);
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<ResponseLockQty> classListObservable = service.getLockQty(s);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<ResponseLockQty>() {
                    @Override
                    public void onCompletedOk() {
                        customerInterface.onCompleted();
                    }
                    @Override
                    public void onNext(ResponseLockQty o) {
                        customerInterface.onNext(o);
                    }

                    @Override
                    public void onError(){
                        customerInterface.onError();
                    }
                });
    }
    /**
     * 提交销售详情
     */
    public void postSaveSellDetail(String data, final SaveSellDetailIn saveSellDetailIn) {
        // Posts the encrypted form body to service.postData; the reply list of ResponseSaveSell
        // goes to onNext unchanged.
        RequestBody body = RequestBody.create(PARSE_CONTENT_TYPE, "=" + AesActivity.encrypt(data));
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<List<ResponseSaveSell>> classListObservable = service.postData(body);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<List<ResponseSaveSell>>() {
                    @Override
                    public void onCompletedOk() {
                        saveSellDetailIn.onCompleted();
                    }
                    @Override
                    public void onNext(List<ResponseSaveSell> o) {
                        saveSellDetailIn.onNext(o);
                    }

                    @Override
                    public void onError(){
                        saveSellDetailIn.onError();
                    }
                });
    }
    /**
     * 获取jj_data接口
     */
    public void getGetJJData(String data, final GetJjDataInterface getJJDataInterface) {
        // Calls service.getDefaultJJData with the encrypted string as an argument; the results
        // arrive as a list of ReesponseJJData.
        String s = AesActivity.encrypt(data);
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<List<ReesponseJJData>> classListObservable = service.getDefaultJJData(s);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<List<ReesponseJJData>>() {
                    @Override
                    public void onCompletedOk() {
                        getJJDataInterface.onCompleted();
                    }
                    @Override
                    public void onNext(List<ReesponseJJData> o) {
                        getJJDataInterface.onNext(o);
                    }

                    @Override
                    public void onError(){
                        getJJDataInterface.onError();
                    }
                });
    }
    /**
     * 编辑销售详情
     */
    public void postEditSaleDtl(String data, final EditSaleDtlIn saveSellDetailIn) {
        // The body goes to service.editSale, whose reply has the same ResponseSaveSell list type
        // as the one from postSaveSellDetail.
        RequestBody body = RequestBody.create(PARSE_CONTENT_TYPE, "=" + AesActivity.encrypt(data));
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<List<ResponseSaveSell>> classListObservable = service.editSale(body);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<List<ResponseSaveSell>>() {
                    @Override
                    public void onCompletedOk() {
                        saveSellDetailIn.onCompleted();
                    }
                    @Override
                    public void onNext(List<ResponseSaveSell> o) {
                        saveSellDetailIn.onNext(o);
                    }

                    @Override
                    public void onError(){
                        saveSellDetailIn.onError();
                    }
                });
    }

    /**
     * 编辑详情接口
     */
    public void postEditTmpSaleDtl(String data, final CheckDataInterface saveSellDetailIn) {
        // Uses CheckDataInterface, so the reply of service.editTmpSaleDtl is dropped and only
        // success, failure and completion reach the caller.
        RequestBody body = RequestBody.create(PARSE_CONTENT_TYPE, "=" + AesActivity.encrypt(data));
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<String> classListObservable = service.editTmpSaleDtl(body);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<String>() {
                    @Override
                    public void onCompletedOk() {
                        saveSellDetailIn.onCompleted();
                    }
                    @Override
                    public void onNext(String o) {
                        saveSellDetailIn.onNext();
                    }

                    @Override
                    public void onError(){
                        saveSellDetailIn.onError();
                    }
                });
    }

    /**
     * 检查数据接口
     */
    public void checkReceipt(String data, final CheckReceiptInterface checkDataInterface) {
        // Posts to service.checkReceiptData and forwards the single ResponseCheckReceiptData it
        // returns.
        RequestBody body = RequestBody.create(PARSE_CONTENT_TYPE, "=" + AesActivity.encrypt(data));
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<ResponseCheckReceiptData> classListObservable = service.checkReceiptData(body);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<ResponseCheckReceiptData>() {
                    @Override
                    public void onCompletedOk() {
                        checkDataInterface.onCompleted();
                    }
                    @Override
                    public void onNext(ResponseCheckReceiptData o) {
                        checkDataInterface.onNext(o);
                    }

                    @Override
                    public void onError(){
                        checkDataInterface.onError();
                    }
                });
    }

    public void getReceiptLastIprc(String data, final GetLastIprcCallBack callBack) {
        // Sends the encrypted string as an argument to service.getLastIprc; the subscriber
        // overrides no onError, so any failure is left to CustomSubscribe itself and the callback
        // hears nothing.
        String s = AesActivity.encrypt(data);
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<ResponsePurchaseDetailBean> classListObservable = service.getLastIprc(s);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<ResponsePurchaseDetailBean>() {
                    @Override
                    public void onCompletedOk() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onNext(ResponsePurchaseDetailBean responsePurchaseDetailBean) {
                        callBack.onNext(responsePurchaseDetailBean);
                    }
                });
    }

    /**
     * Posts to service.saveReceiptDetail and forwards the single ResponsePurchaseOrderBean it
     * returns.
     */
    public void saveReceiptDetail(String data, final SaveReceiptInterface checkDataInterface) {
        RequestBody body = RequestBody.create(PARSE_CONTENT_TYPE, "=" + AesActivity.encrypt(data));
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<ResponsePurchaseOrderBean> classListObservable = service.saveReceiptDetail(body);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<ResponsePurchaseOrderBean>() {
                    @Override
                    public void onCompletedOk() {
                        checkDataInterface.onCompleted();
                    }
                    @Override
                    public void onNext(ResponsePurchaseOrderBean o) {
                        checkDataInterface.onNext(o);
                    }

                    @Override
                    public void onError(){
                        checkDataInterface.onError();
                    }
                });
    }

    /**
     * Posts to service.saveReceipt but reports through CheckDataInterface, so the reply text is
     * dropped.
     */
    public void saveSaveReceipt(String data, final CheckDataInterface checkDataInterface) {
        RequestBody body = RequestBody.create(PARSE_CONTENT_TYPE, "=" + AesActivity.encrypt(data));
        ApiInterface service = ServiceFactory.createService(ApiInterface.class);

        Observable<String> classListObservable = service.saveReceipt(body);

        classListObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomSubscribe<String>() {
                    @Override
                    public void onCompletedOk() {
                        checkDataInterface.onCompleted();
                    }
                    @Override
                    public void onNext(String o) {
                        checkDataInterface.onNext();
                    }

                    @Override
                    public void onError(){
                        checkDataInterface.onError();
                    }
                });
    }
}
