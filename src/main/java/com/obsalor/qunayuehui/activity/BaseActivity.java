/*
 * Base screen with a custom action bar. onCreate stores the display size, replaces the action bar
 * content with the common custom layout holding back, right and title views, then makes the status
 * bar translucent on KitKat or later and tints it with the app status bar color. attachBaseContext
 * applies Calligraphy fonts to everything inflated, and pause and resume are reported to
 * MobclickAgent. The back button's listener is built in the field initializer with this activity,
 * so it exists before initActionBar attaches it.
 */
package com.obsalor.qunayuehui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity
  extends Activity
{
  private ActionBar actionBar;
  private View actionBarBackground;
  private ImageButton backButton;
  private View.OnClickListener backClickListener = new BaseBackClickListener(this);
  private TextView titleView;
  private ImageButton rightButton;
  private SystemBarTintManager tintManager;
  /**
   * Opacity handed to the tint manager; 1.0 draws the status bar color fully opaque.
   */
  private float tintAlpha = 1.0F;
  protected int screenHeight;
  protected int screenWidth;
  
  private void applyTranslucentStatus()
  {
    if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }
  
  private void initSystemBarTint()
  {
    this.tintManager = new SystemBarTintManager(this);
    this.tintManager.setStatusBarTintEnabled(true);
    this.tintManager.setNavigationBarTintEnabled(false);
    this.tintManager.setTintColor(getResources().getColor(R.color.app_color_statusbar));
    this.tintManager.setTintAlpha(this.tintAlpha);
  }
  
  private void initActionBar()
  {
    // getActionBar gives null when the theme has no action bar, so subclasses need a theme that
    // has one before this setup can run.
    this.actionBar = getActionBar();
    this.actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    this.actionBar.setCustomView(R.layout.actionbar_common);
    // All three views are looked up inside the custom view just set, not in the activity layout,
    // so they exist before the subclass calls setContentView.
    this.backButton = ((ImageButton)this.actionBar.getCustomView().findViewById(R.id.ib_back));
    this.rightButton = ((ImageButton)this.actionBar.getCustomView().findViewById(R.id.ib_right));
    this.titleView = ((TextView)this.actionBar.getCustomView().findViewById(R.id.tv_activity_name));
    this.backButton.setOnClickListener(this.backClickListener);
    this.actionBarBackground = this.actionBar.getCustomView().findViewById(R.id.common_actionbar_background);
  }
  
  @Override
  protected void attachBaseContext(Context newBase)
  {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;
    // The action bar is set up first, and the tint comes last because it colors the status bar
    // area that the translucent flag exposes.
    initActionBar();
    applyTranslucentStatus();
    initSystemBarTint();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    com.umeng.analytics.MobclickAgent.onPause(this);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    com.umeng.analytics.MobclickAgent.onResume(this);
  }
}
