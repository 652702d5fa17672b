/*
 * Shows an array of strings as a full-width list pinned to the bottom of an activity window and
 * hands the tapped string to a callback. A single shared instance keeps the latest popup in its
 * popupWindow field so that onDestroy can dismiss it. Each call replaces that field with a new
 * popup built around a ListView created in code.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.utils.tool.CommonUtils;
import project.sirui.newsrapp.utils.tool.Tools;

public class BottomPopView2 {
    private PopupWindow popupWindow;
    public interface BottomPopViewCallBack {
        /**
         * item is the string at the tapped position, so callers do not have to index the array
         * themselves.
         */
        void  callBack(AdapterView<?> parent, View view, int position, long id,String item);
    }
    /**
     * The name some callers use for BottomPopViewCallBack; the click is handed on to its method.
     */
    public interface IAdapterOnItemClickListener extends BottomPopViewCallBack {
        void setOnItemClickListener(AdapterView<?> parent, View view, int position, long id, String item);

        default void callBack(AdapterView<?> parent, View view, int position, long id, String item) {
            setOnItemClickListener(parent, view, position, id, item);
        }
    }

    private BottomPopView2() {
    }
    public static BottomPopView2 getInstance() {
        return HolderInstance.bottomPopView;
    }
    private static class HolderInstance {
        private static BottomPopView2 bottomPopView = new BottomPopView2();
    }

    /**
     * context must be an Activity, because it is cast both for makeWindowLight and to reach the
     * window's decor view.
     */
    public void bottomPopupWindow(Context context, String[] strings, BottomPopViewCallBack bottomPopViewCallBack) {
        if (context == null) {
            return;
        }
        // A null or empty array shows a toast and restores the window instead of opening an empty
        // popup.
        if (strings == null || strings.length == 0) {
            CommonUtils.showToast(context, "没有数据");
            Tools.makeWindowLight((Activity) context);
            return;
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        // The popup is full width and as tall as its content; with showAtLocation below, it sits
        // at the bottom of the screen, centred horizontally.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        Activity activity = (Activity) context;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The adapter is attached after the popup is already showing, and the rows appear once it
        // is set.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.query_operator_item_layout, strings);
        listView.setAdapter(arrayAdapter);
        popupWindow.setOnDismissListener(() -> Tools.makeWindowLight((Activity) context));
        // Passes strings[position] to the callback and then dismisses, which in turn fires the
        // makeWindowLight dismiss listener.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            bottomPopViewCallBack.callBack(parent,view1,position,id,strings[position]);
            popupWindow.dismiss();
        });
    }
    public void onDestroy() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
