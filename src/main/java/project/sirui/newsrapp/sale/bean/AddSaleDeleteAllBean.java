/*
 * Holds a single purchase number, with a plain getter and setter and no validation.
 */
package project.sirui.newsrapp.sale.bean;

public class AddSaleDeleteAllBean {

    private String PurchaseNo;

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String PurchaseNo) {
        this.PurchaseNo = PurchaseNo;
    }
}
