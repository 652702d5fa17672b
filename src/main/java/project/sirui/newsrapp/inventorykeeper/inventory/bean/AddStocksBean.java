/*
 * Result record holding a message, purchase and agent keys, and several quantity and price
 * figures. Lombok generates its accessors, equals, hashCode, toString and both constructors.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class AddStocksBean {
    private String ErrorMsg;
    private int PurchaseID;
    private String PurchaseNo;
    private int AgentPKID;
    private int SubPKID;
    private double Qty;
    private Object VQty;
    private double Iprc;
    private double PDQty;
    private double PDIprc;
    private double PIQty;
    private double PICurr;
}
