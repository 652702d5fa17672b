/*
 * Carries a company's int ID, name and nature value; CorpNature is kept as a String even though
 * the sample above shows a number, so compare it as text.
 */
package project.sirui.newsrapp.partsdetail.bean;

public class CorpBean {

    /**
     * CorpId : 10158
     * CorpNature : 3
     */

    private int CorpId;
    private String CorpName;
    private String CorpNature;

    public int getCorpId() {
        return CorpId;
    }

    public void setCorpId(int CorpId) {
        this.CorpId = CorpId;
    }

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String CorpName) {
        this.CorpName = CorpName;
    }

    public String getCorpNature() {
        return CorpNature;
    }

    public void setCorpNature(String CorpNature) {
        this.CorpNature = CorpNature;
    }
}
