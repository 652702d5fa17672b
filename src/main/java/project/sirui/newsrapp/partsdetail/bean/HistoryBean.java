/*
 * Holds one purchase record for a part: several prices as doubles, depot, payment and invoice
 * kinds, vendor, purchase number and date, quantity, and an int flag. Getters and setters store
 * values unchanged with no validation.
 */
package project.sirui.newsrapp.partsdetail.bean;

public class HistoryBean {

    /**
     * Oprc : 5100.0
     * Cbprc : 5100.0
     * CbNiprc : 4168.75
     * Depot : 重铸仓库
     * PayKind : 月结
     * InvoiceKind : 专用发票
     * Iprc : 5100.0
     * NIprc : 4168.75
     * PurchaseNo : IPO1609200162
     * PurchaseDate : 2016-09-20
     * QTY : 5.0
     * IsVerifer : 1
     */

    private double Oprc;
    private double Cbprc;
    private double CbNiprc;
    /**
     * Unlike the other fields, this one is lowercase and has no sample line above; it stays 0
     * until setType is called.
     */
    private int type;
    private String Depot;
    private String PayKind;
    private String InvoiceKind;
    private double Iprc;
    private double NIprc;
    /**
     * VendorName has no sample line and is null until set.
     */
    private String VendorName;
    private String PurchaseNo;
    /**
     * Kept as text in the form of the sample, not parsed, so sorting or comparing needs its own
     * parsing.
     */
    private String PurchaseDate;
    /**
     * A double, so fractional quantities such as 5.0 or 2.5 are held as given.
     */
    private double QTY;
    /**
     * An int flag; the sample shows 1, and an unset record reads 0.
     */
    private int IsVerifer;

    public double getOprc() {
        return Oprc;
    }

    public void setOprc(double Oprc) {
        this.Oprc = Oprc;
    }

    public double getCbprc() {
        return Cbprc;
    }

    public void setCbprc(double Cbprc) {
        this.Cbprc = Cbprc;
    }

    public double getCbNiprc() {
        return CbNiprc;
    }

    public void setCbNiprc(double CbNiprc) {
        this.CbNiprc = CbNiprc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String Depot) {
        this.Depot = Depot;
    }

    public String getPayKind() {
        return PayKind;
    }

    public void setPayKind(String PayKind) {
        this.PayKind = PayKind;
    }

    public String getInvoiceKind() {
        return InvoiceKind;
    }

    public void setInvoiceKind(String InvoiceKind) {
        this.InvoiceKind = InvoiceKind;
    }

    public double getIprc() {
        return Iprc;
    }

    public void setIprc(double Iprc) {
        this.Iprc = Iprc;
    }

    public double getNIprc() {
        return NIprc;
    }

    public void setNIprc(double NIprc) {
        this.NIprc = NIprc;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String PurchaseNo) {
        this.PurchaseNo = PurchaseNo;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String PurchaseDate) {
        this.PurchaseDate = PurchaseDate;
    }

    public double getQTY() {
        return QTY;
    }

    public void setQTY(double QTY) {
        this.QTY = QTY;
    }

    public int getIsVerifer() {
        return IsVerifer;
    }

    public void setIsVerifer(int IsVerifer) {
        this.IsVerifer = IsVerifer;
    }
}
