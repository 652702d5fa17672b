/*
 * Holds one past repair record: its identifiers, receive date, total cost and company name, plus a
 * list of the jobs done in it. Both this class and its nested job class only store values through
 * getters and setters. SumCost is never derived from the job list here.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

import java.util.List;

public class RepairHistoryBean {
    /**
     * PKID is a primitive int, so an unset record reads as 0.
     */
    private int PKID;
    private String RepairNo;
    private String ReceiveDate;
    /**
     * Is stored as given. It is not summed from JobList's Cost values, so the two can disagree.
     */
    private double SumCost;
    private String CorpName;
    /**
     * PKID : 11966
     * RepairNo : 320002016110140
     * JobName : 300路里程、月度
     * AppWorkHour : 1.0
     * WorkPrice : 100.0
     * Cost : 100.0
     * Remarks :
     */

    private List<JobListBean> JobList;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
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

    /**
     * Returns the stored list reference, which is null until setJobList is called.
     */
    public List<JobListBean> getJobList() {
        return JobList;
    }

    public void setJobList(List<JobListBean> JobList) {
        this.JobList = JobList;
    }

    /**
     * Holds one job line. Cost is a separate stored value, not computed from the others. In the
     * sample above, AppWorkHour 1.0 and WorkPrice 100.0 sit beside Cost 100.0, but nothing here
     * multiplies or checks them.
     */
    public static class JobListBean {
        private int PKID;
        /**
         * This job-level RepairNo is independent of the outer record's RepairNo. Nothing links or
         * syncs the two.
         */
        private String RepairNo;
        private String JobName;
        private double AppWorkHour;
        private double WorkPrice;
        private double Cost;
        private String Remarks;

        public String getRepairNo() {
            return RepairNo;
        }

        public void setRepairNo(String repairNo) {
            RepairNo = repairNo;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getJobName() {
            return JobName;
        }

        public void setJobName(String JobName) {
            this.JobName = JobName;
        }

        public double getAppWorkHour() {
            return AppWorkHour;
        }

        public void setAppWorkHour(double AppWorkHour) {
            this.AppWorkHour = AppWorkHour;
        }

        public double getWorkPrice() {
            return WorkPrice;
        }

        public void setWorkPrice(double WorkPrice) {
            this.WorkPrice = WorkPrice;
        }

        public double getCost() {
            return Cost;
        }

        public void setCost(double Cost) {
            this.Cost = Cost;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }
    }
}
