/*
 * Collects one vehicle's reception record in a flat object: vehicle and document numbers, dates
 * kept as Strings, distances and counts as ints, consumption totals, driver and contact details,
 * insurer and warranty vendors, several int flags and pricing fields. Every method is a plain
 * getter or setter of a single field, so there is no shared state or call order; ints read 0, the
 * boolean reads false and Strings read null until set. Accessor spelling varies between members,
 * which matters to any code that looks them up by name.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class CustomerInfoByIDBean {

    /**
     * PreNo, LogNo and RepairNo are document numbers kept as text, so leading zeros survive;
     * converting them to numbers would lose those zeros.
     */
    private String PreNo;
    private String LogNo;
    private String VIN;
    /**
     * Every date-like field here (ReceiveDate, LastDate, MaintainDate, InsureEDate,
     * PreDeliveryDate, CheckMonth) is a String, so no format is enforced by this class.
     */
    private String ReceiveDate;
    private String DrivingLicense;
    private String TypeCode;
    private String Oil;
    /**
     * Distances are ints, unlike CalDistanceBean's double NextMainDistance, so copying a
     * fractional distance into them needs an explicit cast that drops the fraction, for example
     * 5000.7 becomes 5000.
     */
    private int WalkDistance;
    private String LastDate;
    private int LastDistance;
    private String MaintainDate;
    private int MaintainDistance;
    private String InsureEDate;
    /**
     * nDebt and SumConsumeCount are ints while SumConsumeCurr is a double amount, so the amount
     * can carry fractions and the counts cannot.
     */
    private int nDebt;
    private double SumConsumeCurr;
    private int SumConsumeCount;
    private String DriverName;
    private String IDCardNo;
    private String Mobile;
    private String TelNo;
    private String VendorMobile;
    private String Insurer;
    /**
     * Insurer and Warranty are Strings, while InsureVendorInno and WarrantyVendorInno are ints
     * that read 0 until set.
     */
    private int InsureVendorInno;
    private String VendorName;
    private String Warranty;
    private int WarrantyVendorInno;
    /**
     * bConsume, bAdvise, bRepair and bVIPCard are ints, not booleans, so callers compare them with
     * numbers; BInSideCar is the only boolean in the class.
     */
    private int bConsume;
    private int bAdvise;
    private int bRepair;
    private boolean BInSideCar;
    /**
     * PicFlag is an int here but a String in AppearanceBean, so copying between the two needs a
     * conversion.
     */
    private int PicFlag;
    private String CheckCarRecord;
    private String PreDeliveryDate;
    private String ReceiveOperator;
    private String Remarks;
    /**
     * iCheckStatus is an int with no range documented in this class; it reads 0 until set.
     */
    private int iCheckStatus;
    /**
     * WorkPrice is a double and WorkPriceType a String; each is stored as given, and nothing here
     * checks one against the other.
     */
    private double WorkPrice;
    private String WorkPriceType;
    private int bVIPCard;
    private String RepairNo;//送修结算单號
    /**
     * XCustomerID and VendorInNo are int identifiers; a new instance reads 0, so 0 cannot be told
     * apart from an unset value.
     */
    private int XCustomerID;
    private int VendorInNo;
    /**
     * The setter stores any String, so the year-month form named in the comment is not checked
     * here.
     */
    private String CheckMonth; //当月盘库月份（YYYY-MM）

    /**
     * Accessors for iCheckStatus and bVIPCard keep the lowercase letter (getiCheckStatus,
     * getbVIPCard), while nDebt, bConsume, bAdvise and bRepair use capitalised forms (getNDebt,
     * getBConsume); renaming any of them changes the method name that callers must use.
     */
    public int getiCheckStatus() {
        return iCheckStatus;
    }

    public void setiCheckStatus(int iCheckStatus) {
        this.iCheckStatus = iCheckStatus;
    }

    public String getCheckMonth() {
        return CheckMonth;
    }

    public void setCheckMonth(String checkMonth) {
        CheckMonth = checkMonth;
    }

    public double getWorkPrice() {
        return WorkPrice;
    }

    public void setWorkPrice(double workPrice) {
        WorkPrice = workPrice;
    }

    public String getWorkPriceType() {
        return WorkPriceType;
    }

    public void setWorkPriceType(String workPriceType) {
        WorkPriceType = workPriceType;
    }

    public int getbVIPCard() {
        return bVIPCard;
    }

    public void setbVIPCard(int bVIPCard) {
        this.bVIPCard = bVIPCard;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String repairNo) {
        RepairNo = repairNo;
    }

    public int getVendorInNo() {
        return VendorInNo;
    }

    public void setVendorInNo(int vendorInNo) {
        VendorInNo = vendorInNo;
    }

    public int getXCustomerID() {
        return XCustomerID;
    }

    public void setXCustomerID(int XCustomerID) {
        this.XCustomerID = XCustomerID;
    }

    public String getPreNo() {
        return PreNo;
    }

    public void setPreNo(String PreNo) {
        this.PreNo = PreNo;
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

    public String getReceiveDate() {
        return ReceiveDate;
    }

    public void setReceiveDate(String ReceiveDate) {
        this.ReceiveDate = ReceiveDate;
    }

    public String getDrivingLicense() {
        return DrivingLicense;
    }

    public void setDrivingLicense(String DrivingLicense) {
        this.DrivingLicense = DrivingLicense;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String TypeCode) {
        this.TypeCode = TypeCode;
    }

    public String getOil() {
        return Oil;
    }

    public void setOil(String Oil) {
        this.Oil = Oil;
    }

    public int getWalkDistance() {
        return WalkDistance;
    }

    public void setWalkDistance(int WalkDistance) {
        this.WalkDistance = WalkDistance;
    }

    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String LastDate) {
        this.LastDate = LastDate;
    }

    public int getLastDistance() {
        return LastDistance;
    }

    public void setLastDistance(int LastDistance) {
        this.LastDistance = LastDistance;
    }

    public String getMaintainDate() {
        return MaintainDate;
    }

    public void setMaintainDate(String MaintainDate) {
        this.MaintainDate = MaintainDate;
    }

    public int getMaintainDistance() {
        return MaintainDistance;
    }

    public void setMaintainDistance(int MaintainDistance) {
        this.MaintainDistance = MaintainDistance;
    }

    public String getInsureEDate() {
        return InsureEDate;
    }

    public void setInsureEDate(String InsureEDate) {
        this.InsureEDate = InsureEDate;
    }

    public int getNDebt() {
        return nDebt;
    }

    public void setNDebt(int nDebt) {
        this.nDebt = nDebt;
    }

    public double getSumConsumeCurr() {
        return SumConsumeCurr;
    }

    public void setSumConsumeCurr(double SumConsumeCurr) {
        this.SumConsumeCurr = SumConsumeCurr;
    }

    public int getSumConsumeCount() {
        return SumConsumeCount;
    }

    public void setSumConsumeCount(int SumConsumeCount) {
        this.SumConsumeCount = SumConsumeCount;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String DriverName) {
        this.DriverName = DriverName;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getTelNo() {
        return TelNo;
    }

    public void setTelNo(String TelNo) {
        this.TelNo = TelNo;
    }

    public String getVendorMobile() {
        return VendorMobile;
    }

    public void setVendorMobile(String VendorMobile) {
        this.VendorMobile = VendorMobile;
    }

    public String getInsurer() {
        return Insurer;
    }

    public void setInsurer(String Insurer) {
        this.Insurer = Insurer;
    }

    public int getInsureVendorInno() {
        return InsureVendorInno;
    }

    public void setInsureVendorInno(int InsureVendorInno) {
        this.InsureVendorInno = InsureVendorInno;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }

    public String getWarranty() {
        return Warranty;
    }

    public void setWarranty(String Warranty) {
        this.Warranty = Warranty;
    }

    public int getWarrantyVendorInno() {
        return WarrantyVendorInno;
    }

    public void setWarrantyVendorInno(int WarrantyVendorInno) {
        this.WarrantyVendorInno = WarrantyVendorInno;
    }

    public int getBConsume() {
        return bConsume;
    }

    public void setBConsume(int bConsume) {
        this.bConsume = bConsume;
    }

    public int getBAdvise() {
        return bAdvise;
    }

    public void setBAdvise(int bAdvise) {
        this.bAdvise = bAdvise;
    }

    public int getBRepair() {
        return bRepair;
    }

    public void setBRepair(int bRepair) {
        this.bRepair = bRepair;
    }

    /**
     * Unlike CollectMoneyBean.isIsCash, this boolean uses a get prefix, so callers must use
     * getBInSideCar.
     */
    public boolean getBInSideCar() {
        return BInSideCar;
    }

    public void setBInSideCar(boolean BInSideCar) {
        this.BInSideCar = BInSideCar;
    }

    public int getPicFlag() {
        return PicFlag;
    }

    public void setPicFlag(int PicFlag) {
        this.PicFlag = PicFlag;
    }

    public String getCheckCarRecord() {
        return CheckCarRecord;
    }

    public void setCheckCarRecord(String CheckCarRecord) {
        this.CheckCarRecord = CheckCarRecord;
    }

    public String getPreDeliveryDate() {
        return PreDeliveryDate;
    }

    public void setPreDeliveryDate(String PreDeliveryDate) {
        this.PreDeliveryDate = PreDeliveryDate;
    }

    public String getReceiveOperator() {
        return ReceiveOperator;
    }

    public void setReceiveOperator(String ReceiveOperator) {
        this.ReceiveOperator = ReceiveOperator;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

}
