/*
 * Describes one configurable field with a PKID, the FieldE and FieldC strings, a bMust flag, a
 * NatureClass and an EnableLen int. It has only getters and setters, so a new instance reads 0,
 * false and null until it is filled.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class NatureSet {
    private int PKID;
    private String FieldE;
    private String FieldC;
    private boolean bMust;
    private String NatureClass;
    private int EnableLen;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getFieldE() {
        return FieldE;
    }

    public void setFieldE(String fieldE) {
        FieldE = fieldE;
    }

    public String getFieldC() {
        return FieldC;
    }

    public void setFieldC(String fieldC) {
        FieldC = fieldC;
    }

    /**
     * The accessor keeps the lowercase b, isbMust, to match the field bMust.
     */
    public boolean isbMust() {
        return bMust;
    }

    public void setbMust(boolean bMust) {
        this.bMust = bMust;
    }

    public String getNatureClass() {
        return NatureClass;
    }

    public void setNatureClass(String natureClass) {
        NatureClass = natureClass;
    }

    public int getEnableLen() {
        return EnableLen;
    }

    public void setEnableLen(int enableLen) {
        EnableLen = enableLen;
    }
}
