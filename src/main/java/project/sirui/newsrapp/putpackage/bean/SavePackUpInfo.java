/*
 * Holds six plain values, PurchaseID, PurchaseNo, iFromPKID, sPAName, PAPurchaseNo and bEnd, each
 * behind a getter and setter with no checks or derived state.
 */
package project.sirui.newsrapp.putpackage.bean;

public class SavePackUpInfo {
    private int PurchaseID;
    private String PurchaseNo;
    /**
     * A plain int; nothing here checks it against any PackUpDtl PKID.
     */
    private int iFromPKID;
    private String sPAName;
    private String PAPurchaseNo;
    /**
     * bEnd reads false and the int fields read 0 until their setters run.
     */
    private boolean bEnd;

    public boolean isbEnd() {
        return bEnd;
    }

    public void setbEnd(boolean bEnd) {
        this.bEnd = bEnd;
    }

    public String getPAPurchaseNo() {
        return PAPurchaseNo;
    }

    public void setPAPurchaseNo(String PAPurchaseNo) {
        this.PAPurchaseNo = PAPurchaseNo;
    }

    public String getsPAName() {
        return sPAName;
    }

    public void setsPAName(String sPAName) {
        this.sPAName = sPAName;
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

    public int getiFromPKID() {
        return iFromPKID;
    }

    public void setiFromPKID(int iFromPKID) {
        this.iFromPKID = iFromPKID;
    }
}
