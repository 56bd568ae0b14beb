/*
 * Receives a status code from the update callback. Status 5 is ignored, and any other value
 * finishes MainActivity and kills the app's own process.
 */
package com.obsalor.qunayuehui.activity;

import android.os.Process;

import com.umeng.update.a;

class MainUpdateListener
  implements a
{
  final MainActivity activity;

  MainUpdateListener(MainActivity activity)
  {
    this.activity = activity;
  }

  public void a(int status)
  {
    switch (status)
    {
    case 5:
      break;
    default:
      this.activity.finish();
      Process.killProcess(Process.myPid());
      break;
    }
  }
}
