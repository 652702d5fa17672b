/*
 * Holds one pick list summary record as plain mutable fields. Each field is read and written
 * through its own getter and setter, with no validation, conversion or derived values. Quantities
 * are doubles, while ids, counts and flags such as IsPicking and Status are ints, and Detail is
 * untyped. Nothing has to be set in any order: unset ints read 0, doubles 0.0, the boolean false
 * and references null. toString gives a one-line dump, for example for logging.
 */
package project.sirui.newsrapp.inventorykeeper.picking.bean;

public class PickListBean {

    private String Remarks;
    private int PurchaseID;
    private String PurchaseNo;
    private String Depot;
    private String VendorName;
    private int Vendorinno;
    /**
     * SumQty, SumPickingQty, CanPickingQty and SumNoSurePickingCount are stored independently.
     * Nothing here checks that one stays within another or recomputes any of them, so any double,
     * including a negative value or NaN, is kept exactly as given.
     */
    private double SumQty;
    private double SumPickingQty;
    private double CanPickingQty;
    private double SumNoSurePickingCount;
    /**
     * IsPicking and Status are plain ints that stay 0 until set. This class gives no meaning to
     * particular values, so code comparing them must agree on the codes itself.
     */
    private int IsPicking;
    private int SumCount;
    /**
     * iEmergeType and sEmergeType are two separate fields, an int and a String. Setting one never
     * updates the other, so they can disagree.
     */
    private int iEmergeType;
    private String sEmergeType;
    private String SellType;
    private String Operator;
    private int Status;
    private String CreateTime;
    /**
     * Detail is typed Object, so callers must cast it back to whatever they stored. A wrong cast
     * fails with ClassCastException in the caller, not in this class.
     */
    private Object Detail;
    private String SendType;
    private String PurchaseBuyerRemarks;
    /**
     * IsFast defaults to false. Its accessors are isFast and setFast, so code that works from
     * accessor names sees a property called fast rather than IsFast.
     */
    private boolean IsFast;
    private String CheckArea;
    private String TransNo;
    private String Square;
    private int imgid;

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getSendType() {
        return SendType;
    }

    public void setSendType(String sendType) {
        SendType = sendType;
    }

    public String getPurchaseBuyerRemarks() {
        return PurchaseBuyerRemarks;
    }

    public void setPurchaseBuyerRemarks(String purchaseBuyerRemarks) {
        PurchaseBuyerRemarks = purchaseBuyerRemarks;
    }

    public boolean isFast() {
        return IsFast;
    }

    public void setFast(boolean fast) {
        IsFast = fast;
    }

    public String getCheckArea() {
        return CheckArea;
    }

    public void setCheckArea(String checkArea) {
        CheckArea = checkArea;
    }

    public String getTransNo() {
        return TransNo;
    }

    public void setTransNo(String transNo) {
        TransNo = transNo;
    }

    public String getSquare() {
        return Square;
    }

    public void setSquare(String square) {
        Square = square;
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

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String Depot) {
        this.Depot = Depot;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }

    public int getVendorinno() {
        return Vendorinno;
    }

    public void setVendorinno(int Vendorinno) {
        this.Vendorinno = Vendorinno;
    }

    public double getSumQty() {
        return SumQty;
    }

    public void setSumQty(double SumQty) {
        this.SumQty = SumQty;
    }

    public double getSumPickingQty() {
        return SumPickingQty;
    }

    public void setSumPickingQty(double SumPickingQty) {
        this.SumPickingQty = SumPickingQty;
    }

    public double getCanPickingQty() {
        return CanPickingQty;
    }

    public void setCanPickingQty(double CanPickingQty) {
        this.CanPickingQty = CanPickingQty;
    }

    public double getSumNoSurePickingCount() {
        return SumNoSurePickingCount;
    }

    public void setSumNoSurePickingCount(double SumNoSurePickingCount) {
        this.SumNoSurePickingCount = SumNoSurePickingCount;
    }

    public int getIsPicking() {
        return IsPicking;
    }

    public void setIsPicking(int IsPicking) {
        this.IsPicking = IsPicking;
    }

    public int getSumCount() {
        return SumCount;
    }

    public void setSumCount(int SumCount) {
        this.SumCount = SumCount;
    }

    public int getIEmergeType() {
        return iEmergeType;
    }

    public void setIEmergeType(int iEmergeType) {
        this.iEmergeType = iEmergeType;
    }

    public String getSEmergeType() {
        return sEmergeType;
    }

    public void setSEmergeType(String sEmergeType) {
        this.sEmergeType = sEmergeType;
    }

    public String getSellType() {
        return SellType;
    }

    public void setSellType(String SellType) {
        this.SellType = SellType;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * Returns the stored reference itself, so any change a caller makes to that object is visible
     * through this bean as well.
     */
    public Object getDetail() {
        return Detail;
    }

    public void setDetail(Object Detail) {
        this.Detail = Detail;
    }

    /**
     * Builds the text by string concatenation. A null String therefore prints as the word null
     * inside quotes, such as Remarks='null', and Detail prints through its own toString. The
     * output starts with imgid and covers the fields through Detail. SendType,
     * PurchaseBuyerRemarks, IsFast, CheckArea, TransNo and Square do not appear in this text.
     */
    @Override
    public String toString() {
        return "PickListBean{" +
                "imgid=" + imgid +
                ", Remarks='" + Remarks + '\'' +
                ", PurchaseID=" + PurchaseID +
                ", PurchaseNo='" + PurchaseNo + '\'' +
                ", Depot='" + Depot + '\'' +
                ", VendorName='" + VendorName + '\'' +
                ", Vendorinno=" + Vendorinno +
                ", SumQty=" + SumQty +
                ", SumPickingQty=" + SumPickingQty +
                ", CanPickingQty=" + CanPickingQty +
                ", SumNoSurePickingCount=" + SumNoSurePickingCount +
                ", IsPicking=" + IsPicking +
                ", SumCount=" + SumCount +
                ", iEmergeType=" + iEmergeType +
                ", sEmergeType='" + sEmergeType + '\'' +
                ", SellType='" + SellType + '\'' +
                ", Operator='" + Operator + '\'' +
                ", Status=" + Status +
                ", CreateTime='" + CreateTime + '\'' +
                ", Detail=" + Detail +
                '}';
    }
}
