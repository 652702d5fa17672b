/*
 * Holds one company entry with a name, a string id, an integer status and a note, each behind a
 * getter and setter that store the value unchanged.
 */
package project.sirui.newsrapp.my.bean;

public class CompanyListBean {
    /**
     * CustomerName : 客户名称
     * CustomerID : 客户代号
     * Status : 1为总公司 0为子公司
     * ztNote : null
     */
    private String CustomerName;
    private String CustomerID;
    /**
     * Status defaults to 0 when never set, which reads the same as the sub-company code listed
     * above.
     */
    private int Status;
    private String ztNote;

    public String getZtNote() {
        return ztNote;
    }

    public void setZtNote(String ztNote) {
        this.ztNote = ztNote;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

}
