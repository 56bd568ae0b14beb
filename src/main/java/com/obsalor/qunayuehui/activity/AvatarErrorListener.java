/*
 * Tells the user in a short toast that setting the avatar failed; the error itself is never
 * inspected, so network and parse failures look the same.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AvatarErrorListener implements Response.ErrorListener {

    final UserInfoActivity activity;

    AvatarErrorListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity.getContext(), "网络似乎有问题,设置头像失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
