/*
 * Declares the Retrofit service contract for sales, customer, purchase-receipt, part-detail and
 * image-upload requests, and Retrofit generates its implementation at runtime. Each GET method
 * sends its single string argument as the "parameter" query value. Each POST method sends a
 * prebuilt RequestBody as given. All methods but getmessageinfo return RxJava 1 Observables, which
 * issue the request when subscribed. Endpoint paths are either literals or constants from
 * UrlRequestInterface, resolved against the base URL of the Retrofit instance that created the
 * service. The three multipart upload methods take a full @Url instead, which replaces that base
 * for the call.
 */
package project.sirui.newsrapp.network.retrofit.api;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import project.sirui.newsrapp.my.bean.ArrearsBean;
import project.sirui.newsrapp.my.bean.CustomerListBean;
import project.sirui.newsrapp.my.bean.CustomerMessage;
import project.sirui.newsrapp.my.bean.WaitCheckBean;
import project.sirui.newsrapp.partsdetail.bean.BranchKCBean;
import project.sirui.newsrapp.partsdetail.bean.HistoryBean;
import project.sirui.newsrapp.partsdetail.bean.ImageBean;
import project.sirui.newsrapp.partsdetail.bean.PartDetailBean;
import project.sirui.newsrapp.purchase.bean.EditPurchaseOrderBean;
import project.sirui.newsrapp.purchase.bean.ResponseCheckReceiptData;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseDetailBean;
import project.sirui.newsrapp.purchase.bean.ResponsePurchaseOrderBean;
import project.sirui.newsrapp.sale.bean.AddSaleDeleteAllBean;
import project.sirui.newsrapp.sale.bean.ReesponseJJData;
import project.sirui.newsrapp.sale.bean.ResponseAddCustomerBean;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValue;
import project.sirui.newsrapp.sale.bean.ResponseDefaultValueCustomer;
import project.sirui.newsrapp.sale.bean.ResponseLockQty;
import project.sirui.newsrapp.sale.bean.ResponseSaveSell;
import project.sirui.newsrapp.sale.bean.ShellListNeiBuBean;
import project.sirui.newsrapp.sale.bean.ZCShellBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Annotation values must be compile-time constants, which is why paths come from
 * UrlRequestInterface fields and not from its URL-building methods. Callers serialise any
 * structured argument into the single string themselves, and Retrofit URL-encodes it into
 * ?parameter=... relative to the base. getmessageinfo fills the {owner} and {repo} path segments
 * and adds its three fixed headers. It returns a Call, which runs only when executed or enqueued.
 * In the upload methods, each element of the part list becomes one part of the multipart body.
 */
public interface ApiInterface {
    // 获取分公司库存
    @GET("GetCorpStockList")
    Observable<List<BranchKCBean>> getCorpStockList(
            @Query("parameter") String type);

    // 修改零件数据
    @POST(UrlRequestInterface.EditTmpSaleDtl)
    Observable<String> editTmpSaleDtl(
            @Body RequestBody body);

    // 获取待审核客户列表
    @GET("GetWaitConfirmCustomerList")
    Observable<List<WaitCheckBean>> getWaitFirmCustomerList(
            @Query("parameter") String type);
    // 确认销售单
    @POST("ConfirmSell")
    Observable<String> confirmSell(
            @Body RequestBody body);

    // 获取客户列表
    @GET("GetCustomerList")
    Observable<List<CustomerListBean>> getCustomerList(
            @Query("parameter") String type);

    // 校验销售数据
    @POST(UrlRequestInterface.CheckDataSell)
    Observable<String> checkData(
            @Body RequestBody body);

    // 退货
    @POST("ReturnSell")
    Observable<String> returnSell(
            @Body RequestBody body);

    // 获取客户信息
    @GET("GetCustomerInfo")
    Observable<List<CustomerMessage>> getCustomerInfo(
            @Query("parameter") String type);


    // 获取欠款列表
    @GET("GetCustomerArrear")
    Observable<List<ArrearsBean>> getCustomerArrears(
            @Query("parameter") String type);

    // 删除销售单
    @POST("DeleteSell")
    Observable<AddSaleDeleteAllBean> deleteSell(
            @Body RequestBody body);

     // 保存销售单
    @POST(UrlRequestInterface.SaveSell)
    Observable<String> saveSellData(
            @Body RequestBody body);

