/*
 * A composite title bar inflated from view_yjl_title_bar. It has a left image and a title; on the
 * right it has a text, an add text, an image and a red count badge, plus a background and a line
 * view. The two-argument constructor reads the XML attributes into fields, and initView turns
 * those fields into visibility, text and images. The public setters then change the child views
 * directly at runtime, and most of them also make the view they touch visible. The listener
 * setters just pass each listener on to the matching child view.
 */
package project.sirui.newsrapp.information.message;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import project.sirui.newsrapp.R;

public class YJLTitleBar extends RelativeLayout {
    private RelativeLayout viewTitleBarBg;
    private ImageView viewTitleBarLeftImage;
    private TextView viewTitleBarTitle;
    private TextView viewTitleBarRightText;
    private TextView viewTitleBarRightTextAdd;
    private ImageView viewTitleBarRightImage;
    private TextView viewTitleBarRightTextRedTips;
    private View viewTitlebarLine;
    //attrs属性
    private int titleBgColor; //标题的背景颜色
    private String titleText; //标题的字段
    private float titleTextSize; //标题的字体大小
    private int titleTextColor; //标题的字体颜色
    private String rightText;
    private int rightTextColor;
    private float rightTextSize;
    /**
     * rightIsText and rightIsImage decide what the right side shows. When both are true the image
     * wins, because initView applies the image block after the text block.
     */
    private boolean rightIsText;
    private boolean rightIsImage;
    private boolean hasRight;
    private boolean hasLeft;
    private boolean hasLine;
    private int leftImageSrc;
    private int rightImageSrc;
    /**
     * When rightHasMsg is set, rightMsgNum feeds the badge through setRightMsgNum during
     * construction.
     */
    private boolean rightHasMsg;
    private int rightMsgNum;

    private boolean rightHasAdd;

