/*
 * Switches the city screen between the full list and search results as the input changes: empty
 * text brings back the letter index and the city list, and any other text runs searchCities and
 * shows either the matches or a no-result message.
 */
package com.obsalor.qunayuehui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 根据输入框输入值的改变来过滤搜索
 *
 */
class CitySearchWatcher implements TextWatcher {

    final CityActivity activity;

    CitySearchWatcher(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (s.toString() == null || "".equals(s.toString())) {
            activity.letterListView.setVisibility(View.VISIBLE);
            activity.cityListView.setVisibility(View.VISIBLE);
            activity.searchResultListView.setVisibility(View.GONE);
            activity.noResultText.setVisibility(View.GONE);
        }
        else {
            // The list is emptied before searchCities runs, so the size check below reflects only
            // the current text and not an earlier query.
            activity.searchResults.clear();
            // 设置右侧[A-Z]快速导航隐藏
            activity.letterListView.setVisibility(View.GONE);
            activity.cityListView.setVisibility(View.GONE);
            activity.searchCities(s.toString());
            // An empty result shows the no-result text instead of a blank list; the adapter is
            // refreshed only when there are matches to show.
            if (activity.searchResults.size() <= 0) {
                activity.noResultText.setVisibility(View.VISIBLE);
                activity.searchResultListView.setVisibility(View.GONE);
            } else {
                // 有相关的数据显示
                activity.noResultText.setVisibility(View.GONE);
                activity.searchResultListView.setVisibility(View.VISIBLE);
                activity.searchAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Only onTextChanged acts; the other two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
