/*
 * Holds one person's integer key, name and mobile number. The setters store values unchanged; an
 * unset PKID reads 0 while the strings stay null.
 */
package project.sirui.newsrapp.my.bean;

public class PersonalDataBean {
    /**
     * PKID : 人员主键
     * Name : 姓名
     * Mobile : 手机
     */

    private int PKID;
    private String Name;
    private String Mobile;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
