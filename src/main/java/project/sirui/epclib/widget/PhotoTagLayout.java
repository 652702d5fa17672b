/*
 * Overlays highlight boxes on a zoomable PhotoView and keeps them on their image regions while the
 * user pans and zooms. setImage loads the bitmap with Glide, records its pixel size and a base
 * scale, marks the view ready and redraws the last list given to setPosition. setPosition turns
 * image-pixel boxes into view coordinates and adds one TextView per box through addTag, which also
 * saves each box's image-relative position and base size in parallel lists indexed like
 * mTextViewList. The matrix listener re-reads those lists on every change, and a tap on a hotspot
 * from setData's data highlights every hotspot sharing its image key and notifies the
 * OnTagClickListener.
 */
package project.sirui.epclib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import project.sirui.commonlib.R;
import project.sirui.commonlib.utils.ConvertUtils;
import project.sirui.commonlib.utils.ScreenUtils;
import project.sirui.commonlib.widget.photoview.OnMatrixChangedListener;
import project.sirui.commonlib.widget.photoview.OnPhotoTapListener;
import project.sirui.commonlib.widget.photoview.OnViewTapListener;
import project.sirui.commonlib.widget.photoview.PhotoView;
import project.sirui.epclib.entity.EpcStructureTreePart;

public class PhotoTagLayout extends FrameLayout {

    private PhotoView photoView;
    private final List<TextView> mTextViewList = new ArrayList<>();
    /**
     * Per-tag x as a fraction of the image width (0 at the left edge, 1 at the right), stored at
     * the same index as its TextView; the Y list does the same for height.
     */
    private final List<Float> currentXList = new ArrayList<>();
    private final List<Float> currentYList = new ArrayList<>();
    /**
     * Per-tag size in view pixels at zoom 1 (image pixels times defaultScale); the matrix listener
     * multiplies it by the current scale.
     */
    private final List<Float> currentWList = new ArrayList<>();
    private final List<Float> currentHList = new ArrayList<>();
    /**
     * Values for the next addTag call: setPosition and checkTag fill them first, and addTag copies
     * them into the four lists.
     */
    private float sx, sy, sw, sh;
    private final int mPadding = ScreenUtils.dp2px(8);
    /**
     * Set only once Glide delivers the bitmap; until then setPosition clears tags but draws none,
     * since imageRealWidth and the display rect do not yet describe the image.
     */
    private boolean complete = false;
    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    private EpcStructureTreePart.Img mData;
    /**
     * Ratio from image pixels to displayed pixels at zoom 1, the larger of the width and height
     * ratios; stays 0 until onLayout or a loaded image sets it.
     */
    private float defaultScale;
    private int imageRealWidth;
    private int imageRealHeight;
    /**
     * Last list handed to setPosition, kept so setImage can redraw it when the bitmap arrives.
     */
    private List<List<String>> points = new ArrayList<>();

