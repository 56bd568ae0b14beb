package com.obsalor.qunayuehui.dialog;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.bean.RequestBase;

class PhoneResponseListener implements Listener<String> {

    final PhoneDialog dialog;
    final String phone;

    PhoneResponseListener(PhoneDialog dialog, String phone) {
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onResponse(String response) {
        RequestBase requestBase = new Gson().fromJson(response, RequestBase.class);
        if (requestBase.getCode() == 1) {
            // 把手机号码存储到SharedPreferences
            SharedPreferences.Editor editor = dialog.userPrefs.edit();
            editor.putString("phoneNumber", phone);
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
