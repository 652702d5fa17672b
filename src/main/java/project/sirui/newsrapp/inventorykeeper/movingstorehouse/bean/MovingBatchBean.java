/*
 * Holds one batch record: two int identifiers, a voucher string, a double total and a message, all
 * with plain getters and setters. Numeric fields default to 0 when no value is set.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean;

public class MovingBatchBean {

    private int PKID;
    private int PurchaseID;
    private String PurchaseNo;
    /**
     * Stored as a double here, whereas MoveStorePartBean keeps its quantities as strings.
     */
    private double SumQty;
    private String Message;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int PurchaseID) {
        this.PurchaseID = PurchaseID;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String PurchaseNo) {
        this.PurchaseNo = PurchaseNo;
    }

    public double getSumQty() {
        return SumQty;
    }

    public void setSumQty(double SumQty) {
        this.SumQty = SumQty;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
