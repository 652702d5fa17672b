/*
 * Holds a company name, an integer id and an integer status behind plain getters and setters.
 */
package project.sirui.newsrapp.my.bean;

public class GetCompanyListBean {
    /**
     * CustomerName : string
     * CustomerID : int
     * Status : int
     */

    private String CustomerName;
    /**
     * CustomerID is an int here, while the other company list bean keeps it as a string, and it
     * reads 0 until set.
     */
    private int CustomerID;
    private int Status;

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int CustomerID) {
        this.CustomerID = CustomerID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }
}
