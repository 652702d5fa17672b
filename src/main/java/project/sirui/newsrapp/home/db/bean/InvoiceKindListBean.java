/*
 * Lombok @Data supplies accessors; equals compares InvoiceKindBean elements by identity, as they
 * lack equals.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

import lombok.Data;

@Data
public class InvoiceKindListBean {

	private List<InvoiceKindBean> Data;
	private String Type;

}
