package project.sirui.epclib.net;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import project.sirui.commonlib.entity.Page;
import project.sirui.commonlib.entity.ResultData;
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

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Description: API定义
 */
public interface ApiService {
    // 品牌列表
    @Headers({"url_flag:erp"})
    @POST("epc/brand")
    Observable<ResultData<List<EpcBrand>>> epcBrand(@Body Map<String, Object> map);

    // 车系
    @Headers({"url_flag:erp"})
    @POST("epc/vehicle-model")
    Observable<ResultData<EpcVehicleModel>> epcVehicleModel(@Body Map<String, Object> map);

    // 车系年份
    @Headers({"url_flag:erp"})
    @POST("epc/vehicle-model-all")
    Observable<ResultData<List<EpcVehicleModelAll>>> epcVehicleModelAll(@Body Map<String, Object> map);

    // 识别vin码
    @Headers({"url_flag:erp"})
    @POST("epc/vin")
    Observable<ResultData<List<EpcVin>>> epcVin(@Body Map<String, Object> map);

    // 车系分组结构树分组
    @Headers({"url_flag:erp"})
    @POST("epc/structure-tree/group")
    Observable<ResultData<List<EpcStructureTreeGroup>>> epcStructureTreeGroup(@Body Map<String, Object> map);

    // 车系结构树顶级节点列表
    @Headers({"url_flag:erp"})
    @POST("epc/structure-tree/section")
    Observable<ResultData<List<EpcStructureTreeSection>>> epcStructureTreeSection(@Body Map<String, Object> map);

    // 车系结构树子级节点列表，当前非顶级节点下的子节点、部件、关键字分组列表
    @Headers({"url_flag:erp"})
    @POST("epc/structure-tree/sub")
    Observable<ResultData<List<EpcStructureTreeSection>>> epcStructureTreeSub(@Body Map<String, Object> map);

    // 车系结构树同级节点列表
    @Headers({"url_flag:erp"})
    @POST("epc/structure-tree/section-sub")
    Observable<ResultData<List<EpcStructureTreeSection>>> epcStructureTreeSectionSub(@Body Map<String, Object> map);

    // 部件对应的配件列表
    @Headers({"url_flag:erp"})
    @POST("epc/structure-tree/part")
    Observable<ResultData<EpcStructureTreePart>> epcStructureTreePart(@Body Map<String, Object> map);

    // 获取VIN搜索历史
    @Headers({"url_flag:erp"})
    @POST("epc/history/vin")
    Observable<ResultData<List<EpcHistoryVin>>> epcHistoryVin();

    // 获取历史配件列表
    @Headers({"url_flag:erp"})
    @POST("epc/history/part")
    Observable<ResultData<List<EpcHistoryPart>>> epcHistoryPart(@Body Map<String, Object> map);

    // 删除历史配件
    @Headers({"url_flag:erp"})
    @POST("epc/history/part-delete")
    Observable<ResultData<Object>> epcHistoryPartDelete(@Body Map<String, Object> map);

    // 通过关键字检索配件名称
    @Headers({"url_flag:erp"})
    @POST("epc/part/names")
    Observable<ResultData<EpcPartName>> epcPartNames(@Body Map<String, Object> map);

    // 获取OE配件品牌列表
    @Headers({"url_flag:erp"})
    @POST("epc/oe-search/part-brand")
    Observable<ResultData<List<EpcOeSearchPartBrand>>> epcOeSearchPartBrand(@Body Map<String, Object> map);

    // OE配件价格列表
    @Headers({"url_flag:erp"})
    @POST("epc/oe-search/price")
    Observable<ResultData<List<EpcOeSearchPrice>>> epcOeSearchPrice(@Body Map<String, Object> map);

    // OE扫描，车系信息
    @Headers({"url_flag:erp"})
    @POST("epc/oe-search/vehicle-series")
    Observable<ResultData<EpcOeSearchVehicleSeries>> epcOeSearchVehicleSeries(@Body Map<String, Object> map);

    // 替换配件列表
    @Headers({"url_flag:erp"})
    @POST("epc/oe-search/replace-part")
    Observable<ResultData<List<EpcOeSearchReplacePart>>> epcOeSearchReplacePart(@Body Map<String, Object> map);

    // 检索非oe配件
    @Headers({"url_flag:erp"})
    @POST("epc/brand-part-search/part")
    Observable<ResultData<List<EpcBrandPartSearchPart>>> epcBrandPartSearchPart(@Body Map<String, Object> map);

    // 查看单个配件本地库存
    @Headers({"url_flag:erp"})
    @POST("epc/part/local-storage")
    Observable<ResultData<Page<EpcPartLocalStorage>>> epcPartLocalStorage(@Body Map<String, Object> map);

    // 查看单个配件的替换配件
    @Headers({"url_flag:erp"})
    @POST("epc/part/local-interchangeable")
    Observable<ResultData<Page<EpcPartLocalInterchangeable>>> epcPartLocalInterchangeable(@Body Map<String, Object> map);

    // 关键字分组
    @Headers({"url_flag:erp"})
    @POST("epc/structure-tree/keyword-group")
    Observable<ResultData<EpcStructureTreeKeywordGroup>> epcStructureTreeKeywordGroup(@Body Map<String, Object> map);

    // 获取常用品牌列表
    @Headers({"url_flag:erp"})
    @POST("epc/common-use/list")
    Observable<ResultData<List<EpcCommonUse>>> epcCommonUseList(@Body Map<String, Object> map);

    // 常用品牌列表保存
    @Headers({"url_flag:erp"})
    @POST("epc/common-use/save")
    Observable<ResultData<Object>> epcCommonUseSave(@Body Map<String, Object> map);


    // 我的账户 - 创建唯一标识
    @Headers({"url_flag:erp"})
    @POST("epc/accounts/create")
    Observable<ResultData<Object>> epcAccountsCreate();

    // 我的账户 - 获取当前货币详情
    @Headers({"url_flag:erp"})
    @POST("epc/accounts/currencies/detail")
    Observable<ResultData<EpcAccountsCurrenciesDetail>> epcAccountsCurrenciesDetail();

    // 我的账户 - 获取充值规则列表
    @Headers({"url_flag:erp"})
    @POST("epc/accounts/recharge-rules/list")
    Observable<ResultData<List<EpcAccountsRechargeRule>>> epcAccountsRechargeRulesList();

    // 我的账户 - 获取账户认证详情
    @Headers({"url_flag:erp"})
    @POST("epc/accounts/auth-detail")
    Observable<ResultData<EpcAccountsAuthDetail>> epcAccountsAuthDetail();

    // 我的账户 - 创建充值订单
    @Headers({"url_flag:erp"})
    @POST("epc/accounts/recharges/pay")
    Observable<ResultData<EpcAccountsRechargesPay>> epcAccountsRechargesPay(@Body Map<String, Object> map);
}
