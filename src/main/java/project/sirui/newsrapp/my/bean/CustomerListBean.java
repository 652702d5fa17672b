/*
 * Carries one customer record for a customer list: identity codes, names, a parent-company link,
 * credit terms, contacts, address, and payment and invoice kinds. It also holds a sent flag, an
 * arrears amount and a search tag. Each field has a getter and setter that store the value
 * unchanged, and toString renders the fields into one line. It implements Serializable, so an
 * instance can go through Java serialization; every field here is a primitive or a String.
 */
package project.sirui.newsrapp.my.bean;

import java.io.Serializable;

public class CustomerListBean implements Serializable{
    /**
     * Conglomerate : 1总公司  0子公司
     * bConglomerate : true
     * VendorType : 0,客户类型
     * RowID : 行ID
     * VendorInno : 客户内码
     * CorpID : 公司代码
     * VendorNo : 客户编号
     * NameC : 客户简称
     * ConglomerateName ：总公司名称
     * Credit ：信用额度
     * Zq：账期
     * StartZq：预付账期
     * bPlatForm : false
     * Nature : 客户性质
     * ConnectMan : 联系人
     * TelNo : 客户电话
     * Mobile : 联系人电话
     * Addr : 客户地址
     * PayKind : 付款方式
     * InvoiceKind : 开票类型
     * RegDate : 注册时间
     * InvitationCode : 邀请码
     */

    private int Conglomerate;
    /**
     * bConglomerate sits beside the int Conglomerate code, and nothing here keeps the two in step:
     * setting Conglomerate to 1 leaves bConglomerate false until it is set too.
     */
    private boolean bConglomerate;
    private int VendorType;
    private int RowID;
    private int VendorInno;
    private String CorpID;
    private String VendorNo;
    private String NameC;
    private String ConglomerateName;
    /**
     * Credit is a double, while Zq and StartZq are kept as strings, so any number in them is left
     * for callers to parse.
     */
    private double Credit;
    private String Zq;
    private String StartZq;
    private boolean bPlatForm;
    private String Nature;
    private String ConnectMan;
    private String TelNo;
    private String Mobile;
    private String Addr;
    private String PayKind;
    private String InvoiceKind;
    private String RegDate;
    private String InvitationCode;
    private boolean bSend;  //是否点击了发送给公司，若已点击，显示已通商
    /**
     * Arrear defaults to 0.0 and holds only what a caller stores; no sum is computed here.
     */
    private double Arrear; //欠款

    /**
     * sRelevancyType is not included in toString below.
     */
    private String sRelevancyType; //关联公司检索装载标记

    public int getConglomerate() {
        return Conglomerate;
    }

    public void setConglomerate(int conglomerate) {
        Conglomerate = conglomerate;
    }

    /**
     * Accessor names follow two spellings. bConglomerate uses isbConglomerate and
     * setbConglomerate, while bPlatForm and bSend use isBPlatForm and isBSend, so callers and any
     * name-based mapping must use them as written.
     */
    public boolean isbConglomerate() {
        return bConglomerate;
    }

    public void setbConglomerate(boolean bConglomerate) {
        this.bConglomerate = bConglomerate;
    }

    public int getVendorType() {
        return VendorType;
    }

    public void setVendorType(int vendorType) {
        VendorType = vendorType;
    }

    /**
     * ConglomerateName is stored apart from the Conglomerate code and is not filled from it.
     */
    public String getConglomerateName() {
        return ConglomerateName;
    }

    public void setConglomerateName(String conglomerateName) {
        ConglomerateName = conglomerateName;
    }

    public String getZq() {
        return Zq;
    }

    public void setZq(String zq) {
        this.Zq = zq;
    }

    public String getStartZq() {
        return StartZq;
    }

    public void setStartZq(String startZq) {
        this.StartZq = startZq;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        this.Credit = credit;
    }

    /**
     * The getter and setter keep the lower-case s prefix, as getsRelevancyType and
     * setsRelevancyType.
     */
    public String getsRelevancyType() {
        return sRelevancyType;
    }

    public void setsRelevancyType(String sRelevancyType) {
        this.sRelevancyType = sRelevancyType;
    }

    /**
     * RowID and VendorInno are ints that read 0 until set, so a 0 cannot be told apart from a
     * missing value.
     */
    public int getRowID() {
        return RowID;
    }

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    /**
     * CorpID and VendorNo are strings rather than numbers, so leading zeros or letters are kept as
     * given.
     */
    public String getCorpID() {
        return CorpID;
    }

    public void setCorpID(String corpID) {
        CorpID = corpID;
    }

    public String getVendorNo() {
        return VendorNo;
    }

    public void setVendorNo(String vendorNo) {
        VendorNo = vendorNo;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String nameC) {
        NameC = nameC;
    }

    public boolean isBPlatForm() {
        return bPlatForm;
    }

    public void setBPlatForm(boolean bPlatForm) {
        this.bPlatForm = bPlatForm;
    }

    public String getNature() {
        return Nature;
    }

    public void setNature(String nature) {
        Nature = nature;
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

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getPayKind() {
        return PayKind;
    }

    public void setPayKind(String payKind) {
        PayKind = payKind;
    }

    public String getInvoiceKind() {
        return InvoiceKind;
    }

    public void setInvoiceKind(String invoiceKind) {
        InvoiceKind = invoiceKind;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        InvitationCode = invitationCode;
    }

    public boolean isBSend() {
        return bSend;
    }

    public void setBSend(boolean send) {
        bSend = send;
    }

    public double getArrear() {
        return Arrear;
    }

    public void setArrear(double arrear) {
        Arrear = arrear;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation. String fields are wrapped in single quotes and print
        // as 'null' when unset, while numbers and booleans print bare, so a Credit of 5000 shows
        // as Credit=5000.0.
        return "CustomerListBean{" +
                "Conglomerate=" + Conglomerate +
                ", bConglomerate=" + bConglomerate +
                ", VendorType=" + VendorType +
                ", RowID=" + RowID +
                ", VendorInno=" + VendorInno +
                ", CorpID='" + CorpID + '\'' +
                ", VendorNo='" + VendorNo + '\'' +
                ", NameC='" + NameC + '\'' +
                ", ConglomerateName='" + ConglomerateName + '\'' +
                ", Credit=" + Credit +
                ", Zq='" + Zq + '\'' +
                ", StartZq='" + StartZq + '\'' +
                ", bPlatForm=" + bPlatForm +
                ", Nature='" + Nature + '\'' +
                ", ConnectMan='" + ConnectMan + '\'' +
                ", TelNo='" + TelNo + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Addr='" + Addr + '\'' +
                ", PayKind='" + PayKind + '\'' +
                ", InvoiceKind='" + InvoiceKind + '\'' +
                ", RegDate='" + RegDate + '\'' +
                ", InvitationCode='" + InvitationCode + '\'' +
                ", bSend=" + bSend +
                ", Arrear=" + Arrear +
                '}';
    }
}
