/*
 * Caches the avatar, nickname, time, content and divider views of a style 0 comment row, which
 * CommentAdapter keeps on the row's tag.
 */
package com.obsalor.qunayuehui.adapter;

import android.view.View;
import android.widget.TextView;

import com.obsalor.qunayuehui.roundedimageview.NewRoundedImageView;

class CommentHolder{
    NewRoundedImageView headImg;
    TextView nickName;
    TextView commentTime;
    TextView commentContent;
    View split;
    final CommentAdapter adapter;

    CommentHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
