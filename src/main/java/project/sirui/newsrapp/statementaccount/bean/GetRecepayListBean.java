/*
 * Mutable data holder whose getters, setters, equals, hashCode and toString Lombok generates from
 * the twelve fields below. Numeric fields start at zero and strings start at null.
 */
package project.sirui.newsrapp.statementaccount.bean;

import lombok.Data;

@Data
public class GetRecepayListBean {

    private String BillPurchaseNo;
    private String BillType;
    private String StatementStatus;
    private double VCurr;
    private double Curr;
    private int iReceMark;
    private int PKID;
    private String PurchaseDate;
    private String BillCorpID;
    private String BillMark;
    private int HsCorpID;
    private int CorpID;
}
