/*
 * Shows a post's images full screen in a ViewPager, one page per URL, opening on the image that
 * was tapped; tapping any image closes the screen. Callers use startImagePagerActivity, which
 * packs the URL list and start position into the Intent. onCreate reads them back into mImgUrls,
 * which both the adapter and the index label use. The adapter builds each page only when the pager
 * asks for it. The "n/total" label is kept current by the page-change listener, plus one direct
 * call for the first page shown.
 */
package com.lorvabex.yuedian.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: 左右翻看一条动态的图片, 从点的那张开始; 点图片返回.
 */
public class ImagePagerActivity extends BaseActivity {

    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";

    private ArrayList<String> mImgUrls;
    private TextView mTvIndex;

    /** imageSize 是点击的缩略图的大小; 这里大图铺满屏幕, 用不到它. */
    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the caller's List is wrapped in one
        // whatever its own type is.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        mImgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        mTvIndex = (TextView) findViewById(R.id.tv_image_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is the ImageView itself, so identity comparison is
                // enough, and destroyItem can cast the key straight back to a View.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Passes the URL for this page, a color resource and the target view to
                // OtherUtils.getGlide, which loads the image into the view.
                OtherUtils.getGlide(ImagePagerActivity.this, mImgUrls.get(position), R.color.bg_no_photo, image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // MATCH_PARENT in both directions makes each page fill the pager, and FIT_CENTER
                // scales the image inside it without cropping.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Falls back to the first image when the caller supplied no position.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        pager.setCurrentItem(position);
        // For position 0 the pager is already on that page, so onPageSelected does not fire; this
        // direct call makes sure the label shows "1/5" at once instead of staying blank.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Converts the zero-based position to one-based for display, e.g. position 2 of 5 URLs
        // gives "3/5".
        mTvIndex.setText((position + 1) + "/" + mImgUrls.size());
    }

    /** 缩略图的宽高 */
    public static class ImageSize {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
