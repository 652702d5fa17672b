/*
 * Holds one date string and a list of repair-record entries, each entry a flat set of private
 * fields reached only through matching getters and setters. No method computes or checks anything:
 * every setter stores its argument as given and every getter returns the stored value. Cost,
 * discount, score and status fields can therefore disagree with one another unless the code that
 * fills them keeps them in step. Fields typed Object accept any value and hand it back uncast, and
 * unset fields read as null, 0, 0.0 or false according to their declared type.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean;

import java.util.List;

/**
 * 维修接待单管理的javabean
 */

public class ReceptionOrderManagerBean {

    /**
     * Kept as raw text and never parsed or checked here, so any string, including empty text or
     * null, is stored and returned unchanged.
     */
    private String Date;
    /**
     * Starts as null rather than as an empty list, so code that loops over getRepairList must test
     * for null first.
     */
    private List<RepairListBean> RepairList;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    /**
     * Returns the very list object held by this bean, so adding to or removing from the result
     * changes this bean's contents directly.
     */
    public List<RepairListBean> getRepairList() {
        return RepairList;
    }

    /**
     * Stores the reference it is given without copying it, so later changes to the caller's list
     * show through getRepairList. Passing null clears the list.
     */
    public void setRepairList(List<RepairListBean> repairList) {
        RepairList = repairList;
    }

    /**
     * Each instance is one repair-record entry. As a static nested class it keeps no link to an
     * enclosing ReceptionOrderManagerBean and can be created and filled on its own.
     */
    public static class RepairListBean {

