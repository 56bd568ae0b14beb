/*
 * Keeps the two tab headers in step with the ViewPager: page 0 selects the movie tab, and every
 * other page selects the cinema tab. The scroll callbacks do nothing, so only the selected page
 * changes the tabs.
 */
package com.obsalor.qunayuehui.activity;

import android.support.v4.view.ViewPager;

class MoviePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MovieActivity activity;

  MoviePageChangeListener(MovieActivity activity)
  {
    this.activity = activity;
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    if (position == 0)
    {
      this.activity.movieTab.setSelected(true);
      this.activity.cinemaTab.setSelected(false);
      return;
    }
    this.activity.movieTab.setSelected(false);
    this.activity.cinemaTab.setSelected(true);
  }
}
