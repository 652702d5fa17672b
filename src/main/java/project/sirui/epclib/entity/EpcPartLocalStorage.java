/*
 * Carries one stock entry as six independent String properties; each getter returns exactly what
 * the matching setter last stored, and a field never set stays null.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * The company's own stock of the OE number (part/local-storage).
 */
public class EpcPartLocalStorage implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from this class's shape; adding,
     * removing or retyping a field makes earlier serialized copies fail to read back.
     */
    private String partNo;
    private String partName;
    private String brand;
    private String warehouse;
    private String qty;
    private String price;

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
