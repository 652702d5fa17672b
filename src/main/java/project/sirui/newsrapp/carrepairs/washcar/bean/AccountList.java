/*
 * Serializable account record holding ID, bank name, account number, account name and the Kmh
 * fields, exposing the account name as its display text.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.io.Serializable;

public class AccountList implements Serializable, IViewData {

    private int AccountID;
    private String BankName;
    private String AccountNo;
    private String AccountName;
    /**
     * KmhID is held as a String here, while PayTypeList keeps it as an int.
     */
    private String KmhID;
    private String Kmh;
    private String Kmmc;

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int AccountID) {
        this.AccountID = AccountID;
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

    public String getKmhID() {
        return KmhID;
    }

    public void setKmhID(String KmhID) {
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

    @Override
    public String getViewText() {
        return AccountName;
    }
}
