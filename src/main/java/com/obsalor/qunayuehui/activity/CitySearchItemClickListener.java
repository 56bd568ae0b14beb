/*
 * Handles a tap on a search result: the City at that position in CityActivity's searchResults is
 * saved as a recent city by name, and the name is toasted. searchResults must match the rows
 * shown.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obsalor.qunayuehui.bean.City;

/**
 * 搜索结果列表的点击回调
 */
class CitySearchItemClickListener implements AdapterView.OnItemClickListener {

    final CityActivity activity;

    CitySearchItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final City city = activity.searchResults.get(position);
        final String cityName = city.getName();
        activity.saveRecentCity(cityName);
        Toast.makeText(activity.getApplicationContext(), cityName, Toast.LENGTH_SHORT).show();
    }
}
