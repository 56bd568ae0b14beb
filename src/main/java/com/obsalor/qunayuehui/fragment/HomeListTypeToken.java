/*
 * Gson type token that keeps List<Article> for getType(); the listener field is only stored here.
 */
package com.obsalor.qunayuehui.fragment;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.Article;

import java.util.List;

class HomeListTypeToken extends TypeToken<List<Article>> {

	final HomeListResponseListener responseListener;

	HomeListTypeToken(HomeListResponseListener responseListener) {
		this.responseListener = responseListener;
	}

}
