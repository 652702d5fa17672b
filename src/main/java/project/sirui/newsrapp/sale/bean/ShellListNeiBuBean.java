/*
 * Holds one sale document's header as plain mutable fields, with its line items held as a list of
 * the nested DetailBean. Each field has a getter that returns it as stored and a setter that
 * overwrites it, with no checks and no conversion. Nothing here computes anything: totals such as
 * SumQty, SumCount and SumCur hold whatever was set and are never derived from Detail, so code
 * that edits lines must reset the sums itself. Both the header and each line implement
 * Serializable, so a whole document, list included, can go through Java serialization as long as
 * the list object is serializable too.
 */
package project.sirui.newsrapp.sale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * renaming a field makes instances serialized before the change fail to deserialize with
 * InvalidClassException.
 */
public class ShellListNeiBuBean implements Serializable {

    /**
     * Status is an int here, while ZCShellBean keeps Status as a String, so copying it between the
     * two beans needs an explicit conversion.
     */
    private int  Status;//int             //审核状态
    /**
     * String fields start as null, not empty, until a setter runs, so callers that print or
     * compare them must handle null.
     */
    private String  Address;//"string",     //客户地址
    private String  CorpLogo;
    /**
     * Stays null until setDetail is called, so code that iterates the lines must check for null
     * first.
     */
    private List<DetailBean> Detail;//[              //单据明细
    /**
     * Amounts are held as double, although the source notes call them decimal, so arithmetic on
     * them is binary floating point. For example, 0.1 plus 0.2 gives 0.30000000000000004, so round
     * the result before showing or comparing it.
     */
    private double  Arrear;//decimal,   //结余
    private double  Credit;//decimal,   //赊销余额
    private String  LogNo;
    private String  ConnectMan;
    private String  Operator;
    private String  TelNo;
    /**
     * SumQty, SumCount, SumCur and SumvCurr are separate stored totals, and no method here keeps
     * them in step with the quantities and prices in Detail.
     */
    private double  SumQty;
    private double  SumCount;
    private String  Receiver;
    private String  SalesMan;
    private String  CorpName;
    private String  Verifier;
    /**
     * CreateTime is kept as text with no parsing. Sorting by it compares characters, not instants,
     * and that matches time order only if every value uses the same fixed-width format.
     */
    private String  CreateTime;
    private double  SumCur;
    private String  VendorName;
    /**
     * SumvCurr is a separate field from SumCur despite the near-identical name, so setSumvCurr and
     * setSumCur write different values. Only SumCur appears in toString.
     */
    private double  SumvCurr;
    /**
     * VeriMark is an int held apart from Status and Verifier, and nothing here keeps these three
     * consistent with one another.
     */
    private int  VeriMark;
    private String  PurchaseNo;
    /**
     * PurchaseID is an int and PurchaseNo a String. A freshly built bean has PurchaseID 0 and
     * PurchaseNo null, so an ID of 0 cannot be told apart from one that was never set.
     */
    private int  PurchaseID;
    private int  VendorInno;
    /**
     * Read and written through getiAddMode and setiAddMode, which keep the lowercase i right after
     * get and set, so any lookup of these accessors by name must use that spelling.
     */
    private int  iAddMode;
    private double  PurchaseCutCurr;
    private String  Remarks;
    private String  PurchaseBuyerRemarks;



    /**
     * PayCode, SendType, InvoiceCode, PackNo, TransNo and Provider are free text, and no setter
     * checks their values against a list of allowed codes.
     */
    private String PayCode;// "string", //付款方式
    private String SendType;// "string", //发货方式
    private String InvoiceCode;// "string", //发票税号
    private String PackNo;// "string", //金货编号
    private String TransNo;// "string", //配送编号
    private String Provider;// "string", //提供方
    /**
     * Tertiary and TertiaryName are set separately, so nothing ensures the name matches the
     * number.
     */
    private int Tertiary;// int,         //第三方
    private String TertiaryName;// "string",         //第三方
    /**
     * Like every getter here, this returns the field as stored. Reference values such as the
     * Detail list come back as the same object, not a copy.
     */
    public String getLogNo() {
        return LogNo;
    }

    /**
     * The parameter name differs from the field only in its first letter's case, so the plain
     * assignment reaches the field without needing this.
     */
    public void setLogNo(String logNo) {
        LogNo = logNo;
    }

    public String getSalesMan() {
        return SalesMan;
    }

