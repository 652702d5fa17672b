package project.sirui.newsrapp.information.im.model;



/**
 * Reply of POST messages: the id the server gave the message.
 */
public class YJLModelChatSendMessage {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

}
