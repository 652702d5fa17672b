/*
 * Carries one vehicle purchase and delivery record: its ids, the delivery person and phone,
 * counts, charge, departure time and remarks, plus a list of WaitDelivery groups that hold the
 * per-logistics, per-vendor and per-row detail. Every accessor reads or writes one field directly,
 * so nothing is checked, converted or derived here, and the object holds exactly what was last
 * set. Int fields start at 0, text fields start null, and the list stays null until it is set. The
 * nested data is walked through getLogisticsList, then each group's getVendorList, then each
 * vendor's getDeliverySubList.
 */
package project.sirui.newsrapp.transport.bean;

import java.util.List;

/**
 * Describe: 车辆采购单 bean
 */

public class TransportCar {
    /**
     * An int with no null state, so a record whose id was never set reads as 0 rather than as
     * missing.
     */
    private int PurchaseID;
    private String PurchaseNo;
    private String PurchaseDate;
    private String DeliveryMan;
    private String DeliveryTelNo;
    private int DeliveryCount;
    /**
     * Kept as text rather than a number, so any sum or comparison must parse it first, and nothing
     * here checks its format.
     */
    private String DeliveryCharge;

    private String Remarks;
    private String CarID;
    private String Prepaer;
    private String Packer;
    private String GoTime;
    private String GoRemarks;

    private String DeliveryLine;
    /**
     * Status and the four counts below are stored as given: nothing derives Num or VendorCount
     * from LogisticsList, and nothing keeps UnSignNum at or below Num or UnSignVendorCount at or
     * below VendorCount.
     */
    private int Status;
    private int Num;
    private int VendorCount;
    private int UnSignNum;
    private int UnSignVendorCount;

    private List<WaitDelivery> LogisticsList;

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

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public String getDeliveryMan() {
        return DeliveryMan;
    }

    public void setDeliveryMan(String deliveryMan) {
        DeliveryMan = deliveryMan;
    }

    public String getDeliveryTelNo() {
        return DeliveryTelNo;
    }

    public void setDeliveryTelNo(String deliveryTelNo) {
        DeliveryTelNo = deliveryTelNo;
    }

    public int getDeliveryCount() {
        return DeliveryCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        DeliveryCount = deliveryCount;
    }

    public String getDeliveryCharge() {
        return DeliveryCharge;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        DeliveryCharge = deliveryCharge;
    }

    public String getDeliveryLine() {
        return DeliveryLine;
    }

    public void setDeliveryLine(String deliveryLine) {
        DeliveryLine = deliveryLine;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public String getPrepaer() {
        return Prepaer;
    }

    public void setPrepaer(String prepaer) {
        Prepaer = prepaer;
    }

    public String getPacker() {
        return Packer;
    }

    public void setPacker(String packer) {
        Packer = packer;
    }

    public String getGoTime() {
        return GoTime;
    }

    public void setGoTime(String goTime) {
        GoTime = goTime;
    }

    public String getGoRemarks() {
        return GoRemarks;
    }

    public void setGoRemarks(String goRemarks) {
        GoRemarks = goRemarks;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getVendorCount() {
        return VendorCount;
    }

    public void setVendorCount(int vendorCount) {
        VendorCount = vendorCount;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public int getUnSignVendorCount() {
        return UnSignVendorCount;
    }

    public void setUnSignVendorCount(int unSignVendorCount) {
        UnSignVendorCount = unSignVendorCount;
    }

    public int getUnSignNum() {
        return UnSignNum;
    }

    public void setUnSignNum(int unSignNum) {
        UnSignNum = unSignNum;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this record;
     * it is null until setLogisticsList is called.
     */
    public List<WaitDelivery> getLogisticsList() {
        return LogisticsList;
    }

    /**
     * Keeps the caller's list reference as given, including null, without copying it.
     */
    public void setLogisticsList(List<WaitDelivery> logisticsList) {
        LogisticsList = logisticsList;
    }
}
