/*
 * Holds a goods statistics result as one summary record and a list of detail records; the two
 * nested types declare the same eleven fields, so code can read the total and each detail row
 * alike.
 */
package project.sirui.newsrapp.statistics.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StatisticsGoodsBean {
	private SumBean Sum;
	private List<DetailBean> Detail;

	@Data
	@AllArgsConstructor
	@NoArgsConstructor
	public static class SumBean {
		/**
		 * The generated all-args constructor takes fields in this order, so reordering them breaks
		 * positional calls.
		 */
		private int GroupID;
		private String GroupName;
		private double PartInnoCount;
		private double SumQty;
		private double SumCur;
		private double SumCb;
		private double CurPercent;
		private String PartNo;
		private String NameC;
		private String Brand;
		private String Factory;

	}

	@Data
	@AllArgsConstructor
	@NoArgsConstructor
	public static class DetailBean {
		private int GroupID;
		private String GroupName;
		private double PartInnoCount;
		private double SumQty;
		private double SumCur;
		private double SumCb;
		private double CurPercent;
		private String PartNo;
		private String NameC;
		private String Brand;
		private String Factory;
	}
}
