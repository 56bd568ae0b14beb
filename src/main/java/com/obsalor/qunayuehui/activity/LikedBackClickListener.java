/*
 * Finishes LikedActivity when its back button is tapped, returning to the screen below it.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

class LikedBackClickListener
  implements View.OnClickListener
{
  final LikedActivity activity;

  LikedBackClickListener(LikedActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
