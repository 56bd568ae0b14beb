/*
 * Handles the server reply to a sex update: a reply that does not parse into RequestBase shows the
 * network-error toast, code 1 saves the value and closes the dialog, and any other code shows the
 * server's message.
 */
package com.obsalor.qunayuehui.dialog;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.bean.RequestBase;
import com.obsalor.qunayuehui.support.AppHelper;

class SexResponseListener implements Response.Listener {
    final SexDialog dialog;
    final int sex;

    SexResponseListener(SexDialog dialog, int sex) {
        this.dialog = dialog;
        this.sex = sex;
    }

    public void handleResponse(String response) {
        RequestBase base = AppHelper.fromJson(response, RequestBase.class);
        if (base == null) {
            new SexErrorListener(dialog).onErrorResponse(new ParseError());
            return;
        }
        if (base.getCode() == 1) {
            SharedPreferences.Editor editor = dialog.userPrefs.edit();
            // Saved with commit before loadUserFromPrefs, so the reloaded user already has the new
            // sex.
            editor.putInt("sex", this.sex);
            editor.commit();
            QuNaYueHuiApp.getInstance().loadUserFromPrefs();
            // Any value other than 1, such as 2, is reported as 女.
            dialog.listener.onResult(sex == 1 ? "男" : "女");
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.context, base.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
