/*
 * Carries six text fields and moves them between Android components as a Parcelable. Lombok adds a
 * no-arg constructor, a six-argument constructor in field order, and equals, hashCode and toString
 * over all six fields. The hand-written getters and setters take the place of the ones @Data would
 * otherwise generate. writeToParcel and the Parcel constructor handle the fields in the same
 * order.
 */
package project.sirui.newsrapp.sale.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class ResponseAddCustomerBean implements Parcelable {

    String VendorInno;
    String VendorNo;
    String NameC;
    String NameE;
    String Zjf;
    String Wbh;

    public String getVendorInno() {
        return VendorInno;
    }

    public void setVendorInno(String VendorInno) {
        this.VendorInno = VendorInno;
    }

    public String getVendorNo() {
        return VendorNo;
    }

    public void setVendorNo(String VendorNo) {
        this.VendorNo = VendorNo;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String NameC) {
        this.NameC = NameC;
    }

    public String getNameE() {
        return NameE;
    }

    public void setNameE(String NameE) {
        this.NameE = NameE;
    }

    public String getZjf() {
        return Zjf;
    }

    public void setZjf(String Zjf) {
        this.Zjf = Zjf;
    }

    public String getWbh() {
        return Wbh;
    }

    public void setWbh(String Wbh) {
        this.Wbh = Wbh;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; adding a field in only one
        // place would shift every later value.
        dest.writeString(this.VendorInno);
        dest.writeString(this.VendorNo);
        dest.writeString(this.NameC);
        dest.writeString(this.NameE);
        dest.writeString(this.Zjf);
        dest.writeString(this.Wbh);
    }

    protected ResponseAddCustomerBean(Parcel in) {
        this.VendorInno = in.readString();
        this.VendorNo = in.readString();
        this.NameC = in.readString();
        this.NameE = in.readString();
        this.Zjf = in.readString();
        this.Wbh = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR, so it must stay public and static.
     */
    public static final Creator<ResponseAddCustomerBean> CREATOR = new Creator<ResponseAddCustomerBean>() {
        @Override
        public ResponseAddCustomerBean createFromParcel(Parcel source) {
            return new ResponseAddCustomerBean(source);
        }

        @Override
        public ResponseAddCustomerBean[] newArray(int size) {
            return new ResponseAddCustomerBean[size];
        }
    };
}
