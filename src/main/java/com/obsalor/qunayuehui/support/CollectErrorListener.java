/*
 * Receives errors from article collect requests and takes no action on them.
 */
package com.obsalor.qunayuehui.support;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CollectErrorListener implements Response.ErrorListener
{
    @Override
    public void onErrorResponse(VolleyError error)
    {
       
    }
}
