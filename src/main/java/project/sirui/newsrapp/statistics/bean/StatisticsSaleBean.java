/*
 * Holds one sales-statistics result: a single summary record plus a list of detail rows. Each row
 * carries quantity, amount, cost, profit and a text profit rate, with group and part descriptors.
 * Lombok generates accessors, equals, hashCode, toString and both constructors.
 */
package project.sirui.newsrapp.statistics.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StatisticsSaleBean {
    private SumBean Sum;
    private List<DetailBean> Detail;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class DetailBean{
        private int GroupID;
        private String GroupName;
        private double SumQty;
        private double SumCur;
        private double SumCb;
        private double Profit;
        private String ProfitLv;
        private String PartNo;
        private String NameC;
        private String Brand;
        private String Factory;
        /**
         * HProfitLv exists only on detail rows; SumBean has no matching field.
         */
        private String HProfitLv;
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class SumBean{
        private int GroupID;
        private String GroupName;
        private double SumQty;
        private double SumCur;
        private double SumCb;
        private double Profit;
        private String ProfitLv;
        private String PartNo;
        private String NameC;
        private String Brand;
        private String Factory;
    }
}
