/*
 * Lombok-generated data holder for a requisition quantity and a requisition count, both stored as
 * doubles.
 */
package project.sirui.newsrapp.searchparts.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResponseGetRequireInfoBean {
    /**
     * 申购数量
     */
    double ReqQty;
    /**
     * 申购次数
     */
    double ReqTimes;
}
