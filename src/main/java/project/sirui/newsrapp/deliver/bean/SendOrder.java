/*
 * Describes one freight record as flat fields: identity, carrier, purchase number, counts, payment
 * and freight details, vendor, receiver contact, status and quantities. Each getter returns its
 * field unchanged, and each setter overwrites it. Nothing is validated or derived, so the bean is
 * only as consistent as the code that fills it. Int fields read 0 and String fields read null
 * until set.
 */
package project.sirui.newsrapp.deliver.bean;

public class SendOrder {

    /**
     * The freight is identified twice, as an int ID and as a String number, and nothing here keeps
     * the two in step.
     */
    private int FreightID;
    private String FreightNo;
    /**
     * The carrier is likewise an int key plus a display name, and the two are set independently.
     */
    private int LogisticsCompany;
    private String LogisticsName;
    private String PurchaseNo;

    /**
     * SendCount, Num and Count are separate int counters with no relation enforced between them,
     * and an unset one reads 0.
     */
    private int SendCount;
    private String PayCode;
    private String PayType;
    private String FreightType;
    /**
     * The date is a raw String in whatever format its supplier uses; no parsing or checking
     * happens here.
     */
    private String FreightDate;

    private int VendorInno;
    private String VendorName;
    private int RemeID;
    private String Receiver;
    private String ReceiveTel;
    private String ReceiveAdd;
    /**
     * Status is a bare int with no constants defined here, so its meaning rests on the code that
     * sets and reads it.
     */
    private int Status;
    private int Num;
    /**
     * SumQty is a String, so any arithmetic on it needs a parse, which fails on null or
     * non-numeric text.
     */
    private String SumQty;

    private int Count;

    public int getFreightID() {
        return FreightID;
    }

    public void setFreightID(int freightID) {
        FreightID = freightID;
    }

    public String getFreightNo() {
        return FreightNo;
    }

    public void setFreightNo(String freightNo) {
        FreightNo = freightNo;
    }

    public int getLogisticsCompany() {
        return LogisticsCompany;
    }

    public void setLogisticsCompany(int logisticsCompany) {
        LogisticsCompany = logisticsCompany;
    }

    public String getLogisticsName() {
        return LogisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        LogisticsName = logisticsName;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public int getSendCount() {
        return SendCount;
    }

    public void setSendCount(int sendCount) {
        SendCount = sendCount;
    }

    public String getPayCode() {
        return PayCode;
    }

    public void setPayCode(String payCode) {
        PayCode = payCode;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getFreightType() {
        return FreightType;
    }

    public void setFreightType(String freightType) {
        FreightType = freightType;
    }

    public String getFreightDate() {
        return FreightDate;
    }

    public void setFreightDate(String freightDate) {
        FreightDate = freightDate;
    }

    public int getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(int vendorInno) {
        VendorInno = vendorInno;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public int getRemeID() {
        return RemeID;
    }

    public void setRemeID(int remeID) {
        RemeID = remeID;
    }

    public String getReceiver() {
        return Receiver;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public String getReceiveTel() {
        return ReceiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        ReceiveTel = receiveTel;
    }

    public String getReceiveAdd() {
        return ReceiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        ReceiveAdd = receiveAdd;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getSumQty() {
        return SumQty;
    }

    public void setSumQty(String sumQty) {
        SumQty = sumQty;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
