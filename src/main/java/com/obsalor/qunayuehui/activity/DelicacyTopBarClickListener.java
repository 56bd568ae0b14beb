/*
 * Turns a double tap on the top bar into scrolling the current page to the top, using the
 * activity's scrollToTopPending flag, which DelicacyTopBarResetRunnable clears.
 */
package com.obsalor.qunayuehui.activity;

import android.os.Handler;
import android.view.View;

class DelicacyTopBarClickListener implements View.OnClickListener
{
  final DelicacyActivity activity;

  DelicacyTopBarClickListener(DelicacyActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // A second click within 500 ms is passed on to the current page
    if (!this.activity.scrollToTopPending)
    {
      // The posted runnable clears the flag after 500 ms.
      this.activity.scrollToTopPending = true;
      // The Handler posts to the looper of the clicking thread, which is the UI thread.
      new Handler().postDelayed(new DelicacyTopBarResetRunnable(this), 500L);
      return;
    }
    this.activity.fragments[this.activity.viewPager.getCurrentItem()].scrollToTop();
  }
}
