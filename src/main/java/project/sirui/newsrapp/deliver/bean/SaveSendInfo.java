/*
 * Bundles an int freight ID, a freight number string and a result string behind plain accessors
 * with no checks; the strings start as null and the ID as 0.
 */
package project.sirui.newsrapp.deliver.bean;

public class SaveSendInfo {
    private int FreightID;
    private String FreightNo;
    private String Result;

    public int getFreightID() {
        return FreightID;
    }

    public void setFreightID(int freightID) {
        FreightID = freightID;
    }

    public String getFreightNo() {
        return FreightNo;
    }

    public void setFreightNo(String freightNo) {
        FreightNo = freightNo;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
