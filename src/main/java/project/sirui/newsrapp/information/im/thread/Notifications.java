package project.sirui.newsrapp.information.im.thread;

import project.sirui.newsrapp.information.im.model.YJLModelChatBean;

/**
 * Empty default hooks, so subclasses override only the ones they need.
 */
public abstract class Notifications {
    protected void onChats() {
    }

    protected void onWantsUnread() {
    }

    protected void onShopCart() {
    }

    protected void getChatMessages(YJLModelChatBean data) {
    }
}
