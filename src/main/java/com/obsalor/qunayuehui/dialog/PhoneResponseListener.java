/*
 * Handles the backend's answer to a phone change. Code 1 stores the number under phoneNumber,
 * reloads the app's user, tells the listener and closes the dialog. Any other code shows the
 * server message and restores the submit button, and an unparseable reply is routed through
 * PhoneErrorListener.
 */
package com.obsalor.qunayuehui.dialog;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response.Listener;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.bean.RequestBase;
import com.obsalor.qunayuehui.support.AppHelper;

class PhoneResponseListener implements Listener<String> {

    final PhoneDialog dialog;
    final String phone;

    PhoneResponseListener(PhoneDialog dialog, String phone) {
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onResponse(String response) {
        RequestBase requestBase = AppHelper.fromJson(response, RequestBase.class);
        if (requestBase == null) {
            new PhoneErrorListener(dialog).onErrorResponse(new ParseError());
            return;
        }
        if (requestBase.getCode() == 1) {
            // 把手机号码存储到SharedPreferences
            SharedPreferences.Editor editor = dialog.userPrefs.edit();
            editor.putString("phoneNumber", phone);
            // commit finishes the write before returning, which lets loadUserFromPrefs pick up the
            // new number immediately.
            editor.commit();
            QuNaYueHuiApp.getInstance().loadUserFromPrefs();

            dialog.listener.onPhoneChanged(phone);
            dialog.dismiss();
        } else {
            dialog.showSubmitButton();
            Toast.makeText(dialog.context, requestBase.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
