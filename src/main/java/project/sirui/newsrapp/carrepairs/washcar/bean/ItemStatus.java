/*
 * Describes one row of a flattened grouped list: its view type and the indices locating its data
 * at up to three nesting levels.
 */
package project.sirui.newsrapp.carrepairs.washcar.bean;

public class ItemStatus {

    /**
     * Of these row types, WashCarOrderManageAdapter produces only TYPE_GROUP_TOP and TYPE_SUB.
     */
    public static final int TYPE_GROUP_TOP = 0;

    public static final int TYPE_SUB = 1;

    public static final int TYPE_SUB_2 = 2;

    public static final int TYPE_GROUP_BOTTOM = 3;

    public static final int TYPE_HEADER = 4;

    public static final int TYPE_FOOTER = 5;

    private int viewType;

    //存放在list中的位置
    private int groupItemPosition = 0;

    /**
     * Index of the row's item inside its group's list; stays 0 for header rows.
     */
    private int subItemPosition = 0;

    /**
     * Third-level index, 0 unless set.
     */
    private int sub2ItemPosition = 0;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getGroupItemPosition() {
        return groupItemPosition;
    }

    public void setGroupItemPosition(int groupItemPosition) {
        this.groupItemPosition = groupItemPosition;
    }

    public int getSubItemPosition() {
        return subItemPosition;
    }

    public void setSubItemPosition(int subItemPosition) {
        this.subItemPosition = subItemPosition;
    }

    public int getSub2ItemPosition() {
        return sub2ItemPosition;
    }

    public void setSub2ItemPosition(int sub2ItemPosition) {
        this.sub2ItemPosition = sub2ItemPosition;
    }
}
