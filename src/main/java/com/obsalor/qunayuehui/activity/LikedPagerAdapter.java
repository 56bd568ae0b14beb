/*
 * Supplies LikedActivity's tab pages to a ViewPager. The count and titles come from its titles
 * array, and each page comes from the fragments array at the same index. The two arrays must line
 * up, and an empty slot gives a null page.
 */
package com.obsalor.qunayuehui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class LikedPagerAdapter extends FragmentPagerAdapter
{
  final LikedActivity activity;

  public LikedPagerAdapter(LikedActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  public int getCount()
  {
    return this.activity.titles.length;
  }

  public Fragment getItem(int position)
  {
    if ((position <= this.activity.fragments.length) && (this.activity.fragments[position] != null))
      return this.activity.fragments[position];
    return null;
  }

  public CharSequence getPageTitle(int position)
  {
    return this.activity.titles[position];
  }
}
