/*
 * A text field with a drop-down list of suggestions, typed by the row object T. User edits reach
 * the caller through the input-changed callback, which then drives the popup with showLoadingView,
 * setData or showErrorView. Choosing a row writes its text back into the field and stores the row
 * object. The isValueChange flag lets text set in code bypass those callbacks. mContentText holds
 * the last accepted text, which the dismiss listener restores when mustSelect is on.
 */
package project.sirui.commonlib.widget.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.List;

import project.sirui.commonlib.R;
import project.sirui.commonlib.base.BaseAdapter;
import project.sirui.commonlib.base.BaseViewHolder;
import project.sirui.commonlib.net.datafilter.ErrorInfo;
import project.sirui.commonlib.utils.ColorUtils;
import project.sirui.commonlib.utils.ScreenUtils;
import project.sirui.commonlib.utils.ShadowUtils;
import project.sirui.commonlib.widget.ClearEditText;
import project.sirui.commonlib.widget.StateLayout;

/**
 * 可以选中记录的EditText（搜索框）
 *
 * @param <T> 泛型可以接受自定义的对象
 */
public class AutoCompleteEditText<T> extends ClearEditText {

    /**
     * An empty filter array, used when the maxLength attribute is negative so that input length is
     * not limited.
     */
    public static final InputFilter[] NO_FILTERS = new InputFilter[0];

    private PopupWindow mPopup;
    private RecyclerView recycler_view;
    private StateLayout state_layout;
    private OnItemClickListener onItemClickListener;
    private OnItemViewListener onItemViewListener;
    private OnInputChangedListener onInputChangedListener;
    private OnClearClickListener onClearClickListener;

    private int mDropDownWindowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
    private AutoCompleteEditText<T>.PopupEditTextAdapter mAdapter;

    /**
     * 是否必须从下拉框中选择值才算是输入成功，否则会自动清除文本框值
     */
    private boolean mustSelect = false;
    /**
     * The last text accepted in code or by choosing a row. When mustSelect is true, the dismiss
     * listener writes it back, so unchosen typing is discarded.
     */
    private String mContentText;
    /**
     * 当前选中的实体类
     */
    private T item = null;
    /**
     * 文本变事件监听
     */
    private final TextWatcher textWatcher;

    /**
     * 是否是主动改变EditText的值
     */
    private boolean isValueChange = false;

