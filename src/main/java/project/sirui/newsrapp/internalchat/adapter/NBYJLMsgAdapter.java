package project.sirui.newsrapp.internalchat.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;
import project.sirui.newsrapp.information.message.YJLChatConfig;
import project.sirui.newsrapp.information.utils.YJLChatsUtils;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatContacts;

/**
 * 主界面 聊天列表
 */
public class NBYJLMsgAdapter extends BaseRecyclerViewAdapter<NBYJLModelChatContacts> {

    /**
     * Turns selection mode on or off; changing it does not refresh rows, so callers must notify
     * afterwards.
     */
    private boolean isBtnVisibility = false;
    /**
     * One selection flag per data item, matched by index; convert reads it for every row while
     * selection mode is on.
     */
    private List<Boolean> flags = new ArrayList<>();
    private Callback mCallback;

    public NBYJLMsgAdapter(int layoutResId, @Nullable List<NBYJLModelChatContacts> data, Callback callback) {
        super(layoutResId, data);
        this.mCallback = callback;
    }

    @Override
    public void setData(@Nullable List<NBYJLModelChatContacts> data) {
        super.setData(data);
        // Every setData resets all rows to unselected. The loop below needs a non-null list.
        if (getFlags().size() > 0) {
            getFlags().clear();
        }
        for (NBYJLModelChatContacts contacts : data) {
            getFlags().add(false);
        }
    }

    public boolean isBtnVisibility() {
        return isBtnVisibility;
    }

    public void setBtnVisibility(boolean btnVisibility) {
        isBtnVisibility = btnVisibility;
    }

    private void clickDelete(int position) {
        mCallback.clickDelete(position);
    }

    private void clickItem(int position) {
        mCallback.clickItem(position);
    }

    public interface Callback {
        void clickDelete(int position);

        void clickItem(int position);
    }

    /**
     * 改变聊天联系人选择状态
     */
    public void setChooseBtn(int position) {
        // Toggles one flag; positions past the end are ignored.
        if (getFlags().size() > position) {
            getFlags().set(position, !getFlags().get(position));
        }
    }

    public List<Boolean> getFlags() {
        return flags;
    }

    public void setFlags(List<Boolean> flags) {
        // Empties the current list before swapping, so a list obtained earlier from getFlags()
        // ends up empty.
        if (getFlags().size() > 0) {
            getFlags().clear();
        }
        this.flags = flags;
    }

    /**
     * 改变全选
     */
    public void setFlagsAll(boolean flag) {

        for (int i = 0; i < getFlags().size(); i++) {
            getFlags().set(i, flag);
        }
    }

    /**
     * 是否全选
     */
    public boolean isSelectAll() {
        // An empty flag list counts as all selected.
        for (boolean b : getFlags()) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NBYJLModelChatContacts item, int position) {
        final int layoutPosition = position;
        ImageView ivHead = (ImageView) helper.bind(R.id.iv_portrait);
        TextView tvName = (TextView) helper.bind(R.id.tv_name);
        TextView tvContent = (TextView) helper.bind(R.id.tv_content);
        TextView tvDate = (TextView) helper.bind(R.id.tv_date);
        ImageView chooseIcon = (ImageView) helper.bind(R.id.iv_choose);
        TextView tvCount = (TextView) helper.bind(R.id.tv_count);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) helper.bind(R.id.swipe);
        LinearLayout btnDelete = (LinearLayout) helper.bind(R.id.btnDelete);
        RelativeLayout itemClick = (RelativeLayout) helper.bind(R.id.itemClick);

        //头像
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.drawable.ic_chat_avatar)
                .into(ivHead);

        //姓名
        if (!TextUtils.isEmpty(item.getCompanyName()) && !TextUtils.isEmpty(item.getNickname())) {
            // When both are set, shows "nickname-company", e.g. "A-B"; otherwise the two are
            // joined with no separator.
            tvName.setText(String.format(Locale.getDefault(), "%s-%s", item.getNickname(), item.getCompanyName()));
        } else {
            tvName.setText(String.format(Locale.getDefault(), "%s%s", item.getNickname(), item.getCompanyName()));
        }

        //最后一条聊天记录，如果为空，就不显示
        if (null != item.getLastMsg()) {
            // 类型 type=2 图片
            if (YJLChatConfig.TYPE_IMG == item.getLastMsg().getType()) {
                // Type 2 shows a placeholder instead of its content.
                tvContent.setText("[图片]");
            } else {
                tvContent.setText(item.getLastMsg().getContent());
            }
            tvDate.setText(YJLChatsUtils.dateTag(item.getLastMsg().getTime()));
        }

        //是否显示选择图标
        if (isBtnVisibility) {
            chooseIcon.setVisibility(View.VISIBLE);
            if (flags.get(helper.getClickPosition())) {
                chooseIcon.setImageResource(R.mipmap.b_shopping_choose);
            } else {
                chooseIcon.setImageResource(R.mipmap.b_shopping_choose_nor);
            }
        } else {
            // INVISIBLE keeps the icon's space, so rows do not shift when selection mode toggles.
            chooseIcon.setVisibility(View.INVISIBLE);
        }

        // 接收到的未读消息数量
        if (item.getCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            // Counts above 99 show "..." (100 → "...") to keep the badge short.
            tvCount.setText(item.getCount() > 99 ? "..." : String.valueOf(item.getCount()));
        } else {
            tvCount.setVisibility(View.GONE);
        }

        //删除
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the swipe menu and refreshes before handing the bind-time position to the
                // callback.
                swipeMenuLayout.quickClose();
                notifyDataSetChanged();
                clickDelete(layoutPosition);
            }
        });

        //item点击
        itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickItem(layoutPosition);
            }
        });
    }

}
