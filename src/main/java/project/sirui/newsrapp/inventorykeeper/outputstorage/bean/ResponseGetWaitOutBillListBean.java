/*
 * Describes one bill waiting to be sent out of storage, with identifiers, vendor, depot, timing,
 * remarks and four quantity figures. It is a passive record: every value is stored and returned
 * exactly as given, and nothing is derived or checked. Lombok's @Data supplies equals, hashCode
 * and toString over all fields, and it skips the getters and setters that are already written by
 * hand. The class also fulfils OutPutStorageInterface.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import lombok.Data;

@Data
public class ResponseGetWaitOutBillListBean implements OutPutStorageInterface {

    /**
     * All fields have package access, so classes in this package can read or write them directly
     * without the accessors.
     */
    String PurchaseNo;
    String VendorName;
    String CreateTime;
    String Operator;
    String Depot;
    String SellType;
    String sEmergeType;
    /**
     * The four quantity fields default to 0.0, and nothing keeps them consistent with one another.
     * For example, CanOutQty is stored as passed rather than computed from nSumQty and nOutputQty.
     */
    double nCount;
    double nSumQty;
    double nOutputQty;
    double CanOutQty;
    String PurchaseID;
    /**
     * This field is separate from sEmergeType above, and setting one leaves the other unchanged.
     */
    String EmergeType;
    String Remarks;
    String TransNo;
    /**
     * The accessors are setIsFast and isIsFast, so JavaBeans introspection decapitalises IsFast
     * and names the property isFast.
     */
    boolean IsFast;
    String CheckArea;
    /**
     * Stored as a plain int. No range is enforced.
     */
    int GroupType;
    String PurchaseBuyerRemarks;
    String SendType;
    String Square;

    public void setCanOutQty(double CanOutQty) {
        this.CanOutQty = CanOutQty;
    }

    public void setCheckArea(String CheckArea) {
        this.CheckArea = CheckArea;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDepot(String Depot) {
        this.Depot = Depot;
    }

    public void setEmergeType(String EmergeType) {
        this.EmergeType = EmergeType;
    }

    public void setGroupType(int GroupType) {
        this.GroupType = GroupType;
    }

    public void setIsFast(boolean IsFast) {
        this.IsFast = IsFast;
    }

    /**
     * As with the other n-prefixed fields, the capital N in the accessor name makes introspection
     * see the property NCount rather than nCount.
     */
    public void setNCount(double nCount) {
        this.nCount = nCount;
    }

    public void setNOutputQty(double nOutputQty) {
        this.nOutputQty = nOutputQty;
    }

    public void setNSumQty(double nSumQty) {
        this.nSumQty = nSumQty;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public void setPurchaseBuyerRemarks(String PurchaseBuyerRemarks) {
        this.PurchaseBuyerRemarks = PurchaseBuyerRemarks;
    }

    public void setPurchaseID(String PurchaseID) {
        this.PurchaseID = PurchaseID;
    }

    public void setPurchaseNo(String PurchaseNo) {
        this.PurchaseNo = PurchaseNo;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public void setSEmergeType(String sEmergeType) {
        this.sEmergeType = sEmergeType;
    }

    public void setSellType(String SellType) {
        this.SellType = SellType;
    }

    public void setSendType(String SendType) {
        this.SendType = SendType;
    }

    public void setSquare(String Square) {
        this.Square = Square;
    }

    public void setTransNo(String TransNo) {
        this.TransNo = TransNo;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }

    /**
     * Leaves strings null, numbers at 0 and IsFast false. It is used when the bill is filled
     * through setters.
     */
    public ResponseGetWaitOutBillListBean() {

    }

    /**
     * Takes all 21 values positionally, in field declaration order. Most parameters are Strings,
     * so swapping two neighbouring text arguments such as PurchaseNo and VendorName still compiles
     * and silently stores them in the wrong fields.
     */
    public ResponseGetWaitOutBillListBean(String PurchaseNo, String VendorName, String CreateTime, String Operator,
                                          String Depot, String SellType, String sEmergeType, double nCount, double nSumQty, double nOutputQty,
                                          double CanOutQty, String PurchaseID, String EmergeType, String Remarks, String TransNo,
                                          boolean IsFast, String CheckArea, int GroupType, String PurchaseBuyerRemarks, String SendType,
                                          String Square) {
        this.PurchaseNo = PurchaseNo;
        this.VendorName = VendorName;
        this.CreateTime = CreateTime;
        this.Operator = Operator;
        this.Depot = Depot;
        this.SellType = SellType;
        this.sEmergeType = sEmergeType;
        this.nCount = nCount;
        this.nSumQty = nSumQty;
        this.nOutputQty = nOutputQty;
        this.CanOutQty = CanOutQty;
        this.PurchaseID = PurchaseID;
        this.EmergeType = EmergeType;
        this.Remarks = Remarks;
        this.TransNo = TransNo;
        this.IsFast = IsFast;
        this.CheckArea = CheckArea;
        this.GroupType = GroupType;
        this.PurchaseBuyerRemarks = PurchaseBuyerRemarks;
        this.SendType = SendType;
        this.Square = Square;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public String getVendorName() {
        return VendorName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getOperator() {
        return Operator;
    }

    public String getDepot() {
        return Depot;
    }

    public String getSellType() {
        return SellType;
    }

    public String getSEmergeType() {
        return sEmergeType;
    }

    public double getNCount() {
        return nCount;
    }

    public double getNSumQty() {
        return nSumQty;
    }

    public double getNOutputQty() {
        return nOutputQty;
    }

    /**
     * Returns the value last set, or 0.0 if it was never set.
     */
    public double getCanOutQty() {
        return CanOutQty;
    }

    public String getPurchaseID() {
        return PurchaseID;
    }

    public String getEmergeType() {
        return EmergeType;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getTransNo() {
        return TransNo;
    }

    /**
     * Returns the flag as stored, false by default.
     */
    public boolean isIsFast() {
        return IsFast;
    }

    public String getCheckArea() {
        return CheckArea;
    }

    public int getGroupType() {
        return GroupType;
    }

    public String getPurchaseBuyerRemarks() {
        return PurchaseBuyerRemarks;
    }

    public String getSendType() {
        return SendType;
    }

    /**
     * Returns the value last set. It is null after the no-arg constructor until setSquare is
     * called.
     */
    public String getSquare() {
        return Square;
    }
}
