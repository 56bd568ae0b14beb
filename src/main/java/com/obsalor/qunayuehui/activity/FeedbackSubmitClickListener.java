/*
 * Checks the feedback form before sending. Taps are ignored while a submission is in flight, both
 * fields are trimmed, and an empty suggestion is reported before an empty contact. submitFeedback
 * runs only when both fields are non-empty.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener
{
  final FeedbackActivity activity;

  FeedbackSubmitClickListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    if (!this.activity.submitting)
    {
      String suggest = this.activity.suggestEdit.getText().toString().trim();
      String contact = this.activity.contactEdit.getText().toString().trim();
      if (suggest.length() == 0)
        this.activity.showToast("请输入意见反馈");
      else if (contact.length() == 0)
        this.activity.showToast("请输入联系方式");
      else
        this.activity.submitFeedback(suggest, contact);
    }
  }
}
