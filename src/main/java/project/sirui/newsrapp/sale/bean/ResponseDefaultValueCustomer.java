/*
 * Carries a customer's sale-header defaults between Android components as a Parcelable, along with
 * a nested list of LogNoDetailBean entries. Lombok supplies the accessors and the empty and
 * all-fields constructors. The Parcel constructor and writeToParcel move the fifteen strings and
 * then the list in one shared order. A change to either side must be made on the other, or every
 * later field is read into the wrong slot.
 */
package project.sirui.newsrapp.sale.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponseDefaultValueCustomer implements Parcelable {


    /**
     * purchaseNo  --> ReportNo
     * purchaseID  --> Nosheet
     * vendorInno  --> Nosheet
     * amount      --> 登录Collecct Fee
     * discount    --> 让利系数
     * pConnectMan --> 联系人
     * pTelNo      --> 电话
     * pConglomerate  -->下推订单方式默认：实体
     * pLogNo      --> 号料选择
     * pPayCode    --> 付款方式
     * pInvoice    --> 开票方式
     * pSendType   --> 货运
     * pPackKind   --> 包装方式
     * pTransfer   --> 物流
     * pSalesMan   --> 业务员
     * LogNoDetail --> 号料明细
     */
    private String purchaseNo;
    private String purchaseID;
    private String vendorInno;
    private String amount;
    private String discount;
    private String pConnectMan;
    private String pTelNo;
    private String pConglomerate;
    private String pLogNo;
    private String pPayCode;
    private String pInvoice;
    private String pSendType;
    private String pPackKind;
    private String pTransfer;
    private String pSalesMan;
    /**
     * Written after all string fields as a typed list; a null list comes back as null, because
     * writeTypedList marks it with -1 and createTypedArrayList returns null for that marker.
     */
    private List<LogNoDetailBean> LogNoDetail;


    /**
     * One entry of the detail list, parceled as its single LogNo string.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class LogNoDetailBean implements Parcelable {
        private String LogNo;


        protected LogNoDetailBean(Parcel in) {
            LogNo = in.readString();
        }

        /**
         * The outer class passes this to createTypedArrayList, so each list element is rebuilt
         * through the Parcel constructor above.
         */
        public static final Creator<LogNoDetailBean> CREATOR = new Creator<LogNoDetailBean>() {
            @Override
            public LogNoDetailBean createFromParcel(Parcel in) {
                return new LogNoDetailBean(in);
            }

            @Override
            public LogNoDetailBean[] newArray(int size) {
                return new LogNoDetailBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(LogNo);
        }
    }

    /**
     * Reads pConnectMan, purchaseNo, discount, amount, vendorInno and purchaseID first, which is
     * not declaration order, but it must stay identical to the order in writeToParcel.
     */
    protected ResponseDefaultValueCustomer(Parcel in) {
        pConnectMan = in.readString();
        purchaseNo = in.readString();
        discount = in.readString();
        amount = in.readString();
        vendorInno = in.readString();
        purchaseID = in.readString();
        pTelNo = in.readString();
        pConglomerate = in.readString();
        pLogNo = in.readString();
        pPayCode = in.readString();
        pInvoice = in.readString();
        pSendType = in.readString();
        pPackKind = in.readString();
        pTransfer = in.readString();
        pSalesMan = in.readString();
        LogNoDetail = in.createTypedArrayList(LogNoDetailBean.CREATOR);
    }

    public static final Creator<ResponseDefaultValueCustomer> CREATOR = new Creator<ResponseDefaultValueCustomer>() {
        @Override
        public ResponseDefaultValueCustomer createFromParcel(Parcel in) {
            return new ResponseDefaultValueCustomer(in);
        }

        @Override
        public ResponseDefaultValueCustomer[] newArray(int size) {
            return new ResponseDefaultValueCustomer[size];
        }
    };

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // pConnectMan goes first to match the read order in the Parcel constructor; the flags
        // argument is not used.
        dest.writeString(pConnectMan);
        dest.writeString(purchaseNo);
        dest.writeString(discount);
        dest.writeString(amount);
        dest.writeString(vendorInno);
        dest.writeString(purchaseID);
        dest.writeString(pTelNo);
        dest.writeString(pConglomerate);
        dest.writeString(pLogNo);
        dest.writeString(pPayCode);
        dest.writeString(pInvoice);
        dest.writeString(pSendType);
        dest.writeString(pPackKind);
        dest.writeString(pTransfer);
        dest.writeString(pSalesMan);
        dest.writeTypedList(LogNoDetail);
    }
}
