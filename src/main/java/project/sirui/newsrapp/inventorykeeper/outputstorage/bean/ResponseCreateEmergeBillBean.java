/*
 * Holds the details of an urgent outbound stock bill: a header of bill-level fields plus a list of
 * DetailBean item lines. Lombok generates getters, setters, equals/hashCode/toString and the
 * no-argument and all-argument constructors. Both classes implement Android's Parcelable, so a
 * bill and its lines can be flattened into a Parcel and rebuilt. writeToParcel writes each field
 * in a fixed order, and the protected Parcel constructor reads the fields back in that same order.
 * The header delegates its lines to DetailBean's own writeToParcel and CREATOR.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 创建紧急出库单
 */

@NoArgsConstructor
@AllArgsConstructor
@Data
public class ResponseCreateEmergeBillBean implements Parcelable {

    /**
     * The generated all-argument constructor takes its parameters in this declaration order, so
     * reordering fields here changes that constructor's signature for every caller. Adding a field
     * also means adding it to both the Parcel constructor and writeToParcel at matching positions.
     */
    private String EmergeNo;
    private String CreateTime;
    private int PurchaseID;
    private String Depot;
    private int Status;
    private String Verifier;
    private String Operator;
    private String Remarks;
    private String sAgenters;
    private String sEmergeType;
    private int iSubmitStatus;
    private String BillsRemarks;
    private String PurchaseBuyerRemarks;
    private String CheckArea;
    private String TransNo;
    private String SendType;
    private String Square;
    private String PurchaseNo;
    private String PurchaseDate;
    private String VendorName;
    /**
     * May be null: writeTypedList writes a -1 length for a null list, and createTypedArrayList
     * then returns null rather than an empty list. An empty list round-trips as an empty list.
     */
    private List<DetailBean> Detail;


    /**
     * One item line of the bill. It is parceled field by field like the header, and rebuilt
     * through CREATOR when the header's list is read back.
     */
    @NoArgsConstructor
    @AllArgsConstructor
    @Data
    public static class DetailBean implements Parcelable {

        /**
         * The same declaration-order rule holds here: the all-argument constructor follows this
         * order, and the parcel order is set separately by writeToParcel and the Parcel
         * constructor.
         */
        private String ProductNo;
        private String DisSale;
        private int PKID;
        private int PurchaseID;
        private int TypeID;
        private int ImportPKID;
        private int ImportXsID;
        private String Depot;
        private String Ware;
        private double Qty;
        private double VQty;
        private int Partinno;
        private String PartNo;
        private String PartNoA;
        private String NameC;
        private String Brand;
        private String Factory;
        private String Stype;
        private String BarCode;
        private int PurchaseXSID;
        private double CanQty;
        private double SellQty;
        private double OutputQty;
        private String InputNo;
        private String StockFlags;
        private String RetFromPurchaseNo;
        private String VendorNo;
        private String VendorName;
        private String ShowMark;
        private double Curr;
        private double Incb;
        private double HIncb;
        private double VCurr;
        private double Oprc;
        private double Oprccl;
        private double Cbprc;
        private double CbNiprc;
        /**
         * Parcel has no boolean write here, so writeToParcel stores this flag as a byte: 1 for
         * true, 0 for false.
         */
        private boolean BadMark;
        private String DisPmt;
        private double EndOffQty;
        private double SumEndOffQty;
        private double PickingQty;
        private String sWareProperty;
        private double ZCQty;
        private double TCQty;
        private String Model;
        private double ZtQty;
        private String Remarks;
        private String BillsSubRemarks;
        private String BillsRemarks;

        /**
         * Reads must match writeToParcel one for one. If a write is inserted without its read,
         * every later value is read from the wrong offset. For example, an extra int written
         * before Qty would make Qty's readDouble consume that int plus half of Qty's bytes, and
         * every field after that would be shifted.
         */
        protected DetailBean(Parcel in) {
            ProductNo = in.readString();
            DisSale = in.readString();
            PKID = in.readInt();
            PurchaseID = in.readInt();
            TypeID = in.readInt();
            ImportPKID = in.readInt();
            ImportXsID = in.readInt();
            Depot = in.readString();
            Ware = in.readString();
            Qty = in.readDouble();
            VQty = in.readDouble();
            Partinno = in.readInt();
            PartNo = in.readString();
            PartNoA = in.readString();
            NameC = in.readString();
            Brand = in.readString();
            Factory = in.readString();
            Stype = in.readString();
            BarCode = in.readString();
            PurchaseXSID = in.readInt();
            CanQty = in.readDouble();
            SellQty = in.readDouble();
            OutputQty = in.readDouble();
            InputNo = in.readString();
            StockFlags = in.readString();
            RetFromPurchaseNo = in.readString();
            VendorNo = in.readString();
            VendorName = in.readString();
            ShowMark = in.readString();
            Curr = in.readDouble();
            Incb = in.readDouble();
            HIncb = in.readDouble();
            VCurr = in.readDouble();
            Oprc = in.readDouble();
            Oprccl = in.readDouble();
            Cbprc = in.readDouble();
            CbNiprc = in.readDouble();
            // Any nonzero byte is read as true. writeToParcel only ever writes 1 or 0.
            BadMark = in.readByte() != 0;
            DisPmt = in.readString();
            EndOffQty = in.readDouble();
            SumEndOffQty = in.readDouble();
            PickingQty = in.readDouble();
            sWareProperty = in.readString();
            ZCQty = in.readDouble();
            TCQty = in.readDouble();
            Model = in.readString();
            ZtQty = in.readDouble();
            Remarks = in.readString();
            BillsSubRemarks = in.readString();
            BillsRemarks = in.readString();
        }

