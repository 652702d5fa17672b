package project.sirui.newsrapp.network.retrofit.api;

import android.net.Uri;
import android.webkit.URLUtil;

import java.util.Locale;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * Static interface methods need Java 8 or newer. They are called through the interface name, for
 * example UrlRequestInterface.getWapiUrl(), and are not inherited by implementing classes.
 */
public interface UrlRequestInterface {

    String PART_CODE = "part_code";

    String PROVIDER = "Provider";
    String OPERATOR = "Operator";
    String DEPOT = "Depot";
    String SALESMAN = "Salesman";
    // 获取字典
    String GET_DICTS = "GetDicts";
    // 盘点序号
    String TRANSACTION_NUMBER = "Transaction_Number";
    // 修改密码
    String ChangePwd = "ChangePwd";
    String ALL_CORP_JSON = "AllCorpJson";
    // 获取默认仓库
    String GetDefaultWare = "GetDefaultWare";
    // 登录
    String NewLogin = "NewLogin";
    // 根据用户权限获取能够看到的单据类型
    String GetWorkingPower = "GetWorkingPower";
    String GetWare = "GetWare";
    // 以块码查询零件盘点账面
    String StocksCheck = "StocksCheck";
    // 盘点汇总明细
    String GetStocksDayPart = "GetStocksDayPart";
    // 手工盘点切换
    String VerifyStocksTip = "VerifyStocksTip";
    // 获取当前盘点单据的汇总单号
    String GetTakeStockSub = "GetTakeStockSub";
    // 获取盘点记录单据详情
    String GetTakeStockPart = "GetTakeStockPart";
    // 提交保存盘点明细
    String UpdateStocksIprc = "UpdateStocksIprc";
    // 修改保存盘点单
    String UpdatePartStock = "UpdatePartStock";
    // 根据块码获取零件信息(零件新增的零件预览)
    String GetPartInfoByBarCode = "GetPartInfoByBarCode";
    // 新增零件的盘点核对库存
    String GetPartVQty = "GetPartVQty";
    // 零件盘点添加零件
    String UpdatePartInfo = "UpdatePartInfo";
    // 零件新增
    String AddPartInfo = "AddPartInfo";
    // 完成盘点
    String FinishCheck = "FinishCheck";
    String SELECT_TAB_NAME = "SelectTabName";
    String TAB_NAME = "TabName";
    //删除客户库存
    String DeleteStocksAgent = "DeleteStocksAgent";
    //修改客户库存
    String EditStocksAgent = "EditStocksAgent";
    //删除订货
    String DeleteStocksDetail = "DeleteStocksDetail";
    String SpiltStocksAgent = "SpiltStocksAgent";
    //生成验单
    String CreateStatements = "CreateStatements";

    /*****************单据配置*****************/
    // 单据配置 库存盘点
    String DAY_CHECK_ORDER = "DayCheckOrder";
    // 单据配置 进厂验车
    String ENTRANCE_FIRST = "EntranceFirst";
    // 单据配置 在厂验车
    String ENTRANCE_SECOND = "EntranceSecond";
    // 入库单
    String STOCK_IN_ORDER = "StockInOrder";
    // 进货单
    String PURCHASE_ORDER = "PurchaseOrder";
    // 销售单
    String SALE_ORDER = "SaleOrder";
    // 出库单
    String STOCK_OUT_ORDER = "StockOutOrder";
    String CHECK_ORDER = "CheckOrder";
    // 移库单
    String MOVING_ORDER = "MovingOrder";
    /**
     * The key uses an underscore while the three values use hyphens, so any comparison against
     * them must use these exact strings.
     */
    String STATISTICS_WHICH = "statistics_which";
    String STATISTICS_PURCHASE = "statistics-purchase";
    String STATISTICS_SALE = "statistics-sale";
    String STATISTICS_GOODS = "statistics-goods";

    // 库管查询 全部
    String REPERTORY = "Repertory";
    // 零件
    String GetPart = "GetPart";
    // 要货
    String RECEIPT = "Receipt";
    // 盘点扫描
    String INVENTORY_INFORMATION_TAB = "Inventory_Information_Tab";
    String INVENTORY_INFORMATION_DATA = "Inventory_Information_Data";
    String WashingServe = "WashingServe";
    String VideoCard = "VideoCard";
    String MONEY_WAREHOUSE = "Money_Warehouse";
    String MONEY_WAREHOUSE_DATA = "Money_Warehouse_Data";
    // 支付
    String PAYMENT_WAREHOUSING = "Payment_Warehousing";
    String PAYMENT_WAREHOUSING_DATA = "Payment_Warehousing_Data";
    // 零件
    String PARTS_INFORMATION_TAB = "Parts_Information_Tab";
    String PUT_PACK = "put_pack";
    String PURCHASE_SALE_AUDIT = "Purchase_Sale_Audit";
    String PRINT_DATA = "PrintData";
    String BARCODE = "Barcode";
    //扫描结果广播
    String FILTER = "nlscan.action.SCANNER_RESULT";

