/*
 * Holds one document as a three-level tree: header fields with counts and totals, then a WareList
 * of Ware entries, then under each Ware a PartList of Part rows. Values go in and come out only
 * through setters and getters, and nothing here computes a count or total from the lists. Most
 * Part quantity and price getters pass the stored text through CommonUtils.keepStringTwoDecimal,
 * while header getters and all setters handle text unchanged. Ware.clone copies a Ware together
 * with fresh copies of its Part rows, and each of the three classes implements Serializable.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.utils.tool.CommonUtils;

public class TakeStockInfo implements Serializable {
    private int PurchaseID;
    private String PurchaseNo;
    private String Depot;
    private String SumPIQty;
    private int CorpID;
    private String PurchaseDate;
    /**
     * The header's PIQty, PICurr and SumPIQty come back raw from their getters. This differs from
     * Part, whose getPIQty and getPICurr reformat, so the same text read at the two levels can
     * differ.
     */
    private String PIQty;
    private String PICurr;
    private String Operator;
    private String Verifier;
    private String Remarks;
    /**
     * Status and iSubmitStatus are plain ints that default to 0 until a setter runs, and no range
     * is checked on them here.
     */
    private int Status;
    private String IODate;
    private String VeriDate;
    private String sAgenters;
    private String CreatedDate;
    private int iSubmitStatus;

    /**
     * SumCount, WareCount and PartInnoCount are stored as given. Nothing here derives them from
     * WareList, so they can disagree with the list, for example WareCount 3 with a two-entry
     * WareList.
     */
    private int SumCount;
    private int WareCount;
    private int PartInnoCount;
    /**
     * This is null until setWareList runs. getWareList hands back that same list object, so
     * changes made through it show in this instance.
     */
    private List<Ware> WareList;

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

    public void setDepot(String depot) {
        Depot = depot;
    }

    public String getSumPIQty() {
        return SumPIQty;
    }

    public void setSumPIQty(String sumPIQty) {
        SumPIQty = sumPIQty;
    }

    public int getCorpID() {
        return CorpID;
    }

    public void setCorpID(int corpID) {
        CorpID = corpID;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public String getPIQty() {
        return PIQty;
    }

    public void setPIQty(String PIQty) {
        this.PIQty = PIQty;
    }

    public String getPICurr() {
        return PICurr;
    }

    public void setPICurr(String PICurr) {
        this.PICurr = PICurr;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getVerifier() {
        return Verifier;
    }

    public void setVerifier(String verifier) {
        Verifier = verifier;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getIODate() {
        return IODate;
    }

    public void setIODate(String IODate) {
        this.IODate = IODate;
    }

    public String getVeriDate() {
        return VeriDate;
    }

    public void setVeriDate(String veriDate) {
        VeriDate = veriDate;
    }

    /**
     * The lowercase s after get makes the bean property name sAgenters. The same pattern is used
     * for iSubmitStatus here and in Ware.
     */
    public String getsAgenters() {
        return sAgenters;
    }

    public void setsAgenters(String sAgenters) {
        this.sAgenters = sAgenters;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getiSubmitStatus() {
        return iSubmitStatus;
    }

    public void setiSubmitStatus(int iSubmitStatus) {
        this.iSubmitStatus = iSubmitStatus;
    }

    public int getSumCount() {
        return SumCount;
    }

    public void setSumCount(int sumCount) {
        SumCount = sumCount;
    }

    public int getWareCount() {
        return WareCount;
    }

    public void setWareCount(int wareCount) {
        WareCount = wareCount;
    }

    public int getPartInnoCount() {
        return PartInnoCount;
    }

    public void setPartInnoCount(int partInnoCount) {
        PartInnoCount = partInnoCount;
    }

    public List<Ware> getWareList() {
        return WareList;
    }

    public void setWareList(List<Ware> wareList) {
        WareList = wareList;
    }

    /**
     * One Ware entry with its own Depot, a Ware name, a submit status and the PartList of rows
     * under it. Its Depot is stored apart from the header's Depot, and nothing keeps the two in
     * step.
     */
    public static class Ware implements Serializable, Cloneable {
        private String Depot;
        /**
         * This field shares the name of its class. Java keeps field and type names apart, so
         * getWare returns this String.
         */
        private String Ware;
        private int iSubmitStatus;
        private List<Part> PartList;

        @Override
        public Ware clone() throws CloneNotSupportedException {
            Ware sub = (Ware) super.clone();
            // super.clone copies only the list reference. Without this new list, both Ware objects
            // would share one PartList and every add or remove would show in both.
            sub.PartList = new ArrayList<>();
            for (Part item : this.PartList) {
                sub.PartList.add(item.clone());
            }
            return sub;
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

        public int getiSubmitStatus() {
            return iSubmitStatus;
        }

        public void setiSubmitStatus(int iSubmitStatus) {
            this.iSubmitStatus = iSubmitStatus;
        }

        public List<Part> getPartList() {
            return PartList;
        }

        public void setPartList(List<Part> partList) {
            PartList = partList;
        }

        /**
         * One item row. Besides Depot and Ware it carries PDDepot, PDWare and PDWareProperty as
         * separate fields, and nothing here links either set to the other or to the enclosing
         * Ware's values.
         */
        public static class Part implements Serializable, Cloneable {
            private int PKID;
            private String PDDepot;
            private String PDWare;
            private String PDWareProperty;
            private String PartNo;
            private int PartInno;
            private int WarePKID;
            private int ShowStatusStr;
            private String NameC;
            private String Brand;
            private String Factory;
            private String PartNo_A;
            private String Model;
            private String SType;
            private String ProductNo;
            private String Depot;
            private String Ware;
            private String BarCode;
            private String Qty;
            private String VQty;
            private String MyQty;
            private String HisQty;
            private String IniQty;
            private String IQty;
            private String OQty;
            private String EndQty;
            private String Unit;
            private String Iprc;
            private String NIprc;
            private String PDIprc;
            private String sWareProperty;
            private String InventoryDate;
            /**
             * IsStocks is an int while IsStocksNew is a boolean. Each is set on its own, and
             * neither is derived from the other.
             */
            private int IsStocks;
            private boolean IsStocksNew;
            private String InventoryDateRemark;

            private String PDQty;
            private String PIQty;

            private int UseNCbPrc;
            private String SubRemarks;
            private String PICurr;

            @Override
            protected Part clone() throws CloneNotSupportedException {
                return (Part) super.clone();
            }

            public int getPKID() {
                return PKID;
            }

            public void setPKID(int PKID) {
                this.PKID = PKID;
            }

            public String getPDDepot() {
                return PDDepot;
            }

            public void setPDDepot(String PDDepot) {
                this.PDDepot = PDDepot;
            }

            public String getPDWare() {
                return PDWare;
            }

            public void setPDWare(String PDWare) {
                this.PDWare = PDWare;
            }

            public String getPDWareProperty() {
                return PDWareProperty;
            }

            public void setPDWareProperty(String PDWareProperty) {
                this.PDWareProperty = PDWareProperty;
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

            public int getWarePKID() {
                return WarePKID;
            }

            public void setWarePKID(int warePKID) {
                WarePKID = warePKID;
            }

            public int getShowStatusStr() {
                return ShowStatusStr;
            }

            public void setShowStatusStr(int showStatusStr) {
                ShowStatusStr = showStatusStr;
            }

            public String getNameC() {
                return NameC;
            }

            public void setNameC(String nameC) {
                NameC = nameC;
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

            public String getPartNo_A() {
                return PartNo_A;
            }

            public void setPartNo_A(String partNo_A) {
                PartNo_A = partNo_A;
            }

            public String getProductNo() {
                return ProductNo;
            }

            public void setProductNo(String productNo) {
                ProductNo = productNo;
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

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String barCode) {
                BarCode = barCode;
            }

            /**
             * Returns the stored text as passed through CommonUtils.keepStringTwoDecimal, while
             * setQty stores its argument unchanged. A read can therefore differ from what was
             * written. Every quantity and price getter below that makes the same call behaves this
             * way.
             */
            public String getQty() {
                return CommonUtils.keepStringTwoDecimal(Qty);
            }

            public void setQty(String qty) {
                this.Qty = qty;
            }

            public String getVQty() {
                return CommonUtils.keepStringTwoDecimal(VQty);
            }

            public void setVQty(String VQty) {
                this.VQty = VQty;
            }

            public String getMyQty() {
                return CommonUtils.keepStringTwoDecimal(MyQty);
            }

            public void setMyQty(String myQty) {
                MyQty = myQty;
            }

            public String getHisQty() {
                return CommonUtils.keepStringTwoDecimal(HisQty);
            }

            public void setHisQty(String hisQty) {
                this.HisQty = hisQty;
            }

            public String getIniQty() {
                return CommonUtils.keepStringTwoDecimal(IniQty);
            }

            public void setIniQty(String iniQty) {
                this.IniQty = iniQty;
            }

            public String getIQty() {
                return CommonUtils.keepStringTwoDecimal(IQty);
            }

            public void setIQty(String IQty) {
                this.IQty = IQty;
            }

            public String getOQty() {
                return CommonUtils.keepStringTwoDecimal(OQty);
            }

            public void setOQty(String OQty) {
                this.OQty = OQty;
            }

            public String getEndQty() {
                return CommonUtils.keepStringTwoDecimal(EndQty);
            }

            public void setEndQty(String endQty) {
                this.EndQty = endQty;
            }

            /**
             * Unit is returned raw, like the name, code and location fields. Only the quantity and
             * price getters call CommonUtils.
             */
            public String getUnit() {
                return Unit;
            }

            public void setUnit(String unit) {
                Unit = unit;
            }

            public String getIprc() {
                return CommonUtils.keepStringTwoDecimal(Iprc);
            }

            public void setIprc(String iprc) {
                Iprc = iprc;
            }

            public String getNIprc() {
                return CommonUtils.keepStringTwoDecimal(NIprc);
            }

            public void setNIprc(String NIprc) {
                this.NIprc = NIprc;
            }

            public String getPDIprc() {
                return CommonUtils.keepStringTwoDecimal(PDIprc);
            }

            public void setPDIprc(String PDIprc) {
                this.PDIprc = PDIprc;
            }

            public String getsWareProperty() {
                return sWareProperty;
            }

            public void setsWareProperty(String sWareProperty) {
                this.sWareProperty = sWareProperty;
            }

            public String getInventoryDate() {
                return InventoryDate;
            }

            public void setInventoryDate(String inventoryDate) {
                InventoryDate = inventoryDate;
            }

            public int getIsStocks() {
                return IsStocks;
            }
            public void setIsStocks(int isStocks) {
                IsStocks = isStocks;
            }

            /**
             * The accessors isStocksNew and setStocksNew give the bean property the name
             * stocksNew, even though the field is IsStocksNew. The field defaults to false.
             */
            public boolean isStocksNew() {
                return IsStocksNew;
            }

            public void setStocksNew(boolean stocksNew) {
                IsStocksNew = stocksNew;
            }

            public String getInventoryDateRemark() {
                return InventoryDateRemark;
            }

            public void setInventoryDateRemark(String inventoryDateRemark) {
                InventoryDateRemark = inventoryDateRemark;
            }

            /**
             * PDQty and PIQty are also reformatted on read. TakeStockSub.Detail keeps its own
             * PDQty, whose getter returns the text unchanged.
             */
            public String getPDQty() {
                return CommonUtils.keepStringTwoDecimal(PDQty);
            }

            public void setPDQty(String PDQty) {
                this.PDQty = PDQty;
            }

            public String getPIQty() {
                return CommonUtils.keepStringTwoDecimal(PIQty);
            }

            public void setPIQty(String PIQty) {
                this.PIQty = PIQty;
            }

            public int getUseNCbPrc() {
                return UseNCbPrc;
            }

            public void setUseNCbPrc(int useNCbPrc) {
                UseNCbPrc = useNCbPrc;
            }

            public String getSubRemarks() {
                return SubRemarks;
            }

            public void setSubRemarks(String subRemarks) {
                SubRemarks = subRemarks;
            }

            /**
             * The header's getPICurr returns raw text, but this getter reformats. The same value
             * read at the two levels can therefore come back different.
             */
            public String getPICurr() {
                return CommonUtils.keepStringTwoDecimal(PICurr);
            }

            public void setPICurr(String PICurr) {
                this.PICurr = PICurr;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String model) {
                Model = model;
            }

            public String getSType() {
                return SType;
            }

            public void setSType(String SType) {
                this.SType = SType;
            }
        }
    }
}
