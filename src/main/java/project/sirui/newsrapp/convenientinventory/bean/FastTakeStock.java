/*
 * Holds one purchase order's fast-stocktake match result: the order's ID, number, date and
 * remarks, the stock-in staff, summary counts, a total converted quantity and the list of matched
 * FastTakeStockPart lines. It only holds data: every getter returns the field exactly as last set,
 * and no method computes or checks anything.
 */
package project.sirui.newsrapp.convenientinventory.bean;

import java.util.List;

public class FastTakeStock {
    private boolean IsExistWare;                                    //否存在货位Boolean
    private int PurchaseID;                                         //订单ID
    private String PurchaseNo;                                      //订单号
    /**
     * SumCount, WareCount and PartInnoCount are independent ints; no setter checks that the last
     * two stay within SumCount or agree with PartList.
     */
    private int SumCount;                                           //匹配配件总数
    private int WareCount;                                          //存在货位的配件总数
    private int PartInnoCount;                                      //存在主档的配件总数
    /**
     * Kept as a double here, whereas FastTakeStockPart holds its PIQty as a String that its getter
     * formats.
     */
    private double PIQty;                                           //总折换数量
    /**
     * The getter hands back the stored list itself, so a caller that edits it edits this object's
     * list; it is null until setPartList runs.
     */
    private List<FastTakeStockPart> PartList;                       //匹配出来的配件集合(List) (存在货位的在前,不存在的在后)
    private String sAgenters;                                       //进仓人员
    private String PurchaseDate;                                    //订单日期
    private String Remarks;                                         //订单备注

    public boolean isExistWare() {
        return IsExistWare;
    }

    public void setExistWare(boolean existWare) {
        IsExistWare = existWare;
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

    public int getSumCount() {
        return SumCount;
    }

    public void setSumCount(int sumCount) {
        SumCount = sumCount;
    }

    public int getWareCount() {
        return WareCount;
    }

    public void setWareCount(int wareCount) {
        WareCount = wareCount;
    }

    public int getPartInnoCount() {
        return PartInnoCount;
    }

    public void setPartInnoCount(int partInnoCount) {
        PartInnoCount = partInnoCount;
    }

    public double getPIQty() {
        return PIQty;
    }

    public void setPIQty(double PIQty) {
        this.PIQty = PIQty;
    }

    public List<FastTakeStockPart> getPartList() {
        return PartList;
    }

    public void setPartList(List<FastTakeStockPart> partList) {
        PartList = partList;
    }

    /**
     * The getter name keeps the field's lowercase s prefix, giving getsAgenters rather than
     * getSAgenters.
     */
    public String getsAgenters() {
        return sAgenters;
    }

    public void setsAgenters(String sAgenters) {
        this.sAgenters = sAgenters;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
}
