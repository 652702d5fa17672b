/*
 * Renders a chat conversation in a RecyclerView, with incoming and outgoing text and image
 * bubbles. getItemViewType combines each message's talker and content type into one of four view
 * types. onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the holder to
 * the matching bind method. Each bind method shows a time label only when dateCompare allows it,
 * loads the avatar with Glide, and fills in the content. Outgoing bubbles also show a spinner or a
 * failure icon, depending on the local send status.
 */
package project.sirui.newsrapp.information.message;

import static project.sirui.newsrapp.information.message.YJLChatConfig.ME;
import static project.sirui.newsrapp.information.message.YJLChatConfig.MSG_IN_IMG;
import static project.sirui.newsrapp.information.message.YJLChatConfig.MSG_IN_TXT;
import static project.sirui.newsrapp.information.message.YJLChatConfig.MSG_OUT_IMG;
import static project.sirui.newsrapp.information.message.YJLChatConfig.MSG_OUT_TXT;
import static project.sirui.newsrapp.information.message.YJLChatConfig.SENDING;
import static project.sirui.newsrapp.information.message.YJLChatConfig.SEND_FAILED;
import static project.sirui.newsrapp.information.message.YJLChatConfig.SEND_SUCCESS;
import static project.sirui.newsrapp.information.message.YJLChatConfig.TO;
import static project.sirui.newsrapp.information.message.YJLChatConfig.TYPE_IMG;
import static project.sirui.newsrapp.information.message.YJLChatConfig.TYPE_TXT;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.im.model.YJLModelChatMessage;
import project.sirui.newsrapp.information.utils.YJLChatsUtils;

