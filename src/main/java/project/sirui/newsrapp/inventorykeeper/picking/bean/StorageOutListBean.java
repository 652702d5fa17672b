/*
 * Carries one record of values as plain String and int fields, with matching getters and setters
 * and no other logic. Each value is returned exactly as set, with no formatting. Unset String
 * fields read null, and nCount reads 0.
 */
package project.sirui.newsrapp.inventorykeeper.picking.bean;

public class StorageOutListBean {
    private String PurchaseNo;
    private String VendorName;
    private String CreateTime;
    private String Operator;
    private String Depot;
    /**
     * sEmergeType and EmergeType are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private String SellType;
    private String sEmergeType;
    /**
     * nSumQty, nOutputQty and CanOutQty are kept as Strings, so any arithmetic between them needs
     * parsing by the caller, and no relation among them is enforced here.
     */
    private String nSumQty;
    private String nOutputQty;
    private String CanOutQty;
    /**
     * PurchaseID is a String here, while PickingDetail and its Detail lines hold PurchaseID as an
     * int, so matching records across these classes needs a type conversion.
     */
    private String PurchaseID;
    private String EmergeType;
    private int nCount;

    /**
     * The accessor names keep the field's lowercase "n" prefix right after get and set.
     */
    public int getnCount() {
        return nCount;
    }

    public void setnCount(int nCount) {
        this.nCount = nCount;
    }

    public String getPurchaseNo() {
        return PurchaseNo;
    }

    public void setPurchaseNo(String purchaseNo) {
        PurchaseNo = purchaseNo;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String operator) {
        Operator = operator;
    }

    public String getDepot() {
        return Depot;
    }

    public void setDepot(String depot) {
        Depot = depot;
    }

    public String getSellType() {
        return SellType;
    }

    public void setSellType(String sellType) {
        SellType = sellType;
    }

    public String getsEmergeType() {
        return sEmergeType;
    }

    public void setsEmergeType(String sEmergeType) {
        this.sEmergeType = sEmergeType;
    }

    public String getnSumQty() {
        return nSumQty;
    }

    public void setnSumQty(String nSumQty) {
        this.nSumQty = nSumQty;
    }

    public String getnOutputQty() {
        return nOutputQty;
    }

    public void setnOutputQty(String nOutputQty) {
        this.nOutputQty = nOutputQty;
    }

    public String getCanOutQty() {
        return CanOutQty;
    }

    public void setCanOutQty(String canOutQty) {
        CanOutQty = canOutQty;
    }

    public String getPurchaseID() {
        return PurchaseID;
    }

    public void setPurchaseID(String purchaseID) {
        PurchaseID = purchaseID;
    }

    public String getEmergeType() {
        return EmergeType;
    }

    public void setEmergeType(String emergeType) {
        EmergeType = emergeType;
    }
}
