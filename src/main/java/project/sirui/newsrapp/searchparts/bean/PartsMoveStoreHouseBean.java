/*
 * Holds one part's details (codes, name, spec, unit, brand, origin, warehouse, slot, two flag
 * strings and a picture-type number) and carries them between Android screens as a Parcelable.
 * writeToParcel writes the thirteen fields in a fixed order, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order. equals, hashCode and toString all
 * read the fields through the getters. Two beans are equal only when all thirteen values match,
 * with a null string matching only another null.
 */
package project.sirui.newsrapp.searchparts.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @class: 移库传递到移库页面的零件数据
 */

public class PartsMoveStoreHouseBean implements Parcelable {
    /**
     * Ten of the string fields start as empty strings, so a bean built with the no-arg constructor
     * gives "" rather than null for them.
     */
    String encoding = ""; //零件编号
    String barcode = "";
    String partsName = ""; //零件名称
    String type = "";
    String specification = ""; //规格
    String unitCode = ""; //单位
    String brand = ""; //品牌
    String productPlace = ""; //原产地
    String storeHouse = ""; //在哪个仓库
    String goodsAllocation = ""; //在哪个货位
    /**
     * Unlike the fields above, this flag and filterParts have no initializer, so they stay null
     * until set, passed to the full constructor, or read from a parcel.
     */
    String isSalesPromotion; //是不是促销品
    String filterParts; //是不是易耗品

    /**
     * Defaults to 0 when the no-arg constructor is used; it is compared with != in equals and
     * added directly into hashCode.
     */
    int pictureType ; //零件图片类型


    /**
     * Copies each argument as given with no checks, so a null argument replaces the empty-string
     * default and later reads back as null.
     */
    public PartsMoveStoreHouseBean(String encoding, String barcode, String partsName, String type, String specification,
                                   String unitCode, String brand, String productPlace, String storeHouse, String goodsAllocation,
                                   String isSalesPromotion, String filterParts, int pictureType) {
        this.encoding = encoding;
        this.barcode = barcode;
        this.partsName = partsName;
        this.type = type;
        this.specification = specification;
        this.unitCode = unitCode;
        this.brand = brand;
        this.productPlace = productPlace;
        this.storeHouse = storeHouse;
        this.goodsAllocation = goodsAllocation;
        this.isSalesPromotion = isSalesPromotion;
        this.filterParts = filterParts;
        this.pictureType = pictureType;
    }

    /**
     * Leaves every field at its declared default, which suits filling the bean through the setters
     * afterwards.
     */
    public PartsMoveStoreHouseBean() {
    }

