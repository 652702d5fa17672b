/*
 * Holds one job-type category and its child job types as a two-level tree: each
 * ProjectTypeListBean carries a List of ListSubDicJobTypeBean children, and each child carries its
 * own selection flag. The block comment below lists a sample record whose keys match the field
 * names. Beyond plain get and set pairs there is no logic, so no call order is required, and
 * selection state lives only in these objects, starting false.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

import java.util.List;

public class ProjectTypeListBean{

    /**
     * PKID : 2
     * JobTypeNo : 01
     * JobTypeName : 一、发动机系统
     * ZJF : a
     * WBH : 10001
     * Remarks : null
     * ListSubDicJobType
     */
    private boolean ChooseType = false;
    private int PKID;
    private String JobTypeNo;
    private String JobTypeName;
    private String ZJF;
    private String WBH;
    /**
     * Remarks is typed Object, so callers must check the runtime type before treating it as text;
     * the sample shows null here.
     */
    private Object Remarks;
    /**
     * The getter and setter pass this list reference through without copying, so adding to or
     * clearing the returned list changes this bean's children directly; it stays null until set.
     */
    private List<ListSubDicJobTypeBean> ListSubDicJobType;

    /**
     * Selection flag for the whole category; it is not among the sample record keys and starts
     * false on every new instance, so it only changes through setChooseType.
     */
    public boolean isChooseType() {
        return ChooseType;
    }

    public void setChooseType(boolean chooseType) {
        ChooseType = chooseType;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getJobTypeNo() {
        return JobTypeNo;
    }

    public void setJobTypeNo(String JobTypeNo) {
        this.JobTypeNo = JobTypeNo;
    }

    public String getJobTypeName() {
        return JobTypeName;
    }

    public void setJobTypeName(String JobTypeName) {
        this.JobTypeName = JobTypeName;
    }

    public String getZJF() {
        return ZJF;
    }

    public void setZJF(String ZJF) {
        this.ZJF = ZJF;
    }

    public String getWBH() {
        return WBH;
    }

    public void setWBH(String WBH) {
        this.WBH = WBH;
    }

    public Object getRemarks() {
        return Remarks;
    }

    public void setRemarks(Object Remarks) {
        this.Remarks = Remarks;
    }

    public List<ListSubDicJobTypeBean> getListSubDicJobType() {
        return ListSubDicJobType;
    }

    public void setListSubDicJobType(List<ListSubDicJobTypeBean> ListSubDicJobType) {
        this.ListSubDicJobType = ListSubDicJobType;
    }

    /**
     * Child entry of a category; it repeats the parent's fields but keeps its own flag,
     * ChooseTypeSecond, so selecting a child leaves the parent's ChooseType unchanged.
     */
    public static class ListSubDicJobTypeBean {
        /**
         * PKID : 3
         * JobTypeNo : 01A
         * JobTypeName : 一、发动机系统
         * ZJF : b
         * WBH : 10002
         * Remarks : null
         * ListSubDicJobType : null
         */

        private boolean ChooseTypeSecond = false;
        private int PKID;
        private String JobTypeNo;
        private String JobTypeName;
        private String ZJF;
        private String WBH;
        private Object Remarks;
        /**
         * Typed Object rather than a list, so the tree stops at this level; the sample shows null
         * here.
         */
        private Object ListSubDicJobType;

        public boolean isChooseTypeSecond() {
            return ChooseTypeSecond;
        }

        public void setChooseTypeSecond(boolean chooseTypeSecond) {
            ChooseTypeSecond = chooseTypeSecond;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getJobTypeNo() {
            return JobTypeNo;
        }

        public void setJobTypeNo(String JobTypeNo) {
            this.JobTypeNo = JobTypeNo;
        }

        public String getJobTypeName() {
            return JobTypeName;
        }

        public void setJobTypeName(String JobTypeName) {
            this.JobTypeName = JobTypeName;
        }

        public String getZJF() {
            return ZJF;
        }

        public void setZJF(String ZJF) {
            this.ZJF = ZJF;
        }

        public String getWBH() {
            return WBH;
        }

        public void setWBH(String WBH) {
            this.WBH = WBH;
        }

        public Object getRemarks() {
            return Remarks;
        }

        public void setRemarks(Object Remarks) {
            this.Remarks = Remarks;
        }

        public Object getListSubDicJobType() {
            return ListSubDicJobType;
        }

        public void setListSubDicJobType(Object ListSubDicJobType) {
            this.ListSubDicJobType = ListSubDicJobType;
        }
    }
}
