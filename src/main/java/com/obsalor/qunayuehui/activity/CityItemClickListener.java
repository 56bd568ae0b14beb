package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obsalor.qunayuehui.bean.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter2 panel;

    CityItemClickListener(CityListAdapter2 panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Shows the name of the hot city at the clicked position. Entries must be City objects for
        // the cast to work.
        panel.activity.saveRecentCity(((City) panel.activity.hotCities.get(position)).getName());
        Toast.makeText(panel.activity.getApplicationContext(),
                ((City) panel.activity.hotCities.get(position)).getName(),
                Toast.LENGTH_SHORT).show();
    }
}
