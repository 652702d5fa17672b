/*
 * Holds one group of replacement parts: the group name and its rows. Each row names a part by
 * brand code, code, OE number, names, model, quantity and remark, plus the row's own group name.
 * All values are plain text behind getters and setters.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Replacement parts of an OE number, grouped (oe-search/replace-part).
 */
public class EpcOeSearchReplacePart implements Serializable {
    private String groupName;
    /**
     * Null until set, so check it before iterating.
     */
    private List<Rows> rows;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    /**
     * Serializable like the outer class, so a group and its rows can go into a Bundle or Intent
     * together.
     */
    public static class Rows implements Serializable {
        private String brandCode;
        private String code;
        private String oeCode;
        private String name;
        private String stdName;
        private String model;
        /**
         * Text rather than a number, so it goes straight into a TextView; an int there would be
         * taken as a resource id.
         */
        private String quantity;
        private String remark;
        /**
         * Each row has a group name of its own. Nothing here keeps it equal to the outer
         * groupName, so a row keeps its label even when taken out of its group.
         */
        private String groupName;

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getOeCode() {
            return oeCode;
        }

        public void setOeCode(String oeCode) {
            this.oeCode = oeCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStdName() {
            return stdName;
        }

        public void setStdName(String stdName) {
            this.stdName = stdName;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

    }
}