    /**
     * Lets a subclass refuse equality with this class by overriding this check; equals calls it on
     * the other object so the test holds in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PartsMoveStoreHouseBean;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PartsMoveStoreHouseBean)) return false;
        PartsMoveStoreHouseBean other = (PartsMoveStoreHouseBean) o;
        // Without this call, a base bean could report equal to a subclass bean whose own equals
        // would say no, breaking symmetry.
        if (!other.canEqual((Object) this)) return false;
        Object this$encoding = this.getEncoding();
        String other$encoding = other.getEncoding();
        // Each string pair follows the same pattern: both null counts as a match, one null is a
        // mismatch, otherwise String.equals decides, and the first mismatch returns false at once.
        if (this$encoding == null) {
            if (other$encoding != null) return false;
        } else if (!this$encoding.equals(other$encoding)) return false;
        String this$barcode = this.getBarcode();
        String other$barcode = other.getBarcode();
        if (this$barcode == null) {
            if (other$barcode != null) return false;
        } else if (!this$barcode.equals(other$barcode)) return false;
        String this$partsName = this.getPartsName();
        String other$partsName = other.getPartsName();
        if (this$partsName == null) {
            if (other$partsName != null) return false;
        } else if (!this$partsName.equals(other$partsName)) return false;
        String this$type = this.getType();
        String other$type = other.getType();
        if (this$type == null) {
            if (other$type != null) return false;
        } else if (!this$type.equals(other$type)) return false;
        String this$specification = this.getSpecification();
        String other$specification = other.getSpecification();
        if (this$specification == null) {
            if (other$specification != null) return false;
        } else if (!this$specification.equals(other$specification)) return false;
        String this$unitCode = this.getUnitCode();
        String other$unitCode = other.getUnitCode();
        if (this$unitCode == null) {
            if (other$unitCode != null) return false;
        } else if (!this$unitCode.equals(other$unitCode)) return false;
        String this$brand = this.getBrand();
        String other$brand = other.getBrand();
        if (this$brand == null) {
            if (other$brand != null) return false;
        } else if (!this$brand.equals(other$brand)) return false;
        String this$productPlace = this.getProductPlace();
        String other$productPlace = other.getProductPlace();
        if (this$productPlace == null) {
            if (other$productPlace != null) return false;
        } else if (!this$productPlace.equals(other$productPlace)) return false;
        String this$storeHouse = this.getStoreHouse();
        String other$storeHouse = other.getStoreHouse();
        if (this$storeHouse == null) {
            if (other$storeHouse != null) return false;
        } else if (!this$storeHouse.equals(other$storeHouse)) return false;
        String this$goodsAllocation = this.getGoodsAllocation();
        String other$goodsAllocation = other.getGoodsAllocation();
        if (this$goodsAllocation == null) {
            if (other$goodsAllocation != null) return false;
        } else if (!this$goodsAllocation.equals(other$goodsAllocation)) return false;

        String this$isSalesPromotion = this.getIsSalesPromotion();
        String other$isSalesPromotion = other.getIsSalesPromotion();
        if (this$isSalesPromotion == null) {
            if (other$isSalesPromotion != null) return false;
        } else if (!this$isSalesPromotion.equals(other$isSalesPromotion)) return false;

        String this$filterParts = this.getFilterParts();
        String other$filterParts = other.getFilterParts();
        if (this$filterParts == null) {
            if (other$filterParts != null) return false;
        } else if (!this$filterParts.equals(other$filterParts)) return false;

        // pictureType is a primitive int, so plain inequality is enough and no null case exists.
        if (this.getPictureType() != other.getPictureType()) return false;

        return true;
    }

    /**
     * Folds each field into a running total as total*59 plus the field's hash, using 43 for a null
     * string, so beans that are equal always get the same value. For example, with encoding and
     * barcode both null the total goes 1 to 1*59+43 = 102, then 102*59+43 = 6061. Int overflow
     * simply wraps, which Java defines.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $encoding = this.getEncoding();
        result = result * PRIME + ($encoding == null ? 43 : $encoding.hashCode());
        Object $barcode = this.getBarcode();
        result = result * PRIME + ($barcode == null ? 43 : $barcode.hashCode());
        Object $partsName = this.getPartsName();
        result = result * PRIME + ($partsName == null ? 43 : $partsName.hashCode());
        Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        Object $specification = this.getSpecification();
        result = result * PRIME + ($specification == null ? 43 : $specification.hashCode());
        Object $unitCode = this.getUnitCode();
        result = result * PRIME + ($unitCode == null ? 43 : $unitCode.hashCode());
        Object $brand = this.getBrand();
        result = result * PRIME + ($brand == null ? 43 : $brand.hashCode());
        Object $productPlace = this.getProductPlace();
        result = result * PRIME + ($productPlace == null ? 43 : $productPlace.hashCode());
        Object $storeHouse = this.getStoreHouse();
        result = result * PRIME + ($storeHouse == null ? 43 : $storeHouse.hashCode());
        Object $goodsAllocation = this.getGoodsAllocation();
        result = result * PRIME + ($goodsAllocation == null ? 43 : $goodsAllocation.hashCode());
        Object $isSalesPromotion = this.getIsSalesPromotion();
        result = result * PRIME + ($isSalesPromotion == null ? 43 : $isSalesPromotion.hashCode());
        Object $filterParts = this.getFilterParts();
        result = result * PRIME + ($filterParts == null ? 43 : $filterParts.hashCode());

        // The int is added as it is, so picture types 1 and 2 differ by exactly 1 in this step.
        result = result * PRIME + this.getPictureType();
        return result;
    }

    /**
     * Every setter changes a field that equals and hashCode read, so a bean must not be changed
     * while it is a key in a hash-based set or map, or it can no longer be found there.
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setPartsName(String partsName) {
        this.partsName = partsName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setProductPlace(String productPlace) {
        this.productPlace = productPlace;
    }

    public void setStoreHouse(String storeHouse) {
        this.storeHouse = storeHouse;
    }

    public void setGoodsAllocation(String goodsAllocation) {
        this.goodsAllocation = goodsAllocation;
    }

    public void setIsSalesPromotion(String isSalesPromotion) {
        this.isSalesPromotion = isSalesPromotion;
    }

    public void setFilterParts(String filterParts) {
        this.filterParts = filterParts;
    }

    public void setPictureType(int pictureType) {
        this.pictureType = pictureType;
    }

    /**
     * Builds the text by string concatenation, so a null field appears as the word null and an
     * empty one as nothing between the equals sign and the comma.
     */
    public String toString() {
        return "PartsMoveStoreHouseBean(encoding=" + this.getEncoding() + ", barcode=" + this.getBarcode() + ", partsName=" + this.getPartsName() + ", type=" + this.getType() + ", specification=" + this.getSpecification() + ", unitCode=" + this.getUnitCode() + ", brand=" + this.getBrand() + ", productPlace=" + this.getProductPlace() + ", storeHouse=" + this.getStoreHouse() + ", goodsAllocation=" + this.getGoodsAllocation() + ", isSalesPromotion=" + this.getIsSalesPromotion()+ ", filterParts=" + this.getFilterParts() + ", pictureType=" + this.getPictureType()+")";
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them; moving or adding one
     * field on only one side shifts every later value into the wrong field. readString returns
     * null for a string written as null, so null flags come back null.
     */
    private PartsMoveStoreHouseBean(Parcel in) {
        this.encoding = in.readString();
        this.barcode = in.readString();
        this.partsName = in.readString();
        this.type = in.readString();
        this.specification = in.readString();
        this.unitCode = in.readString();
        this.brand = in.readString();
        this.productPlace = in.readString();
        this.storeHouse = in.readString();
        this.goodsAllocation = in.readString();
        this.isSalesPromotion = in.readString();
        this.filterParts = in.readString();
        this.pictureType = in.readInt();
    }

    /**
     * Returns 0 because the bean holds only strings and an int and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve strings and then one int; this order is the whole format, and the private
     * constructor above depends on it. The flags argument is not used.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.encoding);
        dest.writeString(this.barcode);
        dest.writeString(this.partsName);
        dest.writeString(this.type);
        dest.writeString(this.specification);
        dest.writeString(this.unitCode);
        dest.writeString(this.brand);
        dest.writeString(this.productPlace);
        dest.writeString(this.storeHouse);
        dest.writeString(this.goodsAllocation);
        dest.writeString(this.isSalesPromotion);
        dest.writeString(this.filterParts);
        dest.writeInt(this.pictureType);
    }

    /**
     * Android finds this factory through the public static final field named CREATOR, so renaming
     * it or making it non-static stops the bean from being rebuilt from a parcel.
     */
    public static final Parcelable.Creator<PartsMoveStoreHouseBean> CREATOR = new Parcelable.Creator<PartsMoveStoreHouseBean>() {
        public PartsMoveStoreHouseBean createFromParcel(Parcel source) {
            return new PartsMoveStoreHouseBean(source);
        }

        // Returns an array of the requested size whose slots are all null; the platform fills them
        // itself.
        public PartsMoveStoreHouseBean[] newArray(int size) {
            return new PartsMoveStoreHouseBean[size];
        }
    };

    /**
     * Every getter returns the stored reference directly; because equals, hashCode and toString
     * read fields through these getters, a subclass that overrides a getter also changes how beans
     * compare, hash and print.
     */
    public String getEncoding() {
        return encoding;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getPartsName() {
        return partsName;
    }

    public String getType() {
        return type;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUnitCode() {
        return unitCode;
    }

    public String getBrand() {
        return brand;
    }

    public String getProductPlace() {
        return productPlace;
    }

    public String getStoreHouse() {
        return storeHouse;
    }

    public String getGoodsAllocation() {
        return goodsAllocation;
    }

    public String getIsSalesPromotion() {
        return isSalesPromotion;
    }

    public String getFilterParts() {
        return filterParts;
    }

    public int getPictureType() {
        return pictureType;
    }
}
