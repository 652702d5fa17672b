/*
 * Holds the fields of a statement query and carries them between Android components through a
 * Parcel. Lombok's @Data generates the accessors, equals, hashCode and toString. The Parcel
 * constructor and writeToParcel move all seventeen fields in one fixed order. The framework calls
 * writeToParcel when packing an instance and CREATOR.createFromParcel when rebuilding it.
 */
package project.sirui.newsrapp.statementaccount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class StatementRequestBean implements Parcelable {

    private String VagueWhere;
    private int bACurr;
    private String SelCorpID;
    private int VendorInno;
    private String PurchaseNo;
    private int Status;
    private String StartTime;
    private String EndTime;
    private String Handler;
    private String CustMan;
    private int PageIndex;
    private int PageSize;
    private String CorpID;
    private String ZTName;
    private String UserName;
    private String LoginID;
    private String PhoneMac;

    /**
     * Leaves every String field null and every int field zero until the Lombok setters fill them.
     */
    public StatementRequestBean() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel stores no field
     * names, so adding, removing or reordering a field in only one of the two methods shifts every
     * later value, for example reading a string where an int was written.
     */
    protected StatementRequestBean(Parcel in) {
        VagueWhere = in.readString();
        bACurr = in.readInt();
        SelCorpID = in.readString();
        VendorInno = in.readInt();
        PurchaseNo = in.readString();
        Status = in.readInt();
        StartTime = in.readString();
        EndTime = in.readString();
        Handler = in.readString();
        CustMan = in.readString();
        PageIndex = in.readInt();
        PageSize = in.readInt();
        CorpID = in.readString();
        ZTName = in.readString();
        UserName = in.readString();
        LoginID = in.readString();
        PhoneMac = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset string fields
        // survive the round trip unchanged.
        dest.writeString(VagueWhere);
        dest.writeInt(bACurr);
        dest.writeString(SelCorpID);
        dest.writeInt(VendorInno);
        dest.writeString(PurchaseNo);
        dest.writeInt(Status);
        dest.writeString(StartTime);
        dest.writeString(EndTime);
        dest.writeString(Handler);
        dest.writeString(CustMan);
        dest.writeInt(PageIndex);
        dest.writeInt(PageSize);
        dest.writeString(CorpID);
        dest.writeString(ZTName);
        dest.writeString(UserName);
        dest.writeString(LoginID);
        dest.writeString(PhoneMac);
    }

    @Override
    public int describeContents() {
        // Zero declares that the written contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances. newArray
     * lets the framework allocate a typed array of the requested size.
     */
    public static final Creator<StatementRequestBean> CREATOR = new Creator<StatementRequestBean>() {
        @Override
        public StatementRequestBean createFromParcel(Parcel in) {
            return new StatementRequestBean(in);
        }

        @Override
        public StatementRequestBean[] newArray(int size) {
            return new StatementRequestBean[size];
        }
    };
}
