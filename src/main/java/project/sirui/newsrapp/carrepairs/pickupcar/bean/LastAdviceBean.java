package project.sirui.newsrapp.carrepairs.pickupcar.bean;

/**
 * One job the shop advised on the car's last visit, as GetLastRemindJob returns it: the job name
 * and the remark written with it.
 */
public class LastAdviceBean {

    private String JobName;
    private String Remarks;

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }
}
