/*
 * Shows a short "query failed" toast when a comment request fails. The response listener also
 * calls this directly when a reply cannot be parsed.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentErrorListener implements Response.ErrorListener
{
  final CommentActivity activity;

  CommentErrorListener(CommentActivity activity)
  {
    this.activity = activity;
  }

  public void onErrorResponse(VolleyError error)
  {
    Toast.makeText(this.activity.getContext(), "查询失败", Toast.LENGTH_SHORT).show();
  }
}
