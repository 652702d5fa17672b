/*
 * Builds an EpcM8Query from the server, account, company and user values stored in
 * SharedPreferences. It hands that query with the target path to EpcRoute.startBridge, and returns
 * the resulting Postcard for the caller to navigate with. Each value is read on every call, so the
 * query reflects whatever is saved at that moment.
 */
package project.sirui.newsrapp.utils.tool;

import com.alibaba.android.arouter.facade.Postcard;

import project.sirui.commonlib.entity.EpcM8Query;
import project.sirui.commonlib.router.route.EpcRoute;
import project.sirui.newsrapp.information.utils.Utils;

public class EpcUtils {

    public static Postcard start(String path) {
        EpcM8Query epcM8Query = new EpcM8Query();
        epcM8Query.setServerUrl(SharedPreferencesUtil.getData(Utils.getContext(), "serverUrl", "").toString());
        epcM8Query.setDbAccount(SharedPreferencesUtil.getData(Utils.getContext(), "ZTName", "").toString());
        // CorpID is stored as text. It is converted with string2Long, so a missing or non-numeric
        // value becomes 0.
        epcM8Query.setCorpID(ConvertUtils.string2Long(SharedPreferencesUtil.getData(Utils.getContext(), "CorpID", "").toString()));
        // Unlike the other keys, ZCorpID is read with an integer default and cast to int, so it
        // must be stored as an integer.
        epcM8Query.setParentCorpID((int) SharedPreferencesUtil.getData(Utils.getContext(), "ZCorpID", 0));
        epcM8Query.setCorpName(SharedPreferencesUtil.getData(Utils.getContext(), "CorpName", "").toString());
        epcM8Query.setZtNote(SharedPreferencesUtil.getData(Utils.getContext(), "ztNote", "").toString());
        epcM8Query.setCrmCustomerName(SharedPreferencesUtil.getData(Utils.getContext(), "crmCustomerName", "").toString());
        // LoginID goes through the same text-to-long conversion, with 0 for missing or bad values.
        epcM8Query.setUserID(ConvertUtils.string2Long(SharedPreferencesUtil.getData(Utils.getContext(), "LoginID", "").toString()));
        epcM8Query.setUserPhone(SharedPreferencesUtil.getData(Utils.getContext(), "userPhone", "").toString());
        epcM8Query.setUserName(SharedPreferencesUtil.getData(Utils.getContext(), "UserName", "").toString());
        return EpcRoute.startBridge(path, epcM8Query, true);
    }
}