    public AutoCompleteEditText(Context context) {
        this(context, null);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        /**
         * {@link androidx.appcompat.R.attr#autoCompleteTextViewStyle}
         */
        this(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read with no default style, so only the XML attributes or the theme set
        // maxLength and mustSelect; maxLength falls back to 50.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoCompleteEditText,
                0, 0);
        //最大输入长度(只是限制输入最大的长度，下拉框显示还是接口返回决定)
        int maxLength = a.getInt(R.styleable.AutoCompleteEditText_maxLength, 50);
        //是否必须从下拉框中选择值才算是输入成功，否则会自动清除文本框值
        mustSelect = a.getBoolean(R.styleable.AutoCompleteEditText_mustSelect, mustSelect);
        a.recycle();

        // A maxLength of 0 still installs a LengthFilter and so blocks all input. Only a negative
        // value removes the limit.
        if (maxLength >= 0) {
            this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            this.setFilters(NO_FILTERS);
        }
        this.setInputType(InputType.TYPE_CLASS_TEXT);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                /**
                 * 主动改变值或没有焦点时，只重置标记并把光标移到末尾
                 */
                if (isValueChange || !hasFocus()) {
                    isValueChange = false;
                    if (hasFocus()) {
                        setSelection(s.length());
                    }
                    return;
                }
                /**
                 * 输入被清空
                 */
                if (TextUtils.isEmpty(s.toString())) {
                    // An emptied field drops the selected object and the accepted text, so a later
                    // dismiss with mustSelect restores an empty field instead of the old choice.
                    item = null;
                    mContentText = "";
                    dismiss();
                    if (onClearClickListener != null) {
                        onClearClickListener.onClearClick("");
                    }
                } else {
                    if (onInputChangedListener != null) {
                        // Non-empty user input is only reported here; the listener is expected to
                        // load suggestions and feed them back through the show and setData
                        // methods.
                        onInputChangedListener.onInputChanged(s.toString());
                    }
                }
            }
        };
        this.addTextChangedListener(textWatcher);
    }

    /**
     * 由“addTextChangedListener”触发会引起afterTextChanged等监听事件
     *
     * @param text       加载的文本
     * @param bufferType 加载的模式
     */
    @Override
    public void setText(CharSequence text, BufferType bufferType) {
        // setText can run before textWatcher is assigned, for instance while the superclass
        // constructor runs; the check keeps the flag unset then. Once the watcher exists, every
        // programmatic set also becomes the accepted text.
        if (textWatcher != null) {
            this.isValueChange = true;
            mContentText = text == null ? "" : text.toString();
        }
        super.setText(text, bufferType);
    }

    public void clear() {
        // The flag is armed only when there is text to remove, so the watcher's callback for this
        // clear is swallowed. The clear listener is called directly below instead, with the now
        // empty text.
        this.isValueChange = getText().length() > 0;
        item = null;
        mContentText = "";
        getText().clear();
        if (onClearClickListener != null) {
            onClearClickListener.onClearClick(getText().toString());
        }
    }

    private void createPopupWindow() {
        // The popup, its views and the adapter are built once, on first use. Every show and state
        // method calls this first, so state_layout, recycler_view and mAdapter exist afterwards.
        if (mPopup == null) {
            mPopup = new PopupWindow(this);
            mPopup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            mPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Wanting the input method keeps the keyboard usable while the list is open. Outside
            // touches close the popup, which also fires the restore in the dismiss listener.
            mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopup.setOutsideTouchable(true);
            mPopup.setClippingEnabled(false);

            mPopup.setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(R.color.transparent)));
            // Restores the accepted text when the popup closes. Example: after choosing "Apple"
            // and then typing "Ap", closing the list puts "Apple" back. setText arms
            // isValueChange, so this restore does not report an input change.
            mPopup.setOnDismissListener(() -> {
                if (mustSelect) {
                    setText(mContentText);
                }
            });
            //inflate备注的popup
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.common_popup_edit_text, (ViewGroup) getParent(), false);

            state_layout = view.findViewById(R.id.state_layout);

            ShadowUtils.apply(view, new ShadowUtils.Config()
                    .setShadowColor(ColorUtils.getColor(R.color.colorText3))
                    .setShadowRadius(ScreenUtils.dp2px(8.0F)));

            recycler_view = view.findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new PopupEditTextAdapter();
            recycler_view.setAdapter(mAdapter);

            // 设置popup行的点击事件，点击之后将文本设置到input中
            mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                // Each row's root is a LinearLayout whose first child is the text view that
                // convert fills in.
                TextView text = (TextView) ((LinearLayout) itemView).getChildAt(0);
                setText(text.getText().toString());
                mContentText = text.getText().toString();
                // The chosen object is taken by adapter position, so it matches the row text only
                // while the data has not changed since binding.
                item = mAdapter.getItem(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapter, itemView, position);
                }
                // Dismissing last lets the dismiss listener restore mContentText, which was just
                // set to the chosen text, so the choice stays in the field.
                mPopup.dismiss();
            });

            mPopup.setContentView(view);
        }
    }

    /**
     * 显示加载中等待
     */
    public void showLoadingView() {
        createPopupWindow();
        // Old rows are cleared before the popup opens, so stale suggestions are not shown under
        // the loading state.
        state_layout.showLoadingView();
        mAdapter.getData().clear();
        recycler_view.smoothScrollToPosition(0);
        mAdapter.notifyDataSetChanged();

        // Of these state methods, only this one opens the popup. With 180 dp available the height
        // is 100 dp, and with 60 dp available it is 60 dp.
        int height = Math.min(ScreenUtils.dp2px(100.0F), getPopupAvailableHeight());
        show(height);
    }

    /**
     * 显示内容
     */
    public void showContentView() {
        createPopupWindow();
        state_layout.showContentView();
    }

    /**
     * 显示无内容视图
     */
    public void showEmptyView() {
        createPopupWindow();
        state_layout.showEmptyView();
        ScreenUtils.dp2px(46.0F);
    }

    /**
     * 显示错误信息
     */
    public void showErrorView(ErrorInfo errorInfo) {
        createPopupWindow();
        state_layout.showErrorView(errorInfo);
    }

    /**
     * 设置下拉数据
     */
    public void setData(List<T> data) {
        // A null or empty list switches to the empty view and leaves the previous rows in the
        // adapter.
        if (null == data || data.size() == 0) {
            showEmptyView();
            return;
        }
        setInternalData(data);
        showContentView();
    }

    /**
     * 设置下拉数据
     */
    private void setInternalData(List<T> data) {
        createPopupWindow();
        // The adapter receives the caller's list, so the list is shared with the caller.
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    public List<T> getData() {
        return mAdapter.getData();
    }

    /**
     * 是否必须要求选择(true时，弹窗关闭后文本恢复为最后选中的值)
     */
    public void setMustSelect(boolean mustSelect) {
        this.mustSelect = mustSelect;
    }

    /**
     * 弹窗是否正在显示
     */
    public boolean isPopupShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    /**
     * 手动关闭弹窗
     */
    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    /**
     * 是否必须要求选择(true时，弹窗关闭后文本恢复为最后选中的值)
     */
    public boolean isMustSelect() {
        return mustSelect;
    }

    /**
     * 手动设置当前设选中的实体值
     *
     * @param item
     */
    public void setSelectItem(T item) {
        this.item = item;
    }

    /**
     * 获取选中的实体类
     */
    public T getSelectItem() {
        return item;
    }


    private class PopupTouchInterceptor implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Reads the event's action and coordinates and returns false, so the touch is never
            // consumed.
            event.getAction();
            event.getX();
            event.getY();
            event.getAction();
            return false;
        }
    }

    private int getPopupHeight() {
        int maxHeight = getPopupAvailableHeight();
        // If no room is reported, the height falls back to one 46 dp row.
        if (maxHeight <= 0) {
            maxHeight = ScreenUtils.dp2px(46.0F);
        }
        //先找到adapter看是否需要高度
        int comHeight = Math.min(ScreenUtils.dp2px(mAdapter.getItemCount() * 46), maxHeight);
        return comHeight;
    }

    private int getPopupWidth() {
        // The popup is at least 120 dp wide, even when the field is narrower.
        return Math.max(getWidth(), ScreenUtils.dp2px(120.0F));
    }

    private void show(int height) {
        //获取可用的最大高度限制为230
        int maxHeight = Math.min(getPopupAvailableHeight(), ScreenUtils.dp2px(230.0F));
        int widthSpec = getPopupWidth();
        if (mPopup.isShowing()) {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return;
            }
        } else {
            mPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopup.setHeight(maxHeight);
            mPopup.setWidth(widthSpec);
            PopupWindowCompat.showAsDropDown(mPopup, this, 0, 0, 0);
        }
    }

    private static Method sGetMaxAvailableHeightMethod;

    /**
     * Returns the maximum height that is available for the popup to be
     * completely shown. It is recommended that this height be the maximum for
     * the popup's height, otherwise it will be clipped to fit in the available
     * space.
     *
     * @return Maximum available height for the popup's content.
     */
    private int getPopupAvailableHeight() {
        // Bottom decorations such as the keyboard are ignored only when the popup does not need
        // the input method; here the mode is INPUT_METHOD_NEEDED, so they reduce the height. A 16
        // dp margin is kept below the popup.
        return getMaxAvailableHeight(this, 0, mPopup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED) - ScreenUtils.dp2px(16.0F);
    }

    private int getMaxAvailableHeight(View anchor, int yOffset, boolean ignoreBottomDecorations) {
        // Up to API 23 the three-argument method is not public, so it is called through
        // reflection. If lookup or invocation fails, the two-argument overload is used instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (sGetMaxAvailableHeightMethod != null) {
                try {
                    return (Integer) sGetMaxAvailableHeightMethod.invoke(mPopup, anchor, yOffset,
                            ignoreBottomDecorations);
                } catch (Exception e) {
                }
            }
            return mPopup.getMaxAvailableHeight(anchor, yOffset);
        } else {
            return mPopup.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
        }
    }

    static {
        // The reflective lookup runs once per class load; if the method is missing, the field
        // stays null and the fallback is used.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            try {
                sGetMaxAvailableHeightMethod = PopupWindow.class.getDeclaredMethod(
                        "getMaxAvailableHeight", new Class[]{View.class, Integer.TYPE,
                                Boolean.TYPE});
            } catch (NoSuchMethodException e) {
            }
        }
    }

    public class MyPopupWindow extends PopupWindow {

        /**
         * Passes the value straight to PopupWindow.
         */
        @Override
        public void setFocusable(boolean focusable) {
            super.setFocusable(focusable);
        }
    }

    public interface OnItemViewListener {
        /**
         * Lets the caller fill a row's text view; the adapter then hides the row if the text is
         * blank.
         */
        void onView(BaseAdapter adapter, TextView textView, int position);
    }

    public interface OnItemClickListener {
        /**
         * 点击后设置value值
         */
        void onItemClick(BaseAdapter adapter, View view, int position);
    }

    public interface OnInputChangedListener {
        /**
         * 输入变化后的回调
         */
        void onInputChanged(CharSequence text);
    }

    public AutoCompleteEditText<T> setOnClearListener(OnClearClickListener listener) {
        this.onClearClickListener = listener;
        return this;
    }

    public AutoCompleteEditText<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public AutoCompleteEditText<T> setOnItemViewListener(OnItemViewListener listener) {
        this.onItemViewListener = listener;
        return this;
    }

    public AutoCompleteEditText<T> setOnInputChangedListener(OnInputChangedListener listener) {
        this.onInputChangedListener = listener;
        return this;
    }

    /**
     * @param keyCode 按键编号
     * @param event   事件信息
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // While the popup is open, Back is caught before the input method sees it. The first press
        // closes the list rather than the keyboard or the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
            // Tracking starts on the first down event, and the down event is consumed, so only a
            // tracked, uncanceled up event closes the popup.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.startTracking(event, this);
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.handleUpEvent(event);
                }
                if (event.isTracking() && !event.isCanceled()) {
                    dismiss();
                    return true;
                }
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter closes an open list; because of the dismiss listener, with mustSelect on this also
        // restores the accepted text.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (isPopupShowing()) {
                dismiss();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private class PopupEditTextAdapter extends BaseAdapter<T> {

        public PopupEditTextAdapter() {
            super(R.layout.common_item_popup_edit_text, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, T item) {
            TextView textView = (TextView) holder.findViewById(R.id.tv_content);
            View view_line = holder.findViewById(R.id.view_line);
            // With an item-view listener set, the default toString text is not applied at all, so
            // the listener must set the text itself.
            if (onItemViewListener != null) {
                onItemViewListener.onView(this, textView, holder.getClickPosition());
            } else {
                String text = getContentText(item);
                textView.setText(text);
            }
            // Blank or whitespace-only text hides both the text and its divider line, so empty
            // entries collapse instead of showing a blank row.
            if (TextUtils.isEmpty(textView.getText().toString().trim())) {
                textView.setVisibility(GONE);
                view_line.setVisibility(GONE);
            } else {
                textView.setVisibility(VISIBLE);
                view_line.setVisibility(VISIBLE);
            }
            holder.itemView.setMinimumHeight(1);
        }

        private String getContentText(T item) {
            // Null rows bind as an empty string, which the check in convert then hides.
            if (item == null) {
                return "";
            }
            if (item instanceof CharSequence) {
                return item.toString();
            }
            return item.toString();
        }
    }
}
