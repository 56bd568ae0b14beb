/*
 * Carries the full List<CommentBO> type for Gson to parse a comment list; the stored
 * CommentListResponse plays no part in that type.
 */
package com.obsalor.qunayuehui.activity;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.CommentBO;

import java.util.List;

/**
 * Subclassed so that Gson keeps the List<CommentBO> element type at runtime.
 */
class ArticleCommentListTypeToken extends TypeToken<List<CommentBO>> {

    final CommentListResponse owner;

    ArticleCommentListTypeToken(CommentListResponse owner) {
        this.owner = owner;
    }
}
