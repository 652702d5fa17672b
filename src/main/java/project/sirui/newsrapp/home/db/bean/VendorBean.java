/*
 * Holds one vendor record as plain fields with getters and setters, and lets it cross Android
 * component boundaries inside a Parcel. writeToParcel writes all twenty-two fields in a fixed
 * sequence. CREATOR rebuilds an instance through the protected Parcel constructor, which reads the
 * fields back in that same sequence. The full-argument constructor and the Parcel path both fill
 * every field, while the no-argument constructor leaves them at Java defaults for later setter
 * calls. No method validates or transforms a value; each getter returns exactly what was last
 * stored.
 */
package project.sirui.newsrapp.home.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VendorBean implements Parcelable {
    private int Vendorinno;
    private String CorpID;//所属企业
    private String VendorNo;//编号
    private String NameC;//供应商名
    private String NameE;//供应商名（英文）
    private String Zjf;//助记符
    private String Wbh;//五笔号
    /**
     * 供应商分类1厂商，2商家
     */
    private int VentifyMark;
    /**
     * 联系人
     */
    private String ConnectMan;
    /**
     * 固定电话
     */
    private String TelNo;
    /**
     * 手机
     */
    private String Mobile;
    /**
     * 联系人（相关人员）
     */
    private String SalesMan;
    /**
     * 结算方式ID，与结算方式表中系统ID对应
     */
    private String PayKind;
    /**
     * 发票类型ID，与发票类型表中系统ID一致
     */
    private String InvoiceKind;
    /**
     * 送货方式ID，与送货方式表中系统ID一致
     */
    private String SendType;
    /**
     * 运输方式ID，与运输方式表中系统ID一致
     */
    private String TransNo;
    /**
     * 装箱要求ID，与装箱要求表中系统ID一致
     */
    private String PackNo;

    /**
     * 更新时间
     */
    private long UpdateTime;
    /**
     * 状态
     */
    private int Status;
    /**
     * 是否集团供应商
     */
    private boolean bConglomerate;
    /**
     * 对应母公司供应商
     */
    private int Conglomerate;
    private String ZTName;

    /**
     * Assigns each argument straight to its field with no checks, so nulls pass through unchanged.
     * The argument sequence matches the Parcel write sequence, so adding a field means changing
     * this list, writeToParcel and the Parcel constructor together.
     */
    public VendorBean(int vendorinno, String corpID, String vendorNo, String nameC, String nameE, String zjf, String wbh, int ventifyMark, String connectMan, String telNo, String mobile, String salesMan, String payKind, String invoiceKind, String sendType, String transNo, String packNo, long updateTime, int status, boolean bConglomerate, int conglomerate, String ZTName) {
        this.Vendorinno = vendorinno;
        this.CorpID = corpID;
        this.VendorNo = vendorNo;
        this.NameC = nameC;
        this.NameE = nameE;
        this.Zjf = zjf;
        this.Wbh = wbh;
        this.VentifyMark = ventifyMark;
        this.ConnectMan = connectMan;
        this.TelNo = telNo;
        this.Mobile = mobile;
        this.SalesMan = salesMan;
        this.PayKind = payKind;
        this.InvoiceKind = invoiceKind;
        this.SendType = sendType;
        this.TransNo = transNo;
        this.PackNo = packNo;
        this.UpdateTime = updateTime;
        this.Status = status;
        this.bConglomerate = bConglomerate;
        this.Conglomerate = conglomerate;
        this.ZTName = ZTName;
    }

    /**
     * Leaves the ints and the long at 0, the strings at null and bConglomerate at false. A
     * VendorBean built this way therefore reports VentifyMark 0, which is neither documented
     * category, until setVentifyMark is called.
     */
    public VendorBean() {

    }

    public int getVendorinno() {
        return this.Vendorinno;
    }

    public void setVendorinno(int Vendorinno) {
        this.Vendorinno = Vendorinno;
    }

    public String getCorpID() {
        return this.CorpID;
    }

    public void setCorpID(String CorpID) {
        this.CorpID = CorpID;
    }

    public String getVendorNo() {
        return this.VendorNo;
    }

    public void setVendorNo(String VendorNo) {
        this.VendorNo = VendorNo;
    }

    public String getNameC() {
        return this.NameC;
    }

    public void setNameC(String NameC) {
        this.NameC = NameC;
    }

    public String getNameE() {
        return this.NameE;
    }

    public void setNameE(String NameE) {
        this.NameE = NameE;
    }

    public String getZjf() {
        return this.Zjf;
    }

    public void setZjf(String Zjf) {
        this.Zjf = Zjf;
    }

    public String getWbh() {
        return this.Wbh;
    }

    public void setWbh(String Wbh) {
        this.Wbh = Wbh;
    }

    public int getVentifyMark() {
        return this.VentifyMark;
    }

    public void setVentifyMark(int VentifyMark) {
        this.VentifyMark = VentifyMark;
    }

    public String getConnectMan() {
        return this.ConnectMan;
    }

    public void setConnectMan(String ConnectMan) {
        this.ConnectMan = ConnectMan;
    }

    public String getTelNo() {
        return this.TelNo;
    }

    public void setTelNo(String TelNo) {
        this.TelNo = TelNo;
    }

    public String getMobile() {
        return this.Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getSalesMan() {
        return this.SalesMan;
    }

    public void setSalesMan(String SalesMan) {
        this.SalesMan = SalesMan;
    }

    public String getPayKind() {
        return this.PayKind;
    }

    public void setPayKind(String PayKind) {
        this.PayKind = PayKind;
    }

    public String getInvoiceKind() {
        return this.InvoiceKind;
    }

    public void setInvoiceKind(String InvoiceKind) {
        this.InvoiceKind = InvoiceKind;
    }

    public String getSendType() {
        return this.SendType;
    }

    public void setSendType(String SendType) {
        this.SendType = SendType;
    }

    public String getTransNo() {
        return this.TransNo;
    }

    public void setTransNo(String TransNo) {
        this.TransNo = TransNo;
    }

    public String getPackNo() {
        return this.PackNo;
    }

    public void setPackNo(String PackNo) {
        this.PackNo = PackNo;
    }

    public long getUpdateTime() {
        return this.UpdateTime;
    }

    public void setUpdateTime(long UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * Returns the flag that writeToParcel stores as a single byte; the accessor is spelled
     * getBConglomerate, so callers must look it up by that name.
     */
    public boolean getBConglomerate() {
        return this.bConglomerate;
    }

    public void setBConglomerate(boolean bConglomerate) {
        this.bConglomerate = bConglomerate;
    }

    public int getConglomerate() {
        return this.Conglomerate;
    }

    public void setConglomerate(int Conglomerate) {
        this.Conglomerate = Conglomerate;
    }

    public String getZTName() {
        return this.ZTName;
    }

    public void setZTName(String ZTName) {
        this.ZTName = ZTName;
    }

    /**
     * Android locates this public static final field, which must be named CREATOR, to rebuild
     * VendorBean objects from a Parcel. createFromParcel hands the work to the protected Parcel
     * constructor, so the read sequence is kept in one place.
     */
    public static final Parcelable.Creator<VendorBean> CREATOR = new Parcelable.Creator<VendorBean>() {
        @Override
        public VendorBean createFromParcel(Parcel source) {
            VendorBean p = new VendorBean(source);
            return p;
        }

        @Override
        public VendorBean[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, as the Parcelable
            // contract expects when typed arrays are unparcelled.
            return new VendorBean[size];
        }
    };

    // 实现describeContents接口,直接返回0
    @Override
    public int describeContents() {
        // Zero means the flattened form holds no special objects such as file descriptors; every
        // value written below is a primitive, a byte or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write sequence is the wire format, because a Parcel stores values by position, not
        // by name. Reordering, inserting or removing a call here without the same change in
        // VendorBean(Parcel) shifts every later read onto the wrong field.
        parcel.writeInt(Vendorinno);
        // writeString accepts null and readString hands null back, so null strings survive the
        // round trip.
        parcel.writeString(CorpID);
        parcel.writeString(VendorNo);
        parcel.writeString(NameC);
        parcel.writeString(NameE);
        parcel.writeString(Zjf);
        parcel.writeString(Wbh);
        parcel.writeInt(VentifyMark);
        parcel.writeString(ConnectMan);
        parcel.writeString(TelNo);
        parcel.writeString(Mobile);
        parcel.writeString(SalesMan);
        parcel.writeString(PayKind);
        parcel.writeString(InvoiceKind);
        parcel.writeString(SendType);
        parcel.writeString(TransNo);
        parcel.writeString(PackNo);
        // Written as a long, so it takes eight bytes; reading it with readInt would consume only
        // four and misalign every field after it.
        parcel.writeLong(UpdateTime);
        parcel.writeInt(Status);
        // Example: a true flag goes out as byte 1, and the Parcel constructor turns that 1 back
        // into true.
        parcel.writeByte((byte) (bConglomerate ? 1 : 0));     //if bConglomerate == true, byte == 1
        parcel.writeInt(Conglomerate);
        parcel.writeString(ZTName);
    }

    /**
     * Called from CREATOR.createFromParcel. Each read consumes the next value at the Parcel's
     * current position, so the Parcel must have been produced by this class's writeToParcel.
     */
    protected VendorBean(Parcel source) {
        //注意此处的读取顺序应该是写入顺序
        Vendorinno = source.readInt();
        CorpID = source.readString();
        VendorNo = source.readString();
        NameC = source.readString();
        NameE = source.readString();
        Zjf = source.readString();
        Wbh = source.readString();
        VentifyMark = source.readInt();
        ConnectMan = source.readString();
        TelNo = source.readString();
        Mobile = source.readString();
        SalesMan = source.readString();
        PayKind = source.readString();
        InvoiceKind = source.readString();
        SendType = source.readString();
        TransNo = source.readString();
        PackNo = source.readString();
        // Must stay readLong to pair with writeLong; the value types have to match as well as the
        // sequence.
        UpdateTime = source.readLong();
        Status = source.readInt();
        bConglomerate = source.readByte() != 0;     //bConglomerate == true if byte != 0;
        Conglomerate = source.readInt();
        ZTName = source.readString();
    }

}