        /**
         * Text fields such as these default to null, not empty text. A new entry reads getDriver()
         * and getRepairNo() as null until they are set, so display code must guard against null.
         */
        private String Driver;
        private String RepairNo;
        private String ReceiveOperator;
        /**
         * Declared as Object, so the stored value comes back with no static type. Callers must
         * test it with instanceof, cast it, or call toString before treating it as text or a
         * number.
         */
        private Object ZTName;
        /**
         * SumCost and TotalCost are independent doubles. Setting one never updates the other, and
         * nothing in this class derives either from the discount, tax or cut fields. For example,
         * setSumCost(100.0) leaves getTotalCost() at 0.0 on a new entry.
         */
        private double SumCost;
        /**
         * An int, not a boolean, even though it sits among the boolean flags. Any integer is
         * stored, with no limit to 0 or 1, and its accessors keep the capital B.
         */
        private int BInSideCar;
        private String LogNo;
        private String TelNo;
        private String ReceiveDate;
        /**
         * Typed Object while the nearby identifiers are Strings, so getVIN returns an untyped
         * value that needs a cast or toString before string use.
         */
        private Object VIN;
        private String Mobile;
        private String VendorName;
        /**
         * WarrantyVendorInno, VendorInno and InsureVendorInNo are three separate ints, each
         * defaulting to 0. The capital N in InsureVendorInNo carries into its getter and setter
         * names.
         */
        private int WarrantyVendorInno;
        private String PreDeliveryDate;
        private String VIPCardNo;
        private Object PreNo;
        private double TotalCost;
        private String ReceiveRemarks;
        /**
         * An int, unrelated to the Object-typed CustomerID below. Setting either one leaves the
         * other untouched.
         */
        private int XCustomerID;
        /**
         * Defaults to 0 until setPKID is called, so a 0 read from this field cannot be told apart
         * from a value that was never set.
         */
        private int PKID;
        /**
         * PageIndex and PageSize are plain ints with no range check. Zero, negative or very large
         * values are stored exactly as given.
         */
        private int PageIndex;
        private int PageSize;
        private int VendorInno;
        private Object VagueWhere;
        private int RemaindScore;
        private Object RealName;
        private Object CustomerID;
        private Object ZTNote;
        /**
         * These discount and tax-rate doubles are only stored. No method applies them to a cost,
         * so 0.9 and 90.0 are each kept exactly as set, whatever scale the caller means.
         */
        private double WorkDiscount;
        private double PartDiscount;
        private double WorkTaxRate;
        private double PartTaxRate;
        /**
         * This block of Object fields defaults to null. Each is returned exactly as stored, with
         * no conversion to String.
         */
        private Object MgeDepotStr;
        private Object ReceiptDepotStr;
        private Object DepotRightStr;
        private Object CorpRightStr;
        private Object RegistrationId;
        private Object LoginId;
        private Object ClientVersion;
        private Object PerCode;
        private Object SearchOperator;
        private Object OrderModule;
        /**
         * The boolean getter is isSelfPart rather than getSelfPart, so code that looks the
         * accessor up by name must use the is prefix.
         */
        private boolean SelfPart;
        private Object SaleModule;
        private Object CorpID;
        private int InsureVendorInNo;
        private Object BillType;
        private Object BillNo;
        private Object BalanceRemarks;
        private Object Phone;
        /**
         * The getter for this flag is isIsSaveRemarks, with the prefix doubled. Code that finds
         * accessors by name must use that exact spelling.
         */
        private boolean IsSaveRemarks;
        /**
         * The lower-case first letter carries into getcCheckStatus and setcCheckStatus. Unlike
         * most accessors in this class, these keep a lower-case letter right after get and set.
         */
        private String cCheckStatus;
        private Object Token;
        /**
         * The int iRepairStatus and the String cRepairStatus are stored separately. Setting one
         * never changes the other, so both must be set if they are to match.
         */
        private int iRepairStatus;
        private String cRepairStatus;
        private Object IDCardNo;
        private Object Maker;
        private Object Operator;
        private int MaintainDistance;
        private int GiveScore;
        /**
         * The field starts with a lower-case i, but its accessors are getIMonths and setIMonths.
         * The accessor names therefore differ in case from the field name.
         */
        private int iMonths;
        /**
         * These boolean flags default to false. Their accessors capitalise the b, for example
         * isBWashCard and setBWashCard.
         */
        private boolean bWashCard;
        private boolean bDistance;
        private boolean bConsumeCard;
        /**
         * ManageCost is stored on its own and defaults to 0.0. No other cost field is adjusted
         * when it changes.
         */
        private double ManageCost;
        private Object RepairType;
        private int iType;
        private int CalcWalDistanceMode;
        /**
         * UseScore, GiveScore and RemaindScore are ints, while ScoreBalance is a double. No method
         * links them: setUseScore(100) leaves getRemaindScore() and getScoreBalance() as they
         * were.
         */
        private int UseScore;
        private double ScoreBalance;
        private double DiscountCost;
        private Object WorkPrice;
        private Object PayType;
        /**
         * CutCost and CutChargeCost are separate doubles. The bCanCutCharge flag is stored
         * independently and does not stop setCutChargeCost from storing a value.
         */
        private double CutCost;
        private double CutChargeCost;
        private Object Insurer;
        private Object BalanceDate;
        private Object Oil;
        private Object CutReason;
        /**
         * WalkDistance, MaintainDistance and CalcWalDistanceMode are plain ints. No relation among
         * them is checked or enforced here.
         */
        private int WalkDistance;
        private Object TypeCode;
        private Object PhoneMac;
        private boolean bMonth;
        private Object WorkPriceType;
        private Object Warranty;
        private boolean bValueCard;
        private boolean bDiscountCard;
        private boolean bVerifi;
        private boolean bScoreCard;
        private boolean bCanCutCharge;
        private Object MaintainDate;
        /**
         * TaxCost is stored alone and is not computed from WorkTaxRate, PartTaxRate or any cost
         * field.
         */
        private double TaxCost;


        /**
         * The accessor name keeps the field's lower-case c. Tools that match accessors to fields
         * by name see getcCheckStatus, not getCCheckStatus.
         */
        public String getcCheckStatus() {
            return cCheckStatus;
        }

        public void setcCheckStatus(String cCheckStatus) {
            this.cCheckStatus = cCheckStatus;
        }

