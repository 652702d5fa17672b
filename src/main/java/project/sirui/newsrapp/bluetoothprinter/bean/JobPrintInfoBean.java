/*
 * Carries two lists: Table1 of Table1Bean entries that hold only a Worker name, and Table11 of
 * Table11Bean rows with job number, name, kind, worker and a printed flag. Both row types add an
 * isSelect flag that starts false and changes only through setSelect. Table1Bean compares and
 * hashes by Worker alone, while Table11Bean keeps identity equality.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

import java.util.List;
import java.util.Objects;

public class JobPrintInfoBean {

    private List<Table1Bean> Table1;
    private List<Table11Bean> Table11;

    public List<JobPrintInfoBean.Table1Bean> getTable1() {
        return Table1;
    }

    public void setTable1(List<JobPrintInfoBean.Table1Bean> Table1) {
        this.Table1 = Table1;
    }

    public List<JobPrintInfoBean.Table11Bean> getTable11() {
        return Table11;
    }

    public void setTable11(List<JobPrintInfoBean.Table11Bean> Table11) {
        this.Table11 = Table11;
    }

    public static class Table1Bean {
        /**
         * Left out of equals and hashCode, so toggling it never moves an entry to another HashSet
         * bucket or breaks a contains lookup.
         */
        private boolean isSelect = false;


        private String Worker;

        public String getWorker() {
            return Worker;
        }

        public void setWorker(String Worker) {
            this.Worker = Worker;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            JobPrintInfoBean.Table1Bean that = (JobPrintInfoBean.Table1Bean) o;
            // Two entries with the same Worker are equal even if only one is selected, and two
            // entries with null Worker are also equal, since Objects.equals treats null as equal
            // to null.
            return Objects.equals(Worker, that.Worker);
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares, so entries that are equal always
            // share a hash code.
            return Objects.hash(Worker);
        }
    }

    /**
     * Defines no equals or hashCode, so two rows with identical PKID and JobNo still count as
     * different objects in lists and sets.
     */
    public static class Table11Bean {

        private int PKID;
        private String JobNo;
        private String JobName;
        private String JobKind;
        private String Worker;
        private boolean Printed;
        private boolean isSelect;



        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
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

        public String getWorker() {
            return Worker;
        }

        public void setWorker(String Worker) {
            this.Worker = Worker;
        }

        public boolean isPrinted() {
            return Printed;
        }

        public void setPrinted(boolean Printed) {
            this.Printed = Printed;
        }
    }
}
