/*
 * Supplies MovieActivity's pages to a ViewPager straight from its fragments array, which also sets
 * the page count. There is no title method, so the tab headers are handled through the activity's
 * own tab views. An empty slot gives a null page.
 */
package com.obsalor.qunayuehui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MoviePagerAdapter extends FragmentPagerAdapter
{
  final MovieActivity activity;

  public MoviePagerAdapter(MovieActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  public int getCount()
  {
    return this.activity.fragments.length;
  }

  public Fragment getItem(int position)
  {
    if ((position <= this.activity.fragments.length) && (this.activity.fragments[position] != null))
      return this.activity.fragments[position];
    return null;
  }
}
