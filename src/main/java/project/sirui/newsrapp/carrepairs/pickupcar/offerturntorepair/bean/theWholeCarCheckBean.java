/*
 * Describes one check item and its child items as plain mutable fields with getters and setters.
 * The outer bean holds a typed list of ListCarCheckProSubBean children and adds a boolean Type
 * flag. Each child carries the same ID, parent ID, name, status, count and remarks fields, but its
 * own ListCarCheckProSub is typed Object. Only two levels are therefore typed, and anything deeper
 * must be cast by the caller. No setter checks or copies its argument.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.offerturntorepair.bean;

import java.util.List;

public class theWholeCarCheckBean {
    private int CarCheckID;
    /**
     * Stored as given; nothing here checks it against any other item's CarCheckID.
     */
    private int ParentID;
    private String CarCheckName;
    private int CheckStatus;
    private int CheckCount;
    private String Remarks;
    /**
     * Null until setListCarCheckProSub is called. The getter returns this same instance, so
     * callers that modify it modify the bean.
     */
    private List<ListCarCheckProSubBean> ListCarCheckProSub;
    /**
     * A primitive boolean, so it reads false until set. It is exposed through isType rather than
     * getType, following the JavaBean naming rule for boolean properties.
     */
    private boolean Type;

    public boolean isType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    public int getCarCheckID() {
        return CarCheckID;
    }

    public void setCarCheckID(int carCheckID) {
        CarCheckID = carCheckID;
    }

    public int getParentID() {
        return ParentID;
    }

    public void setParentID(int parentID) {
        ParentID = parentID;
    }

    public String getCarCheckName() {
        return CarCheckName;
    }

    public void setCarCheckName(String carCheckName) {
        CarCheckName = carCheckName;
    }

    public int getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(int checkStatus) {
        CheckStatus = checkStatus;
    }

    public int getCheckCount() {
        return CheckCount;
    }

    public void setCheckCount(int checkCount) {
        CheckCount = checkCount;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public List<ListCarCheckProSubBean> getListCarCheckProSub() {
        return ListCarCheckProSub;
    }

    public void setListCarCheckProSub(List<ListCarCheckProSubBean> ListCarCheckProSub) {
        this.ListCarCheckProSub = ListCarCheckProSub;
    }

    /**
     * Static nested class, so it can be built on its own. It has no Type field, so only the outer
     * item carries that flag.
     */
    public static class ListCarCheckProSubBean {
        private int CarCheckID;
        private int ParentID;
        private String CarCheckName;
        private int CheckStatus;
        private int CheckCount;
        private String Remarks;
        /**
         * Declared as Object, so any value, including null, is stored unchanged and must be cast
         * by whoever reads it.
         */
        private Object ListCarCheckProSub;

        public int getCarCheckID() {
            return CarCheckID;
        }

        public void setCarCheckID(int CarCheckID) {
            this.CarCheckID = CarCheckID;
        }

        public int getParentID() {
            return ParentID;
        }

        public void setParentID(int ParentID) {
            this.ParentID = ParentID;
        }

        public String getCarCheckName() {
            return CarCheckName;
        }

        public void setCarCheckName(String CarCheckName) {
            this.CarCheckName = CarCheckName;
        }

        public int getCheckStatus() {
            return CheckStatus;
        }

        public void setCheckStatus(int CheckStatus) {
            this.CheckStatus = CheckStatus;
        }

        public int getCheckCount() {
            return CheckCount;
        }

        public void setCheckCount(int CheckCount) {
            this.CheckCount = CheckCount;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        /**
         * Returns the untyped value exactly as stored. A caller expecting a list must check its
         * type before casting.
         */
        public Object getListCarCheckProSub() {
            return ListCarCheckProSub;
        }

        public void setListCarCheckProSub(Object ListCarCheckProSub) {
            this.ListCarCheckProSub = ListCarCheckProSub;
        }
    }
}
