/*
 * Describes one worker by ID, code, name, Zjf, group, class and busy flag, plus a local selected
 * mark; the fields are only stored and returned.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

public class WorkPower {
    /**
     * LoginID is an int here but a String in QSettleWashCar, so moving it between the two needs
     * conversion.
     */
    private int LoginID;          //ID
    private String sPerCode;      //工号
    private String sPerName;      //姓名
    private String Zjf;           //助记符
    private String WorkGroup;     //班组
    private String WorkClass;     //工种
    /**
     * IsBusy is an int rather than a boolean; this class does not define which values mean busy.
     */
    private int IsBusy;           //是否忙碌
    /**
     * selected starts false and changes only through setSelected.
     */
    private boolean selected;

    public int getLoginID() {
        return LoginID;
    }

    public void setLoginID(int loginID) {
        LoginID = loginID;
    }

    public String getsPerCode() {
        return sPerCode;
    }

    public void setsPerCode(String sPerCode) {
        this.sPerCode = sPerCode;
    }

    public String getsPerName() {
        return sPerName;
    }

    public void setsPerName(String sPerName) {
        this.sPerName = sPerName;
    }

    public String getZjf() {
        return Zjf;
    }

    public void setZjf(String zjf) {
        Zjf = zjf;
    }

    public String getWorkGroup() {
        return WorkGroup;
    }

    public void setWorkGroup(String workGroup) {
        WorkGroup = workGroup;
    }

    public String getWorkClass() {
        return WorkClass;
    }

    public void setWorkClass(String workClass) {
        WorkClass = workClass;
    }

    public int getIsBusy() {
        return IsBusy;
    }

    public void setIsBusy(int isBusy) {
        IsBusy = isBusy;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
