/*
 * Holds a payment statistics result: a single numeric Sum plus a list of detail rows whose
 * quantity and amount fields are strings, not numbers.
 */
package project.sirui.newsrapp.statistics.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StatisticsPaymentResponseBean {
	private double Sum;
	private List<DetailBean> Detail;

	@Data
	@AllArgsConstructor
	@NoArgsConstructor
	public static class DetailBean {
		private String ID;
		private String Name;
		private String SumQty;
		private String SumAmount;
		private String SumAmountBegin;
		private String Vendor;
	}
}
