/*
 * Holds a document summary with no line items: identifiers, vendor, totals and a few header
 * strings, each read and written through a plain getter and setter with no checks. Compared with
 * ShellListNeiBuBean, it keeps Status as a String, adds RowNo and does not implement Serializable.
 * Java serialization of it therefore throws NotSerializableException.
 */
package project.sirui.newsrapp.sale.bean;

public class ZCShellBean {

    private String   CreateTime;
        private String InvoiceCode;
        private String SalesMan;
        private String PayCode;
    private String PurchaseNo;
    private int VendorInno;


    private int PurchaseID;
    private String  SendType;
    private double SumCur;
    private double SumQty;
    /**
     * Status is text here, so compare it with equals. Mapping it to the int Status of
     * ShellListNeiBuBean needs parsing, which must allow for null.
     */
    private String  Status;
    /**
     * RowNo is stored exactly as given. Nothing here assigns or renumbers it, and it defaults to
     * 0.
     */
    private int RowNo;
    private String  VendorName;
    private String Operator;
    private double SumvCurr;
    /**
     * Held as a double like SumCur and SumvCurr, so sums built from these values carry binary
     * floating-point rounding.
     */
    private double  PurchaseCutCurr;


    public double getPurchaseCutCurr() {
        return PurchaseCutCurr;
    }

    public void setPurchaseCutCurr(double purchaseCutCurr) {
        PurchaseCutCurr = purchaseCutCurr;
    }

    public double getSumvCurr() {
        return SumvCurr;
    }

    public void setSumvCurr(double sumvCurr) {
        SumvCurr = sumvCurr;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public int getRowNo() {
        return RowNo;
    }

    public void setRowNo(int rowNo) {
        RowNo = rowNo;
    }

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int purchaseID) {
        PurchaseID = purchaseID;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public double getSumCur() {
        return SumCur;
    }

    public void setSumCur(double sumCur) {
        SumCur = sumCur;
    }

    public double getSumQty() {
        return SumQty;
    }

    public void setSumQty(double sumQty) {
        SumQty = sumQty;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public String getSalesMan() {
        return SalesMan;
    }

    public void setSalesMan(String salesMan) {
        SalesMan = salesMan;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Prints 13 of the 16 fields, leaving out Operator, SumvCurr and PurchaseCutCurr. Strings are
     * single-quoted, so a null Status prints as Status='null'.
     */
    @Override
    public String toString() {
        return "ZCShellBean{" +
                "RowNo=" + RowNo +
                ", PurchaseID=" + PurchaseID +
                ", VendorInno=" + VendorInno +
                ", VendorName='" + VendorName + '\'' +
                ", SumCur=" + SumCur +
                ", SumQty=" + SumQty +
                ", PurchaseNo='" + PurchaseNo + '\'' +
                ", SalesMan='" + SalesMan + '\'' +
                ", Status='" + Status + '\'' +
                ", PayCode='" + PayCode + '\'' +
                ", InvoiceCode='" + InvoiceCode + '\'' +
                ", SendType='" + SendType + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                '}';
    }
}
