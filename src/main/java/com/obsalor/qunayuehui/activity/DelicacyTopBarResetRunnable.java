/*
 * Runnable posted by DelicacyTopBarClickListener; it reaches the activity through that listener
 * and resets its scrollToTopPending flag.
 */
package com.obsalor.qunayuehui.activity;

class DelicacyTopBarResetRunnable implements Runnable
{
  final DelicacyTopBarClickListener clickListener;

  DelicacyTopBarResetRunnable(DelicacyTopBarClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  /**
   * Ends the 500 ms window, so the next click starts a new one.
   */
  public void run()
  {
    this.clickListener.activity.scrollToTopPending = false;
  }
}
