/*
 * Hosts the pages for adding services to a wash order in a tab layout backed by a view pager. The
 * first page is always WashCarPersonFragment. A CountProjectFragment page is added only when the
 * intent carries a non-empty cardNo, and a tab is added alongside each fragment. Page titles come
 * from mTitles by position. Both the back button and system back set RESULT_OK before finishing,
 * so the caller gets an OK result either way.
 */
package project.sirui.newsrapp.carrepairs.washcar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;

public class WashAddServiceActivity extends BaseActivity implements View.OnClickListener {
    private TextView    back;
    private TabLayout   tab_layout;
    private ViewPager   view_pager;
    private String      cardNo;
    /**
     * Titles are indexed by page position; two entries cover the most pages this screen creates.
     */
    private String[]    mTitles = {"洗车人","会员"};
    private List<Fragment>  mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNo = getIntent().getStringExtra("cardNo");
        setContentView(R.layout.activity_wash_add_service);
        initViews();
        tab_layout.addTab(tab_layout.newTab());
        mFragments.add(WashCarPersonFragment.newInstance());
        // Without a card number the member page is left out, since that page reads getCardNo to
        // display it and request the card info.
        if (!TextUtils.isEmpty(cardNo)) {
            tab_layout.addTab(tab_layout.newTab());
            mFragments.add(CountProjectFragment.newInstance());
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        view_pager.setAdapter(adapter);
        // Links the tabs to the pager, so tab labels come from getPageTitle.
        tab_layout.setupWithViewPager(view_pager);
    }

    private void initViews() {
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        view_pager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Read by CountProjectFragment for its label and its card request.
     */
    public String getCardNo() {
        return cardNo;
    }


    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
