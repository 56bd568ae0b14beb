/*
 * Gson type token whose getType() yields the generic List<Article> type, used when parsing
 * collection responses.
 */
package com.obsalor.qunayuehui.activity;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.Article;

import java.util.List;

class ArticleListTypeToken extends TypeToken<List<Article>> {
    final CollectionResponseListener listener;

    ArticleListTypeToken(CollectionResponseListener listener) {
        this.listener = listener;
    }
}
