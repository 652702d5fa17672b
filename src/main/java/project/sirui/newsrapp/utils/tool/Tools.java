package project.sirui.newsrapp.utils.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.carrepairs.pickupcar.receptionfragment.bean.GetPublicTypeList;
import project.sirui.newsrapp.home.db.bean.PartTypeBean;
import project.sirui.newsrapp.home.presenter.UpdateManage;
import project.sirui.newsrapp.searchparts.bean.CheckBean;

/**
 * Helpers shared by many screens: dimming the window behind a popup, the list popups used to
 * pick a type, number formatting, the forced-upgrade dialog and small input helpers.
 */
public class Tools {

    /** Picks a part type from the list popup: the position in the list given. */
    public interface CallBackPartType {
        void CallBack(int Position);
    }

    /** Picks a public type (GetPublicTypeList data) from the list popup. */
    public interface GetPublicTypeListCackBall {
        void CallBack(int Position);
    }

    /** Picks a row of a CheckBean list popup. */
    public interface ReceptionCallBack {
        void response(int position);
    }

    /**
     * 变暗: half transparency for the window while a popup is shown.
     */
    public static void makeWindowDark(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    /**
     * 恢复
     */
    public static void makeWindowLight(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 显示版本更新Dialog. urlResult is the server's upgrade reply {"description","url"}; the
     * dialog cannot be dismissed, and its button downloads and installs the new version.
     */
    public static void showUpdateDialog(final Activity activity, String urlResult) {
        final String description;
        final String apkUrl;
        try {
            JsonObject object = (JsonObject) new JsonParser().parse(urlResult);
            description = object.get("description").getAsString();
            apkUrl = object.get("url").getAsString();
        } catch (Exception e) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setTitle("发现新版本");
        View view = LayoutInflater.from(activity).inflate(R.layout.update_version_message, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(description);
        builder.setView(view);
        // 禁止用户点击返回键，禁止点击空白处返回
        builder.setCancelable(false);
        builder.setNegativeButton("确定", (dialog, which) -> CommonUtils.givePermission(activity, granted -> {
            UpdateManage updateManger = new UpdateManage(activity, apkUrl);
            updateManger.showDownloadDialog();
            dialog.dismiss();
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE));
        builder.show();
    }

    /**
     * Groups the integer digits of a number text in thousands ("1234567.50" gives
     * "1,234,567.50"); the decimals stay as given. With isCurrency the currency sign is put in
     * front. Text that is not a number is returned as it is.
     */
    public static String formatNum(String num, boolean isCurrency) {
        if (TextUtils.isEmpty(num)) {
            return num;
        }
        String value = num.trim();
        String sign = "";
        if (value.startsWith("-") || value.startsWith("+")) {
            sign = value.startsWith("-") ? "-" : "";
            value = value.substring(1);
        }
        int point = value.indexOf('.');
        String integer = point >= 0 ? value.substring(0, point) : value;
        String decimal = point >= 0 ? value.substring(point) : "";
        if (integer.isEmpty() || !TextUtils.isDigitsOnly(integer) || (decimal.length() > 1 && !TextUtils.isDigitsOnly(decimal.substring(1)))) {
            return num;
        }
        StringBuilder grouped = new StringBuilder();
        int length = integer.length();
        for (int i = 0; i < length; i++) {
            grouped.append(integer.charAt(i));
            int left = length - 1 - i;
            if (left > 0 && left % 3 == 0) {
                grouped.append(',');
            }
        }
        return (isCurrency ? CommonUtils.getCurrentDollar() : "") + sign + grouped + decimal;
    }

    /**
     * One unselected CheckBean per name, in the given order.
     */
    public static List<CheckBean> initInformation(String[] list) {
        List<CheckBean> checkBeans = new ArrayList<>();
        if (list == null) {
            return checkBeans;
        }
        for (String str : list) {
            CheckBean checkBean = new CheckBean();
            checkBean.setName(str);
            checkBeans.add(checkBean);
        }
        return checkBeans;
    }

    /**
     * Accepts a save's reply: it must decrypt to some text other than "false"; otherwise the
     * user is told and false is returned.
     */
    public static boolean checkData(Activity activity, String response) {
        String data = null;
        try {
            data = AesActivity.decrypt(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(data) || "false".equalsIgnoreCase(data.trim())) {
            Toast.makeText(activity, TextUtils.isEmpty(response) ? "操作失败" : "操作失败：" + response, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Keeps emoji and other symbols outside the Basic Multilingual Plane out of a text field.
     */
    public static void inputFilter(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL) {
                        if (kept == null) {
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.append(c);
                    }
                }
                return kept == null ? null : kept.toString();
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    /**
     * The tab indicator is drawn as wide as the tab's text instead of the whole tab.
     */
    public static void setTabLayoutIndicator(TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
    }

    /**
     * A list popup of the CheckBean names under anchor, as wide as anchor; a pick calls back
     * with its position and closes the popup.
     */
    public static void showPopupWindow(Activity activity, View anchor, List<CheckBean> list, final ReceptionCallBack callBack) {
        List<String> names = new ArrayList<>();
        for (CheckBean checkBean : list) {
            names.add(checkBean.getName());
        }
        showListPopupWindow(activity, anchor, anchor, names, callBack::response);
    }

    /**
     * A list popup of the part types under anchor, as wide as widthView.
     */
    public static void PartTypePopupWindow(Activity activity, List<PartTypeBean> list, View widthView, View anchor, final CallBackPartType callBack) {
        List<String> names = new ArrayList<>();
        for (PartTypeBean bean : list) {
            names.add(bean.getName());
        }
        showListPopupWindow(activity, widthView, anchor, names, callBack::CallBack);
    }

    /**
     * A list popup of the public types (GetPublicTypeList data) under anchor, as wide as
     * widthView.
     */
    public static void GetPublicTypePopupWindow(Activity activity, List<GetPublicTypeList.DataBean> list, View widthView, View anchor, final GetPublicTypeListCackBall callBack) {
        List<String> names = new ArrayList<>();
        for (GetPublicTypeList.DataBean bean : list) {
            names.add(bean.getName());
        }
        showListPopupWindow(activity, widthView, anchor, names, callBack::CallBack);
    }

    private interface OnPick {
        void pick(int position);
    }

    private static void showListPopupWindow(Activity activity, View widthView, View anchor, List<String> names, final OnPick onPick) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setWidth(widthView.getWidth());
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        ListView listView = contentView.findViewById(R.id.lv_list);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            onPick.pick(position);
        });
        popupWindow.showAsDropDown(anchor);
    }
}
