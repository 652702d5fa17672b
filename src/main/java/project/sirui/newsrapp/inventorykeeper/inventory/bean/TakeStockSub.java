/*
 * Extends a Part row with a document id, a number, an operator and sAgenters, plus a Detail list
 * of per-entry records, so one object carries the row's inherited fields and its breakdown
 * together. Inherited quantity getters reformat through CommonUtils. Detail keeps its own PDQty,
 * PDDepot, PDWare and PDWareProperty and returns them raw.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

import java.util.List;

public class TakeStockSub extends TakeStockInfo.Ware.Part {
    private int PurchaseID;
    private String PurchaseNo;
    private String Operator;
    private String sAgenters;
    /**
     * The inherited Part.clone copies only this reference, so a cloned TakeStockSub shares the
     * same Detail list and Detail objects with the original.
     */
    private List<Detail> Detail;

    public List<Detail> getDetail() {
        return Detail;
    }

    public void setDetail(List<Detail> detail) {
        Detail = detail;
    }

    public int getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(int purchaseID) {
        PurchaseID = purchaseID;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }


    public String getsAgenters() {
        return sAgenters;
    }

    public void setsAgenters(String sAgenters) {
        this.sAgenters = sAgenters;
    }

    /**
     * Detail does not implement Serializable, unlike the Part this class extends. Java
     * serialization of a TakeStockSub whose list holds a Detail object therefore fails with
     * NotSerializableException.
     */
    public static class Detail {
        private int PKID;

        private String sAgenter;
        private String PDQty;
        private String PDDepot;
        private String PDWare;
        private String PDWareProperty;
        private int WarePKID;
        /**
         * PKID, WarePKID and iSubPKID are separate ints that default to 0. No link between them,
         * or to the enclosing row's PKID, is enforced here.
         */
        private int iSubPKID;
        private String Remarks;

        public int getiSubPKID() {
            return iSubPKID;
        }

        public void setiSubPKID(int iSubPKID) {
            this.iSubPKID = iSubPKID;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getsAgenter() {
            return sAgenter;
        }

        public void setsAgenter(String sAgenter) {
            this.sAgenter = sAgenter;
        }

        public String getPDQty() {
            return PDQty;
        }

        public void setPDQty(String PDQty) {
            this.PDQty = PDQty;
        }

        public String getPDDepot() {
            return PDDepot;
        }

        public void setPDDepot(String PDDepot) {
            this.PDDepot = PDDepot;
        }

        public String getPDWare() {
            return PDWare;
        }

        public void setPDWare(String PDWare) {
            this.PDWare = PDWare;
        }

        public String getPDWareProperty() {
            return PDWareProperty;
        }

        public void setPDWareProperty(String PDWareProperty) {
            this.PDWareProperty = PDWareProperty;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public int getWarePKID() {
            return WarePKID;
        }

        public void setWarePKID(int warePKID) {
            WarePKID = warePKID;
        }
    }
}
