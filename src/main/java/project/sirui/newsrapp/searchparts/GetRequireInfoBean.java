package project.sirui.newsrapp.searchparts;

/**
 * Reply of GetRequireInfo as the sale parts list reads its first element: the requirement (需求) totals of one
 * part, i.e. the summed requested quantity and how many times it was requested.
 */
public class GetRequireInfoBean {
    /**
     * 申购总数量 (the reply's ReqQty: GetRequireInfo answers a list [{ReqQty, ReqTimes}], as the
     * other three callers parse it)
     */
    @com.google.gson.annotations.SerializedName("ReqQty")
    private double ReqSumQty;
    /**
     * 申购次数
     */
    private int ReqTimes;

    public double getReqSumQty() {
        return ReqSumQty;
    }

    public int getReqTimes() {
        return ReqTimes;
    }
}
