package com.obsalor.qunayuehui.activity;

import android.content.Intent;
import android.view.View;

class DelicacySearchClickListener implements View.OnClickListener
{
  final DelicacyActivity activity;

  DelicacySearchClickListener(DelicacyActivity paramDelicacyActivity)
  {
    this.activity = paramDelicacyActivity;
  }

  public void onClick(View paramView)
  {
    // Opens search on top of this screen. This activity is not finished.
    this.activity.startActivity(new Intent(this.activity, SearchActivity.class));
  }
}