    String TLAppUrl = "https://download.example/TLApp-stable.apk";
    /**
     * The value ends at the query key and its equals sign, so a caller concatenates the value
     * directly after it.
     */
    String TLAppLoginUrl = "hztl://ex.open.app:9073/login?wd=";

    /**
     * This base is fixed, unlike the helpers below, which derive their base from the saved address
     * on every call. It already ends with a slash, so an endpoint name appended to it forms a
     * complete path.
     */
    String BASE_URL_FIXED = "https://server.example:61223/api/M8Droid/";

    static String getWapiUrl() {
        String baseUrl = getSchemeAndAuthority();
        return String.format(Locale.getDefault(), "%s/%s", baseUrl, "wapi/");
    }

    static String getWapiFullUrl() {
        return String.format(Locale.getDefault(), "%s%s", getWapiUrl(), "api/app/");
    }

    static String getAppApiUrl() {
        String baseUrl = getSchemeAndAuthority();
        return String.format(Locale.getDefault(), "%s/%s", baseUrl, "appapi/");
    }

    static String getAppApiFullUrl() {
        return String.format(Locale.getDefault(), "%s%s", getAppApiUrl(), "api/app/");
    }

    static String getUrlImFull() {
        String baseUrl = getSchemeAndAuthority();
        return String.format(Locale.getDefault(), "%s/%s/%s", baseUrl,
                SharedPreferencesUtil.getData(Utils.getContext(),
                        "IMUrl", ""),
                "api/app/");
    }

    /**
     * 动态获取协议和主机地址
     *
     * @return scheme://authority 格式的url，保存的地址不是网络地址时原样返回
     */
    static String getSchemeAndAuthority() {
        String baseUrl = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
        if (URLUtil.isNetworkUrl(baseUrl)) {
            Uri uri = Uri.parse(baseUrl);
            baseUrl = String.format(Locale.getDefault(), "%s://%s", uri.getScheme(), uri.getAuthority());
        }
        return baseUrl;
    }

    /**
     * Saves nothing when the input is not an http or https address, so any previously stored
     * address stays in place.
     */
    static void saveAppApiFullUrl(String baseUrl) {
        // 仅网络地址：拼接默认接口路径后保存
        if (URLUtil.isNetworkUrl(baseUrl)) {
            Uri uri = Uri.parse(baseUrl);
            baseUrl = String.format(Locale.getDefault(), "%s://%s/%s", uri.getScheme(), uri.getAuthority(),
                    "AppAndroidApi/api/app/");
            SharedPreferencesUtil.saveData(SystemApplication.getInstance(), "IPadress", baseUrl);
        }
    }

    int PAGE_INDEX = 1;
    int PAGE_SIZE = 20;
    String ALL_PAGE = "AllPage";
    String PICKING_ORDER = "PickingOrder";
    // 租户
    String CORP_JSON = "CorpJson";
    String SaveCorpInvitationCode = "SaveCorpInvitationCode";
    String GetCorpList = "GetCorpList";
    String GetSoftWareVer = "GetSoftWareVer";
    String GetPrintBarCode = "GetPrintBarCode";
    String GetPrintTimes = "GetPrintTimes";
    /**
     * Carries both a relative path and the query key "did=", so the id is appended directly and
     * the result is resolved against whatever base the caller combines it with.
     */
    String MESSAGE_NOSYNC = "Message/GetMessageReceiveNoSyncListHttp?did=";
    //获取维修单列表
    String GetRepairCaseList = "GetRepairCaseList";
    //获取维修单列表详情
    String GetRepairCaseInfo = "GetRepairCaseInfo";
    //保存维修单详情
    String SaveRepairCaseInfo = "SaveRepairCaseInfo";
    //删除维修单
    String DeleteRepairCaseInfo = "DeleteRepairCaseInfo";
    //获取车辆信息
    String GetCarInfo = "GetCarInfo";

    //验收结论
    String InitVerifyStatement = "InitVerifyStatement";
    //作业单列表
    String GetRepairList = "GetRepairList";

    //封面二维码
    String GetRepairJobPrintInfo = "GetRepairJobPrintInfo";

