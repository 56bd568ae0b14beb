/*
 * POST request carrying the comment body for CommentDialog, with the session id sent as a cookie
 * when one exists.
 */
package com.obsalor.qunayuehui.dialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.obsalor.qunayuehui.QuNaYueHuiApp;

import java.util.HashMap;
import java.util.Map;

class CommentRequest extends StringRequest {
    
    final String content;
    final CommentDialog dialog;

    CommentRequest(CommentDialog dialog, int method, String url, Listener<String> listener,
            ErrorListener errorListener, String content) {
        super(method, url, listener, errorListener);
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // With a session id, the default headers are replaced by a map holding only the cookie.
        // Without one, the request goes out with the base headers and no cookie.
        if (QuNaYueHuiApp.getInstance().getSessionId() == null) {
            return super.getHeaders();
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("cookie", QuNaYueHuiApp.getInstance().getSessionId());
            return map;
        }
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        // Replies embed the parent nickname in the text. For parentId "12", nickname abc and
        // content hi, the body is @[abc]hi, while parentId "0" sends hi alone.
        map.put("discuss_content", "0".equals(dialog.parentId) ? content : ("@[" + dialog.parentNickName + "]" + content));
        map.put("up_discuss_id", dialog.parentId);
        return map;
    }
}
