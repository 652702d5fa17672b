/*
 * Plain data holder for one part record. It carries depot, ware and ware-property values with
 * three matching boolean flags, quantities, part and input numbers, descriptive text, and a list
 * of per-ware rows in the nested WareDetailBean. Every field is private and is reached only
 * through a getter and setter pair that reads or writes it directly, with no checks or
 * conversions. The nested class is static, so its rows can be built and filled without an
 * enclosing AddQrCodeBean instance.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

import java.util.List;

public class AddQrCodeBean {
    private String sDepot;
    /**
     * If no setter is called, the primitive flags start false and the numbers start at zero, while
     * the String and List fields start null.
     */
    private boolean bDepot;
    private boolean bWare;
    private boolean bWareProperty;
    private int PartInno;
    private double nQty;
    private String PartNo;
    private String sInputNo;
    /**
     * WareCount is stored separately from WareDetail, and nothing here keeps it equal to the
     * list's size, so a caller that changes one must update the other itself.
     */
    private int WareCount;
    private String NameC;
    private String sType;
    private String Factory;
    private String Brand;
    private String Ware;
    private String sWareProperty;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getWareDetail; the field stays null until it is set.
     */
    private List<WareDetailBean> WareDetail;

    /**
     * Some accessor names keep the field's lower-case prefix (getsDepot, isbDepot) and others
     * capitalise it (getSInputNo). JavaBeans introspection derives property names from these
     * method names, "sDepot" versus "SInputNo", so renaming one changes the property those tools
     * see.
     */
    public String getsDepot() {
        return sDepot;
    }

    public void setsDepot(String sDepot) {
        this.sDepot = sDepot;
    }

    public boolean isbDepot() {
        return bDepot;
    }

    public void setbDepot(boolean bDepot) {
        this.bDepot = bDepot;
    }

    public boolean isbWare() {
        return bWare;
    }

    public void setbWare(boolean bWare) {
        this.bWare = bWare;
    }

    public boolean isbWareProperty() {
        return bWareProperty;
    }

    public void setbWareProperty(boolean bWareProperty) {
        this.bWareProperty = bWareProperty;
    }

    public int getPartInno() {
        return PartInno;
    }

    public void setPartInno(int partInno) {
        PartInno = partInno;
    }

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

    public List<WareDetailBean> getWareDetail() {
        return WareDetail;
    }

    public void setWareDetail(List<WareDetailBean> WareDetail) {
        this.WareDetail = WareDetail;
    }

    /**
     * Each row holds one ware value with its quantities. IniQty, IQty, OQty and EndQty are stored
     * independently, and no method here derives one from the others.
     */
    public static class WareDetailBean {
        private String Ware;
        private double Qty;
        private double Vqty;
        private String PDWareProperty;
        private double IniQty;
        private double IQty;
        private double OQty;
        private double EndQty;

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

        public double getVqty() {
            return Vqty;
        }

        public void setVqty(double vqty) {
            Vqty = vqty;
        }

        public String getPDWareProperty() {
            return PDWareProperty;
        }

        public void setPDWareProperty(String PDWareProperty) {
            this.PDWareProperty = PDWareProperty;
        }

        public double getIniQty() {
            return IniQty;
        }

        public void setIniQty(double iniQty) {
            IniQty = iniQty;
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
    }
}
