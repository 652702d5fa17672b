/*
 * Carries one row of order-list data as a mutable bean, with a getter and setter for each field
 * and no logic of its own. Identifiers and BillCount are ints, while SumQty, OverPackUpQty and
 * PackageCount are Strings, so any arithmetic or sorting on them needs parsing first. Every String
 * getter returns null when its field was never set.
 */
package project.sirui.newsrapp.putpackage.bean;

// 打包出库单列表实体
public class PackUpOrderInfo {
    private int PurchaseID;
    private String PurchaseNo;
    private String BillPurchaseNo;
    /**
     * PackingDate is text, so date order or formatting depends on the caller parsing it.
     */
    private String PackingDate;
    /**
     * BillCount is stored as given; it is not derived from any list, since this class holds none.
     */
    private int BillCount;
    private String Remarks;
    private int VendorInno;
    private int RemeID;
    private String VendorName;
    /**
     * The SHMan, SHMobile, SHAddr and LogisticsName getters here return null when unset, unlike
     * the empty-string getters in PackUp.
     */
    private String SHMan;
    private String SHMobile;
    private String SHAddr;
    /**
     * LogisticsCompany reads 0, the int default, until it is set.
     */
    private int LogisticsCompany;
    private String LogisticsName;
    /**
     * Quantities are text here, unlike the double fields in PackUp and PackUpInfo; sorted as
     * strings, 10 comes before 9, so numeric order needs a parse first.
     */
    private String SumQty;
    private String OverPackUpQty;
    private String PackageCount;
    private String StatusName;
    /**
     * PackUpKeeper is a single String, with no numeric id alongside it as OverPackUp has.
     */
    private String PackUpKeeper;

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

    public String getBillPurchaseNo() {
        return BillPurchaseNo;
    }

    public void setBillPurchaseNo(String billPurchaseNo) {
        BillPurchaseNo = billPurchaseNo;
    }

    public int getBillCount() {
        return BillCount;
    }

    public void setBillCount(int billCount) {
        BillCount = billCount;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getPackingDate() {
        return PackingDate;
    }

    public void setPackingDate(String packingDate) {
        PackingDate = packingDate;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    public int getRemeID() {
        return RemeID;
    }

    public void setRemeID(int remeID) {
        RemeID = remeID;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getSHMan() {
        return SHMan;
    }

    public void setSHMan(String SHMan) {
        this.SHMan = SHMan;
    }

    public String getSHMobile() {
        return SHMobile;
    }

    public void setSHMobile(String SHMobile) {
        this.SHMobile = SHMobile;
    }

    public String getSHAddr() {
        return SHAddr;
    }

    public void setSHAddr(String SHAddr) {
        this.SHAddr = SHAddr;
    }

    public int getLogisticsCompany() {
        return LogisticsCompany;
    }

    public void setLogisticsCompany(int logisticsCompany) {
        LogisticsCompany = logisticsCompany;
    }

    public String getLogisticsName() {
        return LogisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        LogisticsName = logisticsName;
    }

    public String getSumQty() {
        return SumQty;
    }

    public void setSumQty(String sumQty) {
        SumQty = sumQty;
    }

    public String getOverPackUpQty() {
        return OverPackUpQty;
    }

    public void setOverPackUpQty(String overPackUpQty) {
        OverPackUpQty = overPackUpQty;
    }

    public String getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(String packageCount) {
        PackageCount = packageCount;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getPackUpKeeper() {
        return PackUpKeeper;
    }

    public void setPackUpKeeper(String packUpKeeper) {
        PackUpKeeper = packUpKeeper;
    }
}
