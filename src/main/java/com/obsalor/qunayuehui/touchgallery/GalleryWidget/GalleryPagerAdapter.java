/*
 * Supplies a ViewPager's pages: each one is a new full-size ImageView made when the pager asks for
 * it, filled later by Picasso from the URL at that position, and removed when the pager drops it.
 */
package com.obsalor.qunayuehui.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One ImageView page per image URL.
 */
public class GalleryPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> urls;

    public GalleryPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, since instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        Picasso.with(context).load(urls.get(position)).into(page);
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is reused; a page that comes back into range is built and loaded again.
        container.removeView((View) object);
    }
}
