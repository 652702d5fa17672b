/*
 * Carries one part to be added to a service: part number, name, factory, brand, two prices, a part
 * inno, two integer quantities and a remark. It implements Serializable, so a whole instance can
 * be passed where Java serialization is used, such as an Android Bundle or Intent extra.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping fields makes previously serialized instances fail to read back.
 */
public class AddServicePartNewAddBean implements Serializable {

    /**
     * PartNo : 544003BT1A
     * PartName : 转向机总成
     * Factory : 硕力电动车厂
     * Brand : 备网件
     * Oprc : 998
     * Oprs : 898
     * PartInno : 102963
     * Qty : 1
     * VQty : 1
     */

    private String PartNo;
    private String PartName;
    private String Factory;
    private String Brand;
    private double Oprc;
    private double Oprs;
    private int PartInno;
    /**
     * Qty and VQty are ints, so a fractional quantity cannot be held. AddServicePartListBean keeps
     * the same names as doubles, and copying from it truncates.
     */
    private int Qty;
    private int VQty;
    /**
     * Named Remark in the singular, against Remarks in the other beans. Code copying between them
     * has to map the two names by hand.
     */
    private String Remark;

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

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public int getVQty() {
        return VQty;
    }

    public void setVQty(int VQty) {
        this.VQty = VQty;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
