/*
 * Describes one vehicle as twelve independent String properties, from brand and series down to
 * grade and config, plus vmid, brandCode and an image URL. Every getter returns whatever was last
 * set, null if nothing was, and no field is derived from another.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * A fully specified vehicle model (vehicle-model-all).
 */
public class EpcVehicleModelAll implements Serializable {
    /**
     * brand and brandCode are separate fields; nothing here keeps them consistent, so setting one
     * leaves the other unchanged.
     */
    private String brand;
    private String series;
    private String model;
    private String chassisNo;
    private String body;
    private String market;
    private String driveLocation;
    private String grade;
    private String config;
    /**
     * vmid and brandCode share name and String type with the fields of the same name on
     * EpcVehicleModel.Rows, EpcVin and the structure-tree types, so values move between them
     * without conversion.
     */
    private String vmid;
    private String brandCode;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String imgUrl;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getDriveLocation() {
        return driveLocation;
    }

    public void setDriveLocation(String driveLocation) {
        this.driveLocation = driveLocation;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getVmid() {
        return vmid;
    }

    public void setVmid(String vmid) {
        this.vmid = vmid;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
