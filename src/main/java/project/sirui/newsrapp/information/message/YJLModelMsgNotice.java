package project.sirui.newsrapp.information.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * This is one page of notices plus paging and unread counts, passed between components as a
 * Parcelable.
 */
public class YJLModelMsgNotice implements Parcelable {
    private ArrayList<YJLModelMsgNoticeItem> rows;
    private int totalPage;
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    private int totalSize;

    public ArrayList<YJLModelMsgNoticeItem> getRows() {
        return rows;
    }

    public void setRows(ArrayList<YJLModelMsgNoticeItem> rows) {
        this.rows = rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public YJLModelMsgNotice() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, which is the list
        // first, then totalPage, then unreadCount.
        dest.writeTypedList(this.rows);
        dest.writeInt(this.totalPage);
        dest.writeInt(this.unreadCount);
    }

    protected YJLModelMsgNotice(Parcel in) {
        // A null list written by writeTypedList is read back as null, not as an empty list.
        this.rows = in.createTypedArrayList(YJLModelMsgNoticeItem.CREATOR);
        this.totalPage = in.readInt();
        this.unreadCount = in.readInt();
    }

    public static final Creator<YJLModelMsgNotice> CREATOR = new Creator<YJLModelMsgNotice>() {
        @Override
        public YJLModelMsgNotice createFromParcel(Parcel source) {
            return new YJLModelMsgNotice(source);
        }

        @Override
        public YJLModelMsgNotice[] newArray(int size) {
            return new YJLModelMsgNotice[size];
        }
    };
}
