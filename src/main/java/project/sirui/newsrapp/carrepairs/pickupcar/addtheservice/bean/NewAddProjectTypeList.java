/*
 * Holds one job-type entry: a record id, type number and name, two short code strings and remarks.
 * It only stores and returns values.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

public class NewAddProjectTypeList {

    /**
     * PKID : 63485
     * JobTypeNo : NW
     * JobTypeName : 养护类
     * ZJF : YH
     * WBH : null
     * Remarks : null
     */

    private int PKID;
    private String JobTypeNo;
    private String JobTypeName;
    /**
     * ZJF and WBH are plain strings. WBH is null in the sample, so callers must allow for null.
     */
    private String ZJF;
    private String WBH;
    /**
     * Remarks is typed Object, unlike the String remarks in the other beans. Check for null and
     * the runtime type before using it as text.
     */
    private Object Remarks;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getJobTypeNo() {
        return JobTypeNo;
    }

    public void setJobTypeNo(String JobTypeNo) {
        this.JobTypeNo = JobTypeNo;
    }

    public String getJobTypeName() {
        return JobTypeName;
    }

    public void setJobTypeName(String JobTypeName) {
        this.JobTypeName = JobTypeName;
    }

    public String getZJF() {
        return ZJF;
    }

    public void setZJF(String ZJF) {
        this.ZJF = ZJF;
    }

    public String getWBH() {
        return WBH;
    }

    public void setWBH(String WBH) {
        this.WBH = WBH;
    }

    public Object getRemarks() {
        return Remarks;
    }

    public void setRemarks(Object Remarks) {
        this.Remarks = Remarks;
    }
}
