package project.sirui.newsrapp.information.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Messages of one conversation plus its read marker and unread count. The list is parcelled
 * element by element.
 */
public class YJLModelChatMessages implements Parcelable {
    public static final Creator<YJLModelChatMessages> CREATOR = new Creator<YJLModelChatMessages>() {
        @Override
        public YJLModelChatMessages createFromParcel(Parcel in) {
            return new YJLModelChatMessages(in);
        }

        @Override
        public YJLModelChatMessages[] newArray(int size) {
            return new YJLModelChatMessages[size];
        }
    };
    private List<YJLModelChatMessage> messages;
    private int lastReadMaxId;
    private int unreadCount;

    public List<YJLModelChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<YJLModelChatMessage> messages) {
        this.messages = messages;
    }

    public int getLastReadMaxId() {
        return lastReadMaxId;
    }

    public void setLastReadMaxId(int lastReadMaxId) {
        this.lastReadMaxId = lastReadMaxId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Order is messages, lastReadMaxId, unreadCount. The constructor below reads in the same
     * order, so change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(messages);
        dest.writeInt(lastReadMaxId);
        dest.writeInt(unreadCount);
    }

    protected YJLModelChatMessages(Parcel in) {
        // Needs YJLModelChatMessage.CREATOR. A null list written by writeTypedList reads back as
        // null.
        messages = in.createTypedArrayList(YJLModelChatMessage.CREATOR);
        lastReadMaxId = in.readInt();
        unreadCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
