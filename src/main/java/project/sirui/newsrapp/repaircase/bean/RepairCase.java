/*
 * Holds one repair case as a plain mutable record: a row number, an integer case id, and eighteen
 * text fields. The text fields cover the case's identity, the vehicle, the diagnosis write-up,
 * attachments and who created or last edited it. Every getter returns its field as stored, and
 * every setter overwrites it with no checks, so null and empty strings pass straight through. Year
 * and dates are kept as text and never parsed. It carries the same case fields as RepairCaseInfo,
 * but adds RowNumber and spells the chassis-number accessors getVIN/setVIN rather than
 * getVin/setVin.
 */
package project.sirui.newsrapp.repaircase.bean;

/**
 * 案例实体类
 */
public class RepairCase {

    /**
     * Has no counterpart in RepairCaseInfo; it stays 0 until setRowNumber is called, so a 0 cannot
     * be told apart from an unset value.
     */
    private int RowNumber;
    /**
     * A primitive int, so an id that is never set reads as 0, not null.
     */
    private int PKID;//案例id
    private String CaseNo;//案例编号
    private String CaseTitle;//案例标题
    private String CarCode;//品牌名称
    private String TypeCode;//车型编号
    /**
     * Kept as text, so no range or format check applies to the year.
     */
    private String TypeOfYear;//年份
    private String VIN;//车架号
    private String FaultDesc;//故障描述
    private String CoreContent;//诊断逻辑
    private String CareContent;//专家点评
    private String AdviseContent;//专家建议
    private String RepairMethod;//维修方法
    private String Remarks;//备注
    /**
     * ImageUrl and FileUrl each hold one string; nothing in this class splits or validates them.
     */
    private String ImageUrl;//图片地址
    private String FileUrl;//文件地址
    private String Creater;//创建人
    /**
     * Creation and edit times are plain strings; any ordering or comparison of them must parse
     * them first.
     */
    private String CreateDate;//创建时间
    private String LastEditOperator;//最后编辑人
    private String LastEditDate;//最后编辑时间

    public int getRowNumber() {
        return RowNumber;
    }

    /**
     * The parameter is lower-case, so the unqualified assignment reaches the field; setPKID and
     * setVIN need this. because there the parameter and the field share a name.
     */
    public void setRowNumber(int rowNumber) {
        RowNumber = rowNumber;
    }

    public int getPKID() {
        return PKID;
    }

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

    /**
     * Named getVIN here but getVin in RepairCaseInfo, so code that copies between the two classes
     * must use each class's own accessor name.
     */
    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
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
