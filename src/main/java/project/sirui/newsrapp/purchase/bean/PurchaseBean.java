/*
 * Holds a flat, mutable set of purchase values: identifiers, vendor contact text, quantity and
 * amount totals, payment, invoice and shipping codes, staff names, a status, a creation time,
 * remarks and an untyped detail value. Each member is a plain getter or setter on one field. No
 * total is recomputed, nothing is validated, and fields can be set in any order.
 */
package project.sirui.newsrapp.purchase.bean;

public class PurchaseBean {

    /**
     * PurchaseID and the other int fields are 0 until set, which looks the same as an explicit 0.
     */
    private int PurchaseID;
    private String PurchaseNo;
    private String VendorName;
    private int Vendorinno;
    private String Address;
    private String ConnectMan;
    private String TelNo;
    /**
     * SumQty, SumCur and CutCur are independent doubles. Setting SumQty to 3 leaves SumCur, CutCur
     * and SumCount as they were, so a caller changing one total must update the others itself.
     */
    private double SumQty;
    private double SumCur;
    private double CutCur;
    /**
     * SumCount is an int while SumQty is a double, so a fractional quantity fits only in SumQty.
     */
    private int SumCount;
    private String OutPriceStyle;
    private String PayCode;
    private String InvoiceCode;
    private String SendType;
    private String TransNo;
    private String PackNo;
    private String Operator;
    private String SalesMan;
    /**
     * A bare int with no constants defined here; it reads 0 if never set.
     */
    private int Status;
    /**
     * Kept as a String, so no date parsing or format check happens; any text, including an empty
     * string, is stored as given.
     */
    private String CreateTime;
    private String Remarks;
    /**
     * Declared as Object, so it accepts any value or null, and a reader must cast it to whatever
     * type the caller stored.
     */
    private Object Detail;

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

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public int getVendorinno() {
        return Vendorinno;
    }

    public void setVendorinno(int vendorinno) {
        Vendorinno = vendorinno;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getConnectMan() {
        return ConnectMan;
    }

    public void setConnectMan(String connectMan) {
        ConnectMan = connectMan;
    }

    public String getTelNo() {
        return TelNo;
    }

    public void setTelNo(String telNo) {
        TelNo = telNo;
    }

    public double getSumQty() {
        return SumQty;
    }

    public void setSumQty(double sumQty) {
        SumQty = sumQty;
    }

    public double getSumCur() {
        return SumCur;
    }

    public void setSumCur(double sumCur) {
        SumCur = sumCur;
    }

    public double getCutCur() {
        return CutCur;
    }

    public void setCutCur(double cutCur) {
        CutCur = cutCur;
    }

    public int getSumCount() {
        return SumCount;
    }

    public void setSumCount(int sumCount) {
        SumCount = sumCount;
    }

    public String getOutPriceStyle() {
        return OutPriceStyle;
    }

    public void setOutPriceStyle(String outPriceStyle) {
        OutPriceStyle = outPriceStyle;
    }

    public String getPayCode() {
        return PayCode;
    }

    public void setPayCode(String payCode) {
        PayCode = payCode;
    }

    public String getInvoiceCode() {
        return InvoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        InvoiceCode = invoiceCode;
    }

    public String getSendType() {
        return SendType;
    }

    public void setSendType(String sendType) {
        SendType = sendType;
    }

    public String getTransNo() {
        return TransNo;
    }

    public void setTransNo(String transNo) {
        TransNo = transNo;
    }

    public String getPackNo() {
        return PackNo;
    }

    public void setPackNo(String packNo) {
        PackNo = packNo;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getSalesMan() {
        return SalesMan;
    }

    public void setSalesMan(String salesMan) {
        SalesMan = salesMan;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public Object getDetail() {
        return Detail;
    }

    /**
     * Stores the reference without copying, so later changes to that object are visible through
     * getDetail.
     */
    public void setDetail(Object detail) {
        Detail = detail;
    }
}
