/*
 * Holds a record with an int key, two double quantities and a list of nested DetailBean entries,
 * each with text fields, a double quantity, its own int PKID and an int childstate. Members are
 * plain getter and setter pairs with no checks, so unset ints read 0, doubles 0.0 and references
 * null.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.bean;

import java.util.List;

public class ChildListBean {

    private int PKID;
    private double MyQty;
    private double HisQty;
    /**
     * Null until setDetail is called; getDetail hands back the same list object, so edits made by
     * a caller change this bean.
     */
    private List<DetailBean> Detail;

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public double getMyQty() {
        return MyQty;
    }

    public void setMyQty(double MyQty) {
        this.MyQty = MyQty;
    }

    public double getHisQty() {
        return HisQty;
    }

    public void setHisQty(double HisQty) {
        this.HisQty = HisQty;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    public static class DetailBean {

        private String sAgenter;
        private double nQty;
        private String sWareProperty;
        private int PKID;
        private String Depot;
        private String Ware;
        private String Unit;
        private String Remarks;
        private int childstate;

        public int getChildstate() {
            return childstate;
        }

        public void setChildstate(int childstate) {
            this.childstate = childstate;
        }

        public String getRemarks() {
            return Remarks;
        }

        /**
         * The parameter's lowercase name differs from the field, so the bare assignment reaches
         * the field; renaming the parameter to Remarks without adding this. would assign the
         * parameter to itself.
         */
        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getSAgenter() {
            return sAgenter;
        }

        public void setSAgenter(String sAgenter) {
            this.sAgenter = sAgenter;
        }

        public double getNQty() {
            return nQty;
        }

        public void setNQty(double nQty) {
            this.nQty = nQty;
        }

        public String getSWareProperty() {
            return sWareProperty;
        }

        public void setSWareProperty(String sWareProperty) {
            this.sWareProperty = sWareProperty;
        }

        public String getDepot() {
            return Depot;
        }

        public void setDepot(String Depot) {
            this.Depot = Depot;
        }

        public String getWare() {
            return Ware;
        }

        public void setWare(String Ware) {
            this.Ware = Ware;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
    }
}
