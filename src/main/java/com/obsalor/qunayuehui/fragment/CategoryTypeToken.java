/*
 * Gson type token that keeps List<ArticleTypeBO> for getType(); its fragment field is only stored
 * here.
 */
package com.obsalor.qunayuehui.fragment;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.ArticleTypeBO;

import java.util.List;

class CategoryTypeToken extends TypeToken<List<ArticleTypeBO>> {

	final CategoryFragment fragment;

	CategoryTypeToken(CategoryFragment fragment) {
		this.fragment = fragment;
	}

}
