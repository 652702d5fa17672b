package project.sirui.newsrapp.information.im.model;



/**
 * Reply of qiniu-token: the upload token and key, and the URL the uploaded file will have.
 */
public class YJLModelChatQiniu {
    private String url;
    private String key;
    private String token;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
