package com.obsalor.qunayuehui.activity;

import android.widget.TextView;

/**
 * Caches a row's name view and is stored as the row's tag by CitySearchAdapter.
 */
class CityViewHolder {
    final CitySearchAdapter adapter;
    TextView nameView;

    CityViewHolder(CitySearchAdapter adapter) {
        this.adapter = adapter;
    }
}
