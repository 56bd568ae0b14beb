/*
 * Only clears MainActivity's exitPending flag, so whoever schedules it decides when that pending
 * state ends.
 */
package com.obsalor.qunayuehui.activity;

class MainResetRunnable implements Runnable
{
  final MainActivity activity;

  MainResetRunnable(MainActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.exitPending = false;
  }
}
