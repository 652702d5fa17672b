/*
 * Holds one row of a job history list: row number, order number and receive date, job name, kind
 * and remarks, two double amounts and a company name, with plain accessors. It follows
 * MaterialHistoryBEan, with job fields in place of part fields.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class ProjectHistoryBean {


    /**
     * RowNumber : 1
     * RepairNo : 1806070002
     * ReceiveDate : 2018-06-07
     * JobName : 拆装曲轴减振器
     * JobKind : 一类[1]
     * Remarks : 6月 7日12:00:16
     * DisWorkPrice : 82.8
     * DisWorkCost : 80
     */

    private int RowNumber;
    private String RepairNo;
    private String ReceiveDate;
    private String JobName;
    private String JobKind;
    private String Remarks;
    /**
     * DisWorkPrice and DisWorkCost are separate doubles stored as given; the sample shows the
     * price above the cost, but nothing here computes or checks either value.
     */
    private double DisWorkPrice;
    private double DisWorkCost;
    /**
     * CorpName is not in the sample block above but is stored and exposed like the other fields;
     * it reads null until set.
     */
    private String CorpName;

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

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    public String getJobKind() {
        return JobKind;
    }

    public void setJobKind(String JobKind) {
        this.JobKind = JobKind;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public double getDisWorkPrice() {
        return DisWorkPrice;
    }

    public void setDisWorkPrice(double DisWorkPrice) {
        this.DisWorkPrice = DisWorkPrice;
    }

    public double getDisWorkCost() {
        return DisWorkCost;
    }

    public void setDisWorkCost(double DisWorkCost) {
        this.DisWorkCost = DisWorkCost;
    }

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String CorpName) {
        this.CorpName = CorpName;
    }
}
