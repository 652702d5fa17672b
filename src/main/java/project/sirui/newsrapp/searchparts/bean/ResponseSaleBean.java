/*
 * Holds a paged search response: summary counts as strings plus a list of detail rows. Lombok
 * generates the constructors, accessors, equals/hashCode and toString for both classes, so each is
 * a plain data holder.
 */
package project.sirui.newsrapp.searchparts.bean;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@AllArgsConstructor
@Data
public class ResponseSaleBean {

    /**
     * The page count and quantity totals are Strings, so callers must parse them before doing
     * arithmetic.
     */
    private String PageCount;
    private String SumQty;
    private String SumVQty;
    /**
     * After the no-args constructor this list stays null until it is set.
     */
    private List<DetailBean> Detail;

    /**
     * Only the row class is Serializable, so a single row can be serialized on its own but the
     * outer response cannot.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    public static class DetailBean implements Serializable {

        double qtyEdit;
        double oprcEdit;
        double oprcclEdit;
        String JJPurchaseId;
        String JJPKID;
        String remark;
        String TmpPurchaseNo;
        /**
         * For boolean fields Lombok generates is-style getters, for example isBPrompt().
         */
        private boolean bPrompt;
        private int PartInno;
        private String PartNo;
        private String NameC;
        private String sWareProperty;
        private double Oprc;
        private double Iprc;
        private double Oprp;
        private double Oprp1;
        private double Oprp2;
        private double Oprp3;
        private double Oprp4;
        private double Oprd;
        private double PTPrice;
        private double ReferIprc;
        private String Depot;
        private String Ware;
        private String Stype;
        private String Brand;
        private String Factory;
        private boolean BExchange;
        private String Exta_Code;
        private double ExchangeQty;
        private double ExchangeVQty;
        private double Qty;
        private double VQty;
        private double InWayQty;
        private double OrderQty;
        private double MinBuyQty;
        private String Unit;
        private String WarningLevel;
        private int StockPKID;
        private int StockCorpID;
        private int SaleOrderID;
        private String StockFlags;
        private String ProductNo;
        private String InputNo;
        private String GoodsType;
        private String BrandSalesMan;
        private boolean bImage;
        private String PartNo_A;
        private String Model;
    }
}
