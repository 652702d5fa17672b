/*
 * Holds one warehouse row as eight plain fields with getters and setters, with no parcelling or
 * validation. The eight-argument constructor fills every field, and the empty constructor leaves
 * the defaults.
 */
package project.sirui.newsrapp.home.db.bean;

public class WareBean {
    private int PKID;
    private String Depot;
    private String Ware;
    private String sWareProperty;
    private long UpdateTime;
    private int Status;
    private String ZTName;
    /**
     * 仓库属性名
     */
    private String ParentName;

    /**
     * Assignments such as PKID = pkid reach the field because Java names are case-sensitive. If a
     * parameter were renamed to exactly match its field without adding this., the line would
     * assign the parameter to itself and leave the field unset.
     */
    public WareBean(int pkid, String depot, String ware, String s_ware_property, long updateTime, int status, String ZTName, String parentName) {
        PKID = pkid;
        Depot = depot;
        Ware = ware;
        this.sWareProperty = s_ware_property;
        UpdateTime = updateTime;
        Status = status;
        this.ZTName = ZTName;
        ParentName = parentName;
    }

    public WareBean() {

    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String depot) {
        Depot = depot;
    }

    public String getWare() {
        return Ware;
    }

    public void setWare(String ware) {
        Ware = ware;
    }

    /**
     * The accessor pair is spelled SWareProperty while the field is sWareProperty, so callers must
     * use getSWareProperty and setSWareProperty.
     */
    public String getSWareProperty() {
        return sWareProperty;
    }

    public void setSWareProperty(String sWareProperty) {
        this.sWareProperty = sWareProperty;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getZTName() {
        return ZTName;
    }

    public void setZTName(String ZTName) {
        this.ZTName = ZTName;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }
}
