/*
 * Carries the detail of one customer: names and a parent-company flag, a verification mark,
 * region, bank and tax data, and credit terms. It also holds payment, invoice and delivery
 * choices, a main contact with ID and birthday, four extra contact and phone pairs, an address, an
 * email and three arrears totals. Every field has a getter and setter that store the value
 * unchanged with no checks, and toString joins all fields into one line. Unlike the list bean, the
 * credit term fields here are doubles and there is no row id.
 */
package project.sirui.newsrapp.my.bean;

public class CustomerMessage {
    /**
     * NameC : NN（公司简称）
     * bConglomerate : false
     * ConglomerateName : 客户
     * sVentifyMark : 验证码
     * Square : 片区/渠道
     * Province : 省
     * City : 市
     * Nature : 客户性质
     * BankName : 开户行名称
     * BankAccount : 银行账号
     * TaxCode : 税号
     * Remarks : 备注
     * Level : 信用等级
     * Credit : 信用额度
     * Zq : 账期
     * StartZq : 启用账期
     * AgreeArrear : 欠款是否同意直营
     * PayKind : 付款方式
     * InvoiceKind : 开票类型
     * SendType : 默认送货方式
     * TransNo : 物流公司
     * PackNo : 物流单号
     * ConnectMan : 联系人
     * Sex : 联系人性别
     * PapersType : 证件类型
     * Papers : 证件号码
     * Birthday : 联系人生日
     * TelNo : 公司电话
     * Mobile : 联系人手机
     * LinkMan1 : 联系人1
     * TelNo1 : 联系人1电话
     * LinkMan2 : 联系人2
     * TelNo2 : 联系人2电话
     * LinkMan3 : 联系人3
     * TelNo3 : 联系人3电话
     * LinkMan4 : 联系人4
     * TelNo4 : 联系人4电话
     * Addr : 详细地址
     * Email : 联系人邮箱
     * SumArrear : 欠款
     */

    private String NameC;
    /**
     * bConglomerate is a plain boolean with no int code beside it, unlike the list bean, and it
     * defaults to false.
     */
    private boolean bConglomerate;
    /**
     * ConglomerateName is kept as its own string whether or not bConglomerate is true.
     */
    private String ConglomerateName;
    /**
     * sVentifyMark keeps this exact spelling; its accessors are getSVentifyMark and
     * setSVentifyMark, with a capital S.
     */
    private String sVentifyMark;
    /**
     * Square, Province and City are three separate strings, and none is checked against the
     * others.
     */
    private String Square;
    private String Province;
    private String City;
    private String Nature;
    private String BankName;
    /**
     * BankAccount and TaxCode are strings, so leading zeros and letters survive as given.
     */
    private String BankAccount;
    private String TaxCode;
    private String Remarks;
    /**
     * Level is a string while Credit is a double, so a grade and an amount are set separately and
     * nothing ties one to the other.
     */
    private String Level;
    private double Credit;
    /**
     * Zq and StartZq are doubles here, whereas the list bean holds them as strings. Copying
     * between the two beans needs a parse or format step, and an unset value reads 0.0.
     */
    private double Zq;
    private double StartZq;
    /**
     * AgreeArrear defaults to false, and its accessor is isAgreeArrear.
     */
    private boolean AgreeArrear;
    /**
     * PayKind and InvoiceKind are free strings; no list of allowed kinds is checked here.
     */
    private String PayKind;
    private String InvoiceKind;
    /**
     * SendType, TransNo and PackNo are independent strings, and nothing here ties a tracking
     * number to a carrier.
     */
    private String SendType;
    private String TransNo;
    private String PackNo;
    /**
     * ConnectMan with Mobile forms the main contact, kept apart from the four numbered pairs
     * below.
     */
    private String ConnectMan;
    /**
     * Sex, PapersType and Birthday are free strings, with no fixed codes or date format enforced
     * here.
     */
    private String Sex;
    private String PapersType;
    private String Papers;
    private String Birthday;
    /**
     * TelNo and Mobile are both stored as strings, so formatting such as dashes or a plus sign is
     * kept.
     */
    private String TelNo;
    private String Mobile;
    /**
     * The four extra contacts are stored as numbered pairs, LinkMan1 with TelNo1 through LinkMan4
     * with TelNo4. Each name and phone is set separately, so one may be filled while its partner
     * stays null.
     */
    private String LinkMan1;
    private String TelNo1;
    private String LinkMan2;
    private String TelNo2;
    private String LinkMan3;
    private String TelNo3;
    private String LinkMan4;
    private String TelNo4;
    /**
     * Addr is one detail string; the region parts live in Province and City above.
     */
    private String Addr;
    private String Email;
    /**
     * The three totals are independent doubles that start at 0.0. SumArrear is not derived from
     * the other two, so with a SumRArrear of 800 and a SumPArrear of 300 a caller must store 500
     * itself.
     */
    private double SumRArrear;
    private double SumPArrear;
    private double SumArrear;

    /**
     * The boolean accessor is isbConglomerate with a lower-case b, matching the list bean.
     */
    public boolean isbConglomerate() {
        return bConglomerate;
    }

    public void setbConglomerate(boolean bConglomerate) {
        this.bConglomerate = bConglomerate;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String nameC) {
        NameC = nameC;
    }

    public String getConglomerateName() {
        return ConglomerateName;
    }

    public void setConglomerateName(String conglomerateName) {
        ConglomerateName = conglomerateName;
    }

