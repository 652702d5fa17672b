package project.sirui.newsrapp.information.im.model;



/**
 * One entry of the chat features panel: its title and icon (drawable id).
 */
public class YJLModelChatFeatures {
    private String title;
    private int url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

}
