package project.sirui.newsrapp.information.im.model;

import com.google.gson.annotations.SerializedName;

/**
 * YJLThread sends each value back unchanged in its next poll body, under the same JSON key it was
 * read from.
 */
public class YJLModelNotifications {
    private String chats;
    @SerializedName("carts-qty-change")//与后台字段对应
    private String shopCard;
    @SerializedName("wants-unread")//与后台字段对应
    private String wantsUnread;

    public String getChats() {
        return chats;
    }

    public void setChats(String chats) {
        this.chats = chats;
    }

    public String getShopCard() {
        return shopCard;
    }

    public void setShopCard(String shopCard) {
        this.shopCard = shopCard;
    }

    public String getWantsUnread() {
        return wantsUnread;
    }

    public void setWantsUnread(String wantsUnread) {
        this.wantsUnread = wantsUnread;
    }
}
