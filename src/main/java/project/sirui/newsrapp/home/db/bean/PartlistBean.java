/*
 * Holds one page of PartBean records with a Type string and a PageCount, which reads 0 until set;
 * getData returns the stored list itself rather than a copy.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

public class PartlistBean {

	private int PageCount;
	private String Type;
	private List<PartBean> Data;

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int PageCount) {
		this.PageCount = PageCount;
	}

	public List<PartBean> getData() {
		return Data;
	}

	public void setData(List<PartBean> Data) {
		this.Data = Data;
	}

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}
}
