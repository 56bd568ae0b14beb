/*
 * Base screen without an action bar that other activities extend for shared window setup.
 * attachBaseContext wraps the incoming context with Calligraphy before anything is inflated, so
 * text views pick up its font settings. onCreate stores the display size in pixels for subclasses,
 * makes the status bar translucent on KitKat or later, and then tints it with the app status bar
 * color. onPause and onResume report each visit to MobclickAgent analytics.
 */
package com.obsalor.qunayuehui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ActivityBase
  extends Activity
{
  /**
   * Opacity handed to the tint manager; 1.0 draws the status bar color fully opaque.
   */
  private float tintAlpha = 1.0F;
  protected int screenHeight;
  protected int screenWidth;
  private SystemBarTintManager tintManager;
  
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
  
  @Override
  protected void attachBaseContext(Context newBase)
  {
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // screenWidth and screenHeight hold real values only after this super.onCreate has returned,
    // so subclasses must read them after that call.
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;
    // The translucent flag comes first; the tint then colors the status bar area that the flag
    // leaves under the window content.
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
