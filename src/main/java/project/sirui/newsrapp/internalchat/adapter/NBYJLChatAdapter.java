/*
 * Shows a chat thread in a RecyclerView, picking one of four row layouts from who sent each
 * message and whether it is text or an image. Binding dispatches on the same view type to a helper
 * that fills in the time label, the avatar and the content, and for your own messages a progress
 * bar or retry icon from the local send status. Whether the time label shows is decided by
 * dateCompare, which compares a row with the row just above it in the list. The context taken when
 * a holder is created is the one every bind passes to Glide, so binding relies on a create having
 * run first. Taps on a whole row go to an optional listener along with the row's view type and
 * position.
 */
package project.sirui.newsrapp.internalchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.message.TipTextView;
import project.sirui.newsrapp.information.message.YJLChatConfig;
import project.sirui.newsrapp.information.utils.YJLChatsUtils;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatMessage;

/**
 * 消息内聊 - 聊天消息
 */
public class NBYJLChatAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<NBYJLModelChatMessage> messages;

    /**
     * Returns the list the adapter renders, not a copy, so edits to it show in the rows once the
     * adapter is notified.
     */
    public List<NBYJLModelChatMessage> getMessages() {
        return messages;
    }

    /**
     * Created-at of the row before the one being bound. It is set afresh on each bind, so which
     * rows show a time does not depend on the order rows are bound while scrolling.
     */
    private long oldDate = 0L;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is kept by reference; a null list gives a count of zero.
     */
    public NBYJLChatAdapter(List<NBYJLModelChatMessage> messages) {
        this.messages = messages;
    }


    public interface OnItemClickListener {
        void onItemClick(int type, int position);
    }

    /**
     * Passing null removes the listener, because each click checks for one before calling it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // talker=1：接收到的消息，Type=1：文字，Type=3：图片
    // talker=2：自己发送的消息，Type=2：文字，Type=4：图片
    @Override
    public int getItemViewType(int position) {
        // A null message, a talker other than the two known ones, or a type that is neither text
        // nor image falls back to the base type. The create and bind switches then reach that type
        // through their default branches, unless it equals one of the constants.
        NBYJLModelChatMessage message = messages.get(position);
        if (null == message) {
            return super.getItemViewType(position);
        }

        // Your own messages map to the outgoing layouts and the other talker's to the incoming
        // ones, with text and image kept apart.
        if (YJLChatConfig.ME == message.getTalker()) {
            if (YJLChatConfig.TYPE_TXT == message.getType()) {
                return YJLChatConfig.MSG_OUT_TXT;
            }
            
            if (YJLChatConfig.TYPE_IMG == message.getType()) {
                return YJLChatConfig.MSG_OUT_IMG;
            }
        } else if (YJLChatConfig.TO == message.getTalker()) {
            if (YJLChatConfig.TYPE_TXT == message.getType()) {
                return YJLChatConfig.MSG_IN_TXT;
            }
            
            if (YJLChatConfig.TYPE_IMG == message.getType()) {
                return YJLChatConfig.MSG_IN_IMG;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored for the binding helpers, which hand it to Glide; each new holder overwrites it
        // with its parent's context.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = null;
        switch (viewType) {
            case YJLChatConfig.MSG_IN_TXT:
                // 接收到的文字消息，显示出来
                view = mLayoutInflater.inflate(R.layout.item_act_yjl_chat_in_txt, parent, false);
                break;
            case YJLChatConfig.MSG_OUT_TXT:
                // 自己发送的文字消息，显示出来
                view = mLayoutInflater.inflate(R.layout.item_act_yjl_chat_out_txt, parent, false);
                break;
            case YJLChatConfig.MSG_IN_IMG:
                // 接收到的图片消息，显示出来
                view = mLayoutInflater.inflate(R.layout.item_act_yjl_chat_in_img, parent, false);
                break;
            case YJLChatConfig.MSG_OUT_IMG:
                // 自己发送的图片消息，显示出来
                view = mLayoutInflater.inflate(R.layout.item_act_yjl_chat_out_img, parent, false);
                break;
            // An unknown type gets the incoming-text layout so that a holder always exists.
            default:
                view = mLayoutInflater.inflate(R.layout.item_act_yjl_chat_in_txt, parent, false);
                break;
        }

        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The type is recomputed from the message so that binding picks the helper matching the
        // layout chosen at creation. An unknown type binds no content.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case YJLChatConfig.MSG_IN_TXT:
                // 接收到的文字消息，显示出来
                inTxt(holder, position);
                break;
            case YJLChatConfig.MSG_OUT_TXT:
                // 自己发送的文字消息，显示出来
                outTxt(holder, position);
                break;
            case YJLChatConfig.MSG_IN_IMG:
                // 接收到的图片消息，显示出来
                inImg(holder, position);
                break;
            case YJLChatConfig.MSG_OUT_IMG:
                // 自己发送的图片消息，显示出来
                outImg(holder, position);
                break;
            default:
                break;
        }

        // The listener is replaced on every bind and reports the position this row had when it was
        // bound.
        holder.itemView.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(viewType, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return null == messages ? 0 : messages.size();
    }

    /**
     * 接收到的文字消息，显示出来
     */
    private void inTxt(BaseViewHolder holder, int position) {
        ImageView ivHead;
        TipTextView tip;
        TextView tvTime;

        ivHead = (ImageView) holder.bind(R.id.iv_portrait);
        tip = (TipTextView) holder.bind(R.id.tipTextView);
        tvTime = (TextView) holder.bind(R.id.tv_time);

        long currentDate = messages.get(position).getCreatedAt();

        // 在匹配的时间范围内显示,其他时间范围内不显示
        if (dateCompare(currentDate, position)) {
            tvTime.setVisibility(View.VISIBLE);
            // The label formats this row's own created-at value, not the gap.
            tvTime.setText(YJLChatsUtils.dateTag2(currentDate));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // 头像
        Glide.with(mContext)
                .load(messages.get(position).getAvatar())
                .placeholder(R.drawable.ic_chat_avatar)
                .into(ivHead);
        // 文字
        tip.setText(messages.get(position).getContent());
    }

    /**
     * 接收到的图片消息，显示出来
     */
    private void inImg(BaseViewHolder holder, int position) {
        ImageView ivHead;
        ImageView ivImg;
        TextView tvTime;

        ivHead = (ImageView) holder.bind(R.id.iv_portrait);
        ivImg = (ImageView) holder.bind(R.id.iv_image);
        tvTime = (TextView) holder.bind(R.id.tv_time);

        // Uses the same time rule as the incoming text row; the content field is what Glide loads
        // into the image view, with no placeholder set for it.
        long currentDate = messages.get(position).getCreatedAt();

        // 在匹配的时间范围内显示,其他时间范围内不显示
        if (dateCompare(currentDate, position)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(YJLChatsUtils.dateTag2(currentDate));
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // 头像
        Glide.with(mContext)
                .load(messages.get(position).getAvatar())
                .placeholder(R.drawable.ic_chat_avatar)
                .into(ivHead);
        // 图片
        Glide.with(mContext)
                .load(messages.get(position).getContent())
                .into(ivImg);
    }

    /**
     * 自己发送的文字消息，显示出来
     */
    private void outTxt(BaseViewHolder holder, int position) {
        TipTextView tip;
        ImageView ivHead;
        ImageView ivRetry;
        ProgressBar progressBar;
        TextView tvTime;
        tip = (TipTextView) holder.bind(R.id.tipTextView);
        ivHead = (ImageView) holder.bind(R.id.iv_portrait);
        progressBar = (ProgressBar) holder.bind(R.id.progressBar);
        ivRetry = (ImageView) holder.bind(R.id.iv_fail);
        tvTime = (TextView) holder.bind(R.id.tv_time);

        long currentDate = messages.get(position).getCreatedAt();
        // 在匹配的时间范围内显示,其他时间范围内不显示
        if (dateCompare(currentDate, position)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(YJLChatsUtils.dateTag2(currentDate));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        NBYJLModelChatMessage message = messages.get(position);
        if (null == message) {
            return;
        }
        // 头像
        Glide.with(mContext)
                .load(message.getAvatar())
                .placeholder(R.drawable.ic_chat_avatar)
                .into(ivHead);
        // 文字
        tip.setText(message.getContent());

        /*
           发送状态：1 发送中，2 发送成功，3 发送失败
         */
        int sendStatus = message.getLocalMsgStatus();
        // SENDING shows only the progress bar and SEND_FAILED only the retry icon. Success and any
        // other status hide both, so a recycled row never keeps an indicator from an earlier
        // message.
        switch (sendStatus) {
            case YJLChatConfig.SENDING:
                progressBar.setVisibility(View.VISIBLE);
                ivRetry.setVisibility(View.GONE);
                break;
            case YJLChatConfig.SEND_SUCCESS:
                progressBar.setVisibility(View.GONE);
                ivRetry.setVisibility(View.GONE);
                break;
            case YJLChatConfig.SEND_FAILED:
                progressBar.setVisibility(View.GONE);
                ivRetry.setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                ivRetry.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 自己发送的图片消息，显示出来
     */
    private void outImg(BaseViewHolder holder, int position) {

        ImageView ivHead;
        ImageView ivImg;
        ProgressBar progressBar;
        ImageView ivRetry;
        TextView tvTime;

        ivHead = (ImageView) holder.bind(R.id.iv_portrait);
        ivImg = (ImageView) holder.bind(R.id.iv_image);
        progressBar = (ProgressBar) holder.bind(R.id.progressBar);
        ivRetry = (ImageView) holder.bind(R.id.iv_fail);
        tvTime = (TextView) holder.bind(R.id.tv_time);

        long currentDate = messages.get(position).getCreatedAt();
        // 在匹配的时间范围内显示,其他时间范围内不显示
        if (dateCompare(currentDate, position)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(YJLChatsUtils.dateTag2(currentDate));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        NBYJLModelChatMessage message = messages.get(position);
        if (null == message) {
            return;
        }
        // 头像
        Glide.with(mContext)
                .load(message.getAvatar())
                .placeholder(R.drawable.ic_chat_avatar)
                .into(ivHead);
        // 图片
        Glide.with(mContext)
                .load(message.getContent())
                .into(ivImg);

        /*
           发送状态：1 发送中，2 发送成功，3 发送失败
         */
        int sendStatus = message.getLocalMsgStatus();
        // Uses the same indicator rule as for your own text rows.
        switch (sendStatus) {
            case YJLChatConfig.SENDING:
                progressBar.setVisibility(View.VISIBLE);
                ivRetry.setVisibility(View.GONE);
                break;
            case YJLChatConfig.SEND_SUCCESS:
                progressBar.setVisibility(View.GONE);
                ivRetry.setVisibility(View.GONE);
                break;
            case YJLChatConfig.SEND_FAILED:
                progressBar.setVisibility(View.GONE);
                ivRetry.setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                ivRetry.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 判断两条消息的时间
     * 间隔超过5分钟或每隔10条消息时显示时间
     */
    private boolean dateCompare(long currentDate, int position) {

        // The first row has no previous row, so it is compared with itself and its gap is zero.
        NBYJLModelChatMessage previous = position > 0 ? messages.get(position - 1) : null;
        // The gap is the absolute difference, divided by 60 using integer division. Taking
        // created-at in seconds, a previous value of 1000 and a current one of 1400 give 400 and
        // then 6 minutes, so the label shows. A current value of 1300 gives 300 and then 5, which
        // is not over 5.
        oldDate = null == previous ? currentDate : previous.getCreatedAt();
        //上一条消息时间到现在的时间差
        long interval = currentDate - oldDate >= 0 ? currentDate - oldDate : oldDate - currentDate;
        //时间差转化为分钟
        Long intervalMinute = interval / 60;
        // This check comes before the gap check, so rows 0, 10, 20 and so on always show the time,
        // even with a zero gap, and the first row always has a label.
        if (0 == position % 10) {
            // 每隔10条消息显示一次
            oldDate = currentDate;
            return true;
        }
        // Strictly greater than 5. Gaps are measured from the previous row in the list.
        if (intervalMinute > 5) {
            //超过5分钟
            oldDate = currentDate;
            return true;
        } else {
            return false;
        }
    }
    
}
