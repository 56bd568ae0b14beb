/*
 * Handles clicks on the located-city row: in list state 2 it toasts the row's label text, in state
 * 3 it sets cityListView's adapter back to cityAdapter and sets state 1, and in other states it
 * does nothing.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class ModeSwitchClickListener implements View.OnClickListener {

    final CityListAdapter adapter;
    final TextView label;

    ModeSwitchClickListener(CityListAdapter adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.listState == 2) {
            Toast.makeText(adapter.activity.getApplicationContext(),
                    label.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (adapter.activity.listState == 3) {
            adapter.activity.listState = 1;
            adapter.activity.cityListView.setAdapter(adapter.activity.cityAdapter);
            adapter.activity.cityAdapter.notifyDataSetChanged();
        }
    }
}
