/*
 * Describes one printer template row: an integer key, a name, a paper size string, an integer type
 * code, and the last editor and edit time. All of them are plain fields behind getter and setter
 * pairs.
 */
package project.sirui.newsrapp.my.bean;

public class BlueToothListBean { //蓝牙模板
    /**
     * PKID : 模板主键  int
     * RptName : 模板名  string
     * RptSize : 纸张大小  string
     * RptType : 模板类型  int  0为出库单 1为收款单
     * LastEditOperator : 编辑人  string
     * LastEditDate : 编辑时间 string
     */

    private int PKID;
    private String RptName;
    private String RptSize;
    /**
     * RptType is a plain int with no range check, so values other than the two listed codes are
     * kept as they are, and an unset bean reads 0.
     */
    private int RptType;
    private String LastEditOperator;
    /**
     * LastEditDate is kept as a string, so no date parsing or formatting happens here.
     */
    private String LastEditDate;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getRptName() {
        return RptName;
    }

    public void setRptName(String RptName) {
        this.RptName = RptName;
    }

    public String getRptSize() {
        return RptSize;
    }

    public void setRptSize(String RptSize) {
        this.RptSize = RptSize;
    }

    public int getRptType() {
        return RptType;
    }

    public void setRptType(int RptType) {
        this.RptType = RptType;
    }

    public String getLastEditOperator() {
        return LastEditOperator;
    }

    public void setLastEditOperator(String LastEditOperator) {
        this.LastEditOperator = LastEditOperator;
    }

    public String getLastEditDate() {
        return LastEditDate;
    }

    public void setLastEditDate(String LastEditDate) {
        this.LastEditDate = LastEditDate;
    }
}