        /**
         * Android finds this through the public static CREATOR field when it unparcels a
         * DetailBean. The header's Parcel constructor also passes it to createTypedArrayList to
         * rebuild each line.
         */
        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel in) {
                return new DetailBean(in);
            }

            @Override
            public DetailBean[] newArray(int size) {
                // Returns an array of nulls of the requested size. Parcel fills in the elements
                // itself.
                return new DetailBean[size];
            }
        };

        /**
         * Returns 0 because neither class writes file descriptors into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings may be null, and writeString/readString preserve null. The primitive fields
            // write their default values (0, 0.0, false) when unset.
            dest.writeString(ProductNo);
            dest.writeString(DisSale);
            dest.writeInt(PKID);
            dest.writeInt(PurchaseID);
            dest.writeInt(TypeID);
            dest.writeInt(ImportPKID);
            dest.writeInt(ImportXsID);
            dest.writeString(Depot);
            dest.writeString(Ware);
            dest.writeDouble(Qty);
            dest.writeDouble(VQty);
            dest.writeInt(Partinno);
            dest.writeString(PartNo);
            dest.writeString(PartNoA);
            dest.writeString(NameC);
            dest.writeString(Brand);
            dest.writeString(Factory);
            dest.writeString(Stype);
            dest.writeString(BarCode);
            dest.writeInt(PurchaseXSID);
            dest.writeDouble(CanQty);
            dest.writeDouble(SellQty);
            dest.writeDouble(OutputQty);
            dest.writeString(InputNo);
            dest.writeString(StockFlags);
            dest.writeString(RetFromPurchaseNo);
            dest.writeString(VendorNo);
            dest.writeString(VendorName);
            dest.writeString(ShowMark);
            dest.writeDouble(Curr);
            dest.writeDouble(Incb);
            dest.writeDouble(HIncb);
            dest.writeDouble(VCurr);
            dest.writeDouble(Oprc);
            dest.writeDouble(Oprccl);
            dest.writeDouble(Cbprc);
            dest.writeDouble(CbNiprc);
            dest.writeByte((byte) (BadMark ? 1 : 0));
            dest.writeString(DisPmt);
            dest.writeDouble(EndOffQty);
            dest.writeDouble(SumEndOffQty);
            dest.writeDouble(PickingQty);
            dest.writeString(sWareProperty);
            dest.writeDouble(ZCQty);
            dest.writeDouble(TCQty);
            dest.writeString(Model);
            dest.writeDouble(ZtQty);
            dest.writeString(Remarks);
            dest.writeString(BillsSubRemarks);
            dest.writeString(BillsRemarks);
        }

        public String getPartNoA() {
            return PartNoA;
        }

        public void setPartNoA(String partNoA) {
            PartNoA = partNoA;
        }
    }

    /**
     * Mirrors the header's writeToParcel order exactly. Detail is read last because it was written
     * last.
     */
    protected ResponseCreateEmergeBillBean(Parcel in) {
        EmergeNo = in.readString();
        CreateTime = in.readString();
        PurchaseID = in.readInt();
        Depot = in.readString();
        Status = in.readInt();
        Verifier = in.readString();
        Operator = in.readString();
        Remarks = in.readString();
        sAgenters = in.readString();
        sEmergeType = in.readString();
        iSubmitStatus = in.readInt();
        BillsRemarks = in.readString();
        PurchaseBuyerRemarks = in.readString();
        CheckArea = in.readString();
        TransNo = in.readString();
        SendType = in.readString();
        Square = in.readString();
        PurchaseNo = in.readString();
        PurchaseDate = in.readString();
        VendorName = in.readString();
        // Reads the length that writeTypedList wrote, then rebuilds each non-null element with
        // DetailBean.CREATOR. A slot written as a null marker comes back as null.
        Detail = in.createTypedArrayList(DetailBean.CREATOR);
    }

    /**
     * Used when a bill is read back out of a Parcel. newArray returns an empty array of the given
     * size for Parcel to populate.
     */
    public static final Creator<ResponseCreateEmergeBillBean> CREATOR = new Creator<ResponseCreateEmergeBillBean>() {
        @Override
        public ResponseCreateEmergeBillBean createFromParcel(Parcel in) {
            return new ResponseCreateEmergeBillBean(in);
        }

        @Override
        public ResponseCreateEmergeBillBean[] newArray(int size) {
            return new ResponseCreateEmergeBillBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that the Parcel constructor depends on. Any change
        // must be made in both places.
        dest.writeString(EmergeNo);
        dest.writeString(CreateTime);
        dest.writeInt(PurchaseID);
        dest.writeString(Depot);
        dest.writeInt(Status);
        dest.writeString(Verifier);
        dest.writeString(Operator);
        dest.writeString(Remarks);
        dest.writeString(sAgenters);
        dest.writeString(sEmergeType);
        dest.writeInt(iSubmitStatus);
        dest.writeString(BillsRemarks);
        dest.writeString(PurchaseBuyerRemarks);
        dest.writeString(CheckArea);
        dest.writeString(TransNo);
        dest.writeString(SendType);
        dest.writeString(Square);
        dest.writeString(PurchaseNo);
        dest.writeString(PurchaseDate);
        dest.writeString(VendorName);
        // Writes the list length, then a presence marker for each item followed by that item's own
        // writeToParcel output. This keeps the nested line fields in the order DetailBean's Parcel
        // constructor expects.
        dest.writeTypedList(Detail);
    }
}
