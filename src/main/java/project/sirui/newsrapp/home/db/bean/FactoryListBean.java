/*
 * Pairs a Type string with a FactoryBean list; getData hands back the stored list itself, not a
 * copy.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

public class FactoryListBean {

	private String Type;
	private List<FactoryBean> Data;
	public List<FactoryBean> getData() {
		return Data;
	}

	public void setData(List<FactoryBean> Data) {
		this.Data = Data;
	}

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}
}
