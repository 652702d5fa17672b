/*
 * Wraps one image path string; ImageUploadUtil reads it to build each uploaded File.
 */
package project.sirui.newsrapp.partsdetail.bean;

public class NewUrlBean {
    private String sPartImageUrl;

    public String getsPartImageUrl() {
        return sPartImageUrl;
    }

    public void setsPartImageUrl(String sPartImageUrl) {
        this.sPartImageUrl = sPartImageUrl;
    }
}
