/*
 * Holds one repair job entry: a record id, job number, car and type codes, name, three hour
 * values, price, workshop, group, type and fix labels, a score, flags, codes, remarks, a count, a
 * second price and a job type number. It is a plain data holder with a getter and setter per
 * field. It performs no calculation or validation. The class comment lists one sample record.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

public class ProjectListBean {

    /**
     * PKID : 7143547
     * JobNo : 41040UC003
     * CarCode : 2000002157
     * TypeCode : 2000002157
     * JobName : 前保险杠附件
     * WorkHour : 1.9
     * CheckHour : 1.9
     * GuarHour : 1.9
     * WorkPrice : 380
     * WorkShop : 车身
     * WorkGroup : 钣金组
     * WorkType : 钣喷
     * FixType : 钣喷
     * Score : 3
     * Maintain : false
     * Remarks : null
     * Zjf : JZ
     * Wbh : null
     * Counts : 1
     * bHelpOut : false
     * bDisCount : false
     * WorkCbprc : 325
     * JobTypeNo : VC
     */

    private int PKID;
    private String JobNo;
    /**
     * CarCode and TypeCode look numeric in the sample but are strings. Leading zeros and length
     * are therefore kept, and comparisons must use equals.
     */
    private String CarCode;
    private String TypeCode;
    private String JobName;
    /**
     * WorkHour, CheckHour and GuarHour are independent doubles. All three are 1.9 in the sample,
     * but no code keeps them in step.
     */
    private double WorkHour;
    private double CheckHour;
    private double GuarHour;
    /**
     * WorkPrice and WorkCbprc are stored separately, 380 and 325 in the sample. Neither is derived
     * from the other or from the hours.
     */
    private double WorkPrice;
    private String WorkShop;
    private String WorkGroup;
    private String WorkType;
    private String FixType;
    /**
     * Score is an int, 3 in the sample, and defaults to 0 when never set.
     */
    private int Score;
    /**
     * Maintain, bHelpOut and bDisCount default to false when never set. The last two use the
     * accessors isBHelpOut and isBDisCount.
     */
    private boolean Maintain;
    /**
     * Remarks and Wbh are null in the sample, so both need a null check before use as text.
     */
    private String Remarks;
    private String Zjf;
    private String Wbh;
    /**
     * Counts is an int, 1 in the sample, so fractional counts cannot be held. Its accessors come
     * first in the class, ahead of PKID's.
     */
    private int Counts;
    private boolean bHelpOut;
    private boolean bDisCount;
    private double WorkCbprc;
    /**
     * Shares its name with the JobTypeNo field of NewAddProjectTypeList. Nothing in this class
     * links the two.
     */
    private String JobTypeNo;

    public int getCounts() {
        return Counts;
    }

    public void setCounts(int Counts) {
        this.Counts = Counts;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getJobNo() {
        return JobNo;
    }

    public void setJobNo(String JobNo) {
        this.JobNo = JobNo;
    }

    public String getCarCode() {
        return CarCode;
    }

    public void setCarCode(String CarCode) {
        this.CarCode = CarCode;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String TypeCode) {
        this.TypeCode = TypeCode;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    public double getWorkHour() {
        return WorkHour;
    }

    public void setWorkHour(double WorkHour) {
        this.WorkHour = WorkHour;
    }

    public double getCheckHour() {
        return CheckHour;
    }

    public void setCheckHour(double CheckHour) {
        this.CheckHour = CheckHour;
    }

    public double getGuarHour() {
        return GuarHour;
    }

    public void setGuarHour(double GuarHour) {
        this.GuarHour = GuarHour;
    }

    public double getWorkPrice() {
        return WorkPrice;
    }

    public void setWorkPrice(double WorkPrice) {
        this.WorkPrice = WorkPrice;
    }

    public String getWorkShop() {
        return WorkShop;
    }

    public void setWorkShop(String WorkShop) {
        this.WorkShop = WorkShop;
    }

    public String getWorkGroup() {
        return WorkGroup;
    }

    public void setWorkGroup(String WorkGroup) {
        this.WorkGroup = WorkGroup;
    }

    public String getWorkType() {
        return WorkType;
    }

    public void setWorkType(String WorkType) {
        this.WorkType = WorkType;
    }

    public String getFixType() {
        return FixType;
    }

    public void setFixType(String FixType) {
        this.FixType = FixType;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public boolean isMaintain() {
        return Maintain;
    }

    public void setMaintain(boolean Maintain) {
        this.Maintain = Maintain;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getZjf() {
        return Zjf;
    }

    public void setZjf(String Zjf) {
        this.Zjf = Zjf;
    }

    public String getWbh() {
        return Wbh;
    }

    public void setWbh(String Wbh) {
        this.Wbh = Wbh;
    }

    public boolean isBHelpOut() {
        return bHelpOut;
    }

    public void setBHelpOut(boolean bHelpOut) {
        this.bHelpOut = bHelpOut;
    }

    public boolean isBDisCount() {
        return bDisCount;
    }

    public void setBDisCount(boolean bDisCount) {
        this.bDisCount = bDisCount;
    }

    public double getWorkCbprc() {
        return WorkCbprc;
    }

    public void setWorkCbprc(double WorkCbprc) {
        this.WorkCbprc = WorkCbprc;
    }

    public String getJobTypeNo() {
        return JobTypeNo;
    }

    public void setJobTypeNo(String JobTypeNo) {
        this.JobTypeNo = JobTypeNo;
    }
}
