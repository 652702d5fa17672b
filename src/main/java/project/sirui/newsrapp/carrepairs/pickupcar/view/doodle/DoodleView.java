/*
 * Draws a car template picture on a transparent SurfaceView and lets the user toggle small red
 * marks by tapping. setBitmapStr decodes and scales the picture, then calls initDraw, which also
 * runs from surfaceCreated. initDraw rebuilds mBaseActions with the picture at index 0 followed by
 * the marks parsed from picFlag, and drawPage paints that list. Taps, setUndo and setClear then
 * edit the list and repaint it, always keeping the picture first.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.view.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.utils.tool.CommonUtils;

public class DoodleView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * 工具类型
     */
    public enum ActionType {Bitmap, Circle, Rect, Triangle, Text,}

    /**
     * SurfaceView Holder
     */
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * 直接画图的action
     */
    private ActionType mActionType = ActionType.Text;
    /**
     * Holds the mark built by setCurAction only until a tap adds it to mBaseActions; it is reset
     * to null after every tap.
     */
    private BaseAction curAction = null;
    private Paint mPaint;
    private int currentSize = 3;
    private String carPictureStr;
    /**集合里面存放的是标识点  A开头的  在底层画图的时候需画文字X  B画园   C画三角
     */
    private String picFlag;
    // 存放盛放绘画轨迹
    private List<BaseAction> mBaseActions;
    /**
     * Pixel size of the decoded picture before zooming. width is the row length used to turn a
     * stored point index into x and y.
     */
    private int width;
    private int height;
    /**
     * Point indexes parsed from picFlag, one list per mark kind. getDrawData clears and refills
     * them on each run.
     */
    private List<String> textDots = new ArrayList<>();
    private List<String> circleDots = new ArrayList<>();
    private List<String> triangleDots = new ArrayList<>();
    /**
     * Screen width divided by picture width, set by setBitmapStr. It scales the picture and also
     * places the stored points.
     */
    public float zoomFactor = 1.0f;//控制画布上Bitmap缩放比;
    /**
     * Set to 1 when a first finger goes down and to 2 once another finger joins. Only mode 1 lets
     * ACTION_UP count as a tap.
     */
    int mode = 0;// 初始状态
    /**
     * Starts false, so touches pass through the view until setEditEnable(true) is called.
     */
    private boolean mEditEnable; //是否可以进行编辑操作
    /**
     * Where the current gesture started. A tap adds or removes its mark at this point, not at the
     * lift point.
     */
    private float touchX;
    private float touchY;


    public float getZoomFactor() {
        return zoomFactor;
    }

    public void setZoomFactor(float zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    private Context context;

    public List<BaseAction> getmBaseActions() {
        return mBaseActions;
    }

    public void setmBaseActions(List<BaseAction> mBaseActions) {
        this.mBaseActions = mBaseActions;
    }

    public DoodleView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DoodleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        //展示画布
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        this.setBackgroundColor(Color.parseColor("#00000000"));
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        setFocusable(true);
        mPaint = new Paint();
        //画笔默认配置
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(5);
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initDraw();
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * lockCanvas returns null while no surface exists. So if setBitmapStr runs first, nothing
     * happens until surfaceCreated calls this again. Each successful run discards earlier marks,
     * including tapped ones.
     */
    private void initDraw() {
        Canvas canvas = mSurfaceHolder.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.WHITE);
            //绘制第一个背景底图
            MyBitmap myBitmap = new MyBitmap(0,0,carPictureStr,zoomFactor);
            mSurfaceHolder.unlockCanvasAndPost(canvas);
            mBaseActions = new ArrayList<>();
            mBaseActions.add(myBitmap);
            //拿到所有标记点
            getDrawData();
            //绘制标记点
            drawPage();
        }
    }

    /**
     * 处理标识点的所有集合
     */
    private void getDrawData() {
        // picFlag is a comma list of tokens that each hold an index before a dash. A token
        // containing A becomes an X; otherwise one with B becomes a circle; otherwise one with C
        // becomes a triangle; any other token is dropped. For example, 1210-A,5-B puts 1210 into
        // textDots and 5 into circleDots.
        textDots.clear();
        circleDots.clear();
        triangleDots.clear();
        if (picFlag != null && !"".equals(picFlag)) {
            String[] split = picFlag.split(",");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    String dots = split[i];
                    if (dots.contains("A")) {
                        String[] split1 = dots.split("-");
                        textDots.add(split1[0]);
                    } else if (dots.contains("B")) {
                        String[] split1 = dots.split("-");
                        circleDots.add(split1[0]);
                    } else if (dots.contains("C")) {
                        String[] split1 = dots.split("-");
                        triangleDots.add(split1[0]);
                    }
                }
            }
        }
        //A是文字标识
        try {
            // Each index is a row-major pixel position in the unzoomed picture: x is index % width
            // and y is index / width, each multiplied by zoomFactor and truncated. With width 400
            // and zoom 2.0, index 1210 gives x = 20 and y = 6. A non-numeric entry throws and the
            // catch ends this loop, so later entries of the same kind are skipped.
            for (int i = 0; i < textDots.size(); i++) {
                int dotStr = Integer.valueOf(textDots.get(i));
                int startX = (int) ((dotStr % width) * zoomFactor);
                int startY = (int) ((dotStr / width) * zoomFactor);
                MyText text = new MyText(startX, startY, currentSize, Color.RED);
                mBaseActions.add(text);
            }
        } catch (Exception e) {
        }
        //B 是圆
        try {
            for (int i = 0; i < circleDots.size(); i++) {
                int dotStr = Integer.valueOf(circleDots.get(i));
                int startX = (int) ((dotStr % width) * zoomFactor);
                int startY = (int) ((dotStr / width) * zoomFactor);
                MyCircle circle = new MyCircle(startX, startY, currentSize, Color.RED);
                mBaseActions.add(circle);
            }
        } catch (Exception e) {
        }
        //C 是三角
        try {
            for (int i = 0; i < triangleDots.size(); i++) {
                int dotStr = Integer.valueOf(triangleDots.get(i));
                int startX = (int) ((dotStr % width) * zoomFactor);
                int startY = (int) ((dotStr / width) * zoomFactor);
                MyTriangle triangle = new MyTriangle(startX, startY, currentSize, Color.RED);
                mBaseActions.add(triangle);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when editing is off means the view takes none of the gesture, so the
        // gesture's later events are not delivered here either.
        if (!mEditEnable) {
            return false; //可编辑才设置动作
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    Log.e("", "mode = DRAG");
                } else if (mode == 2) {
                    Log.e("", "mode = ZOOM");
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = 2;
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // A tap is recognised by comparing the absolute offset from the down point against
                // 10 px.
                if (mode == 1 && Math.abs(x - touchX) < 10 && Math.abs(y - touchY) < 10) {
                    // A tap within 10 px on both axes of an existing mark removes that mark
                    // instead of adding one, so tapping the same spot again toggles the mark off.
                    // For example, a mark at (100, 50) is removed by a tap at (105, 58).
                    if (!checkPoint(touchX, touchY)) {
                        setCurAction(touchX, touchY);//设置对应的一次记录对象
                        mBaseActions.add(curAction);
                    }
                    drawPage();
                    curAction = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                return false;
        }
        return true;
    }

    /**
     * The loop starts at index 1, so the picture at index 0 is never matched. Only the first mark
     * in range is removed, and the method then returns true.
     */
    private boolean checkPoint(float x, float y) {
        for (int i = 1; i < mBaseActions.size(); i++) {
            BaseAction action = mBaseActions.get(i);
            if (Math.abs(x - action.getStartX()) < 10 && Math.abs(y - action.getStartY()) < 10) {
                mBaseActions.remove(action);
                return true;
            }
        }
        return false;
    }

    /**
     * Repaints the whole page from the list: a white fill first, then each action in order, so
     * later marks draw on top of earlier ones and of the picture.
     */
    private void drawPage() {
        Canvas canvas = mSurfaceHolder.lockCanvas();
        canvas.drawColor(Color.WHITE);
        for (BaseAction action : mBaseActions) {
            action.draw(canvas);
        }
        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }


    /**
     * 设置当前的action属性
     */
    private void setCurAction(float startX, float startY) {
        // The new mark's kind follows the type last set through setmActionType, which is Text by
        // default. Every shape kind is drawn in red at currentSize.
        switch (mActionType) {
            case Bitmap: {
                curAction = new MyBitmap(startX, startY, carPictureStr, zoomFactor);
                break;
            }
            case Text: {
                curAction = new MyText(startX, startY, currentSize, Color.RED);
                break;
            }
            case Rect: {
                curAction = new MyRect(startX, startY, currentSize, Color.RED);
                break;
            }
            case Circle: {
                curAction = new MyCircle(startX, startY, currentSize, Color.RED);
                break;
            }
            case Triangle:
                curAction = new MyTriangle(startX, startY, currentSize, Color.RED);
                break;
        }
    }


    public void setmActionType(ActionType mActionType) {
        this.mActionType = mActionType;
    }

    /**
     * 清屏，清除界面上的所有action, 重置画布
     */
    public void setClear(boolean clear) {
        // Leaves the list holding only a fresh copy of the picture and paints just that. Nothing
        // happens when clear is false.
        if (clear) {
            Canvas canvas = mSurfaceHolder.lockCanvas();
            mBaseActions.clear();
            MyBitmap myBitmap = new MyBitmap(0, 0, carPictureStr, zoomFactor);
            mBaseActions.add(myBitmap);//第一个是图片
            canvas.drawColor(Color.WHITE);
            myBitmap.draw(canvas);
            mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * 在mBaseActions移除上一次的记录
     */
    public void setUndo() {
        // A size of 1 means only the picture is left, so undo stops there. Otherwise it removes
        // the last entry in the list, which is the most recently added mark.
        if (this.mBaseActions.size() > 1) {
            this.mBaseActions.remove(mBaseActions.size() - 1);
            Canvas canvas = mSurfaceHolder.lockCanvas();
            canvas.drawColor(Color.WHITE);
            for (BaseAction action : this.mBaseActions) {
                action.draw(canvas);
            }
            mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    public void setBitmapStr(String carPictureStr, String picFlag) {//车辆模板
        this.carPictureStr = carPictureStr;
        this.picFlag = picFlag;
        // For example, a 540 px wide picture on a 1080 px wide screen gives zoomFactor 2.0 and a
        // view 1080 px wide and twice the picture's height.
        Bitmap carPictureBit = CommonUtils.stringToBitmap(this.carPictureStr);
        width = carPictureBit.getWidth();
        height = carPictureBit.getHeight();
        float screenWidth = CommonUtils.getScreenWidth(context);
        zoomFactor = screenWidth / (float) width;
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (width * zoomFactor), (int) (height * zoomFactor));
        this.setLayoutParams(layoutParams);
        // This must run after width and zoomFactor are set, because getDrawData divides indexes by
        // width and scales them by zoomFactor.
        initDraw();

    }

    public void setEditEnable(boolean editEnable) {
        mEditEnable = editEnable;
    }
}
