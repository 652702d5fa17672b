package project.sirui.newsrapp.information.im.model;



/**
 * Body of POST messages: type (1 text, 2 image), content (text or image URL), receiver.
 */
public class YJLModeHttpSendMessage {
    private int type;
    private String content;
    private long to;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        this.to = to;
    }

}
