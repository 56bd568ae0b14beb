/*
 * Builds the city picker rows for CityActivity: the first four positions use their own layouts
 * (located city, recent and hot city grids, and a header), and every later position is one city
 * row. The constructor also fills the activity's letters array and letterPositions map, and
 * getView shows a city's section label only on the row where that label first appears. The cities
 * list doubles as the row list, since getCount is its size.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.bean.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：0-3 行为定位、最近、热门和全部城市标题，其后每行一个城市
 */
class CityListAdapter extends BaseAdapter {
    /**
     * Indexed by view type, so types 0 to 3 map to the four fixed rows and type 4 to ordinary city
     * rows; getViewTypeCount returns its length.
     */
    private static final int[] LAYOUTS = {R.layout.city_list_item_located, R.layout.city_list_item_recent,
            R.layout.city_list_item_hot, R.layout.city_list_item_header, R.layout.city_list_item_city};
    final CityActivity activity;
    private Context context;
    private LayoutInflater inflater;
    private List<City> cities;
    private List<String> recentCities;
    private List<String> hotNames = new ArrayList<String>();

    CityListAdapter(Context context, CityActivity activity, List<City> cities, List<City> hotCities,
                     List<String> recentCities) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.cities = cities;
        this.recentCities = recentCities;
        for (City city : hotCities) {
            hotNames.add(city.getName());
        }
        // 每个标签（定位、最近、热门、全部、A-Z）首次出现的位置，供右侧字母栏跳转
        activity.letters = new String[cities.size()];
        // Example: if entries 10 and 11 both give the label "B", only index 10 is stored and gets
        // letters[10] = "B", while letters[11] stays null. Keys already present in letterPositions
        // keep their earlier index.
        for (int i = 0; i < cities.size(); i++) {
            String label = activity.getSectionLabel(cities.get(i).getPinyin());
            if (!activity.letterPositions.containsKey(label)) {
                activity.letterPositions.put(label, i);
                activity.letters[i] = label;
            }
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 gives type 2 and position 57 gives type 4, so each fixed row is only ever
        // recycled as itself.
        return position < 4 ? position : 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Listeners and the holder are attached only on inflation; a recycled view already carries
        // them, and type 3 needs no binding.
        if (convertView == null) {
            convertView = inflater.inflate(LAYOUTS[type], null);
            if (type == 0) {
                convertView.setOnClickListener(new ModeSwitchClickListener(this,
                        (TextView) convertView.findViewById(R.id.located)));
            } else if (type == 1 || type == 2) {
                GridView grid = (GridView) convertView.findViewById(R.id.grid);
                grid.setAdapter(new ArrayAdapter<String>(context, R.layout.city_list_item,
                        type == 1 ? recentCities : hotNames));
                grid.setOnItemClickListener(type == 1 ? new RecentCityClickListener(this)
                        : new HotCityClickListener(this));
            } else if (type == 4) {
                ItemHolder holder = new ItemHolder(this);
                holder.titleView = (TextView) convertView.findViewById(R.id.letter);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            }
        }
        if (type == 4) {
            // 字母只在该字母的第一个城市上显示
            ItemHolder holder = (ItemHolder) convertView.getTag();
            holder.subtitleView.setText(cities.get(position).getName());
            holder.titleView.setText(activity.letters[position]);
            holder.titleView.setVisibility(activity.letters[position] == null ? View.GONE : View.VISIBLE);
        }
        return convertView;
    }
}
