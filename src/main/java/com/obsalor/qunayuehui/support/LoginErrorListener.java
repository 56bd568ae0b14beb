/*
 * Reports a failed login request to the login screen as result 0. With a null context, as
 * autoLogin passes, nothing is sent.
 */
package com.obsalor.qunayuehui.support;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoginErrorListener implements Response.ErrorListener
{
    final Context context;

    LoginErrorListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        AppHelper.notifyLoginActivity(context, 0);
    }
}
