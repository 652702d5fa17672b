/*
 * Carries fifteen independent int counters. Each has a plain getter and setter with no other
 * logic, and toString prints all of them. Nothing links the counters to one another and no value
 * is checked. Since they are primitives, a new instance starts with every count at 0, so a count
 * that was never set looks the same as a real zero. Instances are mutable and have no
 * synchronization.
 */
package project.sirui.newsrapp.inventorykeeper.storagein.bean;

public class MyNumberBean {

    /**
     * Like every counter here, it accepts any int, including negative values, because the setter
     * stores its argument unchanged.
     */
    private int StatementsCount;
    public int getStatementsCount() {
        return StatementsCount;
    }

    public void setStatementsCount(int statementsCount) {
        // The field name starts with a capital letter and the parameter does not, so this bare
        // assignment reaches the field. If the parameter were renamed to StatementsCount, it would
        // shadow the field and this line would assign the parameter to itself, leaving the count
        // unchanged.
        StatementsCount = statementsCount;
    }
    private int RepairCarCount;

    public int getRepairCarCount() {
        return RepairCarCount;
    }

    public void setRepairCarCount(int repairCarCount) {
        RepairCarCount = repairCarCount;
    }

    private int WashCarCount;

    public int getWashCarCount() {
        return WashCarCount;
    }

    public void setWashCarCount(int washCarCount) {
        WashCarCount = washCarCount;
    }

    private int WaitOutBillCount;  //未出库清单
    private int WaitInBillCount;  // 未到货清单
    private int PickingCount;
    private int DayInventoryCount;
    private int StockInventoryCount;
    private int StoreCount;
    private int SellCount;
    private int QuoteCount;
    private int ReceiptCount;
    private int PackUpCount;
    private int SendCount;
    private int DeliveryCount;

    public int getWaitOutBillCount() {
        return WaitOutBillCount;
    }

    public void setWaitOutBillCount(int waitOutBillCount) {
        WaitOutBillCount = waitOutBillCount;
    }

    public int getWaitInBillCount() {
        return WaitInBillCount;
    }

    public void setWaitInBillCount(int waitInBillCount) {
        WaitInBillCount = waitInBillCount;
    }

    public int getPickingCount() {
        return PickingCount;
    }

    public void setPickingCount(int pickingCount) {
        PickingCount = pickingCount;
    }

    public int getDayInventoryCount() {
        return DayInventoryCount;
    }

    public void setDayInventoryCount(int dayInventoryCount) {
        DayInventoryCount = dayInventoryCount;
    }

    public int getStockInventoryCount() {
        return StockInventoryCount;
    }

    public void setStockInventoryCount(int stockInventoryCount) {
        StockInventoryCount = stockInventoryCount;
    }

    public int getStoreCount() {
        return StoreCount;
    }

    public void setStoreCount(int storeCount) {
        StoreCount = storeCount;
    }

    public int getSellCount() {
        return SellCount;
    }

    public void setSellCount(int sellCount) {
        SellCount = sellCount;
    }

    public int getQuoteCount() {
        return QuoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        QuoteCount = quoteCount;
    }

    public int getReceiptCount() {
        return ReceiptCount;
    }

    public void setReceiptCount(int receiptCount) {
        ReceiptCount = receiptCount;
    }

    public int getPackUpCount() {
        return PackUpCount;
    }

    public void setPackUpCount(int packUpCount) {
        PackUpCount = packUpCount;
    }

    public int getSendCount() {
        return SendCount;
    }

    public void setSendCount(int sendCount) {
        SendCount = sendCount;
    }

    public int getDeliveryCount() {
        return DeliveryCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        DeliveryCount = deliveryCount;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declarations: RepairCarCount and
        // WashCarCount come after ReceiptCount, and StatementsCount comes last. A new counter only
        // appears in the output if it is added here by hand.
        return "MyNumberBean{" +
                "WaitOutBillCount=" + WaitOutBillCount +
                ", WaitInBillCount=" + WaitInBillCount +
                ", PickingCount=" + PickingCount +
                ", DayInventoryCount=" + DayInventoryCount +
                ", StockInventoryCount=" + StockInventoryCount +
                ", StoreCount=" + StoreCount +
                ", SellCount=" + SellCount +
                ", QuoteCount=" + QuoteCount +
                ", ReceiptCount=" + ReceiptCount +
                ", RepairCarCount=" + RepairCarCount +
                ", WashCarCount=" + WashCarCount +
                ", PackUpCount=" + PackUpCount +
                ", SendCount=" + SendCount +
                ", DeliveryCount=" + DeliveryCount +
                ", StatementsCount=" + StatementsCount +
                '}';
    }
}
