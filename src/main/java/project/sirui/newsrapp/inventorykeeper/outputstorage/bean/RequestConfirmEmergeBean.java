/*
 * Holds six string fields for a confirm request, filled by the all-arguments constructor or by the
 * getters, setters, equals, hashCode and toString that Lombok's @Data generates.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import lombok.Data;

@Data
public class RequestConfirmEmergeBean {

    String PurchaseID;
    String ZTName;
    String CorpID;
    String LoginID;
    String PhoneMac;
    String Opreator;

    public RequestConfirmEmergeBean() {
    }

    public RequestConfirmEmergeBean(String purchaseID, String ZTName, String corpID, String loginID, String phoneMac, String opreator) {
        PurchaseID = purchaseID;
        this.ZTName = ZTName;
        CorpID = corpID;
        LoginID = loginID;
        PhoneMac = phoneMac;
        Opreator = opreator;
    }
}
