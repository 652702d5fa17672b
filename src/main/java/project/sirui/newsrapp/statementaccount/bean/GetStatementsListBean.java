/*
 * Mutable data holder of eleven fields, with Lombok-generated accessors, equals, hashCode and
 * toString. Amounts are doubles that default to zero until set.
 */
package project.sirui.newsrapp.statementaccount.bean;

import lombok.Data;

@Data
public class GetStatementsListBean {

    private String PurchaseNo;
    private String BillStatus;
    private int PurchaseID;
    private String VenorName;
    private int VendorInno;
    private double Arrear;
    private double SettleCurr;
    private double NoSettleCurr;
    private double ZCurr;
    private double ACurr;
    private String PurchaseDate;
}
