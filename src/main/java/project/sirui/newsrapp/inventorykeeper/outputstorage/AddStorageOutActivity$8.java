/*
 * Callback for deleting the whole record. On success it dismisses the popup, logs the delete
 * event, shows a "删除成功" toast and finishes the activity. It does not make okSubmitOrder clickable
 * again. On error it only makes okSubmitOrder clickable.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

class AddStorageOutActivity$8 implements RequestOutPutStorage.DeleteEmergeInterface {
    final AddStorageOutActivity activity;
    final PopupWindow popupWindow;
    final TextView okSubmitOrder;

    AddStorageOutActivity$8(AddStorageOutActivity activity, PopupWindow popupWindow, TextView okSubmitOrder) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.okSubmitOrder = okSubmitOrder;
    }

    @Override
    public void callBack() {
        this.popupWindow.dismiss();
        MobclickAgent.onEvent(this.activity, "Event_EX_WareHouse_Detail_Delete");
        Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public void onError() {
        this.okSubmitOrder.setClickable(true);
    }
}
