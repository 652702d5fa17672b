/*
 * Groups one packing record with three child lists: PackUpBill entries, WaitPackUp items and
 * PackUpDtl entries, and each PackUpDtl holds its own list of OverPackUp items. All five classes
 * are plain mutable beans whose getters return exactly what was set, except OverPackUp.getBarCode,
 * which maps null to an empty string. Each class implements Serializable, so a whole record, lists
 * included, can go through Java serialization provided the List objects placed in it are
 * serializable themselves. Nothing here keeps the header totals, such as WaitPackUpQty and
 * OverPackUpQty, in step with the lists, so callers that change one side must update the other.
 */
package project.sirui.newsrapp.putpackage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape; adding, removing or
 * retyping a field changes that value, and objects serialized before the change then fail to
 * deserialize.
 */
public class PackUpInfo implements Serializable {
    /**
     * PurchaseID and PurchaseNo are separate fields that nothing here derives from each other, so
     * setting one leaves the other at its default of 0 or null.
     */
    private int PurchaseID;
    private String PurchaseNo;

    private String BillPurchaseNo;
    private String Remarks;
    /**
     * dRegistDate is kept as text, so any date parsing or ordering falls to the caller.
     */
    private String dRegistDate;
    private int RemeID;
    private int VendorInno;
    private String VendorName;
    private String PayCode;
    private String SendType;
    /**
     * Unlike the matching getters in PackUp, the SHMan, SHMobile, SHAddr and LogisticsName getters
     * here return null when unset, so text built from them needs its own null check.
     */
    private String SHMan;
    private String SHMobile;
    private String SHAddr;
    private int LogisticsCompany;
    private String LogisticsName;
    /**
     * SumQty, WaitPackUpQty and OverPackUpQty are header totals stored as given; for example, with
     * a SumQty of 10 and an OverPackUpQty of 4, WaitPackUpQty still holds whatever was set, not 6.
     */
    private double SumQty;
    private double WaitPackUpQty;
    private double OverPackUpQty;
    /**
     * Stored as a double, so printing it directly shows a decimal: a count of 3 prints as 3.0.
     */
    private double PackageCount;
    /**
     * BillStatus and StatusName are kept apart; setting the number does not update the text, so
     * both must come from whoever fills the object.
     */
    private int BillStatus;

    private String StatusName;
    /**
     * Each list field starts as null, not as an empty list, so code that iterates one before its
     * setter runs gets a NullPointerException.
     */
    private List<PackUpBill> PackUpBillList;
    private List<WaitPackUp> WaitPackUpList;
    private List<PackUpDtl> PackUpDtlList;
    /**
     * Two flags that default to false; the class attaches no behavior to them and only stores what
     * setTipOpen and setAllEmerge pass in.
     */
    private boolean IsTipOpen;
    private boolean IsAllEmerge;

    public boolean isAllEmerge() {
        return IsAllEmerge;
    }

    public void setAllEmerge(boolean allEmerge) {
        IsAllEmerge = allEmerge;
    }

    public boolean isTipOpen() {
        return IsTipOpen;
    }

