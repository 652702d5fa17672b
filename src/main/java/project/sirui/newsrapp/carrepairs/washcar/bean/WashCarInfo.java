/*
 * Serializable record for one wash entry. It adds to QSaveCarWashInfo the Kmh, payment, account,
 * corporation, vehicle, settlement, repair status, hour and score fields, plus three lists of
 * parameters, pay types and accounts. Values are only stored and returned: nothing here derives
 * one field from another or fills the lists. WashCarList groups many of these records under one
 * date.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the fields declared here. Inherited fields are written only if
 * QSaveCarWashInfo is itself Serializable; otherwise its no-argument constructor rebuilds them
 * when the object is read back.
 */
public class WashCarInfo extends QSaveCarWashInfo implements Serializable{
    /**
     * Kmh, AccountID, BalanceOperator, BalanceDate, Score, ScoreBalance, ValueBalance, PayType,
     * BillType, BillNo and BalanceRemarks match QSettleWashCar's fields of the same names and
     * types, so each can be copied across without conversion.
     */
    private String Kmh;
    private String PayKind;
    private String AccountName;
    private int AccountID;
    private String CorpName;
    private String CorpLogo;
    private String VIN;
    private String TypeCode;
    private String BalanceOperator;
    private String BalanceDate;
    /**
     * WashCard is a boolean with an is-style getter and reads false until set.
     */
    private boolean WashCard;
    private int Score;
    private double ScoreBalance;
    private double ValueBalance;
    private String PayType;
    private String BillType;
    private String BillNo;
    private String BalanceRemarks;
    /**
     * iRepairStatus and cRepairStatus are stored independently; setting one never updates the
     * other, so callers must keep them consistent.
     */
    private int iRepairStatus;
    private String cRepairStatus;
    private double SumAssignHour;
    /**
     * LastScore and Score are separate ints, and nothing here relates them.
     */
    private int LastScore;
    /**
     * The field shares its name with its element type. In expression context Java reads the name
     * as the field, so inside this class any static member of type ParaList needs the fully
     * qualified name.
     */
    private List<ParaList> ParaList;
    private List<PayTypeList> PayTypeList;
    private List<AccountList> AccountList;

    public String getKmh() {
        return Kmh;
    }

    public void setKmh(String kmh) {
        Kmh = kmh;
    }

    public String getPayKind() {
        return PayKind;
    }

    public void setPayKind(String payKind) {
        PayKind = payKind;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int accountID) {
        AccountID = accountID;
    }

    public String getCorpName() {
        return CorpName;
    }

    public void setCorpName(String corpName) {
        CorpName = corpName;
    }

    public String getCorpLogo() {
        return CorpLogo;
    }

    public void setCorpLogo(String corpLogo) {
        CorpLogo = corpLogo;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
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

    public boolean isWashCard() {
        return WashCard;
    }

    public void setWashCard(boolean washCard) {
        WashCard = washCard;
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

    public int getiRepairStatus() {
        return iRepairStatus;
    }

    public void setiRepairStatus(int iRepairStatus) {
        this.iRepairStatus = iRepairStatus;
    }

    public String getcRepairStatus() {
        return cRepairStatus;
    }

    public void setcRepairStatus(String cRepairStatus) {
        this.cRepairStatus = cRepairStatus;
    }

    public double getSumAssignHour() {
        return SumAssignHour;
    }

    public void setSumAssignHour(double sumAssignHour) {
        SumAssignHour = sumAssignHour;
    }

    public int getLastScore() {
        return LastScore;
    }

    public void setLastScore(int lastScore) {
        LastScore = lastScore;
    }

    /**
     * The list getters return the stored list itself, not a copy, and return null until a setter
     * runs. Serializing this object fails with NotSerializableException if an element type is not
     * Serializable.
     */
    public List<ParaList> getParaList() {
        return ParaList;
    }

    public void setParaList(List<ParaList> paraList) {
        ParaList = paraList;
    }

    public List<PayTypeList> getPayTypeList() {
        return PayTypeList;
    }

    public void setPayTypeList(List<PayTypeList> payTypeList) {
        PayTypeList = payTypeList;
    }

    public List<AccountList> getAccountList() {
        return AccountList;
    }

    public void setAccountList(List<AccountList> accountList) {
        AccountList = accountList;
    }
}
