/*
 * When a feedback submission fails or cannot be parsed, shows a network-problem toast, puts the
 * submit label back on the title bar and clears submitting so the user can send again.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackErrorListener implements Response.ErrorListener
{
  final FeedbackActivity activity;

  FeedbackErrorListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  public void onErrorResponse(VolleyError error)
  {
    Toast.makeText(this.activity.getContext(), "网络似乎有问题，请重试", Toast.LENGTH_SHORT).show();
    this.activity.setRightTxtText("提交");
    this.activity.submitting = false;
  }
}