    public void setTipOpen(boolean tipOpen) {
        IsTipOpen = tipOpen;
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

    public String getBillPurchaseNo() {
        return BillPurchaseNo;
    }

    public void setBillPurchaseNo(String billPurchaseNo) {
        BillPurchaseNo = billPurchaseNo;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getdRegistDate() {
        return dRegistDate;
    }

    public void setdRegistDate(String dRegistDate) {
        this.dRegistDate = dRegistDate;
    }

    public int getRemeID() {
        return RemeID;
    }

    public void setRemeID(int remeID) {
        RemeID = remeID;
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

    public String getSHMan() {
        return SHMan;
    }

    public void setSHMan(String SHMan) {
        this.SHMan = SHMan;
    }

    public String getSHMobile() {
        return SHMobile;
    }

    public void setSHMobile(String SHMobile) {
        this.SHMobile = SHMobile;
    }

    public String getSHAddr() {
        return SHAddr;
    }

    public void setSHAddr(String SHAddr) {
        this.SHAddr = SHAddr;
    }

    public int getLogisticsCompany() {
        return LogisticsCompany;
    }

    public void setLogisticsCompany(int logisticsCompany) {
        LogisticsCompany = logisticsCompany;
    }

    public String getLogisticsName() {
        return LogisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        LogisticsName = logisticsName;
    }

    public double getSumQty() {
        return SumQty;
    }

    public void setSumQty(double sumQty) {
        SumQty = sumQty;
    }

    public double getWaitPackUpQty() {
        return WaitPackUpQty;
    }

    public void setWaitPackUpQty(double waitPackUpQty) {
        WaitPackUpQty = waitPackUpQty;
    }

    public double getOverPackUpQty() {
        return OverPackUpQty;
    }

    public void setOverPackUpQty(double overPackUpQty) {
        OverPackUpQty = overPackUpQty;
    }

    public double getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(double packageCount) {
        PackageCount = packageCount;
    }

    public int getBillStatus() {
        return BillStatus;
    }

    public void setBillStatus(int billStatus) {
        BillStatus = billStatus;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's contents.
     */
    public List<PackUpBill> getPackUpBillList() {
        return PackUpBillList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here.
     */
    public void setPackUpBillList(List<PackUpBill> packUpBillList) {
        PackUpBillList = packUpBillList;
    }

    public List<WaitPackUp> getWaitPackUpList() {
        return WaitPackUpList;
    }

    public void setWaitPackUpList(List<WaitPackUp> waitPackUpList) {
        WaitPackUpList = waitPackUpList;
    }

    public List<PackUpDtl> getPackUpDtlList() {
        return PackUpDtlList;
    }

    public void setPackUpDtlList(List<PackUpDtl> packUpDtlList) {
        PackUpDtlList = packUpDtlList;
    }

    /**
     * Holds bill fields as plain values; iEmergeType and sEmergeType are the int and String forms
     * of the type, set separately, with no link kept between them.
     */
    public static class PackUpBill implements Serializable {
        private int EmergeID;
        private String EmergeNo;
        private String BillPurchaseNo;
        private int iEmergeType;
        private String sEmergeType;

        public int getEmergeID() {
            return EmergeID;
        }

        public void setEmergeID(int emergeID) {
            EmergeID = emergeID;
        }

        public String getEmergeNo() {
            return EmergeNo;
        }

        public void setEmergeNo(String emergeNo) {
            EmergeNo = emergeNo;
        }

        public String getBillPurchaseNo() {
            return BillPurchaseNo;
        }

        public void setBillPurchaseNo(String billPurchaseNo) {
            BillPurchaseNo = billPurchaseNo;
        }

        /**
         * Keeps the field's lowercase i prefix, so the accessor pair is getiEmergeType and
         * setiEmergeType.
         */
        public int getiEmergeType() {
            return iEmergeType;
        }

        public void setiEmergeType(int iEmergeType) {
            this.iEmergeType = iEmergeType;
        }

        public String getsEmergeType() {
            return sEmergeType;
        }

        public void setsEmergeType(String sEmergeType) {
            this.sEmergeType = sEmergeType;
        }
    }

    /**
     * One item still to pack. nQty, WaitPackUpQty, OverPackUpQty and PackageCount are independent
     * doubles that the class never cross-checks, and inputQty is a String the class never parses,
     * so turning typed text into a number is left to the caller.
     */
    public static class WaitPackUp implements Serializable {
        private int PartInno;
        private String PartNo;
        private String PartName;
        private String PartNoA;

        private String BarCode;
        private String Brand;
        private String Factory;
        private String Stype;
        private String Model;
        private String sWareProperty;
        private double nQty;
        /**
         * Text kept apart from nQty: storing 2.5 as text here leaves nQty unchanged, and null is
         * allowed.
         */
        private String inputQty;
        private double WaitPackUpQty;//待打包数量
        private double OverPackUpQty;
        private double PackageCount;

        /**
         * checked and bImage are plain flags that default to false; the class gives them no
         * meaning beyond storing them.
         */
        private boolean checked;
        private boolean bImage;

        public boolean isbImage() {
            return bImage;
        }

        public void setbImage(boolean bImage) {
            this.bImage = bImage;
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

        public String getInputQty() {
            return inputQty;
        }

        public void setInputQty(String inputQty) {
            this.inputQty = inputQty;
        }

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

        public String getPartName() {
            return PartName;
        }

        public void setPartName(String partName) {
            PartName = partName;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String barCode) {
            BarCode = barCode;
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

        public void setStype(String stype) {
            Stype = stype;
        }

        public String getsWareProperty() {
            return sWareProperty;
        }

        public void setsWareProperty(String sWareProperty) {
            this.sWareProperty = sWareProperty;
        }

        public double getnQty() {
            return nQty;
        }

        public void setnQty(double nQty) {
            this.nQty = nQty;
        }

        /**
         * Returns the stored value as set; the class does not derive it, for example from nQty
         * minus OverPackUpQty.
         */
        public double getWaitPackUpQty() {
            return WaitPackUpQty;
        }

        public void setWaitPackUpQty(double waitPackUpQty) {
            WaitPackUpQty = waitPackUpQty;
        }

        public double getOverPackUpQty() {
            return OverPackUpQty;
        }

        public void setOverPackUpQty(double overPackUpQty) {
            OverPackUpQty = overPackUpQty;
        }

        public double getPackageCount() {
            return PackageCount;
        }

        public void setPackageCount(double packageCount) {
            PackageCount = packageCount;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * One finished entry that owns a list of OverPackUp items; its nQty is stored on its own and
     * is not recomputed from the items in OverPackUpList.
     */
    public static class PackUpDtl implements Serializable {
        private int PKID;
        private String PartName;
        private String sPAPurchaseNo;
        private String sPAName;
        private double nQty;
        /**
         * A plain flag that defaults to false and that nothing here reads; isClose and setClose
         * only store and return it.
         */
        private boolean close;
        /**
         * Starts as null like the outer lists, and getOverPackUpList returns the stored reference,
         * so edits through the result change this entry.
         */
        private List<OverPackUp> OverPackUpList;

        public String getPartName() {
            return PartName;
        }

        public void setPartName(String partName) {
            PartName = partName;
        }

        public String getsPAName() {
            return sPAName;
        }

        public void setsPAName(String sPAName) {
            this.sPAName = sPAName;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getsPAPurchaseNo() {
            return sPAPurchaseNo;
        }

        public void setsPAPurchaseNo(String sPAPurchaseNo) {
            this.sPAPurchaseNo = sPAPurchaseNo;
        }

        public double getnQty() {
            return nQty;
        }

        public void setnQty(double nQty) {
            this.nQty = nQty;
        }

        public List<OverPackUp> getOverPackUpList() {
            return OverPackUpList;
        }

        public void setOverPackUpList(List<OverPackUp> overPackUpList) {
            OverPackUpList = overPackUpList;
        }

        public boolean isClose() {
            return close;
        }

        public void setClose(boolean close) {
            this.close = close;
        }

        /**
         * Declared as a static nested class, so an instance needs no enclosing PackUpDtl and holds
         * no link back to one; the parent reaches it only through OverPackUpList.
         */
        public static class OverPackUp implements Serializable {
            private double nQty;
            private String sWareProperty;
            private String PartName;
            private String PartNoA;
            private String Model;
            private int PartInno;
            private String PartNo;
            private String BarCode;
            private String Brand;
            private String Factory;
            private String Stype;
            /**
             * As in WaitPackUp, inputQty is text with no conversion to or from nQty.
             */
            private String inputQty;
            /**
             * iPackUpKeeper and sPackUpKeeper are the int and String forms of the keeper, stored
             * and set separately, so changing one does not change the other.
             */
            private int iPackUpKeeper;
            private String sPackUpKeeper;
            private double WaitPackUpQty;
            private double OverPackUpQty;

            private boolean bImage;


            public boolean isbImage() {
                return bImage;
            }

            public void setbImage(boolean bImage) {
                this.bImage = bImage;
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

            public int getiPackUpKeeper() {
                return iPackUpKeeper;
            }

            public void setiPackUpKeeper(int iPackUpKeeper) {
                this.iPackUpKeeper = iPackUpKeeper;
            }

            public String getsPackUpKeeper() {
                return sPackUpKeeper;
            }

            public void setsPackUpKeeper(String sPackUpKeeper) {
                this.sPackUpKeeper = sPackUpKeeper;
            }

            public String getInputQty() {
                return inputQty;
            }

            public void setInputQty(String inputQty) {
                this.inputQty = inputQty;
            }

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

            public String getPartName() {
                return PartName;
            }

            public void setPartName(String partName) {
                PartName = partName;
            }

            /**
             * The only getter in this file that maps null to an empty string: a BarCode that was
             * never set reads as an empty string, while setBarCode(null) still stores null.
             */
            public String getBarCode() {
                return BarCode==null?"":BarCode;
            }

            public void setBarCode(String barCode) {
                BarCode = barCode;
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

            public void setStype(String stype) {
                Stype = stype;
            }

            public String getsWareProperty() {
                return sWareProperty;
            }

            public void setsWareProperty(String sWareProperty) {
                this.sWareProperty = sWareProperty;
            }

            public double getnQty() {
                return nQty;
            }

            public void setnQty(double nQty) {
                this.nQty = nQty;
            }

            /**
             * These quantities belong to this item alone; no code in this class sums them into the
             * parent PackUpDtl or the PackUpInfo header.
             */
            public double getWaitPackUpQty() {
                return WaitPackUpQty;
            }

            public void setWaitPackUpQty(double waitPackUpQty) {
                WaitPackUpQty = waitPackUpQty;
            }

            public double getOverPackUpQty() {
                return OverPackUpQty;
            }

            public void setOverPackUpQty(double overPackUpQty) {
                OverPackUpQty = overPackUpQty;
            }
        }
    }
}
