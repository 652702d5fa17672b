/*
 * Carries the part record returned for a scanned barcode, plus a list of per-ware stock rows. The
 * top-level fields hold part and location data and several boolean flags, each stored exactly as
 * set. The nested rows keep every quantity and price as raw text. Each of their getters passes
 * that text through CommonUtils.keepStringTwoDecimal on every read, so the setter keeps the input
 * and the helper shapes the output.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import java.util.List;

import project.sirui.newsrapp.utils.tool.CommonUtils;

public class ResponseGetPartInfoByBarCodeBean {

    private String PartNo;
    private String sInputNo;
    /**
     * This quantity is a double, while the quantities in WareDetailBean are strings that are only
     * shaped when read.
     */
    private double nQty;
    private int PartInno;
    private int WareCount;
    private String NameC;
    private String sType;
    private String Factory;
    private String Brand;
    private String sWareProperty;
    private String Depot;
    private String Ware;
    private String BarCode;
    /**
     * The five flags default to false until set, and each is read through an is-prefixed accessor
     * such as isBDepot.
     */
    private boolean bDepot;
    private boolean bPartBarCode;
    private boolean bWare;
    private boolean bWareBarCode;
    private boolean bWareProperty;

    public int getPartInno() {
        return PartInno;
    }

    public void setPartInno(int partInno) {
        PartInno = partInno;
    }

    /**
     * Capitalising the letter after the prefix makes JavaBeans introspection name this property
     * NQty, because a name whose first two letters are upper case is not decapitalised. The same
     * holds for the SInputNo, SType and SWareProperty accessors.
     */
    public double getNQty() {
        return nQty;
    }

    public void setNQty(double nQty) {
        this.nQty = nQty;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String partNo) {
        PartNo = partNo;
    }

    public String getSInputNo() {
        return sInputNo;
    }

    public void setSInputNo(String sInputNo) {
        this.sInputNo = sInputNo;
    }

    public int getWareCount() {
        return WareCount;
    }

    public void setWareCount(int wareCount) {
        WareCount = wareCount;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String nameC) {
        NameC = nameC;
    }

    public String getSType() {
        return sType;
    }

    public void setSType(String sType) {
        this.sType = sType;
    }

    public String getFactory() {
        return Factory;
    }

    public void setFactory(String factory) {
        Factory = factory;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getWare() {
        return Ware;
    }

    public void setWare(String ware) {
        Ware = ware;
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

    public void setDepot(String depot) {
        Depot = depot;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public boolean isBDepot() {
        return bDepot;
    }

    public void setBDepot(boolean bDepot) {
        this.bDepot = bDepot;
    }

    public boolean isBWare() {
        return bWare;
    }

    public void setBWare(boolean bWare) {
        this.bWare = bWare;
    }

    public boolean isBPartBarCode() {
        return bPartBarCode;
    }

    public void setBPartBarCode(boolean bPartBarCode) {
        this.bPartBarCode = bPartBarCode;
    }

    public boolean isBWareProperty() {
        return bWareProperty;
    }

    public void setBWareProperty(boolean bWareProperty) {
        this.bWareProperty = bWareProperty;
    }

    public boolean isBWareBarCode() {
        return bWareBarCode;
    }

    public void setBWareBarCode(boolean bWareBarCode) {
        this.bWareBarCode = bWareBarCode;
    }

    /**
     * Returns the stored list reference itself, so rows a caller adds or removes change this
     * object. It is null until setWareDetail is called.
     */
    public List<WareDetailBean> getWareDetail() {
        return WareDetail;
    }

    public void setWareDetail(List<WareDetailBean> wareDetail) {
        WareDetail = wareDetail;
    }

    /**
     * The field sits after its accessors, which Java allows. Like every object field here, it
     * starts as null.
     */
    private List<WareDetailBean> WareDetail;

    /**
     * Holds one stock row per ware. The raw strings stay untouched in the fields, and each
     * quantity or price getter returns the helper's result for the stored text rather than the
     * text itself.
     */
    public static class WareDetailBean {

        private String PDWareProperty;
        private String Ware;
        private String sWareProperty;
        private String Qty;
        private String Vqty;
        private String IniQty;
        private String IQty;
        private String OQty;
        private String EndQty;
        private String Iprc;

        public String getWare() {
            return Ware;
        }

        public void setWare(String ware) {
            Ware = ware;
        }

        /**
         * This pair and the lowercase-s pair below read and write the same sWareProperty field, so
         * a value set under either name is visible under both.
         */
        public String getSWareProperty() {
            return sWareProperty;
        }

        public void setSWareProperty(String sWareProperty) {
            this.sWareProperty = sWareProperty;
        }

        /**
         * Duplicate accessor naming that differs only in the case of the s. Code that expects
         * either spelling finds a working method.
         */
        public String getsWareProperty() {
            return sWareProperty;
        }

        public void setsWareProperty(String sWareProperty) {
            this.sWareProperty = sWareProperty;
        }

        public String getPDWareProperty() {
            return PDWareProperty;
        }

        public void setPDWareProperty(String PDWareProperty) {
            this.PDWareProperty = PDWareProperty;
        }

        /**
         * The result is whatever keepStringTwoDecimal returns for the stored text. Reading back
         * after setQty can therefore give a different string from the one passed in.
         */
        public String getQty() {
            return CommonUtils.keepStringTwoDecimal(Qty);
        }

        /**
         * Stores the text as given, with no parsing or checking. Any shaping is deferred to the
         * getter.
         */
        public void setQty(String qty) {
            Qty = qty;
        }

        public String getVqty() {
            return CommonUtils.keepStringTwoDecimal(Vqty);
        }

        public void setVqty(String vqty) {
            Vqty = vqty;
        }

        public String getIniQty() {
            return CommonUtils.keepStringTwoDecimal(IniQty);
        }

        public void setIniQty(String iniQty) {
            IniQty = iniQty;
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
            EndQty = endQty;
        }

        /**
         * The price goes through the same helper as the quantities.
         */
        public String getIprc() {
            return CommonUtils.keepStringTwoDecimal(Iprc);
        }

        public void setIprc(String iprc) {
            Iprc = iprc;
        }
    }
}
