package com.obsalor.qunayuehui.activity;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener
{
  final FeedbackActivity activity;

  FeedbackSubmitClickListener(FeedbackActivity paramFeedbackActivity)
  {
    this.activity = paramFeedbackActivity;
  }

  public void onClick(View paramView)
  {
    // Clicks are ignored while a submission is pending. Both inputs are trimmed, and the feedback
    // text is checked before contact, so only the first empty field is reported.
    if (!this.activity.submitting)
    {
      String str1 = this.activity.suggestEdit.getText().toString().trim();
      String str2 = this.activity.contactEdit.getText().toString().trim();
      if (str1.length() == 0)
        this.activity.showToast("请输入意见反馈");
      else if (str2.length() == 0)
        this.activity.showToast("请输入联系方式");
      else
        this.activity.submitFeedback(str1, str2);
    }
  }
}
