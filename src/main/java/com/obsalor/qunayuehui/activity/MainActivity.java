/*
 * Main screen with four bottom tabs that swap fragments in one container by hide and show rather
 * than replace, so each fragment keeps its state once added. tabViews and fragments share indices
 * 0 to 3, and currentTab is the index of the visible fragment; setTabSelection keeps all three in
 * step. The status bar tint manager sits in a static field; the fourth tab uses tint alpha 0 and
 * the others 1. The fourth tab opens LoginActivity instead when no user is logged in.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.fragment.CategoryFragment;
import com.obsalor.qunayuehui.fragment.DiscoverFragment;
import com.obsalor.qunayuehui.fragment.HomeFragment;
import com.obsalor.qunayuehui.fragment.MeFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends FragmentActivity {
    /**
     * Static, so it is shared by every instance; it is replaced each time initStatusBar runs.
     */
    public static SystemBarTintManager tintManager;
    private TextView[] tabViews;
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private DiscoverFragment discoverFragment;
    private MeFragment meFragment;
    private Fragment[] fragments;
    /**
     * Index into fragments and tabViews of the fragment now shown; initFragments starts it at 0.
     */
    private int currentTab;
    /**
     * Set by onTabSelect; an unmatched view leaves its last value, so setTabSelection reselects
     * that tab.
     */
    private int selectedTab;
    private Context context;

    private void initStatusBar() {
        if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            getWindow().setFlags(bits, bits);
        }

        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setTintColor(getResources().getColor(R.color.app_color_statusbar));
    }

    private void initTabs() {
        tabViews = new TextView[4];
        tabViews[0] = (TextView) findViewById(R.id.btn_home);
        tabViews[1] = (TextView) findViewById(R.id.btn_near);
        tabViews[2] = (TextView) findViewById(R.id.btn_discover);
        tabViews[3] = (TextView) findViewById(R.id.btn_me);
        tabViews[0].setSelected(true);
    }

    private void initUmeng() {
        com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);//让全网都可以更新
        com.umeng.update.UmengUpdateAgent.setDialogListener(new MainUpdateListener(this));
        // The dialog listener is set before update() is called so it applies to this check.
        com.umeng.update.UmengUpdateAgent.update(this);
    }

    private void initFragments() {
        homeFragment = new HomeFragment();
        categoryFragment = new CategoryFragment();
        discoverFragment = new DiscoverFragment();
        meFragment = new MeFragment();
        fragments = new Fragment[] { homeFragment, categoryFragment, discoverFragment, meFragment };
        // 设置首页fragment为默认fragment
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, homeFragment).show(homeFragment).commit();
        currentTab = 0;
    }

    private void setTabSelection(int tabId) {
        // Selecting the tab already shown skips the transaction. Example: from tab 0 to tab 2,
        // fragment 0 is hidden, fragment 2 is added only on first use, then shown.
        if (currentTab != tabId) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragments[currentTab]);
            if (!fragments[tabId].isAdded()) {
                transaction.add(R.id.fragment_container, fragments[tabId]);
            }
            transaction.show(fragments[tabId]).commit();
        }
        // Clearing before setting means reselecting the same tab still leaves it highlighted.
        tabViews[currentTab].setSelected(false);
        tabViews[tabId].setSelected(true);
        currentTab = tabId;
    }

    public void setStatusBarAlpha(float alpha) {
        if (tintManager != null) tintManager.setTintAlpha(alpha);
    }

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reaches meFragment only while tab 3 is shown; any result reaches
        // homeFragment while tab 0 is shown, and results on tabs 1 and 2 are not passed on.
        if (requestCode == 100 && currentTab == 3) {
            meFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (currentTab == 0) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        initUmeng();
        initStatusBar();
        initTabs();
        initFragments();
        // Alpha 1 matches the home tab, which initFragments shows first.
        setStatusBarAlpha(1);
    }

    /**
     * Set by the first back press; while it is true, the next back press finishes the activity.
     */
    boolean exitPending = false;

    /**
     * Consumes back, so the default finish on back never runs; every other key, such as volume,
     * goes to the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                // The first press only sets exitPending and shows a toast; MainResetRunnable is
                // posted to run 1500 ms later.
                new Handler().postDelayed(new MainResetRunnable(this), 1500);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt returns 0 when the key is absent, which selects the home tab.
        int position = savedInstanceState.getInt("position");
        setTabSelection(position);
        if (position == 3) {
            // Same alpha rule as onTabSelect: 0 for tab 3, 1 for every other tab.
            tintManager.setTintAlpha(0);
        } else {
            tintManager.setTintAlpha(1);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Only the tab index is saved; onRestoreInstanceState reads it back under the same key.
        outState.putInt("position", currentTab);
    }

    public void onTabSelect(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                selectedTab = 0;
                tintManager.setTintAlpha(1);
                break;
            case R.id.btn_near:
                selectedTab = 1;
                tintManager.setTintAlpha(1);
                break;
            case R.id.btn_discover:
                selectedTab = 2;
                tintManager.setTintAlpha(1);
                break;
            case R.id.btn_me:
                // Without a logged-in user, this opens LoginActivity and returns before
                // selectedTab or the visible tab change.
                if (QuNaYueHuiApp.getInstance().getLoginUser() == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                selectedTab = 3;
                tintManager.setTintAlpha(0);
                break;
            default:
                break;
        }
        setTabSelection(selectedTab);
    }
}
