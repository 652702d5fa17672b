/*
 * Wraps a list of STypeBean records with a Type string; both stay null until their setters run.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

public class STypeListBean {

	private String Type;
	private List<STypeBean> Data;

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public List<STypeBean> getData() {
		return Data;
	}

	public void setData(List<STypeBean> Data) {
		this.Data = Data;
	}

}
