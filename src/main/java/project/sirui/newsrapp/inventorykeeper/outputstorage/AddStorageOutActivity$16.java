/*
 * Item-delete callback that behaves the same as the other single-item delete handler. On success
 * it restores okSubmitOrder, logs the delete event and shows a toast. It then either closes the
 * screen or refreshes it. On error it only restores clickability.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.umeng.analytics.MobclickAgent;

class AddStorageOutActivity$16 implements RequestOutPutStorage.DeleteEmergeInterface {
    final AddStorageOutActivity activity;
    final TextView okSubmitOrder;
    final PopupWindow popupWindow;
    final SwipeMenuLayout swipe;

    AddStorageOutActivity$16(AddStorageOutActivity addStorageOutActivity, TextView textView, PopupWindow popupWindow, SwipeMenuLayout swipeMenuLayout) {
        this.activity = addStorageOutActivity;
        this.okSubmitOrder = textView;
        this.popupWindow = popupWindow;
        this.swipe = swipeMenuLayout;
    }

    @Override
    public void callBack() {
        this.okSubmitOrder.setClickable(true);
        MobclickAgent.onEvent(this.activity, "Event_EX_WareHouse_Detail_Delete_Item");
        Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
        // Example: with searchBeans size 1 the activity finishes. With size 3, or with a null
        // list, the popup and swipe menu close and the data reloads.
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
