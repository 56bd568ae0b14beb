/*
 * Reads the server's reply to a feedback submission as a RequestBase. A null result goes to
 * FeedbackErrorListener. Code 1 counts as success, which thanks the user and closes the screen.
 * Any other code shows the server's message and re-enables submitting.
 */
package com.obsalor.qunayuehui.activity;

import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.obsalor.qunayuehui.bean.RequestBase;
import com.obsalor.qunayuehui.support.AppHelper;

class FeedbackResponseListener implements Response.Listener
{
  final FeedbackActivity activity;

  FeedbackResponseListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  public void handleFeedbackResponse(String response)
  {
    RequestBase result = AppHelper.fromJson(response, RequestBase.class);
    if (result == null)
    {
      new FeedbackErrorListener(this.activity).onErrorResponse(new ParseError());
      return;
    }
    if (result.getCode() == 1)
    {
      Toast.makeText(this.activity.getContext(), "提交成功，感谢您的意见反馈！", Toast.LENGTH_SHORT).show();
      this.activity.finish();
      return;
    }
    // The label and flag are reset as in the error listener because the activity stays open for
    // another try.
    Toast.makeText(this.activity.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
    this.activity.setRightTxtText("提交");
    this.activity.submitting = false;
  }

  public void onResponse(Object response)
  {
    handleFeedbackResponse((String)response);
  }
}
