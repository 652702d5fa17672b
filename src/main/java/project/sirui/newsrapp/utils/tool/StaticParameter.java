/*
 * Holds app-wide constants: share-page URL prefixes, background task tags, comma-wrapped code
 * lists, network time values, a query count and a form content type.
 */
package project.sirui.newsrapp.utils.tool;

public interface StaticParameter {
    /**
     * Each prefix ends with "Parameter=", so the parameter value is appended directly.
     */
    String SHARE_PACK_UP_URL = "http://share.example/PackUp/PackUpInfo.aspx?Parameter=";
    String SHARE_DELIVERY_INFO_URL = "http://share.example/DeliveryInfo/DeliveryInfo.aspx?Parameter=";
    String SHARE_SEND_INFO_URL = "http://share.example/Send/SendInfo.aspx?Parameter=";
    String SHARE_RECONCILIATION_URL = "http://share.example/BillInfo/BillInfo.aspx?Parameter=";
    String SHARE_WASH_THE_CAR_URL = "http://share.example/SettlementInfo/SettlementInfo.aspx?Parameter=";
    String SHARE_REPAIR_CASE_URL = "http://share.example/RepairCase/RepairCaseInfo.aspx?Parameter=";
    String WORK_ORDER_DETAILS_URL = "http://share.example/RepairInfo/RepairInfo.aspx?Parameter=";
    String SALE_DETAILS_CAR_URL = "http://share.example/BillDetail/BillDetail.aspx?Parameter=";

    String DEFAULT_LOCAL_DATA_TAG = "LongRunningService";
    String DEFAULT_MESSAGE_DATA_TAG = "UpdateLocalDatabase";
    String DEFAULT_GETDEFAULTZTNAME_TAG = "GetDefaultZTName";

    String COMMA = ",";
    /**
     * Leading and trailing commas let a code wrapped in commas, such as ",P204,", match as a whole
     * entry.
     */
    String SALE_MARK = ",P202,P203,P204,,P205,P206,";
    String PURCHASE_MARK = ",P106,P104,P105,P107,P108,P109,";

    long READ_TIME = 40;
    long CONNECT_TIME = 40;
    long WRITE_TIME = 40;

    String QUERY_COUNT = "50";

    String MEDIA_TYPE1 = "application/x-www-form-urlencoded;charset=utf-8";
}
