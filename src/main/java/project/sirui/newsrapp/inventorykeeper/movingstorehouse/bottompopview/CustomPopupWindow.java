/*
 * PopupWindow whose single-argument showAsDropDown first places the window at the anchor's screen
 * position on API level 24 only; every other showAsDropDown overload is inherited unchanged.
 */
package project.sirui.newsrapp.inventorykeeper.movingstorehouse.bottompopview;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
    CustomPopupWindow(View convertView, int width, int height){
        super(convertView,width,height);
    }
    @Override
    public void showAsDropDown(View anchor) {
        //判断是否在7.0上面
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N){
            int[] location = new int[2];
            //获取锚点View在屏幕的左上角坐标位置
            anchor.getLocationOnScreen(location);
            // Two pixels below the anchor's top-left corner; for example, an anchor at (40, 300)
            // gives (40, 302).
            showAtLocation(anchor, Gravity.NO_GRAVITY,location[0],location[1]+2);
        }
        super.showAsDropDown(anchor);
    }

}
