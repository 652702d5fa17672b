/*
 * Holds the result of one settlement request: a RepairNo, the JSNO and YSNO strings, the IsCash
 * flag and an ErrMsg text, each behind a plain getter and setter.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class CollectMoneyBean {

    /**
     * RepairNo : 1807190002
     * JSNO : 00000000
     * YSNO : 00000000
     * IsCash : false
     * ErrMsg : 当前维修单不允许转结算
     */

    private String RepairNo;
    private String JSNO;
    private String YSNO;
    private boolean IsCash;
    private String ErrMsg;

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String RepairNo) {
        this.RepairNo = RepairNo;
    }

    public String getJSNO() {
        return JSNO;
    }

    public void setJSNO(String JSNO) {
        this.JSNO = JSNO;
    }

    public String getYSNO() {
        return YSNO;
    }

    public void setYSNO(String YSNO) {
        this.YSNO = YSNO;
    }

    /**
     * The boolean accessor is named isIsCash to mirror the field, so callers must use that exact
     * name; IsCash starts false.
     */
    public boolean isIsCash() {
        return IsCash;
    }

    public void setIsCash(boolean IsCash) {
        this.IsCash = IsCash;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }
}
