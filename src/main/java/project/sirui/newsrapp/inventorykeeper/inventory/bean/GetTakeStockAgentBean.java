/*
 * Data holder for one part's quantities. It holds a key, three quantity totals, and a list of
 * DetailBean entries; each entry records a depot, ware and unit along with PD-prefixed ware,
 * quantity and ware-property values, a key, an agent, remarks and a child state. Accessors read
 * and write fields directly.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

import java.util.List;

public class GetTakeStockAgentBean {

    private int PKID;
    private double MyQty;
    private double HisQty;
    /**
     * MyQty, HisQty and Piqty are stored as given. Nothing here derives them from the PDQty values
     * of the Detail entries.
     */
    private double Piqty;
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

    public double getPiqty() {
        return Piqty;
    }

    public void setPiqty(double Piqty) {
        this.Piqty = Piqty;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    /**
     * Static nested class, so entries can exist without an outer instance. Unlike the similar
     * ExplanDetileBean in DayClearScanBean, it is not Serializable.
     */
    public static class DetailBean {
        private String Depot;
        private String Ware;
        private String Unit;
        /**
         * PDWare is stored apart from Ware, and PDWareProperty has no plain counterpart here. No
         * method copies one value into another.
         */
        private String PDWare;
        private double PDQty;
        private String PDWareProperty;
        private int PKID;
        private String sAgenter;
        private String Remarks;
        /**
         * This field is spelled childstate in lower case, unlike ChildState in DayClearScanBean's
         * sub-rows. A mapper that binds by field or accessor name treats the two as different
         * keys.
         */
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

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getPDWare() {
            return PDWare;
        }

        public void setPDWare(String PDWare) {
            this.PDWare = PDWare;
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

        public double getPDQty() {
            return PDQty;
        }

        public void setPDQty(double PDQty) {
            this.PDQty = PDQty;
        }

        public String getPDWareProperty() {
            return PDWareProperty;
        }

        public void setPDWareProperty(String PDWareProperty) {
            this.PDWareProperty = PDWareProperty;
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
