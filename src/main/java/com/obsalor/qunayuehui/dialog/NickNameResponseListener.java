package com.obsalor.qunayuehui.dialog;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.bean.RequestBase;

class NickNameResponseListener implements Listener<String> {

    final NickNameDialog dialog;
    final String nickName;

    NickNameResponseListener(NickNameDialog dialog, String nickName) {
        this.dialog = dialog;
        this.nickName = nickName;
    }

    @Override
    public void onResponse(String response) {
        RequestBase requestBase = new Gson().fromJson(response, RequestBase.class);
        if (requestBase.getCode() == 1) {
            // 把昵称存储到SharedPreferences
            SharedPreferences.Editor editor = dialog.userPrefs.edit();
            editor.putString("nickName", nickName);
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
