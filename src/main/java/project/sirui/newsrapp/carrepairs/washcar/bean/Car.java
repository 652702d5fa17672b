/*
 * Serializable vehicle record tying a customer and vendor to a vehicle's LogNo, VIN, DrivingNo,
 * mobile number and type code; it only stores and returns these values.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.io.Serializable;

public class Car implements Serializable {

    /**
     * The int IDs default to 0 and the Strings to null until set.
     */
    private int CustomerID;
    private int VendorInno;
    private String VendorName;
    private String CustomerName;
    private String LogNo;
    private String VIN;
    private String DrivingNo;
    private String Mobile;
    private String TypeCode;

    public int getCustomerID() {
        return CustomerID;
    }

    /**
     * Setters assign the capitalized fields directly, since the lowercase parameters do not shadow
     * them.
     */
    public void setCustomerID(int customerID) {
        CustomerID = customerID;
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

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getLogNo() {
        return LogNo;
    }

    public void setLogNo(String logNo) {
        LogNo = logNo;
    }

    public String getVIN() {
        return VIN;
    }

    /**
     * Here the parameter has the field's own name, so this. is required; without it the field
     * would never change.
     */
    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getDrivingNo() {
        return DrivingNo;
    }

    public void setDrivingNo(String drivingNo) {
        DrivingNo = drivingNo;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

}
