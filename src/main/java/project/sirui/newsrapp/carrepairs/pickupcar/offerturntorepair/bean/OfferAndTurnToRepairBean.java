/*
 * Holds one record as plain mutable fields, along with six typed child lists and one untyped list,
 * each reached through a getter and a setter. Each nested static class is the row type of one
 * list. GroupListBean and StatementListBean declare the same five fields, and JobListBean and
 * PartListBean carry per-line quantities, prices and flags. No method computes, validates or
 * copies anything: each setter assigns its argument as given and each getter returns the stored
 * value or reference. Callers therefore fix the order of calls and share any list they pass in,
 * and unset fields keep Java defaults (0, 0.0, false or null).
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit public no-argument one creates an instance with
 * every field at its default. The class does not override equals or hashCode, so two instances
 * with identical field values are still unequal, and List.contains or remove on them matches only
 * the same object. Unlike PartListBean, this outer class does not implement Serializable. Nothing
 * is synchronized, so an instance written by one thread and read by another needs outside
 * coordination.
 */
public class OfferAndTurnToRepairBean {

    /**
     * Defaults to 0 on a fresh instance. Because an int cannot be null, a record whose value was
     * never set cannot be told apart from one set to 0.
     */
    private int PKID;
    private String RepairNo;
    private int XCustomerID;
    private String LogNo;
    private String VIN;
    private String Driver;
    private String TelNo;
    private String ReceiveOperator;
    /**
     * Dates here are kept as text, exactly as the setter received them, with no parsing or format
     * check. In contrast, MaintainDate and BalanceDate are declared Object.
     */
    private String ReceiveDate;
    /**
     * Stored as given and not derived from JobList, PartList or BalanceOtherList. Replacing or
     * editing those lists leaves this value unchanged until setSumCost is called again.
     */
    private double SumCost;
    private String PreDeliveryDate;
    private String ReceiveRemarks;
    private String Maker;
    /**
     * Declared Object, so any value type compiles when set. A reader must test with instanceof
     * before casting, or a wrong guess throws ClassCastException at run time.
     */
    private Object MaintainDate;
    private int MaintainDistance;
    private String TypeCode;
    private int VendorInno;
    private String VendorName;
    private String VIPCardNo;
    private Object PreNo;
    private Object IDCardNo;
    private Object Oil;
    private int WalkDistance;
    private String Mobile;
    private String Insurer;
    private int InsureVendorInNo;
    private int WarrantyVendorInno;
    private String RepairType;
    /**
     * The rates and costs from here to CutChargeCost are doubles with no range check, so negative
     * values or values above 1 are accepted as they are. Sums of doubles carry binary rounding,
     * for example 0.1 + 0.2 gives 0.30000000000000004, so displayed totals need explicit rounding.
     */
    private double WorkDiscount;
    private double PartDiscount;
    private double WorkTaxRate;
    private double PartTaxRate;
    private double ManageCost;
    private double TaxCost;
    private double CutCost;
    private double CutChargeCost;
    private Object CutReason;
    /**
     * These two booleans and iMonths are independent fields. Nothing in this class keeps them
     * consistent, so setting bMonth to false leaves iMonths at whatever value it held.
     */
    private boolean bDistance;
    private boolean bMonth;
    private int iMonths;
    private int CalcWalDistanceMode;
    private Object PayType;
    private String BalanceRemarks;
    private int UseScore;
    private double ScoreBalance;
    private boolean bCanCutCharge;
    private boolean bScoreCard;
    private int RemaindScore;
    private Object BillType;
    private Object BillNo;
    private Object BalanceDate;
    private Object PhoneMac;
    private int CustomerID;
    private Object RealName;
    private Object ZTName;
    private int CorpID;
    private Object LoginId;
    private Object PerCode;
    private Object ClientVersion;
    private Object Operator;
    private Object SearchOperator;
    private Object OrderModule;
    private boolean SelfPart;
    private Object SaleModule;
    private Object DepotRightStr;
    private Object ReceiptDepotStr;
    private Object MgeDepotStr;
    private Object CorpRightStr;
    /**
     * PageIndex and PageSize default to 0 and are stored without any bounds check. A caller that
     * divides by PageSize must handle 0 itself.
     */
    private int PageIndex;
    private int PageSize;
    /**
     * Like the other Object fields, Token holds whatever reference was last set, or null if none
     * was.
     */
    private Object Token;
    private Object VagueWhere;
    private Object RegistrationId;
    private boolean bVerifi;
    private int iType;
    private Object Phone;
    private Object ZTNote;
    /**
     * Every list field starts as null, not as an empty list. A for-each loop over getJobList() on
     * a fresh instance therefore throws NullPointerException unless a list was set first.
     */
    private List<JobListBean> JobList;
    private List<GroupListBean>GroupList;
    private List<PartListBean> PartList;
    private List<RemindJobListBean> RemindJobList;
    private List<StatementListBean> StatementList;
    private List<BalanceOtherListBean> BalanceOtherList;
    /**
     * Declared with a wildcard, so its elements can only be read as Object, and nothing except
     * null can be added through this reference.
     */
    private List<?> SumTotalList;
    /**
     * Separate from the WorkPrice field in JobListBean. Setting one never changes the other or any
     * row in JobList.
     */
    private double WorkPrice;
    private String WorkPriceType;

