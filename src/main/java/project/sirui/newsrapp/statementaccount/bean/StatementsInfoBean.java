/*
 * Holds one statement result: a header of totals, names, dates and identifiers, plus three lists
 * of nested detail records for pay, receive and bill lines. Every field is private and is reached
 * only through a getter and setter pair that does no checks or conversions, so the class adds no
 * logic of its own. Nothing is shared between instances. The list getters hand back the stored
 * list itself, so changes a caller makes to that list show up in this object. Fields that are
 * never set keep Java defaults: null for strings and lists, zero for numbers.
 */
package project.sirui.newsrapp.statementaccount.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so instances start empty and are filled through
 * the setters.
 */
public class StatementsInfoBean {

    /**
     * Stored as an int here, while the nested pay and receive records keep their HsCorpID as a
     * String. Values moved between the two levels therefore need an explicit conversion.
     */
    private int HsCorpID;

    /**
     * Each detail list stays null until its setter is called, so readers must check for null
     * before iterating; an empty list and a missing list are different states.
     */
    private List<PayDetailBean> PayDetail;

    private List<ReceDetailBean> ReceDetail;
    private String Operator;
    private List<BillDetailBean> BillDetail;

    /**
     * Every amount in this class is a double, so sums of them can carry binary rounding. For
     * example, 0.1 + 0.2 yields 0.30000000000000004, which matters when comparing totals for
     * equality or formatting them for display.
     */
    private double Arrear;
    private double AllNoSettleCurr;
    private String CorpLogo;

    private double SettleCurr;
    private double NoSettleCurr;
    private String CustMan;
    private String CustTelNo;
    private String Remarks;
    private String CorpName;
    private double SumReceCurr;
    private double SumPayCurr;
    /**
     * Independent of NoSettleCurr: neither setter touches the other field, so the two values can
     * differ and nothing here keeps them in step.
     */
    private double NoSettleCurr1;
    private String BillStatus;
    private String PurchaseDate;
    /**
     * Kept as one String, whereas each nested pay or receive record carries its PKID as an int.
     * Nothing in this class builds this value from the nested records or checks that it matches
     * them.
     */
    private String RecePayPKIDs;
    /**
     * Both bounds are plain Strings with no parsing, so nothing checks that the minimum date
     * precedes the maximum or that either is a valid date.
     */
    private String MinBillPurchaseDate;
    private String MaxBillPurchaseDate;
    private int DZVendorInno;
    private String BillPurchaseDate;
    private String PurchaseNo;
    private String VendorName;

    public int getHsCorpID() {
        return HsCorpID;
    }

