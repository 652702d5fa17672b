/*
 * Wraps each ApiService endpoint in a static helper that asks ApiManager for an ApiService
 * implementation, calls the matching method, and returns the resulting Observable with its
 * subscription on the RxJava IO scheduler and its results delivered on the Android main thread.
 * Some helpers build a fresh request-body map from their arguments, some add a fixed key to the
 * caller's map, and the rest pass the caller's map through unchanged. The class holds no mutable
 * state; PAGE_SIZE is its only field. Nothing is sent until a caller subscribes to the returned
 * Observable.
 */
package project.sirui.epclib.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.commonlib.entity.Page;
import project.sirui.commonlib.entity.ResultData;
import project.sirui.commonlib.net.api.ApiManager;
import project.sirui.epclib.entity.EpcAccountsAuthDetail;
import project.sirui.epclib.entity.EpcAccountsCurrenciesDetail;
import project.sirui.epclib.entity.EpcAccountsRechargeRule;
import project.sirui.epclib.entity.EpcAccountsRechargesPay;
import project.sirui.epclib.entity.EpcBrand;
import project.sirui.epclib.entity.EpcBrandPartSearchPart;
import project.sirui.epclib.entity.EpcCommonUse;
import project.sirui.epclib.entity.EpcHistoryPart;
import project.sirui.epclib.entity.EpcHistoryVin;
import project.sirui.epclib.entity.EpcOeSearchPartBrand;
import project.sirui.epclib.entity.EpcOeSearchPrice;
import project.sirui.epclib.entity.EpcOeSearchReplacePart;
import project.sirui.epclib.entity.EpcOeSearchVehicleSeries;
import project.sirui.epclib.entity.EpcPartLocalInterchangeable;
import project.sirui.epclib.entity.EpcPartLocalStorage;
import project.sirui.epclib.entity.EpcPartName;
import project.sirui.epclib.entity.EpcStructureTreeGroup;
import project.sirui.epclib.entity.EpcStructureTreeKeywordGroup;
import project.sirui.epclib.entity.EpcStructureTreePart;
import project.sirui.epclib.entity.EpcStructureTreeSection;
import project.sirui.epclib.entity.EpcVehicleModel;
import project.sirui.epclib.entity.EpcVehicleModelAll;
import project.sirui.epclib.entity.EpcVin;

/**
 * Description: API管理
 */
