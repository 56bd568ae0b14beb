/*
 * Gson type token that keeps List<Article> for getType(); the fragment it holds is only stored
 * here.
 */
package com.obsalor.qunayuehui.fragment;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.Article;

import java.util.List;

class HomeArticleTypeToken extends TypeToken<List<Article>> {

	final HomeFragment fragment;

	HomeArticleTypeToken(HomeFragment fragment) {
		this.fragment = fragment;
	}

}
