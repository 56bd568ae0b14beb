/*
 * Carries the generic type List<CommentBO> to Gson for CommentListResponseListener, because a
 * class literal cannot express the element type.
 */
package com.obsalor.qunayuehui.activity;

import com.google.gson.reflect.TypeToken;
import com.obsalor.qunayuehui.bean.CommentBO;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<CommentBO>> {
	final CommentListResponseListener listener;

	CommentListTypeToken(CommentListResponseListener listener) {
		this.listener = listener;
	}
}
