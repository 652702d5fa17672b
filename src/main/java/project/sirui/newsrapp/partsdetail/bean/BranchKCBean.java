/*
 * Holds one quantity and company name pair, a double VQty and a String CorpName, with plain
 * getters and setters and no checks on either value.
 */
package project.sirui.newsrapp.partsdetail.bean;

public class BranchKCBean {

    /**
     * VQty : 12.0
     */

    private double VQty;
    private String CorpName;

    public double getVQty() {
        return VQty;
    }

    public void setVQty(double VQty) {
        this.VQty = VQty;
    }

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String CorpName) {
        this.CorpName = CorpName;
    }
}
