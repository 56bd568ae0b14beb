package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class ModeSwitchClickListener implements View.OnClickListener {

    final CityListAdapter panel;
    final TextView label;

    ModeSwitchClickListener(CityListAdapter panel, TextView label) {
        this.panel = panel;
        this.label = label;
    }

    @Override
    public void onClick(View arg0) {
        // State 2 shows the label text. State 3 returns to state 1 and restores cityAdapter, and
        // any other state does nothing.
        if (panel.activity.listState == 2) {
            Toast.makeText(panel.activity.getApplicationContext(),
                    label.getText().toString(), Toast.LENGTH_SHORT).show();
        } else if (panel.activity.listState == 3) {
            panel.activity.listState = 1;
            panel.activity.cityListView.setAdapter(panel.activity.cityAdapter);
            panel.activity.cityAdapter.notifyDataSetChanged();
        }
    }
}
