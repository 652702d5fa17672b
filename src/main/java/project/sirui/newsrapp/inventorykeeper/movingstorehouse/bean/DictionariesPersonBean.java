/*
 * Holds a Type string and a list of person records, and lets the whole object pass between Android
 * components as a Parcel. writeToParcel writes Type and then the list through writeTypedList. The
 * private Parcel constructor reads them back in that same order, and it rebuilds each record
 * through DataBean.CREATOR. Each record also serves as an IViewData item that shows its name.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import project.sirui.newsrapp.carrepairs.washcar.bean.IViewData;

public class DictionariesPersonBean implements Parcelable {

    private String Type;
    private List<DataBean> Data;

    /**
     * The read order must match writeToParcel exactly: Type first, then the typed list. Swapping
     * the two would make the Parcel decode the wrong bytes.
     */
    private DictionariesPersonBean(Parcel in) {
        Type = in.readString();
        Data = in.createTypedArrayList(DataBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels the object, so it must
     * stay public static final.
     */
    public static final Creator<DictionariesPersonBean> CREATOR = new Creator<DictionariesPersonBean>() {
        @Override
        public DictionariesPersonBean createFromParcel(Parcel in) {
            return new DictionariesPersonBean(in);
        }

        @Override
        public DictionariesPersonBean[] newArray(int size) {
            return new DictionariesPersonBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Type);
        dest.writeTypedList(Data);
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DataBean implements Parcelable, IViewData {

        private int CorpID;
        private String Name;
        private String Code;
        private int UpdateTime;
        private int Status;
        private String Zjf;

        /**
         * A public no-arg constructor lets code build a record directly and then fill it through
         * its setters.
         */
        public DataBean() {
        }

        /**
         * The fields are read in the order writeToParcel writes them: int, string, string, int,
         * int, string. Inserting a field in only one of the two methods shifts every later value.
         */
        protected DataBean(Parcel in) {
            CorpID = in.readInt();
            Name = in.readString();
            Code = in.readString();
            UpdateTime = in.readInt();
            Status = in.readInt();
            Zjf = in.readString();
        }

        /**
         * createTypedArrayList in the outer constructor uses this creator to rebuild each list
         * element.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getZjf() {
            return Zjf;
        }

        public void setZjf(String zjf) {
            Zjf = zjf;
        }
        public int getCorpID() {
            return CorpID;
        }

        public void setCorpID(int CorpID) {
            this.CorpID = CorpID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public int getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(int UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Keep this order in step with the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(CorpID);
            dest.writeString(Name);
            dest.writeString(Code);
            dest.writeInt(UpdateTime);
            dest.writeInt(Status);
            dest.writeString(Zjf);
        }

        /**
         * The display text is the person's name, so a record with a null Name shows null.
         */
        @Override
        public String getViewText() {
            return getName();
        }
    }
}
