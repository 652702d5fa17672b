/*
 * Wraps a list of PartTypeBean records with a Type string; both fields are null until their
 * setters run.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

public class PartTypeListbean {

	private String Type;
	private List<PartTypeBean> Data;

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public List<PartTypeBean> getData() {
		return Data;
	}

	public void setData(List<PartTypeBean> Data) {
		this.Data = Data;
	}

}
