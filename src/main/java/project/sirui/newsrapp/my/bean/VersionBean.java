/*
 * Holds one release entry: a row number, an integer key, and version number, date and note
 * strings, each behind a plain getter and setter.
 */
package project.sirui.newsrapp.my.bean;

public class VersionBean {
    /**
     * RowNumber : id
     * PKID : 版本主键
     * VerNo : 版本号
     * VerDate : 发布日期
     * VerNote : 发布说明
     */

    private int RowNumber;
    /**
     * RowNumber and PKID are separate ints, and both read 0 until set.
     */
    private int PKID;
    /**
     * VerNo and VerDate are strings, so no version comparison or date parsing happens here.
     */
    private String VerNo;
    private String VerDate;
    private String VerNote;

    public int getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(int RowNumber) {
        this.RowNumber = RowNumber;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getVerNo() {
        return VerNo;
    }

    public void setVerNo(String VerNo) {
        this.VerNo = VerNo;
    }

    public String getVerDate() {
        return VerDate;
    }

    public void setVerDate(String VerDate) {
        this.VerDate = VerDate;
    }

    public String getVerNote() {
        return VerNote;
    }

    public void setVerNote(String VerNote) {
        this.VerNote = VerNote;
    }
}
