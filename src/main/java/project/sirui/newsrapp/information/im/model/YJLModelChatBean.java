package project.sirui.newsrapp.information.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Parcelable snapshot of all cached conversations plus the total unread count.
 */
public class YJLModelChatBean implements Parcelable {
    public static final Creator<YJLModelChatBean> CREATOR = new Creator<YJLModelChatBean>() {
        @Override
        public YJLModelChatBean createFromParcel(Parcel in) {
            return new YJLModelChatBean(in);
        }

        @Override
        public YJLModelChatBean[] newArray(int size) {
            return new YJLModelChatBean[size];
        }
    };
    private int totalUnreadCount;

    /**
     * Starts as an empty map because the Parcel constructor fills it in place with readMap instead
     * of assigning it.
     */
    private Map<String,YJLModelChatMessages> conversations = new HashMap<>();

    public int getTotalUnreadCount() {
        return totalUnreadCount;
    }

    public void setTotalUnreadCount(int totalUnreadCount) {
        this.totalUnreadCount = totalUnreadCount;
    }

    public Map<String, YJLModelChatMessages> getConversations() {
        return conversations;
    }

    public void setConversations(Map<String, YJLModelChatMessages> conversations) {
        this.conversations = conversations;
    }


    /**
     * Write order must match the Parcel constructor: conversations first, then totalUnreadCount.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(conversations);
        dest.writeInt(totalUnreadCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Map values are unparcelled with the class loader of YJLModelChatMessages.
     */
    protected YJLModelChatBean(Parcel in) {
        in.readMap(conversations,YJLModelChatMessages.class.getClassLoader());
        totalUnreadCount = in.readInt();
    }
}
