/*
 * Carries print-job details (order number, payment, ids, quantity, ware, depot, barcode, tab and
 * company name) between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order: six strings, four ints, two strings, one int, one string. The Parcel constructor
 * reads them back in exactly that order. Any field that is added, removed or moved must change in
 * both places in the same way, or values shift into the wrong fields. Lombok @Data adds setters,
 * equals, hashCode and toString beside the hand-written getters.
 */
package project.sirui.newsrapp.bluetoothprinter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class PrintJumpBean implements Parcelable {

    String type;

    String printNumber;//已打印次数

    String purchaseNo;//单号

    String payment;

    int purchasePKID;//采购单主键

    int purchaseID;

    int qty;//数量

    int WarePKID;//商品主键

    String ware;//商品

    String depot;//仓库

    String BarCode;

    String whichTab;

    int PartInno;

    String companyName;//公司名称

    /**
     * The warePKID, barCode and partInno arguments land in WarePKID, BarCode and PartInno; because
     * the arguments are positional, swapping two neighbouring String or int parameters still
     * compiles.
     */
    public PrintJumpBean(String type, String printNumber, String purchaseNo, String payment, int purchasePKID, int purchaseID, int qty, int warePKID, String ware, String depot, String barCode, String whichTab, int partInno, String companyName) {
        this.type = type;
        this.printNumber = printNumber;
        this.purchaseNo = purchaseNo;
        this.payment = payment;
        this.purchasePKID = purchasePKID;
        this.purchaseID = purchaseID;
        this.qty = qty;
        WarePKID = warePKID;
        this.ware = ware;
        this.depot = depot;
        BarCode = barCode;
        this.whichTab = whichTab;
        PartInno = partInno;
        this.companyName = companyName;
    }

    /**
     * Leaves every string null and every int 0; writeString accepts null and readString returns
     * null, so an empty bean survives a round trip.
     */
    public PrintJumpBean() {

    }

    public String getType() {
        return type;
    }

    public String getPrintNumber() {
        return printNumber;
    }

    public String getPurchaseNo() {
        return purchaseNo;
    }

    public String getPayment() {
        return payment;
    }

    public int getPurchasePKID() {
        return purchasePKID;
    }

    public int getPurchaseID() {
        return purchaseID;
    }

    public int getQty() {
        return qty;
    }

    public int getWarePKID() {
        return WarePKID;
    }

    public String getWare() {
        return ware;
    }

    public String getDepot() {
        return depot;
    }

    public String getBarCode() {
        return BarCode;
    }

    public String getWhichTab() {
        return whichTab;
    }

    public int getPartInno() {
        return PartInno;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Must read in the same order that writeToParcel writes; for example, payment comes first and
     * companyName last in both.
     */
    public PrintJumpBean(Parcel in) {
        payment = in.readString();
        whichTab = in.readString();
        printNumber = in.readString();
        type = in.readString();
        purchaseNo = in.readString();
        BarCode = in.readString();
        purchasePKID = in.readInt();
        purchaseID = in.readInt();
        qty = in.readInt();
        WarePKID = in.readInt();
        depot = in.readString();
        ware = in.readString();
        PartInno = in.readInt();
        companyName = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel, so
     * it must stay public static final.
     */
    public static final Creator<PrintJumpBean> CREATOR = new Creator<PrintJumpBean>() {
        @Override
        public PrintJumpBean createFromParcel(Parcel in) {
            return new PrintJumpBean(in);
        }

        @Override
        public PrintJumpBean[] newArray(int size) {
            return new PrintJumpBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payment);
        dest.writeString(whichTab);
        dest.writeString(printNumber);
        dest.writeString(type);
        dest.writeString(purchaseNo);
        dest.writeString(BarCode);
        dest.writeInt(purchasePKID);
        dest.writeInt(purchaseID);
        dest.writeInt(qty);
        dest.writeInt(WarePKID);
        dest.writeString(depot);
        dest.writeString(ware);
        dest.writeInt(PartInno);
        dest.writeString(companyName);
    }
}
