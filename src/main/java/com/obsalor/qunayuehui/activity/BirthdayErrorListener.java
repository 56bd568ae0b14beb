/*
 * Shows a short toast saying the birthday could not be set, both for network errors and, through
 * BirthdaySaveResponse, for unparsable replies.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BirthdayErrorListener implements Response.ErrorListener {

    final UserInfoActivity activity;

    BirthdayErrorListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity.getContext(), "网络似乎有问题,设置生日失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
