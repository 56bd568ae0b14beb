/*
 * String request for the liked articles that adds the app's session id as a cookie header when one
 * is held.
 */
package com.obsalor.qunayuehui.fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

class LikedRequest extends StringRequest {

	final LikedFragment fragment;

	LikedRequest(LikedFragment fragment, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}

	/** Sends the session id as cookie when one is known. */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		QuNaYueHuiApp app = QuNaYueHuiApp.getInstance();
		// A new map holding only the cookie is returned, so base headers are not merged in; with
		// no session id, the base headers are used as they are.
		return app.getSessionId() == null ? super.getHeaders() : new HashMap<String, String>() {
			{
				put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
			}
		};
	}

}
