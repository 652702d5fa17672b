/*
 * Holds one extra charge line: an id, item name, price, quantity, cost, two CB values, a unit and
 * remarks. All amounts are doubles, and no field is derived from another here.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean;

public class OtherListBean {
    /**
     * PKID : 137969
     * ItemName : 拖车费
     * ItemPrice : 100
     * Qty : 1
     * Cost : 0
     * CBPrice : 0
     * CBCost : 0
     * Unit : null
     */

    private int PKID;
    private String ItemName;
    private double ItemPrice;
    /**
     * Qty is a double, so fractional quantities are kept.
     */
    private double Qty;
    /**
     * Cost is stored on its own. The sample has ItemPrice 100, Qty 1 and Cost 0, so Cost need not
     * equal price times quantity.
     */
    private double Cost;
    /**
     * CBPrice and CBCost are a separate pair, both 0 in the sample. Nothing here relates them to
     * ItemPrice or Cost.
     */
    private double CBPrice;
    private double CBCost;
    /**
     * Unit is null in the sample, so display code must handle a missing unit.
     */
    private String Unit;
    private String Remarks;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public double getItemPrice() {
        return ItemPrice;
    }

    public void setItemPrice(double ItemPrice) {
        this.ItemPrice = ItemPrice;
    }

    public double getQty() {
        return Qty;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public double getCost() {
        return Cost;
    }

    public void setCost(double Cost) {
        this.Cost = Cost;
    }

    public double getCBPrice() {
        return CBPrice;
    }

    public void setCBPrice(double CBPrice) {
        this.CBPrice = CBPrice;
    }

    public double getCBCost() {
        return CBCost;
    }

    public void setCBCost(double CBCost) {
        this.CBCost = CBCost;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }
}
