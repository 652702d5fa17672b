/*
 * Full-screen pager of zoomable images, opened with a list of image paths or URLs and a start
 * index, both read from the intent. Each page loads its image into a PhotoView with Glide. A
 * page-change callback keeps a "current / total" counter in sync. The pager then jumps straight to
 * the requested index.
 */
package project.sirui.newsrapp.repaircase.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;
import java.util.Locale;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.information.BaseViewHolder;
import project.sirui.newsrapp.information.adapter.BaseRecyclerViewAdapter;

public class PictureViewerActivity extends BaseActivity {

    /**
     * Extras keys: INTENT_IMAGES carries a string ArrayList of image locations, and
     * INTENT_POSITION carries the zero-based page to open.
     */
    public static final String INTENT_IMAGES = "intent_list_image";
    public static final String INTENT_POSITION = "intent_position";

    private List<String> images;
    private int position;

    private BaseRecyclerViewAdapter<String> mAdapter;

    private ImageView iv_back;
    private TextView tv_number;
    private ViewPager2 view_pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);

        // The intent is read first because initViewPager2 hands images to the adapter and uses
        // position for the start page.
        getIntentData();
        initViews();
        initListeners();
        initViewPager2();
    }

    private void getIntentData() {
        images = getIntent().getStringArrayListExtra(INTENT_IMAGES);
        // With no start index in the intent, the viewer opens at the first image.
        position = getIntent().getIntExtra(INTENT_POSITION, 0);
    }

    private void initViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_number = findViewById(R.id.tv_number);
        view_pager = findViewById(R.id.view_pager);
    }

    private void initListeners() {
        iv_back.setOnClickListener(view -> finish());
    }

    private void initDatas() {

    }

    private void initViewPager2() {
        mAdapter = new BaseRecyclerViewAdapter<String>(R.layout.item_picture_view, images) {

            @Override
            protected void convert(BaseViewHolder holder, String str, int position) {
                PhotoView photoView = holder.bind(R.id.photo_view);
                // Each page loads its own string through Glide, so a list can mix any sources that
                // Glide accepts.
                Glide.with(mContext).load(str).into(photoView);
            }
        };
        view_pager.setAdapter(mAdapter);
        // The callback is registered before setCurrentItem, so the start page goes through the
        // same counter update as a swipe.
        view_pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                setImageIndex(position);
            }
        });
        // Passing false jumps straight to the page with no scroll animation through the pages
        // before it.
        view_pager.setCurrentItem(position, false);
    }

    private void setImageIndex(int position) {
        // The zero-based page index is shown one-based: page 2 of a 10-image list reads "3 / 10".
        tv_number.setText(String.format(Locale.getDefault(), "%d / %d", position + 1, images.size()));
    }

}
