/*
 * Carries the generic type List<Article> to Gson for OtherCategoryResponseListener, because a
 * class literal cannot express the element type.
 */
package com.obsalor.qunayuehui.activity;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.Article;

import java.util.List;

class OtherCategoryArticleListTypeToken extends TypeToken<List<Article>> {
	final OtherCategoryResponseListener listener;

	OtherCategoryArticleListTypeToken(OtherCategoryResponseListener listener) {
		this.listener = listener;
	}
}
