/*
 * Callback that receives the clicked view and its adapter position.
 */
package com.obsalor.qunayuehui.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v,int position);
}
