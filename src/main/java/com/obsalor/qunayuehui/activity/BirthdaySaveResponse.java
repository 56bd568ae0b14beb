package com.obsalor.qunayuehui.activity;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.bean.RequestBase;

/**
 * Handles the server reply to saving the chosen birthday.
 */
class BirthdaySaveResponse implements Response.Listener<String> {

    final UserInfoActivity activity;
    final String birthday;

    BirthdaySaveResponse(UserInfoActivity activity, String s) {
        this.activity = activity;
        this.birthday = s;
    }

    public void handleBirthdayResponse(String response) {

        Gson gson = new Gson();
        RequestBase requestBase = gson.fromJson(response, RequestBase.class);
        // Code 1: the birthday is committed before the app-wide user is reloaded, and commit is
        // synchronous. Other codes show the server message and store nothing.
        if(requestBase.getCode() == 1) {
            final SharedPreferences.Editor prefsEditor = activity.userInfoPrefs.edit();
            prefsEditor.putString("birthday", birthday);
            prefsEditor.commit();
            // 更新QuNaYueHuiApp中的singleton
            QuNaYueHuiApp.getInstance().loadUserFromPrefs();
        } else {
            activity.showToast(requestBase.getMsg());
        }
    }

    @Override
    public void onResponse(String response) {
        this.handleBirthdayResponse(response);
    }
}
