/*
 * Represents one stock-move order header: its totals, order number and ID, who drafted and
 * approved it and when, remarks, status fields, and a flag for showing its detail rows. Lombok
 * generates a no-arg constructor, an all-field constructor, and equals, hashCode and toString. The
 * class also writes its fields to an Android Parcel and reads them back in a fixed order through
 * its private constructor and CREATOR.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class MoveStoreHouseBean implements Parcelable {

    //数量
    private double SumQty;

    //金额
    private double SumCur;

    //移库单号
    private String PurchaseNo;

    //作业单ID
    private String PurchaseID;

    //拟单人
    private String Operator;

    //拟单日期
    private String PurchaseDate;

    //审核人
    private String Verifier;

    //审核日期
    private String VeriDate;

    //抬头备注
    private String Remarks;

    private String Status;

    private String DisStatus;

    //移库明细条目数量
    private double SumCount;

    /**
     * Lombok names the accessors of this boolean isBShowDetail and setBShowDetail, which match the
     * hand-written ones below.
     */
    private boolean bShowDetail;

    public void setBShowDetail(boolean bShowDetail) {
        this.bShowDetail = bShowDetail;
    }

    public void setDisStatus(String disStatus) {
        DisStatus = disStatus;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public void setPurchaseDate(String purchaseDate) {
        PurchaseDate = purchaseDate;
    }

    public void setPurchaseID(String purchaseID) {
        PurchaseID = purchaseID;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setSumCount(double sumCount) {
        SumCount = sumCount;
    }

    public void setSumCur(double sumCur) {
        SumCur = sumCur;
    }

    public void setSumQty(double sumQty) {
        SumQty = sumQty;
    }

    public void setVeriDate(String veriDate) {
        VeriDate = veriDate;
    }

    public void setVerifier(String verifier) {
        Verifier = verifier;
    }

    public double getSumQty() {
        return SumQty;
    }

    public double getSumCur() {
        return SumCur;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public String getPurchaseID() {
        return PurchaseID;
    }

    public String getOperator() {
        return Operator;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public String getVerifier() {
        return Verifier;
    }

    public String getVeriDate() {
        return VeriDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getStatus() {
        return Status;
    }

    public String getDisStatus() {
        return DisStatus;
    }

    public double getSumCount() {
        return SumCount;
    }

    public boolean isBShowDetail() {
        return bShowDetail;
    }

    /**
     * The read order must match writeToParcel and starts with PurchaseID, not the declaration
     * order. Three doubles sit at positions two, three and twelve, so adding or moving a field
     * means editing both methods together.
     */
    private MoveStoreHouseBean(Parcel in) {
        PurchaseID = in.readString();
        SumQty = in.readDouble();
        SumCur = in.readDouble();
        PurchaseNo = in.readString();
        Operator = in.readString();
        PurchaseDate = in.readString();
        Verifier = in.readString();
        VeriDate = in.readString();
        Remarks = in.readString();
        Status = in.readString();
        DisStatus = in.readString();
        SumCount = in.readDouble();
        // The boolean travels as one byte, and any nonzero value reads back as true.
        bShowDetail = in.readByte() != 0;
    }

    /**
     * Android uses this CREATOR to rebuild the header, for example when it is passed inside an
     * Intent or a Bundle.
     */
    public static final Creator<MoveStoreHouseBean> CREATOR = new Creator<MoveStoreHouseBean>() {
        @Override
        public MoveStoreHouseBean createFromParcel(Parcel in) {
            return new MoveStoreHouseBean(in);
        }

        @Override
        public MoveStoreHouseBean[] newArray(int size) {
            return new MoveStoreHouseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PurchaseID);
        dest.writeDouble(SumQty);
        dest.writeDouble(SumCur);
        dest.writeString(PurchaseNo);
        dest.writeString(Operator);
        dest.writeString(PurchaseDate);
        dest.writeString(Verifier);
        dest.writeString(VeriDate);
        dest.writeString(Remarks);
        dest.writeString(Status);
        dest.writeString(DisStatus);
        dest.writeDouble(SumCount);
        // Writes 1 for true and 0 for false, the byte the constructor tests against zero.
        dest.writeByte((byte) (bShowDetail ? 1 : 0));
    }
}
