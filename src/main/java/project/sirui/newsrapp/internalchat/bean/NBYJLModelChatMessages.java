/*
 * Holds one conversation's messages together with its last-read marker and unread count. It is
 * Parcelable so it can travel inside NBYJLModelChatBean's map. writeToParcel and the Parcel
 * constructor handle the list, lastReadMaxId and unreadCount in the same order, so any new field
 * must be added at the same position in both.
 */
package project.sirui.newsrapp.internalchat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 单个会话的消息实体
 */
public class NBYJLModelChatMessages implements Parcelable {

    private List<NBYJLModelChatMessage> messages;
    private int lastReadMaxId;
    private int unreadCount;

    public List<NBYJLModelChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<NBYJLModelChatMessage> messages) {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each message through its own writeToParcel. A null list is
        // recorded as null, and createTypedArrayList then returns null for it on read.
        dest.writeTypedList(messages);
        dest.writeInt(lastReadMaxId);
        dest.writeInt(unreadCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NBYJLModelChatMessages> CREATOR = new Creator<NBYJLModelChatMessages>() {
        @Override
        public NBYJLModelChatMessages createFromParcel(Parcel in) {
            return new NBYJLModelChatMessages(in);
        }

        @Override
        public NBYJLModelChatMessages[] newArray(int size) {
            return new NBYJLModelChatMessages[size];
        }
    };

    protected NBYJLModelChatMessages(Parcel in) {
        messages = in.createTypedArrayList(NBYJLModelChatMessage.CREATOR);
        lastReadMaxId =in.readInt();
        unreadCount=in.readInt();
    }
}
