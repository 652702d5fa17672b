/*
 * Holds a Type string and a list of DataBean entries, each giving a company's numeric ID, name,
 * update value and status; accessors store and return values as given, so Data stays null until
 * set.
 */
package project.sirui.newsrapp.partsdetail.bean;

import java.util.List;

public class BranchNameBean {

    /**
     * Type : 1
     */

    private String Type;
    /**
     * The list reference itself is stored and returned, so changes made through it show up in this
     * bean.
     */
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

    /**
     * One entry of Data; the three int fields default to 0 and CorpName to null when not set.
     */
    public static class DataBean {
        /**
         * CorpID : 391
         * UpdateTime : 82
         * Status : 0
         */

        private int CorpID;
        private String CorpName;
        private int UpdateTime;
        private int Status;

        public int getCorpID() {
            return CorpID;
        }

        public void setCorpID(int CorpID) {
            this.CorpID = CorpID;
        }

        public String getCorpName() {
            return CorpName;
        }

        public void setCorpName(String CorpName) {
            this.CorpName = CorpName;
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
    }
}
