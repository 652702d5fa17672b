/*
 * Holds one node of a section tree as the text identifiers brandCode, vmid, groupId, subId and
 * sectionId, display names, a level string, an int lockType and a hasChild flag. It only stores
 * values; level is a String here, unlike the int level in EpcVehicleModel.Rows, so comparisons
 * must be textual or parse first.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * A sub group or section of the structure tree (structure-tree/section, sub, section-sub).
 */
public class EpcStructureTreeSection implements Serializable {
    private String brandCode;
    private String vmid;
    private String groupId;
    private String subId;
    private String sectionId;
    private String name;
    /**
     * nameTemp is a separate String from name; setting one never changes the other, so code that
     * edits a display name must choose which field it means.
     */
    private String nameTemp;
    private String parentName;
    private String level;
    private int lockType;
    /**
     * False by default; with lockType defaulting to 0, a freshly built section reports no children
     * and lock type 0 until set.
     */
    private boolean hasChild;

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

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameTemp() {
        return nameTemp;
    }

    public void setNameTemp(String nameTemp) {
        this.nameTemp = nameTemp;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

}
