/*
 * Handles the reply to a CallBackCloseVerifyReceipt request made for one item of a
 * CheckTheReconciliation screen. On success it marks OperationType and then either finishes the
 * screen, when that item was the last one, or reloads the list that matches the item's switch type
 * and empties the current second list. It shows a fixed toast in both cases, and errors are
 * ignored.
 */
package project.sirui.newsrapp.statementaccount;

import project.sirui.newsrapp.carrepairs.pickupcar.addtheservice.bean.TheSecondListBean;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.httprequest.ReceptionRequest;

class CheckTheReconciliation$11 implements ReceptionRequest.CallBackCloseVerifyReceipt {
    final CheckTheReconciliation this$0;
    final boolean val$theLastItem;
    final int val$position;

    CheckTheReconciliation$11(final CheckTheReconciliation this$0, final boolean val$theLastItem, final int val$position) {
        this.this$0 = this$0;
        this.val$theLastItem = val$theLastItem;
        this.val$position = val$position;
    }

    @Override
    public void response(final String s) {
        // Set before branching, so it is recorded even when the screen finishes.
        this.this$0.OperationType = true;
        if (this.val$theLastItem) {
            this.this$0.finish();
        }
        else {
            // The switch type is read before the list is cleared below, and position must still be
            // a valid index. Example: switch type 1 calls getList(1); any value other than 0 or 1
            // reloads nothing, but the list is still cleared.
            if (((TheSecondListBean) this.this$0.TheSecondList.get(this.val$position)).getSwitchType() == 0) {
                this.this$0.getList(0);
            }
            else if (((TheSecondListBean) this.this$0.TheSecondList.get(this.val$position)).getSwitchType() == 1) {
                this.this$0.getList(1);
            }
            if (this.this$0.TheSecondList != null && this.this$0.TheSecondList.size() > 0) {
                this.this$0.TheSecondList.clear();
            }
            if (this.this$0.secondListAdapter != null) {
                this.this$0.secondListAdapter.notifyDataSetChanged();
            }
        }
        // Shown on both paths, including right after finish().
        this.this$0.showToast("\u5220\u9664\u6210\u529f");
    }

    /**
     * Failures leave the screen and OperationType unchanged.
     */
    @Override
    public void onError() {
    }
}
