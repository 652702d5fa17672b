/*
 * Holds one row of a customer arrears list: a row id, the customer short name, a document number,
 * an operator, a type, two date strings and three money amounts. Each field sits behind a plain
 * getter and setter that store the value unchanged, with no checks and no derived values.
 */
package project.sirui.newsrapp.my.bean;

public class ArrearsBean {
    /**
     * NameC : 客户简称
     * ReceNo : 出库单号
     * Operator : 业务员
     * ReceType : 出库类型
     * ConfirmDate : 出库日期
     * RArrear : 销售金额
     * PArrear : 合计付款
     * Arrear : 欠款
     */

    private int rowid;
    private String NameC;
    private String ReceNo;
    private String Operator;
    private String ReceType;
    private String ConfirmDate;
    /**
     * PurchaseDate is not among the keys listed above; it is a separate date string kept beside
     * ConfirmDate, and nothing here fills one from the other.
     */
    private String PurchaseDate;
    /**
     * The three amounts are independent doubles that start at 0.0. Arrear is stored as given and
     * is not computed from RArrear minus PArrear, so a caller that sets 1000 and 400 must also set
     * 600 itself.
     */
    private double RArrear;
    private double PArrear;
    private double Arrear;

    public int getRowid() {
        return rowid;
    }

    public void setRowid(int rowid) {
        this.rowid = rowid;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String nameC) {
        NameC = nameC;
    }

    public String getReceNo() {
        return ReceNo;
    }

    public void setReceNo(String receNo) {
        ReceNo = receNo;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getReceType() {
        return ReceType;
    }

    public void setReceType(String receType) {
        ReceType = receType;
    }

    public String getConfirmDate() {
        return ConfirmDate;
    }

    public void setConfirmDate(String confirmDate) {
        ConfirmDate = confirmDate;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public double getRArrear() {
        return RArrear;
    }

    public void setRArrear(double rArrear) {
        RArrear = rArrear;
    }

    public double getPArrear() {
        return PArrear;
    }

    public void setPArrear(double pArrear) {
        PArrear = pArrear;
    }

    public double getArrear() {
        return Arrear;
    }

    public void setArrear(double arrear) {
        Arrear = arrear;
    }

}
