/*
 * Lombok @Data supplies accessors; equals compares PayKindBean elements by identity, since
 * PayKindBean lacks equals.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

import lombok.Data;

@Data
public class PayKindListBean {

	private List<PayKindBean> Data;
	private String Type;

}
