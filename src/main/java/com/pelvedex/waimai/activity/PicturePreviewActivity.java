/*
 * Opens a list of picture URLs full screen in a ViewPager, with one picture on each page. A
 * counter shows the current page in the form "3/5". The URLs and the start page are read from the
 * intent, and a tap on any picture closes the screen.
 */
package com.pelvedex.waimai.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.pelvedex.waimai.R;

import java.util.ArrayList;

/**
 * Shows the pictures of IMAGELIST full screen, one a page, starting at POSITION; a tap closes it.
 */
public class PicturePreviewActivity extends BaseActivity {

    public static final String POSITION = "position";
    public static final String IMAGELIST = "imageList";

    private ViewPager vpPicture;
    private TextView tvIndex;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_picture_preview);
        vpPicture = findViewById(R.id.vp_picture);
        tvIndex = findViewById(R.id.tv_index);
    }

    @Override
    protected void initData() {
        ArrayList<String> images = getIntent().getStringArrayListExtra(IMAGELIST);
        // With no list in the intent the pager has no pages and the counter stays blank.
        if (images == null) {
            images = new ArrayList<>();
        }
        final ArrayList<String> pictures = images;
        vpPicture.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a plain
                // identity check matches a page to its view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each picture closes the screen when tapped.
                imageView.setOnClickListener(v -> finish());
                Glide.with(container.getContext()).load(pictures.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The view is removed once the pager drops the page, so only pages near the
                // current one are kept.
                container.removeView((View) object);
            }
        });
        vpPicture.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages count from zero, so page 2 of 5 reads "3/5".
                tvIndex.setText((position + 1) + "/" + pictures.size());
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        vpPicture.setCurrentItem(position);
        // Set here as well, because moving to a page that is already current, such as page 0, does
        // not call onPageSelected.
        tvIndex.setText(pictures.isEmpty() ? "" : (position + 1) + "/" + pictures.size());
    }
}
