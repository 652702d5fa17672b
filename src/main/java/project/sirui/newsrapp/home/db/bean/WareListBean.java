/*
 * Pairs a list of WareBean records with a page count and a type string. The getters and setters
 * pass values through unchanged, and getData returns null until setData is called.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

public class WareListBean {
    private int PageCount;
    private String Type;
    private List<WareBean> Data;

    public int getPageCount() {
        return this.PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public List<WareBean> getData() {
        return this.Data;
    }

    public void setData(List<WareBean> Data) {
        this.Data = Data;
    }

    public String getType() {
        return this.Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
