/*
 * Describes one worker: login, code, name, group, class, busy state, a check value and a work-hour
 * amount, all set and read through accessors with no logic of their own.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class WorkingPeopleBean {

    private int LoginID;
    private String sPerCode;
    private String sPerName;
    private String Zjf;
    private String WorkGroup;
    private String WorkClass;
    /**
     * IsBusy is an int rather than a boolean, so any int value can be stored, not only 0 and 1.
     */
    private int IsBusy;
    /**
     * isCheck starts at 2 rather than 0, so a new object reports 2 until setCheck is called; its
     * getter is named isCheck but returns an int, not a boolean.
     */
    private int isCheck=2;
    private double WorkHour;

    public double getWorkHour() {
        return WorkHour;
    }

    public void setWorkHour(double workHour) {
        WorkHour = workHour;
    }

    public int isCheck() {
        return isCheck;
    }

    public void setCheck(int check) {
        isCheck = check;
    }

    public int getLoginID() {
        return LoginID;
    }

    public void setLoginID(int LoginID) {
        this.LoginID = LoginID;
    }

    public String getSPerCode() {
        return sPerCode;
    }

    public void setSPerCode(String sPerCode) {
        this.sPerCode = sPerCode;
    }

    public String getSPerName() {
        return sPerName;
    }

    public void setSPerName(String sPerName) {
        this.sPerName = sPerName;
    }

    public String getZjf() {
        return Zjf;
    }

    public void setZjf(String Zjf) {
        this.Zjf = Zjf;
    }

    public String getWorkGroup() {
        return WorkGroup;
    }

    public void setWorkGroup(String WorkGroup) {
        this.WorkGroup = WorkGroup;
    }

    public String getWorkClass() {
        return WorkClass;
    }

    public void setWorkClass(String WorkClass) {
        this.WorkClass = WorkClass;
    }

    public int getIsBusy() {
        return IsBusy;
    }

    public void setIsBusy(int IsBusy) {
        this.IsBusy = IsBusy;
    }
}