    public double getWorkPrice() {
        return WorkPrice;
    }

    /**
     * The parameter name differs from the field in letter case, so the bare assignment targets the
     * field without needing this.
     */
    public void setWorkPrice(double workPrice) {
        WorkPrice = workPrice;
    }

    public String getWorkPriceType() {
        return WorkPriceType;
    }

    public void setWorkPriceType(String workPriceType) {
        WorkPriceType = workPriceType;
    }

    public int getPKID() {
        return PKID;
    }

    /**
     * Here the parameter has the same name as the field and shadows it. Without this., the line
     * would assign the parameter to itself and leave the field at its old value.
     */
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

    public double getSumCost() {
        return SumCost;
    }

    /**
     * Only stores the number. No totals are recomputed from the child lists here or anywhere else
     * in this class.
     */
    public void setSumCost(double SumCost) {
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

    public String getInsurer() {
        return Insurer;
    }

    public void setInsurer(String Insurer) {
        this.Insurer = Insurer;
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

    /**
     * Accepts any double, including NaN. Since NaN != NaN, an equality check against the stored
     * value then fails even for the same value.
     */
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

    public Object getCutReason() {
        return CutReason;
    }

    public void setCutReason(Object CutReason) {
        this.CutReason = CutReason;
    }

    /**
     * Accessor names decide property names under JavaBeans introspection. isBDistance and
     * setBDistance yield a property named BDistance, while the field is bDistance, so a mapper
     * that reads fields and one that reads accessors see different names.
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

    public Object getPayType() {
        return PayType;
    }

    public void setPayType(Object PayType) {
        this.PayType = PayType;
    }

    public String getBalanceRemarks() {
        return BalanceRemarks;
    }

    public void setBalanceRemarks(String BalanceRemarks) {
        this.BalanceRemarks = BalanceRemarks;
    }

    /**
     * UseScore and RemaindScore are ints, so they hold only whole numbers, while ScoreBalance next
     * to them is a double.
     */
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

    public int getRemaindScore() {
        return RemaindScore;
    }

    public void setRemaindScore(int RemaindScore) {
        this.RemaindScore = RemaindScore;
    }

    public Object getBillType() {
        return BillType;
    }

    public void setBillType(Object BillType) {
        this.BillType = BillType;
    }

    public Object getBillNo() {
        return BillNo;
    }

    public void setBillNo(Object BillNo) {
        this.BillNo = BillNo;
    }

    public Object getBalanceDate() {
        return BalanceDate;
    }

    public void setBalanceDate(Object BalanceDate) {
        this.BalanceDate = BalanceDate;
    }

    public Object getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(Object PhoneMac) {
        this.PhoneMac = PhoneMac;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int CustomerID) {
        this.CustomerID = CustomerID;
    }

    public Object getRealName() {
        return RealName;
    }

    public void setRealName(Object RealName) {
        this.RealName = RealName;
    }

    public Object getZTName() {
        return ZTName;
    }

    public void setZTName(Object ZTName) {
        this.ZTName = ZTName;
    }

    public int getCorpID() {
        return CorpID;
    }

    public void setCorpID(int CorpID) {
        this.CorpID = CorpID;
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

    public Object getSaleModule() {
        return SaleModule;
    }

    public void setSaleModule(Object SaleModule) {
        this.SaleModule = SaleModule;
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

    /**
     * Returns the stored page index unchanged. No clamping to a minimum or maximum is applied.
     */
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

    public Object getRegistrationId() {
        return RegistrationId;
    }

    public void setRegistrationId(Object RegistrationId) {
        this.RegistrationId = RegistrationId;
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

    public void setPhone(Object Phone) {
        this.Phone = Phone;
    }

    public Object getZTNote() {
        return ZTNote;
    }

    public void setZTNote(Object ZTNote) {
        this.ZTNote = ZTNote;
    }

    /**
     * Returns the live list reference, not a copy. Adding or removing rows through the result
     * changes this record's JobList directly.
     */
    public List<JobListBean>  getJobList() {
        return JobList;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to that list show up
     * here, and passing null clears the field back to its default.
     */
    public void setJobList(List<JobListBean> jobList) {
        JobList = jobList;
    }


    public List<GroupListBean>  getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<GroupListBean> groupList) {
        GroupList = groupList;
    }

    public List<PartListBean>  getPartList() {
        return PartList;
    }

    public void setPartList(List<PartListBean> partList) {
        PartList = partList;
    }

    public List<RemindJobListBean>  getRemindJobList() {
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

    public List<BalanceOtherListBean>  getBalanceOtherList() {
        return BalanceOtherList;
    }

    public void setBalanceOtherList(List<BalanceOtherListBean> balanceOtherList) {
        BalanceOtherList = balanceOtherList;
    }

    /**
     * Because of the wildcard, callers can only read elements as Object and must cast, checking
     * with instanceof first, to use them.
     */
    public List<?> getSumTotalList() {
        return SumTotalList;
    }

    /**
     * Accepts a list of any element type, for example a List<String> or List<Integer>, without a
     * compile error.
     */
    public void setSumTotalList(List<?> sumTotalList) {
        SumTotalList = sumTotalList;
    }
    /**
     * Declares the same five fields as StatementListBean, but the two are distinct types with no
     * conversion between them. A List<GroupListBean> cannot be passed where a
     * List<StatementListBean> is expected.
     */
    public static class GroupListBean{
        /**
         * Declared int, as in PartListBean and StatementListBean, while JobListBean declares
         * StatementID as String.
         */
        private int StatementID;
        private String StatementKind;
        private String StatementType;
        private String Statement;
        private String Remarks;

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

        public String getStatementType() {
            return StatementType;
        }

        public void setStatementType(String statementType) {
            StatementType = statementType;
        }

        public String getStatement() {
            return Statement;
        }

        public void setStatement(String statement) {
            Statement = statement;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }
    }

    /**
     * Row type held in JobList. Its numeric fields are stored independently: for example, setting
     * WorkHour to 2 and WorkPrice to 50 leaves Cost at 0.0 until setCost is called.
     */
    public static class JobListBean {

        private int PKID;
        private String JobNo;
        private String JobName;
        private String JobKind;
        private double AppWorkHour;
        private double WorkHour;
        private double GuarHour;
        private double WorkPrice;
        private double DisWorkPrice;
        private double Cost;
        private String Remarks;
        /**
         * Declared String here but int in the other row types. Matching a job row to a statement
         * row needs a conversion such as Integer.parseInt("12") == 12, which throws
         * NumberFormatException on text that is not a decimal integer and on null.
         */
        private String StatementID;
        private String StatementKind;
        private String WorkShop;
        private String FixType;
        /**
         * Declared double, whereas PartListBean declares DisCount as int. Copying this value into
         * a part row needs a cast that truncates, for example (int) 9.5 gives 9.
         */
        private double DisCount;
        private int Score;
        /**
         * Stored as a double like the other costs, with no link to WorkPrice or Cost.
         */
        private double WorkCb;
        private String Status;
        private boolean bHelpOut;
        private boolean ConsumeCard;
        private boolean Maintain;
        private String WorkType;
        private double CheckHour;
        /**
         * Only a stored flag. No setter in this class checks it, so setWorkPrice changes the price
         * even while LockPrice is true.
         */
        private boolean LockPrice;

        public String getWorkType() {
            return WorkType;
        }

        public void setWorkType(String workType) {
            WorkType = workType;
        }

        public double getCheckHour() {
            return CheckHour;
        }

        public void setCheckHour(double checkHour) {
            CheckHour = checkHour;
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
         * This accessor pair keeps the lowercase b, so introspection derives the property name
         * bHelpOut. That differs from the outer class, where isBDistance yields BDistance.
         */
        public boolean isbHelpOut() {
            return bHelpOut;
        }

        public void setbHelpOut(boolean bHelpOut) {
            this.bHelpOut = bHelpOut;
        }

        /**
         * ConsumeCard and Maintain are plain flags that no method in this class reads.
         */
        public boolean isConsumeCard() {
            return ConsumeCard;
        }

        public void setConsumeCard(boolean consumeCard) {
            ConsumeCard = consumeCard;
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

        public String getStatementKind() {
            return StatementKind;
        }

        public void setStatementKind(String StatementKind) {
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

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public double getWorkCb() {
            return WorkCb;
        }

        public void setWorkCb(double WorkCb) {
            this.WorkCb = WorkCb;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }


    }

    /**
     * The only type here that implements Serializable. With no serialVersionUID declared, the
     * runtime computes one from the class shape, so adding or removing a field makes previously
     * serialized bytes fail with InvalidClassException. The Object fields must also hold
     * serializable values at run time, or writing throws NotSerializableException.
     */
    public static class PartListBean implements Serializable{

        private String PartNo;
        private String PartName;
        private String PartKind;
        /**
         * PartQty, PartPrice, DisPartPrice and Cost are stored independently. Setting PartQty to 3
         * and PartPrice to 10 leaves Cost at 0.0 until it is set explicitly.
         */
        private double PartQty;
        private double PartPrice;
        private double DisPartPrice;
        private double Cost;
        private String Remarks;
        /**
         * Declared int, matching GroupListBean and StatementListBean but not JobListBean's String
         * StatementID.
         */
        private int StatementID;
        private String StatementKind;
        private String Brand;
        private String Factory;
        /**
         * Declared int, so it holds only whole numbers. Assigning a double needs an explicit cast,
         * which truncates toward zero.
         */
        private int DisCount;
        private String FixType;
        private int UsePartID;
        private int PartInno;
        /**
         * A stored flag only. The price setters below do not consult it.
         */
        private boolean LockPrice;
        /**
         * The three Receive fields are declared Object. Their runtime values must be cast after an
         * instanceof check, and for serialization of this row they must themselves be
         * serializable.
         */
        private Object ReceiveQty;
        private Object ReceiveCurr;
        private Object ReceiveCb;

        public boolean isLockPrice() {
            return LockPrice;
        }

        public void setLockPrice(boolean lockPrice) {
            LockPrice = lockPrice;
        }

        public int getPartInno() {
            return PartInno;
        }

        /**
         * The parameter shadows the field, so this. is required for the assignment to reach the
         * field.
         */
        public void setPartInno(int PartInno) {
            this.PartInno = PartInno;
        }

        public String getFixType() {
            return FixType;
        }

        public void setFixType(String FixType) {
            this.FixType = FixType;
        }

        public int getUsePartID() {
            return UsePartID;
        }

        /**
         * Stores the id as given. Nothing here checks it against PartInno or any other row.
         */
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

        public double getPartQty() {
            return PartQty;
        }

        public void setPartQty(double PartQty) {
            this.PartQty = PartQty;
        }

        public double getPartPrice() {
            return PartPrice;
        }

        public void setPartPrice(double PartPrice) {
            this.PartPrice = PartPrice;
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

        public Object getReceiveQty() {
            return ReceiveQty;
        }

        public void setReceiveQty(Object ReceiveQty) {
            this.ReceiveQty = ReceiveQty;
        }

        public Object getReceiveCurr() {
            return ReceiveCurr;
        }

        public void setReceiveCurr(Object ReceiveCurr) {
            this.ReceiveCurr = ReceiveCurr;
        }

        public Object getReceiveCb() {
            return ReceiveCb;
        }

        public void setReceiveCb(Object ReceiveCb) {
            this.ReceiveCb = ReceiveCb;
        }


    }

    /**
     * Row type held in RemindJobList. Its four fields are a subset of JobListBean's, but the two
     * types are unrelated, so a row of one cannot be used as the other.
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
     * Row type held in StatementList. It has the same field set as GroupListBean but none of its
     * fields are linked to that type, and its StatementID is an int.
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

        /**
         * The shadowing parameter makes this. necessary, unlike GroupListBean's setter, whose
         * lowercase parameter needs no this..
         */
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
     * Row type held in BalanceOtherList. Cost is stored, not derived: setting Qty to 2 and
     * ItemPrice to 5 leaves Cost at 0.0 until setCost is called.
     */
    public static class BalanceOtherListBean {

        private int PKID;
        private String ItemName;
        /**
         * Declared double, so fractional quantities such as 1.5 are kept exactly as set, without
         * rounding.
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

        /**
         * Only assigns the value. Neither this row nor the outer record's SumCost is updated in
         * response.
         */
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
}
