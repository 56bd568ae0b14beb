/*
 * Carries the generic List<ArticleTypeBO> type for Gson; the fragment field plays no part in that
 * type.
 */
package com.obsalor.qunayuehui.fragment;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.ArticleTypeBO;

import java.util.List;

class HomeTypeToken extends TypeToken<List<ArticleTypeBO>> {

	final HomeFragment fragment;

	HomeTypeToken(HomeFragment fragment) {
		this.fragment = fragment;
	}

}
