/*
 * Describes a service package: an id, group number and name, a code, a boolean Type, a group type
 * and a package price, plus the jobs and parts it bundles. Each bundled entry is a
 * ListJobAndPartBean that repeats the package's GroupNo. An entry can therefore be matched to its
 * package without holding the parent object. Neither class computes anything; values go in through
 * setters and out through getters.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

import java.util.List;

public class PackageListBean {

    /**
     * PKID : 2219
     * GroupNo : NW-0009
     * GroupName : 套餐名称2
     * Zjf : ST
     * Type : false
     * GroupType : 7
     * GroupPrice : 114
     * ListJobAndPart : [{"GroupNo":"NW-0009","JobNo":" NW00401","JobName":"洗车费","WorkHour":0.5,"WorkPrice":57,"Cost":25.5,"GroupClass":1}]
     */

    private int PKID;
    private String GroupNo;
    private String GroupName;
    private String Zjf;
    /**
     * Type is a boolean with accessors isType and setType. It is separate from the string
     * GroupType below.
     */
    private boolean Type;
    /**
     * GroupType is a String, though the sample shows 7. Compare it as text, for example
     * "7".equals(getGroupType()).
     */
    private String GroupType;
    /**
     * GroupPrice is stored on its own and is not summed here from the entries' WorkPrice values.
     * In the sample it is 114, against a single job priced 57.
     */
    private double GroupPrice;
    /**
     * Stays null until set, so callers must null-check before iterating over the bundled items.
     */
    private List<ListJobAndPartBean> ListJobAndPart;

    public boolean isType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getGroupNo() {
        return GroupNo;
    }

    public void setGroupNo(String GroupNo) {
        this.GroupNo = GroupNo;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getZjf() {
        return Zjf;
    }

    public void setZjf(String Zjf) {
        this.Zjf = Zjf;
    }

    public String getGroupType() {
        return GroupType;
    }

    public void setGroupType(String GroupType) {
        this.GroupType = GroupType;
    }

    public double getGroupPrice() {
        return GroupPrice;
    }

    public void setGroupPrice(double GroupPrice) {
        this.GroupPrice = GroupPrice;
    }

    public List<ListJobAndPartBean> getListJobAndPart() {
        return ListJobAndPart;
    }

    public void setListJobAndPart(List<ListJobAndPartBean> ListJobAndPart) {
        this.ListJobAndPart = ListJobAndPart;
    }

    /**
     * One job or part inside a package. It refers back to its package only by the GroupNo string.
     */
    public static class ListJobAndPartBean {
        /**
         * GroupNo : NW-0009
         * JobNo :  NW00401
         * JobName : 洗车费
         * WorkHour : 0.5
         * WorkPrice : 57
         * Cost : 25.5
         * GroupClass : 1
         */

        private String GroupNo;
        /**
         * JobNo is kept exactly as given. The sample value starts with a space, so exact
         * comparisons against trimmed job numbers fail unless both sides are trimmed.
         */
        private String JobNo;
        private String JobName;
        /**
         * WorkHour, WorkPrice and Cost are doubles, because values such as 0.5 hours and 25.5
         * occur in the sample.
         */
        private double WorkHour;
        private double WorkPrice;
        private double Cost;
        /**
         * GroupClass is an int, 1 for the sample's job entry. The class attaches no meaning to the
         * number.
         */
        private int GroupClass;

        public String getGroupNo() {
            return GroupNo;
        }

        public void setGroupNo(String GroupNo) {
            this.GroupNo = GroupNo;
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

        public double getWorkHour() {
            return WorkHour;
        }

        public void setWorkHour(double WorkHour) {
            this.WorkHour = WorkHour;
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

        public int getGroupClass() {
            return GroupClass;
        }

        public void setGroupClass(int GroupClass) {
            this.GroupClass = GroupClass;
        }
    }
}
