/*
 * Callback for a confirm request from RequestOutPutStorage. On success it shows a "撤销成功" toast,
 * reloads the activity via refreshData2, logs an analytics event, dismisses the popup and makes
 * okSubmitOrder clickable again.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

class AddStorageOutActivity$10 implements RequestOutPutStorage.ConfirmEmergeInterface {
    final AddStorageOutActivity activity;
    final PopupWindow popupWindow;
    final TextView okSubmitOrder;

    AddStorageOutActivity$10(AddStorageOutActivity activity, PopupWindow popupWindow, TextView okSubmitOrder) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.okSubmitOrder = okSubmitOrder;
    }

    @Override
    public void callBack() {
        Toast.makeText(this.activity, "撤销成功", Toast.LENGTH_SHORT).show();
        this.activity.refreshData2();
        MobclickAgent.onEvent(this.activity, "Event_EX_WareHouse_Detail_Cancel");
        this.popupWindow.dismiss();
        this.okSubmitOrder.setClickable(true);
    }

    @Override
    public void onError() {
        // On failure the popup stays open, and okSubmitOrder is only made clickable again.
        this.okSubmitOrder.setClickable(true);
    }
}
