package project.sirui.newsrapp.partsdetail.bean;

/**
 * Reply of the image uploads (UpLoadImage, UpLoadRepairImage, BatchUploadImage). Url holds the
 * stored image path relative to the image base address; after a batch upload it holds the paths
 * of all uploaded images separated by commas.
 */
public class ImageBean {

    /**
     * Url : /PartImage/123/xxx.jpg
     */

    private String Url;

    public String getUrl() {
        return Url;
    }
}
