/*
 * Handles the server's reply to an avatar change: an unparsable reply goes to AvatarErrorListener,
 * a code of 1 applies the new avatar locally, and any other code shows the server's message.
 */
package com.obsalor.qunayuehui.activity;

import android.content.SharedPreferences;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.bean.RequestBase;
import com.obsalor.qunayuehui.support.AppHelper;
import com.squareup.picasso.Picasso;

class AvatarSaveResponse implements Response.Listener<String> {

    final UserInfoActivity activity;
    final String avatarUrl;

    AvatarSaveResponse(UserInfoActivity activity, String url) {
        this.activity = activity;
        this.avatarUrl = url;
    }

    public void handleAvatarResponse(String response) {

        // A null result from AppHelper.fromJson is handled as a ParseError, so the user sees the
        // same toast as for a network failure.
        RequestBase requestBase = AppHelper.fromJson(response, RequestBase.class);
        if (requestBase == null) {
            new AvatarErrorListener(activity).onErrorResponse(new ParseError());
            return;
        }
        if(requestBase.getCode() == 1) {
            Picasso.with(activity.getContext()).load(avatarUrl).into(activity.headImage);
            final SharedPreferences.Editor prefsEditor = activity.userInfoPrefs.edit();
            // The address is committed to preferences before loadUserFromPrefs runs; commit writes
            // synchronously, so the reload that follows can see it.
            prefsEditor.putString("headImgUrl", avatarUrl);
            prefsEditor.commit();
            // NickNameResultClickListener hands headImgUrl back to the calling screen.
            activity.headImgUrl = avatarUrl;
            // 更新QuNaYueHuiApp中的singleton
            QuNaYueHuiApp.getInstance().loadUserFromPrefs();
        } else {
            activity.showToast(requestBase.getMsg());
        }
    }

    @Override
    public void onResponse(String response) {
        this.handleAvatarResponse(response);
    }
}
