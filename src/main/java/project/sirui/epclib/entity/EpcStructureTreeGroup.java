/*
 * Describes one tree node with four String identifiers plus a hasChild flag; it is a passive bean
 * with no validation, and an unset id or name stays null.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;

/**
 * A main group of the structure tree (structure-tree/group).
 */
public class EpcStructureTreeGroup implements Serializable {
    private String id;
    private String name;
    private String brandCode;
    private String vmid;
    /**
     * Unset, this is false, so a node whose data never set it reports no children; the boolean
     * getter uses the is prefix, giving the bean property name hasChild.
     */
    private boolean hasChild;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

}