    /**========================================服务器报表==================================================**/
    //验单差异历史
    String GetRPTotalStatistic = "GetRPTotalStatistic";
    //应收报表
    String GetARStatistic = "GetARStatistic";
    //应付报表
    String GetAPStatistic = "GetAPStatistic";
    //流水报表
    String GetIncomeStatementStatistic = "GetIncomeStatementStatistic";
    //收货报表
    String GetReceiptStatistic = "GetReceiptStatistic";
    //销售报表
    String GetSellStatistic = "GetSellStatistic";
    //库存
    String GetStockStatistic = "GetStockStatistic";
    //库存汇总
    String GetStockStatisticSum = "GetStockStatisticSum";

    /**========================================服务器报表 - end==================================================**/
    String GetPickingToCheckArea = "GetPickingToCheckArea";

    //添加验单明细
    String ADDStatementsDtl = "ADDStatementsDtl";
    //打包
    String GetPackUpInfo = "GetPackUpInfo";
    //创建待发货
    String CreateWaitDeliveryInfo = "CreateWaitDeliveryInfo";
    //拿派工单
    String GetWaitSendInfo = "GetWaitSendInfo";
    //保存待发货详单
    String SaveWaitSendInfo = "SaveWaitSendInfo";
    //待发货
    String GetWaitDeliveryList = "GetWaitDeliveryList";
    //待发货保存
    String SaveWaitDeliveryInfo = "SaveWaitDeliveryInfo";
    //打包收货界面
    String GetWaitPackUpList = "GetWaitPackUpList";
    //打包收货未打包界面获取信息
    String GetPackUpInfoList = "GetPackUpInfoList";
    String GetVendor = "GetVendor";
    //已打包信息
    String GetPackUpDtlList = "GetPackUpDtlList";
    //获取零件库存带价格限制
    String GetSalePartList = "GetSalePartList";
    String DeletePackUpInfo = "DeletePackUpInfo";
    //修改界面保存
    String SavePackUpInfo = "SavePackUpInfo";
    //获取物流详情表
    String GetOverPackUpList = "GetOverPackUpList";
    String OverPackUp = "OverPackUp";
    //获取盘点比对
    String GetFastTakeStockPart = "GetFastTakeStockPart";
    //盘点保存修改
    String SaveFastTakeStockAddPart = "SaveFastTakeStockAddPart";
    //完成盘点
    String FinishWork = "FinishWork";
    //添加零件
    String AddStocks = "AddStocks";
    //获取预销单列表
    String GetPicking = "GetPicking";
    //保存转预销单
    String SavePicking = "SavePicking";
    //确认预销单
    String ConfirmPicking = "ConfirmPicking";
    //预销单
    String SavePickingToCheckArea = "SavePickingToCheckArea";
    String AutoCreatePicking = "AutoCreatePicking";
    String StocksMoveCheck = "StocksMoveCheck";
    //报价单列表
    String GetQuotationList = "GetQuotationList";
    //报价单详情
    String GetQuotationDetail = "GetQuotationDetail";
    //报价单编辑保存
    String SaveQuoteInfo = "SaveQuoteInfo";

    //打印配置
    String BARCODE_SAVE_DEFAULT = "BARCODE_SAVE_DEFAULT";
    //双屏销售
    String ORDER_SAVE_DEFAULT = "ORDER_SAVE_DEFAULT";

