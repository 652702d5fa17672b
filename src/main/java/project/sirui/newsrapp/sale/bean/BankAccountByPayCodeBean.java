/*
 * Carries one bank account: its id, its name, a Kmh code and a KmhID, each with a plain getter and
 * setter. The same four fields appear in InitVerifySellBean and its nested AccountListBean.
 */
package project.sirui.newsrapp.sale.bean;

public class BankAccountByPayCodeBean {

    /**
     * An int field, so it reads 0 until it is set.
     */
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