        public double getTotalCost() {
            return TotalCost;
        }

        public void setTotalCost(double totalCost) {
            TotalCost = totalCost;
        }

        /**
         * Returns the primitive int directly, never null. An entry that was never given an id
         * yields 0.
         */
        public int getPKID() {
            return PKID;
        }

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

        public void setXCustomerID(int XCustomerID) {
            this.XCustomerID = XCustomerID;
        }

        public String getLogNo() {
            return LogNo;
        }

        public void setLogNo(String logNo) {
            LogNo = logNo;
        }

        /**
         * Returns whatever object was stored, possibly null. Callers wanting text should
         * null-check it before calling toString.
         */
        public Object getVIN() {
            return VIN;
        }

        public void setVIN(Object VIN) {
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

        public Object getMaker() {
            return Maker;
        }

        public void setMaker(Object maker) {
            Maker = maker;
        }

        public Object getMaintainDate() {
            return MaintainDate;
        }

        public void setMaintainDate(Object maintainDate) {
            MaintainDate = maintainDate;
        }

        public int getMaintainDistance() {
            return MaintainDistance;
        }

        public void setMaintainDistance(int maintainDistance) {
            MaintainDistance = maintainDistance;
        }

        public Object getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(Object typeCode) {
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

        public Object getPreNo() {
            return PreNo;
        }

        public void setPreNo(Object preNo) {
            PreNo = preNo;
        }

        public Object getIDCardNo() {
            return IDCardNo;
        }

        public void setIDCardNo(Object IDCardNo) {
            this.IDCardNo = IDCardNo;
        }

        /**
         * Returns the stored Object unchanged. No conversion to a number or text happens here.
         */
        public Object getOil() {
            return Oil;
        }

        public void setOil(Object oil) {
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

        public Object getRepairType() {
            return RepairType;
        }

        public void setRepairType(Object repairType) {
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

        /**
         * Returns CutCost only. Nothing subtracts it from SumCost or TotalCost, so any discounted
         * total must be computed by the caller.
         */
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

        public Object getCutReason() {
            return CutReason;
        }

        public void setCutReason(Object cutReason) {
            CutReason = cutReason;
        }

        /**
         * The getter uses the is prefix with a capital B, so the field bDistance is reached as
         * isBDistance.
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

        public void setCalcWalDistanceMode(int calcWalDistanceMode) {
            CalcWalDistanceMode = calcWalDistanceMode;
        }

        public Object getPayType() {
            return PayType;
        }

        public void setPayType(Object payType) {
            PayType = payType;
        }

        public Object getBalanceRemarks() {
            return BalanceRemarks;
        }

        public void setBalanceRemarks(Object balanceRemarks) {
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

        public void setScoreBalance(double scoreBalance) {
            ScoreBalance = scoreBalance;
        }

        /**
         * Reports the stored flag only. Nothing in this class consults it before cut values are
         * set.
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

        public void setRemaindScore(int remaindScore) {
            RemaindScore = remaindScore;
        }

        public Object getBillType() {
            return BillType;
        }

        public void setBillType(Object billType) {
            BillType = billType;
        }

        public Object getBillNo() {
            return BillNo;
        }

        public void setBillNo(Object billNo) {
            BillNo = billNo;
        }

        public Object getBalanceDate() {
            return BalanceDate;
        }

        public void setBalanceDate(Object balanceDate) {
            BalanceDate = balanceDate;
        }

        public double getDiscountCost() {
            return DiscountCost;
        }

        public void setDiscountCost(double discountCost) {
            DiscountCost = discountCost;
        }

        public int getGiveScore() {
            return GiveScore;
        }

        public void setGiveScore(int giveScore) {
            GiveScore = giveScore;
        }

        public Object getWarranty() {
            return Warranty;
        }

        public void setWarranty(Object warranty) {
            Warranty = warranty;
        }

        public Object getInsurer() {
            return Insurer;
        }

        public void setInsurer(Object insurer) {
            Insurer = insurer;
        }

        /**
         * The doubled Is prefix is the real method name. It returns the IsSaveRemarks flag, which
         * is false by default.
         */
        public boolean isIsSaveRemarks() {
            return IsSaveRemarks;
        }

        public void setIsSaveRemarks(boolean isSaveRemarks) {
            IsSaveRemarks = isSaveRemarks;
        }

        public Object getWorkPriceType() {
            return WorkPriceType;
        }

        public void setWorkPriceType(Object workPriceType) {
            WorkPriceType = workPriceType;
        }

        public Object getWorkPrice() {
            return WorkPrice;
        }

        public void setWorkPrice(Object workPrice) {
            WorkPrice = workPrice;
        }

        /**
         * Returns the int status as set. It is not derived from or checked against
         * getCRepairStatus().
         */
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

        /**
         * Returns an int, not a boolean. A caller testing it as a flag must compare it with a
         * number itself.
         */
        public int getBInSideCar() {
            return BInSideCar;
        }

        public void setBInSideCar(int BInSideCar) {
            this.BInSideCar = BInSideCar;
        }

        public Object getPhoneMac() {
            return PhoneMac;
        }

        public void setPhoneMac(Object phoneMac) {
            PhoneMac = phoneMac;
        }

        public Object getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(Object customerID) {
            CustomerID = customerID;
        }

        public Object getRealName() {
            return RealName;
        }

        public void setRealName(Object realName) {
            RealName = realName;
        }

        public Object getZTName() {
            return ZTName;
        }

        public void setZTName(Object ZTName) {
            this.ZTName = ZTName;
        }

        public Object getCorpID() {
            return CorpID;
        }

        public void setCorpID(Object corpID) {
            CorpID = corpID;
        }

        public Object getLoginId() {
            return LoginId;
        }

        public void setLoginId(Object loginId) {
            LoginId = loginId;
        }

        public Object getPerCode() {
            return PerCode;
        }

        public void setPerCode(Object perCode) {
            PerCode = perCode;
        }

        public Object getClientVersion() {
            return ClientVersion;
        }

        public void setClientVersion(Object clientVersion) {
            ClientVersion = clientVersion;
        }

        public Object getOperator() {
            return Operator;
        }

        public void setOperator(Object operator) {
            Operator = operator;
        }

        public Object getSearchOperator() {
            return SearchOperator;
        }

        public void setSearchOperator(Object searchOperator) {
            SearchOperator = searchOperator;
        }

        public Object getOrderModule() {
            return OrderModule;
        }

        public void setOrderModule(Object orderModule) {
            OrderModule = orderModule;
        }

        public boolean isSelfPart() {
            return SelfPart;
        }

        public void setSelfPart(boolean selfPart) {
            SelfPart = selfPart;
        }

        public Object getSaleModule() {
            return SaleModule;
        }

        public void setSaleModule(Object saleModule) {
            SaleModule = saleModule;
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

        public void setCorpRightStr(Object corpRightStr) {
            CorpRightStr = corpRightStr;
        }

        /**
         * Returns the stored page index unchanged. Any paging arithmetic, such as an offset of
         * index times size, is left to the caller.
         */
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

        /**
         * Returns the stored Object as is, null by default.
         */
        public Object getToken() {
            return Token;
        }

        public void setToken(Object token) {
            Token = token;
        }

        public Object getVagueWhere() {
            return VagueWhere;
        }

        public void setVagueWhere(Object vagueWhere) {
            VagueWhere = vagueWhere;
        }

        public Object getRegistrationId() {
            return RegistrationId;
        }

        public void setRegistrationId(Object registrationId) {
            RegistrationId = registrationId;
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

        /**
         * Returns the stored Object unchanged. It is null until setZTNote is called.
         */
        public Object getZTNote() {
            return ZTNote;
        }

        /**
         * Stores any object, including null, replacing the previous value with no check.
         */
        public void setZTNote(Object ZTNote) {
            this.ZTNote = ZTNote;
        }
    }
}
