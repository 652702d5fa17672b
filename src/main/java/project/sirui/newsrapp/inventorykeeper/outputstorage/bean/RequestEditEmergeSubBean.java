package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import lombok.Data;

/**
 * EditEmergeSub values; RequestNeedJsonObject.editEmergeSub puts each under its server key.
 */
@Data
public class RequestEditEmergeSubBean {

    String PurchaseID;
    String PKID;
    String Qty;
    String EndQty;
    String Remarks;
    int bBarCode;
    boolean IsEmergeAll;

    public RequestEditEmergeSubBean() {
    }
}
