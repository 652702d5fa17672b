/*
 * Serializable marker for one row being edited. It keeps that row's key values (SubPKID, PartInno,
 * Depot, Ware, ProductNo) together with a reference to the DayClearScanBean document the row came
 * from.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

import java.io.Serializable;

public class EditInventory implements Serializable {
    /**
     * Java serialization follows every non-transient reference, so serializing this object also
     * serializes the whole referenced DayClearScanBean with all its Detail rows and sub-rows.
     */
    private DayClearScanBean dayClearScanBean;//父节点
    private int SubPKID;//关键字
    private int PartInno;//编号
    private String Depot;//仓库
    private String Ware;//存位
    private String ProductNo;//工单

    public int getSubPKID() {
        return SubPKID;
    }

    public void setSubPKID(int subPKID) {
        SubPKID = subPKID;
    }

    public int getPartInno() {
        return PartInno;
    }

    public void setPartInno(int partInno) {
        PartInno = partInno;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String depot) {
        Depot = depot;
    }

    public String getWare() {
        return Ware;
    }

    public void setWare(String ware) {
        Ware = ware;
    }

    public String getProductNo() {
        return ProductNo;
    }

    public void setProductNo(String productNo) {
        ProductNo = productNo;
    }

    public DayClearScanBean getDayClearScanBean() {
        return dayClearScanBean;
    }

    public void setDayClearScanBean(DayClearScanBean dayClearScanBean) {
        this.dayClearScanBean = dayClearScanBean;
    }
}
