/*
 * Carries the wait-out bill list query: search text, time range, vendor, depot, paging, sort and
 * grouping values, plus login and device fields. Lombok's @Data generates the accessors, equals,
 * hashCode and toString. The hand-written Parcel code moves all 21 fields in one fixed order, so
 * an Activity can hand the bean to another.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * GetWaitOutBillList criteria. Gson writes the whole bean, so each field name is the key the
 * server reads. StorageOutSearch hands it back to StorageOutActivity as a Parcelable extra.
 */
@Data
public class RequestGetWaitOutBillListBean implements Parcelable {

    /**
     * The fields have no access modifier; Lombok builds the accessors, and Gson serializes the
     * fields themselves by name.
     */
    String PurchaseNo;
    String VagueWhere;
    /**
     * Parcelled as one byte: 1 for true, 0 for false.
     */
    boolean CheckPicking;
    String StartTime;
    String EndTime;
    String VendorName;
    String OperatorBill;
    String SEmergeType;
    String Depot;
    String MgeDepotStr;
    /**
     * PageIndex and PageSize stay 0 until set; the class applies no paging limits.
     */
    int PageIndex;
    int PageSize;
    int OrderBy;
    int GroupType;
    String SendType;
    String ZTName;
    String CorpID;
    String LoginID;
    String PhoneMac;
    String Operator;
    String Phone;

    public RequestGetWaitOutBillListBean() {
    }

    /**
     * Reads follow the writeToParcel order.
     */
    protected RequestGetWaitOutBillListBean(Parcel in) {
        PurchaseNo = in.readString();
        VagueWhere = in.readString();
        // Any nonzero byte reads back as true.
        CheckPicking = in.readByte() != 0;
        StartTime = in.readString();
        EndTime = in.readString();
        VendorName = in.readString();
        OperatorBill = in.readString();
        SEmergeType = in.readString();
        Depot = in.readString();
        MgeDepotStr = in.readString();
        // Four ints sit between the two string groups, and the reads must keep the same position
        // as the writes.
        PageIndex = in.readInt();
        PageSize = in.readInt();
        OrderBy = in.readInt();
        GroupType = in.readInt();
        // The last seven strings follow the ints; a field added to only one of the two methods
        // shifts every read after it.
        SendType = in.readString();
        ZTName = in.readString();
        CorpID = in.readString();
        LoginID = in.readString();
        PhoneMac = in.readString();
        Operator = in.readString();
        Phone = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the bean from a Parcelable extra.
     */
    public static final Creator<RequestGetWaitOutBillListBean> CREATOR = new Creator<RequestGetWaitOutBillListBean>() {
        @Override
        public RequestGetWaitOutBillListBean createFromParcel(Parcel in) {
            return new RequestGetWaitOutBillListBean(in);
        }

        @Override
        public RequestGetWaitOutBillListBean[] newArray(int size) {
            return new RequestGetWaitOutBillListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PurchaseNo);
        dest.writeString(VagueWhere);
        // Written as one byte, which the constructor turns back into a boolean.
        dest.writeByte((byte) (CheckPicking ? 1 : 0));
        dest.writeString(StartTime);
        dest.writeString(EndTime);
        dest.writeString(VendorName);
        dest.writeString(OperatorBill);
        dest.writeString(SEmergeType);
        dest.writeString(Depot);
        dest.writeString(MgeDepotStr);
        // Changing one of these fields' types means changing this write and the matching read
        // together.
        dest.writeInt(PageIndex);
        dest.writeInt(PageSize);
        dest.writeInt(OrderBy);
        dest.writeInt(GroupType);
        dest.writeString(SendType);
        dest.writeString(ZTName);
        dest.writeString(CorpID);
        dest.writeString(LoginID);
        dest.writeString(PhoneMac);
        dest.writeString(Operator);
        dest.writeString(Phone);
    }
}
