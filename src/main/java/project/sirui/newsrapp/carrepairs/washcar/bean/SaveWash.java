/*
 * Carries a PKID and a RepairNo as strings; PKID is a String here but an int in VipCard, so values
 * passed between the two need conversion.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

public class SaveWash {
    private String PKID;
    private String RepairNo;

    public String getPKID() {
        return PKID;
    }

    public void setPKID(String PKID) {
        this.PKID = PKID;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String repairNo) {
        RepairNo = repairNo;
    }
}
