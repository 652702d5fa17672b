/*
 * Holds a pick list record for scanning, in three levels: header totals and identifiers, a list of
 * DetailBean part lines, and under each line a list of XSDetailBean entries. The three classes
 * nest as static classes, and each implements Serializable. A whole record with its lines and
 * entries can therefore go through Java serialization together, as long as the Object-typed fields
 * also hold serializable values. No level derives anything from another: header totals, line
 * quantities and entry quantities change only through their own setters. DetailBean also carries
 * extra flags and quantities that are changed only by callers.
 */
package project.sirui.newsrapp.inventorykeeper.picking.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes one from the class
 * structure. Adding, removing or retyping a field changes that value, and streams written by the
 * earlier shape then fail to deserialize with InvalidClassException.
 */
public class PickScanListBean implements Serializable {

    private String Remarks;
    private int PurchaseID;
    private String PurchaseNo;
    private String Depot;
    /**
     * VendorName, sEmergeType and SellType are typed Object here, unlike the String fields with
     * the same names in PickListBean. Callers must cast them or call toString. For serialization
     * to succeed, whatever they hold must itself be Serializable, otherwise writing the bean
     * throws NotSerializableException.
     */
    private Object VendorName;
    private int Vendorinno;
    /**
     * The header quantity totals are stored exactly as set. No code here sums the Detail lines
     * into them, so they can disagree with the lines.
     */
    private double SumQty;
    private double SumPickingQty;
    private double CanPickingQty;
    private double SumNoSurePickingCount;
    private int IsPicking;
    private int SumCount;
    private int iEmergeType;
    private Object sEmergeType;
    private Object SellType;
    private String Operator;
    /**
     * Among the three beans only this one has sAgenters. Its accessors keep the lower-case s, as
     * getsAgenters and setsAgenters.
     */
    private String sAgenters;
    private int Status;
    private String CreateTime;
    /**
     * Detail is null until set. getDetail returns that same list, so adding or removing lines
     * through the returned list changes this bean directly.
     */
    private List<DetailBean> Detail;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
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

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String Depot) {
        this.Depot = Depot;
    }

    public Object getVendorName() {
        return VendorName;
    }

    public void setVendorName(Object VendorName) {
        this.VendorName = VendorName;
    }

    public int getVendorinno() {
        return Vendorinno;
    }

    public void setVendorinno(int Vendorinno) {
        this.Vendorinno = Vendorinno;
    }

    public double getSumQty() {
        return SumQty;
    }

    public void setSumQty(double SumQty) {
        this.SumQty = SumQty;
    }

    public double getSumPickingQty() {
        return SumPickingQty;
    }

    public void setSumPickingQty(double SumPickingQty) {
        this.SumPickingQty = SumPickingQty;
    }

    public double getCanPickingQty() {
        return CanPickingQty;
    }

    public void setCanPickingQty(double CanPickingQty) {
        this.CanPickingQty = CanPickingQty;
    }

    public double getSumNoSurePickingCount() {
        return SumNoSurePickingCount;
    }

    public void setSumNoSurePickingCount(double SumNoSurePickingCount) {
        this.SumNoSurePickingCount = SumNoSurePickingCount;
    }

    public int getIsPicking() {
        return IsPicking;
    }

    public void setIsPicking(int IsPicking) {
        this.IsPicking = IsPicking;
    }

    public int getSumCount() {
        return SumCount;
    }

    public void setSumCount(int SumCount) {
        this.SumCount = SumCount;
    }

    public int getIEmergeType() {
        return iEmergeType;
    }

    public void setIEmergeType(int iEmergeType) {
        this.iEmergeType = iEmergeType;
    }

    public Object getSEmergeType() {
        return sEmergeType;
    }

    public void setSEmergeType(Object sEmergeType) {
        this.sEmergeType = sEmergeType;
    }

    public Object getSellType() {
        return SellType;
    }

    public void setSellType(Object SellType) {
        this.SellType = SellType;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public String getsAgenters() {
        return sAgenters;
    }

    public void setsAgenters(String sAgenters) {
        this.sAgenters = sAgenters;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    /**
     * One part line of the record. Like the outer class, it implements Serializable without a
     * declared serialVersionUID, so changing its fields also changes the computed value. It holds
     * its own PurchaseID, which is stored separately from the header's PurchaseID and is never
     * compared with it here.
     */
    public static class DetailBean implements Serializable {

        private int PKID;
        private int GroupPKID;
        private int PurchaseID;
        private int PartInno;
        private String PartNo;
        private String NameC;
        private String BarCode;
        /**
         * NameE and Wbh are typed Object, so even a String stored in them needs a cast when read
         * back. Each must be Serializable, or null, for the line to serialize.
         */
        private Object NameE;
        private String Zjf;
        private Object Wbh;
        /**
         * Qty and CanPickingQty are stored per line with no check between them. They are also not
         * checked against the header's CanPickingQty or against the XSDetail entries below.
         */
        private double Qty;
        private double CanPickingQty;
        private String Brand;
        private String Factory;
        private String SType;
        private int VendorInno;
        private Object VendorName;
        private String Depot;
        private String Ware;
        private String sWareProperty;
        /**
         * bPrompt's accessors are isBPrompt and setBPrompt, with a capital B, unlike isbVerifi in
         * PickPassBean.
         */
        private boolean bPrompt;
        private String InputNo;
        /**
         * PurchaseXSID is an int, while PurchaseXSNO, sEmergeType, SellType and PurchaseXSIDStr
         * are typed Object. XSDetailBean holds PurchaseXSNO, sEmergeType and SellType as Strings,
         * so copying them between the two levels needs a cast or toString.
         */
        private int PurchaseXSID;
        private Object PurchaseXSNO;
        private int iEmergeType;
        private Object sEmergeType;
        private Object SellType;
        private Object PurchaseXSIDStr;
        /**
         * XSDetail adds a third level. It is null until setXSDetail is called, and the setter
         * keeps the caller's list reference.
         */
        private List<XSDetailBean> XSDetail;
        /**
         * Zhankaitype is explicitly initialised to false, which matches the default for a boolean.
         * Xuanzetype below gets the same false without an initialiser.
         */
        private boolean Zhankaitype = false;
        /**
         * ZtQty, PartNoA and VQty have no field of the same name in the header. They are read and
         * written only through their own accessors, and ZtQty and VQty read 0.0 until set.
         */
        private double ZtQty;
        private String PartNoA;
        private double VQty;
        private boolean Xuanzetype;

        public boolean isXuanzetype() {
            return Xuanzetype;
        }

        public void setXuanzetype(boolean xuanzetype) {
            Xuanzetype = xuanzetype;
        }

        public boolean isZhankaitype() {
            return Zhankaitype;
        }

        public void setZhankaitype(boolean zhankaitype) {
            Zhankaitype = zhankaitype;
        }

        public double getZtQty() {
            return ZtQty;
        }

        public void setZtQty(double ztQty) {
            ZtQty = ztQty;
        }

        public String getPartNoA() {
            return PartNoA;
        }

        public void setPartNoA(String partNoA) {
            PartNoA = partNoA;
        }

        public double getVQty() {
            return VQty;
        }

        public void setVQty(double VQty) {
            this.VQty = VQty;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public int getGroupPKID() {
            return GroupPKID;
        }

        public void setGroupPKID(int GroupPKID) {
            this.GroupPKID = GroupPKID;
        }

        public int getPurchaseID() {
            return PurchaseID;
        }

        public void setPurchaseID(int PurchaseID) {
            this.PurchaseID = PurchaseID;
        }

        public int getPartInno() {
            return PartInno;
        }

        public void setPartInno(int PartInno) {
            this.PartInno = PartInno;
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

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String BarCode) {
            this.BarCode = BarCode;
        }

        public Object getNameE() {
            return NameE;
        }

        public void setNameE(Object nameE) {
            NameE = nameE;
        }

        public String getZjf() {
            return Zjf;
        }

        public void setZjf(String Zjf) {
            this.Zjf = Zjf;
        }

        public Object getWbh() {
            return Wbh;
        }

        public void setWbh(Object Wbh) {
            this.Wbh = Wbh;
        }

        public double getQty() {
            return Qty;
        }

        public void setQty(double Qty) {
            this.Qty = Qty;
        }

        public double getCanPickingQty() {
            return CanPickingQty;
        }

        public void setCanPickingQty(double CanPickingQty) {
            this.CanPickingQty = CanPickingQty;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getFactory() {
            return Factory;
        }

        public void setFactory(String Factory) {
            this.Factory = Factory;
        }

        public String getSType() {
            return SType;
        }

        public void setSType(String SType) {
            this.SType = SType;
        }

        public int getVendorInno() {
            return VendorInno;
        }

        public void setVendorInno(int VendorInno) {
            this.VendorInno = VendorInno;
        }

        public Object getVendorName() {
            return VendorName;
        }

        public void setVendorName(Object VendorName) {
            this.VendorName = VendorName;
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

        public String getInputNo() {
            return InputNo;
        }

        public void setInputNo(String InputNo) {
            this.InputNo = InputNo;
        }

        public int getPurchaseXSID() {
            return PurchaseXSID;
        }

        public void setPurchaseXSID(int PurchaseXSID) {
            this.PurchaseXSID = PurchaseXSID;
        }

        public Object getPurchaseXSNO() {
            return PurchaseXSNO;
        }

        public void setPurchaseXSNO(Object PurchaseXSNO) {
            this.PurchaseXSNO = PurchaseXSNO;
        }

        public Object getPurchaseXSIDStr() {
            return PurchaseXSIDStr;
        }

        public void setPurchaseXSIDStr(Object purchaseXSIDStr) {
            PurchaseXSIDStr = purchaseXSIDStr;
        }

        public int getIEmergeType() {
            return iEmergeType;
        }

        public void setIEmergeType(int iEmergeType) {
            this.iEmergeType = iEmergeType;
        }

        public Object getSEmergeType() {
            return sEmergeType;
        }

        public void setSEmergeType(Object sEmergeType) {
            this.sEmergeType = sEmergeType;
        }

        public Object getSellType() {
            return SellType;
        }

        public void setSellType(Object SellType) {
            this.SellType = SellType;
        }

        public List<XSDetailBean> getXSDetail() {
            return XSDetail;
        }

        public void setXSDetail(List<XSDetailBean> XSDetail) {
            this.XSDetail = XSDetail;
        }

        /**
         * Innermost entry under a part line. Because it is a static nested class of DetailBean,
         * outside code names it PickScanListBean.DetailBean.XSDetailBean and can create it without
         * an enclosing instance.
         */
        public static class XSDetailBean implements Serializable {

            private int PurchaseXSID;
            private String PurchaseXSNO;
            private int iEmergeType;
            private String sEmergeType;
            private String SellType;
            /**
             * Qty and CanPickingQty default to 0.0 and are stored as given. The entry never
             * compares them with the enclosing line's values.
             */
            private double Qty;
            /**
             * PurchaseXSDate is kept as a String, so no date parsing or format check happens here;
             * a malformed value is stored unchanged.
             */
            private String PurchaseXSDate;
            private double CanPickingQty;
            private String Remarks;

            public String getRemarks() {
                return Remarks;
            }

            public void setRemarks(String remarks) {
                Remarks = remarks;
            }

            public int getPurchaseXSID() {
                return PurchaseXSID;
            }

            public void setPurchaseXSID(int PurchaseXSID) {
                this.PurchaseXSID = PurchaseXSID;
            }

            public String getPurchaseXSNO() {
                return PurchaseXSNO;
            }

            public void setPurchaseXSNO(String PurchaseXSNO) {
                this.PurchaseXSNO = PurchaseXSNO;
            }

            public String getPurchaseXSDate() {
                return PurchaseXSDate;
            }

            public void setPurchaseXSDate(String purchaseXSDate) {
                PurchaseXSDate = purchaseXSDate;
            }

            public int getIEmergeType() {
                return iEmergeType;
            }

            public void setIEmergeType(int iEmergeType) {
                this.iEmergeType = iEmergeType;
            }

            public String getSEmergeType() {
                return sEmergeType;
            }

            public void setSEmergeType(String sEmergeType) {
                this.sEmergeType = sEmergeType;
            }

            public String getSellType() {
                return SellType;
            }

            public void setSellType(String SellType) {
                this.SellType = SellType;
            }

            public double getQty() {
                return Qty;
            }

            public void setQty(double Qty) {
                this.Qty = Qty;
            }

            public double getCanPickingQty() {
                return CanPickingQty;
            }

            public void setCanPickingQty(double CanPickingQty) {
                this.CanPickingQty = CanPickingQty;
            }
        }
    }
}
