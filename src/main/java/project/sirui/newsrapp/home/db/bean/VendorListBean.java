/*
 * Groups a list of VendorBean records with an int page count and a type string. It has no logic,
 * and getData returns the stored list itself, so changes made through that list affect this
 * object.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

public class VendorListBean {
    private int PageCount;
    private List<VendorBean> Data;
    private String Type;

    public int getPageCount() {
        return this.PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public List<VendorBean> getData() {
        return this.Data;
    }

    public void setData(List<VendorBean> Data) {
        this.Data = Data;
    }

    public String getType() {
        return this.Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