    public YJLTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as the root attaches the layout's views as children, so the
        // findViewById calls in initView can find them.
        LayoutInflater.from(context).inflate(R.layout.view_yjl_title_bar, this);
        // The attributes are read by plain numeric indices into the R.styleable.YJLTitleBar array,
        // so each index must stay in step with the attribute order of that styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.YJLTitleBar, 0, 0);
        try {
            titleBgColor = ta.getColor(13, getResources().getColor(R.color.COLOR_FFFFFF));
            leftImageSrc = ta.getResourceId(3, R.drawable.selector_back);
            titleTextColor = ta.getColor(15, getResources().getColor(R.color.COLOR_000000));
            titleText = ta.getString(14);
            // The default is 18 sp converted to pixels. initView applies the size with
            // COMPLEX_UNIT_PX, so it is not scaled a second time.
            titleTextSize = ta.getDimensionPixelSize(16, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
            hasRight = ta.getBoolean(2, false);
            hasLeft = ta.getBoolean(0, true);
            rightIsText = ta.getBoolean(8, false);
            rightTextColor = ta.getColor(11, getResources().getColor(R.color.COLOR_616366));
            rightTextSize = ta.getDimensionPixelSize(12, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            rightText = ta.getString(10);
            rightIsImage = ta.getBoolean(7, false);
            rightHasAdd = ta.getBoolean(4, false);
            rightImageSrc = ta.getResourceId(6, R.mipmap.b_shopping_no);
            rightHasMsg = ta.getBoolean(5, false);
            rightMsgNum = ta.getInt(9, 0);
            hasLine = ta.getBoolean(1, true);
            // initView runs inside the try, so the TypedArray is still recycled in finally if view
            // setup throws.
            initView();
        } finally {
            ta.recycle();

        }

    }

    private void initView() {
        viewTitleBarBg = (RelativeLayout) findViewById(R.id.view_titlebar_bg);
        viewTitleBarTitle = (TextView) findViewById(R.id.view_titlebar_title);
        viewTitleBarLeftImage = (ImageView) findViewById(R.id.view_titlebar_left_image);
        viewTitleBarRightImage = (ImageView) findViewById(R.id.view_titlebar_right_image);
        viewTitleBarRightText = (TextView) findViewById(R.id.view_titlebar_right_text);
        viewTitleBarRightText = (TextView) findViewById(R.id.view_titlebar_right_text);
        viewTitleBarRightTextAdd = (TextView) findViewById(R.id.view_titlebar_right_text_add);
        viewTitleBarRightTextRedTips = (TextView) findViewById(R.id.view_titlebar_right_text_redTips);
        viewTitlebarLine = findViewById(R.id.view_titlebar_line);

        // Setting the left image also makes it visible. The hasLeft check at the end decides its
        // final visibility, so that check must stay after this call.
        setLeftImage(leftImageSrc);
        if (titleText != null && !titleText.isEmpty()) {
            viewTitleBarTitle.setTextColor(titleTextColor);
            viewTitleBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            viewTitleBarTitle.setText(titleText);
        } else {
            // A missing or empty title hides the title view; setTitleText makes it visible again.
            viewTitleBarTitle.setVisibility(GONE);
        }

        // This only hides the right views. The rightIsText and rightIsImage blocks below can show
        // them again, so a false hasRight does not override those flags.
        if (!hasRight) {
            viewTitleBarRightImage.setVisibility(GONE);
            viewTitleBarRightText.setVisibility(GONE);
            viewTitleBarRightTextRedTips.setVisibility(GONE);
        }

        // If rightIsText is set but the text is empty, this block changes nothing, and the add
        // text keeps the visibility the layout gives it.
        if (rightIsText) {
            if (rightText != null && !rightText.isEmpty()) {
                viewTitleBarRightText.setVisibility(VISIBLE);
                viewTitleBarRightText.setText(rightText);
                viewTitleBarRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
                viewTitleBarRightText.setTextColor(rightTextColor);
                viewTitleBarRightImage.setVisibility(GONE);
                viewTitleBarRightTextRedTips.setVisibility(GONE);
                if (rightHasAdd) {
                      viewTitleBarRightTextAdd.setVisibility(VISIBLE);
                }else{
                    viewTitleBarRightTextAdd.setVisibility(GONE);
                }
            }
        }

        // This runs after the text block, so with both flags true the text is hidden and the image
        // is shown. With rightIsImage false, the image ends up hidden here.
        if (rightIsImage) {
            viewTitleBarRightText.setVisibility(GONE);
            viewTitleBarRightImage.setVisibility(VISIBLE);
            viewTitleBarRightImage.setImageResource(rightImageSrc);
            viewTitleBarRightTextRedTips.setVisibility(GONE);
        } else {
            viewTitleBarRightImage.setVisibility(GONE);
        }

        // This comes after the image block, which hides the badge, so rightHasMsg still decides
        // the badge's final state.
        if (rightHasMsg) {
            setRightMsgNum(rightMsgNum);
        } else {
            viewTitleBarRightTextRedTips.setVisibility(GONE);
        }

        if (hasLeft) {
            viewTitleBarLeftImage.setVisibility(VISIBLE);
        } else {
            viewTitleBarLeftImage.setVisibility(GONE);
        }


    }

    /**
     * Passes null attributes, so the layout is still inflated and every attribute read falls back
     * to the theme or to the defaults given in the two-argument constructor.
     */
    public YJLTitleBar(Context context) {
        this(context, null);
    }

    public YJLTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public YJLTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public void setTitleOnClicListener(View.OnClickListener listener) {
        viewTitleBarTitle.setOnClickListener(listener);
    }

    public void setRightTextOnClickListener(View.OnClickListener listener) {
        viewTitleBarRightText.setOnClickListener(listener);
    }

    public void setRightTextAddOnclickListener(View.OnClickListener onclickListener){
        viewTitleBarRightTextAdd.setOnClickListener(onclickListener);
    }

    public void setRightImageOnClickListener(View.OnClickListener listener) {
        viewTitleBarRightImage.setOnClickListener(listener);
    }

    public void setLeftImageOnClickListener(View.OnClickListener listener) {
        viewTitleBarLeftImage.setOnClickListener(listener);
    }

    public String getRightText() {
        return viewTitleBarRightText.getText().toString();
    }

    /**
     * Shows the right text even if initView hid it. Only the text changes, so the size and colour
     * from the attributes stay.
     */
    public void setRightText(String rightText) {
        viewTitleBarRightText.setVisibility(VISIBLE);
        viewTitleBarRightText.setText(rightText);
    }

    public void setRightText(int rightText) {
        viewTitleBarRightText.setVisibility(VISIBLE);
        viewTitleBarRightText.setText(rightText);
    }

    public void setTitleText(String titleText) {
        viewTitleBarTitle.setVisibility(VISIBLE);
        viewTitleBarTitle.setText(titleText);
    }

    public void setTitleText(int titleText) {
        viewTitleBarTitle.setVisibility(VISIBLE);
        viewTitleBarTitle.setText(titleText);
    }

    /**
     * Values from 1 to 99 are shown as they are, so 5 shows "5". A value of 0 or -3 hides the
     * badge, and 100 or 250 shows "99+".
     */
    public void setRightMsgNum(int rightMsgNum) {
        if (rightMsgNum > 0 && rightMsgNum < 100) {
            viewTitleBarRightTextRedTips.setVisibility(VISIBLE);
            viewTitleBarRightTextRedTips.setText(rightMsgNum + "");
        } else if (rightMsgNum <= 0) {
            viewTitleBarRightTextRedTips.setVisibility(GONE);
        } else {
            viewTitleBarRightTextRedTips.setVisibility(VISIBLE);
            viewTitleBarRightTextRedTips.setText("99+");
        }
    }

    public void setRightImageVisibility(int visibility) {
        viewTitleBarRightImage.setVisibility(visibility);
    }

    public void setRightImage(int rightImage) {
        viewTitleBarRightImage.setVisibility(VISIBLE);
        viewTitleBarRightImage.setImageResource(rightImage);
    }

    /**
     * initView calls this too. A left image set later therefore shows the left view again, even if
     * hasLeft hid it.
     */
    public void setLeftImage(int leftImage) {
        viewTitleBarLeftImage.setVisibility(VISIBLE);
        viewTitleBarLeftImage.setImageResource(leftImage);
    }

    public void setTitleBgColor(int color) {
        viewTitleBarBg.setBackgroundColor(color);
    }

    public ImageView getRightImageView() {
        return viewTitleBarRightImage;
    }
}
