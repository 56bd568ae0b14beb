/*
 * Base activity for screens that use the common_topbar header. onCreate records the screen size,
 * makes the status bar translucent on KitKat and later, and tints it. The header helpers look up
 * the HeaderLayout on first use, then set its style, title and buttons, and setHeaderAlpha changes
 * the status bar tint and the header background together. Fonts come through the Calligraphy
 * wrapper in attachBaseContext, and pause and resume are reported to the analytics agent.
 */
package com.obsalor.qunayuehui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.view.HeaderLayout;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HeaderBaseActivity extends Activity
{
  /**
   * Display size in pixels, set in onCreate and zero until then.
   */
  protected int screenWidth;
  protected int screenHeight;
  /**
   * Found by id on first use, so the content view holding common_topbar must be set before any
   * header method runs; otherwise findViewById gives null and the next call on it throws.
   */
  private HeaderLayout headerLayout;
  private SystemBarTintManager tintManager;
  private float tintAlpha = 1.0F;
  private Context context;
  Toast toast;
  /**
   * Passed to every setHeaderStyle call, so by default the back button finishes the activity.
   */
  private View.OnClickListener backClickListener = new HeaderBackClickListener(this);
  public View.OnClickListener searchClickListener = new SearchClickListener(this);

  private void applyTranslucentStatus()
  {
    // The translucent status flag exists only from KitKat on, hence the version check.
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
    // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
    // inflates.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The activity stores itself, so getContext returns this activity, not the application
    // context.
    this.context = this;
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    this.screenWidth = metrics.widthPixels;
    this.screenHeight = metrics.heightPixels;
    // The translucent flag is set before initSystemBarTint creates the SystemBarTintManager, which
    // reads the window flags when it is built.
    applyTranslucentStatus();
    initSystemBarTint();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // Paired with onResume so that the analytics agent can time each visit to this screen.
    com.umeng.analytics.MobclickAgent.onPause(this);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    com.umeng.analytics.MobclickAgent.onResume(this);
  }
  
  /**
   * percent goes on the status bar tint and the header background alike; for example, 0.5 makes
   * both half transparent.
   */
  public void setHeaderAlpha(float percent)
  {
    this.tintManager.setTintAlpha(percent);
    if (this.headerLayout == null) {
      this.headerLayout = ((HeaderLayout)findViewById(R.id.common_topbar));
    }
    this.headerLayout.setBackgroundAlpha(percent);
  }
  
  /**
   * A null or empty text leaves the view's current text in place instead of blanking it.
   */
  public void setTextIfNotEmpty(TextView view, String text)
  {
    if (!TextUtils.isEmpty(text)) {
      view.setText(text);
    }
  }
  
  public void setTitleOnly(String title)
  {
    if (this.headerLayout == null) {
      this.headerLayout = ((HeaderLayout)findViewById(R.id.common_topbar));
    }
    this.headerLayout.setHeaderStyle(HeaderLayout.HeaderStyle.ONLY_TITLE, this.backClickListener);
    this.headerLayout.setActivityName(title);
  }
  
  public void showTitleWithRightIcon(String title, int resId, View.OnClickListener rightBtnlister)
  {
    if (this.headerLayout == null) {
      this.headerLayout = ((HeaderLayout)findViewById(R.id.common_topbar));
    }
    this.headerLayout.setHeaderStyle(HeaderLayout.HeaderStyle.TITLE_RIGHT_BTN, this.backClickListener);
    this.headerLayout.setTitleAndRightBtn(title, resId, rightBtnlister);
  }
  
  public void showTitleWithRightText(String title, String rightTitle, View.OnClickListener rightTxtlister)
  {
    if (this.headerLayout == null) {
      this.headerLayout = ((HeaderLayout)findViewById(R.id.common_topbar));
    }
    this.headerLayout.setHeaderStyle(HeaderLayout.HeaderStyle.TITLE_RIGHT_TXT, this.backClickListener);
    this.headerLayout.setTitleAndRightTxt(title, rightTitle, rightTxtlister);
  }
  
  /**
   * Empty messages are dropped, and the rest are posted to the UI thread through ToastRunnable, so
   * this may be called from any thread.
   */
  public void showToast(String toast)
  {
    if (!TextUtils.isEmpty(toast)) {
      runOnUiThread(new ToastRunnable(this, toast));
    }
  }
  
  public boolean hasText(String str)
  {
    return !TextUtils.isEmpty(str);
  }
  
  public Context getContext()
  {
    return this.context;
  }
  
  public void setOnBackBtnClickListener(View.OnClickListener listener)
  {
    if (this.headerLayout == null) {
      this.headerLayout = ((HeaderLayout)findViewById(R.id.common_topbar));
    }
    this.headerLayout.setOnBackBtnClickListener(listener);
  }
  
  public void setRightTxtText(String rightText)
  {
    if (this.headerLayout == null) {
      this.headerLayout = ((HeaderLayout)findViewById(R.id.common_topbar));
    }
    this.headerLayout.setRightTxtText(rightText);
  }
}
