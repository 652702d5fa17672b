/*
 * Serializable payment-type record that pairs a PayCode with account details: ID, bank, account
 * number and name, and the Kmh fields.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.io.Serializable;

/**
 * Unlike AccountList it does not implement IViewData, so it offers no display text.
 */
public class PayTypeList implements Serializable {

    private int AccountID;
    private String PayCode;
    private String BankName;
    private String AccountNo;
    private String AccountName;
    /**
     * KmhID is an int here, defaulting to 0 when unset, whereas AccountList stores it as a String,
     * so copying between the two needs a conversion.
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
