/*
 * Callback for a submit request. On success it reloads via refreshData2, shows a "提交成功" toast,
 * logs the submit event, dismisses the popup and makes okSubmitOrder clickable. On error it only
 * makes okSubmitOrder clickable, so the user can submit again.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

class AddStorageOutActivity$9 implements RequestOutPutStorage.ConfirmEmergeInterface {
    final AddStorageOutActivity activity;
    final PopupWindow popupWindow;
    final TextView okSubmitOrder;

    AddStorageOutActivity$9(AddStorageOutActivity activity, PopupWindow popupWindow, TextView okSubmitOrder) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.okSubmitOrder = okSubmitOrder;
    }

    @Override
    public void callBack() {
        this.activity.refreshData2();
        Toast.makeText(this.activity, "提交成功", Toast.LENGTH_SHORT).show();
        MobclickAgent.onEvent(this.activity, "Event_EX_WareHouse_Detail_Submit");
        this.popupWindow.dismiss();
        this.okSubmitOrder.setClickable(true);
    }

    @Override
    public void onError() {
        this.okSubmitOrder.setClickable(true);
    }
}
