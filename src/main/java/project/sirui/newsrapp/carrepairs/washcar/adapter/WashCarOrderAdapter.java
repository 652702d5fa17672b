/*
 * Builds one RecyclerView list for a wash order: an optional header row, a wash-car staff title,
 * the staff rows or an empty-state row, a counted-project title, and the project rows or an
 * empty-state row. getItemCount, getItemViewType and getDataPosition all derive positions from the
 * same inputs: the two list sizes, the header count and the two expandable flags. These three
 * methods must therefore change together. Tapping a title's arrow flips that section's flag and
 * redraws every row. Swiping a row and confirming the dialog removes that entry from its backing
 * list.
 */
package project.sirui.newsrapp.carrepairs.washcar.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.VipCardInfoBean;
import project.sirui.newsrapp.carrepairs.washcar.bean.WorkPower;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.BaseViewHolder;

public class WashCarOrderAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type codes produced by getItemViewType and switched on when creating and binding
     * holders; each must stay distinct.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int WASH_CAR = 0x00000222;
    public static final int WASH_CAR_EMPTY = 0x00000333;
    public static final int WASH_CAR_TITLE = 0x00000777;
    public static final int COUNT_PROJECT = 0x00000555;
    public static final int COUNT_PROJECT_TITLE = 0x00000444;
    public static final int COUNT_PROJECT_EMPTY = 0x00000666;

    /**
     * The setters replace these references, so removals edit the very list object the caller
     * passed in.
     */
    private List<WorkPower> mWashCarList = new ArrayList<>();
    private List<VipCardInfoBean.ConsumeListBean> mCountProjectList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private LinearLayout mHeaderLayout;
    /**
     * deleteEnable gates swiping on every data row; each *Expandable flag decides whether its
     * section's rows are counted and shown.
     */
    private boolean deleteEnable = true;
    private boolean washExpandable = true;
    private boolean projectExpandable = true;

    /**
     * These start false and turn true only inside the matching setter; until then the title arrow
     * stays hidden, so its click toggle cannot be reached.
     */
    private boolean washExpand = false;
    private boolean projectExpand = false;

    public List<WorkPower> getWashCarList() {
        return mWashCarList;
    }

    public List<VipCardInfoBean.ConsumeListBean> getCountProjectList() {
        return mCountProjectList;
    }

    /**
     * No notify call here; the caller must refresh the list after swapping data.
     */
    public void setWashCarData(List<WorkPower> data) {
        this.mWashCarList = data;
    }

    public void setCountProjectData(List<VipCardInfoBean.ConsumeListBean> data) {
        this.mCountProjectList = data;
    }

    public void setDeleteEnable(boolean deleteEnable) {
        this.deleteEnable = deleteEnable;
    }

    public boolean isDeleteEnable() {
        return deleteEnable;
    }

    public boolean isWashExpandable() {
        return washExpandable;
    }

    /**
     * Also makes the wash arrow visible from then on, since nothing sets washExpand back to false.
     */
    public void setWashExpandable(boolean washExpandable) {
        this.washExpand = true;
        this.washExpandable = washExpandable;
    }

    public boolean isProjectExpandable() {
        return projectExpandable;
    }

    public void setProjectExpandable(boolean projectExpandable) {
        this.projectExpand = true;
        this.projectExpandable = projectExpandable;
    }

    /**
     * A full refresh is used because removal shifts the whole project section and can turn the
     * last staff row into the empty-state row; rebinding also refreshes the positions captured by
     * delete listeners.
     */
    public void removeWashCar(int position) {
        mWashCarList.remove(position);
        notifyDataSetChanged();
    }

    public void removeCountProject(int position) {
        mCountProjectList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Resolves a row's type from the header count, list sizes and expandable flags. With one
     * header, two staff and three projects, all expanded: 0 header, 1 wash title, 2–3 staff, 4
     * project title, 5–7 projects. Collapsing the wash section makes 2 the project title and 3–5
     * the projects.
     */
    @Override
    public int getItemViewType(int position) {
        int headerLayoutCount = getHeaderLayoutCount();
        if (position < headerLayoutCount) {
            return HEADER_VIEW;
        } else {
            if (position == headerLayoutCount) {
                return WASH_CAR_TITLE;
            } else {
                // Counts from the first row after the wash title.
                int adapterPosition = position - headerLayoutCount - 1;
                if (getWashCarSize() == 0) {
                    // With no staff and the wash section collapsed, shifting by one skips the
                    // empty row, so the first row lands on the project title slot.
                    adapterPosition = isWashExpandable() ? adapterPosition : adapterPosition + 1;
                    if (adapterPosition == 0) {
                        return WASH_CAR_EMPTY;
                    } else if (adapterPosition == 1) {
                        return COUNT_PROJECT_TITLE;
                    } else {
                        // The project branch needs no check of isProjectExpandable, because
                        // getItemCount leaves out those rows when the section is collapsed.
                        if (getCountProjectSize() == 0) {
                            return COUNT_PROJECT_EMPTY;
                        }
                        return COUNT_PROJECT;
                    }
                } else {
                    // When collapsed, shifting by the staff count makes the first row after the
                    // wash title the project title.
                    adapterPosition = isWashExpandable() ? adapterPosition : adapterPosition + getWashCarSize();
                    if (adapterPosition <= getWashCarSize() - 1) {
                        return WASH_CAR;
                    } else if (adapterPosition == getWashCarSize()) {
                        return COUNT_PROJECT_TITLE;
                    } else {
                        if (getCountProjectSize() == 0) {
                            return COUNT_PROJECT_EMPTY;
                        }
                        return COUNT_PROJECT;
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context and inflater are refreshed from each parent; showDeleteDialog depends on
        // mContext having been set here.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                // Every header view shares this one row, which is the LinearLayout built by
                // addHeaderView.
                return new BaseViewHolder(mHeaderLayout);
            case WASH_CAR_TITLE:
            case COUNT_PROJECT_TITLE:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.recycle_item_wash_car_order_3, parent, false));
            case WASH_CAR:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.recycle_item_wash_car_order_1, parent, false));
            case WASH_CAR_EMPTY:
            case COUNT_PROJECT_EMPTY:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.recycle_item_wash_car_order_2, parent, false));
            case COUNT_PROJECT:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.recycle_item_wash_car_order_4, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int itemPosition) {
        // The type is recomputed from the adapter position, then getDataPosition turns it into an
        // index within that section's list.
        int viewType = getItemViewType(itemPosition);
        int position = getDataPosition(itemPosition);
        switch (viewType) {
            case HEADER_VIEW:
                break;
            case WASH_CAR_TITLE:
                washCarTitle(holder, position);
                break;
            case WASH_CAR_EMPTY:
                washCarEmpty(holder, position);
                break;
            case WASH_CAR:
                washCar(holder, position);
                break;
            case COUNT_PROJECT_TITLE:
                countProjectTitle(holder, position);
                break;
            case COUNT_PROJECT_EMPTY:
                countProjectEmpty(holder, position);
                break;
            case COUNT_PROJECT:
                countProject(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The wash part also counts the project title: staff size + 1 when expanded, 2 (empty row
        // plus title) when the list is empty, and 1 when collapsed. In the example above: 3 + 3 +
        // header 1 + wash title 1 = 8.
        int size = 0;
        if (getWashCarSize() == 0) {
            size = isWashExpandable() ? 2 : 1;
        } else {
            size = isWashExpandable() ? getWashCarSize() + 1 : 1;
        }
        if (getCountProjectSize() == 0) {
            size = isProjectExpandable() ? size + 1 : size;
        } else {
            size = isProjectExpandable() ? size + getCountProjectSize() : size;
        }
        // The added 1 is the wash title, which is always present.
        return size + (getHeaderLayoutCount() + 1);
    }

    private void washCarTitle(BaseViewHolder holder, int position) {
        TextView title = (TextView) holder.bind(R.id.tv_title);
        ImageView expand = (ImageView) holder.bind(R.id.iv_expand);

        title.setText("洗车人");
        // Flips the flag, updates the arrow icon and redraws all rows, since collapsing changes
        // the item count and every later position.
        expand.setOnClickListener(view -> {
            setWashExpandable(!isWashExpandable());
            expand.setImageResource(isWashExpandable() ? R.drawable.print_arrow_up : R.drawable.print_arrow_down);
            notifyDataSetChanged();
        });

        expand.setVisibility(washExpand ? View.VISIBLE : View.GONE);
    }

    private void washCar(BaseViewHolder holder, int position) {
        TextView tv_name = (TextView) holder.bind(R.id.wash_car_name);
        TextView tv_delete = (TextView) holder.bind(R.id.wash_car_delete);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.bind(R.id.swipe_menu_layout);

        // position is the staff index from getDataPosition, not the adapter position.
        WorkPower data = mWashCarList.get(position);
        if (data != null) {
            tv_name.setText(data.getsPerName());
        } else {
            return;
        }
        // The lambda captures the index at bind time; the full rebind after any removal keeps it
        // current.
        swipeMenuLayout.setSwipeEnable(isDeleteEnable());
        tv_delete.setOnClickListener(view -> showDeleteDialog(swipeMenuLayout, position, 1));
    }

    private void washCarEmpty(BaseViewHolder holder, int position) {
        TextView empty = (TextView) holder.bind(R.id.empty);
        empty.setText("暂时还未添加洗车人");
    }

    private void countProjectTitle(BaseViewHolder holder, int position) {
        TextView title = (TextView) holder.bind(R.id.tv_title);
        ImageView expand = (ImageView) holder.bind(R.id.iv_expand);

        title.setText("计次项目");
        expand.setOnClickListener(view -> {
            setProjectExpandable(!isProjectExpandable());
            expand.setImageResource(isProjectExpandable() ? R.drawable.print_arrow_up : R.drawable.print_arrow_down);
            notifyDataSetChanged();
        });

        expand.setVisibility(projectExpand ? View.VISIBLE : View.GONE);
    }

    private void countProject(BaseViewHolder holder, int position) {
        TextView tv_number = (TextView) holder.bind(R.id.project_number);
        TextView tv_name = (TextView) holder.bind(R.id.project_name);
        TextView tv_delete = (TextView) holder.bind(R.id.project_delete);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.bind(R.id.swipe_menu_layout);

        VipCardInfoBean.ConsumeListBean data = mCountProjectList.get(position);
        if (data != null) {
            tv_number.setText(data.getJobNo());
            tv_name.setText(data.getJobName());
        } else {
            return;
        }
        swipeMenuLayout.setSwipeEnable(isDeleteEnable());
        // Type 2 makes the dialog remove from the project list, while type 1 removes from the
        // staff list.
        tv_delete.setOnClickListener(view -> showDeleteDialog(swipeMenuLayout, position, 2));
    }

    private void countProjectEmpty(BaseViewHolder holder, int position) {
        TextView empty = (TextView) holder.bind(R.id.empty);
        empty.setText("暂时还未添加计次项目");
    }

    /**
     * A null list counts as empty, so the position math never dereferences it.
     */
    private int getWashCarSize() {
        return (mWashCarList == null || mWashCarList.size() == 0) ? 0 : mWashCarList.size();
    }

    private int getCountProjectSize() {
        return (mCountProjectList == null || mCountProjectList.size() == 0) ? 0 : mCountProjectList.size();
    }

    /**
     * Maps an adapter position to an index in its section's list, returning 0 for the header,
     * titles and empty rows, which ignore it. In the expanded example, position 7 gives
     * adapterPosition 5, and subtracting staff size + 1 = 3 gives project index 2.
     */
    private int getDataPosition(int position) {
        int headerLayoutCount = getHeaderLayoutCount();
        if (position < headerLayoutCount + 1) {
            return 0;
        } else {
            int adapterPosition = position - headerLayoutCount - 1;
            if (getWashCarSize() == 0) {
                adapterPosition = isWashExpandable() ? adapterPosition : adapterPosition + 1;
                // With no staff, index 0 is the empty row and index 1 is the project title, so
                // projects start at 2.
                if (adapterPosition < 2) {
                    return 0;
                } else {
                    return adapterPosition - 2;
                }
            } else {
                adapterPosition = isWashExpandable() ? adapterPosition : adapterPosition + getWashCarSize();
                if (adapterPosition <= getWashCarSize() - 1) {
                    return adapterPosition;
                } else if (adapterPosition == getWashCarSize()) {
                    return 0;
                } else {
                    return adapterPosition - (getWashCarSize() + 1);
                }
            }
        }
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    /**
     * Orientation only matters when the shared LinearLayout is first created; later calls reuse it
     * unchanged.
     */
    public int addHeaderView(View header, int index, int orientation) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
                mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            } else {
                mHeaderLayout.setOrientation(LinearLayout.HORIZONTAL);
                mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
            }
        }
        final int childCount = mHeaderLayout.getChildCount();
        // An index outside 0..childCount appends the view at the end.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        mHeaderLayout.addView(header, index);
        // Only the first child adds an adapter row, because the header count goes from 0 to 1;
        // later children grow the existing row in place.
        if (mHeaderLayout.getChildCount() == 1) {
            int position = getHeaderViewPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    /**
     * The header counts as one row no matter how many views it holds.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getHeaderViewPosition() {
        return 0;
    }

    /**
     * Builds a confirmation dialog. The close icon only dismisses it, cancel also snaps the swipe
     * menu shut, and confirm additionally removes the entry at position from the staff list (type
     * 1) or the project list (type 2).
     */
    private void showDeleteDialog(SwipeMenuLayout swipeMenuLayout, int position, int type) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.shehedialog)
                .fullWidth()
                .create();

        ImageView close = (ImageView) dialog.getView(R.id.cancel_image_view);
        String titleText = "提示信息";
        String contentText = "您确定要删除吗？";
        String cancelText = "取消";
        String confirmText = "确定";

        close.setOnClickListener(v -> dialog.dismiss());
        TextView title = (TextView) dialog.getView(R.id.titlename);
        title.setText(titleText);
        TextView content = (TextView) dialog.getView(R.id.deteleneirong);
        content.setText(contentText);
        TextView cancel = (TextView) dialog.getView(R.id.shehequxiao);
        cancel.setText(cancelText);
        TextView confirm = (TextView) dialog.getView(R.id.shehequeren);
        confirm.setText(confirmText);

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            swipeMenuLayout.quickClose();
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            swipeMenuLayout.quickClose();
            if (type == 1) {
                removeWashCar(position);
            } else if (type == 2) {
                removeCountProject(position);
            }
        });

        dialog.show();
    }
}
