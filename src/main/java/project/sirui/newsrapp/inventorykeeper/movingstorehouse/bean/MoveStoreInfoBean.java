/*
 * Holds a header record with a list of detail records as plain data. Lombok's @Data generates
 * getters, setters, equals, hashCode and toString for both classes, so neither declares its own
 * methods.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean;

import java.util.List;

import lombok.Data;

@Data
public class MoveStoreInfoBean {

    private int PurchaseID;
    private String PurchaseNo;
    private String CorpID;
    private String PurchaseDate;
    private String Operator;
    private String Verifier;
    private String VeriDate;
    private String Status;
    private String DisStatus;
    private String Remarks;
    private double SumQty;
    private int SumCount;
    /**
     * Stays null until set, and nothing here keeps it in step with SumCount or SumQty.
     */
    private List<DetailBean> Detail;

    @Data
    public static class DetailBean {

        private int PKID;
        /**
         * Nothing here checks that this matches the PurchaseID of the header holding it.
         */
        private int PurchaseID;
        private int PartInno;
        private String PartNo;
        private String NameC;
        private String BarCode;
        private String NameE;
        private String Zjf;
        private String Wbh;
        private double Qty;
        private double SourceQty;
        private double SourceVQty;
        private double Iprc;
        private String Brand;
        private String Factory;
        private String SType;
        private String SDepot;
        private String SWare;
        private String TDepot;
        private String TWare;
        private String sWareProperty;
        private String TWareProperty;
        private int StockPKID;
        private String StockFlags;
        private String ProductNo;
        private String Remarks;
    }
}