    public void setHsCorpID(int hsCorpID) {
        HsCorpID = hsCorpID;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getCorpLogo() {
        return CorpLogo;
    }

    public void setCorpLogo(String corpLogo) {
        CorpLogo = corpLogo;
    }

    public double getAllNoSettleCurr() {
        return AllNoSettleCurr;
    }

    public void setAllNoSettleCurr(double allNoSettleCurr) {
        AllNoSettleCurr = allNoSettleCurr;
    }

    public String getMinBillPurchaseDate() {
        return MinBillPurchaseDate;
    }

    public void setMinBillPurchaseDate(String minBillPurchaseDate) {
        MinBillPurchaseDate = minBillPurchaseDate;
    }

    public String getMaxBillPurchaseDate() {
        return MaxBillPurchaseDate;
    }

    public void setMaxBillPurchaseDate(String maxBillPurchaseDate) {
        MaxBillPurchaseDate = maxBillPurchaseDate;
    }

    public String getRecePayPKIDs() {
        return RecePayPKIDs;
    }

    public void setRecePayPKIDs(String recePayPKIDs) {
        RecePayPKIDs = recePayPKIDs;
    }

    public int getDZVendorInno() {
        return DZVendorInno;
    }

    public void setDZVendorInno(int DZVendorInno) {
        this.DZVendorInno = DZVendorInno;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String corpName) {
        CorpName = corpName;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }


    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public String getBillPurchaseDate() {
        return BillPurchaseDate;
    }

    public void setBillPurchaseDate(String billPurchaseDate) {
        BillPurchaseDate = billPurchaseDate;
    }

    public double getArrear() {
        return Arrear;
    }

    public void setArrear(double arrear) {
        Arrear = arrear;
    }

    public double getSettleCurr() {
        return SettleCurr;
    }

    public void setSettleCurr(double settleCurr) {
        SettleCurr = settleCurr;
    }

    public double getNoSettleCurr() {
        return NoSettleCurr;
    }

    public void setNoSettleCurr(double noSettleCurr) {
        NoSettleCurr = noSettleCurr;
    }

    public String getCustMan() {
        return CustMan;
    }

    public void setCustMan(String custMan) {
        CustMan = custMan;
    }

    public String getCustTelNo() {
        return CustTelNo;
    }

    public void setCustTelNo(String custTelNo) {
        CustTelNo = custTelNo;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public double getSumReceCurr() {
        return SumReceCurr;
    }

    public void setSumReceCurr(double sumReceCurr) {
        SumReceCurr = sumReceCurr;
    }

    public double getSumPayCurr() {
        return SumPayCurr;
    }

    public void setSumPayCurr(double sumPayCurr) {
        SumPayCurr = sumPayCurr;
    }

    public double getNoSettleCurr1() {
        return NoSettleCurr1;
    }

    public void setNoSettleCurr1(double noSettleCurr1) {
        NoSettleCurr1 = noSettleCurr1;
    }

    public String getBillStatus() {
        return BillStatus;
    }

    public void setBillStatus(String billStatus) {
        BillStatus = billStatus;
    }

    public List<BillDetailBean> getBillDetail() {
        return BillDetail;
    }

    public void setBillDetail(List<BillDetailBean> billDetail) {
        BillDetail = billDetail;
    }

    public List<ReceDetailBean> getReceDetail() {
        return ReceDetail;
    }

    public void setReceDetail(List<ReceDetailBean> receDetail) {
        ReceDetail = receDetail;
    }

    public List<PayDetailBean> getPayDetail() {
        return PayDetail;
    }

    public void setPayDetail(List<PayDetailBean> payDetail) {
        PayDetail = payDetail;
    }

    /**
     * Static nested, so it can be created without an outer StatementsInfoBean instance. Its fields
     * overlap ReceDetailBean's, but the two types share no common supertype, so code that handles
     * both must treat each type separately.
     */
    public static class PayDetailBean {
        private double Curr;
        private String BillCorpID;
        private String HsCorpID;
        /**
         * An int PKID defaults to 0 when never set, so this class cannot tell an unset id from a
         * real zero.
         */
        private int PKID;
        private double QKZCurr;
        private String PurchaseNo;
        private String BillPurchaseDate;
        private String BillType;
        private double DZCurr;
        private String BillMark;

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getHsCorpID() {
            return HsCorpID;
        }

        public void setHsCorpID(String hsCorpID) {
            HsCorpID = hsCorpID;
        }

        public String getBillCorpID() {
            return BillCorpID;
        }

        public void setBillCorpID(String billCorpID) {
            BillCorpID = billCorpID;
        }

        public String getBillMark() {
            return BillMark;
        }

        public void setBillMark(String billMark) {
            BillMark = billMark;
        }

        public double getQKZCurr() {
            return QKZCurr;
        }

        public void setQKZCurr(double QKZCurr) {
            this.QKZCurr = QKZCurr;
        }

        public String getPurchaseNo() {
            return PurchaseNo;
        }

        public void setPurchaseNo(String purchaseNo) {
            PurchaseNo = purchaseNo;
        }

        public String getBillType() {
            return BillType;
        }

        public void setBillType(String billType) {
            BillType = billType;
        }

        public String getBillPurchaseDate() {
            return BillPurchaseDate;
        }

        public void setBillPurchaseDate(String billPurchaseDate) {
            BillPurchaseDate = billPurchaseDate;
        }

        public double getCurr() {
            return Curr;
        }

        public void setCurr(double Curr) {
            this.Curr = Curr;
        }

        public double getDZCurr() {
            return DZCurr;
        }

        public void setDZCurr(double DZCurr) {
            this.DZCurr = DZCurr;
        }
    }

    /**
     * Carries the same ten fields as PayDetailBean plus ReceCurr and ReceVCurr, each of the two
     * with its own accessor pair.
     */
    public static class ReceDetailBean {
        private double Curr;
        private double ReceCurr;
        private int PKID;
        private String HsCorpID;
        private String BillCorpID;
        private double QKZCurr;
        private String PurchaseNo;
        private String BillPurchaseDate;
        private String BillType;
        private double DZCurr;
        private String BillMark;
        private double ReceVCurr;

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getHsCorpID() {
            return HsCorpID;
        }

        public void setHsCorpID(String hsCorpID) {
            HsCorpID = hsCorpID;
        }

        public String getBillCorpID() {
            return BillCorpID;
        }

        public void setBillCorpID(String billCorpID) {
            BillCorpID = billCorpID;
        }

        public String getBillMark() {
            return BillMark;
        }

        public void setBillMark(String billMark) {
            BillMark = billMark;
        }

        public double getReceCurr() {
            return ReceCurr;
        }

        /**
         * The parameter is named Curr and shadows the field Curr, so this line stores the argument
         * into ReceCurr and leaves the Curr field untouched. For example, setReceCurr(5.0) makes
         * getReceCurr() return 5.0 while getCurr() keeps its previous value.
         */
        public void setReceCurr(double Curr) {
            this.ReceCurr = Curr;
        }

        public double getReceVCurr() {
            return ReceVCurr;
        }

        /**
         * The same shadowing applies here: the argument lands only in ReceVCurr, and the Curr
         * field is not changed.
         */
        public void setReceVCurr(double Curr) {
            this.ReceVCurr = Curr;
        }

        public double getQKZCurr() {
            return QKZCurr;
        }

        public void setQKZCurr(double QKZCurr) {
            this.QKZCurr = QKZCurr;
        }

        public String getPurchaseNo() {
            return PurchaseNo;
        }

        public void setPurchaseNo(String purchaseNo) {
            PurchaseNo = purchaseNo;
        }

        public String getBillType() {
            return BillType;
        }

        public void setBillType(String billType) {
            BillType = billType;
        }

        public String getBillPurchaseDate() {
            return BillPurchaseDate;
        }

        public void setBillPurchaseDate(String billPurchaseDate) {
            BillPurchaseDate = billPurchaseDate;
        }

        public double getCurr() {
            return Curr;
        }

        public void setCurr(double Curr) {
            this.Curr = Curr;
        }

        public double getDZCurr() {
            return DZCurr;
        }

        public void setDZCurr(double DZCurr) {
            this.DZCurr = DZCurr;
        }
    }

    /**
     * Holds a BillType string together with a count and two amounts. Unlike the other two nested
     * types, it has no PKID, corporation id or date fields.
     */
    public static class BillDetailBean {
        private String BillType;
        private int BillCount;
        private double PayCurr;

        public String getBillType() {
            return BillType;
        }

        public void setBillType(String billType) {
            BillType = billType;
        }

        /**
         * Defaults to 0 when never set, the same value an explicit zero count would give.
         */
        public int getBillCount() {
            return BillCount;
        }

        public void setBillCount(int billCount) {
            BillCount = billCount;
        }

        public double getReceCurr() {
            return ReceCurr;
        }

        public void setReceCurr(double receCurr) {
            ReceCurr = receCurr;
        }

        /**
         * Declared after the accessors that use it. Java resolves fields by name anywhere in the
         * class, so this position has no effect on behavior.
         */
        private double ReceCurr;

        public double getPayCurr() {
            return PayCurr;
        }

        public void setPayCurr(double PayCurr) {
            this.PayCurr = PayCurr;
        }
    }
}
