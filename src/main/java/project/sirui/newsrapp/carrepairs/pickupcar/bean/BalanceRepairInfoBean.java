/*
 * Holds a bundle of header values and row lists as plain mutable fields, with a public get/set (or
 * is/set) pair for each field and no other logic except shallow cloning on three of the row types.
 * The outer class carries scalar values of String, int, double, boolean and Object type plus eight
 * list fields. Five static nested classes describe the list rows: parameters, totals, extra
 * charges, jobs and parts. Nothing here derives one value from another, checks a range or fills a
 * default beyond Java's own. So every related group of prices, costs, counts and flags is
 * consistent only if callers set each member themselves.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every int at 0,
 * every double at 0.0, every boolean false and every String, Object and List null. A getter called
 * before its setter returns that default, not an error.
 */
public class BalanceRepairInfoBean {

    private String CorpName;
    private String CorpLogo;
    /**
     * Primitive fields such as PKID and Score cannot hold null: passing a null Integer to setPKID
     * unboxes it and throws NullPointerException at the call. A read of 0 means either a stored 0
     * or a value that was never set; the two cannot be told apart.
     */
    private int PKID;
    private int Score;
    private String RepairNo;
    private int XCustomerID;
    private String LogNo;
    /**
     * Typed as Object, so it accepts any value, including null, and the getter hands it back
     * without a cast. Callers must check with instanceof or cast themselves, and a wrong cast
     * fails with ClassCastException at the caller, not here. The same holds for every Object field
     * below.
     */
    private Object OrderModule;
    private String VIN;
    private String Driver;
    private String TelNo;
    private String ReceiveOperator;
    /**
     * MaintainDistance and WalkDistance are independent ints: storing one never updates the other.
     * Neither is range-checked, so a negative such as -5 is kept as given.
     */
    private int MaintainDistance;
    /**
     * MaintainDate is an Object, while ReceiveDate, BalanceDate and PreDeliveryDate are Strings.
     * No date parsing or formatting happens in this class, so comparing or ordering dates is left
     * to the caller after converting each form.
     */
    private Object MaintainDate;
    private String TypeCode;
    private int VendorInno;
    private String VendorName;
    private Object SaleModule;
    private String VIPCardNo;
    private Object PreNo;
    private Object IDCardNo;
    private Object Oil;
    private String Mobile;
    private int InsureVendorInNo;
    private int WarrantyVendorInno;
    private String RepairType;
    private String ReceiveDate;
    /**
     * The discount and tax-rate fields are bare doubles with no range check or scale: 0.9 and 90.0
     * are both stored unchanged. Nothing here applies them to WorkPrice or to any row cost, so the
     * meaning of the scale lives wholly with the code that reads them.
     */
    private double WorkDiscount;
    private double PartDiscount;
    /**
     * WorkDiscountB and PartDiscountB are separate from WorkDiscount and PartDiscount. Setting
     * WorkDiscount to 0.8 leaves WorkDiscountB at whatever it held, which is 0.0 on a fresh
     * instance.
     */
    private double WorkDiscountB;
    private double PartDiscountB;
    private double WorkTaxRate;
    private double PartTaxRate;
    /**
     * ManageCost, TaxCost, CutCost and CutChargeCost are stored values, not sums. For example,
     * setting CutCost to 50.0 does not lower SumCost, which stays as last set.
     */
    private double ManageCost;
    private double TaxCost;
    private double CutCost;
    private double CutChargeCost;
    private String CutReason;
    /**
     * bMonth and iMonths, like bDistance and WalkDistance, are tied only by name. Clearing bMonth
     * to false keeps iMonths at its old count, say 6, so a reader that ignores the flag still sees
     * 6.
     */
    private boolean bMonth;
    private int iMonths;
    private int WalkDistance;
    private boolean bDistance;
    /**
     * A plain int with no set of allowed values defined here; any int is accepted, and it defaults
     * to 0.
     */
    private int CalcWalDistanceMode;
    private String PayType;
    private String BalanceRemarks;
    private int UseScore;
    private double ScoreBalance;
    /**
     * The six card flags are independent booleans, each defaulting to false. Any combination,
     * including all true or all false, can be stored.
     */
    private boolean bCanCutCharge;
    private boolean bScoreCard;
    private boolean bDiscountCard;
    private boolean bConsumeCard;
    private boolean bValueCard;
    private boolean bWashCard;
    /**
     * RemaindScore, UseScore, Score and GiveScore are separate ints, and ScoreBalance is a double.
     * No arithmetic links them, so setting UseScore to 100 with Score at 300 leaves RemaindScore
     * unchanged until it is set too.
     */
    private int RemaindScore;
    private Object ZTName;
    private Object ZTNote;
    private String ReceiveRemarks;
    /**
     * Stored as an int, not a boolean, and read through getBInSideCar rather than an is-method, so
     * it can hold any integer value.
     */
    private int BInSideCar;
    private String BillType;
    private String BillNo;
    private String BalanceDate;
    private double DiscountCost;
    private int GiveScore;
    private String Maker;
    private String PreDeliveryDate;
    private Object ClientVersion;
    private Object Operator;
    private Object SearchOperator;
    /**
     * SelfPart is the only boolean in this stretch of fields; its getter is isSelfPart, following
     * the bean pattern used for booleans.
     */
    private boolean SelfPart;
    private Object PhoneMac;
    /**
     * CustomerID here is an Object and XCustomerID above is an int. The two are unrelated fields,
     * so setting one leaves the other at its default (null or 0).
     */
    private Object CustomerID;
    private Object RealName;
    /**
     * CorpID at this level is an Object, while PartListBean.CorpID is an int. Copying between them
     * needs an explicit conversion by the caller.
     */
    private Object CorpID;
    private Object DepotRightStr;
    private Object ReceiptDepotStr;
    private Object MgeDepotStr;
    private Object CorpRightStr;
    /**
     * PageIndex and PageSize default to 0. Nothing here requires PageSize to be positive or
     * PageIndex to start at 0 or 1, so callers must set both before relying on them.
     */
    private int PageIndex;
    private int PageSize;
    private Object Token;
    private Object VagueWhere;
    private Object Phone;
    private Object LoginId;
    private Object PerCode;
    private Object RegistrationId;
    /**
     * iRepairStatus (int) and cRepairStatus (String) are stored separately. Updating one to, say,
     * 3 does not change the other, so a reader comparing them can see values that do not
     * correspond.
     */
    private int iRepairStatus;
    private String cRepairStatus;
    private boolean bVerifi;
    private int iType;
    /**
     * WorkPriceType and WorkPrice at this level are separate from each JobListBean.WorkPrice.
     * Setting this WorkPrice to 120.0 leaves every job row's WorkPrice as it was.
     */
    private String WorkPriceType;
    private double WorkPrice;
    /**
     * Exposed as isIsSaveRemarks/setIsSaveRemarks: the is prefix is added in front of the full
     * field name.
     */
    private boolean IsSaveRemarks;
    private String Warranty;
    private String Insurer;

