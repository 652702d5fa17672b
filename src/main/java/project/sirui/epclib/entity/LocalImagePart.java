/*
 * Gathers what is needed to address one section image: vehicle identifiers (vin, brandCode, vmid),
 * tree position (groupId, subGroupId, sectionId, imgKey), an oeCode, display text and a keyword,
 * plus a list of EpcStructureTreeSection and an int position into it. Several fields repeat
 * identifiers that each list element also holds, and nothing here keeps the two in step. Being
 * Serializable, it relies on the sections list being a serializable List implementation at run
 * time.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What the part-image page is opened with: the section to show and, from the structure tree, the list of sections to page through.
 */
public class LocalImagePart implements Serializable {
    /**
     * An int tag with default 0; the meaning of each value is decided by the code that sets and
     * reads it, not here.
     */
    private int fromKey;
    private String vin;
    private String brandCode;
    private String vmid;
    private String groupId;
    private String subGroupId;
    private String sectionId;
    private String imgKey;
    private String oeCode;
    /**
     * level is a String here, as in EpcStructureTreeSection, so it can be copied across without
     * conversion.
     */
    private String level;
    private String parentName;
    private String name;
    private String keyword;
    private List<EpcStructureTreeSection> sections;
    /**
     * Not checked against sections: with 3 sections the valid indexes are 0 to 2, and
     * sections.get(3) throws IndexOutOfBoundsException, while a null sections list throws
     * NullPointerException for any index.
     */
    private int sectionsPosition;

    public int getFromKey() {
        return fromKey;
    }

    public void setFromKey(int fromKey) {
        this.fromKey = fromKey;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<EpcStructureTreeSection> getSections() {
        return sections;
    }

    public void setSections(List<EpcStructureTreeSection> sections) {
        this.sections = sections;
    }

    public int getSectionsPosition() {
        return sectionsPosition;
    }

    public void setSectionsPosition(int sectionsPosition) {
        this.sectionsPosition = sectionsPosition;
    }

}
