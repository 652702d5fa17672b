/*
 * Holds a Type string and a list of depot records, with each record mapped from JSON by Gson. The
 * outer Type and Data fields have no annotation, so Gson matches them by their field names. The
 * record fields carry @SerializedName, so the JSON keys stay CorpID, Depot and so on while the
 * Java fields and accessors use the X-suffixed names.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DictionariesDepotBean {

    private String Type;
    private List<DataBean> Data;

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

    public static class DataBean {

        /**
         * Gson reads and writes this field under the key CorpID; renaming the Java field is
         * harmless, but changing the annotation value breaks the JSON mapping.
         */
        @SerializedName("CorpID")
        private int CorpIDX;
        @SerializedName("Depot")
        private String DepotX;
        @SerializedName("PKID")
        private int PKIDX;
        @SerializedName("Status")
        private int StatusX;
        /**
         * UpdateTime is an int, so a JSON value that is not an integer within int range makes Gson
         * fail to parse the record.
         */
        @SerializedName("UpdateTime")
        private int UpdateTimeX;

        public int getPKIDX() {
            return PKIDX;
        }

        public void setPKIDX(int PKID) {
            this.PKIDX = PKID;
        }

        public int getCorpIDX() {
            return CorpIDX;
        }

        public void setCorpIDX(int CorpID) {
            this.CorpIDX = CorpID;
        }

        public String getDepotX() {
            return DepotX;
        }

        public void setDepotX(String Depot) {
            this.DepotX = Depot;
        }

        public int getUpdateTimeX() {
            return UpdateTimeX;
        }

        public void setUpdateTimeX(int UpdateTime) {
            this.UpdateTimeX = UpdateTime;
        }

        public int getStatusX() {
            return StatusX;
        }

        public void setStatusX(int Status) {
            this.StatusX = Status;
        }
    }
}
