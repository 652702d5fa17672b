/*
 * Lombok @Data supplies accessors; equals compares PackKindBean elements by identity, since
 * PackKindBean lacks equals.
 */
package project.sirui.newsrapp.home.db.bean;

import java.util.List;

import lombok.Data;

@Data
public class PackKindListBean {

	private List<PackKindBean> Data;
	private String Type;

}
