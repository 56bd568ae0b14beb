package com.obsalor.qunayuehui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DelicacyPagerAdapter extends FragmentPagerAdapter
{
  final DelicacyActivity activity;

  public DelicacyPagerAdapter(DelicacyActivity paramDelicacyActivity, FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
    this.activity = paramDelicacyActivity;
  }

  public int getCount()
  {
    // The page count follows names, so names and fragments need matching lengths.
    return this.activity.names.length;
  }

  /**
   * Returns null when the slot for this page holds no fragment.
   */
  public Fragment getItem(int paramInt)
  {
    if ((paramInt <= this.activity.fragments.length) && (this.activity.fragments[paramInt] != null))
      return this.activity.fragments[paramInt];
    return null;
  }

  public CharSequence getPageTitle(int paramInt)
  {
    return this.activity.names[paramInt];
  }
}
