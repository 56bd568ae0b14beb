/*
 * Handles taps on CityActivity's main city list: a tap from row 4 on takes the City at the same
 * index in allCities, records its name through saveRecentCity and shows it in a toast.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obsalor.qunayuehui.bean.City;

/**
 * 城市列表的点击回调，前4项不处理
 */
class CityListItemClickListener implements AdapterView.OnItemClickListener {

    final CityActivity activity;

    CityListItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 to 3 are ignored. From 4 on, the position indexes allCities directly, so
        // that list must line up with the adapter rows, including the first four.
        if (position >= 4) {
            // For example, a tap on row 10 reads allCities.get(10); the four skipped rows do not
            // shift the index.
            final City city = activity.allCities.get(position);
            final String cityName = city.getName();
            activity.saveRecentCity(cityName);
            Toast.makeText(activity.getApplicationContext(), cityName, Toast.LENGTH_SHORT).show();
        }
    }
}
