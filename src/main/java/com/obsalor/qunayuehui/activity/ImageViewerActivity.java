/*
 * Full-screen swipe gallery of the image URLs passed in the "imgs" extra, opened at the "position"
 * extra (default 0). If no list is passed, the pager gets no adapter and stays empty.
 */
package com.obsalor.qunayuehui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.touchgallery.GalleryWidget.GalleryPagerAdapter;
import com.obsalor.qunayuehui.touchgallery.GalleryWidget.GalleryViewPager;

import java.util.List;

/**
 * 图片查看
 *
 */
public class ImageViewerActivity extends Activity {

    private GalleryViewPager viewPager;

    private List<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        viewPager = (GalleryViewPager) findViewById(R.id.viewer);
        // Keeps three pages on each side of the current one in memory, for smoother swiping.
        viewPager.setOffscreenPageLimit(3);
        imageUrls = getIntent().getStringArrayListExtra("imgs");
        if (imageUrls != null) {
            GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(this, imageUrls);
            viewPager.setAdapter(pagerAdapter);
            int position = getIntent().getIntExtra("position", 0);
            viewPager.setCurrentItem(position);
        }
    }
}
