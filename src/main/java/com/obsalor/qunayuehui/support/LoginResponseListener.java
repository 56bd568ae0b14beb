package com.obsalor.qunayuehui.support;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.obsalor.qunayuehui.bean.User;

final class LoginResponseListener implements Listener<String>
{
    public void parseLogin(String response)
    {
        Gson gson = new Gson();
        User user = gson.fromJson(response, User.class);
        if (user.getCode() == 1)
        {
            if (user.getToken() != null)
            {
                AppHelper.saveUserInfo(user);
            }
        }
    }

    @Override
    public void onResponse(String response)
    {
        parseLogin(response);
    }
}