    public void setSalesMan(String salesMan) {
        SalesMan = salesMan;
    }

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String corpName) {
        CorpName = corpName;
    }

    public String getCorpLogo() {
        return CorpLogo;
    }

    public void setCorpLogo(String corpLogo) {
        CorpLogo = corpLogo;
    }

    public String getPurchaseBuyerRemarks() {
        return PurchaseBuyerRemarks;
    }

    public void setPurchaseBuyerRemarks(String purchaseBuyerRemarks) {
        PurchaseBuyerRemarks = purchaseBuyerRemarks;
    }

    public double getSumvCurr() {
        return SumvCurr;
    }

    public void setSumvCurr(double sumvCurr) {
        SumvCurr = sumvCurr;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public int getVeriMark() {
        return VeriMark;
    }

    public void setVeriMark(int veriMark) {
        VeriMark = veriMark;
    }

    public int getiAddMode() {
        return iAddMode;
    }

    public void setiAddMode(int iAddMode) {
        // Here the parameter has exactly the field's name, so this. is required. Without it the
        // parameter would be assigned to itself and the field would stay 0.
        this.iAddMode = iAddMode;
    }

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

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPayCode() {
        return PayCode;
    }

    public void setPayCode(String payCode) {
        PayCode = payCode;
    }

    public String getSendType() {
        return SendType;
    }

    public void setSendType(String sendType) {
        SendType = sendType;
    }

    public String getInvoiceCode() {
        return InvoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        InvoiceCode = invoiceCode;
    }

    public String getPackNo() {
        return PackNo;
    }

    public void setPackNo(String packNo) {
        PackNo = packNo;
    }

    public String getTransNo() {
        return TransNo;
    }

    public void setTransNo(String transNo) {
        TransNo = transNo;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public int getTertiary() {
        return Tertiary;
    }

    public void setTertiary(int tertiary) {
        Tertiary = tertiary;
    }

    public String getTertiaryName() {
        return TertiaryName;
    }

    public void setTertiaryName(String tertiaryName) {
        TertiaryName = tertiaryName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public double getPurchaseCutCurr() {
        return PurchaseCutCurr;
    }

    public void setPurchaseCutCurr(double purchaseCutCurr) {
        PurchaseCutCurr = purchaseCutCurr;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public double getCredit() {
        return Credit;
    }

    public void setCredit(double credit) {
        Credit = credit;
    }

    public double getArrear() {
        return Arrear;
    }

    public void setArrear(double arrear) {
        Arrear = arrear;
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

    public double getSumCount() {
        return SumCount;
    }

    public void setSumCount(double sumCount) {
        SumCount = sumCount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getVerifier() {
        return Verifier;
    }

    public void setVerifier(String verifier) {
        Verifier = verifier;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    /**
     * Returns the stored list itself, or null if none was set, so adding or removing elements
     * through the result changes this bean's lines directly.
     */
    public List<DetailBean> getDetail() {
        return Detail;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show up in this bean as well.
     */
    public void setDetail(List<DetailBean> detail) {
        Detail = detail;
    }

    /**
     * The header dump leaves out nine fields: CorpLogo, LogNo, Receiver, SalesMan, CorpName,
     * SumvCurr, VeriMark, iAddMode and PurchaseBuyerRemarks. Log output from it will not show
     * those values.
     */
    @Override
    public String toString() {
        // Most strings are wrapped in single quotes, so a null PurchaseNo prints as
        // PurchaseNo='null', while TertiaryName and Verifier print bare. Detail goes through the
        // list's own toString, which calls DetailBean.toString on each element and prints null
        // when no list was set.
        return "ShellListNeiBuBean{" +
                "PurchaseID=" + PurchaseID +
                ", PurchaseNo='" + PurchaseNo + '\'' +
                ", VendorName='" + VendorName + '\'' +
                ", VendorInno=" + VendorInno +
                ", Address='" + Address + '\'' +
                ", PayCode='" + PayCode + '\'' +
                ", SendType='" + SendType + '\'' +
                ", InvoiceCode='" + InvoiceCode + '\'' +
                ", PackNo='" + PackNo + '\'' +
                ", TransNo='" + TransNo + '\'' +
                ", Provider='" + Provider + '\'' +
                ", Tertiary=" + Tertiary +
                ", TertiaryName=" + TertiaryName +
                ", Remarks='" + Remarks + '\'' +
                ", PurchaseCutCurr=" + PurchaseCutCurr +
                ", CreateTime='" + CreateTime + '\'' +
                ", ConnectMan='" + ConnectMan + '\'' +
                ", TelNo='" + TelNo + '\'' +
                ", Credit=" + Credit +
                ", Arrear=" + Arrear +
                ", SumQty=" + SumQty +
                ", SumCur=" + SumCur +
                ", SumCount=" + SumCount +
                ", Status=" + Status +
                ", Verifier=" + Verifier +
                ", Operator='" + Operator + '\'' +
                ", Detail=" + Detail +
                '}';
    }

    /**
     * One line of the document. Being static, it can be built without an outer instance, and it
     * implements Serializable itself so the elements of Detail can be serialized. Like the outer
     * class it declares no serialVersionUID.
     */
    public static class DetailBean implements Serializable{

        /**
         * The int identifiers here, PKID, StockCorpID, PartInno and SaleOrderID, default to 0, so
         * 0 also stands for not set.
         */
        private int PKID;// int,      //单据明细号
        private int StockCorpID;// int,      //帐套号
        private String PartNo;// "string",  //商品编号
        private int PartInno;// int,     //商品标识
        private String NameC;// "string",    //品名
        private double Qty;// decimal,      //数量
        /**
         * TrueQty is stored apart from Qty even though both carry the same source note, and no
         * method here derives one from the other.
         */
        private double TrueQty;// decimal,      //数量
        /**
         * MinBuyQty is only stored, and no setter here checks Qty against it.
         */
        private double MinBuyQty;// decimal
        private double Oprc;// decimal,      //原价
        /**
         * TrueOprccl and Oprccl are likewise independent fields, so changing one price leaves the
         * other untouched.
         */
        private double TrueOprccl;// decimal
        private double Oprccl;// decimal,   //成交
        private String WarnLevel;// "string",   //库存
        private String Brand;// "string",   //品牌
        private String Model;// "string",   //型号
        private String PartNo_A;// "string"
        private String Factory;// "string", //厂商
        private String S_stype;// "string", //属性
        private String Remarks;// "string", //备注
        private String Depot;// "string", //供货仓库
        /**
         * The field starts with a lowercase s, but its accessors are getSWareProperty and
         * setSWareProperty with a capital S.
         */
        private String sWareProperty;// "string"

        private String StockFlags;// "string"
        private String ProductNo;// "string"
        private String Ware;// "string"
        private String InputNo;// "string"
        private int    SaleOrderID;// int

        /**
         * These three booleans default to false, and their getters are isBPrompt, isBJJ and
         * isBPresent rather than get methods.
         */
        private boolean bPrompt;// boolean,    //提示
        private boolean bJJ;// boolean
        private boolean bPresent;// boolean

        /**
         * JJPKID and JJPurchaseID are Strings, whereas PKID and the outer PurchaseID are ints, so
         * matching them up needs a conversion.
         */
        private String JJPKID;// string,    //样本号
        private String JJPurchaseID;// string,    //单据号

        private double Fpje;// decimal,   //金额
        private String TmpPurchaseNo;// "string" //发票号


        public int getStockCorpID() {
            return StockCorpID;
        }

        public void setStockCorpID(int stockCorpID) {
            StockCorpID = stockCorpID;
        }

        public double getTrueOprccl() {
            return TrueOprccl;
        }

        public void setTrueOprccl(double trueOprccl) {
            TrueOprccl = trueOprccl;
        }

        public double getTrueQty() {
            return TrueQty;
        }

        public void setTrueQty(double trueQty) {
            TrueQty = trueQty;
        }

        public double getMinBuyQty() {
            return MinBuyQty;
        }

        public void setMinBuyQty(double minBuyQty) {
            MinBuyQty = minBuyQty;
        }

        public String getInputNo() {
            return InputNo;
        }

        public void setInputNo(String inputNo) {
            InputNo = inputNo;
        }

        public String getProductNo() {
            return ProductNo;
        }

        public void setProductNo(String productNo) {
            ProductNo = productNo;
        }

        public String getWare() {
            return Ware;
        }

        public void setWare(String ware) {
            Ware = ware;
        }

        public String getStockFlags() {
            return StockFlags;
        }

        public void setStockFlags(String stockFlags) {
            StockFlags = stockFlags;
        }

        public int getSaleOrderID() {
            return SaleOrderID;
        }

        public void setSaleOrderID(int saleOrderID) {
            SaleOrderID = saleOrderID;
        }

        public double getFpje() {
            return Fpje;
        }

        public void setFpje(double fpje) {
            Fpje = fpje;
        }

        public String getTmpPurchaseNo() {
            return TmpPurchaseNo;
        }

        public void setTmpPurchaseNo(String tmpPurchaseNo) {
            TmpPurchaseNo = tmpPurchaseNo;
        }

        public String getS_stype() {
            return S_stype;
        }

        public void setS_stype(String s_stype) {
            S_stype = s_stype;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            // The parameter has the field's exact name, so this. is what makes the assignment
            // reach the field. The same holds for the sWareProperty, boolean, JJPKID and
            // JJPurchaseID setters below.
            this.PKID = PKID;
        }

        public String getPartNo() {
            return PartNo;
        }

        public void setPartNo(String partNo) {
            PartNo = partNo;
        }

        public int getPartInno() {
            return PartInno;
        }

        public void setPartInno(int partInno) {
            PartInno = partInno;
        }

        public String getNameC() {
            return NameC;
        }

        public void setNameC(String nameC) {
            NameC = nameC;
        }

        public double getQty() {
            return Qty;
        }

        public void setQty(double qty) {
            Qty = qty;
        }

        public double getOprc() {
            return Oprc;
        }

        public void setOprc(double oprc) {
            Oprc = oprc;
        }

        public double getOprccl() {
            return Oprccl;
        }

        public void setOprccl(double oprccl) {
            Oprccl = oprccl;
        }

        public String getWarnLevel() {
            return WarnLevel;
        }

        public void setWarnLevel(String warnLevel) {
            WarnLevel = warnLevel;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public String getFactory() {
            return Factory;
        }

        public void setFactory(String factory) {
            Factory = factory;
        }

        public String getDepot() {
            return Depot;
        }

        public void setDepot(String depot) {
            Depot = depot;
        }

        public String getSWareProperty() {
            return sWareProperty;
        }

        public void setSWareProperty(String sWareProperty) {
            this.sWareProperty = sWareProperty;
        }

        public boolean isBPrompt() {
            return bPrompt;
        }

        public void setBPrompt(boolean bPrompt) {
            this.bPrompt = bPrompt;
        }

        public boolean isBJJ() {
            return bJJ;
        }

        public void setBJJ(boolean bJJ) {
            this.bJJ = bJJ;
        }

        public boolean isBPresent() {
            return bPresent;
        }

        public void setBPresent(boolean bPresent) {
            this.bPresent = bPresent;
        }

        public String getJJPKID() {
            return JJPKID;
        }

        public void setJJPKID(String JJPKID) {
            this.JJPKID = JJPKID;
        }

        public String getJJPurchaseID() {
            return JJPurchaseID;
        }

        public void setJJPurchaseID(String JJPurchaseID) {
            this.JJPurchaseID = JJPurchaseID;
        }

        public String getPartNo_A() {
            return PartNo_A;
        }

        public void setPartNo_A(String partNo_A) {
            PartNo_A = partNo_A;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        /**
         * The line dump leaves out ten fields: TrueQty, MinBuyQty, TrueOprccl, Model, PartNo_A,
         * StockFlags, ProductNo, Ware, InputNo and SaleOrderID.
         */
        @Override
        public String toString() {
            // Each string field is wrapped in single quotes, so a null PartNo prints as
            // PartNo='null' and cannot be told apart from the text null. Numbers and booleans
            // print unquoted.
            return "DetailBean{" +
                    "PKID=" + PKID +
                    ", StockCorpID=" + StockCorpID +
                    ", PartNo='" + PartNo + '\'' +
                    ", PartInno=" + PartInno +
                    ", NameC='" + NameC + '\'' +
                    ", Qty=" + Qty +
                    ", Oprc=" + Oprc +
                    ", Oprccl=" + Oprccl +
                    ", WarnLevel='" + WarnLevel + '\'' +
                    ", Brand='" + Brand + '\'' +
                    ", Factory='" + Factory + '\'' +
                    ", S_stype='" + S_stype + '\'' +
                    ", Remarks='" + Remarks + '\'' +
                    ", Depot='" + Depot + '\'' +
                    ", sWareProperty='" + sWareProperty + '\'' +
                    ", bPrompt=" + bPrompt +
                    ", bJJ=" + bJJ +
                    ", bPresent=" + bPresent +
                    ", JJPKID='" + JJPKID + '\'' +
                    ", JJPurchaseID='" + JJPurchaseID + '\'' +
                    ", Fpje=" + Fpje +
                    ", TmpPurchaseNo='" + TmpPurchaseNo + '\'' +
                    '}';
        }
    }
}
