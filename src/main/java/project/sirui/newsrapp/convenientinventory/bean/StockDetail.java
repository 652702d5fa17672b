/*
 * Holds one stocktake detail line for a purchase order: order ID and number, an agent-line ID and
 * a detail ID, barcode, quantity, converted quantity, price, and the previous stocktake's quantity
 * and price. It implements Serializable, and its fields, all ints or Strings, can be written by
 * Java serialization.
 */
package project.sirui.newsrapp.convenientinventory.bean;

import java.io.Serializable;

public class StockDetail implements Serializable {
    private int PurchaseID;
    private String PurchaseNo;
    /**
     * AgentPKID and SubPKID are separate ints; nothing here checks that they belong to the same
     * PurchaseID.
     */
    private int AgentPKID;          //单身ID
    private int SubPKID;            //明细ID
    private String BarCode;
    /**
     * Quantities and prices are plain Strings returned exactly as set, unlike FastTakeStockPart,
     * whose getters format Qty, VQty, Iprc, PDQty and PDIprc.
     */
    private String Qty;             //数量
    private String VQty;            //折换数量
    private String Iprc;
    private String PDQty;
    private String PDIprc;

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int PurchaseID) {
        this.PurchaseID = PurchaseID;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String PurchaseNo) {
        this.PurchaseNo = PurchaseNo;
    }

    public int getAgentPKID() {
        return AgentPKID;
    }

    public void setAgentPKID(int agentPKID) {
        AgentPKID = agentPKID;
    }

    public int getSubPKID() {
        return SubPKID;
    }

    public void setSubPKID(int subPKID) {
        SubPKID = subPKID;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String barCode) {
        BarCode = barCode;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getVQty() {
        return VQty;
    }

    public void setVQty(String vQty) {
        VQty = vQty;
    }

    public String getIprc() {
        return Iprc;
    }

    public void setIprc(String iprc) {
        Iprc = iprc;
    }

    public String getPDQty() {
        return PDQty;
    }

    public void setPDQty(String PDQty) {
        this.PDQty = PDQty;
    }

    public String getPDIprc() {
        return PDIprc;
    }

    public void setPDIprc(String PDIprc) {
        this.PDIprc = PDIprc;
    }
}
