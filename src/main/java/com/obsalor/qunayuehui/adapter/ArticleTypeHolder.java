/*
 * Caches a category row's icon and name views for ArticleTypeAdapter, stored as the row's tag.
 */
package com.obsalor.qunayuehui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleTypeHolder{
    ImageView icon;
    TextView title;
    final ArticleTypeAdapter adapter;

    ArticleTypeHolder(ArticleTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
