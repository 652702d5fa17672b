/*
 * Carries one chat message between Android components as a Parcel. The Parcel constructor, used by
 * CREATOR, must read the seven fields in the order writeToParcel writes them: id, type, content,
 * talker, avatar, createdAt, localMsgStatus.
 */
package project.sirui.newsrapp.information.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat message. talker 1 is the other side and 2 is this user; type 1 is text and 2 an image
 * (content is then its URL); localMsgStatus is the sending state of a message written here.
 */
public class YJLModelChatMessage implements Parcelable {
    /**
     * Rebuilds messages when a Parcel is read; newArray returns an array of the requested length
     * whose slots are all null.
     */
    public static final Creator<YJLModelChatMessage> CREATOR = new Creator<YJLModelChatMessage>() {
        @Override
        public YJLModelChatMessage createFromParcel(Parcel in) {
            return new YJLModelChatMessage(in);
        }

        @Override
        public YJLModelChatMessage[] newArray(int size) {
            return new YJLModelChatMessage[size];
        }
    };

    private long id;
    private int type;
    private String content;
    private int talker;
    private String avatar;
    private long createdAt;
    private int localMsgStatus;

    public YJLModelChatMessage() {
    }

    /**
     * Order matters: a long, an int, a string, an int, a string, a long, then an int. Reading in
     * any other order would silently mix values, for example putting talker's int into type.
     */
    protected YJLModelChatMessage(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        content = in.readString();
        talker = in.readInt();
        avatar = in.readString();
        createdAt = in.readLong();
        localMsgStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeInt(talker);
        dest.writeString(avatar);
        dest.writeLong(createdAt);
        // localMsgStatus is written last, so a message still being sent keeps its sending state
        // across a Parcel round trip.
        dest.writeInt(localMsgStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public int getTalker() {
        return talker;
    }

    public void setTalker(int talker) {
        this.talker = talker;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getLocalMsgStatus() {
        return localMsgStatus;
    }

    public void setLocalMsgStatus(int localMsgStatus) {
        this.localMsgStatus = localMsgStatus;
    }

}
