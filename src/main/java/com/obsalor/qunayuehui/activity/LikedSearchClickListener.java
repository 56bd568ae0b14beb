/*
 * Opens SearchActivity from the liked screen, building the intent from the activity's stored
 * context field rather than from the activity itself.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Intent;
import android.view.View;

class LikedSearchClickListener
  implements View.OnClickListener
{
  final LikedActivity activity;

  LikedSearchClickListener(LikedActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.startActivity(new Intent(this.activity.context, SearchActivity.class));
  }
}
