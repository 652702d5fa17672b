/*
 * Handles an edit response from RequestOutPutStorage. On success it closes the activity's alert
 * dialog if one exists, then reloads via refreshData2. The error callback does nothing.
 */
package project.sirui.newsrapp.inventorykeeper.outputstorage;

class AddStorageOutActivity$14 implements RequestOutPutStorage.OutPutEditEmergeInterface {
    final AddStorageOutActivity activity;

    AddStorageOutActivity$14(AddStorageOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBackResponse(String s) {
        if (this.activity.alertDialog != null) {
            this.activity.alertDialog.dismiss();
        }
        this.activity.refreshData2();
    }

    @Override
    public void onError(String s) {
    }
}
