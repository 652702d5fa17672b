/*
 * Holds one row of packing data as a mutable bean: identifiers, vendor and receiver text, a
 * logistics choice and three double quantities, each read and written through its own getter and
 * setter with no checks or derived values. Unset fields keep Java defaults, so ints read 0,
 * doubles 0.0 and booleans false until set. Four String getters, for SHMan, SHMobile, SHAddr and
 * LogisticsName, turn a null field into an empty string, and every other String getter can return
 * null.
 */
package project.sirui.newsrapp.putpackage.bean;

public class PackUp {
    /**
     * A plain flag that starts false; nothing in the class sets it from, or ties it to, any other
     * field.
     */
    private boolean checked;
    private int PackUpPurchaseID;
    private String StatusName;

    private int BillPurchaseID;
    private String BillPurchaseNo;
    /**
     * Kept as text, not a date type, so any parsing or ordering of dates is left to the caller.
     */
    private String dRegistDate;
    private int VendorInno;
    private int RemeID;
    private String VendorName;
    private String SHMan;
    private String SHMobile;
    private String SHAddr;
    private int LogisticsCompany;
    private String LogisticsName;

    private int PurchaseID;
    private String EmergeNo;
    /**
     * EmergeType and sEmergeType are stored separately, so setting one leaves the other unchanged;
     * callers that change the number must also update the text if both are shown.
     */
    private int EmergeType;
    private String sEmergeType;
    private String Depot;
    private String PayCode;
    private String Remarks;
    private double SumQty;
    private String SendType;
    /**
     * WaitPackUpQty, OverPackUpQty and SumQty are independent doubles; the class never checks or
     * recomputes whether they add up, and as doubles they can carry rounding from decimal input.
     */
    private double WaitPackUpQty;
    private double OverPackUpQty;
    private boolean IsFast;

    public int getPackUpPurchaseID() {
        return PackUpPurchaseID;
    }

    public void setPackUpPurchaseID(int packUpPurchaseID) {
        PackUpPurchaseID = packUpPurchaseID;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public int getBillPurchaseID() {
        return BillPurchaseID;
    }

    public void setBillPurchaseID(int billPurchaseID) {
        BillPurchaseID = billPurchaseID;
    }

    public String getBillPurchaseNo() {
        return BillPurchaseNo;
    }

    public void setBillPurchaseNo(String billPurchaseNo) {
        BillPurchaseNo = billPurchaseNo;
    }

    public String getdRegistDate() {
        return dRegistDate;
    }

    public void setdRegistDate(String dRegistDate) {
        this.dRegistDate = dRegistDate;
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

    /**
     * Returns an empty string instead of null, so callers can concatenate or show the value
     * without a null check; setSHMan still stores a null exactly as given.
     */
    public String getSHMan() {
        return SHMan==null?"":SHMan;
    }

    public void setSHMan(String SHMan) {
        this.SHMan = SHMan;
    }

    /**
     * Follows the same null-to-empty rule as getSHMan, so a field that was never set reads as an
     * empty string, not null.
     */
    public String getSHMobile() {
        return SHMobile==null?"":SHMobile;
    }

    public void setSHMobile(String SHMobile) {
        this.SHMobile = SHMobile;
    }

    public String getSHAddr() {
        return SHAddr==null?"":SHAddr;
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

    /**
     * This is the only logistics getter that maps null to an empty string; getLogisticsCompany
     * returns 0 when unset.
     */
    public String getLogisticsName() {
        return LogisticsName==null?"":LogisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        LogisticsName = logisticsName;
    }

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int purchaseID) {
        PurchaseID = purchaseID;
    }

    public String getEmergeNo() {
        return EmergeNo;
    }

    public void setEmergeNo(String emergeNo) {
        EmergeNo = emergeNo;
    }

    public int getEmergeType() {
        return EmergeType;
    }

    public void setEmergeType(int emergeType) {
        EmergeType = emergeType;
    }

    public String getsEmergeType() {
        return sEmergeType;
    }

    public void setsEmergeType(String sEmergeType) {
        this.sEmergeType = sEmergeType;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String depot) {
        Depot = depot;
    }

    public String getPayCode() {
        return PayCode;
    }

    public void setPayCode(String payCode) {
        PayCode = payCode;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public double getSumQty() {
        return SumQty;
    }

    public void setSumQty(double sumQty) {
        SumQty = sumQty;
    }

    public String getSendType() {
        return SendType;
    }

    public void setSendType(String sendType) {
        SendType = sendType;
    }

    public double getWaitPackUpQty() {
        return WaitPackUpQty;
    }

    public void setWaitPackUpQty(double waitPackUpQty) {
        WaitPackUpQty = waitPackUpQty;
    }

    public double getOverPackUpQty() {
        return OverPackUpQty;
    }

    public void setOverPackUpQty(double overPackUpQty) {
        OverPackUpQty = overPackUpQty;
    }

    /**
     * Reads IsFast, which stays false until setFast is called.
     */
    public boolean isFast() {
        return IsFast;
    }

    public void setFast(boolean fast) {
        IsFast = fast;
    }
}
