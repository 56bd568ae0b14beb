package com.obsalor.qunayuehui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsalor.qunayuehui.view.AnimationImageView;

/**
 * Caches an article row's views, including the shared like area.
 */
class ArticleHolder{
    final ArticleAdapter adapter;
    ImageView cover;
    AnimationImageView likeBtn;
    View likeLayout;
    TextView likeCount;
    TextView title;
    TextView summary;
    TextView tag;
    TextView viewNum;

    ArticleHolder(ArticleAdapter adapter) {
        this.adapter = adapter;
    }
}
