/*
 * Holds one statement entry: a numeric PKID, its StatementNo and text, plus Zjf and Remarks
 * strings, with plain getters and setters and no logic; the sample in the block comment uses the
 * same keys.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

public class StatementListBean {


    /**
     * PKID : 3
     * StatementNo : 1
     * Statement : 更换发动机机油
     * Zjf : a
     * Remarks : null
     */

    private int PKID;
    /**
     * StatementNo is a String, so sorting by it is textual ("10" before "2") unless the caller
     * parses it.
     */
    private String StatementNo;
    private String Statement;
    private String Zjf;
    private String Remarks;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getStatementNo() {
        return StatementNo;
    }

    public void setStatementNo(String StatementNo) {
        this.StatementNo = StatementNo;
    }

    public String getStatement() {
        return Statement;
    }

    public void setStatement(String Statement) {
        this.Statement = Statement;
    }

    public String getZjf() {
        return Zjf;
    }

    public void setZjf(String Zjf) {
        this.Zjf = Zjf;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }
}