    public String getSVentifyMark() {
        return sVentifyMark;
    }

    public void setSVentifyMark(String sVentifyMark) {
        this.sVentifyMark = sVentifyMark;
    }

    public String getSquare() {
        return Square;
    }

    public void setSquare(String square) {
        Square = square;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getNature() {
        return Nature;
    }

    public void setNature(String nature) {
        Nature = nature;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public String getTaxCode() {
        return TaxCode;
    }

    public void setTaxCode(String taxCode) {
        TaxCode = taxCode;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        Credit = credit;
    }

    public double getZq() {
        return Zq;
    }

    public void setZq(double zq) {
        Zq = zq;
    }

    public double getStartZq() {
        return StartZq;
    }

    public void setStartZq(double startZq) {
        StartZq = startZq;
    }

    public boolean isAgreeArrear() {
        return AgreeArrear;
    }

    public void setAgreeArrear(boolean agreeArrear) {
        AgreeArrear = agreeArrear;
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

    public String getConnectMan() {
        return ConnectMan;
    }

    public void setConnectMan(String connectMan) {
        ConnectMan = connectMan;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getPapersType() {
        return PapersType;
    }

    public void setPapersType(String papersType) {
        PapersType = papersType;
    }

    public String getPapers() {
        return Papers;
    }

    public void setPapers(String papers) {
        Papers = papers;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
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

    public String getLinkMan1() {
        return LinkMan1;
    }

    public void setLinkMan1(String linkMan1) {
        LinkMan1 = linkMan1;
    }

    public String getTelNo1() {
        return TelNo1;
    }

    public void setTelNo1(String telNo1) {
        TelNo1 = telNo1;
    }

    public String getLinkMan2() {
        return LinkMan2;
    }

    public void setLinkMan2(String linkMan2) {
        LinkMan2 = linkMan2;
    }

    public String getTelNo2() {
        return TelNo2;
    }

    public void setTelNo2(String telNo2) {
        TelNo2 = telNo2;
    }

    public String getLinkMan3() {
        return LinkMan3;
    }

    public void setLinkMan3(String linkMan3) {
        LinkMan3 = linkMan3;
    }

    public String getTelNo3() {
        return TelNo3;
    }

    public void setTelNo3(String telNo3) {
        TelNo3 = telNo3;
    }

    public String getLinkMan4() {
        return LinkMan4;
    }

    public void setLinkMan4(String linkMan4) {
        LinkMan4 = linkMan4;
    }

    public String getTelNo4() {
        return TelNo4;
    }

    public void setTelNo4(String telNo4) {
        TelNo4 = telNo4;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public double getSumRArrear() {
        return SumRArrear;
    }

    /**
     * The setters for the totals accept any double, including negative values, and apply no
     * rounding.
     */
    public void setSumRArrear(double sumRArrear) {
        SumRArrear = sumRArrear;
    }

    public double getSumPArrear() {
        return SumPArrear;
    }

    public void setSumPArrear(double sumPArrear) {
        SumPArrear = sumPArrear;
    }

    public double getSumArrear() {
        return SumArrear;
    }

    public void setSumArrear(double sumArrear) {
        SumArrear = sumArrear;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order: strings in single quotes and 'null' when
        // unset, numbers and booleans bare, so a Zq of 30 prints as Zq=30.0. The result includes
        // the bank account, tax code and ID number values.
        return "CustomerMessage{" +
                "NameC='" + NameC + '\'' +
                ", bConglomerate=" + bConglomerate +
                ", ConglomerateName='" + ConglomerateName + '\'' +
                ", sVentifyMark='" + sVentifyMark + '\'' +
                ", Square='" + Square + '\'' +
                ", Province='" + Province + '\'' +
                ", City='" + City + '\'' +
                ", Nature='" + Nature + '\'' +
                ", BankName='" + BankName + '\'' +
                ", BankAccount='" + BankAccount + '\'' +
                ", TaxCode='" + TaxCode + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", Level='" + Level + '\'' +
                ", Credit=" + Credit +
                ", Zq=" + Zq +
                ", StartZq=" + StartZq +
                ", AgreeArrear=" + AgreeArrear +
                ", PayKind='" + PayKind + '\'' +
                ", InvoiceKind='" + InvoiceKind + '\'' +
                ", SendType='" + SendType + '\'' +
                ", TransNo='" + TransNo + '\'' +
                ", PackNo='" + PackNo + '\'' +
                ", ConnectMan='" + ConnectMan + '\'' +
                ", Sex='" + Sex + '\'' +
                ", PapersType='" + PapersType + '\'' +
                ", Papers='" + Papers + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", TelNo='" + TelNo + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", LinkMan1='" + LinkMan1 + '\'' +
                ", TelNo1='" + TelNo1 + '\'' +
                ", LinkMan2='" + LinkMan2 + '\'' +
                ", TelNo2='" + TelNo2 + '\'' +
                ", LinkMan3='" + LinkMan3 + '\'' +
                ", TelNo3='" + TelNo3 + '\'' +
                ", LinkMan4='" + LinkMan4 + '\'' +
                ", TelNo4='" + TelNo4 + '\'' +
                ", Addr='" + Addr + '\'' +
                ", Email='" + Email + '\'' +
                ", SumRArrear=" + SumRArrear +
                ", SumPArrear=" + SumPArrear +
                ", SumArrear=" + SumArrear +
                '}';
    }
}
