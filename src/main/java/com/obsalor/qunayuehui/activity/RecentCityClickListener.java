/*
 * Handles taps in the recent city list. recentCities holds plain name strings, so the tapped
 * string goes straight to saveRecentCity and the toast, with no getName call as in the hot city
 * list.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class RecentCityClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter adapter;

    RecentCityClickListener(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Shows the recent city at the clicked position.
        adapter.activity.saveRecentCity(adapter.activity.recentCities.get(position));
        Toast.makeText(adapter.activity.getApplicationContext(),
                adapter.activity.recentCities.get(position),
                Toast.LENGTH_SHORT).show();
    }
}
