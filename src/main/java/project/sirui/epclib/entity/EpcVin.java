/*
 * Stores a decoded vehicle's identifiers and three independent string lists; the class pairs
 * nothing itself, so any matching of keys to values by index is up to the code that reads them.
 */
package project.sirui.epclib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A vehicle decoded from a VIN (epc/vin): its model path (title) and configuration (keys and values).
 */
public class EpcVin implements Serializable {
    private String id;
    private String vinCode;
    private String brandCode;
    private String vmid;
    private String logo;
    private List<String> title;
    /**
     * keys and values are set separately and their sizes are never compared, so reading them
     * pairwise must stop at the shorter list; with 5 keys and 4 values, values.get(4) throws
     * IndexOutOfBoundsException.
     */
    private List<String> keys;
    private List<String> values;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

}
