/*
 * Carries a part's inner number, stock ID, a type int, a ware property string and a fixed history
 * marker, and is Serializable so Java serialization can write it whole.
 */
package project.sirui.newsrapp.partsdetail.bean;

import java.io.Serializable;

public class PartDetailsBean implements Serializable{

    private int PartInno;
    private String sWareProperty;

    private int StockID;
    private int lxtype;
    private String historytype;


    public int getPartInno() {
        return PartInno;
    }

    public void setPartInno(int partInno) {
        PartInno = partInno;
    }

    public String getsWareProperty() {
        return sWareProperty;
    }

    public void setsWareProperty(String sWareProperty) {
        this.sWareProperty = sWareProperty;
    }

    public int getStockID() {
        return StockID;
    }

    public void setStockID(int stockID) {
        StockID = stockID;
    }

    public int getLxtype() {
        return lxtype;
    }

    public void setLxtype(int lxtype) {
        this.lxtype = lxtype;
    }

    public String getHistorytype() {
        return historytype;
    }

    /**
     * Lists every field but StockID.
     */
    @Override
    public String toString() {
        return "PartDetailsBean{" +
                "PartInno=" + PartInno +
                ", sWareProperty='" + sWareProperty + '\'' +
                ", lxtype=" + lxtype +
                ", historytype='" + historytype + '\'' +
                '}';
    }

    /**
     * Takes no argument and always sets historytype to "history"; nothing in this class resets it,
     * so it is either null or that value.
     */
    public void setHistorytype() {
        this.historytype = "history";
    }
}
