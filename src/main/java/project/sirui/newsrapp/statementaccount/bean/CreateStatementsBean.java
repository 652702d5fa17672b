/*
 * Reply of the create-statement call as filled by Gson, matching JSON keys to field names. errNum
 * selects the outcome handled by UnsettledAdapter, errorMsg holds the text shown for codes 1 and
 * 2, and PurchaseID is passed on to the next screen.
 */
package project.sirui.newsrapp.statementaccount.bean;

public class CreateStatementsBean {

    private String BillPurchaseDate;
    private String errorMsg;
    private int Result;
    /**
     * If the key is missing from the JSON, this stays 0, which the adapter treats as success.
     */
    private int errNum;
    private int PurchaseID;

    public String getBillPurchaseDate() {
        return BillPurchaseDate;
    }

    public void setBillPurchaseDate(String BillPurchaseDate) {
        this.BillPurchaseDate = BillPurchaseDate;
    }

    public int getErrNum() {
        return errNum;
    }

    public void setErrNum(int errNum) {
        this.errNum = errNum;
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

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int PurchaseID) {
        this.PurchaseID = PurchaseID;
    }
}
