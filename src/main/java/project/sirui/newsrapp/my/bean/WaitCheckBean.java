/*
 * Plain data holder for one pending customer entry: twelve fields, each with a getter and a
 * setter, and no other logic. The int fields read 0 and the String fields read null until they are
 * set.
 */
package project.sirui.newsrapp.my.bean;



/**
 * A customer waiting for approval (GetWaitConfirmCustomerList): who applied, for which company,
 * and the records AgreeCustomers / RefuseCustomers need.
 */
public class WaitCheckBean {
    /**
     * Field names start with a capital, and each accessor uses the same spelling after get or set,
     * so renaming a field means renaming its pair too.
     */
    private int Id;
    private int SwCustomerId;
    /**
     * SwCustomerId and CustomerId are separate values with separate accessors; this class never
     * ties one to the other.
     */
    private int CustomerId;
    /**
     * CustomerType and Identifying are stored as given, with no range check.
     */
    private int CustomerType;
    private int Identifying;
    private String CustomerName;
    /**
     * CreatedAt stays a String; no date parsing or checking happens in this class.
     */
    private String CreatedAt;
    private String Applyer;
    private String Phone;
    private String NameC;
    private String ConnectMan;
    private String TelNo;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getSwCustomerId() {
        return SwCustomerId;
    }

    public void setSwCustomerId(int SwCustomerId) {
        this.SwCustomerId = SwCustomerId;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int CustomerId) {
        this.CustomerId = CustomerId;
    }

    public int getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(int CustomerType) {
        this.CustomerType = CustomerType;
    }

    public int getIdentifying() {
        return Identifying;
    }

    public void setIdentifying(int Identifying) {
        this.Identifying = Identifying;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(String CreatedAt) {
        this.CreatedAt = CreatedAt;
    }

    public String getApplyer() {
        return Applyer;
    }

    public void setApplyer(String Applyer) {
        this.Applyer = Applyer;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getNameC() {
        return NameC;
    }

    public void setNameC(String NameC) {
        this.NameC = NameC;
    }

    public String getConnectMan() {
        return ConnectMan;
    }

    public void setConnectMan(String ConnectMan) {
        this.ConnectMan = ConnectMan;
    }

    public String getTelNo() {
        return TelNo;
    }

    public void setTelNo(String TelNo) {
        this.TelNo = TelNo;
    }

}
