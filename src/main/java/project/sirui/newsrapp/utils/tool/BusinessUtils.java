/*
 * Holds static helpers used across screens: parsing scanned text into key/value pairs, writing a
 * value into whichever field has focus, sharing a link to WeChat with the company name and logo,
 * building price-label lists from menu permissions, formatting a stock-check summary, and showing
 * a WebView dialog. The scan helpers form one path: filterScanResultBridge builds a map and
 * reports a type code to OnScanFilterListener. The listener then reads values from that map with
 * filterScanResult or isScanHasValue. No state is kept between calls.
 */
package project.sirui.newsrapp.utils.tool;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.deliver.bean.CorpLogo;
import project.sirui.newsrapp.home.customview.alterdialog.AlertDialog;
import project.sirui.newsrapp.information.utils.Utils;
import project.sirui.newsrapp.inventorykeeper.inventory.bean.VerifyStocksTip;
import project.sirui.newsrapp.inventorykeeper.movingstorehouse.utils.RequestDictionaries;
import project.sirui.newsrapp.network.okhttputils.ParamsBuilder;
import project.sirui.newsrapp.network.okhttputils.RequestUtils;
import project.sirui.newsrapp.network.okhttputils.callback.StringCallback;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;

/**
 * 封装一些业务工具类
 */

public class BusinessUtils {

    public static final String SCAN_RESULT = "result";

