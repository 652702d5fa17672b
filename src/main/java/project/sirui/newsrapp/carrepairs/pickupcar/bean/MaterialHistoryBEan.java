/*
 * Holds one row of a parts history list: RowNumber, the RepairNo and ReceiveDate it belongs to,
 * the part number, name, kind and remarks as text, two double amounts, and Brand and Factory
 * strings. It has getters and setters only, and the block comment gives a sample row with the same
 * keys.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class MaterialHistoryBEan {


    /**
     * RowNumber : 1
     * RepairNo : 1806070002
     * ReceiveDate : 2018-06-07
     * PartNo : 08615124
     * PartName : 全加热阀盖
     * PartKind : 非三包[1]
     * Remarks : 6月 7日12:00:16
     * Oprc : 1145
     * PartCost : 641.2
     * Brand :
     * Factory :
     */

    private int RowNumber;
    /**
     * RepairNo and ReceiveDate have the same names and types as in OrderHistoryBean and
     * ProjectHistoryBean, so rows from those lists can be matched on them.
     */
    private String RepairNo;
    private String ReceiveDate;
    /**
     * PartNo is a String, so a part number like the sample's, which begins with 0, keeps its
     * leading digit.
     */
    private String PartNo;
    private String PartName;
    private String PartKind;
    private String Remarks;
    /**
     * Oprc and PartCost are both doubles and read 0.0 when they were never set.
     */
    private double Oprc;
    private double PartCost;
    private String Brand;
    private String Factory;

    public int getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(int RowNumber) {
        this.RowNumber = RowNumber;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String RepairNo) {
        this.RepairNo = RepairNo;
    }

    public String getReceiveDate() {
        return ReceiveDate;
    }

    public void setReceiveDate(String ReceiveDate) {
        this.ReceiveDate = ReceiveDate;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String PartNo) {
        this.PartNo = PartNo;
    }

    public String getPartName() {
        return PartName;
    }

    public void setPartName(String PartName) {
        this.PartName = PartName;
    }

    public String getPartKind() {
        return PartKind;
    }

    public void setPartKind(String PartKind) {
        this.PartKind = PartKind;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public double getOprc() {
        return Oprc;
    }

    public void setOprc(double Oprc) {
        this.Oprc = Oprc;
    }

    public double getPartCost() {
        return PartCost;
    }

    public void setPartCost(double PartCost) {
        this.PartCost = PartCost;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getFactory() {
        return Factory;
    }

    public void setFactory(String Factory) {
        this.Factory = Factory;
    }
}