    /**
     * JobList, PartList, BalanceOtherList, SumTotalList and ParaList are typed to the nested row
     * classes below. All list fields start null, so code that iterates them must check for null
     * first; a for-each over an unset list throws NullPointerException.
     */
    private List<JobListBean> JobList;
    /**
     * GroupList, RemindJobList and StatementList use List<?>. Reads yield Object, and only null
     * can be added through that type, so filling one needs the caller's own typed list or a cast.
     */
    private List<?> GroupList;

    private List<PartListBean> PartList;
    private List<?> RemindJobList;
    private List<?> StatementList;
    private List<BalanceOtherListBean> BalanceOtherList;

    private List<SumTotalListBean> SumTotalList;

    private List<ParaListBean> ParaList;
    /**
     * SumCost here is a double, while SumTotalListBean.SumCost is a String. The two are not
     * linked, so a total read from one need not match the other.
     */
    private double SumCost;

    /**
     * Each getter returns the field as stored, with no copy and no default substitution. Each
     * setter overwrites the field with no check, so a later set simply replaces the earlier value.
     */
    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String CorpName) {
        this.CorpName = CorpName;
    }

    public String getCorpLogo() {
        return CorpLogo;
    }

    public void setCorpLogo(String CorpLogo) {
        this.CorpLogo = CorpLogo;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public double getWorkDiscountB() {
        return WorkDiscountB;
    }

    /**
     * The parameter name differs from the field only in case, so the assignment needs no this
     * qualifier. The same applies to the other setters with lower-case parameters, such as
     * setPhone and setPartQty.
     */
    public void setWorkDiscountB(double workDiscountB) {
        WorkDiscountB = workDiscountB;
    }

    public double getPartDiscountB() {
        return PartDiscountB;
    }

    public void setPartDiscountB(double partDiscountB) {
        PartDiscountB = partDiscountB;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String RepairNo) {
        this.RepairNo = RepairNo;
    }

    public int getXCustomerID() {
        return XCustomerID;
    }

    public void setXCustomerID(int XCustomerID) {
        this.XCustomerID = XCustomerID;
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

    public String getDriver() {
        return Driver;
    }

    public void setDriver(String Driver) {
        this.Driver = Driver;
    }

    public String getTelNo() {
        return TelNo;
    }

    public void setTelNo(String TelNo) {
        this.TelNo = TelNo;
    }

    public String getReceiveOperator() {
        return ReceiveOperator;
    }

    public void setReceiveOperator(String ReceiveOperator) {
        this.ReceiveOperator = ReceiveOperator;
    }

    public String getReceiveDate() {
        return ReceiveDate;
    }

    public void setReceiveDate(String ReceiveDate) {
        this.ReceiveDate = ReceiveDate;
    }

    public double  getSumCost() {
        return SumCost;
    }

    public void setSumCost(double  SumCost) {
        this.SumCost = SumCost;
    }

    public String getPreDeliveryDate() {
        return PreDeliveryDate;
    }

    public void setPreDeliveryDate(String PreDeliveryDate) {
        this.PreDeliveryDate = PreDeliveryDate;
    }

    public String getReceiveRemarks() {
        return ReceiveRemarks;
    }

    public void setReceiveRemarks(String ReceiveRemarks) {
        this.ReceiveRemarks = ReceiveRemarks;
    }

    public String getMaker() {
        return Maker;
    }

    public void setMaker(String Maker) {
        this.Maker = Maker;
    }

    public Object getMaintainDate() {
        return MaintainDate;
    }

    public void setMaintainDate(Object MaintainDate) {
        this.MaintainDate = MaintainDate;
    }

    public int getMaintainDistance() {
        return MaintainDistance;
    }

    public void setMaintainDistance(int MaintainDistance) {
        this.MaintainDistance = MaintainDistance;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String TypeCode) {
        this.TypeCode = TypeCode;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int VendorInno) {
        this.VendorInno = VendorInno;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }

    public Object getSaleModule() {
        return SaleModule;
    }

    public void setSaleModule(Object SaleModule) {
        this.SaleModule = SaleModule;
    }

    public String getVIPCardNo() {
        return VIPCardNo;
    }

    public void setVIPCardNo(String VIPCardNo) {
        this.VIPCardNo = VIPCardNo;
    }

    public Object getPreNo() {
        return PreNo;
    }

    public void setPreNo(Object PreNo) {
        this.PreNo = PreNo;
    }

    public Object getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(Object IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public Object getOil() {
        return Oil;
    }

    public void setOil(Object Oil) {
        this.Oil = Oil;
    }

    public int getWalkDistance() {
        return WalkDistance;
    }

    public void setWalkDistance(int WalkDistance) {
        this.WalkDistance = WalkDistance;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getInsureVendorInNo() {
        return InsureVendorInNo;
    }

    public void setInsureVendorInNo(int InsureVendorInNo) {
        this.InsureVendorInNo = InsureVendorInNo;
    }

    public int getWarrantyVendorInno() {
        return WarrantyVendorInno;
    }

    public void setWarrantyVendorInno(int WarrantyVendorInno) {
        this.WarrantyVendorInno = WarrantyVendorInno;
    }

    public String getRepairType() {
        return RepairType;
    }

    public void setRepairType(String RepairType) {
        this.RepairType = RepairType;
    }

    public double getWorkDiscount() {
        return WorkDiscount;
    }

    public void setWorkDiscount(double WorkDiscount) {
        this.WorkDiscount = WorkDiscount;
    }

    public double getPartDiscount() {
        return PartDiscount;
    }

    public void setPartDiscount(double PartDiscount) {
        this.PartDiscount = PartDiscount;
    }

    public double getWorkTaxRate() {
        return WorkTaxRate;
    }

    public void setWorkTaxRate(double WorkTaxRate) {
        this.WorkTaxRate = WorkTaxRate;
    }

    public double getPartTaxRate() {
        return PartTaxRate;
    }

    public void setPartTaxRate(double PartTaxRate) {
        this.PartTaxRate = PartTaxRate;
    }

    public double getManageCost() {
        return ManageCost;
    }

    public void setManageCost(double ManageCost) {
        this.ManageCost = ManageCost;
    }

    public double getTaxCost() {
        return TaxCost;
    }

    public void setTaxCost(double TaxCost) {
        this.TaxCost = TaxCost;
    }

    public double getCutCost() {
        return CutCost;
    }

    public void setCutCost(double CutCost) {
        this.CutCost = CutCost;
    }

    public double getCutChargeCost() {
        return CutChargeCost;
    }

    public void setCutChargeCost(double CutChargeCost) {
        this.CutChargeCost = CutChargeCost;
    }

    public String getCutReason() {
        return CutReason;
    }

    public void setCutReason(String CutReason) {
        this.CutReason = CutReason;
    }

    /**
     * Boolean fields are read through is-methods named is plus the field name with its first
     * letter capitalised, so bDistance becomes isBDistance.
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

    public int getIMonths() {
        return iMonths;
    }

    public void setIMonths(int iMonths) {
        this.iMonths = iMonths;
    }

    public int getCalcWalDistanceMode() {
        return CalcWalDistanceMode;
    }

    public void setCalcWalDistanceMode(int CalcWalDistanceMode) {
        this.CalcWalDistanceMode = CalcWalDistanceMode;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String PayType) {
        this.PayType = PayType;
    }

    public String getBalanceRemarks() {
        return BalanceRemarks;
    }

    public void setBalanceRemarks(String BalanceRemarks) {
        this.BalanceRemarks = BalanceRemarks;
    }

    public int getUseScore() {
        return UseScore;
    }

    public void setUseScore(int UseScore) {
        this.UseScore = UseScore;
    }

    public double getScoreBalance() {
        return ScoreBalance;
    }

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

    public boolean isBDiscountCard() {
        return bDiscountCard;
    }

    public void setBDiscountCard(boolean bDiscountCard) {
        this.bDiscountCard = bDiscountCard;
    }

    public boolean isBConsumeCard() {
        return bConsumeCard;
    }

    public void setBConsumeCard(boolean bConsumeCard) {
        this.bConsumeCard = bConsumeCard;
    }

    public boolean isBValueCard() {
        return bValueCard;
    }

    public void setBValueCard(boolean bValueCard) {
        this.bValueCard = bValueCard;
    }

    public boolean isBWashCard() {
        return bWashCard;
    }

    public void setBWashCard(boolean bWashCard) {
        this.bWashCard = bWashCard;
    }

    public int getRemaindScore() {
        return RemaindScore;
    }

    public void setRemaindScore(int RemaindScore) {
        this.RemaindScore = RemaindScore;
    }

    /**
     * Returns an int. Since it is not a boolean, it cannot be used directly as an if condition and
     * must be compared with a number.
     */
    public int getBInSideCar() {
        return BInSideCar;
    }

    public void setBInSideCar(int BInSideCar) {
        this.BInSideCar = BInSideCar;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String BillType) {
        this.BillType = BillType;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String BillNo) {
        this.BillNo = BillNo;
    }

    public String getBalanceDate() {
        return BalanceDate;
    }

    public void setBalanceDate(String BalanceDate) {
        this.BalanceDate = BalanceDate;
    }

    public double getDiscountCost() {
        return DiscountCost;
    }

    public void setDiscountCost(double DiscountCost) {
        this.DiscountCost = DiscountCost;
    }

    public int getGiveScore() {
        return GiveScore;
    }

    public void setGiveScore(int GiveScore) {
        this.GiveScore = GiveScore;
    }

    public String getWarranty() {
        return Warranty;
    }

    public void setWarranty(String Warranty) {
        this.Warranty = Warranty;
    }

    public String getInsurer() {
        return Insurer;
    }

    public void setInsurer(String Insurer) {
        this.Insurer = Insurer;
    }

    public boolean isIsSaveRemarks() {
        return IsSaveRemarks;
    }

    public void setIsSaveRemarks(boolean IsSaveRemarks) {
        this.IsSaveRemarks = IsSaveRemarks;
    }

    public String getWorkPriceType() {
        return WorkPriceType;
    }

    public void setWorkPriceType(String WorkPriceType) {
        this.WorkPriceType = WorkPriceType;
    }

    public double getWorkPrice() {
        return WorkPrice;
    }

    public void setWorkPrice(double WorkPrice) {
        this.WorkPrice = WorkPrice;
    }

    public Object getClientVersion() {
        return ClientVersion;
    }

    public void setClientVersion(Object ClientVersion) {
        this.ClientVersion = ClientVersion;
    }


    public Object getOperator() {
        return Operator;
    }

    public void setOperator(Object Operator) {
        this.Operator = Operator;
    }

    public Object getSearchOperator() {
        return SearchOperator;
    }

    public void setSearchOperator(Object SearchOperator) {
        this.SearchOperator = SearchOperator;
    }

    public Object getOrderModule() {
        return OrderModule;
    }

    public void setOrderModule(Object OrderModule) {
        this.OrderModule = OrderModule;
    }

    public boolean isSelfPart() {
        return SelfPart;
    }

    public void setSelfPart(boolean SelfPart) {
        this.SelfPart = SelfPart;
    }

    public Object getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(Object PhoneMac) {
        this.PhoneMac = PhoneMac;
    }

    public Object getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(Object CustomerID) {
        this.CustomerID = CustomerID;
    }

    public Object getRealName() {
        return RealName;
    }

    public void setRealName(Object RealName) {
        this.RealName = RealName;
    }

    public Object getCorpID() {
        return CorpID;
    }

    public void setCorpID(Object CorpID) {
        this.CorpID = CorpID;
    }

    public Object getDepotRightStr() {
        return DepotRightStr;
    }

    public void setDepotRightStr(Object DepotRightStr) {
        this.DepotRightStr = DepotRightStr;
    }

    public Object getReceiptDepotStr() {
        return ReceiptDepotStr;
    }

    public void setReceiptDepotStr(Object ReceiptDepotStr) {
        this.ReceiptDepotStr = ReceiptDepotStr;
    }

    public Object getMgeDepotStr() {
        return MgeDepotStr;
    }

    public void setMgeDepotStr(Object MgeDepotStr) {
        this.MgeDepotStr = MgeDepotStr;
    }

    public Object getCorpRightStr() {
        return CorpRightStr;
    }

    public void setCorpRightStr(Object CorpRightStr) {
        this.CorpRightStr = CorpRightStr;
    }



    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public Object getToken() {
        return Token;
    }

    public void setToken(Object Token) {
        this.Token = Token;
    }

    public Object getVagueWhere() {
        return VagueWhere;
    }

    public void setVagueWhere(Object VagueWhere) {
        this.VagueWhere = VagueWhere;
    }



    public Object getLoginId() {
        return LoginId;
    }

    public void setLoginId(Object LoginId) {
        this.LoginId = LoginId;
    }

    public Object getPerCode() {
        return PerCode;
    }

    public void setPerCode(Object PerCode) {
        this.PerCode = PerCode;
    }

    public Object getRegistrationId() {
        return RegistrationId;
    }

    public void setRegistrationId(Object RegistrationId) {
        this.RegistrationId = RegistrationId;
    }

      public int getIRepairStatus() {
        return iRepairStatus;
    }

    public void setIRepairStatus(int iRepairStatus) {
        this.iRepairStatus = iRepairStatus;
    }

    public String getCRepairStatus() {
        return cRepairStatus;
    }

    public void setCRepairStatus(String cRepairStatus) {
        this.cRepairStatus = cRepairStatus;
    }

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

    public Object getPhone() {
        return Phone;
    }

    public void setPhone(Object phone) {
        Phone = phone;
    }

    public Object getZTName() {
        return ZTName;
    }

    public void setZTName(Object ZTName) {
        this.ZTName = ZTName;
    }

    public Object getZTNote() {
        return ZTNote;
    }

    public void setZTNote(Object ZTNote) {
        this.ZTNote = ZTNote;
    }

    /**
     * Returns the same list object the bean holds, not a copy, so adding or removing rows through
     * the result changes this bean's JobList. Returns null if the list was never set.
     */
    public List<JobListBean> getJobList() {
        return JobList;
    }

    /**
     * Keeps the caller's list reference: later changes the caller makes to that list appear here.
     * Passing null clears the field.
     */
    public void setJobList(List<JobListBean> JobList) {
        this.JobList = JobList;
    }

    /**
     * Because of the wildcard, a caller reads elements as Object and must cast each one to its row
     * type.
     */
    public List<?> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<?> GroupList) {
        this.GroupList = GroupList;
    }

    public List<PartListBean> getPartList() {
        return PartList;
    }

    public void setPartList(List<PartListBean> PartList) {
        this.PartList = PartList;
    }

    public List<?> getRemindJobList() {
        return RemindJobList;
    }

    public void setRemindJobList(List<?> RemindJobList) {
        this.RemindJobList = RemindJobList;
    }

    public List<?> getStatementList() {
        return StatementList;
    }

    public void setStatementList(List<?> StatementList) {
        this.StatementList = StatementList;
    }

    public List<BalanceOtherListBean> getBalanceOtherList() {
        return BalanceOtherList;
    }

    public void setBalanceOtherList(List<BalanceOtherListBean> BalanceOtherList) {
        this.BalanceOtherList = BalanceOtherList;
    }

    /**
     * The rows in this list hold their amounts as Strings; see SumTotalListBean for the parsing
     * this requires.
     */
    public List<SumTotalListBean> getSumTotalList() {
        return SumTotalList;
    }

    public void setSumTotalList(List<SumTotalListBean> SumTotalList) {
        this.SumTotalList = SumTotalList;
    }

    public List<ParaListBean> getParaList() {
        return ParaList;
    }

    public void setParaList(List<ParaListBean> ParaList) {
        this.ParaList = ParaList;
    }


    /**
     * Stores four Strings and nothing else. A lookup by ParaNo has to scan ParaList, since no map
     * or index is kept.
     */
    public static class ParaListBean {
        private String ParaNo;
        private String ParaName;
        /**
         * Kept as text. For instance, a stored "2" must go through Integer.parseInt before
         * arithmetic, and that call throws NumberFormatException on non-numeric text and on null.
         */
        private String ParaValue;
        private String ParaDesc;

        public String getParaNo() {
            return ParaNo;
        }

        public void setParaNo(String ParaNo) {
            this.ParaNo = ParaNo;
        }

        public String getParaName() {
            return ParaName;
        }

        public void setParaName(String ParaName) {
            this.ParaName = ParaName;
        }

        public String getParaValue() {
            return ParaValue;
        }

        public void setParaValue(String ParaValue) {
            this.ParaValue = ParaValue;
        }

        public String getParaDesc() {
            return ParaDesc;
        }

        public void setParaDesc(String ParaDesc) {
            this.ParaDesc = ParaDesc;
        }
    }

    /**
     * Keeps every amount as a String and implements Cloneable, so clone() below can copy it field
     * by field. All six fields are immutable Strings, so a clone behaves as a fully separate row.
     */
    public static class SumTotalListBean implements Cloneable{
        private String TotalType;
        /**
         * SumCost, WorkCost, PartCost, GroupCost and OtherCost are text, so adding two rows means
         * parsing them. Double.parseDouble("12.5") + Double.parseDouble("7.5") gives 20.0, while
         * concatenating the Strings would give "12.57.5". Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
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
        /**
         * Overrides Object.clone as public so callers outside the class can copy a row. The return
         * type stays Object, so callers cast the result back to SumTotalListBean.
         */
        @Override
        public Object clone() {
            // stu stays null only if super.clone throws. Object.clone throws only for classes that
            // do not implement Cloneable; this class does, so the normal path returns a copy.
            SumTotalListBean stu = null;
            try{
                // Object.clone makes a new instance of the runtime class and copies every field
                // value. A subclass instance therefore clones as that subclass, and the cast still
                // succeeds.
                stu = (SumTotalListBean)super.clone();
            }catch(CloneNotSupportedException e) {
                // The exception is printed, not rethrown, so the method then returns null. Callers
                // that use the result without a check would fail later with NullPointerException.
                e.printStackTrace();
            }
            return stu;
        }
    }

    /**
     * Does not implement Cloneable and has no public clone, unlike the job, part and total rows.
     * Copying one means building a new instance and calling each setter.
     */
    public static class BalanceOtherListBean {
        private int PKID;
        private String ItemName;
        /**
         * Qty, ItemPrice and Cost are stored independently. After setQty(2) and
         * setItemPrice(15.5), getCost() still returns 0.0 on a fresh row, not 31.0, until setCost
         * is called.
         */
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
     * Cloneable, with a shallow clone(). In the copy, primitives, booleans and Strings end up
     * independent, but StatementKind and AssignJobList, typed Object, point to the same objects as
     * in the original row.
     */
    public static class JobListBean implements Cloneable{
        private int PKID;
        private String JobNo;
        private String JobName;
        /**
         * Declared ahead of the other fields, with its accessors placed in between. No field here
         * has an initializer, so declaration order has no effect and it behaves like any other
         * field.
         */
        private double WorkOriPrice;

        public double getWorkOriPrice() {
            return WorkOriPrice;
        }

        public void setWorkOriPrice(double workOriPrice) {
            WorkOriPrice = workOriPrice;
        }

        private String JobKind;
        /**
         * AppWorkHour, WorkHour and GuarHour are three separate doubles; setting one does not copy
         * into the others.
         */
        private double AppWorkHour;
        /**
         * WorkPrice, DisWorkPrice, DisCount and Cost have no formula tying them. With WorkPrice
         * 100.0 and DisCount 0.9, DisWorkPrice and Cost stay at whatever was last set (0.0 on a
         * fresh row) rather than 90.0.
         */
        private double WorkPrice;
        private double DisWorkPrice;
        private double DisCount;
        private double Cost;
        private String Remarks;
        /**
         * StatementID is a String here but an int in PartListBean. Matching a job row to a part
         * row by this value needs a conversion, such as String.valueOf(part.getStatementID()).
         */
        private String StatementID;
        private Object StatementKind;
        private String WorkShop;
        private String FixType;
        private boolean ConsumeCard;
        /**
         * Score is a double in this row, an int on the outer bean and an Object on PartListBean.
         */
        private double Score;
        private double WorkCb;
        private double WorkHour;
        private double GuarHour;
        /**
         * Typed as Object. A clone of this row shares the same referenced object, so changes made
         * through one row's AssignJobList are seen by the other.
         */
        private Object AssignJobList;
        private String Status;
        /**
         * bDisCount and DisCount are separate: the flag can be false while DisCount holds, say,
         * 0.8. Nothing in this class decides which of the two readers honour.
         */
        private boolean bDisCount;
        private boolean bHelpOut;
        /**
         * LockPrice is only a stored flag. No setter in this row checks it, so setWorkPrice
         * changes the price even when LockPrice is true.
         */
        private boolean LockPrice;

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

        public String getJobKind() {
            return JobKind;
        }

        public void setJobKind(String JobKind) {
            this.JobKind = JobKind;
        }

        public double getAppWorkHour() {
            return AppWorkHour;
        }

        public void setAppWorkHour(double AppWorkHour) {
            this.AppWorkHour = AppWorkHour;
        }

        public double getWorkPrice() {
            return WorkPrice;
        }

        public void setWorkPrice(double WorkPrice) {
            this.WorkPrice = WorkPrice;
        }

        public double getDisWorkPrice() {
            return DisWorkPrice;
        }

        public void setDisWorkPrice(double DisWorkPrice) {
            this.DisWorkPrice = DisWorkPrice;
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

        public String getStatementID() {
            return StatementID;
        }

        public void setStatementID(String StatementID) {
            this.StatementID = StatementID;
        }

        public Object getStatementKind() {
            return StatementKind;
        }

        public void setStatementKind(Object StatementKind) {
            this.StatementKind = StatementKind;
        }

        public String getWorkShop() {
            return WorkShop;
        }

        public void setWorkShop(String WorkShop) {
            this.WorkShop = WorkShop;
        }

        public String getFixType() {
            return FixType;
        }

        public void setFixType(String FixType) {
            this.FixType = FixType;
        }

        public double getDisCount() {
            return DisCount;
        }

        public void setDisCount(double DisCount) {
            this.DisCount = DisCount;
        }
        /**
         * The field is ConsumeCard, with no b prefix, so the getter is isConsumeCard. The outer
         * bean's bConsumeCard is a different, unrelated field.
         */
        public boolean isConsumeCard() {
            return ConsumeCard;
        }

        public void setConsumeCard(boolean ConsumeCard) {
            this.ConsumeCard = ConsumeCard;
        }

        public double getScore() {
            return Score;
        }

        public void setScore(double Score) {
            this.Score = Score;
        }

        public double getWorkCb() {
            return WorkCb;
        }

        public void setWorkCb(double WorkCb) {
            this.WorkCb = WorkCb;
        }

        public double getWorkHour() {
            return WorkHour;
        }

        public void setWorkHour(double WorkHour) {
            this.WorkHour = WorkHour;
        }

        public double getGuarHour() {
            return GuarHour;
        }

        public void setGuarHour(double GuarHour) {
            this.GuarHour = GuarHour;
        }

        public Object getAssignJobList() {
            return AssignJobList;
        }

        public void setAssignJobList(Object AssignJobList) {
            this.AssignJobList = AssignJobList;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public boolean isBDisCount() {
            return bDisCount;
        }

        public void setBDisCount(boolean bDisCount) {
            this.bDisCount = bDisCount;
        }

        public boolean isBHelpOut() {
            return bHelpOut;
        }

        public void setBHelpOut(boolean bHelpOut) {
            this.bHelpOut = bHelpOut;
        }

        public boolean isLockPrice() {
            return LockPrice;
        }

        public void setLockPrice(boolean LockPrice) {
            this.LockPrice = LockPrice;
        }
        /**
         * Same shallow copy as SumTotalListBean.clone. A cloned job's WorkPrice can be set to 80.0
         * while the original keeps 100.0, yet both rows still share StatementKind and
         * AssignJobList.
         */
        @Override
        public Object clone() {
            JobListBean stu = null;
            try{
                stu = (JobListBean)super.clone();
            }catch(CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // Returns null only on the caught path described above; otherwise returns the new
            // copy.
            return stu;
        }
    }

    /**
     * The widest row type, mixing ints, doubles, Strings, booleans and five Object fields. Like
     * JobListBean its clone is shallow: Model, StatementKind, StatementType, Statement and Score
     * are shared between original and copy, while all other fields are copied.
     */
    public static class PartListBean implements Cloneable{
        /**
         * CorpID here is an int, unlike the Object CorpID on the outer bean.
         */
        private int CorpID;
        private int PKID;
        private int StatementID;
        private String PartNo;
        private String PartName;
        /**
         * Qty and PartQty are two independent doubles: setQty(3) leaves getPartQty() at 0.0 on a
         * fresh row. Code reading the quantity must use the field the writer filled.
         */
        private double Qty;
        private String Unit;
        /**
         * PartPrice, DisPartPrice, PartCost, DisPartCost, OldPartCost and Cost are all separate
         * stored values. With PartPrice 20.0 and Qty 3, no cost field holds 60.0 unless a caller
         * sets it.
         */
        private double PartPrice;
        private double PartCost;
        private double Cost;
        /**
         * OldWorker and Worker are independent Strings; setting Worker does not move the previous
         * value into OldWorker. The same holds for OldPartCost and PartCost.
         */
        private String OldWorker;
        private String Worker;
        private double OldPartCost;
        private String Depot;
        private String Ware;
        private String Factory;
        private Object Model;
        private String CarSeries;
        private String Brand;
        private String Remarks;
        private String PartKind;
        private String PurchaseNo;
        private int UsePartID;
        private int PartInNo;
        /**
         * LockPrice and DiscountMark are plain flags; setPartPrice and setDisCount do not consult
         * them.
         */
        private boolean LockPrice;
        private boolean DiscountMark;
        private String PartSort;
        private String InPutNo;
        private double DisPartCost;
        private double WasteRate;
        private double CB;
        private double HIncb;
        private double OriOprc;
        private Object StatementKind;
        private Object StatementType;
        private Object Statement;
        /**
         * DisCount, DisCountCurr and the bDisCount flag are separate. None is computed from
         * another or from PartPrice.
         */
        private double DisCount;
        private String SType;
        private String FixType;
        /**
         * Score is an Object in this row, so it may arrive as any numeric or text type. Callers
         * must check its type before arithmetic.
         */
        private Object Score;
        private double Oprs;
        private double Oprc;
        private double CBPrc;
        private double CbNiprc;
        private double PartQty;
        private double DisPartPrice;
        private double DisCountCurr;
        private boolean bDisCount;
        /**
         * An int with no allowed values defined here; it defaults to 0.
         */
        private int BalanceType;

        public boolean isBDisCount() {
            return bDisCount;
        }

        public void setBDisCount(boolean bDisCount) {
            this.bDisCount = bDisCount;
        }

        public double getPartQty() {
            return PartQty;
        }

        public void setPartQty(double partQty) {
            PartQty = partQty;
        }

        public double getPartPrice() {
            return PartPrice;
        }

        public void setPartPrice(double partPrice) {
            PartPrice = partPrice;
        }

        public double getDisPartPrice() {
            return DisPartPrice;
        }

        public void setDisPartPrice(double disPartPrice) {
            DisPartPrice = disPartPrice;
        }

        public int getBalanceType() {
            return BalanceType;
        }

        public void setBalanceType(int balanceType) {
            BalanceType = balanceType;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public int getCorpID() {
            return CorpID;
        }

        public void setCorpID(int CorpID) {
            this.CorpID = CorpID;
        }

        public String getPurchaseNo() {
            return PurchaseNo;
        }

        public void setPurchaseNo(String PurchaseNo) {
            this.PurchaseNo = PurchaseNo;
        }

        public int getUsePartID() {
            return UsePartID;
        }

        public void setUsePartID(int UsePartID) {
            this.UsePartID = UsePartID;
        }

        public int getPartInNo() {
            return PartInNo;
        }

        public void setPartInNo(int PartInNo) {
            this.PartInNo = PartInNo;
        }

        public String getPartKind() {
            return PartKind;
        }

        public void setPartKind(String PartKind) {
            this.PartKind = PartKind;
        }

        public boolean isLockPrice() {
            return LockPrice;
        }

        public void setLockPrice(boolean LockPrice) {
            this.LockPrice = LockPrice;
        }

        public String getFixType() {
            return FixType;
        }

        public void setFixType(String FixType) {
            this.FixType = FixType;
        }

        /**
         * Returns an int, so an unset ID reads as 0, which cannot be told apart from a stored 0.
         */
        public int getStatementID() {
            return StatementID;
        }

        public void setStatementID(int StatementID) {
            this.StatementID = StatementID;
        }

        public String getOldWorker() {
            return OldWorker;
        }

        public void setOldWorker(String OldWorker) {
            this.OldWorker = OldWorker;
        }

        public double getOldPartCost() {
            return OldPartCost;
        }

        public void setOldPartCost(double OldPartCost) {
            this.OldPartCost = OldPartCost;
        }

        public String getDepot() {
            return Depot;
        }

        public void setDepot(String Depot) {
            this.Depot = Depot;
        }

        public String getWare() {
            return Ware;
        }

        public void setWare(String Ware) {
            this.Ware = Ware;
        }

        public double getOprc() {
            return Oprc;
        }

        public void setOprc(double Oprc) {
            this.Oprc = Oprc;
        }

        public double getCBPrc() {
            return CBPrc;
        }

        public void setCBPrc(double CBPrc) {
            this.CBPrc = CBPrc;
        }

        public double getCbNiprc() {
            return CbNiprc;
        }

        public void setCbNiprc(double CbNiprc) {
            this.CbNiprc = CbNiprc;
        }

        public double getOprs() {
            return Oprs;
        }

        public void setOprs(double Oprs) {
            this.Oprs = Oprs;
        }

        public String getInPutNo() {
            return InPutNo;
        }

        public void setInPutNo(String InPutNo) {
            this.InPutNo = InPutNo;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getWorker() {
            return Worker;
        }

        public void setWorker(String Worker) {
            this.Worker = Worker;
        }

        public double getQty() {
            return Qty;
        }

        public void setQty(double Qty) {
            this.Qty = Qty;
        }

        public double getPartCost() {
            return PartCost;
        }

        public void setPartCost(double PartCost) {
            this.PartCost = PartCost;
        }

        public double getCost() {
            return Cost;
        }

        public void setCost(double Cost) {
            this.Cost = Cost;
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

        public String getPartSort() {
            return PartSort;
        }

        public void setPartSort(String PartSort) {
            this.PartSort = PartSort;
        }

        public boolean isDiscountMark() {
            return DiscountMark;
        }

        public void setDiscountMark(boolean DiscountMark) {
            this.DiscountMark = DiscountMark;
        }

        public String getFactory() {
            return Factory;
        }

        public void setFactory(String Factory) {
            this.Factory = Factory;
        }

        public Object getModel() {
            return Model;
        }

        public void setModel(Object Model) {
            this.Model = Model;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        public String getSType() {
            return SType;
        }

        public void setSType(String SType) {
            this.SType = SType;
        }

        public String getCarSeries() {
            return CarSeries;
        }

        public void setCarSeries(String CarSeries) {
            this.CarSeries = CarSeries;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public double getOriOprc() {
            return OriOprc;
        }

        public void setOriOprc(double OriOprc) {
            this.OriOprc = OriOprc;
        }

        public double getDisPartCost() {
            return DisPartCost;
        }

        public void setDisPartCost(double DisPartCost) {
            this.DisPartCost = DisPartCost;
        }

        public double getDisCount() {
            return DisCount;
        }

        public void setDisCount(double DisCount) {
            this.DisCount = DisCount;
        }

        public double getWasteRate() {
            return WasteRate;
        }

        public void setWasteRate(double WasteRate) {
            this.WasteRate = WasteRate;
        }

        public double getCB() {
            return CB;
        }

        public void setCB(double CB) {
            this.CB = CB;
        }

        public double getHIncb() {
            return HIncb;
        }

        public void setHIncb(double HIncb) {
            this.HIncb = HIncb;
        }

        public Object getStatementKind() {
            return StatementKind;
        }

        public void setStatementKind(Object StatementKind) {
            this.StatementKind = StatementKind;
        }

        public Object getStatementType() {
            return StatementType;
        }

        public void setStatementType(Object StatementType) {
            this.StatementType = StatementType;
        }

        public Object getStatement() {
            return Statement;
        }

        public void setStatement(Object Statement) {
            this.Statement = Statement;
        }

        public Object getScore() {
            return Score;
        }

        public void setScore(Object Score) {
            this.Score = Score;
        }

        public double getDisCountCurr() {
            return DisCountCurr;
        }

        public void setDisCountCurr(double DisCountCurr) {
            this.DisCountCurr = DisCountCurr;
        }

        /**
         * Shallow copy as in the other rows. After cloning, setting the copy's Qty to 5 leaves the
         * original's Qty unchanged, but a mutable object held in Model or Statement is the same
         * instance in both rows.
         */
        @Override
        public Object clone() {
            PartListBean stu = null;
            try{
                stu = (PartListBean)super.clone();
            }catch(CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return stu;
        }
    }
}
