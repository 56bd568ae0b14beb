/*
 * Hosts a two-tab pager of LikedFragment pages with a PagerSlidingTabStrip above it. onCreate
 * fills titles first, because initViews sizes the fragment array from titles.length and builds one
 * LikedFragment per index. initViewPager then uses the views and fragments that initViews
 * prepared. Activity results are passed to a fragment only when the result is OK and the request
 * code is a valid fragment index.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.astuetz.PagerSlidingTabStrip;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.fragment.LikedFragment;
import com.obsalor.qunayuehui.support.DensityUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LikedActivity extends FragmentActivity {
    String[] titles;
    Fragment[] fragments;
    Context context;
    private LikedPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private void bindClickListeners() {
        ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
        backButton.setOnClickListener(new LikedBackClickListener(this));

        ImageButton searchButton = (ImageButton) findViewById(R.id.ib_search);
        searchButton.setOnClickListener(new LikedSearchClickListener(this));
    }

    private void initViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.liked_tabs);
        viewPager = (ViewPager) findViewById(R.id.liked_viewpager);

        // The fragment count follows titles, so titles must be set before this runs; two titles
        // give fragments 0 and 1, each built with its own index.
        int count = titles.length;
        fragments = new Fragment[count];
        for (int i = 0; i < count; i++) {
            fragments[i] = new LikedFragment(i);
        }
    }

    private void initStatusBar() {
        // The translucent status flag is applied only on KitKat or later, but the tint manager
        // below is set up on every version.
        if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            getWindow().setFlags(bits, bits);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setTintColor(getResources().getColor(R.color.app_color_statusbar));
    }

    private void initViewPager() {
        pagerAdapter = new LikedPagerAdapter(this, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // The font is loaded from assets each time this runs; the tab text size is whatever
        // DensityUtil.spToPx returns for 14sp.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MyFont.ttf");
        tabStrip.setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL);
        int textSize = DensityUtil.spToPx(this, 14.0F);
        tabStrip.setTextSize(textSize);
    }

    @Override protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The request code doubles as a fragment index: code 1 reaches fragments[1], while
            // code 2 or more is dropped.
            if (requestCode < fragments.length) {
                fragments[requestCode].onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked);
        context = this;

        // Titles must exist before initViews, which sizes the fragment array from them.
        titles = new String[] { "我的喜欢", "TA的喜欢" };
        initViews();
        initViewPager();
        initStatusBar();
        bindClickListeners();
    }

    @Override public void onPause() {
        super.onPause();
        // Paired with the MobclickAgent.onResume call in onResume so Umeng can time the session.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
