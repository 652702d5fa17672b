/*
 * Bundles two result lists, one of Group entries and one of Parts entries, each a static nested
 * bean. Both nested types carry brandCode, vmid, groupId, subGroupId, sectionId, imgKey, oeCode
 * and lockType, so either kind of hit holds the same set of addressing identifiers; Parts adds the
 * part text fields. The outer type only stores the two lists and neither filters nor relates them,
 * and either may be null when never set.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Groups and parts matching a keyword in a vehicle (structure-tree/keyword-group).
 */
public class EpcStructureTreeKeywordGroup implements Serializable {
    /**
     * Either list may be null rather than empty when no setter has run, so code iterating it must
     * check first.
     */
    private List<Group> group;
    /**
     * Parts entries are independent of Group entries; no index or key ties an item in one list to
     * an item in the other beyond the shared identifier fields.
     */
    private List<Parts> parts;

    public List<Group> getGroup() {
        return group;
    }

    public void setGroup(List<Group> group) {
        this.group = group;
    }

    public List<Parts> getParts() {
        return parts;
    }

    public void setParts(List<Parts> parts) {
        this.parts = parts;
    }

    /**
     * The nested classes are static, so instances need no enclosing object, and each implements
     * Serializable itself; without that, serializing the outer object would throw
     * NotSerializableException as soon as a list held an element.
     */
    public static class Group implements Serializable {
        private String brandCode;
        private String vmid;
        private String groupId;
        private String subGroupId;
        private String subGroupName;
        private String sectionId;
        private String imgKey;
        private String oeCode;
        /**
         * An int, so an unset lockType reads 0 and cannot be told apart from a 0 that was set on
         * purpose.
         */
        private int lockType;

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getVmid() {
            return vmid;
        }

        public void setVmid(String vmid) {
            this.vmid = vmid;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getSubGroupId() {
            return subGroupId;
        }

        public void setSubGroupId(String subGroupId) {
            this.subGroupId = subGroupId;
        }

        public String getSubGroupName() {
            return subGroupName;
        }

        public void setSubGroupName(String subGroupName) {
            this.subGroupName = subGroupName;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getImgKey() {
            return imgKey;
        }

        public void setImgKey(String imgKey) {
            this.imgKey = imgKey;
        }

        public String getOeCode() {
            return oeCode;
        }

        public void setOeCode(String oeCode) {
            this.oeCode = oeCode;
        }

        public int getLockType() {
            return lockType;
        }

        public void setLockType(int lockType) {
            this.lockType = lockType;
        }

    }

    /**
     * Shares every identifier field of Group except subGroupName and adds code, name, stdName,
     * model, quantity and remark; a rename of a shared field in one type leaves the other with the
     * old name.
     */
    public static class Parts implements Serializable {
        private String brandCode;
        /**
         * code and oeCode are stored as two separate strings; nothing here requires them to match
         * or either one to be set.
         */
        private String code;
        private String oeCode;
        private String name;
        private String stdName;
        private String model;
        /**
         * Quantity is text like the other part fields and is never parsed here.
         */
        private String quantity;
        private String remark;
        private String vmid;
        private String groupId;
        private String subGroupId;
        private String sectionId;
        private String imgKey;
        private int lockType;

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

        public String getVmid() {
            return vmid;
        }

        public void setVmid(String vmid) {
            this.vmid = vmid;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getSubGroupId() {
            return subGroupId;
        }

        public void setSubGroupId(String subGroupId) {
            this.subGroupId = subGroupId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getImgKey() {
            return imgKey;
        }

        public void setImgKey(String imgKey) {
            this.imgKey = imgKey;
        }

        public int getLockType() {
            return lockType;
        }

        public void setLockType(int lockType) {
            this.lockType = lockType;
        }

    }
}
