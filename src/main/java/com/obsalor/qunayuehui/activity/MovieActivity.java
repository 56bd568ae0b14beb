/*
 * Shows two CategoryListFragment pages, movies at index 0 and cinemas at index 1, in a ViewPager
 * whose two tab labels are kept in step with it. Ids for both pages come from the launching intent
 * and must be read in onCreate before initViews passes them to the fragments. Tab clicks move the
 * pager and swap the selected label. MoviePageChangeListener is attached to the pager with this
 * activity.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.fragment.CategoryListFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MovieActivity extends FragmentActivity implements View.OnClickListener{
    TextView cinemaTab;
    Fragment[] fragments;
    TextView movieTab;
    private MoviePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Taken from the "movieId" intent extra, 0 when the extra is absent; cinemaId works the same
     * way.
     */
    private int movieId;
    private int cinemaId;

    private void bindClickListeners() {
        ImageButton backButton = (ImageButton) findViewById(R.id.ib_back);
        backButton.setOnClickListener(new MovieBackClickListener(this));

        ImageButton searchButton = (ImageButton) findViewById(R.id.ib_search);
        searchButton.setOnClickListener(new MovieSearchClickListener(this));
    }

    private void initStatusBar() {
        if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            getWindow().setFlags(bits, bits);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setTintColor(getResources().getColor(R.color.app_color_statusbar));
    }

    private void initViews() {
        cinemaTab = (TextView) findViewById(R.id.tv_cinema);
        movieTab = (TextView) findViewById(R.id.tv_movie);
        viewPager = (ViewPager) findViewById(R.id.movie_viewpager);

        // The movie tab starts selected, matching the pager's first item.
        movieTab.setSelected(true);
        cinemaTab.setOnClickListener(this);
        movieTab.setOnClickListener(this);

        fragments = new Fragment[2];
        // Each fragment's second argument equals its index in the array: 0 for movies, 1 for
        // cinemas.
        fragments[0] = new CategoryListFragment(movieId, 0);
        fragments[1] = new CategoryListFragment(cinemaId, 1);

        // fragments is filled before the adapter is built with this activity.
        pagerAdapter = new MoviePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new MoviePageChangeListener(this));
    }

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code N goes to fragments[N] only when the result is OK; with two fragments,
            // only codes 0 and 1 are passed on.
            if (requestCode < fragments.length) {
                fragments[requestCode].onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The movie tab moves the pager to item 0 and the cinema tab to item 1.
            case R.id.tv_movie:
                cinemaTab.setSelected(false);
                movieTab.setSelected(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_cinema:
                movieTab.setSelected(false);
                cinemaTab.setSelected(true);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie);
        // Both ids must be read before initViews, which passes them into the fragments.
        movieId = getIntent().getIntExtra("movieId", 0);
        cinemaId = getIntent().getIntExtra("cinemaId", 0);
        // initViews runs before bindClickListeners and initStatusBar, so the content view is fully
        // set up before they touch the window.
        initViews();
        initStatusBar();
        bindClickListeners();
    }
    @Override public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
