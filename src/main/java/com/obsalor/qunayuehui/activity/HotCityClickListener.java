/*
 * Handles taps in the hot city list that CityListAdapter shows. The name of the City at the tapped
 * position in the activity's hotCities is saved through saveRecentCity and shown in a toast, so
 * hotCities must match the rows.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class HotCityClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter adapter;

    HotCityClickListener(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Shows the name of the hot city at the clicked position.
        adapter.activity.saveRecentCity(adapter.activity.hotCities.get(position).getName());
        Toast.makeText(adapter.activity.getApplicationContext(),
                adapter.activity.hotCities.get(position).getName(),
                Toast.LENGTH_SHORT).show();
    }
}
