/*
 * Holds one row of a list as plain mutable fields: strings, the ints nCount, PurchaseID and
 * EntryType, and the double quantities nSumQty and nInputQty. The accessors store and return
 * values unchanged. Nothing ties the int EntryType to the String sEntryType, or nCount to the two
 * quantities; each is set on its own and none is checked. Unset strings are null, ints are 0 and
 * doubles are 0.0.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.bean;

public class StorageInListBean {

    private String VendorName;
    private String Depot;
    private String PurchaseNo;
    private String BuyType;
    private String CreateTime;
    private String Operator;
    private String sEntryType;
    private int nCount;
    /**
     * Kept as a double, so a fractional quantity such as 2.5 is stored as it is, unlike the int
     * nCount.
     */
    private double nSumQty;
    private double nInputQty;
    private int PurchaseID;
    private int EntryType;
    //备注
    private String Remarks;
    private String TransNo;

    public String getTransNo() {
        return TransNo;
    }

    public void setTransNo(String transNo) {
        TransNo = transNo;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String depot) {
        Depot = depot;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public String getBuyType() {
        return BuyType;
    }

    public void setBuyType(String buyType) {
        BuyType = buyType;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    /**
     * The accessor name upper-cases the field's first letter, giving getSEntryType for sEntryType.
     * The same pattern gives getNCount, getNSumQty and getNInputQty.
     */
    public String getSEntryType() {
        return sEntryType;
    }

    public void setSEntryType(String sEntryType) {
        this.sEntryType = sEntryType;
    }

    public int getNCount() {
        return nCount;
    }

    public void setNCount(int nCount) {
        this.nCount = nCount;
    }

    public double getNSumQty() {
        return nSumQty;
    }

    public void setNSumQty(double nSumQty) {
        this.nSumQty = nSumQty;
    }

    public double getNInputQty() {
        return nInputQty;
    }

    public void setNInputQty(double nInputQty) {
        this.nInputQty = nInputQty;
    }

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int purchaseID) {
        PurchaseID = purchaseID;
    }

    public int getEntryType() {
        return EntryType;
    }

    public void setEntryType(int entryType) {
        EntryType = entryType;
    }

    @Override
    public String toString() {
        // Leaves out TransNo, so two rows that differ only in that field print the same. Doubles
        // print through Java's default conversion, so a quantity of 3 shows as 3.0.
        return "StorageInListBean{" +
                "VendorName='" + VendorName + '\'' +
                ", Depot='" + Depot + '\'' +
                ", PurchaseNo='" + PurchaseNo + '\'' +
                ", BuyType='" + BuyType + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Operator='" + Operator + '\'' +
                ", sEntryType='" + sEntryType + '\'' +
                ", nCount=" + nCount +
                ", nSumQty=" + nSumQty +
                ", nInputQty=" + nInputQty +
                ", PurchaseID=" + PurchaseID +
                ", EntryType=" + EntryType +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }
}
