package com.obsalor.qunayuehui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class LikedPagerAdapter extends FragmentPagerAdapter
{
  final LikedActivity activity;

  public LikedPagerAdapter(LikedActivity paramLikedActivity, FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
    this.activity = paramLikedActivity;
  }

  public int getCount()
  {
    // The page count follows titles, so titles and fragments need matching lengths.
    return this.activity.titles.length;
  }

  public Fragment getItem(int paramInt)
  {
    // Returns null when the slot for this page holds no fragment.
    if ((paramInt <= this.activity.fragments.length) && (this.activity.fragments[paramInt] != null))
      return this.activity.fragments[paramInt];
    return null;
  }

  public CharSequence getPageTitle(int paramInt)
  {
    return this.activity.titles[paramInt];
  }
}
