/*
 * Feedback form with a suggestion field and a contact field. The "提交" text button in the header
 * triggers FeedbackSubmitClickListener, which passes the text to submitFeedback. That method
 * changes the button label, sets submitting and queues a POST FeedbackRequest; the response and
 * error listeners handle the outcome.
 */
package com.obsalor.qunayuehui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;

/**
 * 意见反馈界面
 *
 */
public class FeedbackActivity extends HeaderBaseActivity{

    EditText suggestEdit;

    EditText contactEdit;

    boolean submitting = false;

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        showTitleWithRightText("意见反馈", "提交", new FeedbackSubmitClickListener(this));
        findViews();
    }

    private void findViews() {
        suggestEdit = (EditText) findViewById(R.id.et_feedback_suggest);
        contactEdit = (EditText) findViewById(R.id.et_feedback_contact);
    }

    void submitFeedback(final String suggest, final String contact) {
        // The label and the submitting flag change before the request is queued, so they show the
        // busy state for the whole request.
        setRightTxtText("提交中...");
        submitting = true;
        String url = "http://www.appserver.example/index.php?m=Home&c=Api&a=doFeedback";
        FeedbackRequest req = new FeedbackRequest(this, Request.Method.POST, url, new FeedbackResponseListener(this),
                new FeedbackErrorListener(this), contact, suggest);
        QuNaYueHuiApp.getInstance().addRequest(req, url);
    }
}
