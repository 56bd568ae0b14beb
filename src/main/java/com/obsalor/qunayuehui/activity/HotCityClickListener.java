package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class HotCityClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter panel;

    HotCityClickListener(CityListAdapter panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Shows the name of the hot city at the clicked position.
        panel.activity.saveRecentCity(panel.activity.hotCities.get(position).getName());
        Toast.makeText(panel.activity.getApplicationContext(),
                panel.activity.hotCities.get(position).getName(),
                Toast.LENGTH_SHORT).show();
    }
}
