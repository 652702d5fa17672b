/*
 * Serializable record bundling what a car wash order holds: session identity (UserName, CorpID,
 * LoginID, PhoneMac), the order's PKID and RepairNo, customer, wash type and vehicle, driver
 * contact, receiving operator and date, VIP card, ZTName, labour cost, workers, consumptions and
 * vendor. It only stores values; nothing here checks or derives any field.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

import java.io.Serializable;
import java.util.List;

import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;

/**
 * Java serialization of this object also needs the QWorker and ConsumeListBean entries to be
 * serializable, or writing fails.
 */
public class QSaveCarWashInfo implements Serializable {

    private String UserName;
    private String CorpID;
    private String LoginID;
    private String PhoneMac;
    /**
     * PKID and the other int fields default to 0 when never set.
     */
    private int PKID;
    private String RepairNo;
    private int XCustomerID;
    private String WashType;
    private String LogNo;
    private String Driver;
    private String TelNo;
    private String ReceiveOperator;
    /**
     * Dates such as ReceiveDate are kept as plain Strings, with no format enforced here.
     */
    private String ReceiveDate;
    private String VIPCardNo;
    private String ZTName;
    /**
     * WorkCost is a double, so it carries binary floating-point rounding.
     */
    private double WorkCost;
    /**
     * The lists are stored and returned as the same references, so editing a list obtained from a
     * getter changes this object, and either list may be null.
     */
    private List<QWorker> WorkerList;
    /**
     * Consumption entries reuse the nested ConsumeListBean type from the pickupcar package's
     * VipCardInfoBean.
     */
    private List<VipCardInfoBean.ConsumeListBean> ConsumeList;
    private int VendorInno;
    /**
     * The vendor is kept both as the VendorInno number and the VendorName text, set separately, so
     * the two can disagree.
     */
    private String VendorName;

    public String getZTName() {
        return ZTName;
    }

    public void setZTName(String ZTName) {
        this.ZTName = ZTName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCorpID() {
        return CorpID;
    }

    public void setCorpID(String CorpID) {
        this.CorpID = CorpID;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String LoginID) {
        this.LoginID = LoginID;
    }

    public String getPhoneMac() {
        return PhoneMac;
    }

    public void setPhoneMac(String PhoneMac) {
        this.PhoneMac = PhoneMac;
    }

    public int getPKID() {
        return PKID;
    }

    public void setPKID(int PKID) {
        this.PKID = PKID;
    }

    public String getRepairNo() {
        return RepairNo;
    }

    public void setRepairNo(String RepairNo) {
        this.RepairNo = RepairNo;
    }

    public int getXCustomerID() {
        return XCustomerID;
    }

    public void setXCustomerID(int XCustomerID) {
        this.XCustomerID = XCustomerID;
    }

    public String getWashType() {
        return WashType;
    }

    public void setWashType(String WashType) {
        this.WashType = WashType;
    }

    public String getLogNo() {
        return LogNo;
    }

    public void setLogNo(String LogNo) {
        this.LogNo = LogNo;
    }

    public String getDriver() {
        return Driver;
    }

    public void setDriver(String Driver) {
        this.Driver = Driver;
    }

    public String getTelNo() {
        return TelNo;
    }

    public void setTelNo(String TelNo) {
        this.TelNo = TelNo;
    }

    public String getReceiveOperator() {
        return ReceiveOperator;
    }

    public void setReceiveOperator(String ReceiveOperator) {
        this.ReceiveOperator = ReceiveOperator;
    }

    public String getReceiveDate() {
        return ReceiveDate;
    }

    public void setReceiveDate(String ReceiveDate) {
        this.ReceiveDate = ReceiveDate;
    }

    public String getVIPCardNo() {
        return VIPCardNo;
    }

    public void setVIPCardNo(String VIPCardNo) {
        this.VIPCardNo = VIPCardNo;
    }

    public double getWorkCost() {
        return WorkCost;
    }

    public void setWorkCost(double WorkCost) {
        this.WorkCost = WorkCost;
    }

    public List<QWorker> getWorkerList() {
        return WorkerList;
    }

    public void setWorkerList(List<QWorker> WorkerList) {
        this.WorkerList = WorkerList;
    }

    public List<VipCardInfoBean.ConsumeListBean> getConsumeList() {
        return ConsumeList;
    }

    public void setConsumeList(List<VipCardInfoBean.ConsumeListBean> ConsumeList) {
        this.ConsumeList = ConsumeList;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int VendorInno) {
        this.VendorInno = VendorInno;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String VendorName) {
        this.VendorName = VendorName;
    }
}
