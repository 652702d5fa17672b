/*
 * Shows a list of strings in a popup anchored below a view and reports each tap to a callback
 * supplied by the caller. A single shared instance, reached through getInstance, serves every
 * caller. The array, list and fixed-height entry points all end in the five-argument
 * bottomPopupWindow, which builds a new CustomPopupWindow on each call and stores it in the
 * popupWindow field. The dismiss listener and onDestroy both work on that field, so onDestroy only
 * ever dismisses the most recently built popup.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.Arrays;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.Tools;

public class BottomPopView {
    /**
     * Holds the latest popup; it is set back to null when that popup is dismissed or when
     * onDestroy runs.
     */
    private PopupWindow popupWindow;
    public interface BottomPopViewCallBack {
        void callBack(AdapterView<?> parent, View view, int position, long id,PopupWindow popupWindow);
    }
    /**
     * The name some callers use for BottomPopViewCallBack; the click is handed on to its method.
     */
    public interface PopupListener extends BottomPopViewCallBack {
        /**
         * Takes the tapped row view first and the ListView second, typed as a plain View, which is
         * the reverse of callBack's order.
         */
        void setOnItemClickListener(View view, View parent, int position, long id, PopupWindow popupWindow);

        default void callBack(AdapterView<?> parent, View view, int position, long id, PopupWindow popupWindow) {
            setOnItemClickListener(view, parent, position, id, popupWindow);
        }
    }

    private BottomPopView() {
    }
    /**
     * Uses the holder-class idiom: the instance is created when HolderInstance is first loaded, on
     * the first getInstance call, and JVM class initialization makes that happen once.
     */
    public static BottomPopView getInstance() {
        return HolderInstance.bottomPopView;
    }
    private static class HolderInstance {
        private static BottomPopView bottomPopView = new BottomPopView();
    }
    public void bottomPopupWindow(Context context, String[] strings,View view, BottomPopViewCallBack bottomPopViewCallBack) {
        // Arrays.asList wraps the caller's array without copying it, so the adapter reads that
        // array directly.
        bottomPopupWindow(context, Arrays.asList(strings),view, bottomPopViewCallBack);
    }
    public void bottomPopupWindow(Context context, List<String> strings,View view, BottomPopViewCallBack bottomPopViewCallBack) {
        bottomPopupWindow(context,strings,view,WindowManager.LayoutParams.WRAP_CONTENT,bottomPopViewCallBack);
    }
    public void fixedHeightPopupWindow(Context context, List<String> strings,View view, BottomPopViewCallBack bottomPopViewCallBack) {
        // Behaves like the list variant but gives the popup a fixed height of 200 dp instead of
        // wrapping its content.
        bottomPopupWindow(context,strings,view,CommonUtils.dip2px(context,200),bottomPopViewCallBack);
    }
    /**
     * height is a pixel value or a LayoutParams constant; the width is 150 dp converted to pixels
     * on every path.
     */
    public void bottomPopupWindow(Context context, List<String> strings,View view, int height, BottomPopViewCallBack bottomPopViewCallBack) {
        if (context == null) {
            return;
        }
        // A null or empty list opens no popup: makeWindowLight runs on the context cast to
        // Activity and a toast reports that there is no data, so context must be an Activity here.
        if (strings == null || strings.size() == 0) {
            Tools.makeWindowLight((Activity) context);
            CommonUtils.showToast(context, "没有数据");
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.bottom_pop_view3, null);
        ListView listView = contentView.findViewById(R.id.list_view);
        popupWindow = new CustomPopupWindow(contentView, CommonUtils.dip2px(context,150), height);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.bottom_view3_item, strings);
        listView.setAdapter(arrayAdapter);
        // The callback receives the popup so the caller can close it; this listener never
        // dismisses it by itself.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            bottomPopViewCallBack.callBack(parent,view1,position,id,popupWindow);
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        //设置键盘不会挡住
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // scanForActivity finds the Activity behind the context, and showing is skipped when there
        // is none or when it is finishing or destroyed.
        Activity activity = CommonUtils.scanForActivity(context);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed())
        popupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
        // Registered after showing, so it runs on any later dismissal, including an outside touch;
        // it calls makeWindowLight and clears the field.
        popupWindow.setOnDismissListener(() -> {
            Tools.makeWindowLight((Activity) context);
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
    }
    /**
     * Dismisses the current popup, if there is one, so that it does not outlive its host.
     */
    public void onDestroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
