/*
 * Holds a type string and a list of entries that carry only a name, through plain getters and
 * setters with no checks, so an unset list reads back as null.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean;

import java.util.List;

public class GetPublicTypeList {

    private String Type;
    private List<DataBean> Data;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean {

        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
