/*
 * Finishes MovieActivity when its back button is tapped, returning to the previous screen.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

class MovieBackClickListener implements View.OnClickListener
{
  final MovieActivity activity;

  MovieBackClickListener(MovieActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
