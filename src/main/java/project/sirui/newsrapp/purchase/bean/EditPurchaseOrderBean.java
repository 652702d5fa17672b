/*
 * Holds one purchase order as plain data: header fields such as vendor, totals, payment, delivery,
 * status and tax rate, plus a list of DetailBean line items. Each line item carries part identity,
 * stock location, quantities and several price variants. Every field is private and is reached
 * only through a getter and setter that read or store it directly, with no checks or derived
 * values. Totals such as SumQty and SumCur therefore stay whatever the caller set and are never
 * recomputed from Detail. Both classes implement Serializable, so an order and its lines can be
 * written together with Java serialization, provided the Detail list's own class is serializable
 * too.
 */
package project.sirui.newsrapp.purchase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start at Java defaults: numeric fields are 0, and strings and Detail are null until set.
 */
public class EditPurchaseOrderBean implements Serializable{
     private int PurchaseID;//采购单ID
     private String PurchaseNo;//订货号
     private String VendorName;//客户名称
     private int Vendorinno;//客户ID
     private String Address;//客户地址
     private String ConnectMan;//联系人
     private String TelNo;//联系电话
     /**
      * Quantities and amounts are doubles, so they carry binary floating-point rounding. Display
      * code formats them, as AddPurchaseAdapter does with CommonUtils.keepTwoDecimal2.
      */
     private double SumQty;//合计数量
     private double SumCur;//合计金额
     private double CutCur;//抹零
     private int SumCount;//单据序号
     private String OutPriceStyle;//价格类型
     private String PayCode;//现金...
     private String InvoiceCode;//普通发票…
     private String SendType;//配送方式自提。
     private String TransNo;//配送单号
     private String PackNo;//包装号
     private String Operator;//操作员
     private String SalesMan;//销售人员
     /**
      * Status is a bare int; setStatus stores any value without a range check.
      */
     private int Status;//状态
     private String CreateTime;//创建时间
     private String Remarks;//备注
     /**
      * Line items are null until setDetail is called, so code that walks the lines needs a null
      * check first.
      */
     private List<DetailBean> Detail;
     private double SumDisCur;//折后金额
     private double Privi;//客户优惠
     private int VeriMark;//审核标记
     private double TaxRate;//税率(%)
     private String Receiver;//接收人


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

    public double getTaxRate() {
        return TaxRate;
    }

    public void setTaxRate(double taxRate) {
        TaxRate = taxRate;
    }

    public double getSumDisCur() {
        return SumDisCur;
    }

    public void setSumDisCur(double sumDisCur) {
        SumDisCur = sumDisCur;
    }

    public double getPrivi() {
        return Privi;
    }

