/*
 * Offers a centered menu on the profile page: editing user info, changing the background photo,
 * binding a partner, or cancelling. Each choice either starts UserInfoActivity for a result or
 * opens a follow-up dialog, and every click then dismisses this menu.
 */
package com.obsalor.qunayuehui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.activity.UserInfoActivity;

/**
 * 我的页面编辑dialog
 */
public class MeEditDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private TextView editInfoButton;
    private TextView backgroundButton;
    private TextView bindingButton;
    private TextView cancelButton;

    /**
     * Handed through unchanged to PhotoPickDialog when the background option is chosen.
     */
    private OnPhotoFileListener listener;

    public MeEditDialog(Activity activity, OnPhotoFileListener onPhotoFileListener) {
        super(activity, R.style.alert_dialog);
        this.activity = activity;
        this.listener = onPhotoFileListener;
    }

    private void initViews() {
        editInfoButton = (TextView) findViewById(R.id.editUserInfoTv);
        backgroundButton = (TextView) findViewById(R.id.editBackgroundTv);
        bindingButton = (TextView) findViewById(R.id.editBindingTv);
        cancelButton = (TextView) findViewById(R.id.cancelTv);

        editInfoButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        bindingButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editUserInfoTv: {
                Intent intent = new Intent(activity, UserInfoActivity.class);
                // Started from the host activity with request code 100, so the result arrives in
                // that activity's onActivityResult rather than here.
                activity.startActivityForResult(intent, 100);
                break;
            }
            case R.id.editBackgroundTv: {
                PhotoPickDialog dialog = new PhotoPickDialog(activity, listener);
                dialog.show();
                break;
            }
            case R.id.editBindingTv: {
                // The invite dialog is built on the host activity, not on this dialog, so the
                // dismiss below does not close it, and back or an outside tap can close it.
                InviteDialog dialog = new InviteDialog(activity);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_edit);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
    }
}
