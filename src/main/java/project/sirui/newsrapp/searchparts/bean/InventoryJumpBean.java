/*
 * Parcelable value object holding a name, two ints and a flag. equals and hashCode both cover all
 * four fields. writeToParcel and the Parcel constructor move those fields in the same fixed order.
 */
package project.sirui.newsrapp.searchparts.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InventoryJumpBean implements Parcelable {

    String name;
    int StockPKID;
    int PartInno;
    boolean isEqual;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InventoryJumpBean)) return false;
        final InventoryJumpBean other = (InventoryJumpBean) o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps equals symmetric
        // across subclasses.
        if (!other.canEqual((Object) this)) return false;
        final java.lang.Object this$name = this.getName();
        final java.lang.Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        if (this.getStockPKID() != other.getStockPKID()) return false;
        if (this.getPartInno() != other.getPartInno()) return false;
        if (this.isEqual() != other.isEqual()) return false;
        return true;
    }

    protected boolean canEqual(final java.lang.Object other) {
        return other instanceof InventoryJumpBean;
    }

    @Override
    public int hashCode() {
        // Folds in the fields with multiplier 59, using 43 for a null name and 79 or 97 for the
        // flag. For example, a null name, StockPKID 2, PartInno 3 and true give
        // ((1*59+43)*59+2)*59+3 = 355183, then 355183*59+79 = 20955876. Larger values wrap
        // silently in int arithmetic.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        result = result * PRIME + this.getStockPKID();
        result = result * PRIME + this.getPartInno();
        result = result * PRIME + (this.isEqual() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        return "InventoryJumpBean(name=" + this.getName() + ", StockPKID=" + this.getStockPKID() + ", PartInno=" + this.getPartInno() + ", isEqual=" + this.isEqual() + ")";
    }

    public void setEqual(boolean equal) {
        isEqual = equal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartInno(int partInno) {
        PartInno = partInno;
    }

    public void setStockPKID(int stockPKID) {
        StockPKID = stockPKID;
    }

    public InventoryJumpBean() {
    }

    public InventoryJumpBean(String name, int stockPKID, int partInno, boolean isEqual) {
        this.name = name;
        StockPKID = stockPKID;
        PartInno = partInno;
        this.isEqual = isEqual;
    }

    public String getName() {
        return this.name;
    }

    public int getStockPKID() {
        return this.StockPKID;
    }

    public int getPartInno() {
        return this.PartInno;
    }

    public boolean isEqual() {
        return this.isEqual;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other scrambles the fields.
     */
    private InventoryJumpBean (Parcel in) {
        name = in.readString();
        StockPKID = in.readInt();
        PartInno = in.readInt();
        // The flag travels as a byte, 1 for true and 0 for false. Any non-zero byte reads back as
        // true.
        isEqual = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this factory; it rebuilds instances through the private Parcel constructor.
     */
    public static final Creator<InventoryJumpBean> CREATOR = new Creator<InventoryJumpBean>() {
        @Override
        public InventoryJumpBean createFromParcel(Parcel in) {
            return new InventoryJumpBean(in);
        }

        @Override
        public InventoryJumpBean[] newArray(int size) {
            return new InventoryJumpBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(StockPKID);
        dest.writeInt(PartInno);
        dest.writeByte((byte) (isEqual ? 1 : 0));
    }
}
