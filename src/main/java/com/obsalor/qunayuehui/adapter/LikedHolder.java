/*
 * Caches a liked-article row's cover, title, time and count views for LikedAdapter.
 */
package com.obsalor.qunayuehui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LikedHolder{
    final LikedAdapter adapter;
    ImageView cover;
    TextView title;
    TextView time;
    TextView num;

    LikedHolder(LikedAdapter adapter) {
        this.adapter = adapter;
    }
}
