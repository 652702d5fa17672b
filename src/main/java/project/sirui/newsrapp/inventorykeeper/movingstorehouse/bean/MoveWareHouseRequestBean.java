/*
 * Carries the query criteria for a stock-move list: voucher number, date range, status, operator,
 * login fields and a fuzzy keyword. Lombok generates the accessors and both constructors, and the
 * hand-written Parcelable code lets the object pass through an Android Parcel. The Parcel
 * constructor and writeToParcel must handle the ten strings in the same order, so any new field
 * has to be added to both.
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
public class MoveWareHouseRequestBean implements Parcelable {

    /**
     * 查询的凭证号
     */
    private String PurchaseNo;

    /**
     * 开始日期
     */
    private String StartDate;

    /**
     * 结束日期
     */
    private String EndDate;

    /**
     * 状态
     */
    private String Status;

    /**
     * 操作人
     */
    private String Operator;

    private String ZTName;

    private String CorpID;

    private String LoginID;

    private String PhoneMac;

    /**
     * 模糊查询关键词
     */
    private String VagueWhere;

    /**
     * Reads the strings in the exact order writeToParcel writes them. If the orders differ, values
     * end up in the wrong fields without any error.
     */
    private MoveWareHouseRequestBean(Parcel in) {
        PurchaseNo = in.readString();
        StartDate = in.readString();
        EndDate = in.readString();
        Status = in.readString();
        Operator = in.readString();
        ZTName = in.readString();
        CorpID = in.readString();
        LoginID = in.readString();
        PhoneMac = in.readString();
        VagueWhere = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PurchaseNo);
        dest.writeString(StartDate);
        dest.writeString(EndDate);
        dest.writeString(Status);
        dest.writeString(Operator);
        dest.writeString(ZTName);
        dest.writeString(CorpID);
        dest.writeString(LoginID);
        dest.writeString(PhoneMac);
        dest.writeString(VagueWhere);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the object from a Parcel, and newArray supplies typed
     * arrays.
     */
    public static final Creator<MoveWareHouseRequestBean> CREATOR = new Creator<MoveWareHouseRequestBean>() {
        @Override
        public MoveWareHouseRequestBean createFromParcel(Parcel in) {
            return new MoveWareHouseRequestBean(in);
        }

        @Override
        public MoveWareHouseRequestBean[] newArray(int size) {
            return new MoveWareHouseRequestBean[size];
        }
    };
}
