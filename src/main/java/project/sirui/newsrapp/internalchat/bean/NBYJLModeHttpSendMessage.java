/*
 * Holds the type, content and recipient of one outgoing internal-chat message as plain get/set
 * fields, with no checks on any value.
 */
package project.sirui.newsrapp.internalchat.bean;



/**
 * Body of POST messages of the internal chat.
 */
public class NBYJLModeHttpSendMessage {
    /**
     * Stays 0 if setType is never called.
     */
    private int type;
    private String content;
    /**
     * The recipient; it stays null until setTo is called.
     */
    private String to;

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

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

}