    private OnTagClickListener onTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(int position, String imgKey);
    }

    public PhotoTagLayout(Context context) {
        this(context,null);
    }

    public PhotoTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PhotoTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {

        photoView = new PhotoView(context);
        photoView.setScaleLevels(1.0f, 4.0f, 10.0f);
        setImageResource(R.drawable.common_ic_default);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //当图片缩放，或者移动时，图标需要做平移处理
        photoView.setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                // rect is the image's current on-screen bounds, so a stored fraction times the
                // rect size plus its origin gives the tag's new corner: fraction 0.2 on a rect
                // from left 100 to 600 gives 0.2 × 500 + 100 = 200. A 50 px zoom-1 size becomes
                // 100 px when getScale() returns 2.
                for (int i = 0; i < mTextViewList.size(); i++) {
                    TextView textView = mTextViewList.get(i);
                    float currentX = currentXList.get(i);
                    float currentY = currentYList.get(i);
                    float currentW = currentWList.get(i);
                    float currentH = currentHList.get(i);
                    float realW = currentW * photoView.getScale();
                    float realH = currentH * photoView.getScale();
                    Log.d("tag", "photoView.getScale() = " + photoView.getScale());
                    float nowX = currentX * (rect.right - rect.left) + rect.left;
                    float nowY = currentY * (rect.bottom - rect.top) + rect.top;
                    textView.setX(nowX);
                    textView.setY(nowY);
                    FrameLayout.LayoutParams tagParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                    tagParams.width = (int) realW;
                    tagParams.height = (int) realH;
                    textView.setLayoutParams(tagParams);
                }
            }
        });

        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                checkTag(x, y);
            }
        });
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Fills defaultScale from the display rect only while it is still 0, so a value set by a
        // loaded image is kept on later layouts.
        if (defaultScale == 0 && this.photoView != null) {
            RectF rectF = this.photoView.getDisplayRect();
            if (rectF != null)
                defaultScale = getImageRealScale(rectF.width(), rectF.height());
        }
    }

    public void setImageResource(int resId) {
        this.photoView.setImageResource(resId);
    }

    public void setImage(String url) {
        // Cleared first so a setPosition call made while the new bitmap loads draws nothing
        // against the previous image's size.
        complete = false;
        Glide.with(this.getContext()).asBitmap().load(url)
                .placeholder(R.drawable.common_ic_default)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageRealWidth = resource.getWidth();
                        imageRealHeight = resource.getHeight();
                        photoView.setImageBitmap(resource);
                        // The scale is taken after setImageBitmap so the display rect reflects the
                        // new bitmap; redrawing the stored points here is what makes an earlier
                        // setPosition call take effect.
                        defaultScale = getImageRealScale(photoView.getDisplayRect().width(), photoView.getDisplayRect().height());
                        complete = true;
                        setPosition(points);
                    }
                });
    }

    public void setTag(float x, float y, int width, int height) {
        removeAll();
        addTag(x, y, width, height);
    }

    /**
     * x and y are view pixels and width and height the current on-screen size; the values the
     * matrix listener later uses come from the sx, sy, sw and sh fields as they stand at this
     * call.
     */
    public void addTag(float x, float y, int width, int height) {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(width, height);
        textView.setBackgroundResource(R.drawable.shape_all_2_1_warning);
        textView.setX(x);
        textView.setY(y);
        addView(textView, layoutParams2);

        mTextViewList.add(textView);
        currentXList.add(sx);
        currentYList.add(sy);
        currentWList.add(sw);
        currentHList.add(sh);

    }

    public void reset() {
        // An identity supplementary matrix drops the user's zoom and pan.
        photoView.setSuppMatrix(new Matrix());
    }

    /**
     * Strips the first and last characters and splits on "),(", so "(1,2),(3,4)" gives "1,2" and
     * "3,4"; null or strings shorter than two characters give null.
     */
    private String[] formatPosition(String position) {
        if (position != null && position.length() >= 2) {
            return position.substring(1, position.length() - 1).split("\\),\\(");
        }
        return null;
    }

    public void setData(EpcStructureTreePart.Img data) {
        mData = data;
    }

    public EpcStructureTreePart.Img getData() {
        return mData;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Each entry is [x, y, width, height] in image pixels. Example: a 1000×500 image shown in a
     * 500×250 rect at (0, 100) has defaultScale 0.5; point [200, 100, 100, 50] becomes fractions
     * (0.2, 0.2), corner (0.2 × 500 + 0, 0.2 × 250 + 100) = (100, 150) and zoom-1 size 50×25, then
     * times the current scale.
     */
    public void setPosition(List<List<String>> list) {

        points = list;
        // Old tags are removed even when nothing new can be drawn, so a null or empty list clears
        // the overlay.
        removeAll();
        if (!complete) return;
        if (points == null || points.size() == 0) return;

        for (List<String> point : list) {
            // A null entry ends the loop, leaving later entries undrawn.
            if (point == null) return;
            float x = ConvertUtils.string2Float(point.get(0));
            float y = ConvertUtils.string2Float(point.get(1));

            float[] xy = getImageRealXY(x, y);

            float w = ConvertUtils.string2Float(point.get(2));
            float h = ConvertUtils.string2Float(point.get(3));

            RectF rectF = this.photoView.getDisplayRect();
            float nowX = xy[0] * (rectF.right - rectF.left) + rectF.left;
            float nowY = xy[1] * (rectF.bottom - rectF.top) + rectF.top;

            sx = xy[0];
            sy = xy[1];
            sw = w * defaultScale;
            sh = h * defaultScale;

            int realW = (int) (sw * photoView.getScale());
            int realH = (int) (sh * photoView.getScale());
            addTag(nowX, nowY, realW, realH);

        }


    }

    public void removeAll() {

        for (TextView textView : mTextViewList) {
            removeView(textView);
        }
        mTextViewList.clear();
        currentXList.clear();
        currentYList.clear();
        currentWList.clear();
        currentHList.clear();

    }

    /**
     * Builds each hotspot's box in view coordinates the same way setPosition builds tags; only the
     * first box containing the tap is handled.
     */
    private void checkTag(float x, float y) {
        if (mData == null || mData.getPoints() == null)
            return;
        List<EpcStructureTreePart.Img.Points.Hotspots> hotspots = mData.getPoints().getHotspots();
        if (hotspots == null) {
            return;
        }
        for (int i = 0; i < hotspots.size(); i++) {
            EpcStructureTreePart.Img.Points.Hotspots hotspot = hotspots.get(i);
            float positionX = ConvertUtils.string2Float(hotspot.getXStart());
            float positionY = ConvertUtils.string2Float(hotspot.getYStart());

            float[] xy = getImageRealXY(positionX, positionY);

            // Size in image pixels is end minus start, later scaled by defaultScale and the
            // current zoom to compare with view pixels.
            float selectedWidth = ConvertUtils.string2Float(hotspot.getXEnd()) - ConvertUtils.string2Float(hotspot.getXStart());
            float selectedHeight = ConvertUtils.string2Float(hotspot.getYEnd()) - ConvertUtils.string2Float(hotspot.getYStart());

            RectF rectF = this.photoView.getDisplayRect();

            float nowX = xy[0] * (rectF.right - rectF.left) + rectF.left;
            float nowY = xy[1] * (rectF.bottom - rectF.top) + rectF.top;

            if (x >= nowX && x <= nowX + selectedWidth * defaultScale * photoView.getScale()) {
                if (y >= nowY && y <= nowY + selectedHeight * defaultScale * photoView.getScale()) {

                    sx = xy[0];
                    sy = xy[1];
                    sw = selectedWidth * defaultScale;
                    sh = selectedHeight * defaultScale;

                    // Highlights every hotspot sharing the tapped one's image key, then reports
                    // the hotspot's index in the list.
                    setPosition(findDataByImageKey(hotspot.getImgKey()));

                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(i, hotspot.getImgKey());
                    }

                    return;
                }
            }
        }
    }

    /**
     * Produces setPosition's [x, y, width, height] strings for each hotspot whose key equals
     * imageKey; null keys never match, and no hotspots gives an empty list.
     */
    public List<List<String>> findDataByImageKey(String imageKey) {

        List<List<String>> list = new ArrayList<>();

        if (mData.getPoints() == null || mData.getPoints().getHotspots() == null)
            return list;

        List<EpcStructureTreePart.Img.Points.Hotspots> hotspots = mData.getPoints().getHotspots();

        for (int i = 0; i < hotspots.size(); i++) {
            EpcStructureTreePart.Img.Points.Hotspots hotspot = hotspots.get(i);
            if (hotspot.getImgKey() == null || !hotspot.getImgKey().equals(imageKey))
                continue;
            List<String> point = new ArrayList<>();
            point.add(hotspot.getXStart());
            point.add(hotspot.getYStart());
            float selectedWidth = ConvertUtils.string2Float(hotspot.getXEnd()) - ConvertUtils.string2Float(hotspot.getXStart());
            float selectedHeight = ConvertUtils.string2Float(hotspot.getYEnd()) - ConvertUtils.string2Float(hotspot.getYStart());
            point.add(String.valueOf(selectedWidth));
            point.add(String.valueOf(selectedHeight));
            list.add(point);
        }

        return list;

    }

    /**
     * Image pixels to fractions of the bitmap size: (200, 100) on a 1000×500 image gives (0.2,
     * 0.2).
     */
    private float[] getImageRealXY(float x, float y) {
        return new float[]{
                x / imageRealWidth,
                y / imageRealHeight
        };
    }

    /**
     * For a 1000×500 image displayed at 500×250 both ratios are 0.5.
     */
    private float getImageRealScale(float width, float height) {
        float[] xy = new float[]{
                width / imageRealWidth,
                height / imageRealHeight
        };
        return Math.max(xy[0], xy[1]);
    }

}
