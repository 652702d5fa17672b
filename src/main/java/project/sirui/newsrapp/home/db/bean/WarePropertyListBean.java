/*
 * Carries a type string and a list of WareProperty items, with no page count; both accessors store
 * and return references unchanged.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

public class WarePropertyListBean {
    private String Type;
    private List<WareProperty> Data;

    public String getType() {
        return this.Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public List<WareProperty> getData() {
        return this.Data;
    }

    public void setData(List<WareProperty> Data) {
        this.Data = Data;
    }
}
