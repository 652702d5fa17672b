/*
 * Holds a date string plus a list of repair orders, each carried by RepairListBean. RepairListBean
 * gathers a large set of order, vehicle, contact, billing, discount and paging values. Every value
 * is set and read through plain accessors with no validation or computation. Related fields, such
 * as the two repair-status fields or the several cost fields, are never kept in step by this code.
 * Reference fields start as null and numeric and boolean fields start as 0 or false until set.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

import java.util.List;

public class UnfinishOrderBean {
    /**
     * Is kept as an unparsed String. Any text, including null, is accepted.
     */
    private String Date;
    /**
     * Stays null, not empty, until setRepairList is called, so callers must check for null before
     * iterating.
     */
    private List<RepairListBean> RepairList;

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    /**
     * Returns the stored list itself. Changes made through it alter this object's contents.
     */
    public List<RepairListBean> getRepairList() {
        return RepairList;
    }

    public void setRepairList(List<RepairListBean> RepairList) {
        this.RepairList = RepairList;
    }

    /**
     * Each order row is a flat set of independent fields. Because the numeric fields are
     * primitives, an unset int or double reads as 0 and an unset boolean as false. Neither can be
     * told apart from a real zero or false.
     */
    public static class RepairListBean {
        private String RepairNo;
        /**
         * Declared as PKID, but its setter takes a parameter named pKID. The assignment uses
         * this.PKID, so it still writes this field.
         */
        private int PKID;
        private String LogNo;
        /**
         * XCustomerID is an int, while CustomerID (declared later) is a String. They are separate
         * fields, and setting one never fills the other.
         */
        private int XCustomerID;
        private String VIN;
        private String Driver;
        private String TelNo;
        private String ReceiveOperator;
        /**
         * ReceiveDate, PreDeliveryDate, MaintainDate and BalanceDate are plain Strings. No parsing
         * happens, so comparing or sorting them needs conversion by the caller.
         */
        private String ReceiveDate;
        private String PreDeliveryDate;
        private String RealName;
        /**
         * SumCost and TotalCost are two separate doubles. Neither is computed from the other or
         * from the cut, tax and manage cost fields, so callers must choose which one to show or
         * send.
         */
        private double SumCost;
        private String ReceiveRemarks;
        private String ZTName;
        private String ZTNote;
        private String Maker;
        private String RepairType;
        private String MaintainDate;
        /**
         * MaintainDistance and WalkDistance are whole-number ints. A fractional distance must be
         * rounded before it can be stored here.
         */
        private int MaintainDistance;
        private String TypeCode;
        private String CorpID;
        /**
         * VendorInno, InsureVendorInNo and WarrantyVendorInno are three independent int fields,
         * each defaulting to 0. The differing capitalisation of "Inno" and "InNo" is carried into
         * their accessor names.
         */
        private int VendorInno;
        private String VendorName;
        private String VIPCardNo;
        private String PreNo;
        private String IDCardNo;
        private String Oil;
        private int WalkDistance;
        private int InsureVendorInNo;
        private int WarrantyVendorInno;
        private String Mobile;
        private String DepotRightStr;
        private String ReceiptDepotStr;
        private String MgeDepotStr;
        private String CorpRightStr;
        private String SearchOperator;
        private String Operator;
        private String OrderModule;
        /**
         * PageIndex and PageSize both default to 0. No range check is made, so a caller that never
         * sets them leaves both at 0.
         */
        private int PageIndex;
        private int PageSize;
        /**
         * A primitive boolean read through isSelfPart rather than a get method, and false unless
         * set.
         */
        private boolean SelfPart;
        private String SaleModule;
        private String VagueWhere;
        private String Token;
        private String ClientVersion;
        private String PerCode;
        private String Phone;
        /**
         * iRepairStatus (int) and cRepairStatus (String) are stored separately. Updating one does
         * not update the other, so a caller changing status must set both if both are read.
         */
        private int iRepairStatus;
        private String cRepairStatus;
        private String PhoneMac;
        private String RegistrationId;
        private double TotalCost;
        private boolean bVerifi;
        private String BalanceDate;
        private String BillNo;
        private String BillType;
        /**
         * RemaindScore and UseScore are ints while ScoreBalance is a double. No conversion or
         * balance check between them is made here.
         */
        private int RemaindScore;
        private boolean bScoreCard;
        private boolean bCanCutCharge;
        private double ScoreBalance;
        private int UseScore;
        private String BalanceRemarks;
        private String PayType;
        private String CutReason;
        /**
         * CutCost and CutChargeCost are independent stored amounts, and neither is derived from
         * CutReason or bCanCutCharge.
         */
        private double CutCost;
        private double CutChargeCost;
        private double TaxCost;
        private double ManageCost;
        /**
         * The four rate and discount doubles are stored as given. Nothing in this class fixes
         * whether they hold fractions or percentages, and nothing applies them to any cost.
         */
        private double PartTaxRate;
        private double WorkTaxRate;
        private double PartDiscount;
        private double WorkDiscount;
        /**
         * bMonth, bDistance, iMonths and CalcWalDistanceMode are kept independently. No rule here
         * links a flag to its count or mode.
         */
        private boolean bMonth;
        private boolean bDistance;
        private int CalcWalDistanceMode;
        private int iMonths;
        private int iType;
        private String CustomerID;
        private String LoginId;

        /**
         * The parameter is named totalCost and the field TotalCost. The assignment works because
         * the two differ only in case.
         */
        public double getTotalCost() {
            return TotalCost;
        }

        public void setTotalCost(double totalCost) {
            TotalCost = totalCost;
        }

        /**
         * The accessor keeps the field's lower-case first letter (getiRepairStatus), while
         * getIMonths and getIType upper-case it. Anything matching accessors to field names by
         * text must handle both forms.
         */
        public int getiRepairStatus() {
            return iRepairStatus;
        }

        public void setiRepairStatus(int iRepairStatus) {
            this.iRepairStatus = iRepairStatus;
        }

        public String getcRepairStatus() {
            return cRepairStatus;
        }

        public void setcRepairStatus(String cRepairStatus) {
            this.cRepairStatus = cRepairStatus;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int pKID) {
            this.PKID = pKID;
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

        public String getPreNo() {
            return PreNo;
        }

        public void setPreNo(String PreNo) {
            this.PreNo = PreNo;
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

        public void setOil(String Oil) {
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
         * Boolean accessors here use an "is" prefix with an upper-cased letter (isBDistance for
         * field bDistance), so the accessor name does not repeat the field name exactly.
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
         * Returns the iMonths field under an upper-cased name. It defaults to 0 when never set.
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

        /**
         * False unless set. Nothing here checks it before CutCost or CutChargeCost are written.
         */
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

        public String getPhoneMac() {
            return PhoneMac;
        }

        public void setPhoneMac(String PhoneMac) {
            this.PhoneMac = PhoneMac;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String CustomerID) {
            this.CustomerID = CustomerID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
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

        public void setCorpID(String CorpID) {
            this.CorpID = CorpID;
        }

        public String getLoginId() {
            return LoginId;
        }

        public void setLoginId(String LoginId) {
            this.LoginId = LoginId;
        }

        public String getPerCode() {
            return PerCode;
        }

        public void setPerCode(String PerCode) {
            this.PerCode = PerCode;
        }

        public String getClientVersion() {
            return ClientVersion;
        }

        public void setClientVersion(String ClientVersion) {
            this.ClientVersion = ClientVersion;
        }

        public String getOperator() {
            return Operator;
        }

        public void setOperator(String Operator) {
            this.Operator = Operator;
        }

        public String getSearchOperator() {
            return SearchOperator;
        }

        public void setSearchOperator(String SearchOperator) {
            this.SearchOperator = SearchOperator;
        }

        public String getOrderModule() {
            return OrderModule;
        }

        public void setOrderModule(String OrderModule) {
            this.OrderModule = OrderModule;
        }

        public boolean isSelfPart() {
            return SelfPart;
        }

        public void setSelfPart(boolean SelfPart) {
            this.SelfPart = SelfPart;
        }

        public String getSaleModule() {
            return SaleModule;
        }

        public void setSaleModule(String SaleModule) {
            this.SaleModule = SaleModule;
        }

        public String getDepotRightStr() {
            return DepotRightStr;
        }

        public void setDepotRightStr(String DepotRightStr) {
            this.DepotRightStr = DepotRightStr;
        }

        public String getReceiptDepotStr() {
            return ReceiptDepotStr;
        }

        public void setReceiptDepotStr(String ReceiptDepotStr) {
            this.ReceiptDepotStr = ReceiptDepotStr;
        }

        public String getMgeDepotStr() {
            return MgeDepotStr;
        }

        public void setMgeDepotStr(String MgeDepotStr) {
            this.MgeDepotStr = MgeDepotStr;
        }

        public String getCorpRightStr() {
            return CorpRightStr;
        }

        public void setCorpRightStr(String CorpRightStr) {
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

        /**
         * Token, PhoneMac and RegistrationId are opaque Strings, kept and returned exactly as set.
         */
        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getVagueWhere() {
            return VagueWhere;
        }

        public void setVagueWhere(String VagueWhere) {
            this.VagueWhere = VagueWhere;
        }

        public String getRegistrationId() {
            return RegistrationId;
        }

        public void setRegistrationId(String RegistrationId) {
            this.RegistrationId = RegistrationId;
        }

        public boolean isBVerifi() {
            return bVerifi;
        }

        public void setBVerifi(boolean bVerifi) {
            this.bVerifi = bVerifi;
        }

        /**
         * Returns the iType field through an upper-cased accessor name. It defaults to 0.
         */
        public int getIType() {
            return iType;
        }

        public void setIType(int iType) {
            this.iType = iType;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getZTNote() {
            return ZTNote;
        }

        public void setZTNote(String ZTNote) {
            this.ZTNote = ZTNote;
        }
    }
}
