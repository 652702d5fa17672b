/*
 * Groups a Type string with a list of DataBean entries, each holding two String values, BaseValue1
 * and BaseValue2, through getters and setters with no other logic.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

import java.util.List;

public class WorkHourBean {

    private String Type;
    /**
     * Data is null until setData is called, and it is stored and returned as the same list, not a
     * copy.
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

    public static class DataBean {

        private String BaseValue1;
        private String BaseValue2;

        public String getBaseValue1() {
            return BaseValue1;
        }

        public void setBaseValue1(String BaseValue1) {
            this.BaseValue1 = BaseValue1;
        }

        public String getBaseValue2() {
            return BaseValue2;
        }

        public void setBaseValue2(String BaseValue2) {
            this.BaseValue2 = BaseValue2;
        }
    }
}
