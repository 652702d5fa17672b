/*
 * Serializable data tree for one document. The header holds dates, purchase number, depot, totals
 * and status codes, a list of DetailBean part rows sits below it, and each row holds a list of
 * ExplanDetileBean sub-rows. All three levels implement Serializable, which Java object
 * serialization requires of every object reachable from the root, so a whole document with its
 * rows can be written out in one piece. Accessors read and write fields directly; setVerifier is
 * the only setter that changes its input, turning null into an empty string.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field therefore makes instances serialized before the change fail to read
 * back.
 */
public class DayClearScanBean implements Serializable {

    private String IODate;
    private int PurchaseID;
    private String PurchaseNo;
    private String PurchaseDate;
    private String Depot;
    /**
     * SumPIQty is a stored total. The class never sums the Piqty values of the Detail rows, so the
     * two agree only if the code that fills them keeps them in step.
     */
    private double SumPIQty;
    private int Status;//子状态
    private String Verifier;//上传人
    private String Operator;//盘点人
    private String Remarks;//备注
    private String sAgenters;
    private int iSubmitStatus;
    private int SumCount;//盘点总数
    /**
     * The setter keeps the list the caller passes in. That list's own implementation must also be
     * serializable, or serializing the document throws.
     */
    private List<DetailBean> Detail;

    public String getIODate() {
        return IODate;
    }

    public void setIODate(String IODate) {
        this.IODate = IODate;
    }

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int PurchaseID) {
        this.PurchaseID = PurchaseID;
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

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String Depot) {
        this.Depot = Depot;
    }

    public double getSumPIQty() {
        return SumPIQty;
    }

    public void setSumPIQty(double SumPIQty) {
        this.SumPIQty = SumPIQty;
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
        // Null becomes an empty string, so once this setter has run, getVerifier returns non-null;
        // for example, setVerifier(null) stores "". Before the first call the field still holds
        // its default null.
        Verifier = verifier==null?"":verifier;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getSAgenters() {
        return sAgenters;
    }

    public void setSAgenters(String sAgenters) {
        this.sAgenters = sAgenters;
    }

    public int getISubmitStatus() {
        return iSubmitStatus;
    }

    public void setISubmitStatus(int iSubmitStatus) {
        this.iSubmitStatus = iSubmitStatus;
    }

    public int getSumCount() {
        return SumCount;
    }

    public void setSumCount(int sumCount) {
        SumCount = sumCount;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    /**
     * Per-part row of the document. It is static, so it can be created on its own, and
     * Serializable, so the Detail list can be written with the header. Its fields PKID, MyQty,
     * HisQty and Piqty have the same names as those in GetTakeStockAgentBean.
     */
    public static class DetailBean implements Serializable{
        private int PKID;
        private int Partinno;
        private String Depot;
        private String Ware;
        private double Qty;
        private double MyQty;
        private double HisQty;
        private double IniQty;
        private double IQty;
        private double OQty;
        private double EndQty;
        private String PartNo;
        private String NameC;
        private String Brand;
        private String Stype;
        private String Unit;
        private String sWareProperty;
        private String Factory;
        private double Piqty;
        /**
         * The sub-row list stays null until it is set, so code that walks the tree has to check it
         * before iterating.
         */
        private List<ExplanDetileBean> ExplanDetile;
        private String BarCode;
        private String InputNo;
        /**
         * Zhankaitype and xuanzetype start false through their initializers and change only
         * through their setters. They are not transient, so they are written out with the data
         * fields when the row is serialized.
         */
        private boolean Zhankaitype = false;
        private boolean xuanzetype = false;

        public boolean isXuanzetype() {
            return xuanzetype;
        }

        public void setXuanzetype(boolean xuanzetype) {
            this.xuanzetype = xuanzetype;
        }

        public String getInputNo() {
            return InputNo;
        }

        public void setInputNo(String inputNo) {
            InputNo = inputNo;
        }

        public boolean isZhankaitype() {
            return Zhankaitype;
        }

        public void setZhankaitype(boolean zhankaitype) {
            Zhankaitype = zhankaitype;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
        }

        public List<ExplanDetileBean> getExplanDetile() {
            return ExplanDetile;
        }

        public void setExplanDetile(List<ExplanDetileBean> explanDetile) {
            ExplanDetile = explanDetile;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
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

        public void setBrand(String Brand) {
            this.Brand = Brand;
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

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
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

        public double getQty() {
            return Qty;
        }

        public void setQty(double Qty) {
            this.Qty = Qty;
        }

        public double getMyQty() {
            return MyQty;
        }

        public void setMyQty(double MyQty) {
            this.MyQty = MyQty;
        }

        public double getHisQty() {
            return HisQty;
        }

        public void setHisQty(double HisQty) {
            this.HisQty = HisQty;
        }

        public double getIniQty() {
            return IniQty;
        }

        public void setIniQty(double IniQty) {
            this.IniQty = IniQty;
        }

        public double getIQty() {
            return IQty;
        }

        public void setIQty(double IQty) {
            this.IQty = IQty;
        }

        public double getOQty() {
            return OQty;
        }

        public void setOQty(double OQty) {
            this.OQty = OQty;
        }

        public double getEndQty() {
            return EndQty;
        }

        public void setEndQty(double EndQty) {
            this.EndQty = EndQty;
        }

        public double getPiqty() {
            return Piqty;
        }

        public void setPiqty(double piqty) {
            Piqty = piqty;
        }

        /**
         * Sub-row under a DetailBean, static and Serializable for the same reasons as its parent.
         * It holds no link back to the row or document that contains it, so code that needs the
         * parent must keep it alongside.
         */
        public static class ExplanDetileBean  implements Serializable{
            /**
             * GetTakeStockAgentBean.DetailBean has fields with matching names (PKID, Depot, Ware,
             * Unit, sAgenter, Remarks), but there the state field is spelled childstate. No method
             * here copies between the two classes.
             */
            private int ChildState;
            private String Remarks;
            private int PKID;
            private String Depot;
            private String Ware;
            private String Unit;
            private double nQty;
            private String sWareProperty;
            private String sAgenter;
            /**
             * Of these sub-row fields, ziOperator and nQty have no same-named field in
             * GetTakeStockAgentBean.DetailBean, which carries PDQty instead.
             */
            private String ziOperator;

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

            public double getNQty() {
                return nQty;
            }

            public void setNQty(double nQty) {
                this.nQty = nQty;
            }
        }
    }
}