    /**
     * 封装获取参数值
     * @param str   需要获取参数的字符串
     * @param type  用于接收扫描回调的方法
     */
    public static void filterScanResultBridge(final String str, final OnScanFilterListener type) {
        // A null scan is treated as empty text, which contains no ':' and is reported as type 2.
        String result = str == null ? "" : str;
        final Map<String, String> str_bridge = new HashMap<>();
        //如果是网址先把网址解析并请求服务端，再把结果传回来处理
        if (URLUtil.isNetworkUrl(result)) {
            // A network URL is first resolved by the server, so the listener is called later from
            // the request callback, not before this method returns.
            RequestDictionaries.getInstance().analysisAndRequestScan(result, new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    String result = response == null ? "" : response;

                    if (result.contains(":")) {
                        // Lines are split only on "\r\n". For example, "a:1\nb:2" stays one line
                        // and yields key "a" with value "1\nb:2".
                        String[] str = result.split("\r\n");
                        for (String s : str) {
                            if (s.contains(":")) {
                                // The limit of 2 keeps later colons in the value: "time:12:30"
                                // gives key "time" and value "12:30". A repeated key keeps the
                                // value from its last line.
                                String[] s1 = s.split(":", 2);
                                str_bridge.put(s1[0], s1.length >= 2 ? s1[1] : "");
                            }
                        }
                        // Type codes: 1 is key/value text scanned directly, 2 is plain text
                        // scanned directly, 3 is a server reply with key/value lines, and 4 is a
                        // server reply without a colon. The map is empty for types 2 and 4.
                        type.onFilter(result, str_bridge, 3);
                    } else {
                        type.onFilter(result, str_bridge, 4);
                    }
                }
            });

        } else if (result.contains(":")) {
            // Same line parsing as the server-reply branch, applied to the scanned text itself.
            String[] lines = result.split("\r\n");
            for (String s : lines) {
                if (s.contains(":")) {
                    String[] s1 = s.split(":", 2);
                    str_bridge.put(s1[0], s1.length >= 2 ? s1[1] : "");
                }
            }
            type.onFilter(result, str_bridge, 1);

        } else {
            type.onFilter(result, str_bridge, 2);
        }
    }

    /**
     * 封装获取扫码结果
     */
    public static String filterScanResult(String backStr, Map<String, String> map, String... keys) {
        // With no map there is nothing to look up, so the raw scan text is returned.
        if (map == null) {
            return backStr;
        }
        String str = null;
        // Keys are tried in the given order, and the first key present in the map ends the search.
        // If that key maps to null, backStr is returned and later keys are not tried. For example,
        // keys ("code", "id") against {id=7} return "7".
        for (String key : keys) {
            str = map.get(key);
            if (str != null || map.containsKey(key)) {
                break;
            }
        }
        return (str != null) ? str : backStr;
    }


    /**
     * 封装判断扫描参数里有没写配置的参数项
     * @param map    参数 map
     * @param keys  需要判断的参数
     */
    public static boolean isScanHasValue(Map<String, String> map, String... keys) {
        // A null or empty map means no configured key can be present.
        if (map == null || map.size() == 0) {
            return false;
        }
        for (String key : keys) {
            if (map.get(key) != null || map.containsKey(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 封装设置，那个控件获取焦点就设置那个控件文本
     *
     * @param value     值
     * @param textViews 控件
     */
    public static void setFocusedViewContent(String value, TextView... textViews) {
        // Only the first focused view gets the value. If no view is focused, nothing changes.
        for (TextView textView : textViews) {
            if (textView.isFocused()) {
                textView.setText(value);
                return;
            }
        }
    }

    /**
     * 封装设置，如果没有获取焦点就里面第一个设置
     *
     * @param value     值
     * @param textViews 控件
     */
    public static void setFocusedViewContentFirst(String value, TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView.isFocused()) {
                textView.setText(value);
                return;
            }
        }
        // With no focused view, the value goes to the first view passed. An empty argument list
        // does nothing.
        if (textViews.length > 0) {
            textViews[0].setText(value);
        }
    }

    /**
     * 解析修改 U 呗绑定的二维码
     */
    public static boolean isUBeiQRCode(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        // A text without a scheme, such as "abc", has a null authority and gives false. Otherwise
        // the check is a substring match on the host part only.
        Uri location = Uri.parse(result);
        String path = location.getAuthority();
        return path != null && path.contains("ubei");
    }

    /**
     * 给微信分享链接各种信息赋值并且分享
     *
     * @param activity 上下文
     * @param ip       推送服务器 ip
     * @param webs      链接属性
     */
    public static void shareWxWeb(final Activity activity, final String ip, final UMWeb webs) {
        // Fetches the company name and logo from the server first, so the share panel opens only
        // after the request succeeds. The panel offers WeChat chat and WeChat moments.
        RequestUtils.requestGet(ip, "GetCorpLogo", ParamsBuilder.create().build(), new RequestUtils.ResponseCallBack() {
            @Override
            public void onSuccess(String responseStr, int id) {
                List<CorpLogo> list;
                try {
                    // Malformed JSON shows a toast and stops, so no share panel opens.
                    list = new Gson().fromJson(responseStr, new TypeToken<List<CorpLogo>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    CommonUtils.showToast(Utils.getContext(), "数据解析错误！");
                    return;
                }
                // Only the first entry of the list is used. An empty list, or a null first entry,
                // shows an error toast instead of sharing.
                if (list != null && list.size() != 0 && list.get(0) != null) {
                    CorpLogo bean = list.get(0);
                    webs.setTitle(bean.getCorpName());
                    // The logo string is turned into a bitmap for the thumbnail. An empty logo
                    // leaves the thumbnail the caller set on webs, if any.
                    if (!TextUtils.isEmpty(bean.getCorplogo())) {
                        webs.setThumb(new UMImage(activity, CommonUtils.stringToBitmap(bean.getCorplogo())));
                    }
                    new ShareAction(activity)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(webs)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Toast.makeText(activity, "分享成功了", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Toast.makeText(activity, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    Toast.makeText(activity, "分享取消了", Toast.LENGTH_LONG).show();
                                }
                            }).open();
                } else {
                    CommonUtils.showToast(Utils.getContext(), "接口数据错误！");
                }
            }
        });
    }

    /**
     * 拼接跳转优货网址头部
     */
    public static String getBusinessMessageUrl(String parameter) {
        String url = "GetBusinessMessage?parameter=";
        // The parameter is appended as given after the "parameter=" query key.
        return UrlRequestInterface.getUrlImFull() + url + parameter;
    }

    /**
     * 设置 view 禁用样式或解除禁用样式
     * @param isEnable true 为启用， false 为禁用
     */
    public static void setViewEnabled(boolean isEnable, View... views) {
        for (View v : views) {
            if (isEnable) {
                // EditText is checked before TextView because EditText is a TextView, and only it
                // needs its focus flags changed.
                if (v instanceof EditText) {
                    v.setFocusable(true);
                    v.setFocusableInTouchMode(true);
                }
                v.setEnabled(true);
            } else {
                // Disabling clears the hint, and enabling does not restore it, so a caller
                // re-enabling a view must set the hint again.
                if (v instanceof EditText) {
                    ((EditText) v).setHint("");
                    v.setFocusable(false);
                } else if (v instanceof TextView) {
                    ((TextView) v).setHint("");
                }
                v.setEnabled(false);
            }
        }
    }

    /**
     * 根据配置项的权限，重新组装分销商品的销售列表
     */
    public static List<String> reassembleSalePrices() {
        // Labels are added in the same order that getSalePriceSort numbers them from 0 to 7, and
        // each label is added only when its menu permission is granted. With no permissions, the
        // list is empty.
        List<String> salePrices = new ArrayList<>();
        if (RequestDictionaries.getInstance().getMenuRight("99904")) {
            salePrices.add("零售价");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99905")) {
            salePrices.add("批发价");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99906")) {
            salePrices.add("调拨价");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99945")) {
            salePrices.add("平台价");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99913")) {
            salePrices.add("批价一");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99914")) {
            salePrices.add("批价二");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99915")) {
            salePrices.add("批价三");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99916")) {
            salePrices.add("批价四");
        }
        return salePrices;
    }

    /**
     * 默认分销商品显示的销售价格类别
     * 按零售价、批发价、批价一、批价二、批价三、批价四、平台价、调拨价
     * */
    public static String defaultSalePrices(){
        // Uses a different priority order from reassembleSalePrices and returns the first granted
        // label. For example, with only the two permissions checked last granted, the platform
        // label is returned. With none granted, it returns "".
        List<String> titles = new ArrayList<>();

        if (RequestDictionaries.getInstance().getMenuRight("99904")){
            titles.add("零售价");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99905")){
            titles.add("批发价");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99913")){
            titles.add("批价一");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99914")){
            titles.add("批价二");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99915")){
            titles.add("批价三");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99916")){
            titles.add("批价四");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99945")){
            titles.add("平台价");
        }
        if (RequestDictionaries.getInstance().getMenuRight("99906")){
            titles.add("调拨价");
        }

        if (titles.size()>0){
            return titles.get(0);
        }
        return "";
    }

    /**
     * 根据销售价格类别获取其在销售价格列表中的下标index
     * */
    public static int getSalePriceSort(String salePriceSort) {
        // The index is the position in the full eight-label order, not in the filtered list. For
        // example, if only the platform label is granted, reassembleSalePrices puts it at position
        // 0 while this returns 3. Null or unknown text gives -1.
        int priceSort = -1;
        if ("零售价".equals(salePriceSort))
            priceSort = 0;
        else if ("批发价".equals(salePriceSort))
            priceSort = 1;
        else if ("调拨价".equals(salePriceSort))
            priceSort = 2;
        else if ("平台价".equals(salePriceSort))
            priceSort = 3;
        else if ("批价一".equals(salePriceSort))
            priceSort = 4;
        else if ("批价二".equals(salePriceSort))
            priceSort = 5;
        else if ("批价三".equals(salePriceSort))
            priceSort = 6;
        else if ("批价四".equals(salePriceSort))
            priceSort = 7;
        return priceSort;
    }

    /**
     * 根据配置项的权限，重新组装主页的销售价格列表
     */
    public static List<String> sortTitleByPricePermission(List<String> priceTitles, List<String> permissionList) {
        // Keeps the order of priceTitles and drops titles not in permissionList. Duplicate titles
        // are kept as many times as they appear.
        List<String> sortList = new ArrayList<>();
        for (String priceTitle : priceTitles) {
            if (permissionList.contains(priceTitle)) {
                sortList.add(priceTitle);
            }
        }
        return sortList;
    }

    /**
     * 封装：此次盘点共涉及：盘点结果: 盘亏 个商品 个货位
     *
     * @param result        对象
     * @param isNeedShowSum 是否需要显示账面数及盘亏、盘盈金额
     */
    public static SpannableStringUtils.Builder getVerifyStocksSpan(VerifyStocksTip result, boolean isNeedShowSum) {
        // Builds a multi-line summary: item and location counts, then the loss, gain and even
        // lines. Quantities go through keepStringTwoDecimal. Book quantity and the loss and gain
        // amounts appear only when isNeedShowSum is true.
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("此次盘点共涉及：\n");
        builder.append(String.valueOf(result.getPartInnoCount()))
                .append("个品种,")
                .append(String.valueOf(result.getWareCount()))
                .append("个货位");
        if (isNeedShowSum) {
            builder.append(",账面数:")
                    .append(CommonUtils.keepStringTwoDecimal(result.getSumQty()));
        }
        builder.append("\n");
        builder.append("盘点结果:").append("\n");
        builder.append("盘亏：")
                .append(String.valueOf(result.getPartInnoCount1()))
                .append("个品种,")
                .append("共")
                .append(CommonUtils.keepStringTwoDecimal(result.getSumPIQty1()))
                .append("个数量");
        if (isNeedShowSum) {
            builder.append(",盘亏额")
                    .append(CommonUtils.keepStringTwoDecimal(result.getSumPICurr1()));
        }
        builder.append("\n");
        builder.append("盘盈：")
                .append(String.valueOf(result.getPartInnoCount2()))
                .append("个品种,")
                .append("共")
                .append(CommonUtils.keepStringTwoDecimal(result.getSumPIQty2()))
                .append("个数量");
        if (isNeedShowSum) {
            builder.append(",盘盈额")
                    .append(CommonUtils.keepStringTwoDecimal(result.getSumPICurr2()));
        }
        builder.append("\n");
        builder.append("盘平：")
                .append(String.valueOf(result.getPartInnoCount3()))
                .append("个品种");
        // When no counted quantity exists, a warning line is appended and given the textcolor
        // colour.
        if (!result.isExistPDQty()) {
            builder.append("\n实盘数全部为0，请确认此单已执行过盘点！！")
                    .setForegroundColorRes(R.color.textcolor);
        }
        return builder;
    }

    /**
     * 展示优货网用户协议 dialog
     */
    public static void showWebViewDialog(Context context, String url) {
        // The dialog is inflated from the user_agreement layout at full width. The close image and
        // a tap outside the dialog both dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setContentView(R.layout.user_agreement)
                .fullWidth()
                .create();

        ImageView imageView = (ImageView) alertDialog.getView(R.id.cancel_image_view);
        WebView webView = (WebView) alertDialog.getView(R.id.web_view);

        imageView.setOnClickListener(view -> alertDialog.dismiss());

        // The URL is loaded before show, so the page may still be loading when the dialog appears.
        webView.loadUrl(url);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Receives the raw scan text, the parsed key/value map and the type code (1–4) from
     * filterScanResultBridge.
     */
    public interface OnScanFilterListener {
        void onFilter(String rst, Map<String, String> bridge, int type);
    }
}
