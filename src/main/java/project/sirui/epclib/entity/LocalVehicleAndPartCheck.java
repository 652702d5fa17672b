/*
 * Carries a vehicle selection in two shapes at once: a vin plus a whole EpcVin, or brandCode,
 * vmid, logo and a vehicle string. An int type, 0 when unset, sits beside them, and nothing here
 * ties its value to which fields are filled.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * What the vehicle part-search page is opened with: the vehicle, by VIN or by chosen model.
 */
public class LocalVehicleAndPartCheck implements Serializable {
    private int type;
    private String vin;
    /**
     * EpcVin must itself stay Serializable, or serializing this object fails with
     * NotSerializableException whenever this field is non-null.
     */
    private EpcVin epcVin;
    private String brandCode;
    private String vmid;
    private String logo;
    private String vehicle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public EpcVin getEpcVin() {
        return epcVin;
    }

    public void setEpcVin(EpcVin epcVin) {
        this.epcVin = epcVin;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getVmid() {
        return vmid;
    }

    public void setVmid(String vmid) {
        this.vmid = vmid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

}
