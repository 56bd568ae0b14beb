/*
 * Builds one dialog from the loading_dialog layout and finds its views once, so the setters only
 * change text. The type given to the constructor fixes for good whether the bar or the confirm
 * button shows.
 */
package com.obsalor.qunayuehui.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;

/**
 * A notice with title, content and a confirm button that dismisses it; or, with type 5, a
 * progress bar with title and text and no button.
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {
    private final TextView titleText;
    private final TextView contentText;
    private final TextView confirmButton;
    private final ProgressHelper progressHelper;

    public LoadingDialog(Context context) {
        // Type 0, like any type other than 5, gives the confirm-button form.
        this(context, 0);
    }

    public LoadingDialog(Context context, int type) {
        super(context);
        // Must precede setContentView, since a window feature can't be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog);
        titleText = (TextView) findViewById(R.id.loading_title);
        contentText = (TextView) findViewById(R.id.loading_content);
        confirmButton = (TextView) findViewById(R.id.loading_confirm);
        // The dialog is its own listener, so the button can only dismiss it.
        confirmButton.setOnClickListener(this);
        ProgressBar bar = (ProgressBar) findViewById(R.id.loading_progress);
        // Made even when the bar stays hidden, so getProgressHelper never returns null.
        progressHelper = new ProgressHelper(bar);
        boolean progress = type == 5;
        bar.setVisibility(progress ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(progress ? View.GONE : View.VISIBLE);
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public void setMessage(String message) {
        // setMessage and setProgressText both write the content view, so the last call wins.
        setContentText(message);
    }

    public void setProgressText(String text) {
        setContentText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
