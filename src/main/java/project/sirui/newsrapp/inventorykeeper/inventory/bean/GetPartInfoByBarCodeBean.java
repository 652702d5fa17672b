/*
 * Data holder for part details returned for a bar code. It holds the code itself, depot, ware and
 * ware-property values with three boolean flags, a quantity, part and input numbers, and
 * descriptive text. Its fields largely repeat AddQrCodeBean, but the depot field is named Depot
 * rather than sDepot, and WareCount and WareDetail are typed Object. Accessors read and write
 * fields directly with no checks.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

/**
 * Unlike DayClearScanBean, this class does not implement Serializable, so any Serializable object
 * that refers to it fails to serialize.
 */
public class GetPartInfoByBarCodeBean {
    private String BarCode;
    private String Depot;
    /**
     * The booleans default to false, and nQty and PartInno default to zero, so a zero cannot be
     * told apart from a value that was never set.
     */
    private boolean bDepot;
    private boolean bWare;
    private boolean bWareProperty;
    private int PartInno;
    private double nQty;
    private String PartNo;
    private String sInputNo;
    /**
     * WareCount and WareDetail are typed Object, so callers get no compile-time type and must
     * check and cast the value before using it as a number or a list.
     */
    private Object WareCount;
    private Object WareDetail;
    private String NameC;
    private String sType;
    private String Factory;
    private String Brand;
    private String Ware;
    private String sWareProperty;

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String Depot) {
        this.Depot = Depot;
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

    public void setPartInno(int PartInno) {
        this.PartInno = PartInno;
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

    public void setPartNo(String PartNo) {
        this.PartNo = PartNo;
    }

    public String getSInputNo() {
        return sInputNo;
    }

    public void setSInputNo(String sInputNo) {
        this.sInputNo = sInputNo;
    }

    public Object getWareCount() {
        return WareCount;
    }

    public void setWareCount(Object WareCount) {
        this.WareCount = WareCount;
    }

    public Object getWareDetail() {
        return WareDetail;
    }

    public void setWareDetail(Object WareDetail) {
        this.WareDetail = WareDetail;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String NameC) {
        this.NameC = NameC;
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

    public void setFactory(String Factory) {
        this.Factory = Factory;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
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
}
