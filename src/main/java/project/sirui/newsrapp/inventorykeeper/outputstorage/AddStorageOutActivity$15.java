/*
 * Callback for deleting one item. On success it makes okSubmitOrder clickable, logs an analytics
 * event and shows a "删除成功" toast. Then it either reloads the screen or closes it. On error it only
 * restores clickability.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

class AddStorageOutActivity$15 implements RequestOutPutStorage.DeleteEmergeInterface {
    final AddStorageOutActivity activity;
    final TextView okSubmitOrder;
    final PopupWindow popupWindow;
    final SwipeMenuLayout swipe;

    AddStorageOutActivity$15(AddStorageOutActivity activity, TextView okSubmitOrder, PopupWindow popupWindow, SwipeMenuLayout swipeMenuLayout) {
        this.activity = activity;
        this.okSubmitOrder = okSubmitOrder;
        this.popupWindow = popupWindow;
        this.swipe = swipeMenuLayout;
    }

    @Override
    public void callBack() {
        this.okSubmitOrder.setClickable(true);
        MobclickAgent.onEvent(this.activity, "Event_EX_WareHouse_Detail_Delete_Item");
        Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
        // A searchBeans list of exactly one entry finishes the activity. A null list or any other
        // size dismisses the popup, snaps the swipe menu shut and reloads via refreshData2.
        if (this.activity.searchBeans == null || this.activity.searchBeans.size() != 1) {
            this.popupWindow.dismiss();
            this.swipe.quickClose();
            this.activity.refreshData2();
            return;
        }
        this.activity.finish();
    }

    @Override
    public void onError() {
        this.okSubmitOrder.setClickable(true);
    }
}
