/*
 * Plain data row of ten fields whose accessors, equals, hashCode, toString and constructors come
 * from Lombok.
 */
package project.sirui.newsrapp.inventorykeeper.dayinventory.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;


/**
 * The full constructor takes fields in declared order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class DayInventoryListBean {
    private int PurchaseID;
    private String PurchaseNo;
    private String PurchaseDate;
    private String Operator;
    private String Depot;
    private String IODate;
    private String Status;
    private double SumQty;
    private int SumCount;
    private double PIQty;




}
