/*
 * Plain data holder for one part record and its list of Detail rows, with a getter and setter per
 * field and no logic beyond storing values. Nothing is validated or defaulted: object fields start
 * null, PartInno starts at 0 and bImage at false, and callers read back exactly what was set.
 * Quantities in Detail are kept as text, so any arithmetic on them happens outside this class.
 */
package project.sirui.newsrapp.searcharea.bean;

import java.util.List;

public class PickingToCheckArea {

    private int PartInno;
    private String PartNo;
    private String NameC;
    private String BarCode;
    private String Brand;
    private String Factory;
    private String Model;
    private String Stype;
    private String PartNoA;
    /**
     * Read through isbImage and written through setbImage; the accessor names keep the lowercase b
     * right after the is or set prefix.
     */
    private boolean bImage;
    private String sWareProperty;
    /**
     * Null until setDetailList is called. The getter hands back the stored list itself, so callers
     * must check for null, and any change they make to the list also shows here.
     */
    private List<Detail> DetailList;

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

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getStype() {
        return Stype;
    }

    public void setStype(String stype) {
        Stype = stype;
    }

    public String getPartNoA() {
        return PartNoA;
    }

    public void setPartNoA(String partNoA) {
        PartNoA = partNoA;
    }

    public boolean isbImage() {
        return bImage;
    }

    public void setbImage(boolean bImage) {
        this.bImage = bImage;
    }

    public String getsWareProperty() {
        return sWareProperty;
    }

    public void setsWareProperty(String sWareProperty) {
        this.sWareProperty = sWareProperty;
    }

    public List<Detail> getDetailList() {
        return DetailList;
    }

    public void setDetailList(List<Detail> detailList) {
        DetailList = detailList;
    }

    /**
     * Static nested class, so a Detail holds no link to a PickingToCheckArea and can be built on
     * its own before being put into a DetailList.
     */
    public static class Detail {

        private String CheckArea;
        private int PurchaseID;
        private String PurchaseNo;
        /**
         * The numeric EmergeType and the text sEmergeType are separate fields with independent
         * setters; nothing here keeps the two in step.
         */
        private int EmergeType;
        private String sEmergeType;
        /**
         * Qty and the two picking quantities below are stored as strings, so an unset value is
         * null rather than 0, and parsing is left to the caller.
         */
        private String Qty;
        private String OverPickingQty;
        private String WaitPickingQty;
        /**
         * The accessors for this field are isFast and setFast, without the Is from the field name.
         */
        private boolean IsFast;
        private String inputQty;

        public String getCheckArea() {
            return CheckArea;
        }

        public void setCheckArea(String checkArea) {
            CheckArea = checkArea;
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

        public int getEmergeType() {
            return EmergeType;
        }

        public void setEmergeType(int emergeType) {
            EmergeType = emergeType;
        }

        public String getsEmergeType() {
            return sEmergeType;
        }

        public void setsEmergeType(String sEmergeType) {
            this.sEmergeType = sEmergeType;
        }

        public String getQty() {
            return Qty;
        }

        public void setQty(String qty) {
            Qty = qty;
        }

        public String getOverPickingQty() {
            return OverPickingQty;
        }

        public void setOverPickingQty(String overPickingQty) {
            OverPickingQty = overPickingQty;
        }

        public String getWaitPickingQty() {
            return WaitPickingQty;
        }

        public void setWaitPickingQty(String waitPickingQty) {
            WaitPickingQty = waitPickingQty;
        }

        public boolean isFast() {
            return IsFast;
        }

        public void setFast(boolean fast) {
            IsFast = fast;
        }

        public String getInputQty() {
            return inputQty;
        }

        public void setInputQty(String inputQty) {
            this.inputQty = inputQty;
        }

    }
}
