/*
 * A plain record of one vehicle and its customer: ids, vendor and customer contact text, vehicle
 * codes, and date and distance values. Each value is kept as given and exposed through a getter
 * and setter pair, with no checks or conversion.
 */
package project.sirui.newsrapp.vehiclefile.bean;

/**
 * Unlike CarTypeTree, this class does not implement Serializable.
 */
public class VehicleInfo {
    /**
     * The two int fields read 0 until set, and every String field reads null.
     */
    private int XCustomerID;
    private int VendorInno;
    private String VendorName;
    private String CustomerName;
    private String Mobile;
    private String Addr;
    private String LogNo;
    private String VIN;
    /**
     * CarCode, TypeCode and TypeOfYear use the same names as in CarTypeTree.
     */
    private String CarCode;
    private String TypeCode;
    /**
     * Spelled Stype here, with getStype and setStype, while CarTypeTree uses SType and getSType,
     * so code that copies values between the two must call each class's own accessor.
     */
    private String Stype;
    private String TypeOfYear;
    private String ExhaustQty;
    /**
     * The dates and MaintainDistance are plain strings. Nothing here parses them, so any
     * comparison or arithmetic must convert them first.
     */
    private String FirstDate;
    private String LastDate;
    private String MaintainDate;
    private String MaintainDistance;

    public int getXCustomerID() {
        return XCustomerID;
    }

    public void setXCustomerID(int XCustomerID) {
        this.XCustomerID = XCustomerID;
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

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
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

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getCarCode() {
        return CarCode;
    }

    public void setCarCode(String carCode) {
        CarCode = carCode;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getStype() {
        return Stype;
    }

    public void setStype(String stype) {
        Stype = stype;
    }

    public String getTypeOfYear() {
        return TypeOfYear;
    }

    public void setTypeOfYear(String typeOfYear) {
        TypeOfYear = typeOfYear;
    }

    public String getExhaustQty() {
        return ExhaustQty;
    }

    public void setExhaustQty(String exhaustQty) {
        ExhaustQty = exhaustQty;
    }

    public String getFirstDate() {
        return FirstDate;
    }

    public void setFirstDate(String firstDate) {
        FirstDate = firstDate;
    }

    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String lastDate) {
        LastDate = lastDate;
    }

    public String getMaintainDate() {
        return MaintainDate;
    }

    public void setMaintainDate(String maintainDate) {
        MaintainDate = maintainDate;
    }

    public String getMaintainDistance() {
        return MaintainDistance;
    }

    public void setMaintainDistance(String maintainDistance) {
        MaintainDistance = maintainDistance;
    }
}
