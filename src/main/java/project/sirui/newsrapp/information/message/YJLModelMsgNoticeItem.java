/*
 * Holds one notice's id, title, content, status and creation time, and makes it Parcelable.
 * CREATOR rebuilds it through the Parcel constructor, which reads the fields in writeToParcel's
 * order.
 */
package project.sirui.newsrapp.information.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notice of the notices list.
 */
public class YJLModelMsgNoticeItem implements Parcelable {
    /**
     * Android's entry point for unparceling; newArray allocates the array that typed arrays are
     * read into.
     */
    public static final Creator<YJLModelMsgNoticeItem> CREATOR = new Creator<YJLModelMsgNoticeItem>() {
        @Override
        public YJLModelMsgNoticeItem createFromParcel(Parcel in) {
            return new YJLModelMsgNoticeItem(in);
        }

        @Override
        public YJLModelMsgNoticeItem[] newArray(int size) {
            return new YJLModelMsgNoticeItem[size];
        }
    };

    private long id;
    private String title;
    private String content;
    private String status;
    private long createdAt;

    /**
     * Lets a notice be created empty and filled through its setters.
     */
    public YJLModelMsgNoticeItem() {
    }

    /**
     * The order must match writeToParcel: a long, three strings, then a long. Status is parceled
     * as a string, not a number, so its values travel as text.
     */
    protected YJLModelMsgNoticeItem(Parcel in) {
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        status = in.readString();
        createdAt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(status);
        dest.writeLong(createdAt);
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

}
