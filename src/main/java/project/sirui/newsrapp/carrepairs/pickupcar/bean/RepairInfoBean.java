/*
 * Holds one repair record as plain mutable state: private fields on the outer class, plus seven
 * lists whose element types are the static nested classes declared below. One of those,
 * JobListBean, carries its own nested list of AssignJobListBean rows. Every method is a getter or
 * setter that reads or writes a single field with no check, conversion or derived value, so the
 * object needs no call order and any field may be set or read at any time. Fields never set keep
 * Java's defaults: 0, 0.0, false, or null for Strings and lists.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. A new instance starts
 * with every field at its default and gets its data only through the setters below.
 */
public class RepairInfoBean {

    /**
     * CorpName and the other String fields start as null, and their getters return null until a
     * setter runs. Code that prints, compares or splits these values has to handle null first.
     */
    private String CorpName;
    private String CorpLogo;
    private String CheckDate;
    private String CheckOperator;
    private String BalanceOperator;
    private String WorkPriceType;
    /**
     * A double that has never been set reads back as 0.0, the same as a real zero price, so this
     * class alone cannot show whether the value was ever supplied.
     */
    private double WorkPrice;
    /**
     * This is an int even though it carries the b prefix that the boolean fields below use. Its
     * accessors keep the int type, so whatever meaning zero or non-zero has is decided by the
     * callers, not here.
     */
    private int BInSideCar;
    private String CarCode;
    private String SType;
    private String TypeOfYear;
    /**
     * iRepairStatus (int) and cRepairStatus (String) are separate fields, and nothing in this
     * class keeps them in step. A caller that changes one must set the other itself if both are to
     * agree.
     */
    private int iRepairStatus;
    private String cRepairStatus;
    /**
     * PKID is a primitive int, so an unset value is 0 and cannot be null.
     */
    private int PKID;
    private String RepairNo;
    /**
     * XCustomerID is an int, while CustomerID further down is a String. They are independent
     * fields, and no link between them is kept here.
     */
    private int XCustomerID;
    private String LogNo;
    private String VIN;
    private String Driver;
    private String TelNo;
    private String ReceiveOperator;
    private String ReceiveDate;
    /**
     * SumCost is not summed from JobList, PartList or any other list. It holds only what
     * setSumCost was last given, and it is a double, while SumTotalListBean stores its SumCost as
     * a String.
     */
    private double SumCost;
    private String PreDeliveryDate;
    private String ReceiveRemarks;
    private String Maker;
    private String MaintainDate;
    /**
     * MaintainDistance and WalkDistance are ints, so fractional distances are cut off by whatever
     * cast a caller uses before passing them in.
     */
    private int MaintainDistance;
    private String TypeCode;
    private int VendorInno;
    private String VendorName;
    private String VIPCardNo;
    private String PreNo;
    private String IDCardNo;
    private String Oil;
    private int WalkDistance;
    private String Mobile;
    private int InsureVendorInNo;
    private int WarrantyVendorInno;
    private String RepairType;
    /**
     * The discount and tax-rate doubles are stored as given, with no range check. A value such as
     * 0.9 or 90 is kept as is, and its scale is set by the data that fills the bean.
     */
    private double WorkDiscount;
    private double PartDiscount;
    private double WorkTaxRate;
    private double PartTaxRate;
    /**
     * ManageCost, TaxCost, CutCost and CutChargeCost are independent doubles. None is derived from
     * the rates above or from the lists, so changing a rate leaves them untouched.
     */
    private double ManageCost;
    private double TaxCost;
    private double CutCost;
    private double CutChargeCost;
    private String CutReason;
    /**
     * bDistance, bMonth and iMonths sit side by side but are not tied together. iMonths keeps its
     * value when bMonth is false, and neither setter touches the other field.
     */
    private boolean bDistance;
    private boolean bMonth;
    private int iMonths;
    /**
     * A plain int with no allowed set of values enforced; any int, including negatives, is stored.
     */
    private int CalcWalDistanceMode;
    private String PayType;
    private String BalanceRemarks;
    /**
     * UseScore and RemaindScore are ints, while ScoreBalance is a double. The class does no
     * arithmetic among them, so for example RemaindScore does not drop when UseScore is raised.
     */
    private int UseScore;
    private double ScoreBalance;
    private boolean bCanCutCharge;
    private boolean bScoreCard;
    private int RemaindScore;
    private String BillType;
    private String BillNo;
    private String BalanceDate;
    /**
     * This and the String fields that follow through ZTNote are stored and returned unchanged. No
     * format, length or emptiness check is made on any of them.
     */
    private String PhoneMac;
    private String CustomerID;
    private String RealName;
    private String ZTName;
    private String CorpID;
    private String LoginId;
    private String PerCode;
    private String ClientVersion;
    private String Operator;
    private String SearchOperator;
    private String OrderModule;
    private boolean SelfPart;
    private String SaleModule;
    private String DepotRightStr;
    private String ReceiptDepotStr;
    private String MgeDepotStr;
    private String CorpRightStr;
    /**
     * PageIndex and PageSize default to 0 and accept any int. Whether paging starts at 0 or 1 is
     * not fixed anywhere in this class.
     */
    private int PageIndex;
    private int PageSize;
    private String Token;
    private String VagueWhere;
    private String RegistrationId;
    private boolean bVerifi;
    private int iType;
    private String Phone;
    private String ZTNote;
    /**
     * Each list field holds the exact List object passed to its setter, and the getter returns
     * that same reference. Adding or removing rows through a returned list therefore changes what
     * this bean holds, and a list that was never set is null rather than empty.
     */
    private List<JobListBean> JobList;
    private List<GroupListBean> GroupList;
    private List<PartListBean> PartList;
    private List<RemindJobListBean> RemindJobList;
    private List<StatementListBean> StatementList;
    private List<BalanceOtherListBean> BalanceOtherList;
    private List<SumTotalListBean> SumTotalList;

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String corpName) {
        CorpName = corpName;
    }

    public String getCorpLogo() {
        return CorpLogo;
    }

    public void setCorpLogo(String corpLogo) {
        CorpLogo = corpLogo;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public String getCheckOperator() {
        return CheckOperator;
    }

    public void setCheckOperator(String checkOperator) {
        CheckOperator = checkOperator;
    }

    public String getBalanceOperator() {
        return BalanceOperator;
    }

    public void setBalanceOperator(String balanceOperator) {
        BalanceOperator = balanceOperator;
    }

    public String getWorkPriceType() {
        return WorkPriceType;
    }

    public void setWorkPriceType(String workPriceType) {
        WorkPriceType = workPriceType;
    }

    public double getWorkPrice() {
        return WorkPrice;
    }

    public void setWorkPrice(double workPrice) {
        WorkPrice = workPrice;
    }

    /**
     * Named like a boolean accessor but returns the stored int as is, with no conversion to true
     * or false. Callers must use this exact name and treat the result as a number.
     */
    public int isBInSideCar() {
        return BInSideCar;
    }

    /**
     * Takes an int, matching the field. Code that holds a boolean has to map it to a number before
     * calling.
     */
    public void setBInSideCar(int bInSideCar) {
        BInSideCar = bInSideCar;
    }

    public String getCarCode() {
        return CarCode;
    }

    public void setCarCode(String carCode) {
        CarCode = carCode;
    }

    public String getSType() {
        return SType;
    }

    /**
     * The parameter has the same name as the field and shadows it, so this. is what makes the
     * assignment reach the field. For example, setSType("A") sets the field to "A"; without this.
     * the parameter would be assigned to itself and the field would stay null.
     */
    public void setSType(String SType) {
        this.SType = SType;
    }

    public String getTypeOfYear() {
        return TypeOfYear;
    }

    public void setTypeOfYear(String typeOfYear) {
        TypeOfYear = typeOfYear;
    }

    /**
     * The accessor keeps the field's lowercase i (getiRepairStatus), unlike getIMonths and
     * getIType further down. Callers must match each spelling exactly.
     */
    public int getiRepairStatus() {
        return iRepairStatus;
    }

    public void setiRepairStatus(int iRepairStatus) {
        this.iRepairStatus = iRepairStatus;
    }

    /**
     * As with getiRepairStatus, the lowercase c is kept right after get.
     */
    public String getcRepairStatus() {
        return cRepairStatus;
    }

    public void setcRepairStatus(String cRepairStatus) {
        this.cRepairStatus = cRepairStatus;
    }

    public int getPKID() {
        return PKID;
    }

    /**
     * This setter, and the other setters whose parameter is spelled like its field, depend on
     * this. for the same shadowing reason described at setSType.
     */
    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String repairNo) {
        RepairNo = repairNo;
    }

    public int getXCustomerID() {
        return XCustomerID;
    }

    /**
     * Stores the int directly. A negative or zero ID is accepted the same as any other value.
     */
    public void setXCustomerID(int XCustomerID) {
        this.XCustomerID = XCustomerID;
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

    public String getDriver() {
        return Driver;
    }

    public void setDriver(String driver) {
        Driver = driver;
    }

    public String getTelNo() {
        return TelNo;
    }

    public void setTelNo(String telNo) {
        TelNo = telNo;
    }

    public String getReceiveOperator() {
        return ReceiveOperator;
    }

    public void setReceiveOperator(String receiveOperator) {
        ReceiveOperator = receiveOperator;
    }

    public String getReceiveDate() {
        return ReceiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        ReceiveDate = receiveDate;
    }

    public double getSumCost() {
        return SumCost;
    }

    public void setSumCost(double sumCost) {
        SumCost = sumCost;
    }

    public String getPreDeliveryDate() {
        return PreDeliveryDate;
    }

    public void setPreDeliveryDate(String preDeliveryDate) {
        PreDeliveryDate = preDeliveryDate;
    }

    public String getReceiveRemarks() {
        return ReceiveRemarks;
    }

    public void setReceiveRemarks(String receiveRemarks) {
        ReceiveRemarks = receiveRemarks;
    }

    public String getMaker() {
        return Maker;
    }

    public void setMaker(String maker) {
        Maker = maker;
    }

    public String getMaintainDate() {
        return MaintainDate;
    }

    public void setMaintainDate(String maintainDate) {
        MaintainDate = maintainDate;
    }

    public int getMaintainDistance() {
        return MaintainDistance;
    }

    public void setMaintainDistance(int maintainDistance) {
        MaintainDistance = maintainDistance;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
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

    public String getVIPCardNo() {
        return VIPCardNo;
    }

    public void setVIPCardNo(String VIPCardNo) {
        this.VIPCardNo = VIPCardNo;
    }

    public String getPreNo() {
        return PreNo;
    }

    public void setPreNo(String preNo) {
        PreNo = preNo;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public String getOil() {
        return Oil;
    }

    public void setOil(String oil) {
        Oil = oil;
    }

    public int getWalkDistance() {
        return WalkDistance;
    }

    public void setWalkDistance(int walkDistance) {
        WalkDistance = walkDistance;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public int getInsureVendorInNo() {
        return InsureVendorInNo;
    }

    public void setInsureVendorInNo(int insureVendorInNo) {
        InsureVendorInNo = insureVendorInNo;
    }

    public int getWarrantyVendorInno() {
        return WarrantyVendorInno;
    }

    public void setWarrantyVendorInno(int warrantyVendorInno) {
        WarrantyVendorInno = warrantyVendorInno;
    }

    public String getRepairType() {
        return RepairType;
    }

    public void setRepairType(String repairType) {
        RepairType = repairType;
    }

    public double getWorkDiscount() {
        return WorkDiscount;
    }

    public void setWorkDiscount(double workDiscount) {
        WorkDiscount = workDiscount;
    }

    public double getPartDiscount() {
        return PartDiscount;
    }

    public void setPartDiscount(double partDiscount) {
        PartDiscount = partDiscount;
    }

    public double getWorkTaxRate() {
        return WorkTaxRate;
    }

    public void setWorkTaxRate(double workTaxRate) {
        WorkTaxRate = workTaxRate;
    }

    public double getPartTaxRate() {
        return PartTaxRate;
    }

    public void setPartTaxRate(double partTaxRate) {
        PartTaxRate = partTaxRate;
    }

    public double getManageCost() {
        return ManageCost;
    }

    public void setManageCost(double manageCost) {
        ManageCost = manageCost;
    }

    public double getTaxCost() {
        return TaxCost;
    }

    public void setTaxCost(double taxCost) {
        TaxCost = taxCost;
    }

    public double getCutCost() {
        return CutCost;
    }

    public void setCutCost(double cutCost) {
        CutCost = cutCost;
    }

    public double getCutChargeCost() {
        return CutChargeCost;
    }

    public void setCutChargeCost(double cutChargeCost) {
        CutChargeCost = cutChargeCost;
    }

    public String getCutReason() {
        return CutReason;
    }

    public void setCutReason(String cutReason) {
        CutReason = cutReason;
    }

    /**
     * These accessors capitalize the b (isBDistance, isBMonth, isBCanCutCharge), while JobListBean
     * uses a lowercase b in isbHelpOut. The spelling is not uniform, so names must be copied
     * exactly rather than guessed.
     */
    public boolean isBDistance() {
        return bDistance;
    }

    public void setBDistance(boolean bDistance) {
        this.bDistance = bDistance;
    }

    public boolean isBMonth() {
        return bMonth;
    }

    public void setBMonth(boolean bMonth) {
        this.bMonth = bMonth;
    }

    /**
     * Uses a capital I (getIMonths), while the repair-status getter keeps a lowercase i.
     */
    public int getIMonths() {
        return iMonths;
    }

    public void setIMonths(int iMonths) {
        this.iMonths = iMonths;
    }

    public int getCalcWalDistanceMode() {
        return CalcWalDistanceMode;
    }

    public void setCalcWalDistanceMode(int calcWalDistanceMode) {
        CalcWalDistanceMode = calcWalDistanceMode;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getBalanceRemarks() {
        return BalanceRemarks;
    }

    public void setBalanceRemarks(String balanceRemarks) {
        BalanceRemarks = balanceRemarks;
    }

    public int getUseScore() {
        return UseScore;
    }

    public void setUseScore(int useScore) {
        UseScore = useScore;
    }

    public double getScoreBalance() {
        return ScoreBalance;
    }

    /**
     * The parameter is capitalized like the field, unlike most setters in this class, so this. is
     * needed here to assign the field.
     */
    public void setScoreBalance(double ScoreBalance) {
        this.ScoreBalance = ScoreBalance;
    }

    public boolean isBCanCutCharge() {
        return bCanCutCharge;
    }

    public void setBCanCutCharge(boolean bCanCutCharge) {
        this.bCanCutCharge = bCanCutCharge;
    }

    public boolean isBScoreCard() {
        return bScoreCard;
    }

    public void setBScoreCard(boolean bScoreCard) {
        this.bScoreCard = bScoreCard;
    }

    public int getRemaindScore() {
        return RemaindScore;
    }

    public void setRemaindScore(int remaindScore) {
        RemaindScore = remaindScore;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String billType) {
        BillType = billType;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public String getBalanceDate() {
        return BalanceDate;
    }

    public void setBalanceDate(String balanceDate) {
        BalanceDate = balanceDate;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String phoneMac) {
        PhoneMac = phoneMac;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    public String getZTName() {
        return ZTName;
    }

    public void setZTName(String ZTName) {
        this.ZTName = ZTName;
    }

    public String getCorpID() {
        return CorpID;
    }

    public void setCorpID(String corpID) {
        CorpID = corpID;
    }

    public String getLoginId() {
        return LoginId;
    }

    public void setLoginId(String loginId) {
        LoginId = loginId;
    }

    public String getPerCode() {
        return PerCode;
    }

    public void setPerCode(String perCode) {
        PerCode = perCode;
    }

    public String getClientVersion() {
        return ClientVersion;
    }

    public void setClientVersion(String clientVersion) {
        ClientVersion = clientVersion;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getSearchOperator() {
        return SearchOperator;
    }

    public void setSearchOperator(String searchOperator) {
        SearchOperator = searchOperator;
    }

    public String getOrderModule() {
        return OrderModule;
    }

    public void setOrderModule(String orderModule) {
        OrderModule = orderModule;
    }

    public boolean isSelfPart() {
        return SelfPart;
    }

    public void setSelfPart(boolean selfPart) {
        SelfPart = selfPart;
    }

    public String getSaleModule() {
        return SaleModule;
    }

    public void setSaleModule(String saleModule) {
        SaleModule = saleModule;
    }

    public String getDepotRightStr() {
        return DepotRightStr;
    }

    public void setDepotRightStr(String depotRightStr) {
        DepotRightStr = depotRightStr;
    }

    public String getReceiptDepotStr() {
        return ReceiptDepotStr;
    }

    public void setReceiptDepotStr(String receiptDepotStr) {
        ReceiptDepotStr = receiptDepotStr;
    }

    public String getMgeDepotStr() {
        return MgeDepotStr;
    }

    public void setMgeDepotStr(String mgeDepotStr) {
        MgeDepotStr = mgeDepotStr;
    }

    public String getCorpRightStr() {
        return CorpRightStr;
    }

    public void setCorpRightStr(String corpRightStr) {
        CorpRightStr = corpRightStr;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getVagueWhere() {
        return VagueWhere;
    }

    public void setVagueWhere(String vagueWhere) {
        VagueWhere = vagueWhere;
    }

    public String getRegistrationId() {
        return RegistrationId;
    }

    public void setRegistrationId(String registrationId) {
        RegistrationId = registrationId;
    }

    /**
     * Returns false until setBVerifi(true) is called, because the boolean field defaults to false.
     */
    public boolean isBVerifi() {
        return bVerifi;
    }

    public void setBVerifi(boolean bVerifi) {
        this.bVerifi = bVerifi;
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getZTNote() {
        return ZTNote;
    }

    public void setZTNote(String ZTNote) {
        this.ZTNote = ZTNote;
    }

    public List<JobListBean> getJobList() {
        return JobList;
    }

    /**
     * Stores the reference given, with no copy. Passing null sets JobList back to null rather than
     * to an empty list.
     */
    public void setJobList(List<JobListBean> jobList) {
        JobList = jobList;
    }

    public List<GroupListBean> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        GroupList = groupList;
    }

    public List<PartListBean> getPartList() {
        return PartList;
    }

    public void setPartList(List<PartListBean> partList) {
        PartList = partList;
    }

    public List<RemindJobListBean> getRemindJobList() {
        return RemindJobList;
    }

    public void setRemindJobList(List<RemindJobListBean> remindJobList) {
        RemindJobList = remindJobList;
    }

    public List<StatementListBean> getStatementList() {
        return StatementList;
    }

    public void setStatementList(List<StatementListBean> statementList) {
        StatementList = statementList;
    }

    public List<BalanceOtherListBean> getBalanceOtherList() {
        return BalanceOtherList;
    }

    public void setBalanceOtherList(List<BalanceOtherListBean> balanceOtherList) {
        BalanceOtherList = balanceOtherList;
    }

    /**
     * Returns the stored reference, or null if setSumTotalList has not been called.
     */
    public List<SumTotalListBean> getSumTotalList() {
        return SumTotalList;
    }

    public void setSumTotalList(List<SumTotalListBean> sumTotalList) {
        SumTotalList = sumTotalList;
    }

    /**
     * Declared static, so rows can be created and filled without an enclosing RepairInfoBean
     * instance. Each row owns its own AssignJobList, separate from every other row's.
     */
    public static class JobListBean {

        private int PKID;
        private String JobNo;
        private String JobName;
        private String JobKind;
        private double AppWorkHour;
        /**
         * WorkPrice, DisWorkPrice and Cost are independent doubles. No code here computes
         * DisWorkPrice or Cost from WorkPrice, DisCount or any hour field, so each holds only what
         * was set.
         */
        private double WorkPrice;
        private double DisWorkPrice;
        private double Cost;
        private String Remarks;
        private int StatementID;
        private String StatementKind;
        private String WorkShop;
        private String FixType;
        /**
         * A double here, while PartListBean.DisCount is an int. Moving a value from a job row to a
         * part row needs a cast that drops any fraction; for example, 8.5 becomes 8.
         */
        private double DisCount;
        private boolean ConsumeCard;
        private int Score;
        private double WorkCb;
        private String Status;
        /**
         * Null until setAssignJobList is called. The getter returns the stored reference, so rows
         * added through it stay attached to this job row.
         */
        private List<AssignJobListBean> AssignJobList;
        /**
         * AppWorkHour, WorkHour, GuarHour and CheckHour are separate doubles. This class neither
         * sums nor compares them.
         */
        private double WorkHour;
        private double GuarHour;
        private double CheckHour;
        private String WorkGroup;
        private String Worker;
        private boolean bHelpOut;
        /**
         * Maintain and LockPrice are plain booleans that only store a value. Setting LockPrice to
         * true does not stop setWorkPrice or setCost from changing the price fields.
         */
        private boolean Maintain;
        private boolean LockPrice;
        private String WorkType;

        public String getWorkType() {
            return WorkType;
        }

        public void setWorkType(String workType) {
            WorkType = workType;
        }

        public boolean isLockPrice() {
            return LockPrice;
        }

        public void setLockPrice(boolean lockPrice) {
            LockPrice = lockPrice;
        }

        public boolean isMaintain() {
            return Maintain;
        }

        public void setMaintain(boolean maintain) {
            Maintain = maintain;
        }

        /**
         * Keeps the lowercase b after is (isbHelpOut), which differs from the outer class's isB...
         * style.
         */
        public boolean isbHelpOut() {
            return bHelpOut;
        }

        public void setbHelpOut(boolean bHelpOut) {
            this.bHelpOut = bHelpOut;
        }

        public double getCheckHour() {
            return CheckHour;
        }

        public void setCheckHour(double checkHour) {
            CheckHour = checkHour;
        }

        public String getWorker() {
            return Worker;
        }

        public void setWorker(String worker) {
            Worker = worker;
        }

        public String getWorkGroup() {
            return WorkGroup;
        }

        public void setWorkGroup(String workGroup) {
            WorkGroup = workGroup;
        }

        /**
         * Explicitly set to false, the same value Java would assign anyway. It is declared among
         * the methods rather than with the other fields. Its getter isCheck() shares the field's
         * name, which Java allows because fields and methods are looked up separately.
         */
        private boolean isCheck = false;

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * The setter is setCheck, not setIsCheck, so the getter/setter pair follows a property
         * named check even though the field is named isCheck.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        public double getWorkHour() {
            return WorkHour;
        }

        public void setWorkHour(double workHour) {
            WorkHour = workHour;
        }

        public double getGuarHour() {
            return GuarHour;
        }

        public void setGuarHour(double guarHour) {
            GuarHour = guarHour;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getJobNo() {
            return JobNo;
        }

        public void setJobNo(String jobNo) {
            JobNo = jobNo;
        }

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String jobName) {
            JobName = jobName;
        }

        public String getJobKind() {
            return JobKind;
        }

        public void setJobKind(String jobKind) {
            JobKind = jobKind;
        }

        public double getAppWorkHour() {
            return AppWorkHour;
        }

        public void setAppWorkHour(double appWorkHour) {
            AppWorkHour = appWorkHour;
        }

        public double getWorkPrice() {
            return WorkPrice;
        }

        public void setWorkPrice(double workPrice) {
            WorkPrice = workPrice;
        }

        public double getDisWorkPrice() {
            return DisWorkPrice;
        }

        public void setDisWorkPrice(double disWorkPrice) {
            DisWorkPrice = disWorkPrice;
        }

        public double getCost() {
            return Cost;
        }

        public void setCost(double cost) {
            Cost = cost;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public int getStatementID() {
            return StatementID;
        }

        public void setStatementID(int statementID) {
            StatementID = statementID;
        }

        public String getStatementKind() {
            return StatementKind;
        }

        public void setStatementKind(String statementKind) {
            StatementKind = statementKind;
        }

        public String getWorkShop() {
            return WorkShop;
        }

        public void setWorkShop(String workShop) {
            WorkShop = workShop;
        }

        public String getFixType() {
            return FixType;
        }

        public void setFixType(String fixType) {
            FixType = fixType;
        }

        public double getDisCount() {
            return DisCount;
        }

        public void setDisCount(double disCount) {
            DisCount = disCount;
        }

        public boolean isConsumeCard() {
            return ConsumeCard;
        }

        public void setConsumeCard(boolean consumeCard) {
            ConsumeCard = consumeCard;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public double getWorkCb() {
            return WorkCb;
        }

        public void setWorkCb(double workCb) {
            WorkCb = workCb;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public List<AssignJobListBean> getAssignJobList() {
            return AssignJobList;
        }

        public void setAssignJobList(List<AssignJobListBean> assignJobList) {
            AssignJobList = assignJobList;
        }

        /**
         * Nested inside JobListBean and also static, so code outside refers to it as
         * RepairInfoBean.JobListBean.AssignJobListBean and can create it without any enclosing
         * instance.
         */
        public static class AssignJobListBean {

            private int PKID;
            private int JobID;
            private String Worker;
            /**
             * WorkHour, WorkCostRate and WorkCost are stored separately. WorkCost is not computed
             * from the other two here; setting WorkHour to 2.0 and WorkCostRate to 50.0 leaves
             * WorkCost at 0.0 until setWorkCost is called.
             */
            private double WorkHour;
            private double WorkCostRate;
            private double WorkCost;

            public int getPKID() {
                return PKID;
            }

            public void setPKID(int PKID) {
                this.PKID = PKID;
            }

            public int getJobID() {
                return JobID;
            }

            /**
             * The capitalized parameter shadows the field, so this. is needed here to assign it.
             */
            public void setJobID(int JobID) {
                this.JobID = JobID;
            }

            public String getWorker() {
                return Worker;
            }

            public void setWorker(String worker) {
                Worker = worker;
            }

            public double getWorkHour() {
                return WorkHour;
            }

            public void setWorkHour(double workHour) {
                WorkHour = workHour;
            }

            public double getWorkCostRate() {
                return WorkCostRate;
            }

            public void setWorkCostRate(double workCostRate) {
                WorkCostRate = workCostRate;
            }

            public double getWorkCost() {
                return WorkCost;
            }

            public void setWorkCost(double workCost) {
                WorkCost = workCost;
            }
        }
    }

    /**
     * Has the same five fields as StatementListBean but is a separate type. A List<GroupListBean>
     * cannot be passed where a List<StatementListBean> is expected, so moving rows between the two
     * lists means copying each field.
     */
    public static class GroupListBean {

        private int StatementID;
        private String StatementKind;
        private String StatementType;
        private String Statement;
        private String Remarks;

        public int getStatementID() {
            return StatementID;
        }

        public void setStatementID(int StatementID) {
            this.StatementID = StatementID;
        }

        public String getStatementKind() {
            return StatementKind;
        }

        public void setStatementKind(String StatementKind) {
            this.StatementKind = StatementKind;
        }

        public String getStatementType() {
            return StatementType;
        }

        public void setStatementType(String StatementType) {
            this.StatementType = StatementType;
        }

        public String getStatement() {
            return Statement;
        }

        public void setStatement(String Statement) {
            this.Statement = Statement;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }
    }

    /**
     * Static like the other row types. Its price, cost and quantity fields are all independent,
     * and none is derived from another.
     */
    public static class PartListBean {

        private int PKID;
        private String FixType;
        private int UsePartID;
        private String PartNo;
        private String PartName;
        private String PartKind;
        /**
         * DisPartPrice and Cost are not linked. Cost is not recomputed from DisPartPrice times
         * Qty, so updating either leaves the other as it was.
         */
        private double DisPartPrice;
        private double Cost;
        private String Remarks;
        private int StatementID;
        private String StatementKind;
        private String Brand;
        private String Factory;
        /**
         * An int, unlike JobListBean.DisCount, which is a double. A fractional discount cannot be
         * stored here and must be converted before setDisCount is called.
         */
        private int DisCount;
        /**
         * ReceiveQty and Qty are separate doubles, and neither is checked against the other.
         */
        private double ReceiveQty;
        private String ReceiveCurr;
        /**
         * ReceiveCb is a String here, while the similarly named WorkCb in JobListBean is a double.
         * Arithmetic on it needs parsing first.
         */
        private String ReceiveCb;
        private double Qty;
        private double PartCost;
        private int PartInno;
        /**
         * Only stored; nothing here makes it block setDisPartPrice, setCost or setPartCost.
         */
        private boolean LockPrice;

        public boolean isLockPrice() {
            return LockPrice;
        }

        public void setLockPrice(boolean lockPrice) {
            LockPrice = lockPrice;
        }

        public int getPartInno() {
            return PartInno;
        }

        public void setPartInno(int partInno) {
            PartInno = partInno;
        }

        public double getPartCost() {
            return PartCost;
        }

        public void setPartCost(double partCost) {
            PartCost = partCost;
        }

        public double getQty() {
            return Qty;
        }

        public void setQty(double qty) {
            Qty = qty;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getFixType() {
            return FixType;
        }

        /**
         * PartListBean's setters name their parameters exactly like the fields, so each one relies
         * on this. to reach the field.
         */
        public void setFixType(String FixType) {
            this.FixType = FixType;
        }

        public int getUsePartID() {
            return UsePartID;
        }

        public void setUsePartID(int UsePartID) {
            this.UsePartID = UsePartID;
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

        public String getPartKind() {
            return PartKind;
        }

        public void setPartKind(String PartKind) {
            this.PartKind = PartKind;
        }

        public double getDisPartPrice() {
            return DisPartPrice;
        }

        public void setDisPartPrice(double DisPartPrice) {
            this.DisPartPrice = DisPartPrice;
        }

        public double getCost() {
            return Cost;
        }

        public void setCost(double Cost) {
            this.Cost = Cost;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public int getStatementID() {
            return StatementID;
        }

        public void setStatementID(int StatementID) {
            this.StatementID = StatementID;
        }

        public String getStatementKind() {
            return StatementKind;
        }

        public void setStatementKind(String StatementKind) {
            this.StatementKind = StatementKind;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getFactory() {
            return Factory;
        }

        public void setFactory(String Factory) {
            this.Factory = Factory;
        }

        public int getDisCount() {
            return DisCount;
        }

        public void setDisCount(int DisCount) {
            this.DisCount = DisCount;
        }

        public double getReceiveQty() {
            return ReceiveQty;
        }

        public void setReceiveQty(double ReceiveQty) {
            this.ReceiveQty = ReceiveQty;
        }

        public String getReceiveCurr() {
            return ReceiveCurr;
        }

        public void setReceiveCurr(String ReceiveCurr) {
            this.ReceiveCurr = ReceiveCurr;
        }

        public String getReceiveCb() {
            return ReceiveCb;
        }

        public void setReceiveCb(String ReceiveCb) {
            this.ReceiveCb = ReceiveCb;
        }
    }

    /**
     * The smallest row type: an int key and three Strings. Like the rest, it is filled only
     * through its setters.
     */
    public static class RemindJobListBean {

        private int PKID;
        private String JobNo;
        private String JobName;
        private String Remarks;

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getJobNo() {
            return JobNo;
        }

        public void setJobNo(String JobNo) {
            this.JobNo = JobNo;
        }

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String JobName) {
            this.JobName = JobName;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }
    }

    /**
     * Field for field the same as GroupListBean. Keep the two in step by hand if either gains a
     * field, since neither extends the other.
     */
    public static class StatementListBean {

        private int StatementID;
        private String StatementKind;
        private String StatementType;
        private String Statement;
        private String Remarks;

        public int getStatementID() {
            return StatementID;
        }

        public void setStatementID(int StatementID) {
            this.StatementID = StatementID;
        }

        public String getStatementKind() {
            return StatementKind;
        }

        public void setStatementKind(String StatementKind) {
            this.StatementKind = StatementKind;
        }

        public String getStatementType() {
            return StatementType;
        }

        public void setStatementType(String StatementType) {
            this.StatementType = StatementType;
        }

        public String getStatement() {
            return Statement;
        }

        public void setStatement(String Statement) {
            this.Statement = Statement;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }
    }

    /**
     * Cost is not computed from Qty and ItemPrice. With Qty 2.0 and ItemPrice 15.0, Cost stays 0.0
     * until setCost(30.0) is called.
     */
    public static class BalanceOtherListBean {

        private int PKID;
        private String ItemName;
        private double Qty;
        private double ItemPrice;
        private double Cost;
        private String Remarks;

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public double getQty() {
            return Qty;
        }

        public void setQty(double Qty) {
            this.Qty = Qty;
        }

        public double getItemPrice() {
            return ItemPrice;
        }

        public void setItemPrice(double ItemPrice) {
            this.ItemPrice = ItemPrice;
        }

        public double getCost() {
            return Cost;
        }

        public void setCost(double Cost) {
            this.Cost = Cost;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }
    }

    /**
     * Every field here is a String, unlike the double costs elsewhere. Arithmetic needs
     * Double.parseDouble, which throws NumberFormatException on text that is not a number and
     * NullPointerException on a field that was never set.
     */
    public static class SumTotalListBean {

        /**
         * TotalType is a free String, with no fixed set of values checked in this class.
         */
        private String TotalType;
        private String SumCost;
        private String WorkCost;
        private String PartCost;
        private String GroupCost;
        private String OtherCost;

        public String getTotalType() {
            return TotalType;
        }

        public void setTotalType(String TotalType) {
            this.TotalType = TotalType;
        }

        public String getSumCost() {
            return SumCost;
        }

        /**
         * Stores the String as given, so a value such as "12.5" and one with other characters are
         * accepted alike.
         */
        public void setSumCost(String SumCost) {
            this.SumCost = SumCost;
        }

        public String getWorkCost() {
            return WorkCost;
        }

        public void setWorkCost(String WorkCost) {
            this.WorkCost = WorkCost;
        }

        public String getPartCost() {
            return PartCost;
        }

        public void setPartCost(String PartCost) {
            this.PartCost = PartCost;
        }

        public String getGroupCost() {
            return GroupCost;
        }

        public void setGroupCost(String GroupCost) {
            this.GroupCost = GroupCost;
        }

        public String getOtherCost() {
            return OtherCost;
        }

        public void setOtherCost(String OtherCost) {
            this.OtherCost = OtherCost;
        }
    }
}
