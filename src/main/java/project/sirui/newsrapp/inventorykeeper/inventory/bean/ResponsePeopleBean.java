/*
 * Holds a name, an image id and a Boolean type flag behind plain getters and setters. The type
 * flag starts as false, so getType returns false rather than null until it is set.
 */
package project.sirui.newsrapp.inventorykeeper.inventory.bean;

public class ResponsePeopleBean{
    private Boolean type = false;
    private String sPerName;
    private int imgid;

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }


    public String getSPerName() {
        return sPerName;
    }

    public void setSPerName(String sPerName) {
        this.sPerName = sPerName;
    }
}
