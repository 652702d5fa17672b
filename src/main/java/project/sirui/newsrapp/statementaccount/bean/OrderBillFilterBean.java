/*
 * Carries a purchase number and an int type between Android components through Parcelable.
 * writeToParcel writes the string and then the int, and the Parcel constructor reads them back in
 * that same order. Lombok also supplies empty and two-argument constructors.
 */
package project.sirui.newsrapp.statementaccount.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class OrderBillFilterBean implements Parcelable {
    /**
     * 订单号
     */
    private String PurchaseNo;
    private int type;

    public OrderBillFilterBean(Parcel in) {
        // These reads must mirror the write order in writeToParcel. A Parcel is read sequentially
        // with no field names, so swapping the two reads would misread the data.
        PurchaseNo = in.readString();
        type = in.readInt();
    }

    public static final Creator<OrderBillFilterBean> CREATOR = new Creator<OrderBillFilterBean>() {
        @Override
        public OrderBillFilterBean createFromParcel(Parcel in) {
            return new OrderBillFilterBean(in);
        }

        @Override
        public OrderBillFilterBean[] newArray(int size) {
            return new OrderBillFilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PurchaseNo);
        dest.writeInt(type);
    }
}
