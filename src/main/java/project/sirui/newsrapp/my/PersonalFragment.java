/*
 * Builds the personal page entirely in code: a grey ScrollView holding a blue header of three text
 * lines and a column of tappable entry rows. onCreateView creates the views and keeps the header
 * texts in fields; onResume fills them from SharedPreferencesUtil each time the page shows. Each
 * entry row starts the fixed Intent it was built with.
 */
package project.sirui.newsrapp.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import project.sirui.newsrapp.information.message.YJLChatSearchActivity;
import project.sirui.newsrapp.internalchat.InternalChatYJLChatSearchActivity;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

/**
 * 我的 (the personal page): the signed-in user's name, phone and current company (ZT), and the
 * entries to the my/ screens: profile name and phone, password change and reset, my customers,
 * invitation QR code, the companies bound to the account, the external and internal contacts
 * (the chat's address books), feedback, about and settings.
 * Hosted by MainActivity's third tab and by PersonalActivity.
 */
public class PersonalFragment extends Fragment {
    /**
     * These are set in onCreateView and filled in onResume, which runs after it, so they are
     * non-null there.
     */
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvCompany;

    public PersonalFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Scrolls, so all twelve entry rows stay reachable on short screens.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setBackgroundColor(Color.parseColor("#3F8CFF"));
        int padding = dp(context, 20);
        header.setPadding(padding, padding, padding, padding);
        tvName = addText(header, 20, Color.WHITE);
        tvPhone = addText(header, 14, Color.WHITE);
        tvCompany = addText(header, 14, Color.WHITE);
        root.addView(header);

        // Both profile rows open the same editor; the personal_info extra, name or phone, tells it
        // which field to edit.
        addEntry(root, "姓名", new Intent(context, EditPersonalInformation.class).putExtra("personal_info", "name"));
        addEntry(root, "手机号", new Intent(context, EditPersonalInformation.class).putExtra("personal_info", "phone"));
        addEntry(root, "修改密码", new Intent(context, ChangeThePasswordActivity.class));
        addEntry(root, "重置密码", new Intent(context, ResetPasswordActivity.class));
        addEntry(root, "我的客户", new Intent(context, MyCustomerActivity.class));
        addEntry(root, "我的二维码", new Intent(context, MyTwoDimensionCode.class));
        addEntry(root, "关联企业", new Intent(context, AssociatedCompanies.class));
        addEntry(root, "外部通讯录", new Intent(context, YJLChatSearchActivity.class));
        addEntry(root, "内部通讯录", new Intent(context, InternalChatYJLChatSearchActivity.class));
        addEntry(root, "意见反馈", new Intent(context, FeedbackActivity.class));
        addEntry(root, "关于", new Intent(context, AboutActivity.class));
        addEntry(root, "设置", new Intent(context, SettingActivity.class));
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a change made in the profile or company screens shows at once.
        Context context = getContext();
        // getContext is null while the fragment is detached, and SharedPreferencesUtil needs a
        // context.
        if (context == null) {
            return;
        }
        // Shows RealName, or UserName when RealName is empty; when both are empty, the name line
        // is left blank.
        String name = SharedPreferencesUtil.getData(context, "RealName", "").toString();
        if (TextUtils.isEmpty(name)) {
            name = SharedPreferencesUtil.getData(context, "UserName", "").toString();
        }
        tvName.setText(name);
        tvPhone.setText(SharedPreferencesUtil.getData(context, "Phone", "").toString());
        String company = SharedPreferencesUtil.getData(context, "CorpName", "").toString();
        // An empty CorpName shows the not-linked placeholder instead of a blank line.
        tvCompany.setText(TextUtils.isEmpty(company) ? "未关联企业" : company);
    }

    /**
     * Appends a TextView sized in sp, so it follows the user's font scale, and returns it for
     * later updates.
     */
    private TextView addText(LinearLayout parent, int sp, int color) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        parent.addView(textView);
        return textView;
    }

    /**
     * Each row is full width and 50dp high; its click starts the Intent passed in, and the same
     * Intent is reused on every tap.
     */
    private void addEntry(LinearLayout parent, String title, Intent intent) {
        Context context = parent.getContext();
        TextView entry = new TextView(context);
        entry.setText(title);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        entry.setTextColor(Color.parseColor("#333333"));
        entry.setBackgroundColor(Color.WHITE);
        entry.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(context, 16);
        entry.setPadding(padding, 0, padding, 0);
        entry.setOnClickListener(v -> startActivity(intent));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 50));
        // A 1 px top margin, not dp, lets the ScrollView's grey show through as a thin divider
        // between the white rows.
        params.topMargin = 1;
        parent.addView(entry, params);
    }

    /**
     * Converts dp to pixels using the display density and truncates the result; for example, at
     * density 2.75, 16dp is 44 px and 50dp is 137 px (137.5 truncated).
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
