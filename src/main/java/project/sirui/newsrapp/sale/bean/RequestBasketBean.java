/*
 * Holds eighteen text fields for a sales basket request, such as customer, payment, pick-up,
 * invoice, salesman, discount, shipping, remarks, purchase and order type, and moves them between
 * Android components as a Parcelable. Values arrive through the full constructor, the no-arg
 * constructor with its field defaults, the setters, or the Parcel constructor that CREATOR calls.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. equals,
 * hashCode and toString read every field through the getters, so two beans are equal exactly when
 * all eighteen strings match or are both null.
 */
package project.sirui.newsrapp.sale.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestBasketBean implements Parcelable {
    /**
     * The initial values below apply only to the no-arg constructor; the full constructor and the
     * Parcel constructor overwrite every field, possibly with null.
     */
    String customerName="";

    /**
     * customerInno, discount, intermediaryInno, outPriceStyle and purchaseID start as the text "0"
     * rather than empty text, and orderModer has no initializer, so it starts as null.
     */
    String customerInno="0";
    // 付款方式
    String payment="";
    // 提货方式
    String pickUpGoodsType="";
    // 发票
    String invoiceType="";
    // 业务员
    String salesman="";
    String discount="0";
    // 车牌号
    String carNumber="";
    // 运输方式
    String transportation="";
    // 包装方式
    String packing="";
    // 收货人
    String beGoodsMan="";
    // 中介
    String intermediaryInno="0";
    // 备注信息
    String remark="";
    // 买家留言
    String PurchaseBuyerRemarks="";
    String outPriceStyle="0";
    String purchaseID="0";
    // 采购单号
    String purchaseNo="";
    // 订货类型
    String orderModer;

    /**
     * Stores each argument as given, with no checks, so a null argument replaces the field's
     * default with null; the arguments follow declaration order, which puts intermediaryInno
     * twelfth.
     */
    public RequestBasketBean(String customerName, String customerInno, String payment, String pickUpGoodsType, String invoiceType, String salesman, String discount, String carNumber, String transportation, String packing, String beGoodsMan, String intermediaryInno, String remark, String purchaseBuyerRemarks, String outPriceStyle, String purchaseID, String purchaseNo, String orderModer) {
        this.customerName = customerName;
        this.customerInno = customerInno;
        this.payment = payment;
        this.pickUpGoodsType = pickUpGoodsType;
        this.invoiceType = invoiceType;
        this.salesman = salesman;
        this.discount = discount;
        this.carNumber = carNumber;
        this.transportation = transportation;
        this.packing = packing;
        this.beGoodsMan = beGoodsMan;
        this.intermediaryInno = intermediaryInno;
        this.remark = remark;
        // The field name starts with a capital letter and the parameter does not, so the plain
        // name refers to the field without needing this.
        PurchaseBuyerRemarks = purchaseBuyerRemarks;
        this.outPriceStyle = outPriceStyle;
        this.purchaseID = purchaseID;
        this.purchaseNo = purchaseNo;
        this.orderModer = orderModer;
    }

    /**
     * Subclasses can override this to refuse equality with a plain RequestBasketBean; equals
     * consults it on the other object.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RequestBasketBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RequestBasketBean)) return false;
        final RequestBasketBean other = (RequestBasketBean) o;
        // Calling other.canEqual(this) rather than this.canEqual(other) keeps equals symmetric
        // when one side is a subclass that narrows what it considers equal.
        if (!other.canEqual((Object) this)) return false;
        // Each field is compared null-safely: two nulls match, a null against a non-null does not,
        // and otherwise String.equals decides.
        final Object this$customerName = this.getCustomerName();
        final Object other$customerName = other.getCustomerName();
        if (this$customerName == null ? other$customerName != null : !this$customerName.equals(other$customerName))
            return false;
        final Object this$customerInno = this.getCustomerInno();
        final Object other$customerInno = other.getCustomerInno();
        if (this$customerInno == null ? other$customerInno != null : !this$customerInno.equals(other$customerInno))
            return false;
        final Object this$payment = this.getPayment();
        final Object other$payment = other.getPayment();
        if (this$payment == null ? other$payment != null : !this$payment.equals(other$payment)) return false;
        final Object this$pickUpGoodsType = this.getPickUpGoodsType();
        final Object other$pickUpGoodsType = other.getPickUpGoodsType();
        if (this$pickUpGoodsType == null ? other$pickUpGoodsType != null : !this$pickUpGoodsType.equals(other$pickUpGoodsType))
            return false;
        final Object this$invoiceType = this.getInvoiceType();
        final Object other$invoiceType = other.getInvoiceType();
        if (this$invoiceType == null ? other$invoiceType != null : !this$invoiceType.equals(other$invoiceType))
            return false;
        final Object this$salesman = this.getSalesman();
        final Object other$salesman = other.getSalesman();
        if (this$salesman == null ? other$salesman != null : !this$salesman.equals(other$salesman)) return false;
        final Object this$discount = this.getDiscount();
        final Object other$discount = other.getDiscount();
        if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount)) return false;
        final Object this$carNumber = this.getCarNumber();
        final Object other$carNumber = other.getCarNumber();
        if (this$carNumber == null ? other$carNumber != null : !this$carNumber.equals(other$carNumber)) return false;
        final Object this$transportation = this.getTransportation();
        final Object other$transportation = other.getTransportation();
        if (this$transportation == null ? other$transportation != null : !this$transportation.equals(other$transportation))
            return false;
        final Object this$packing = this.getPacking();
        final Object other$packing = other.getPacking();
        if (this$packing == null ? other$packing != null : !this$packing.equals(other$packing)) return false;
        final Object this$beGoodsMan = this.getBeGoodsMan();
        final Object other$beGoodsMan = other.getBeGoodsMan();
        if (this$beGoodsMan == null ? other$beGoodsMan != null : !this$beGoodsMan.equals(other$beGoodsMan))
            return false;
        final Object this$intermediaryInno = this.getIntermediaryInno();
        final Object other$intermediaryInno = other.getIntermediaryInno();
        if (this$intermediaryInno == null ? other$intermediaryInno != null : !this$intermediaryInno.equals(other$intermediaryInno))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$PurchaseBuyerRemarks = this.getPurchaseBuyerRemarks();
        final Object other$PurchaseBuyerRemarks = other.getPurchaseBuyerRemarks();
        if (this$PurchaseBuyerRemarks == null ? other$PurchaseBuyerRemarks != null : !this$PurchaseBuyerRemarks.equals(other$PurchaseBuyerRemarks))
            return false;
        final Object this$outPriceStyle = this.getOutPriceStyle();
        final Object other$outPriceStyle = other.getOutPriceStyle();
        if (this$outPriceStyle == null ? other$outPriceStyle != null : !this$outPriceStyle.equals(other$outPriceStyle))
            return false;
        final Object this$purchaseID = this.getPurchaseID();
        final Object other$purchaseID = other.getPurchaseID();
        if (this$purchaseID == null ? other$purchaseID != null : !this$purchaseID.equals(other$purchaseID))
            return false;
        final Object this$purchaseNo = this.getPurchaseNo();
        final Object other$purchaseNo = other.getPurchaseNo();
        if (this$purchaseNo == null ? other$purchaseNo != null : !this$purchaseNo.equals(other$purchaseNo))
            return false;
        final Object this$orderModer = this.getOrderModer();
        final Object other$orderModer = other.getOrderModer();
        if (this$orderModer == null ? other$orderModer != null : !this$orderModer.equals(other$orderModer))
            return false;
        // Reached only after all eighteen fields have matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same eighteen getters that equals compares, so equal beans always produce
        // equal hashes.
        final int PRIME = 59;
        int result = 1;
        final Object $customerName = this.getCustomerName();
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null;
        // int overflow simply wraps. For a no-arg bean, customerName "" hashes to 0, giving 1*59+0
        // = 59.
        result = result * PRIME + ($customerName == null ? 43 : $customerName.hashCode());
        final Object $customerInno = this.getCustomerInno();
        // Continuing the no-arg example, customerInno "0" hashes to 48, so result becomes 59*59+48
        // = 3529.
        result = result * PRIME + ($customerInno == null ? 43 : $customerInno.hashCode());
        final Object $payment = this.getPayment();
        result = result * PRIME + ($payment == null ? 43 : $payment.hashCode());
        final Object $pickUpGoodsType = this.getPickUpGoodsType();
        result = result * PRIME + ($pickUpGoodsType == null ? 43 : $pickUpGoodsType.hashCode());
        final Object $invoiceType = this.getInvoiceType();
        result = result * PRIME + ($invoiceType == null ? 43 : $invoiceType.hashCode());
        final Object $salesman = this.getSalesman();
        result = result * PRIME + ($salesman == null ? 43 : $salesman.hashCode());
        final Object $discount = this.getDiscount();
        result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
        final Object $carNumber = this.getCarNumber();
        result = result * PRIME + ($carNumber == null ? 43 : $carNumber.hashCode());
        final Object $transportation = this.getTransportation();
        result = result * PRIME + ($transportation == null ? 43 : $transportation.hashCode());
        final Object $packing = this.getPacking();
        result = result * PRIME + ($packing == null ? 43 : $packing.hashCode());
        final Object $beGoodsMan = this.getBeGoodsMan();
        result = result * PRIME + ($beGoodsMan == null ? 43 : $beGoodsMan.hashCode());
        final Object $intermediaryInno = this.getIntermediaryInno();
        result = result * PRIME + ($intermediaryInno == null ? 43 : $intermediaryInno.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $PurchaseBuyerRemarks = this.getPurchaseBuyerRemarks();
        result = result * PRIME + ($PurchaseBuyerRemarks == null ? 43 : $PurchaseBuyerRemarks.hashCode());
        final Object $outPriceStyle = this.getOutPriceStyle();
        result = result * PRIME + ($outPriceStyle == null ? 43 : $outPriceStyle.hashCode());
        final Object $purchaseID = this.getPurchaseID();
        result = result * PRIME + ($purchaseID == null ? 43 : $purchaseID.hashCode());
        final Object $purchaseNo = this.getPurchaseNo();
        result = result * PRIME + ($purchaseNo == null ? 43 : $purchaseNo.hashCode());
        final Object $orderModer = this.getOrderModer();
        // On a no-arg bean orderModer is null, so it contributes 43 here.
        result = result * PRIME + ($orderModer == null ? 43 : $orderModer.hashCode());
        return result;
    }

    /**
     * None of the setters validate their value; null and empty text are both stored as given.
     */
    public void setBeGoodsMan(String beGoodsMan) {
        this.beGoodsMan = beGoodsMan;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCustomerInno(String customerInno) {
        this.customerInno = customerInno;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIntermediaryInno(String intermediaryInno) {
        this.intermediaryInno = intermediaryInno;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * This setter or a constructor is the only way orderModer leaves null.
     */
    public void setOrderModer(String orderModer) {
        this.orderModer = orderModer;
    }

    public void setOutPriceStyle(String outPriceStyle) {
        this.outPriceStyle = outPriceStyle;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPickUpGoodsType(String pickUpGoodsType) {
        this.pickUpGoodsType = pickUpGoodsType;
    }

    public void setPurchaseBuyerRemarks(String purchaseBuyerRemarks) {
        PurchaseBuyerRemarks = purchaseBuyerRemarks;
    }

    public void setPurchaseID(String purchaseID) {
        this.purchaseID = purchaseID;
    }

    public void setPurchaseNo(String purchaseNo) {
        this.purchaseNo = purchaseNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public void setTransportation(String transportation) {
        this.transportation = transportation;
    }

    /**
     * Lists all eighteen fields in declaration order; null fields appear as the text null.
     */
    public String toString() {
        return "RequestBasketBean(customerName=" + this.getCustomerName() + ", customerInno=" + this.getCustomerInno() + ", payment=" + this.getPayment() + ", pickUpGoodsType=" + this.getPickUpGoodsType() + ", invoiceType=" + this.getInvoiceType() + ", salesman=" + this.getSalesman() + ", discount=" + this.getDiscount() + ", carNumber=" + this.getCarNumber() + ", transportation=" + this.getTransportation() + ", packing=" + this.getPacking() + ", beGoodsMan=" + this.getBeGoodsMan() + ", intermediaryInno=" + this.getIntermediaryInno() + ", remark=" + this.getRemark() + ", PurchaseBuyerRemarks=" + this.getPurchaseBuyerRemarks() + ", outPriceStyle=" + this.getOutPriceStyle() + ", purchaseID=" + this.getPurchaseID() + ", purchaseNo=" + this.getPurchaseNo() + ", orderModer=" + this.getOrderModer() + ")";
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Here remark,
     * PurchaseBuyerRemarks and outPriceStyle come before intermediaryInno, unlike the declaration
     * order. Changing the order in only one of the two methods would shift every later value into
     * the wrong field.
     */
    protected RequestBasketBean(Parcel in) {
        customerName = in.readString();
        customerInno = in.readString();
        payment = in.readString();
        pickUpGoodsType = in.readString();
        invoiceType = in.readString();
        salesman = in.readString();
        discount = in.readString();
        carNumber = in.readString();
        transportation = in.readString();
        packing = in.readString();
        beGoodsMan = in.readString();
        remark = in.readString();
        PurchaseBuyerRemarks = in.readString();
        outPriceStyle = in.readString();
        // Must stay between outPriceStyle and purchaseID to line up with the write sequence.
        intermediaryInno = in.readString();
        purchaseID = in.readString();
        purchaseNo = in.readString();
        orderModer = in.readString();
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public String getCustomerInno() {
        return this.customerInno;
    }

    public String getPayment() {
        return this.payment;
    }

    public String getPickUpGoodsType() {
        return this.pickUpGoodsType;
    }

    public String getInvoiceType() {
        return this.invoiceType;
    }

    public String getSalesman() {
        return this.salesman;
    }

    public String getDiscount() {
        return this.discount;
    }

    public String getCarNumber() {
        return this.carNumber;
    }

    public String getTransportation() {
        return this.transportation;
    }

    public String getPacking() {
        return this.packing;
    }

    public String getBeGoodsMan() {
        return this.beGoodsMan;
    }

    public String getIntermediaryInno() {
        return this.intermediaryInno;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getPurchaseBuyerRemarks() {
        return this.PurchaseBuyerRemarks;
    }

    public String getOutPriceStyle() {
        return this.outPriceStyle;
    }

    public String getPurchaseID() {
        return this.purchaseID;
    }

    public String getPurchaseNo() {
        return this.purchaseNo;
    }

    public String getOrderModer() {
        return this.orderModer;
    }

    /**
     * Keeps every declared default: empty text for most fields, "0" for the five fields
     * initialised that way, and null for orderModer.
     */
    public RequestBasketBean() {
    }

    /**
     * Parcel.writeString accepts null and readString gives null back, so null fields survive the
     * round trip as null rather than falling back to their defaults; flags are unused.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(customerName);
        out.writeString(customerInno);
        out.writeString(payment);
        out.writeString(pickUpGoodsType);
        out.writeString(invoiceType);
        out.writeString(salesman);
        out.writeString(discount);
        out.writeString(carNumber);
        out.writeString(transportation);
        out.writeString(packing);
        out.writeString(beGoodsMan);
        out.writeString(remark);
        out.writeString(PurchaseBuyerRemarks);
        out.writeString(outPriceStyle);
        out.writeString(intermediaryInno);
        out.writeString(purchaseID);
        out.writeString(purchaseNo);
        out.writeString(orderModer);
    }

    /**
     * Returns 0 because the bean holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding beans from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<RequestBasketBean> CREATOR = new Creator<RequestBasketBean>() {

        @Override
        public RequestBasketBean createFromParcel(Parcel source) {
            return new RequestBasketBean(source);
        }

        @Override
        public RequestBasketBean[] newArray(int size) {
            return new RequestBasketBean[size];
        }
    };
}
