/*
 * Opens SearchActivity from the movie screen when search is tapped, leaving MovieActivity beneath
 * it.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Intent;
import android.view.View;

class MovieSearchClickListener implements View.OnClickListener
{
  final MovieActivity activity;

  MovieSearchClickListener(MovieActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
  }
}
