/*
 * Lombok @Data supplies accessors and equals; list elements compare by identity, since
 * DeliveryTypeBean lacks equals.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

import lombok.Data;

@Data
public class DeliveryTypeListBean {

	private List<DeliveryTypeBean> Data;
	private String Type;

}
