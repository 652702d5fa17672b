package project.sirui.newsrapp.searchparts.bean;

/**
 * One choice of a pick list (types, statuses, accounts): the text shown and whether it is
 * selected; account lists also carry the account and its ledger code. Saved with Gson
 * (SharedPreferencesUtil.saveDataList) and deep-cloned through Gson.
 */
public class CheckBean {

    private String Name;
    private boolean select;
    private int AccountID;
    private String Kmh;
    private int KmhID;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int accountID) {
        AccountID = accountID;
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