    // 获取JJ数据
    @GET(UrlRequestInterface.GetJJData)
    Observable<List<ReesponseJJData>> getDefaultJJData(
            @Query("parameter") String type);
    // 获取要货单头信息
    @GET("GetReceiptHead")
    Observable<List<EditPurchaseOrderBean>> getReceiptHead(
            @Query("parameter") String type);

    // 获取单据详情信息
    @GET("GetReceiptInfo")
    Observable<List<EditPurchaseOrderBean>> getReceiptInfo(
            @Query("parameter") String type);


    // 保存要货单
    @POST(UrlRequestInterface.SaveReceipt)
    Observable<String> saveReceipt(
            @Body RequestBody body);

    // 校验要货单数据
    @POST(UrlRequestInterface.CheckReceiptData)
    Observable<ResponseCheckReceiptData> checkReceiptData(
            @Body RequestBody body);

    // 保存要货单明细
    @POST(UrlRequestInterface.SaveReceiptDetail)
    Observable<ResponsePurchaseOrderBean> saveReceiptDetail(
            @Body RequestBody body);

    // 获取销售列表
    @GET("GetSellList")
    Observable<List<ZCShellBean>> getSellList(
            @Query("parameter") String type);


    // 编辑销售明细
    @POST(UrlRequestInterface.EditSaleDtl)
    Observable<List<ResponseSaveSell>> editSale(
            @Body RequestBody body);

    // 获取销售单头信息
    @GET("GetSellHeadInfo")
    Observable<List<ShellListNeiBuBean>> getSellHeadInfo(
            @Query("parameter") String type);

    // 获取销售单全部信息
    @GET("GetSellAllInfo")
    Observable<List<ShellListNeiBuBean>> getSellAllInfo(
            @Query("parameter") String type);

    // 添加客户
    @POST(UrlRequestInterface.AddCustomer)
    Observable<List<ResponseAddCustomerBean>> addCustomer(
            @Body RequestBody body);

    // 添加零件数据
    @POST(UrlRequestInterface.SaveSellDetail)
    Observable<List<ResponseSaveSell>> postData(
            @Body RequestBody body );

    // 获取往来单位默认值
    @GET(UrlRequestInterface.GetVendorDefaultValue)
    Observable<List<ResponseDefaultValueCustomer>> getDefaultCustomer(
            @Query("parameter") String type);

    // 获取默认值
    @GET(UrlRequestInterface.GetDefaultValue)
    Observable<ResponseDefaultValue> getDefaultValue(
            @Query("parameter") String type);

    // 根据汽配零件-》零件信息
    @GET("GetSalePartInfo")
    Observable<PartDetailBean> getSalePartInfo(
            @Query("parameter") String type);

    // 根据汽配零件 -》历史表
    @GET("GetHistoryList")
    Observable<List<HistoryBean>> getHistoryList(
            @Query("parameter") String type);

    // 获取销售合计数量与锁定数量
    @GET(UrlRequestInterface.GetSellSumQtyAndLockQty)
    Observable<ResponseLockQty> getLockQty(
            @Query("parameter") String type);

    // 获取仓库贡献者列表（示例接口）
    @GET("repos/{owner}/{repo}/contributors")
    @Headers({"Accept: application/vnd.github.v3.full+json", "User-Agent: RetrofitBean-Sample-App", "name:sample"})
    Call<RequestBody> getmessageinfo(
        @Path("owner") String owner,
        @Path("repo") String repo);




    // 获取要货单最近进价
    @GET(UrlRequestInterface.GetReceiptLastIprc)
    Observable<ResponsePurchaseDetailBean> getLastIprc(
            @Query("parameter") String type);

    /**
     * 文件上传接口
     *
     * @param url  (地址)
     * @param file (文件)
     * @return
     */
    @Multipart
    @POST
    Observable<ImageBean> imageUploadHttp(@Url String url, @Part List<MultipartBody.Part> file);

    /**
     * 文件上传接口
     *
     * @param url  (地址)
     * @param file (文件)
     * @return
     */
    @Multipart
    @POST
    Observable<ImageBean> imageUploadHttp2(@Url String url, @Part List<MultipartBody.Part> file);

    /**
     * 批量上传图片
     * @param url
     * @param file
     * @return
     */
    @Multipart
    @POST
    Observable<ImageBean> BatchUploadImageHttp(@Url String url, @Part List< MultipartBody.Part> file);

}
