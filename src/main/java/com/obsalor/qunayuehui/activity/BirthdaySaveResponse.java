/*
 * Reads the server's reply to a birthday change: an unparsable reply goes to
 * BirthdayErrorListener, a code of 1 stores the birthday in preferences and reloads the app-wide
 * user, and any other code shows the server's message.
 */
package com.obsalor.qunayuehui.activity;

import android.content.SharedPreferences;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.bean.RequestBase;
import com.obsalor.qunayuehui.support.AppHelper;

class BirthdaySaveResponse implements Response.Listener<String> {

    final UserInfoActivity activity;
    final String birthday;

    BirthdaySaveResponse(UserInfoActivity activity, String s) {
        this.activity = activity;
        this.birthday = s;
    }

    public void handleBirthdayResponse(String response) {

        RequestBase requestBase = AppHelper.fromJson(response, RequestBase.class);
        if (requestBase == null) {
            new BirthdayErrorListener(activity).onErrorResponse(new ParseError());
            return;
        }
        if(requestBase.getCode() == 1) {
            final SharedPreferences.Editor prefsEditor = activity.userInfoPrefs.edit();
            // The birthday is stored only after the server accepts it; BirthdayPickerListener
            // changed the label on screen before the request went out.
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
