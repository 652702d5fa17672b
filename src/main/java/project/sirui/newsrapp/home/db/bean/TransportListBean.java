/*
 * Lombok @Data accessors; Serializable, and equals compares TransportBean elements by identity.
 */
package project.sirui.newsrapp.home.db.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TransportListBean implements Serializable {

	private List<TransportBean> Data;
	private String Type;


}
