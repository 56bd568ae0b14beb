/*
 * List adapter for city search results in CityActivity, showing each City's name in a
 * city_list_item row and reading from the list it was given. Rows are recycled through a holder
 * kept in the row's tag, so each row view is inflated and searched for its TextView only once.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.bean.City;

import java.util.ArrayList;

class CitySearchAdapter extends BaseAdapter {
    final CityActivity activity;
    private LayoutInflater inflater;
    private ArrayList<City> cities = new ArrayList<>();

    /**
     * The list has a raw type, so every element must be a City, because getView calls getName on
     * it.
     */
    public CitySearchAdapter(CityActivity activity, Context context, ArrayList cityList) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // The caller's list itself replaces the initial empty list. Later changes to it show up
        // after notifyDataSetChanged.
        cities = cityList;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the City at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        // convertView为null的时候初始化convertView。
        if (convertView == null) {
            // With a null parent, the row is inflated without layout params from the list.
            convertView = inflater.inflate(R.layout.city_list_item, null);
            holder = new CityViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, which skips findViewById.
            holder = (CityViewHolder) convertView.getTag();
        }

        // 为view控件设置数据
        holder.nameView.setText(cities.get(position).getName());
        return convertView;
    }
}
