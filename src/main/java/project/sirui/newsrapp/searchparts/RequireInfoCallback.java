/*
 * Fills two requirement figures in a dialog from a server reply and then shows the dialog. The
 * reply is decrypted with AesActivity and parsed by Gson into a list of
 * ResponseGetRequireInfoBean, using the element type captured by RequireInfoListType. Only the
 * first entry is read.
 */
package project.sirui.newsrapp.searchparts;

import android.widget.TextView;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.searchparts.bean.ResponseGetRequireInfoBean;
import project.sirui.newsrapp.utils.tool.AesActivity;
import project.sirui.newsrapp.utils.tool.CommonUtils;

class RequireInfoCallback extends StringCallback {
    private final PartsListSaleActivity.PartsAdapter partsAdapter;
    private final TextView requirementTotalNumber;
    private final TextView requirementFrequency;
    private final AlertDialog alertDialog;

    RequireInfoCallback(PartsListSaleActivity.PartsAdapter adapter, TextView requirementTotalNumber, TextView requirementFrequency, AlertDialog alertDialog) {
        this.partsAdapter = adapter;
        this.requirementTotalNumber = requirementTotalNumber;
        this.requirementFrequency = requirementFrequency;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onResponse(String response, int id) {
        String result = AesActivity.decrypt(response); //解密
        Gson gson = new Gson();
        // A TypeToken subclass is needed because a plain List class loses its element type at
        // runtime, and Gson would then not build ResponseGetRequireInfoBean objects.
        Type type = new RequireInfoListType(this).getType();
        List<ResponseGetRequireInfoBean> list = gson.fromJson(result, type);
        // A null or empty list, or a null first entry, leaves both text views untouched and the
        // dialog hidden.
        if (list != null && list.size() > 0) {
            ResponseGetRequireInfoBean bean = list.get(0);
            if (bean != null) {
                requirementTotalNumber.setText(CommonUtils.keepTwoDecimal2(bean.getReqQty()));

                // Only the exact formatted string "0" is blanked. A zero that keepTwoDecimal2
                // formats any other way stays visible.
                if ("0".equals(CommonUtils.keepTwoDecimal2(bean.getReqQty()))) {
                    requirementTotalNumber.setText("");
                }
                requirementFrequency.setText(CommonUtils.keepTwoDecimal2(bean.getReqTimes()));

                // Request count gets the same blanking rule as the quantity.
                if ("0".equals(CommonUtils.keepTwoDecimal2(bean.getReqTimes()))) {
                    requirementFrequency.setText("");
                }
                // The dialog is shown only after both fields have been set.
                alertDialog.show();
            }
        }
    }
}
