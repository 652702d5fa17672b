/*
 * Carries one bill row: identifiers, a bill number, type and date as text, a set of integer mode
 * fields and five double amounts. There is no computation; every member is a field with a getter
 * and setter, and the block comment shows a sample record with the same keys.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

public class TheSecondListBean {
    /**
     * PKID : 64489
     * HsCorpID : 0
     * IsMove : true
     * BillCorpID :
     * BillMark :
     * SwitchType : 0
     * type : 0
     * ReceCurr : 0
     * ReceVCurr : 0
     * QKZCurr : 0
     * PurchaseNo : 1807250002
     * BillType : 支出单
     * BillPurchaseDate : 2018-07-26
     * Curr : 717
     * DZCurr : 373
     */

    private int PKID;
    /**
     * HsCorpID is an int while BillCorpID below is a String, so the two cannot be compared
     * directly without a conversion.
     */
    private int HsCorpID;
    private boolean IsMove;
    private String BillCorpID;
    private String BillMark;
    /**
     * The explicit 0 matches Java's default for int, so a new instance reports SwitchType 0
     * whether or not setSwitchType was called.
     */
    private int SwitchType = 0;
    private int type;
    /**
     * The five amount fields are double and start at 0.0, so an amount that was never set reads as
     * zero rather than as absent.
     */
    private double ReceCurr;
    private double ReceVCurr;
    private double QKZCurr;
    private String PurchaseNo;
    private String BillType;
    /**
     * The date is kept as the raw String, unparsed; ordering or arithmetic on it needs the caller
     * to parse it first.
     */
    private String BillPurchaseDate;
    private double Curr;
    private double DZCurr;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public int getHsCorpID() {
        return HsCorpID;
    }

    public void setHsCorpID(int HsCorpID) {
        this.HsCorpID = HsCorpID;
    }

    /**
     * The accessor pair is named isMove and setMove although the field is IsMove, so code that
     * finds properties by accessor name sees a property called move.
     */
    public boolean isMove() {
        return IsMove;
    }

    public void setMove(boolean move) {
        IsMove = move;
    }

    public String getBillCorpID() {
        return BillCorpID;
    }

    public void setBillCorpID(String BillCorpID) {
        this.BillCorpID = BillCorpID;
    }

    public String getBillMark() {
        return BillMark;
    }

    public void setBillMark(String BillMark) {
        this.BillMark = BillMark;
    }

    public int getSwitchType() {
        return SwitchType;
    }

    public void setSwitchType(int SwitchType) {
        this.SwitchType = SwitchType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getReceCurr() {
        return ReceCurr;
    }

    public void setReceCurr(double ReceCurr) {
        this.ReceCurr = ReceCurr;
    }

    public double getReceVCurr() {
        return ReceVCurr;
    }

    public void setReceVCurr(double ReceVCurr) {
        this.ReceVCurr = ReceVCurr;
    }

    public double getQKZCurr() {
        return QKZCurr;
    }

    public void setQKZCurr(double QKZCurr) {
        this.QKZCurr = QKZCurr;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String PurchaseNo) {
        this.PurchaseNo = PurchaseNo;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String BillType) {
        this.BillType = BillType;
    }

    public String getBillPurchaseDate() {
        return BillPurchaseDate;
    }

    public void setBillPurchaseDate(String BillPurchaseDate) {
        this.BillPurchaseDate = BillPurchaseDate;
    }

    public double getCurr() {
        return Curr;
    }

    public void setCurr(double Curr) {
        this.Curr = Curr;
    }

    public double getDZCurr() {
        return DZCurr;
    }

    public void setDZCurr(double DZCurr) {
        this.DZCurr = DZCurr;
    }
}
