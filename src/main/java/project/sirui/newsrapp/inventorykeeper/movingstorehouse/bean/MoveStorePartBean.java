/*
 * Holds one part line for a stock move: its identifying and descriptive strings, its stock
 * quantities, and a nested list of per-location stock rows. The Qty and VQty getters on both this
 * class and the nested rows return the stored string after CommonUtils.keepStringTwoDecimal
 * reformats it, while the setters store the value unchanged. Each nested row also has a moveQty
 * that starts at "0" and its own checked flag. The close, checked and bPrompt flags sit beside the
 * data fields and default to false.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean;

import java.util.List;

import project.sirui.newsrapp.utils.tool.CommonUtils;

/**
 * 移库配件
 */
public class MoveStorePartBean {

    private int PartInno;
    private String PartNo;
    private String NameC;
    private String Brand;
    private String Factory;
    private String sWareProperty;
    private String Oprc;
    private String Stype;
    private String Unit;
    private String Qty;
    private String VQty;
    private String ExchangeQty;
    private String ExchangeVQty;
    private String Depot;
    private String Ware;
    private String Exta_Code;
    private boolean BExchange;
    private String StockPKID;
    private String StockFlags;
    private String ProductNo;
    private String PartNo_A;
    /**
     * Nested stock rows; null until setPartStockList is called. The getter hands back this same
     * list, so changes made through it show up in this bean.
     */
    private List<PartStockList> PartStockList;

    private boolean close; // true 是关闭，false 是打开
    private boolean checked;

    /**
     * Reads bPrompt, which is declared further down. Java allows the field to come after its
     * accessors.
     */
    public boolean isbPrompt() {
        return bPrompt;
    }

    public void setbPrompt(boolean bPrompt) {
        this.bPrompt = bPrompt;
    }

    /**
     * Defaults to false until setbPrompt is called.
     */
    private boolean bPrompt;

    public int getPartInno() {
        return PartInno;
    }

    public void setPartInno(int PartInno) {
        this.PartInno = PartInno;
    }

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String PartNo) {
        this.PartNo = PartNo;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String NameC) {
        this.NameC = NameC;
    }

    public String getsWareProperty() {
        return sWareProperty;
    }

    public void setsWareProperty(String sWareProperty) {
        this.sWareProperty = sWareProperty;
    }

    public String getOprc() {
        return Oprc;
    }

    public void setOprc(String Oprc) {
        this.Oprc = Oprc;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String Depot) {
        this.Depot = Depot;
    }

    public String getStype() {
        return Stype;
    }

    public void setStype(String Stype) {
        this.Stype = Stype;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public String getFactory() {
        return Factory;
    }

    public void setFactory(String Factory) {
        this.Factory = Factory;
    }

    public String getWare() {
        return Ware;
    }

    public void setWare(String Ware) {
        this.Ware = Ware;
    }

    public boolean isBExchange() {
        return BExchange;
    }

    public void setBExchange(boolean BExchange) {
        this.BExchange = BExchange;
    }

    public String getExta_Code() {
        return Exta_Code;
    }

    public void setExta_Code(String Exta_Code) {
        this.Exta_Code = Exta_Code;
    }

    /**
     * Returned exactly as stored, unlike getQty and getVQty, which reformat their values.
     */
    public String getExchangeQty() {
        return ExchangeQty;
    }

    public void setExchangeQty(String ExchangeQty) {
        this.ExchangeQty = ExchangeQty;
    }

    public String getExchangeVQty() {
        return ExchangeVQty;
    }

    public void setExchangeVQty(String ExchangeVQty) {
        this.ExchangeVQty = ExchangeVQty;
    }

    /**
     * Formats the stored Qty on every call instead of returning the raw string. A value passed to
     * setQty can therefore read back in a different form. How a null or non-numeric value comes
     * out depends on keepStringTwoDecimal.
     */
    public String getQty() {
        return CommonUtils.keepStringTwoDecimal(Qty);
    }

    public void setQty(String Qty) {
        this.Qty = Qty;
    }

    /**
     * Same reformatting as getQty, applied to VQty; setVQty still stores the raw string.
     */
    public String getVQty() {
        return CommonUtils.keepStringTwoDecimal(VQty);
    }

    public void setVQty(String VQty) {
        this.VQty = VQty;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getStockPKID() {
        return StockPKID;
    }

    public void setStockPKID(String StockPKID) {
        this.StockPKID = StockPKID;
    }

    public String getStockFlags() {
        return StockFlags;
    }

    public void setStockFlags(String StockFlags) {
        this.StockFlags = StockFlags;
    }

    public String getProductNo() {
        return ProductNo;
    }

    public void setProductNo(String ProductNo) {
        this.ProductNo = ProductNo;
    }

    public String getPartNo_A() {
        return PartNo_A;
    }

    public void setPartNo_A(String PartNo_A) {
        this.PartNo_A = PartNo_A;
    }

    public List<PartStockList> getPartStockList() {
        return PartStockList;
    }

    public void setPartStockList(List<PartStockList> PartStockList) {
        this.PartStockList = PartStockList;
    }

    public boolean isClose() {
        return close;
    }

    /**
     * The parameter B is written straight to close; per the field comment, true means closed.
     */
    public void setClose(boolean B) {
        this.close = B;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * One stock row under a part, with its own quantities, a move amount and a checked flag that
     * is separate from the outer bean's checked.
     */
    public static class PartStockList {

        private String Depot;
        private String Ware;
        private String sWareProperty;
        private String Qty;
        private String VQty;
        /**
         * Starts at "0", so a row read before any setMoveQty returns "0" rather than null. The
         * getter returns it without the two-decimal formatting used for Qty.
         */
        private String moveQty = "0";
        private boolean checked;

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

        public String getsWareProperty() {
            return sWareProperty;
        }

        public void setsWareProperty(String sWareProperty) {
            this.sWareProperty = sWareProperty;
        }

        /**
         * Reformats the stored Qty through keepStringTwoDecimal; setQty stores the raw string.
         */
        public String getQty() {
            return CommonUtils.keepStringTwoDecimal(Qty);
        }

        public void setQty(String Qty) {
            this.Qty = Qty;
        }

        public String getVQty() {
            return CommonUtils.keepStringTwoDecimal(VQty);
        }

        public void setVQty(String VQty) {
            this.VQty = VQty;
        }

        /**
         * Returned raw, so it may differ in format from getQty and getVQty.
         */
        public String getMoveQty() {
            return moveQty;
        }

        public void setMoveQty(String moveQty) {
            this.moveQty = moveQty;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
