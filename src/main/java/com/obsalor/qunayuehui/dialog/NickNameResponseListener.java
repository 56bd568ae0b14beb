/*
 * Handles the backend's answer to a nickname change. Code 1 means success: the name is saved
 * locally, the app reloads its user, the listener is told and the dialog closes. Any other code
 * shows the server's message, and an unparseable reply is treated as a network error.
 */
package com.obsalor.qunayuehui.dialog;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response.Listener;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.bean.RequestBase;
import com.obsalor.qunayuehui.support.AppHelper;

class NickNameResponseListener implements Listener<String> {

    final NickNameDialog dialog;
    final String nickName;

    NickNameResponseListener(NickNameDialog dialog, String nickName) {
        this.dialog = dialog;
        this.nickName = nickName;
    }

    @Override
    public void onResponse(String response) {
        RequestBase requestBase = AppHelper.fromJson(response, RequestBase.class);
        if (requestBase == null) {
            new NickNameErrorListener(dialog).onErrorResponse(new ParseError());
            return;
        }
        if (requestBase.getCode() == 1) {
            // 把昵称存储到SharedPreferences
            SharedPreferences.Editor editor = dialog.userPrefs.edit();
            editor.putString("nickName", nickName);
            // commit writes synchronously, so loadUserFromPrefs on the next line reads the new
            // nickname rather than the old one.
            editor.commit();
            QuNaYueHuiApp.getInstance().loadUserFromPrefs();

            dialog.listener.onNickNameChanged(nickName);
            dialog.dismiss();
        } else {
            dialog.showSubmitButton();
            Toast.makeText(dialog.context, requestBase.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
