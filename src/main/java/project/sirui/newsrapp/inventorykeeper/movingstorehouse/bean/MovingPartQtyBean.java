/*
 * Holds two double quantities with plain accessors; both stay 0.0 when no value is set.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean;

public class MovingPartQtyBean {

    private double CanMoveVQty;
    private double VQty;

    public double getCanMoveVQty() {
        return CanMoveVQty;
    }

    public void setCanMoveVQty(double CanMoveVQty) {
        this.CanMoveVQty = CanMoveVQty;
    }

    public double getVQty() {
        return VQty;
    }

    public void setVQty(double VQty) {
        this.VQty = VQty;
    }
}
