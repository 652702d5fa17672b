/*
 * Holds one page of BrandBean records with a Type string and a PageCount; PageCount is 0 and the
 * list null until set.
 */
package project.sirui.newsrapp.home.db.bean;

import java.io.Serializable;
import java.util.List;

public class HomeGetList implements Serializable {

	private int PageCount;
	private String Type;
	/**
	 * Serializing this object writes the list too, so the List implementation must itself be
	 * Serializable.
	 */
	private List<BrandBean> Data;

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int PageCount) {
		this.PageCount = PageCount;
	}

	public List<BrandBean> getData() {
		return Data;
	}

	public void setData(List<BrandBean> Data) {
		this.Data = Data;
	}

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}
}
