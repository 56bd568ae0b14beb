/*
 * Carries the generic type List<Article> to Gson for SearchResponseListener, because a class
 * literal cannot express the element type.
 */
package com.obsalor.qunayuehui.activity;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.Article;

import java.util.List;

class SearchArticleListTypeToken extends TypeToken<List<Article>> {
    final SearchResponseListener listener;

    SearchArticleListTypeToken(SearchResponseListener listener) {
        this.listener = listener;
    }
}
