/*
 * Holds a purchase statistics result as one summary record plus a list of detail records. Lombok
 * generates getters, setters, equals, hashCode, toString and both constructors for each class.
 */
package project.sirui.newsrapp.statistics.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StatisticsPurchaseResponseBean {
    private SumBean Sum;
    /**
     * Stays null after the no-args constructor until it is set.
     */
    private List<DetailBean> Detail;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class SumBean {
        private int GroupID;
        private String GroupName;
        private double SumQty;
        private double SumIprc;
        private double SumNiprc;
        private double SumOprc;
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
        private double SumQty;
        private double SumIprc;
        private double SumNiprc;
        private double SumOprc;
        private String PartNo;
        private String NameC;
        private String Brand;
        private String Factory;
    }
}
