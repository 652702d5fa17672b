/*
 * Carries the full detail of one repair case as a plain mutable record with an integer id and
 * eighteen text fields. Getters return fields as stored, and setters overwrite them without
 * checks, so null passes through unchanged. It has the same case fields as RepairCase but no
 * RowNumber, and it names the chassis number Vin instead of VIN.
 */
package project.sirui.newsrapp.repaircase.bean;

public class RepairCaseInfo {

    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int PKID;//案例id
    private String CaseNo;//案例编号
    private String CaseTitle;//案例标题
    private String CarCode;//品牌名称
    private String TypeCode;//车型编号
    /**
     * Year is text, so any value is accepted as is.
     */
    private String TypeOfYear;//年份
    /**
     * Field and accessors are Vin, getVin and setVin, unlike VIN in RepairCase; setVin assigns
     * without this. because its parameter is the lower-case vin.
     */
    private String Vin;//车架号
    private String FaultDesc;//故障描述
    private String CoreContent;//诊断逻辑
    private String CareContent;//专家点评
    private String AdviseContent;//专家建议
    private String RepairMethod;//维修方法
    private String Remarks;//备注
    /**
     * Both the image and the file address are single unvalidated strings.
     */
    private String ImageUrl;//图片地址
    private String FileUrl;//文件地址
    private String Creater;//创建人
    /**
     * Creation and edit times stay unparsed strings.
     */
    private String CreateDate;//创建时间
    private String LastEditOperator;//最后编辑人
    private String LastEditDate;//最后编辑时间

    public int getPKID() {
        return PKID;
    }

    /**
     * The parameter shadows the field here, so this. is required; without it the line would assign
     * the parameter to itself and leave the field unchanged.
     */
    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getCaseNo() {
        return CaseNo;
    }

    public void setCaseNo(String caseNo) {
        CaseNo = caseNo;
    }

    public String getCaseTitle() {
        return CaseTitle;
    }

    public void setCaseTitle(String caseTitle) {
        CaseTitle = caseTitle;
    }

    public String getCarCode() {
        return CarCode;
    }

    public void setCarCode(String carCode) {
        CarCode = carCode;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getTypeOfYear() {
        return TypeOfYear;
    }

    public void setTypeOfYear(String typeOfYear) {
        TypeOfYear = typeOfYear;
    }

    public String getVin() {
        return Vin;
    }

    public void setVin(String vin) {
        Vin = vin;
    }

    public String getFaultDesc() {
        return FaultDesc;
    }

    public void setFaultDesc(String faultDesc) {
        FaultDesc = faultDesc;
    }

    public String getCoreContent() {
        return CoreContent;
    }

    public void setCoreContent(String coreContent) {
        CoreContent = coreContent;
    }

    public String getCareContent() {
        return CareContent;
    }

    public void setCareContent(String careContent) {
        CareContent = careContent;
    }

    public String getAdviseContent() {
        return AdviseContent;
    }

    public void setAdviseContent(String adviseContent) {
        AdviseContent = adviseContent;
    }

    public String getRepairMethod() {
        return RepairMethod;
    }

    public void setRepairMethod(String repairMethod) {
        RepairMethod = repairMethod;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getCreater() {
        return Creater;
    }

    public void setCreater(String creater) {
        Creater = creater;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getLastEditOperator() {
        return LastEditOperator;
    }

    public void setLastEditOperator(String lastEditOperator) {
        LastEditOperator = lastEditOperator;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public void setLastEditDate(String lastEditDate) {
        LastEditDate = lastEditDate;
    }
}
