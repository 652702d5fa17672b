/*
 * Holds one part line of a service record: two integer keys, quantities, two price values, a part
 * inno, part number, name, factory, brand, a ware-property label and remarks. It only stores
 * values through a getter and setter per field, with no checks or derived values. The class
 * comment shows the shape of one sample record.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

public class AddServicePartListBean {
    /**
     * PKID : 3365974
     * WareProperty : 原厂件
     * Qty : 5
     * VQty : 5
     * Oprc : 2305
     * Oprs : 2305
     * PartNo : 5959599505N1BP
     * PartName : 页受罚o83702bj2im富277垫圈10.1*50.9*17.05
     * Factory : 客有程厂
     * Brand : 备网
     */

    private int RowID;
    /**
     * PKID and RowID are separate integer keys. Nothing in this class relates one to the other.
     */
    private int PKID;
    /**
     * Qty and VQty are doubles here, so fractional quantities survive. AddServicePartNewAddBean
     * holds the same names as ints.
     */
    private double Qty;
    private double VQty;
    /**
     * Oprc and Oprs are stored independently. Setting one never changes the other.
     */
    private double Oprc;
    private double Oprs;
    private int PartInno;
    private String PartNo;
    private String PartName;
    private String Factory;
    private String Brand;
    /**
     * The field is named sWareProperty, while the sample comment lists the key as WareProperty.
     * Its accessors are getSWareProperty and setSWareProperty.
     */
    private String sWareProperty;
    /**
     * Remarks has no entry in the sample record, so it stays null unless set.
     */
    private String Remarks;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public int getRowID() {
        return RowID;
    }

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double qty) {
        Qty = qty;
    }

    public double getVQty() {
        return VQty;
    }

    public void setVQty(double VQty) {
        this.VQty = VQty;
    }

    public double getOprc() {
        return Oprc;
    }

    public void setOprc(double oprc) {
        Oprc = oprc;
    }

    public double getOprs() {
        return Oprs;
    }

    public void setOprs(double oprs) {
        Oprs = oprs;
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

    public void setPartNo(String PartNo) {
        this.PartNo = PartNo;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String PartName) {
        this.PartName = PartName;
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

    public String getSWareProperty() {
        return sWareProperty;
    }

    public void setSWareProperty(String sWareProperty) {
        this.sWareProperty = sWareProperty;
    }
}
