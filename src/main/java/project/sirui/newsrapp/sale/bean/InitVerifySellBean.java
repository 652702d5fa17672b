/*
 * Holds the values of a sale's settlement check: amounts, order and purchase type codes, payment
 * and invoice codes and numbers, the selected account, and a list of other accounts. Every member
 * is a plain getter or setter with no checks, rounding or conversion, so any rule on these values
 * is enforced elsewhere. The four account fields match those of BankAccountByPayCodeBean and of
 * the nested AccountListBean.
 */
package project.sirui.newsrapp.sale.bean;

import java.util.List;

public class InitVerifySellBean {

    /**
     * A double that reads 0.0 until set; nothing here relates it to SumvCurr or SumCur.
     */
    private double PurchaseCutCurr;
    private double SumvCurr;
    /**
     * An int code with no range check; it reads 0 until set.
     */
    private int OrdingType;
    private String PayCode;
    private String PayNo;
    private String InvoiceCode;
    private String InvoiceNo;
    private double SumCur;
    private double PrePayCurr;
    /**
     * Stored as given; the bean does not say whether it is a fraction or a percentage.
     */
    private double InvoiceRate;
    private String ModMark;
    private int PurchaseCorpID;
    private int PurchaseType;
    /**
     * Typed Object, so it can hold a value of any type, and callers must check or cast what
     * getRemoteOrderNo returns.
     */
    private Object RemoteOrderNo;
    /**
     * The top-level account fields are separate from AccountList; setting one does not change the
     * other.
     */
    private int AccountID;
    private String AccountName;
    private String Kmh;
    private int KmhID;
    /**
     * Null until setAccountList is called, so callers must check it before iterating.
     */
    private List<AccountListBean> AccountList;

    public double getPurchaseCutCurr() {
        return PurchaseCutCurr;
    }

    public void setPurchaseCutCurr(double PurchaseCutCurr) {
        this.PurchaseCutCurr = PurchaseCutCurr;
    }

    public double getSumvCurr() {
        return SumvCurr;
    }

    public void setSumvCurr(double SumvCurr) {
        this.SumvCurr = SumvCurr;
    }

    public int getOrdingType() {
        return OrdingType;
    }

    public void setOrdingType(int OrdingType) {
        this.OrdingType = OrdingType;
    }

    public String getPayCode() {
        return PayCode;
    }

    public void setPayCode(String PayCode) {
        this.PayCode = PayCode;
    }

    public String getPayNo() {
        return PayNo;
    }

    public void setPayNo(String PayNo) {
        this.PayNo = PayNo;
    }

    public String getInvoiceCode() {
        return InvoiceCode;
    }

    public void setInvoiceCode(String InvoiceCode) {
        this.InvoiceCode = InvoiceCode;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String InvoiceNo) {
        this.InvoiceNo = InvoiceNo;
    }

    public double getSumCur() {
        return SumCur;
    }

    public void setSumCur(double SumCur) {
        this.SumCur = SumCur;
    }

    public double getPrePayCurr() {
        return PrePayCurr;
    }

    public void setPrePayCurr(double PrePayCurr) {
        this.PrePayCurr = PrePayCurr;
    }

    public double getInvoiceRate() {
        return InvoiceRate;
    }

    public void setInvoiceRate(double InvoiceRate) {
        this.InvoiceRate = InvoiceRate;
    }

    public String getModMark() {
        return ModMark;
    }

    public void setModMark(String ModMark) {
        this.ModMark = ModMark;
    }

    public int getPurchaseCorpID() {
        return PurchaseCorpID;
    }

    public void setPurchaseCorpID(int PurchaseCorpID) {
        this.PurchaseCorpID = PurchaseCorpID;
    }

    public int getPurchaseType() {
        return PurchaseType;
    }

    public void setPurchaseType(int PurchaseType) {
        this.PurchaseType = PurchaseType;
    }

    public Object getRemoteOrderNo() {
        return RemoteOrderNo;
    }

    public void setRemoteOrderNo(Object RemoteOrderNo) {
        this.RemoteOrderNo = RemoteOrderNo;
    }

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

    public String getKmh() {
        return Kmh;
    }

    public void setKmh(String Kmh) {
        this.Kmh = Kmh;
    }

    public int getKmhID() {
        return KmhID;
    }

    public void setKmhID(int KmhID) {
        this.KmhID = KmhID;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this bean's list.
     */
    public List<AccountListBean> getAccountList() {
        return AccountList;
    }

    public void setAccountList(List<AccountListBean> AccountList) {
        this.AccountList = AccountList;
    }

    /**
     * Static nested, so entries can be created without an InitVerifySellBean; it holds the same
     * four account fields as the outer bean.
     */
    public static class AccountListBean {

        private int AccountID;
        private String AccountName;
        private String Kmh;
        private int KmhID;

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

        public String getKmh() {
            return Kmh;
        }

        public void setKmh(String Kmh) {
            this.Kmh = Kmh;
        }

        public int getKmhID() {
            return KmhID;
        }

        public void setKmhID(int KmhID) {
            this.KmhID = KmhID;
        }
    }
}
