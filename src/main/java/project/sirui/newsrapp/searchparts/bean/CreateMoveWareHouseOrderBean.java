/*
 * Serializable holder for four values, two int ids and two strings, with plain getters and setters
 * and no other logic.
 */
package project.sirui.newsrapp.searchparts.bean;

import java.io.Serializable;

public class CreateMoveWareHouseOrderBean implements Serializable {
    private int PKID;
    private int PurchaseID;
    private String PurchaseNo;
    /**
     * The total quantity is kept as a String, not a number, so callers must parse it or show it as
     * text.
     */
    private String SumQty;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int purchaseID) {
        PurchaseID = purchaseID;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public String getSumQty() {
        return SumQty;
    }

    public void setSumQty(String sumQty) {
        SumQty = sumQty;
    }
}
