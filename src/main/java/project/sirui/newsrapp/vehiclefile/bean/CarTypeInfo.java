/*
 * A car-type tree node with five extra text values; each one is only stored and returned by its
 * own getter and setter, with no parsing or checks.
 */
package project.sirui.newsrapp.vehiclefile.bean;

/**
 * Inherits the id, codes, Level and Child list of CarTypeTree, so an instance is Serializable and
 * can be placed in a Child list.
 */
public class CarTypeInfo extends CarTypeTree {
    private String MainDistance;
    private String WorkPrice;
    private String ReferIprc;
    private String ReferOprc;
    private String Remarks;


    public String getMainDistance() {
        return MainDistance;
    }

    public void setMainDistance(String mainDistance) {
        MainDistance = mainDistance;
    }

    public String getWorkPrice() {
        return WorkPrice;
    }

    public void setWorkPrice(String workPrice) {
        WorkPrice = workPrice;
    }

    public String getReferIprc() {
        return ReferIprc;
    }

    public void setReferIprc(String referIprc) {
        ReferIprc = referIprc;
    }

    public String getReferOprc() {
        return ReferOprc;
    }

    public void setReferOprc(String referOprc) {
        ReferOprc = referOprc;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
