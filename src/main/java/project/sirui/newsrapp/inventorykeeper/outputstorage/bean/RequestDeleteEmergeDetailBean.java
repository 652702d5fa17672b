package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import lombok.Data;

/**
 * DeleteEmergeDetail values; RequestNeedJsonObject.deleteEmergeDetail puts each under its server
 * key. PKID together with PurchaseID selects the detail row.
 */
@Data
public class RequestDeleteEmergeDetailBean {

    String PurchaseID;
    String PKID;
    String PurchaseXSID;
    String EmergeType;

    public RequestDeleteEmergeDetailBean() {
    }
}
