/*
 * Behaves as a plain ViewPager; it has only the two-argument constructor that layout inflation
 * calls.
 */
package com.obsalor.qunayuehui.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the image viewer; pages come from GalleryPagerAdapter.
 */
public class GalleryViewPager extends ViewPager {
    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
