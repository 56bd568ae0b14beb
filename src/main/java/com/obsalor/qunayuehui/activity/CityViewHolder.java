package com.obsalor.qunayuehui.activity;

import android.widget.TextView;

/**
 * Caches a row's name view and is stored as the row's tag by CityListAdapter.
 */
class CityViewHolder {
    final CityListAdapter adapter;
    TextView nameView;

    CityViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }
}
