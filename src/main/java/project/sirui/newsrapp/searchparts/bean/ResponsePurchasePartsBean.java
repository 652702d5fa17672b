/*
 * Carries one part row returned by the purchase-order parts query and lets it travel between
 * Android components as a Parcelable. Lombok generates accessors, equals, hashCode, toString, an
 * empty constructor and an all-fields constructor. writeToParcel flattens every field into a
 * Parcel in a fixed sequence, and the private Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence. Those two sequences are the only contract between sender and
 * receiver, so any field that is added, removed or reordered must be changed in both places
 * together.
 */
package project.sirui.newsrapp.searchparts.bean;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 采购订单
 * 查询响应Bean
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResponsePurchasePartsBean implements Parcelable {
    /**
     * Declaration order fixes the parameter order of the Lombok all-fields constructor, so moving
     * a field changes that constructor's signature for every caller.
     */
    private boolean bPrompt;
    private String PartNo;      // 配件号
    private String NameC;       // 中文名称
    private String Stype;       // 规格
    private String Brand;       // 品牌
    private String Factory;     // 产地
    private boolean BExchange;  // 是否替换品
    private String Exta_Code;
    private int ExchangeCount;  // 替换次数
    private double ExchangeQty;
    private double ExchangeVQty;
    private double VQty;
    private double InWayQty;    // 在途库存
    private double OrderQty;    // 订单量
    private String Unit;        // 单位
    private String WarningLevel;    // 库存报警
    private int StockPKID;
    private int StockCorpID;
    private String StockFlags;      // 其它标志
    private String InputNo;
    private int PartInno;
    private String Depot;           // 仓库
    private String Ware;            // 库位
    private double Qty;
    private double Iprc;
    private double Curr;
    private double Niprc;
    private double ReferIprc;
    private double Incb;
    private double TaxRate;
    private double TaxCurr;
    private double Prices;
    private double BargainPrice;
    private double Oprc;
    private double Oprp;
    private double Oprp1;
    private double Oprp2;
    private double Oprp3;
    private double Oprp4;
    private double Oprd;
    private double PTPrice;
    private int WrtPeriod;
    private String ProductNo;   // 厂商原厂号
    private String sWareProperty;
    private boolean bImage;
    private String PartNo_A;
    private String Model;       // 适用车型
    /**
     * Returning 0 tells the platform that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false, because the write
        // sequence here must match the reads in the Parcel constructor field for field.
        dest.writeByte(this.bPrompt ? (byte) 1 : (byte) 0);
        // String fields may be null, since writeString records the null and readString returns it.
        dest.writeString(this.PartNo);
        dest.writeString(this.NameC);
        dest.writeString(this.Stype);
        dest.writeString(this.Brand);
        dest.writeString(this.Factory);
        dest.writeByte(this.BExchange ? (byte) 1 : (byte) 0);
        dest.writeString(this.Exta_Code);
        dest.writeInt(this.ExchangeCount);
        dest.writeDouble(this.ExchangeQty);
        dest.writeDouble(this.ExchangeVQty);
        dest.writeDouble(this.VQty);
        dest.writeDouble(this.InWayQty);
        dest.writeDouble(this.OrderQty);
        dest.writeString(this.Unit);
        dest.writeString(this.WarningLevel);
        // Ints and doubles take fixed widths, but strings vary in length, so one skipped or
        // swapped write shifts every later read onto the wrong data.
        dest.writeInt(this.StockPKID);
        dest.writeInt(this.StockCorpID);
        dest.writeString(this.StockFlags);
        dest.writeString(this.InputNo);
        dest.writeInt(this.PartInno);
        dest.writeString(this.Depot);
        dest.writeString(this.Ware);
        dest.writeDouble(this.Qty);
        dest.writeDouble(this.Iprc);
        dest.writeDouble(this.Curr);
        dest.writeDouble(this.Niprc);
        dest.writeDouble(this.ReferIprc);
        dest.writeDouble(this.Incb);
        dest.writeDouble(this.TaxRate);
        dest.writeDouble(this.TaxCurr);
        dest.writeDouble(this.Prices);
        dest.writeDouble(this.BargainPrice);
        dest.writeDouble(this.Oprc);
        dest.writeDouble(this.Oprp);
        dest.writeDouble(this.Oprp1);
        dest.writeDouble(this.Oprp2);
        dest.writeDouble(this.Oprp3);
        dest.writeDouble(this.Oprp4);
        dest.writeDouble(this.Oprd);
        dest.writeDouble(this.PTPrice);
        dest.writeInt(this.WrtPeriod);
        dest.writeString(this.ProductNo);
        dest.writeString(this.sWareProperty);
        dest.writeByte(this.bImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.PartNo_A);
        dest.writeString(this.Model);
    }

    /**
     * Only CREATOR calls this constructor. It must read exactly the types and order that
     * writeToParcel wrote; for example, the byte for BExchange comes right after the Factory
     * string and before the Exta_Code string.
     */
    private ResponsePurchasePartsBean(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.bPrompt = in.readByte() != 0;
        this.PartNo = in.readString();
        this.NameC = in.readString();
        this.Stype = in.readString();
        this.Brand = in.readString();
        this.Factory = in.readString();
        this.BExchange = in.readByte() != 0;
        this.Exta_Code = in.readString();
        this.ExchangeCount = in.readInt();
        this.ExchangeQty = in.readDouble();
        this.ExchangeVQty = in.readDouble();
        this.VQty = in.readDouble();
        this.InWayQty = in.readDouble();
        this.OrderQty = in.readDouble();
        this.Unit = in.readString();
        this.WarningLevel = in.readString();
        this.StockPKID = in.readInt();
        this.StockCorpID = in.readInt();
        this.StockFlags = in.readString();
        this.InputNo = in.readString();
        this.PartInno = in.readInt();
        this.Depot = in.readString();
        this.Ware = in.readString();
        this.Qty = in.readDouble();
        this.Iprc = in.readDouble();
        this.Curr = in.readDouble();
        this.Niprc = in.readDouble();
        this.ReferIprc = in.readDouble();
        this.Incb = in.readDouble();
        this.TaxRate = in.readDouble();
        this.TaxCurr = in.readDouble();
        this.Prices = in.readDouble();
        this.BargainPrice = in.readDouble();
        this.Oprc = in.readDouble();
        this.Oprp = in.readDouble();
        this.Oprp1 = in.readDouble();
        this.Oprp2 = in.readDouble();
        this.Oprp3 = in.readDouble();
        this.Oprp4 = in.readDouble();
        this.Oprd = in.readDouble();
        this.PTPrice = in.readDouble();
        this.WrtPeriod = in.readInt();
        this.ProductNo = in.readString();
        this.sWareProperty = in.readString();
        this.bImage = in.readByte() != 0;
        this.PartNo_A = in.readString();
        this.Model = in.readString();
    }

    /**
     * Android finds this field by reflection when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<ResponsePurchasePartsBean> CREATOR = new Creator<ResponsePurchasePartsBean>() {
        @Override
        public ResponsePurchasePartsBean createFromParcel(Parcel source) {
            return new ResponsePurchasePartsBean(source);
        }

        @Override
        public ResponsePurchasePartsBean[] newArray(int size) {
            // Returns an array of the given size whose slots start as null, for the platform to
            // fill when it unparcels an array of these beans.
            return new ResponsePurchasePartsBean[size];
        }
    };
}
