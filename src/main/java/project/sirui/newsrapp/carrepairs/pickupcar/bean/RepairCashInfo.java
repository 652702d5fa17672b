/*
 * Holds the payment data for one repair settlement as three lists: recorded payments, selectable
 * pay types and accounts. Each list holds one of the nested classes below. Everything is stored
 * through plain getters and setters, with no validation, copying or computation. Fields start out
 * null, 0 or 0.0 until a setter runs. Callers must therefore check the lists for null before
 * iterating.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

import java.util.List;

public class RepairCashInfo {
    /**
     * Recorded payment rows. It stays null, not empty, until setPaymentInfo is called.
     */
    private List<PaymentInfoBean> PaymentInfo;
    /**
     * PayCode : 微信支付
     * BankName : null
     * AccountNo : null
     * AccountName : null
     * KmhID : 9444
     * Kmh : 10102
     * Kmmc : 微信支付现金账户
     */

    private List<PayTypeListBean> PayTypeList;
    /**
     * Account rows. Its elements share most fields with the pay-type rows, but they carry an
     * AccountID instead of a PayCode.
     */
    private List<AccountListBean> AccountList;

    /**
     * Returns the stored list reference itself, so adding or removing elements through it changes
     * this object's contents.
     */
    public List<PaymentInfoBean> getPaymentInfo() {
        return PaymentInfo;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes the caller makes to that
     * list show up through getPaymentInfo, and passing null clears the field.
     */
    public void setPaymentInfo(List<PaymentInfoBean> paymentInfo) {
        PaymentInfo = paymentInfo;
    }

    public List<PayTypeListBean> getPayTypeList() {
        return PayTypeList;
    }

    public void setPayTypeList(List<PayTypeListBean> payTypeList) {
        PayTypeList = payTypeList;
    }

    public List<AccountListBean> getAccountList() {
        return AccountList;
    }

    public void setAccountList(List<AccountListBean> accountList) {
        AccountList = accountList;
    }

    /**
     * Has the same six fields as PayTypeListBean (AccountNo, AccountName, BankName, KmhID, Kmh,
     * Kmmc) plus AccountID. The two classes are unrelated types, so converting between them means
     * copying each field by hand.
     */
    public static class AccountListBean {
        /**
         * Is a primitive int, so an account that was never assigned reads as 0. Code cannot tell
         * that apart from a real ID of 0.
         */
        private int AccountID;
        private String AccountNo;
        private String AccountName;
        private String BankName;
        /**
         * KmhID (int) and Kmh (String) are independent fields. Setting one never updates the
         * other, so callers must keep them consistent themselves.
         */
        private int KmhID;
        private String Kmh;
        private String Kmmc;

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public String getAccountNo() {
            return AccountNo;
        }

        public void setAccountNo(String AccountNo) {
            this.AccountNo = AccountNo;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public int getKmhID() {
            return KmhID;
        }

        public void setKmhID(int KmhID) {
            this.KmhID = KmhID;
        }

        public String getKmh() {
            return Kmh;
        }

        public void setKmh(String Kmh) {
            this.Kmh = Kmh;
        }

        public String getKmmc() {
            return Kmmc;
        }

        public void setKmmc(String Kmmc) {
            this.Kmmc = Kmmc;
        }
    }

    /**
     * Has the widest field set of the nested classes. It repeats AccountID, AccountName, KmhID and
     * Kmh from the account rows but has no AccountNo, BankName or Kmmc. It adds amounts, invoice
     * data, card data and several Object-typed fields.
     */
    public static class PaymentInfoBean {
        private String CorpID;
        private String RepairNo;
        private String LogNo;
        /**
         * Holds the amount as a double. No total here is derived from it or checked against
         * PrePayCurr or VIPCardBalance.
         */
        private double SumCur;
        private String PayCode;
        private String InvoiceNo;
        private String InvoiceCode;
        private String VIPCardNo;
        private double VIPCardBalance;
        private double PrePayCurr;
        /**
         * Is kept as text. No date parsing or format check happens, so any string, including null,
         * is accepted.
         */
        private String BalanceDate;
        /**
         * VendorInNo1 and VendorInNo (declared further down) are separate int fields with separate
         * accessors. Writing one leaves the other unchanged, and both default to 0.
         */
        private int VendorInNo1;
        /**
         * Object-typed fields such as this one, BVendorName, BSettle, BPayYJ, BZq and BStartZq
         * accept a value of any type. Their getters return Object, so readers must check the
         * runtime type before casting.
         */
        private Object BVendorinNo;
        private Object BVendorName;
        /**
         * The field and both accessors use the same spelling, ReimbursemnetAmount. Renaming any
         * one of them alone would break the getter/setter pairing.
         */
        private double ReimbursemnetAmount;
        private Object BSettle;
        private Object BPayYJ;
        private Object BZq;
        private Object BStartZq;
        private int AccountID;
        private String AccountName;
        private int KmhID;
        private String Kmh;
        private int XCustomerID;
        private int VendorInNo;

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public int getKmhID() {
            return KmhID;
        }

        public void setKmhID(int KmhID) {
            this.KmhID = KmhID;
        }

        public String getKmh() {
            return Kmh;
        }

        public void setKmh(String Kmh) {
            this.Kmh = Kmh;
        }

        public int getXCustomerID() {
            return XCustomerID;
        }

        public void setXCustomerID(int XCustomerID) {
            this.XCustomerID = XCustomerID;
        }

        public int getVendorInNo() {
            return VendorInNo;
        }

        public void setVendorInNo(int VendorInNo) {
            this.VendorInNo = VendorInNo;
        }

        public String getCorpID() {
            return CorpID;
        }

        public void setCorpID(String CorpID) {
            this.CorpID = CorpID;
        }

        public String getRepairNo() {
            return RepairNo;
        }

        public void setRepairNo(String RepairNo) {
            this.RepairNo = RepairNo;
        }

        public String getLogNo() {
            return LogNo;
        }

        public void setLogNo(String LogNo) {
            this.LogNo = LogNo;
        }

        public double getSumCur() {
            return SumCur;
        }

        public void setSumCur(double SumCur) {
            this.SumCur = SumCur;
        }

        public String getPayCode() {
            return PayCode;
        }

        public void setPayCode(String PayCode) {
            this.PayCode = PayCode;
        }

        public String getInvoiceNo() {
            return InvoiceNo;
        }

        public void setInvoiceNo(String InvoiceNo) {
            this.InvoiceNo = InvoiceNo;
        }

        public String getInvoiceCode() {
            return InvoiceCode;
        }

        public void setInvoiceCode(String InvoiceCode) {
            this.InvoiceCode = InvoiceCode;
        }

        public String getVIPCardNo() {
            return VIPCardNo;
        }

        public void setVIPCardNo(String VIPCardNo) {
            this.VIPCardNo = VIPCardNo;
        }

        public double getVIPCardBalance() {
            return VIPCardBalance;
        }

        public void setVIPCardBalance(double VIPCardBalance) {
            this.VIPCardBalance = VIPCardBalance;
        }

        public double getPrePayCurr() {
            return PrePayCurr;
        }

        public void setPrePayCurr(double PrePayCurr) {
            this.PrePayCurr = PrePayCurr;
        }

        public String getBalanceDate() {
            return BalanceDate;
        }

        public void setBalanceDate(String BalanceDate) {
            this.BalanceDate = BalanceDate;
        }

        public int getVendorInNo1() {
            return VendorInNo1;
        }

        public void setVendorInNo1(int VendorInNo1) {
            this.VendorInNo1 = VendorInNo1;
        }

        /**
         * Returns whatever object was last set, or null. A cast to a specific type fails at run
         * time if a value of another type was stored.
         */
        public Object getBVendorinNo() {
            return BVendorinNo;
        }

        public void setBVendorinNo(Object BVendorinNo) {
            this.BVendorinNo = BVendorinNo;
        }

        public Object getBVendorName() {
            return BVendorName;
        }

        public void setBVendorName(Object BVendorName) {
            this.BVendorName = BVendorName;
        }

        public double getReimbursemnetAmount() {
            return ReimbursemnetAmount;
        }

        public void setReimbursemnetAmount(double ReimbursemnetAmount) {
            this.ReimbursemnetAmount = ReimbursemnetAmount;
        }

        public Object getBSettle() {
            return BSettle;
        }

        public void setBSettle(Object BSettle) {
            this.BSettle = BSettle;
        }

        public Object getBPayYJ() {
            return BPayYJ;
        }

        public void setBPayYJ(Object BPayYJ) {
            this.BPayYJ = BPayYJ;
        }

        public Object getBZq() {
            return BZq;
        }

        public void setBZq(Object BZq) {
            this.BZq = BZq;
        }

        public Object getBStartZq() {
            return BStartZq;
        }

        public void setBStartZq(Object BStartZq) {
            this.BStartZq = BStartZq;
        }
    }

    /**
     * Describes one selectable pay type: a PayCode plus bank account and the KmhID/Kmh/Kmmc
     * fields. The sample comment above PayTypeList lists exactly these seven keys, with BankName,
     * AccountNo and AccountName shown as null.
     */
    public static class PayTypeListBean {
        private String PayCode;
        private String BankName;
        private String AccountNo;
        private String AccountName;
        /**
         * Defaults to 0 while the String fields default to null. An unset row therefore shows a
         * zero ID but empty text fields.
         */
        private int KmhID;
        private String Kmh;
        private String Kmmc;

        public String getPayCode() {
            return PayCode;
        }

        public void setPayCode(String PayCode) {
            this.PayCode = PayCode;
        }

        public String getBankName() {
            return BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public String getAccountNo() {
            return AccountNo;
        }

        public void setAccountNo(String AccountNo) {
            this.AccountNo = AccountNo;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String AccountName) {
            this.AccountName = AccountName;
        }

        public int getKmhID() {
            return KmhID;
        }

        public void setKmhID(int KmhID) {
            this.KmhID = KmhID;
        }

        public String getKmh() {
            return Kmh;
        }

        public void setKmh(String Kmh) {
            this.Kmh = Kmh;
        }

        public String getKmmc() {
            return Kmmc;
        }

        public void setKmmc(String Kmmc) {
            this.Kmmc = Kmmc;
        }
    }
}
