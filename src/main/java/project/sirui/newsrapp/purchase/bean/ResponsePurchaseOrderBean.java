/*
 * Plain data holder whose getters, setters, equality methods and both constructors Lombok
 * generates from the five fields below.
 */
package project.sirui.newsrapp.purchase.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponsePurchaseOrderBean {
    private int PKID;
    private int PurchaseID;
    private String PurchaseNo;
    private double SumQty;
    private double SumDisCur;
}
