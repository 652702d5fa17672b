/*
 * Carries one stock-receipt document as a three-level tree: header fields on the outer bean, a
 * Detail list of DetailBean line items, and under each line an ExplanDetile list of
 * ExplanDetailBean entries. All three classes implement Serializable, so the whole tree can be
 * written and read back through Java serialization as one object, provided each list holds
 * serializable elements. Apart from the toString methods, every member is a field with a plain
 * getter and setter, with no validation or derived values. toString on the outer bean prints its
 * Detail list, which prints each line and, through it, each nested entry.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; adding, removing
 * or retyping a field changes it, and copies serialized before the change fail to load with an
 * InvalidClassException.
 */
public class EditorStorageInListBean implements Serializable {

    /**
     * CreateTime and PurchaseDate are kept as Strings, so no parsing or format check happens here;
     * ordering them compares text, which follows time only if every value uses the same
     * zero-padded layout.
     */
    private String CreateTime;
    private String PurchaseNo;
    private int PurchaseID;
    /**
     * EntryType is an int and sEntryType below is a separate String; setting one never updates the
     * other, and the int reads 0 until set.
     */
    private int EntryType;
    private String EntryNo;
    private int PurchaseXSID;
    private String PurchaseXSNo;
    private String Depot;
    /**
     * The header carries both BillsRemarks and Remarks, and DetailBean repeats BillsRemarks with
     * its own BillsSubRemarks and Remarks; nothing here copies a value between levels, so each
     * level keeps whatever was set on it.
     */
    private String BillsRemarks;
    private String sAgenters;
    private String Remarks;
    /**
     * Status, iSubmitStatus and VeriMark are ints, so a value never set reads 0 and cannot be told
     * apart from an explicit 0.
     */
    private int Status;
    private String Verifier;
    private String Operator;
    private int iSubmitStatus;
    /**
     * cdDeport is a String separate from Depot; setting one leaves the other untouched.
     */
    private String cdDeport;
    private String cdBuyType;
    private int VeriMark;
    /**
     * Null until setDetail; the getter returns this same list object, so callers that add or
     * remove lines change the bean directly. The list's concrete type must be serializable, as
     * ArrayList is, for the bean to serialize.
     */
    private List<DetailBean> Detail;

    private String PurchaseDate;
    private String VendorName;

    private String sEntryType;
    private String Receiver;

    public int getVeriMark() {
        return VeriMark;
    }

