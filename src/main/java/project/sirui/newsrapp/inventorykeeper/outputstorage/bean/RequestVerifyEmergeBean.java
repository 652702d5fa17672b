package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import lombok.Data;

/**
 * VerifyEmerge values; RequestNeedJsonObject.verifyEmerge puts each under its server key.
 */
@Data
public class RequestVerifyEmergeBean {

    String PurchaseID;
    String PurchaseXSID;
    String PurchaseXSNo;
    String EmergeNo;
    String EmergeType;
    boolean SelfPart;

    public RequestVerifyEmergeBean() {
    }
}