public class YJLChatAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The constructor stores the caller's list object and getMessages returns that same object, so
     * code that edits it must notify the adapter itself.
     */
    private List<YJLModelChatMessage> messages;
    private OnItemClickListener onItemClickListener;
    /**
     * mContext and mLayoutInflater are assigned in onCreateViewHolder. The bind methods pass
     * mContext to Glide, so they depend on a holder having been created first, which RecyclerView
     * always does before binding.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    //用于计算时间是否相等 超过五分钟则展示
    private long oldDate = 0;

    public YJLChatAdapter(List<YJLModelChatMessage> messages) {
        this.messages = messages;
    }

    public List<YJLModelChatMessage> getMessages() {
        return messages;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Maps talker plus type to a view type; for example, talker ME (2) with TYPE_IMG (2) gives
     * MSG_OUT_IMG (4). A null message, any other talker, or a type such as TYPE_VOICE falls
     * through to super, which returns 0 and matches none of the four codes.
     */
    @Override
    public int getItemViewType(int position) {
        YJLModelChatMessage message = messages.get(position);
        if (null != message) {
            if (message.getTalker() == ME) {
                if (message.getType() == TYPE_TXT) return MSG_OUT_TXT;
                else if (message.getType() == TYPE_IMG) return MSG_OUT_IMG;

            } else if (message.getTalker() == TO) {
                if (message.getType() == TYPE_TXT) return MSG_IN_TXT;
                else if (message.getType() == TYPE_IMG) return MSG_IN_IMG;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The context comes from the parent RecyclerView, so Glide requests are tied to the screen
        // that hosts the list.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case MSG_IN_TXT:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_act_yjl_chat_in_txt, parent, false));
            case MSG_IN_IMG:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_act_yjl_chat_in_img, parent, false));
            case MSG_OUT_TXT:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_act_yjl_chat_out_txt, parent, false));
            case MSG_OUT_IMG:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_act_yjl_chat_out_img, parent, false));
            // The default branch catches view type 0 from the getItemViewType fallback and gives
            // it the incoming text layout.
            default:
                return new BaseViewHolder(mLayoutInflater.inflate(R.layout.item_act_yjl_chat_in_txt, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The type is computed again here rather than read from the holder. Type 0 matches no
        // case, so its views keep the layout's defaults and only the click listener is attached.
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case MSG_IN_TXT:
                inTxt(holder, position);
                break;
            case MSG_IN_IMG:
                inImg(holder, position);
                break;
            case MSG_OUT_TXT:
                outTxt(holder, position);
                break;
            case MSG_OUT_IMG:
                outImg(holder, position);
                break;
        }
        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks. The position reported is the one passed to this bind.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemViewType, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty conversation.
        return null == messages ? 0 : messages.size();
    }

    //文本
    private void inTxt(BaseViewHolder holder, int position) {
        ImageView tx = holder.bind(R.id.iv_portrait);
        TipTextView tipTextView = holder.bind(R.id.tipTextView);
        TextView tvTime = holder.bind(R.id.tv_time);
        long time = messages.get(position).getCreatedAt();
        // dateCompare decides whether this bubble gets a time header. Hidden labels use GONE, so
        // they take up no space.
        if (dateCompare(time, position)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(YJLChatsUtils.dateTag2(time));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // The placeholder avatar stays visible while the image loads and remains if loading fails.
        Glide.with(mContext).load(messages.get(position).getAvatar()).placeholder(R.drawable.ic_chat_avatar).into(tx);
        tipTextView.setText(messages.get(position).getContent());
    }

    //图片
    private void inImg(BaseViewHolder holder, int position) {

        ImageView tx = holder.bind(R.id.iv_portrait);
        ImageView ivImage = holder.bind(R.id.iv_image);
        TextView tvTime = holder.bind(R.id.tv_time);
        long time = messages.get(position).getCreatedAt();
        if (dateCompare(time, position)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(YJLChatsUtils.dateTag2(time));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(messages.get(position).getAvatar()).placeholder(R.drawable.ic_chat_avatar).into(tx);
        // For image messages, the content field holds the image location, which Glide loads
        // straight into the bubble.
        Glide.with(mContext).load(messages.get(position).getContent()).into(ivImage);
    }

    private void outTxt(BaseViewHolder holder, int position) {
        ImageView avatar = holder.bind(R.id.iv_portrait);
        TipTextView tipTextView = holder.bind(R.id.tipTextView);
        ProgressBar progressBar = holder.bind(R.id.progressBar);
        ImageView ivfail = holder.bind(R.id.iv_fail);
        TextView tvTime = holder.bind(R.id.tv_time);
        long time = messages.get(position).getCreatedAt();
        if (dateCompare(time, position)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(YJLChatsUtils.dateTag2(time));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        YJLModelChatMessage message = messages.get(position);
        if (null == message) return;
        Glide.with(mContext).load(message.getAvatar()).placeholder(R.drawable.ic_chat_avatar).into(avatar);
        tipTextView.setText(message.getContent());
        // SENDING shows the spinner, SEND_FAILED shows the failure icon, and SEND_SUCCESS or any
        // other value hides both. Because every branch sets both views, a recycled holder never
        // keeps the previous message's state.
        switch (message.getLocalMsgStatus()) {
            case SENDING:
                progressBar.setVisibility(View.VISIBLE);
                ivfail.setVisibility(View.GONE);
                break;
            case SEND_SUCCESS:
                progressBar.setVisibility(View.GONE);
                ivfail.setVisibility(View.GONE);
                break;
            case SEND_FAILED:
                progressBar.setVisibility(View.GONE);
                ivfail.setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                ivfail.setVisibility(View.GONE);
        }
    }

    private void outImg(BaseViewHolder holder, int position) {
        ImageView avatar = holder.bind(R.id.iv_portrait);
        ImageView ivImage = holder.bind(R.id.iv_image);
        ProgressBar progressBar = holder.bind(R.id.progressBar);
        ImageView ivfail = holder.bind(R.id.iv_fail);
        TextView tvTime = holder.bind(R.id.tv_time);
        long time = messages.get(position).getCreatedAt();
        if (dateCompare(time, position)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(YJLChatsUtils.dateTag2(time));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        YJLModelChatMessage message = messages.get(position);
        if (null == message) return;
        Glide.with(mContext).load(message.getAvatar()).placeholder(R.drawable.ic_chat_avatar).into(avatar);
        Glide.with(mContext).load(message.getContent()).into(ivImage);
        // Same status-to-visibility mapping as outTxt, applied to the image bubble's spinner and
        // failure icon.
        switch (message.getLocalMsgStatus()) {
            case SENDING:
                progressBar.setVisibility(View.VISIBLE);
                ivfail.setVisibility(View.GONE);
                break;
            case SEND_SUCCESS:
                progressBar.setVisibility(View.GONE);
                ivfail.setVisibility(View.GONE);
                break;
            case SEND_FAILED:
                progressBar.setVisibility(View.GONE);
                ivfail.setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                ivfail.setVisibility(View.GONE);
        }
    }

    /**
     * Compares this message's createdAt with the previous item's; position 0 or a null previous
     * entry compares against 0. The difference is made non-negative, so message order does not
     * matter.
     */
    private boolean dateCompare(long time, int position) {
        oldDate = position > 0 && messages.get(position - 1) != null ? messages.get(position - 1).getCreatedAt() : 0;
        long diff = time - oldDate;
        if (diff < 0) {
            diff = oldDate - time;
        }
        // The absolute difference is divided by 60 and compared with 5. For example, a previous
        // value of 1000 and a time of 1200 give 200 / 60 = 3, which is at most 5, so position 3
        // hides its label.
        Long seconds = diff / 60;
        // Every position divisible by 10, including position 0, always shows its time, whatever
        // the gap. Otherwise a label appears only when the quotient is above 5.
        if (position % 10 != 0 && seconds <= 5) {
            return false;
        } else {
            oldDate = time;
            return true;
        }
    }

    /**
     * Callers get the view type along with the position, so they can tell image bubbles from text
     * bubbles without looking up the message.
     */
    public interface OnItemClickListener {
        //表示点了那种item和位置
        void onItemClick(int type, int position);
    }
}
