/*
 * Tabbed food-category screen with one CategoryListFragment page per category. It takes the
 * category names and ids from two intent arrays, which must be non-empty and the same length, or
 * it shows a toast and finishes. The fragments are built first because setupPager attaches the
 * adapter to the pager and tab strip. Activity results are passed on to the fragment whose index
 * equals the request code. The context is wrapped for Calligraphy fonts, the status bar is tinted,
 * and Umeng analytics is told about each pause and resume.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.fragment.CategoryListFragment;
import com.obsalor.qunayuehui.support.DensityUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 美食界面分类列表主界面
 */
public class DelicacyActivity extends FragmentActivity {

    ViewPager viewPager;

    String[] names;

    private int[] ids;

    CategoryListFragment[] fragments;

    private DelicacyPagerAdapter pagerAdapter;

    private PagerSlidingTabStrip tabStrip;

    private View topBar;

    boolean scrollToTopPending = false;
    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delicacy);
        names = this.getIntent().getStringArrayExtra("delicaciesNames");
        ids = this.getIntent().getIntArrayExtra("delicaciesIds");
        // Checks that each name pairs with an id; finish plus return stops the rest of the setup.
        if (ids.length == 0 || names.length == 0 || ids.length != names.length) {
            Toast.makeText(this, "暂时无法获取", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // findViews builds the fragments array, which must exist before setupPager and
        // onActivityResult use it.
        findViews();
        setupPager();
        applyStatusBarTint();
        bindTopBar();
    }

    private void bindTopBar() {
        topBar = findViewById(R.id.top_bar);
        ImageButton backButton = (ImageButton) topBar
                .findViewById(R.id.ib_back);
        ImageButton searchButton = (ImageButton) topBar
                .findViewById(R.id.ib_search);
        backButton.setOnClickListener(new DelicacyBackClickListener(this));
        searchButton.setOnClickListener(new DelicacySearchClickListener(this));
        topBar.setOnClickListener(new DelicacyTopBarClickListener(this));
    }

    private void applyStatusBarTint() {
        // The translucent status flag is set only on KitKat or later; the tint manager then
        // colours the area behind the status bar.
        if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemBarTintManager sm = new SystemBarTintManager(this);
        sm.setStatusBarTintEnabled(true);
        sm.setNavigationBarTintEnabled(false);
        sm.setTintColor(getResources().getColor(R.color.app_color_statusbar));
    }

    private void setupPager() {
        pagerAdapter = new DelicacyPagerAdapter(this,
                getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // The tab text uses an asset font and 14 sp converted to pixels for this screen's density.
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "fonts/MyFont.ttf");
        tabStrip.setTypeface(Typeface.create(typeface, Typeface.NORMAL),
                Typeface.NORMAL);
        int TAB_TEXT_SIZE = DensityUtil.spToPx(this, 14.0F);
        tabStrip.setTextSize(TAB_TEXT_SIZE);
    }

    private void findViews() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.category_tabs);
        viewPager = (ViewPager) findViewById(R.id.category_viewpager);
        int count = names.length;
        fragments = new CategoryListFragment[count];
        for (int i = 0; i < count; i++) {
            // Each fragment gets its category id and its tab index i.
            fragments[i] = new CategoryListFragment(ids[i], i);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is used as a fragment index, and the length check keeps it in range.
        if (resultCode == RESULT_OK && requestCode < fragments.length) {
            fragments[requestCode].onActivityResult(requestCode, resultCode,
                    data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Umeng pause and resume calls are kept in pairs with the activity lifecycle.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

}
