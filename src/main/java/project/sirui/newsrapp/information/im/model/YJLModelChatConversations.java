package project.sirui.newsrapp.information.im.model;

import java.util.Map;

/**
 * Conversation messages keyed by string; the map stays null until set.
 */
public class YJLModelChatConversations {
    private Map<String, YJLModelChatMessages> messages;

    public Map<String, YJLModelChatMessages> getMessages() {
        return messages;
    }

    public void setMessages(Map<String, YJLModelChatMessages> messages) {
        this.messages = messages;
    }
}