    public void setPrivi(double privi) {
        Privi = privi;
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

    /**
     * Returns the stored list itself, so edits made through it change this order's lines directly.
     */
    public List<DetailBean> getDetail() {
        return Detail;
    }

    /**
     * Keeps the passed list rather than a copy, so later edits to that list show up here.
     */
    public void setDetail(List<DetailBean> detail) {
        Detail = detail;
    }

     /**
      * One line item of the order. Its fields default to 0, null or false just like the header's.
      * AddPurchaseAdapter reads PartNo, NameC, Iprc, TrueQty, Ware, PartNo_A, Model,
      * sWareProperty, Depot, SType, DetailRemarks, Factory and Brand to draw one row.
      */
     public static class DetailBean implements Serializable{
        private String PartNo;//配件编码
        private String NameC;//配件名称
        /**
         * Model has no inline note here; AddPurchaseAdapter displays it in its tv_model view.
         */
        private String Model;
        private String PartNo_A;//替用件号
        /**
         * TrueQty is the quantity AddPurchaseAdapter prints after an "x". Qty is a separate stored
         * field, and nothing in this class derives either value from the other.
         */
        private double TrueQty;//原始数量
        private double DisIprc;//不含税折后单价
        private double DisNiprc;//含税折后单价
        private double DisCount;//折扣后数量
        private String BarCode;//条码
        private String NameE;//英文名
        private String Zjf;//助记符
        private String Wbh;//物料编号
        /**
         * In AddPurchaseAdapter an empty Brand or Factory hides its view, while a null value stays
         * visible.
         */
        private String Brand;//品牌
        private String Factory;//厂点
        private String SType;//车型
        /**
         * The accessors for bPrompt are isBPrompt and setBPrompt, with a capital B.
         */
        private boolean bPrompt;//返利
        private int PKID;//PKID
        /**
         * A line's PurchaseID is independent of the header's PurchaseID; nothing here keeps the
         * two equal.
         */
        private int PurchaseID;
        /**
         * PartInno and Partinno are two separate fields that differ only in case, and each has its
         * own getter and setter. Setting one leaves the other untouched.
         */
        private int PartInno;
        private int Partinno;//配件id
        private String Depot;//仓库
        private String Ware;//仓位
        private double Qty;//数量=真实数量/包装量
        /**
         * Iprc is the per-line price that AddPurchaseAdapter shows after the currency sign.
         */
        private double Iprc;//不含税价格
        private double Curr;//不含税金额
        private double Niprc;//含税价格
        private double ReferIprc;//不含税参考价
        private double Incb;//成本
        private double TaxRate;//税率
        private double TaxCurr;//含税金额
        private double Prices;//含税参考价
        private double BargainPrice;//特价
        private double Oprc;//原城市价
        private double Oprp;//原一级批发价
        private double Oprp1;//原一级零售价
        private double Oprp2;//原二级批发价
        private double Oprp3;//原二级零售价
        private double Oprp4;//原特价（原市场价需要特殊处理）
        private double Oprd;//原价:原不含税价格Iprc；进货未税价（原进货含税参考价Prices）
        private double PTPrice;//原不含税参考价
        private int WrtPeriod;//质保期
        private String ProductNo;//厂家条码-编号
        /**
         * An empty sWareProperty makes AddPurchaseAdapter hide the packaging view; a null value
         * does not.
         */
        private String sWareProperty;//包装
        private String DetailRemarks;//备注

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

         public double getTrueQty() {
             return TrueQty;
         }

         public void setTrueQty(double trueQty) {
             TrueQty = trueQty;
         }

         /**
          * The accessor names use DisIPrc while the field is DisIprc, so the getter and the field
          * differ in case.
          */
         public double getDisIPrc() {
            return DisIprc;
        }

        public void setDisIPrc(double disIPrc) {
            DisIprc = disIPrc;
        }

        public double getDisNiprc() {
            return DisNiprc;
        }

        public void setDisNiprc(double disNiprc) {
            DisNiprc = disNiprc;
        }

        public double getDisCount() {
            return DisCount;
        }

        public void setDisCount(double disCount) {
            DisCount = disCount;
        }

        public String getDetailRemarks() {
            return DetailRemarks;
        }

        public void setDetailRemarks(String detailRemarks) {
            DetailRemarks = detailRemarks;
        }

        public int getPurchaseID() {
            return PurchaseID;
        }

        public void setPurchaseID(int purchaseID) {
            PurchaseID = purchaseID;
        }

        /**
         * Reads PartInno with a capital I, not Partinno; the lowercase variant is served by
         * getPartinno below.
         */
        public int getPartInno() {
            return PartInno;
        }

        public void setPartInno(int partInno) {
            PartInno = partInno;
        }

        public String getPartNo() {
            return PartNo;
        }

        public void setPartNo(String partNo) {
            PartNo = partNo;
        }

        public String getNameC() {
            return NameC;
        }

        public void setNameC(String nameC) {
            NameC = nameC;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
        }

        public String getNameE() {
            return NameE;
        }

        public void setNameE(String nameE) {
            NameE = nameE;
        }

        public String getZjf() {
            return Zjf;
        }

        public void setZjf(String zjf) {
            Zjf = zjf;
        }

        public String getWbh() {
            return Wbh;
        }

        public void setWbh(String wbh) {
            Wbh = wbh;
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

        public String getSType() {
            return SType;
        }

        public void setSType(String SType) {
            this.SType = SType;
        }

        public boolean isBPrompt() {
            return bPrompt;
        }

        public void setBPrompt(boolean bPrompt) {
            this.bPrompt = bPrompt;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        /**
         * Reads the lowercase-i Partinno field, which is distinct from PartInno above.
         */
        public int getPartinno() {
            return Partinno;
        }

        public void setPartinno(int partinno) {
            Partinno = partinno;
        }


        public String getDepot() {
            return Depot;
        }

        public void setDepot(String depot) {
            Depot = depot;
        }

        public String getWare() {
            return Ware;
        }

        public void setWare(String ware) {
            Ware = ware;
        }

        public double getQty() {
            return Qty;
        }

        public void setQty(double qty) {
            Qty = qty;
        }

        public double getIprc() {
            return Iprc;
        }

        public void setIprc(double iprc) {
            Iprc = iprc;
        }

        public double getCurr() {
            return Curr;
        }

        public void setCurr(double curr) {
            Curr = curr;
        }

        public double getNiprc() {
            return Niprc;
        }

        public void setNiprc(double niprc) {
            Niprc = niprc;
        }

        public double getReferIprc() {
            return ReferIprc;
        }

        public void setReferIprc(double referIprc) {
            ReferIprc = referIprc;
        }

        public double getIncb() {
            return Incb;
        }

        public void setIncb(double incb) {
            Incb = incb;
        }

        public double getTaxRate() {
            return TaxRate;
        }

        public void setTaxRate(double taxRate) {
            TaxRate = taxRate;
        }

        public double getTaxCurr() {
            return TaxCurr;
        }

        public void setTaxCurr(double taxCurr) {
            TaxCurr = taxCurr;
        }

        public double getPrices() {
            return Prices;
        }

        public void setPrices(double prices) {
            Prices = prices;
        }

        public double getBargainPrice() {
            return BargainPrice;
        }

        public void setBargainPrice(double bargainPrice) {
            BargainPrice = bargainPrice;
        }

        public double getOprc() {
            return Oprc;
        }

        public void setOprc(double oprc) {
            Oprc = oprc;
        }

        public double getOprp() {
            return Oprp;
        }

        public void setOprp(double oprp) {
            Oprp = oprp;
        }

        public double getOprp1() {
            return Oprp1;
        }

        public void setOprp1(double oprp1) {
            Oprp1 = oprp1;
        }

        public double getOprp2() {
            return Oprp2;
        }

        public void setOprp2(double oprp2) {
            Oprp2 = oprp2;
        }

        public double getOprp3() {
            return Oprp3;
        }

        public void setOprp3(double oprp3) {
            Oprp3 = oprp3;
        }

        public double getOprp4() {
            return Oprp4;
        }

        public void setOprp4(double oprp4) {
            Oprp4 = oprp4;
        }

        public double getOprd() {
            return Oprd;
        }

        public void setOprd(double oprd) {
            Oprd = oprd;
        }

        public double getPTPrice() {
            return PTPrice;
        }

        public void setPTPrice(double PTPrice) {
            this.PTPrice = PTPrice;
        }

        public int getWrtPeriod() {
            return WrtPeriod;
        }

        public void setWrtPeriod(int wrtPeriod) {
            WrtPeriod = wrtPeriod;
        }

        public String getProductNo() {
            return ProductNo;
        }

        public void setProductNo(String productNo) {
            ProductNo = productNo;
        }

        /**
         * The accessors are spelled SWareProperty with a capital S, while the field name starts
         * with a lowercase s.
         */
        public String getSWareProperty() {
            return sWareProperty;
        }

        public void setSWareProperty(String sWareProperty) {
            this.sWareProperty = sWareProperty;
        }
    }
}
