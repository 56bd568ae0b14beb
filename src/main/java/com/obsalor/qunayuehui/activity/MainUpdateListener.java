package com.obsalor.qunayuehui.activity;

import android.os.Process;

import com.umeng.update.a;

class MainUpdateListener
  implements a
{
  final MainActivity activity;

  MainUpdateListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public void a(int paramInt)
  {
    // Any status other than 5 finishes the activity and kills the whole process.
    switch (paramInt)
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
