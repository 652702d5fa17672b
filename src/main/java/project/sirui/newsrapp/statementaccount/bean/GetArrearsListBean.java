/*
 * Arrears list reply: totals, an error code and message, and one Detail per vendor. Lombok @Data
 * supplies the accessors the adapter calls.
 */
package project.sirui.newsrapp.statementaccount.bean;

import java.util.List;

import lombok.Data;

@Data
public class GetArrearsListBean {

    private double SumReceCurr;
    private double SumPayCurr;
    private double SumArrear;
    private int errNum;
    private String errMsg;
    private List<Detail> Detail;

    @Data
    public class Detail {

        private int DZVendorInno;
        private String VendorName;
        private double ReceCurr;
        private double PayCurr;
        private double Arrear;
        /**
         * Sent back unchanged as RecePayPKIDs when a statement is created for this row.
         */
        private String RecePayPKIDs;
    }
}
