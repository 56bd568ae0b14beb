package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class RecentCityClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter panel;

    RecentCityClickListener(CityListAdapter panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Shows the recent city at the clicked position.
        panel.activity.saveRecentCity(panel.activity.recentCities.get(position));
        Toast.makeText(panel.activity.getApplicationContext(),
                panel.activity.recentCities.get(position),
                Toast.LENGTH_SHORT).show();
    }
}