    /**
     * The parameter's lowercase name differs from the capitalized field, so the bare assignment
     * reaches the field.
     */
    public void setVeriMark(int veriMark) {
        VeriMark = veriMark;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    /**
     * This accessor keeps the field's lowercase prefix, giving getsEntryType, while elsewhere the
     * prefix is capitalized, as in getSWareProperty; callers must match each spelling exactly.
     */
    public String getsEntryType() {
        return sEntryType;
    }

    public void setsEntryType(String sEntryType) {
        this.sEntryType = sEntryType;
    }

    public String getBillsRemarks() {
        return BillsRemarks;
    }

    public void setBillsRemarks(String billsRemarks) {
        BillsRemarks = billsRemarks;
    }

    public String getEntryNo() {
        return EntryNo;
    }

    public void setEntryNo(String entryNo) {
        EntryNo = entryNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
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

    public int getPurchaseXSID() {
        return PurchaseXSID;
    }

    public void setPurchaseXSID(int purchaseXSID) {
        PurchaseXSID = purchaseXSID;
    }

    public String getPurchaseXSNo() {
        return PurchaseXSNo;
    }

    public void setPurchaseXSNo(String purchaseXSNo) {
        PurchaseXSNo = purchaseXSNo;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String depot) {
        Depot = depot;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    public String getCdDeport() {
        return cdDeport;
    }

    public void setCdDeport(String cdDeport) {
        this.cdDeport = cdDeport;
    }

    public String getCdBuyType() {
        return cdBuyType;
    }

    public void setCdBuyType(String cdBuyType) {
        this.cdBuyType = cdBuyType;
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

    public int getiSubmitStatus() {
        return iSubmitStatus;
    }

    public void setiSubmitStatus(int iSubmitStatus) {
        this.iSubmitStatus = iSubmitStatus;
    }

    public String getsAgenters() {
        return sAgenters;
    }

    public void setsAgenters(String sAgenters) {
        this.sAgenters = sAgenters;
    }


    public String getRemarks() {
        return Remarks;
    }

    /**
     * Parameter and field share the name Remarks, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay unchanged.
     */
    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    /**
     * Lists only some header fields: PurchaseNo, PurchaseDate, VendorName, sEntryType, Receiver
     * and VeriMark are left out of log output. A null String prints as null. Detail is appended
     * through List.toString, which calls DetailBean.toString for each line.
     */
    @Override
    public String toString() {
        return "EditorStorageInListBean{" +
                "sAgenters='" + sAgenters + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", Status=" + Status +
                ", Verifier='" + Verifier + '\'' +
                ", Operator='" + Operator + '\'' +
                ", iSubmitStatus=" + iSubmitStatus +
                ", cdDeport='" + cdDeport + '\'' +
                ", cdBuyType='" + cdBuyType + '\'' +
                ", EntryNo='" + EntryNo + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", PurchaseID=" + PurchaseID +
                ", EntryType=" + EntryType +
                ", PurchaseXSID=" + PurchaseXSID +
                ", PurchaseXSNo='" + PurchaseXSNo + '\'' +
                ", Depot='" + Depot + '\'' +
                ", BillsRemarks='" + BillsRemarks + '\'' +
                ", Detail=" + Detail +
                '}';
    }

    /**
     * One line item of the document. It has its own PurchaseID and PurchaseXSID alongside the
     * header's; the bean never copies or compares them, so keeping them consistent is up to the
     * code that fills it.
     */
    public static class DetailBean implements Serializable {
        /**
         * PartNo and PartNoA are independent Strings with separate accessors; neither is derived
         * from the other.
         */
        private String PartNo;
        private String NameC;
        /**
         * Quantities and prices are doubles, so arithmetic on them picks up binary rounding: 0.1 +
         * 0.2 gives 0.30000000000000004, which matters when comparing totals for equality or
         * showing sums without rounding.
         */
        private double InputQty;
        private double Niprc;
        private double Curr;
        private double Incb;
        private String sWareProperty;
        private String fuOperator;//父级的操作人

        private String Remarks;
        private int fatherstate;
        private int PKID;
        private String Ware;
        /**
         * Depot appears on the header, on each line and on each nested entry; the three are
         * independent fields, so a line or entry can hold a different value than the header.
         */
        private String Depot;
        private String Stype;
        private String dengluren;
        private String BillsSubRemarks;
        private String BillsRemarks;
        private String InputNo;
        private String DisBuy;
        private int PurchaseID;
        private String BarCode;
        private int PurchaseXSID;
        private String ProductNo;
        private int TypeID;
        private double ZRQty;
        private double TRQty;
        private int ImportPKID;
        /**
         * Both booleans start false, the same as the Java default, and change only through their
         * setters, whose getters use the is prefix. Neither is transient, so both are written
         * during serialization and appear in toString.
         */
        private boolean zhankaitype = false;
        private boolean xuanzezhuangtai = false;
        private String PartNoA;
        private  String Brand;
        private double BuyQty;
        private double Iprc;
        private String  Model;
        private String  Factory;
        /**
         * Qty, CanQty, BuyQty and InputQty are stored separately, and the bean never checks one
         * against another; for example, an InputQty above CanQty is accepted as given.
         */
        private double Qty;
        private double CanQty;
        private int Partinno;
        /**
         * Null until setExplanDetile; like Detail on the outer bean, the getter returns the stored
         * list itself, and its elements must be serializable for this line to serialize.
         */
        private List<ExplanDetailBean> ExplanDetile;

        public String getFuOperator() {
            return fuOperator;
        }

        public void setFuOperator(String fuOperator) {
            this.fuOperator = fuOperator;
        }

        public int getFatherstate() {
            return fatherstate;
        }

        public void setFatherstate(int fatherstate) {
            this.fatherstate = fatherstate;
        }

        public boolean isXuanzezhuangtai() {
            return xuanzezhuangtai;
        }

        public void setXuanzezhuangtai(boolean xuanzezhuangtai) {
            this.xuanzezhuangtai = xuanzezhuangtai;
        }

        public boolean isZhankaitype() {
            return zhankaitype;
        }

        public void setZhankaitype(boolean zhankaitype) {
            this.zhankaitype = zhankaitype;
        }

        public String getDengluren() {
            return dengluren;
        }

        public void setDengluren(String dengluren) {
            this.dengluren = dengluren;
        }

        public String getBillsSubRemarks() {
            return BillsSubRemarks;
        }

        public void setBillsSubRemarks(String billsSubRemarks) {
            BillsSubRemarks = billsSubRemarks;
        }

        public String getBillsRemarks() {
            return BillsRemarks;
        }

        public void setBillsRemarks(String billsRemarks) {
            BillsRemarks = billsRemarks;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
        }

        public double getCanQty() {
            return CanQty;
        }

        public void setCanQty(double canQty) {
            CanQty = canQty;
        }

        public String getPartNoA() {
            return PartNoA;
        }

        public void setPartNoA(String partNoA) {
            PartNoA = partNoA;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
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

        public String getDisBuy() {
            return DisBuy;
        }

        public void setDisBuy(String disBuy) {
            DisBuy = disBuy;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public int getPurchaseID() {
            return PurchaseID;
        }

        public void setPurchaseID(int purchaseID) {
            PurchaseID = purchaseID;
        }

        public int getTypeID() {
            return TypeID;
        }

        public void setTypeID(int typeID) {
            TypeID = typeID;
        }

        public int getImportPKID() {
            return ImportPKID;
        }

        public void setImportPKID(int importPKID) {
            ImportPKID = importPKID;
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

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public int getPartinno() {
            return Partinno;
        }

        public void setPartinno(int partinno) {
            Partinno = partinno;
        }

        public String getPartNo() {
            return PartNo;
        }

        public void setPartNo(String PartNo) {
            this.PartNo = PartNo;
        }

        public String getNameC() {
            return NameC;
        }

        public void setNameC(String NameC) {
            this.NameC = NameC;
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

        public String getStype() {
            return Stype;
        }

        public void setStype(String Stype) {
            this.Stype = Stype;
        }

        public double getBuyQty() {
            return BuyQty;
        }

        public void setBuyQty(double buyQty) {
            BuyQty = buyQty;
        }

        public double getInputQty() {
            return InputQty;
        }

        public void setInputQty(double InputQty) {
            this.InputQty = InputQty;
        }

        public double getIprc() {
            return Iprc;
        }

        public void setIprc(double iprc) {
            Iprc = iprc;
        }

        public double getNiprc() {
            return Niprc;
        }

        public void setNiprc(double Niprc) {
            this.Niprc = Niprc;
        }

        public double getCurr() {
            return Curr;
        }

        public void setCurr(double Curr) {
            this.Curr = Curr;
        }

        public double getIncb() {
            return Incb;
        }

        public void setIncb(double Incb) {
            this.Incb = Incb;
        }

        public String getSWareProperty() {
            return sWareProperty;
        }

        public void setSWareProperty(String sWareProperty) {
            this.sWareProperty = sWareProperty;
        }

        public double getZRQty() {
            return ZRQty;
        }

        public void setZRQty(double ZRQty) {
            this.ZRQty = ZRQty;
        }

        public double getTRQty() {
            return TRQty;
        }

        public void setTRQty(double TRQty) {
            this.TRQty = TRQty;
        }

        public int getPurchaseXSID() {
            return PurchaseXSID;
        }

        public void setPurchaseXSID(int PurchaseXSID) {
            this.PurchaseXSID = PurchaseXSID;
        }

        public List<ExplanDetailBean> getExplanDetile() {
            return ExplanDetile;
        }

        public void setExplanDetile(List<ExplanDetailBean> ExplanDetile) {
            this.ExplanDetile = ExplanDetile;
        }

        /**
         * Prints every field except Model. ExplanDetile is appended through List.toString, so each
         * nested entry's own toString runs, and a null list prints as null.
         */
        @Override
        public String toString() {
            return "DetailBean{" +
                    "xuanzezhuangtai=" + xuanzezhuangtai +
                    ", fatherstate=" + fatherstate +
                    ", zhankaitype=" + zhankaitype +
                    ", fuOperator='" + fuOperator + '\'' +
                    ", dengluren='" + dengluren + '\'' +
                    ", DisBuy='" + DisBuy + '\'' +
                    ", PKID=" + PKID +
                    ", PurchaseID=" + PurchaseID +
                    ", TypeID=" + TypeID +
                    ", ImportPKID=" + ImportPKID +
                    ", Depot='" + Depot + '\'' +
                    ", Ware='" + Ware + '\'' +
                    ", Qty=" + Qty +
                    ", BillsSubRemarks='" + BillsSubRemarks + '\'' +
                    ", BillsRemarks='" + BillsRemarks + '\'' +
                    ", BarCode='" + BarCode + '\'' +
                    ", CanQty=" + CanQty +
                    ", Remarks='" + Remarks + '\'' +
                    ", Partinno=" + Partinno +
                    ", PartNo='" + PartNo + '\'' +
                    ", PartNoA='" + PartNoA + '\'' +
                    ", NameC='" + NameC + '\'' +
                    ", Brand='" + Brand + '\'' +
                    ", Factory='" + Factory + '\'' +
                    ", Stype='" + Stype + '\'' +
                    ", BuyQty=" + BuyQty +
                    ", InputQty=" + InputQty +
                    ", Iprc=" + Iprc +
                    ", Niprc=" + Niprc +
                    ", Curr=" + Curr +
                    ", Incb=" + Incb +
                    ", InputNo='" + InputNo + '\'' +
                    ", ProductNo='" + ProductNo + '\'' +
                    ", sWareProperty='" + sWareProperty + '\'' +
                    ", ZRQty=" + ZRQty +
                    ", TRQty=" + TRQty +
                    ", PurchaseXSID=" + PurchaseXSID +
                    ", ExplanDetile=" + ExplanDetile +
                    '}';
        }

        /**
         * A nested entry under one line item. Being static, it holds no reference to an enclosing
         * DetailBean, so code that needs the parent line must keep it separately; the int
         * iFromPKID is stored as given and is not checked against any PKID.
         */
        public static class ExplanDetailBean  implements Serializable {

            private String ziOperator;
            private int ChildState;
            private  int iFromPKID;
            private  String Remarks;
            private int PKID;
            private String sAgenter;
            private String sWareProperty;
            private String Depot;
            private String Ware;
            private String Unit;
            private double nQty;
            /**
             * InputNo, BarCode and Partinno also exist on the enclosing DetailBean; values are not
             * shared or copied between the two.
             */
            private int Partinno;
            private String InputNo;
            private String BarCode;

            public String getZiOperator() {
                return ziOperator;
            }

            public void setZiOperator(String ziOperator) {
                this.ziOperator = ziOperator;
            }

            public int getChildState() {
                return ChildState;
            }

            public void setChildState(int childState) {
                ChildState = childState;
            }

            /**
             * The accessors keep the field's lowercase i, giving getiFromPKID and setiFromPKID.
             */
            public int getiFromPKID() {
                return iFromPKID;
            }

            public void setiFromPKID(int iFromPKID) {
                this.iFromPKID = iFromPKID;
            }

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String barCode) {
                BarCode = barCode;
            }

            public int getPartinno() {
                return Partinno;
            }

            public void setPartinno(int partinno) {
                Partinno = partinno;
            }

            public String getInputNo() {
                return InputNo;
            }

            public void setInputNo(String inputNo) {
                InputNo = inputNo;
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
                this.PKID = PKID;
            }

            /**
             * Unlike the outer bean's getsAgenters for its sAgenters field, this accessor
             * capitalizes the prefix: getSAgenter.
             */
            public String getSAgenter() {
                return sAgenter;
            }

            public void setSAgenter(String sAgenter) {
                this.sAgenter = sAgenter;
            }

            public String getSWareProperty() {
                return sWareProperty;
            }

            public void setSWareProperty(String sWareProperty) {
                this.sWareProperty = sWareProperty;
            }

            public String getDepot() {
                return Depot;
            }

            public void setDepot(String Depot) {
                this.Depot = Depot;
            }

            public String getWare() {
                return Ware;
            }

            public void setWare(String Ware) {
                this.Ware = Ware;
            }

            public String getUnit() {
                return Unit;
            }

            public void setUnit(String Unit) {
                this.Unit = Unit;
            }

            /**
             * The accessors capitalize the field's n, giving getNQty and setNQty.
             */
            public double getNQty() {
                return nQty;
            }

            public void setNQty(double nQty) {
                this.nQty = nQty;
            }

            /**
             * Prints only some fields: iFromPKID, Remarks, Partinno, InputNo and BarCode are left
             * out, so two entries that differ only there print identically.
             */
            @Override
            public String toString() {
                return "ExplanDetailBean{" +
                        "ziOperator='" + ziOperator + '\'' +
                        ", ChildState=" + ChildState +
                        ", PKID=" + PKID +
                        ", sAgenter='" + sAgenter + '\'' +
                        ", sWareProperty='" + sWareProperty + '\'' +
                        ", Depot='" + Depot + '\'' +
                        ", Ware='" + Ware + '\'' +
                        ", Unit='" + Unit + '\'' +
                        ", nQty=" + nQty +
                        '}';
            }
        }
    }
}
