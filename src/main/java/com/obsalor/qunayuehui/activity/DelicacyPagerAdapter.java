/*
 * Supplies DelicacyActivity's pages to a ViewPager. The page count and tab titles come from the
 * activity's names array, and each page is the prebuilt fragment at the same index in its
 * fragments array. The two arrays are expected to line up by index, and an empty slot gives a null
 * page.
 */
package com.obsalor.qunayuehui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DelicacyPagerAdapter extends FragmentPagerAdapter
{
  final DelicacyActivity activity;

  public DelicacyPagerAdapter(DelicacyActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }

  public int getCount()
  {
    return this.activity.names.length;
  }

  public Fragment getItem(int position)
  {
    if ((position <= this.activity.fragments.length) && (this.activity.fragments[position] != null))
      return this.activity.fragments[position];
    return null;
  }

  public CharSequence getPageTitle(int position)
  {
    return this.activity.names[position];
  }
}
