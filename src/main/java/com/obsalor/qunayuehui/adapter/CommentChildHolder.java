/*
 * Caches a reply row's content text and divider views for CommentAdapter's non-zero comment style.
 */
package com.obsalor.qunayuehui.adapter;

import android.view.View;
import android.widget.TextView;

class CommentChildHolder{
    TextView content;
    View split;
    final CommentAdapter adapter;

    CommentChildHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
