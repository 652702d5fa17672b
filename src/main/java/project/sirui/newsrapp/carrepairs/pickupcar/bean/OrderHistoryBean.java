/*
 * Holds one row of a repair-order history list: row number, order number, receive date and
 * operator, repair type, status code, total cost, company name, distance and RepairID, each with a
 * plain getter and setter. Numeric fields read 0 and text fields read null until set.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class OrderHistoryBean {

    private int RowNumber;
    private String RepairNo;
    private String ReceiveDate;
    private String ReceiveOperator;
    private String RepairType;
    /**
     * iRepairStatus is an int whose values are not listed in this class; its accessors are spelled
     * getIRepairStatus and setIRepairStatus.
     */
    private int iRepairStatus;
    private double SumCost;
    private String CorpName;
    private int WalkDistance;
    /**
     * RepairID is the numeric id and RepairNo the textual number; both are kept, as in
     * NewReceptionBean, which returns the same pair.
     */
    private int RepairID;

    public int getWalkDistance() {
        return WalkDistance;
    }

    public void setWalkDistance(int walkDistance) {
        WalkDistance = walkDistance;
    }

    public int getRepairID() {
        return RepairID;
    }

    public void setRepairID(int repairID) {
        RepairID = repairID;
    }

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

    public String getReceiveOperator() {
        return ReceiveOperator;
    }

    public void setReceiveOperator(String ReceiveOperator) {
        this.ReceiveOperator = ReceiveOperator;
    }

    public String getRepairType() {
        return RepairType;
    }

    public void setRepairType(String RepairType) {
        this.RepairType = RepairType;
    }

    public int getIRepairStatus() {
        return iRepairStatus;
    }

    public void setIRepairStatus(int iRepairStatus) {
        this.iRepairStatus = iRepairStatus;
    }

    public double getSumCost() {
        return SumCost;
    }

    public void setSumCost(double SumCost) {
        this.SumCost = SumCost;
    }

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String CorpName) {
        this.CorpName = CorpName;
    }
}
