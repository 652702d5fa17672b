/*
 * Carries the reply to a create request: RepairID, RepairNo, an int Result and errorMsg text, with
 * plain accessors.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class NewReceptionBean {


    /**
     * RepairID : 0
     * RepairNo : null
     * Result : 1
     * errorMsg : 成功
     */

    private int RepairID;
    private String RepairNo;
    private int Result;
    /**
     * The sample has Result 1 with RepairNo null, so a caller cannot assume RepairNo is filled
     * whenever Result is set.
     */
    private String errorMsg;

    public int getRepairID() {
        return RepairID;
    }

    public void setRepairID(int RepairID) {
        this.RepairID = RepairID;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String RepairNo) {
        this.RepairNo = RepairNo;
    }
}
