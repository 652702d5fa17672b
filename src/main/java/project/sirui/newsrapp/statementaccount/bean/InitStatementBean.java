/*
 * Hand-written mutable holder of payment values, one set of account fields (ID, name, Kmh, KmhID)
 * and a list of nested entries that repeat those four fields. Each setter assigns its field
 * directly and each getter returns it, with no validation, conversion or copying. The account
 * fields at the top level and those in the list entries are separate values, so setting one never
 * changes the other. The list is null until setAccountList is called.
 */
package project.sirui.newsrapp.statementaccount.bean;

import java.util.List;

public class InitStatementBean {

    private String PayCode;
    private String PayNo;
    private double SumCur;
    private double PrePayCurr;
    private String ModMark;
    private int PurchaseCorpID;
    private int AccountID;
    private String AccountName;
    private String Kmh;
    private int KmhID;
    /**
     * Because this is a boolean, its accessor uses the is prefix and is named isBPay, not getBPay.
     */
    private boolean BPay;
    /**
     * The leading lowercase letter is capitalised in the accessor names, which gives
     * getIBillStatus and setIBillStatus. Under JavaBeans naming, the property is therefore
     * reported as IBillStatus.
     */
    private int iBillStatus;
    private double nOffsetCurr;
    /**
     * The setter stores the caller's list reference as given. Changes the caller later makes to
     * that list show through getAccountList, and the getter returns that same object.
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

    public boolean isBPay() {
        return BPay;
    }

    public void setBPay(boolean BPay) {
        this.BPay = BPay;
    }

    public int getIBillStatus() {
        return iBillStatus;
    }

    public void setIBillStatus(int iBillStatus) {
        this.iBillStatus = iBillStatus;
    }

    public double getNOffsetCurr() {
        return nOffsetCurr;
    }

    public void setNOffsetCurr(double nOffsetCurr) {
        this.nOffsetCurr = nOffsetCurr;
    }

    public List<AccountListBean> getAccountList() {
        return AccountList;
    }

    public void setAccountList(List<AccountListBean> accountList) {
        AccountList = accountList;
    }

    /**
     * This is a static nested type, so entries can be created without an outer instance. Its four
     * fields mirror the outer account fields, but each entry holds its own independent values.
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
