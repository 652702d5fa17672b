package project.sirui.commonlib.entity;

/**
 * Where an adapter position falls in a grouped list: its view type, its group and its row in
 * that group.
 */
public class ItemStatus {
    private int viewType;
    private int groupItemPosition;
    private int subItemPosition = -1;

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
}
