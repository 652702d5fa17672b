/*
 * Wraps a list of CarSeries records with a Type string; both stay null until their setters run.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

public class CarSeriesListBean {

	private String Type;
	private List<CarSeries> Data;

	public String getType() {
		return Type;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public List<CarSeries> getData() {
		return Data;
	}

	public void setData(List<CarSeries> Data) {
		this.Data = Data;
	}
}
