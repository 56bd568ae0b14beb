package com.obsalor.qunayuehui.activity;

class DelicacyRefreshResetRunnable implements Runnable
{
  final DelicacyRefreshClickListener clickListener;

  DelicacyRefreshResetRunnable(DelicacyRefreshClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  /**
   * Ends the 500 ms window, so the next click starts a new one.
   */
  public void run()
  {
    this.clickListener.activity.hasError = false;
  }
}
