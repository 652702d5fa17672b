/*
 * Holds a flat, mutable set of payment, invoice, amount, purchase and account values, plus a list
 * of AccountListBean entries that carry the same four account fields again. Every method only
 * reads or writes one field, so callers fill the bean field by field in any order and read it
 * back. Nothing is validated, derived or kept consistent between fields.
 */
package project.sirui.newsrapp.purchase.bean;

import java.util.List;

public class InitializePurchaseBean {

    private String PayCode;
    private String PayNo;
    private String InvoiceCode;
    private String InvoiceNo;
    /**
     * These three are doubles, so decimal values such as 0.1 are held only approximately, and
     * adding them can leave small rounding errors.
     */
    private double SumCur;
    private double PrePayCurr;
    private double InvoiceRate;
    private String ModMark;
    /**
     * Int fields start at 0 when never set, so a stored 0 cannot be told apart from a value that
     * was never supplied.
     */
    private int PurchaseCorpID;
    private int PurchaseType;
    /**
     * Typed as Object, so any value or null is accepted, and a reader must check the runtime type
     * before treating it as text or a number.
     */
    private Object RemoteOrderNo;
    /**
     * These four fields match AccountListBean's fields by name and type, but nothing links them:
     * setting AccountID here leaves every list entry unchanged, and the reverse holds too.
     */
    private int AccountID;
    private String AccountName;
    private String Kmh;
    private int KmhID;
    /**
     * Null until setAccountList is called; the getter returns the stored reference itself, so
     * changes a caller makes to that list show up in this bean.
     */
    private List<AccountListBean> AccountList;

    public String getPayCode() {
        return PayCode;
    }

    public void setPayCode(String payCode) {
        PayCode = payCode;
    }

    public String getPayNo() {
        return PayNo;
    }

    public void setPayNo(String payNo) {
        PayNo = payNo;
    }

    public String getInvoiceCode() {
        return InvoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        InvoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public double getSumCur() {
        return SumCur;
    }

    public void setSumCur(double sumCur) {
        SumCur = sumCur;
    }

    public double getPrePayCurr() {
        return PrePayCurr;
    }

    public void setPrePayCurr(double prePayCurr) {
        PrePayCurr = prePayCurr;
    }

    public double getInvoiceRate() {
        return InvoiceRate;
    }

    public void setInvoiceRate(double invoiceRate) {
        InvoiceRate = invoiceRate;
    }

    public String getModMark() {
        return ModMark;
    }

    public void setModMark(String modMark) {
        ModMark = modMark;
    }

    public int getPurchaseCorpID() {
        return PurchaseCorpID;
    }

    public void setPurchaseCorpID(int purchaseCorpID) {
        PurchaseCorpID = purchaseCorpID;
    }

    public int getPurchaseType() {
        return PurchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        PurchaseType = purchaseType;
    }

    public Object getRemoteOrderNo() {
        return RemoteOrderNo;
    }

    public void setRemoteOrderNo(Object remoteOrderNo) {
        RemoteOrderNo = remoteOrderNo;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int accountID) {
        AccountID = accountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getKmh() {
        return Kmh;
    }

    public void setKmh(String kmh) {
        Kmh = kmh;
    }

    public int getKmhID() {
        return KmhID;
    }

    public void setKmhID(int kmhID) {
        KmhID = kmhID;
    }

    public List<AccountListBean> getAccountList() {
        return AccountList;
    }

    /**
     * Stores the passed reference as is, null included, without copying the list.
     */
    public void setAccountList(List<AccountListBean> accountList) {
        AccountList = accountList;
    }

    /**
     * Static nested class, so entries are created without an outer bean instance; each holds one
     * account's four values.
     */
    public static class AccountListBean {

        private int AccountID;
        private String AccountName;
        private String Kmh;
        private int KmhID;

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int accountID) {
            AccountID = accountID;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String accountName) {
            AccountName = accountName;
        }

        public String getKmh() {
            return Kmh;
        }

        public void setKmh(String kmh) {
            Kmh = kmh;
        }

        public int getKmhID() {
            return KmhID;
        }

        public void setKmhID(int kmhID) {
            KmhID = kmhID;
        }
    }
}
