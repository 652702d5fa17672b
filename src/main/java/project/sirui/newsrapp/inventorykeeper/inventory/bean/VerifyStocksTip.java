/*
 * Carries totals in three numbered groups, a flag for whether a PDQty exists, and a per-Ware list
 * of part counts, all stored and returned unchanged with nothing computed here. Its nested Ware
 * holds only a name and a count, and it is a separate type from TakeStockInfo.Ware.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

import java.util.List;

public class VerifyStocksTip {
    private int PartInnoCount;
    private int WareCount;
    private String SumQty;

    /**
     * Groups 1 and 2 each pair an int count with two String sums. Nothing checks them against the
     * top-level PartInnoCount or SumQty.
     */
    private int PartInnoCount1;
    private String SumPIQty1;
    private String SumPICurr1;

    private int PartInnoCount2;
    private String SumPIQty2;
    private String SumPICurr2;

    /**
     * PartInnoCount3 is a String, unlike the int counts of groups 1 and 2, so callers must parse
     * it before doing any arithmetic with it.
     */
    private String PartInnoCount3;
    private boolean IsExistPDQty;

    /**
     * This is null until setWareList runs, and getWareList returns that same list object.
     */
    private List<Ware> WareList;

    public int getPartInnoCount() {
        return PartInnoCount;
    }

    public void setPartInnoCount(int partInnoCount) {
        PartInnoCount = partInnoCount;
    }

    public int getWareCount() {
        return WareCount;
    }

    public void setWareCount(int wareCount) {
        WareCount = wareCount;
    }

    public String getSumQty() {
        return SumQty;
    }

    public void setSumQty(String sumQty) {
        SumQty = sumQty;
    }

    public int getPartInnoCount1() {
        return PartInnoCount1;
    }

    public void setPartInnoCount1(int partInnoCount1) {
        PartInnoCount1 = partInnoCount1;
    }

    public String getSumPIQty1() {
        return SumPIQty1;
    }

    public void setSumPIQty1(String sumPIQty1) {
        SumPIQty1 = sumPIQty1;
    }

    public String getSumPICurr1() {
        return SumPICurr1;
    }

    public void setSumPICurr1(String sumPICurr1) {
        SumPICurr1 = sumPICurr1;
    }

    public int getPartInnoCount2() {
        return PartInnoCount2;
    }

    public void setPartInnoCount2(int partInnoCount2) {
        PartInnoCount2 = partInnoCount2;
    }

    public String getSumPIQty2() {
        return SumPIQty2;
    }

    public void setSumPIQty2(String sumPIQty2) {
        SumPIQty2 = sumPIQty2;
    }

    public String getSumPICurr2() {
        return SumPICurr2;
    }

    public void setSumPICurr2(String sumPICurr2) {
        SumPICurr2 = sumPICurr2;
    }

    public String getPartInnoCount3() {
        return PartInnoCount3;
    }

    public void setPartInnoCount3(String partInnoCount3) {
        PartInnoCount3 = partInnoCount3;
    }

    /**
     * The accessors isExistPDQty and setExistPDQty give the bean property the name existPDQty,
     * even though the field is IsExistPDQty. The field defaults to false until set.
     */
    public boolean isExistPDQty() {
        return IsExistPDQty;
    }

    public void setExistPDQty(boolean existPDQty) {
        IsExistPDQty = existPDQty;
    }

    public List<Ware> getWareList() {
        return WareList;
    }

    public void setWareList(List<Ware> wareList) {
        WareList = wareList;
    }

    public static class Ware {
        private int PartInnoCount;
        private String Ware;

        public String getWare() {
            return Ware;
        }

        public void setWare(String ware) {
            Ware = ware;
        }

        public int getPartInnoCount() {
            return PartInnoCount;
        }

        public void setPartInnoCount(int partInnoCount) {
            PartInnoCount = partInnoCount;
        }
    }
}
