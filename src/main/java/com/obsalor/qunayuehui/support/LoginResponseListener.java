/*
 * Completes both login paths. A response counts as success only if it parses as a User with code 1
 * and a token, and then the user is saved. The result, 1 or 0, goes to notifyLoginActivity, which
 * sends nothing for a null context.
 */
package com.obsalor.qunayuehui.support;

import android.content.Context;

import com.android.volley.Response.Listener;
import com.obsalor.qunayuehui.bean.User;

final class LoginResponseListener implements Listener<String>
{
    final Context context;

    LoginResponseListener(Context context)
    {
        this.context = context;
    }

    public void parseLogin(String response)
    {
        User user = AppHelper.fromJson(response, User.class);
        int result = 0;
        if (user != null && user.getCode() == 1)
        {
            if (user.getToken() != null)
            {
                AppHelper.saveUserInfo(user);
                result = 1;
            }
        }
        AppHelper.notifyLoginActivity(context, result);
    }

    @Override
    public void onResponse(String response)
    {
        parseLogin(response);
    }
}
