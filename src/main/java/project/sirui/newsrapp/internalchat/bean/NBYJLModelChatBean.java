/*
 * Holds chat state as a map from a string key to each conversation's NBYJLModelChatMessages, plus
 * an overall unread count, and lets it pass through an Android Parcel. writeToParcel writes the
 * map before the count, and the Parcel constructor reads them back in that same order, so the two
 * methods must change together.
 */
package project.sirui.newsrapp.internalchat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天消息 最外侧实体类
 */

public class NBYJLModelChatBean implements Parcelable {

    /**
     * Not computed from the conversations; nothing here keeps it equal to the sum of their unread
     * counts.
     */
    private int totalUnreadCount;
    private Map<String, NBYJLModelChatMessages> conversations=new HashMap<>();

    protected NBYJLModelChatBean(Parcel in) {
        // readMap fills the map already built by the field initializer, which runs before this
        // constructor body. The class loader lets the values be rebuilt as NBYJLModelChatMessages.
        in.readMap(conversations, NBYJLModelChatMessages.class.getClassLoader());
        totalUnreadCount=in.readInt();
    }

    public int getTotalUnreadCount() {
        return totalUnreadCount;
    }

    public void setTotalUnreadCount(int totalUnreadCount) {
        this.totalUnreadCount = totalUnreadCount;
    }

    public Map<String, NBYJLModelChatMessages> getConversations() {
        return conversations;
    }

    public void setConversations(Map<String, NBYJLModelChatMessages> conversations) {
        this.conversations = conversations;
    }

    public static final Creator<NBYJLModelChatBean> CREATOR = new Creator<NBYJLModelChatBean>() {
        @Override
        public NBYJLModelChatBean createFromParcel(Parcel in) {
            return new NBYJLModelChatBean(in);
        }

        @Override
        public NBYJLModelChatBean[] newArray(int size) {
            return new NBYJLModelChatBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(conversations);
        dest.writeInt(totalUnreadCount);
    }
}
