/*
 * Holds eight string fields for a delete request, set through the all-arguments constructor or
 * Lombok-generated setters; unlike the create bean it implements no Parcelable, so it has no
 * parcel reading or writing code.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import lombok.Data;

@Data
public class RequestDeleteEmergeBean {

    String PurchaseID;
    String PurchaseXSID;
    String EmergeType;
    String ZTName;
    String CorpID;
    String LoginID;
    String PhoneMac;
    String Opreator;

    public RequestDeleteEmergeBean() {
    }

    public RequestDeleteEmergeBean(String purchaseID, String purchaseXSID, String emergeType, String ZTName, String corpID, String loginID, String phoneMac, String opreator) {
        PurchaseID = purchaseID;
        PurchaseXSID = purchaseXSID;
        EmergeType = emergeType;
        this.ZTName = ZTName;
        CorpID = corpID;
        LoginID = loginID;
        PhoneMac = phoneMac;
        Opreator = opreator;
    }
}
