/*
 * Volley string request that decodes every response body as UTF-8 whatever charset the headers
 * declare, falling back to the platform default charset only if UTF-8 is unsupported.
 */
package com.obsalor.qunayuehui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class Utf8StringRequest extends StringRequest {
    public Utf8StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry is parsed from the response headers, so Volley caching still follows the
        // server's directives.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
