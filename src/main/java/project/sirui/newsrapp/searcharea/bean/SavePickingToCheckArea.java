/*
 * Holds two text values, an error message and a quantity, through plain getters and setters; both
 * stay null until set, and neither is parsed or checked.
 */
package project.sirui.newsrapp.searcharea.bean;

public class SavePickingToCheckArea {

    private String ErrMsg;
    private String WaitCheckAreaQty;

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public String getWaitCheckAreaQty() {
        return WaitCheckAreaQty;
    }

    public void setWaitCheckAreaQty(String waitCheckAreaQty) {
        WaitCheckAreaQty = waitCheckAreaQty;
    }
}
