/*
 * Carries statistics query parameters: a date range as strings, plus paging and ordering values.
 */
package project.sirui.newsrapp.statistics.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StatisticsRequestBean {
    int branchNameContentInt;
    int auditGroup;
    int dateType;
    String startDateStr;
    String endDateStr;

    int classifyPosition;
    /**
     * Lombok names this field's accessors isSum() and setSum().
     */
    boolean isSum;
    int pageIndex;
    int pageSize;
    int orderType;
}
