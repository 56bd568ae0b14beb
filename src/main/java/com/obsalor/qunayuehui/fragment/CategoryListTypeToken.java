/*
 * Gson type token for a list of Article. Subclassing TypeToken keeps List<Article> available to
 * getType() at run time, and the listener field is only stored here.
 */
package com.obsalor.qunayuehui.fragment;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.Article;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<Article>> {

	final CategoryListResponseListener responseListener;

	CategoryListTypeToken(CategoryListResponseListener responseListener) {
		this.responseListener = responseListener;
	}

}