public class HttpManager {
    /**
     * Page length for paged requests; in this class it is written only into the pageSize entry of
     * the local-storage request.
     */
    public static final int PAGE_SIZE = 15;
    /**
     * 我的账户 - 创建唯一标识
     *
     * @return 创建结果
     */
    public static Observable<ResultData<Object>> epcAccountsCreate() {
        // Every helper below follows this chain: subscribeOn(Schedulers.io()) makes the network
        // call run off the main thread, and observeOn(AndroidSchedulers.mainThread()) lets the
        // subscriber update views directly. Removing either would block the UI thread or deliver
        // results on a background thread.
        return ApiManager.getInstance().create(ApiService.class)
                .epcAccountsCreate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 我的账户 - 获取当前货币详情
     *
     * @return 货币详情
     */
    public static Observable<ResultData<EpcAccountsCurrenciesDetail>> epcAccountsCurrenciesDetail() {
        // Takes no arguments because the matching ApiService method declares no @Body.
        return ApiManager.getInstance().create(ApiService.class)
                .epcAccountsCurrenciesDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取VIN搜索历史
     *
     * @return 输入VIN号的历史记录
     */
    public static Observable<ResultData<List<EpcHistoryVin>>> epcHistoryVin() {
        // Posts with no body, so the request carries no filters.
        return ApiManager.getInstance().create(ApiService.class)
                .epcHistoryVin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取常用品牌列表
     *
     * @return 常用品牌列表
     */
    public static Observable<ResultData<List<EpcCommonUse>>> epcCommonUseList() {
        // A new map on each call, so concurrent calls never share or overwrite each other's body.
        Map<String, Object> param = new HashMap<>();
        // The type is fixed here, so this helper can only fetch the vehicleBrand list. Other types
        // need a different helper or a direct ApiService call.
        param.put("type", "vehicleBrand");
        return ApiManager.getInstance().create(ApiService.class)
                .epcCommonUseList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 常用品牌列表保存
     *
     * @param brandIds 参数
     * @return 保存结果
     */
    public static Observable<ResultData<Object>> epcCommonUseSave(Map<String, Object> brandIds) {
        // The caller's map becomes the body as is; this helper adds no keys, so the caller must
        // supply every field the save endpoint needs.
        return ApiManager.getInstance().create(ApiService.class)
                .epcCommonUseSave(brandIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取所有车辆品牌列表信息
     *
     * @return 所有车辆品牌列表信息
     */
    public static Observable<ResultData<List<EpcBrand>>> epcBrand() {
        Map<String, Object> param = new HashMap<>();
        // The body always carries this same fixed name entry, so callers cannot narrow the brand
        // list through this helper.
        param.put("name", "");
        return ApiManager.getInstance().create(ApiService.class)
                .epcBrand(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 车系
     *
     * @param param 参数
     * @return 车型信息
     */
    public static Observable<ResultData<EpcVehicleModel>> epcVehicleModel(Map<String, Object> param) {
        // Pure pass-through: the response holds a single EpcVehicleModel object, unlike the list
        // returned by epcVehicleModelAll.
        return ApiManager.getInstance().create(ApiService.class)
                .epcVehicleModel(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param param 参数
     * @return 品牌下的车系年份
     */
    public static Observable<ResultData<List<EpcVehicleModelAll>>> epcVehicleModelAll(Map<String, Object> param) {
        // Same shape as epcVehicleModel, but the response is a list of EpcVehicleModelAll entries.
        return ApiManager.getInstance().create(ApiService.class)
                .epcVehicleModelAll(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param vin VIN码信息
     * @return VIN码车型信息
     */
    public static Observable<ResultData<List<EpcVin>>> epcVin(String vin) {
        Map<String, Object> param = new HashMap<>();
        // The vin string is stored unchanged, with no trimming, case change or length check, so
        // any cleanup must happen before this call.
        param.put("vin", vin);
        return ApiManager.getInstance().create(ApiService.class)
                .epcVin(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param param 参数
     * @return 车系分组结构树
     */
    public static Observable<ResultData<List<EpcStructureTreeGroup>>> epcStructureTreeGroup(Map<String, Object> param) {
        // Returns group entries; the section, sub and section-sub helpers below return
        // EpcStructureTreeSection lists instead.
        return ApiManager.getInstance().create(ApiService.class)
                .epcStructureTreeGroup(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param param 参数
     * @return 顶级节点列表
     */
    public static Observable<ResultData<List<EpcStructureTreeSection>>> epcStructureTreeSection(Map<String, Object> param) {
        // Top-level tree nodes; pass the resulting node data into epcStructureTreeSub or
        // epcStructureTreeSectionSub to move down or across the tree.
        return ApiManager.getInstance().create(ApiService.class)
                .epcStructureTreeSection(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 车系结构树子级节点列表，当前非顶级节点下的子节点、部件、关键字分组列表
     *
     * @param param 参数
     * @return 车系结构树子级节点
     */
    public static Observable<ResultData<List<EpcStructureTreeSection>>> epcStructureTreeSub(Map<String, Object> param) {
        // Shares its response type with the section and section-sub helpers, so one list adapter
        // can show all three; only the endpoint path differs.
        return ApiManager.getInstance().create(ApiService.class)
                .epcStructureTreeSub(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param param 参数
     * @return 车系结构树同级节点列表
     */
    public static Observable<ResultData<List<EpcStructureTreeSection>>> epcStructureTreeSectionSub(Map<String, Object> param) {
        // Sibling-level nodes, requested with whatever keys the caller's map carries.
        return ApiManager.getInstance().create(ApiService.class)
                .epcStructureTreeSectionSub(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param param 参数
     * @return 部件对应的配件列表
     */
    public static Observable<ResultData<EpcStructureTreePart>> epcStructureTreePart(Map<String, Object> param) {
        // Returns one EpcStructureTreePart object rather than a list.
        return ApiManager.getInstance().create(ApiService.class)
                .epcStructureTreePart(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param type 类型
     * @return 历史记录
     */
    public static Observable<ResultData<List<EpcHistoryPart>>> epcHistoryPart(int type) {
        Map<String, Object> param = new HashMap<>();
        // The int type is autoboxed to Integer when stored in the map.
        param.put("type", type);
        // Always true here, so this helper never asks for non-OE history entries.
        param.put("onlyOE", true);
        return ApiManager.getInstance().create(ApiService.class)
                .epcHistoryPart(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除历史记录
     *
     * @param type 类型
     * @return 删除结果
     */
    public static Observable<ResultData<Object>> epcHistoryPartDelete(int type) {
        Map<String, Object> param = new HashMap<>();
        // Sends only the type, without the onlyOE flag that epcHistoryPart adds, so the delete is
        // scoped by type alone.
        param.put("type", type);
        return ApiManager.getInstance().create(ApiService.class)
                .epcHistoryPartDelete(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param keyword 部件名称关键字
     * @return 配件名称
     */
    public static Observable<ResultData<EpcPartName>> epcPartNames(String keyword) {
        Map<String, Object> param = new HashMap<>();
        // The keyword is passed unchanged; empty or null handling is left to the caller.
        param.put("keyword", keyword);
        return ApiManager.getInstance().create(ApiService.class)
                .epcPartNames(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取OE配件品牌列表
     *
     * @param param 参数
     * @return 品牌列表
     */
    public static Observable<ResultData<List<EpcOeSearchPartBrand>>> epcOeSearchPartBrand(Map<String, Object> param) {
        // OE part-brand list; the caller's map supplies every request field.
        return ApiManager.getInstance().create(ApiService.class)
                .epcOeSearchPartBrand(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * OE配件价格列表
     *
     * @param param 参数
     * @return OE配件价格列表
     */
    public static Observable<ResultData<List<EpcOeSearchPrice>>> epcOeSearchPrice(Map<String, Object> param) {
        // The price list is requested with the caller's keys only; nothing is added here.
        return ApiManager.getInstance().create(ApiService.class)
                .epcOeSearchPrice(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * OE扫描，车系信息
     *
     * @param param 参数
     * @return 车系信息
     */
    public static Observable<ResultData<EpcOeSearchVehicleSeries>> epcOeSearchVehicleSeries(Map<String, Object> param) {
        // Returns a single vehicle-series object for an OE search.
        return ApiManager.getInstance().create(ApiService.class)
                .epcOeSearchVehicleSeries(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param param 参数
     * @return 替换配件列表
     */
    public static Observable<ResultData<List<EpcOeSearchReplacePart>>> epcOeSearchReplacePart(Map<String, Object> param) {
        // Replacement-part list for an OE search; the body is the caller's map.
        return ApiManager.getInstance().create(ApiService.class)
                .epcOeSearchReplacePart(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检索非oe配件
     *
     * @param param 参数
     * @return 配件列表
     */
    public static Observable<ResultData<List<EpcBrandPartSearchPart>>> epcBrandPartSearchPart(Map<String, Object> param) {
        // Search for non-OE parts; like the OE helpers above, it adds no default keys.
        return ApiManager.getInstance().create(ApiService.class)
                .epcBrandPartSearchPart(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查看单个配件本地库存
     *
     * @param param 参数
     * @return 本地库存列表
     */
    public static Observable<ResultData<Page<EpcPartLocalStorage>>> epcPartLocalStorage(Map<String, Object> param) {
        // Writes into the caller's map, replacing any pageSize it already had with 15; the map
        // must be mutable, otherwise put throws UnsupportedOperationException, and a null map
        // throws NullPointerException. The caller's map keeps this entry after the call.
        param.put("pageSize", PAGE_SIZE);
        return ApiManager.getInstance().create(ApiService.class)
                .epcPartLocalStorage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查看单个配件的替换配件
     *
     * @param param 参数
     * @return 替换配件列表
     */
    public static Observable<ResultData<Page<EpcPartLocalInterchangeable>>> epcPartLocalInterchangeable(Map<String, Object> param) {
        // Although the response is paged, no pageSize is added here, so paging depends entirely on
        // the keys the caller sets.
        return ApiManager.getInstance().create(ApiService.class)
                .epcPartLocalInterchangeable(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 关键字分组
     *
     * @param param 关键字参数
     * @return 关键字分组
     */
    public static Observable<ResultData<EpcStructureTreeKeywordGroup>> epcStructureTreeKeywordGroup(Map<String, Object> param) {
        // The keyword fields come from the caller's map; nothing is added.
        return ApiManager.getInstance().create(ApiService.class)
                .epcStructureTreeKeywordGroup(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 我的账户 - 获取充值规则列表
    public static Observable<ResultData<List<EpcAccountsRechargeRule>>> epcAccountsRechargeRulesList() {
        // Posts with no body; the rules list is the same for every call made through this helper.
        return ApiManager.getInstance().create(ApiService.class)
                .epcAccountsRechargeRulesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 我的账户 - 获取账户认证详情
    public static Observable<ResultData<EpcAccountsAuthDetail>> epcAccountsAuthDetail() {
        // Posts with no body, like epcAccountsRechargeRulesList.
        return ApiManager.getInstance().create(ApiService.class)
                .epcAccountsAuthDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 我的账户 - 创建充值订单
    public static Observable<ResultData<EpcAccountsRechargesPay>> epcAccountsRechargesPay(Map<String, Object> param) {
        // Forces the pay type on every recharge order and overwrites any payType the caller set.
        // As with epcPartLocalStorage, the caller's map must be mutable and is left holding this
        // entry.
        param.put("payType", "unionpay-app");
        return ApiManager.getInstance().create(ApiService.class)
                .epcAccountsRechargesPay(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