    String NetPrint = "NetPrint";
    String GetVIPCardInfo = "GetVIPCardInfo";
    String GetVIPCardList = "GetVIPCardList";
    String GetCarWashInfo = "GetCarWashInfo";
    String GetCarWashList = "GetCarWashList";
    // 通用
    String GetDefaultValue = "GetDefaultValue";
    String GetBalanceRepairInfo = "GetBalanceRepairInfo";
    String SaveBalance = "SaveBalance";
    String SaveCarWashInfo = "SaveCarWashInfo";
    String BalanceWashCar = "BalanceWashCar";
    String BalanceRepair = "BalanceRepair";
    String DeleteWashCar = "DeleteWashCar";
    String WarrantyStatement = "WarrantyStatement";
    String InsuranceStatement = "InsuranceStatement";
    String SubmitCarStrip = "SubmitCarStrip";
    String MaintenanceOrder = "MaintenanceOrder";
    String MaintenanceOrderJS = "MaintenanceOrderJS";
    String MaintenanceEntrust = "MaintenanceEntrust";
    String MaintenanceClearingNote = "MaintenanceClearingNote";
    String MaintenanceClearing = "MaintenanceClearing";
    String MaintenanceAppointment = "MaintenanceAppointment";
    String MaintenanceAssess = "MaintenanceAssess";
    String MaintenanceCertificate = "MaintenanceCertificate";
    String DeliveryCar = "DeliveryCar";
    String CollectMoney = "CollectMoney";
    // 车辆信息
    String SaveCarInfo = "SaveCarInfo";
    String GetCarInfoList = "GetCarInfoList";
    String SignDeliveryInfo = "SignDeliveryInfo";
    String GetBarCodeTemplate = "GetBarCodeTemplate";
    String GetLocalPrintBarCode = "GetLocalPrintBarCode";// 获取本店的打印模板信息
    String SaveRepair = "SaveRepair";
    String GetRepairPrintInfo = "GetRepairPrintInfo";
    String GetRepairCashInfo = "GetRepairCashInfo"; //获取维修单收款单信息
    String GetRepairInfo = "GetRepairInfo"; // 查询包含汽配配件在内的所有项目的信息
    String GetRepairCaseNo = "GetRepairCaseNo";
    String DeleteRepair = "DeleteRepair";
    String GetNatureSet = "GetNatureSet"; // 获取性质设置表
    String MaintenanceOrder1 = "MaintenanceOrder1";
    String SaveCarType = "SaveCarType";   // 添加汽车车型
    String GetCarTypeList = "GetCarTypeList";  // 车辆车型
    // 维修
    String AddQuotation = "AddQuotation";
    String DeleteQuotation = "DeleteQuotation";
    String GetQuotationInfo = "GetQuotationInfo";
    String GetQuotationCount = "GetQuotationCount";
    String SendInfoPrint = "SendInfoPrint";
    String GetSendList = "GetSendList";
    String GetWaitSendList = "GetWaitSendList";
    /**
     * Used as the path of ApiInterface.postData, whose method name does not match this constant.
     */
    String SaveSellDetail = "SaveSellDetail";
    String ConfirmEmerge = "ConfirmEmerge";
    String VerifyEmerge = "VerifyEmerge";
    String DeleteEmerge = "DeleteEmerge";
    String GetEmergeInfo = "GetEmergeInfo";
    String GetWaitOutBillList = "GetWaitOutBillList";
    String DeleteEmergeDetail = "DeleteEmergeDetail";
    String EditEmergeSub = "EditEmergeSub";
    String EditEmergeHead = "EditEmergeHead";
    String DispatchOrder = "DispatchOrder";
    String CreateEmergeBill = "CreateEmergeBill";
    String ReturnEmerge = "ReturnEmerge";

    String SaveOtherMoveStore = "SaveOtherMoveStore";
    /**
     * In these four constants the names differ from the values. For example, BECOMING_MOVE_STORE
     * sends SaveMoveStoreDetail, so trace requests by value rather than by name.
     */
    String GET_MOVE_STORE_PART_LIST = "GetMoveStorePart";
    String DELETE_MOVE_STORE_DETAIL = "DeleteMoveStoreDetail";
    String BECOMING_MOVE_STORE = "SaveMoveStoreDetail";

    String GetBanner = "GetBanner";
    String MoveCheck = "MoveCheck";
    String MoveReceive = "MoveReceive";
    String MoveBalance = "MoveBalance";
    String CalcNextDistance = "CalcNextDistance";
    String SaveNextDistance = "SaveNextDistance";

    /**
     * =====================无码管理==================
     **/
    String GET_BUSINESS_MESSAGE = "GetBusinessMessage";
    String SavePicFlag = "SavePicFlag"; // 无码图片管理 保存已标记图片标记

    /**
     * 添加客户
     **/
    String AddCustomer = "AddCustomer";
    // 获取客户单已有信息
    String GetJJData = "GetJJData";
    //保存销售单
    String SaveSell = "SaveSell";
    /**
     * This constant and the seven below it supply the paths of ApiInterface's checkData,
     * checkReceiptData, editTmpSaleDtl, getLastIprc, getLockQty, getDefaultCustomer, saveReceipt
     * and saveReceiptDetail. Changing a value here changes the endpoint that request hits.
     */
    String CheckDataSell = "CheckDataSell";
    String CheckReceiptData = "CheckReceiptData";
    String EditTmpSaleDtl = "EditTmpSaleDtl";
    String GetReceiptLastIprc = "GetReceiptLastIprc";
    String GetSellSumQtyAndLockQty = "GetSellSumQtyAndLockQty";
    String GetVendorDefaultValue = "GetVendorDefaultValue";
    String SaveReceipt = "SaveReceipt";
    String SaveReceiptDetail = "SaveReceiptDetail";


    /**
     * 发货编辑
     */
    String EditSaleDtl = "EditSaleDtl";
    String GET_CAR_TYPE_TREE_LIST_PLACEHOLDER_UNUSED = null;
}
