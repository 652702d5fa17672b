/*
 * Groups the image references for one vehicle: five per-side URL strings, a single general URL, a
 * picture flag and inline photo data in CarPIC. All fields are Strings with no defaults, so each
 * reads null until its setter runs, and no method touches more than one field.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.bean;

public class AppearanceBean {

    /**
     * Fields start with a lowercase s, but the accessors use SImageUrl..., so renaming either side
     * means keeping the pair matched by hand.
     */
    private String sImageUrlFront;
    private String sImageUrlBack;
    private String sImageUrlLeft;
    private String sImageUrlRight;
    private String sImageUrlTop;
    /**
     * PicFlag is a String here, whereas CustomerInfoByIDBean keeps a field of the same name as an
     * int, so moving the value between them needs a conversion.
     */
    private String PicFlag;
    private String sImageUrl;
    private String CarPIC; //BASE64编码的无边纯车照片数据流


    public String getSImageUrlFront() {
        return sImageUrlFront;
    }

    public void setSImageUrlFront(String sImageUrlFront) {
        this.sImageUrlFront = sImageUrlFront;
    }

    public String getSImageUrlBack() {
        return sImageUrlBack;
    }

    public void setSImageUrlBack(String sImageUrlBack) {
        this.sImageUrlBack = sImageUrlBack;
    }

    public String getSImageUrlLeft() {
        return sImageUrlLeft;
    }

    public void setSImageUrlLeft(String sImageUrlLeft) {
        this.sImageUrlLeft = sImageUrlLeft;
    }

    public String getSImageUrlRight() {
        return sImageUrlRight;
    }

    public void setSImageUrlRight(String sImageUrlRight) {
        this.sImageUrlRight = sImageUrlRight;
    }

    public String getSImageUrlTop() {
        return sImageUrlTop;
    }

    public void setSImageUrlTop(String sImageUrlTop) {
        this.sImageUrlTop = sImageUrlTop;
    }

    public String getSImageUrl() {
        return sImageUrl;
    }

    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    public String getPicFlag() {
        return PicFlag;
    }

    public void setPicFlag(String PicFlag) {
        this.PicFlag = PicFlag;
    }

    public String getCarPIC() {
        return CarPIC;
    }

    public void setCarPIC(String CarPIC) {
        this.CarPIC = CarPIC;
    }
}
