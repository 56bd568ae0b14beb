/*
 * Holds a city row's label and name views, stored as the row's tag.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.TextView;

class ItemHolder {
    final CityListAdapter adapter;
    TextView titleView;
    TextView subtitleView;

    ItemHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
