/*
 * Mutable holder for one settlement record tied to a RepairNo, with operator and date strings,
 * cost, score and balance amounts, payment and bill details, an account number and several caller
 * identifiers. It has no logic: each getter returns exactly what its setter last stored, unset
 * strings read null and unset numbers read 0.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

public class QSettleWashCar {
    private String CorpID;
    private String LoginID;
    /**
     * VendorInno, BalanceType, Score and AccountID are primitives, so a reader cannot tell a value
     * that was never set from a real 0.
     */
    private int VendorInno;
    private String PhoneMac;
    private String RepairNo;
    private String BalanceOperator;
    /**
     * BalanceDate is a plain string; no date format is parsed or enforced here.
     */
    private String BalanceDate;
    /**
     * WorkCost, ScoreBalance and ValueBalance are binary doubles, so 0.1 + 0.2 stores
     * 0.30000000000000004; round before comparing or showing amounts.
     */
    private double WorkCost;
    private int BalanceType;
    private int Score;
    private double ScoreBalance;
    private double ValueBalance;
    /**
     * PayType, BillType and BillNo are free strings; nothing here checks them against a set of
     * allowed values.
     */
    private String PayType;
    private String BillType;
    private String BillNo;
    private String BalanceRemarks;
    private int AccountID;
    private String Kmh;
    private String UserName;
    private String ZTName;

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    public String getZTName() {
        return ZTName;
    }

    /**
     * The parameter has the same name as the field, so this. is what reaches the field; a bare
     * ZTName = ZTName would only reassign the parameter.
     */
    public void setZTName(String ZTName) {
        this.ZTName = ZTName;
    }
    
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }
    

    public String getCorpID() {
        return CorpID;
    }

    /**
     * Fields start with a capital letter and parameters with a lower-case one, so plain assignment
     * reaches the field without this.
     */
    public void setCorpID(String corpID) {
        CorpID = corpID;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String phoneMac) {
        PhoneMac = phoneMac;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String repairNo) {
        RepairNo = repairNo;
    }

    public String getBalanceOperator() {
        return BalanceOperator;
    }

    public void setBalanceOperator(String balanceOperator) {
        BalanceOperator = balanceOperator;
    }

    public String getBalanceDate() {
        return BalanceDate;
    }

    public void setBalanceDate(String balanceDate) {
        BalanceDate = balanceDate;
    }

    public double getWorkCost() {
        return WorkCost;
    }

    public void setWorkCost(double workCost) {
        WorkCost = workCost;
    }

    public int getBalanceType() {
        return BalanceType;
    }

    public void setBalanceType(int balanceType) {
        BalanceType = balanceType;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public double getScoreBalance() {
        return ScoreBalance;
    }

    public void setScoreBalance(double scoreBalance) {
        ScoreBalance = scoreBalance;
    }

    public double getValueBalance() {
        return ValueBalance;
    }

    public void setValueBalance(double valueBalance) {
        ValueBalance = valueBalance;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getBillType() {
        return BillType;
    }

    public void setBillType(String billType) {
        BillType = billType;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public String getBalanceRemarks() {
        return BalanceRemarks;
    }

    public void setBalanceRemarks(String balanceRemarks) {
        BalanceRemarks = balanceRemarks;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int accountID) {
        AccountID = accountID;
    }

    public String getKmh() {
        return Kmh;
    }

    public void setKmh(String kmh) {
        Kmh = kmh;
    }
}
