/*
 * Data holder for the response to a sale save: an error message, a result code, identifiers,
 * quantities and a string named BrandSalesMan, with Lombok generating accessors, equals, hashCode
 * and toString.
 */
package project.sirui.newsrapp.sale.bean;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@Data
@ToString
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
public class ResponseSaveSell {
    private String errorMsg;
    private int Result;
    private String PurchaseNo;
    private int PurchaseID;
    private int PKID;
    private double vQty;
    private int PurchaseID1;
    private double SumQty;
    private String BrandSalesMan;
}
