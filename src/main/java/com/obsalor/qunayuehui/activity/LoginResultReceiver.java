/*
 * Handles the login result broadcast. If waitingForWeixin is set and the progress dialog is
 * showing, the dialog is dismissed and the flag cleared. A "result" extra of 1 then closes
 * LoginActivity; any other value, or no extra, leaves it open.
 */
package com.obsalor.qunayuehui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginResultReceiver extends BroadcastReceiver
{
  final LoginActivity activity;

  LoginResultReceiver(LoginActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    if ((this.activity.waitingForWeixin) && (this.activity.progressDialog.isShowing()))
    {
      this.activity.progressDialog.dismiss();
      this.activity.waitingForWeixin = false;
    }
    if (intent.getIntExtra("result", 0) == 1)
      this.activity.finish();
  }
}
