/*
 * Carries thirteen string fields of a bill-creation request and implements Parcelable so the
 * object can travel between Android components inside a Parcel. Lombok's @Data supplies accessors
 * and equality, while the constructors fill fields either directly from arguments or from a
 * Parcel.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class RequestCreateEmergeBillBean implements Parcelable {

    String PurchaseXSID;
    String PurchaseXSNo;
    String SellType;
    String EmergeType;
    String Depot;
    String bVerifi;
    String ZTName;
    String CorpID;
    String LoginID;
    String PhoneMac;
    String Opreator;
    String UserNo;
    String Phone;



    public RequestCreateEmergeBillBean() {
    }

    public RequestCreateEmergeBillBean(String purchaseXSID, String purchaseXSNo, String sellType, String emergeType, String depot, String bVerifi, String ZTName, String corpID, String loginID, String phoneMac, String opreator, String userNo, String phone) {
        PurchaseXSID = purchaseXSID;
        PurchaseXSNo = purchaseXSNo;
        SellType = sellType;
        EmergeType = emergeType;
        Depot = depot;
        this.bVerifi = bVerifi;
        this.ZTName = ZTName;
        CorpID = corpID;
        LoginID = loginID;
        PhoneMac = phoneMac;
        Opreator = opreator;
        UserNo = userNo;
        Phone = phone;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel strings carry no names,
     * so reordering either side shifts every later value into the wrong field.
     */
    protected RequestCreateEmergeBillBean(Parcel in) {
        PurchaseXSID = in.readString();
        PurchaseXSNo = in.readString();
        SellType = in.readString();
        EmergeType = in.readString();
        Depot = in.readString();
        bVerifi = in.readString();
        ZTName = in.readString();
        CorpID = in.readString();
        LoginID = in.readString();
        PhoneMac = in.readString();
        Opreator = in.readString();
        UserNo = in.readString();
        Phone = in.readString();
    }

    /**
     * Required by the Parcelable contract: Android uses this static CREATOR to rebuild single
     * instances and arrays when unparcelling.
     */
    public static final Creator<RequestCreateEmergeBillBean> CREATOR = new Creator<RequestCreateEmergeBillBean>() {
        @Override
        public RequestCreateEmergeBillBean createFromParcel(Parcel in) {
            return new RequestCreateEmergeBillBean(in);
        }

        @Override
        public RequestCreateEmergeBillBean[] newArray(int size) {
            return new RequestCreateEmergeBillBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all thirteen fields, nulls included, in declaration order and ignores flags; any
     * added field must be written here and read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(PurchaseXSID);
        dest.writeString(PurchaseXSNo);
        dest.writeString(SellType);
        dest.writeString(EmergeType);
        dest.writeString(Depot);
        dest.writeString(bVerifi);
        dest.writeString(ZTName);
        dest.writeString(CorpID);
        dest.writeString(LoginID);
        dest.writeString(PhoneMac);
        dest.writeString(Opreator);
        dest.writeString(UserNo);
        dest.writeString(Phone);
    }
}
