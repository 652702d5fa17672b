/*
 * Holds one vehicle record as private fields: the owner, insurance, pricing and registration
 * details, each read and written through a matching getter and setter. Nothing is computed or
 * checked. A setter stores its argument as given and a getter returns it unchanged, so nulls,
 * empty strings and out-of-range values pass straight through. The class implements Serializable,
 * so every field goes with an instance when it is serialized. Five of its fields have the same
 * names and types as the fields of Vendor in the same package.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

import java.io.Serializable;

/**
 * A new object has every String field null, every int field 0 and every boolean field false, and a
 * caller that reads a field before setting it gets these defaults rather than an error.
 */
public class VehicleInfoBean implements Serializable {

    /**
     * VendorInno, CustomerID and InsureInno are the only int fields, and since they are primitives
     * an unset value reads as 0, which cannot be told apart from an explicit 0.
     */
    private int VendorInno;
    private int CustomerID;
    private String LogNo;
    private String VIN;
    private String CarCode;
    private String TypeCode;
    private String Stype;
    private String TypeOfYear;
    private String BodyColor;
    /**
     * Dates here, such as MakeDate, DrivingDate, InsureSDate, InsureEDate, RegDate, PurchaseDate
     * and LogDate, are plain Strings, so the bean neither parses nor checks their format, and any
     * ordering between them is left to callers.
     */
    private String MakeDate;
    private String Sex;
    /**
     * IDCardType and IDCardNo are independent Strings; nothing ties the number to the type or
     * checks its length.
     */
    private String IDCardType;
    private String IDCardNo;
    private String BirthDay;
    private String Mobile;
    private String DrivingNo;
    private String DrivingOwner;
    private String DrivingDate;
    private String Addr;
    private String VendorName;
    private String CustomerName;
    private String MissionNo;
    private String EngineNo;
    private String CarType;
    private String BuyKind;
    private String InsureName;
    /**
     * InsureInno sits beside the text InsureName, but setting one leaves the other unchanged, so
     * keeping them consistent is up to the caller.
     */
    private int InsureInno;
    private String InsureSDate;
    private String InsureEDate;
    private String ExhaustQty;
    private String OilType;
    private String InColor;
    private String Remarks;
    /**
     * WorkPrice, WorkDiscount and PartDiscount hold numeric-looking values as Strings, so
     * arithmetic needs parsing and handling of null or non-numeric text by the caller;
     * VipCardInfoBean keeps WorkDiscount and PartDiscount as doubles, so copying between the two
     * needs a conversion.
     */
    private String WorkPrice;
    private String WorkDiscount;
    private String PartDiscount;
    /**
     * bSameVendor has no counterpart in Vendor and, like the other boolean flags, is false until
     * set.
     */
    private boolean bSameVendor;
    /**
     * PriceMark, bUseBRate, Modules, bUseTRate and TModules match Vendor's fields by name and
     * type, so a Vendor's values can be carried over one setter at a time, though this bean does
     * no such copying itself.
     */
    private String PriceMark;
    private boolean bUseBRate;
    private String Modules;
    private boolean bUseTRate;
    private String TModules;
    private String DriveType;
    private String RegDate;
    private String CarNo;
    private String KeyNo;
    /**
     * AudioPWD is an ordinary String field of a Serializable object, so it is written out with the
     * other fields whenever an instance is serialized.
     */
    private String AudioPWD;
    private String FuelType;
    private String BuyPurpose;
    private String BuySource;
    private String PurchaseDate;
    private String LogDate;
    /**
     * CheckMonth and CheckMonthInterVal are stored as text, so no month arithmetic or range check
     * happens here.
     */
    private String CheckMonth;
    private String CheckMonthInterVal;
    /**
     * sTyreModel begins with a lowercase letter, unlike the other fields, which is why its
     * accessors are getsTyreModel and setsTyreModel.
     */
    private String sTyreModel;

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int VendorInno) {
        this.VendorInno = VendorInno;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int CustomerID) {
        this.CustomerID = CustomerID;
    }

    public String getLogNo() {
        return LogNo;
    }

    public void setLogNo(String LogNo) {
        this.LogNo = LogNo;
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

    public void setCarCode(String CarCode) {
        this.CarCode = CarCode;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String TypeCode) {
        this.TypeCode = TypeCode;
    }

    public String getStype() {
        return Stype;
    }

    public void setStype(String Stype) {
        this.Stype = Stype;
    }

    public String getTypeOfYear() {
        return TypeOfYear;
    }

    public void setTypeOfYear(String TypeOfYear) {
        this.TypeOfYear = TypeOfYear;
    }

    public String getBodyColor() {
        return BodyColor;
    }

    public void setBodyColor(String BodyColor) {
        this.BodyColor = BodyColor;
    }

    public String getMakeDate() {
        return MakeDate;
    }

    public void setMakeDate(String MakeDate) {
        this.MakeDate = MakeDate;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getIDCardType() {
        return IDCardType;
    }

    public void setIDCardType(String IDCardType) {
        this.IDCardType = IDCardType;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getDrivingNo() {
        return DrivingNo;
    }

    public void setDrivingNo(String DrivingNo) {
        this.DrivingNo = DrivingNo;
    }

    public String getDrivingOwner() {
        return DrivingOwner;
    }

    public void setDrivingOwner(String DrivingOwner) {
        this.DrivingOwner = DrivingOwner;
    }

    public String getDrivingDate() {
        return DrivingDate;
    }

    public void setDrivingDate(String DrivingDate) {
        this.DrivingDate = DrivingDate;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getMissionNo() {
        return MissionNo;
    }

    public void setMissionNo(String MissionNo) {
        this.MissionNo = MissionNo;
    }

    public String getEngineNo() {
        return EngineNo;
    }

    public void setEngineNo(String EngineNo) {
        this.EngineNo = EngineNo;
    }

    public String getCarType() {
        return CarType;
    }

    public void setCarType(String CarType) {
        this.CarType = CarType;
    }

    public String getBuyKind() {
        return BuyKind;
    }

    public void setBuyKind(String BuyKind) {
        this.BuyKind = BuyKind;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String Addr) {
        this.Addr = Addr;
    }

    public String getInsureName() {
        return InsureName;
    }

    public void setInsureName(String InsureName) {
        this.InsureName = InsureName;
    }

    public String getOilType() {
        return OilType;
    }

    public void setOilType(String OilType) {
        this.OilType = OilType;
    }

    public String getInColor() {
        return InColor;
    }

    public void setInColor(String InColor) {
        this.InColor = InColor;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getWorkPrice() {
        return WorkPrice;
    }

    public void setWorkPrice(String WorkPrice) {
        this.WorkPrice = WorkPrice;
    }

    public String getWorkDiscount() {
        return WorkDiscount;
    }

    public void setWorkDiscount(String WorkDiscount) {
        this.WorkDiscount = WorkDiscount;
    }

    public String getPartDiscount() {
        return PartDiscount;
    }

    public void setPartDiscount(String PartDiscount) {
        this.PartDiscount = PartDiscount;
    }

    public int getInsureInno() {
        return InsureInno;
    }

    public void setInsureInno(int InsureInno) {
        this.InsureInno = InsureInno;
    }

    public String getInsureSDate() {
        return InsureSDate;
    }

    public void setInsureSDate(String InsureSDate) {
        this.InsureSDate = InsureSDate;
    }

    public String getInsureEDate() {
        return InsureEDate;
    }

    public void setInsureEDate(String InsureEDate) {
        this.InsureEDate = InsureEDate;
    }

    /**
     * Boolean fields are read through is-prefixed getters that keep the field's lowercase b,
     * giving names such as isbSameVendor; renaming either the field's accessor or this method
     * breaks any code that calls the current name.
     */
    public boolean isbSameVendor() {
        return bSameVendor;
    }

    public void setbSameVendor(boolean bSameVendor) {
        this.bSameVendor = bSameVendor;
    }

    public String getPriceMark() {
        return PriceMark;
    }

    public void setPriceMark(String PriceMark) {
        this.PriceMark = PriceMark;
    }

    public boolean isbUseBRate() {
        return bUseBRate;
    }

    public void setbUseBRate(boolean bUseBRate) {
        this.bUseBRate = bUseBRate;
    }

    public String getModules() {
        return Modules;
    }

    public void setModules(String Modules) {
        this.Modules = Modules;
    }

    public boolean isbUseTRate() {
        return bUseTRate;
    }

    public void setbUseTRate(boolean bUseTRate) {
        this.bUseTRate = bUseTRate;
    }

    public String getTModules() {
        return TModules;
    }

    public void setTModules(String TModules) {
        this.TModules = TModules;
    }

    public String getDriveType() {
        return DriveType;
    }

    public void setDriveType(String DriveType) {
        this.DriveType = DriveType;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }

    public String getCarNo() {
        return CarNo;
    }

    public void setCarNo(String CarNo) {
        this.CarNo = CarNo;
    }

    public String getKeyNo() {
        return KeyNo;
    }

    public void setKeyNo(String KeyNo) {
        this.KeyNo = KeyNo;
    }

    public String getAudioPWD() {
        return AudioPWD;
    }

    public void setAudioPWD(String AudioPWD) {
        this.AudioPWD = AudioPWD;
    }

    public String getFuelType() {
        return FuelType;
    }

    public void setFuelType(String FuelType) {
        this.FuelType = FuelType;
    }

    public String getBuyPurpose() {
        return BuyPurpose;
    }

    public void setBuyPurpose(String BuyPurpose) {
        this.BuyPurpose = BuyPurpose;
    }

    public String getBuySource() {
        return BuySource;
    }

    public void setBuySource(String BuySource) {
        this.BuySource = BuySource;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String PurchaseDate) {
        this.PurchaseDate = PurchaseDate;
    }

    public String getLogDate() {
        return LogDate;
    }

    public void setLogDate(String LogDate) {
        this.LogDate = LogDate;
    }

    public String getCheckMonth() {
        return CheckMonth;
    }

    public void setCheckMonth(String CheckMonth) {
        this.CheckMonth = CheckMonth;
    }

    public String getCheckMonthInterVal() {
        return CheckMonthInterVal;
    }

    public void setCheckMonthInterVal(String CheckMonthInterVal) {
        this.CheckMonthInterVal = CheckMonthInterVal;
    }

    public String getsTyreModel() {
        return sTyreModel;
    }

    public void setsTyreModel(String sTyreModel) {
        this.sTyreModel = sTyreModel;
    }

    public String getExhaustQty() {
        return ExhaustQty;
    }

    /**
     * The parameter differs from the field only in case; the assignment still reaches the field,
     * and ExhaustQty stays a String, so no numeric range is enforced.
     */
    public void setExhaustQty(String exhaustQty) {
        this.ExhaustQty = exhaustQty;
    }
}
