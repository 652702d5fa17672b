/*
 * Holds one group of cash statistics. It carries an id, the group name that CashStatisticalAdapter
 * matches exactly to pick a child layout, and the rows shown under that group. Rows are
 * RPTotalListBean getter/setter holders, of which the adapter reads only Name, SumAmount and
 * Vendor.
 */
package project.sirui.newsrapp.statistics.bean;

import java.util.List;

public class CashStatisticalBean {

    private int GroupID;
    private String GroupName;
    /**
     * May be null, in which case the adapter reports no children for the group.
     */
    private List<RPTotalListBean> RPTotalList;

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int GroupID) {
        this.GroupID = GroupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public List<RPTotalListBean> getRPTotalList() {
        return RPTotalList;
    }

    public void setRPTotalList(List<RPTotalListBean> RPTotalList) {
        this.RPTotalList = RPTotalList;
    }

    public static class RPTotalListBean {

        private int ID;
        private String Name;
        /**
         * SumQty and SumAmountBegin are untyped Object values that the adapter never reads.
         */
        private Object SumQty;
        /**
         * Kept as text. It usually holds a numeric amount, but the adapter also treats the literal
         * "期初" as a label to show unformatted.
         */
        private String SumAmount;
        private Object SumAmountBegin;
        /**
         * Its meaning depends on the group. The adapter shows it as a unit label in most groups,
         * while in "往来单位欠款" it rounds it as a number unless it is "余额".
         */
        private String Vendor;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public Object getSumQty() {
            return SumQty;
        }

        public void setSumQty(Object SumQty) {
            this.SumQty = SumQty;
        }

        public String getSumAmount() {
            return SumAmount;
        }

        public void setSumAmount(String SumAmount) {
            this.SumAmount = SumAmount;
        }

        public Object getSumAmountBegin() {
            return SumAmountBegin;
        }

        public void setSumAmountBegin(Object SumAmountBegin) {
            this.SumAmountBegin = SumAmountBegin;
        }

        public String getVendor() {
            return Vendor;
        }

        public void setVendor(String Vendor) {
            this.Vendor = Vendor;
        }
    }

}
