/*
 * Opens SearchActivity from the delicacy screen when search is tapped. The delicacy activity is
 * not finished, so it stays beneath the search screen.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Intent;
import android.view.View;

class DelicacySearchClickListener implements View.OnClickListener
{
  final DelicacyActivity activity;

  DelicacySearchClickListener(DelicacyActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
  }
}
