package com.obsalor.qunayuehui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MoviePagerAdapter extends FragmentPagerAdapter
{
  final MovieActivity activity;

  public MoviePagerAdapter(MovieActivity paramMovieActivity, FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
    this.activity = paramMovieActivity;
  }

  public int getCount()
  {
    // The count comes from fragments itself. No page titles are supplied.
    return this.activity.fragments.length;
  }

  public Fragment getItem(int paramInt)
  {
    // Returns null when the slot for this page holds no fragment.
    if ((paramInt <= this.activity.fragments.length) && (this.activity.fragments[paramInt] != null))
      return this.activity.fragments[paramInt];
    return null;
  }
}
