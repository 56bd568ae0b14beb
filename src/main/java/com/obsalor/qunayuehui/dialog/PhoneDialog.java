/*
 * Full-screen dialog for editing the user's phone number and saving it on the backend. It prefills
 * the current number. On submit it trims the input, rejects empty text and anything not exactly 11
 * characters, closes without a request when the number is unchanged, and otherwise shows the
 * spinner and queues a PhoneRequest. PhoneResponseListener stores the number through userPrefs and
 * notifies the listener on success, while PhoneErrorListener restores the submit button on
 * failure.
 */
package com.obsalor.qunayuehui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;

/**
 * 编辑用户手机号码
 */
public class PhoneDialog extends Dialog implements OnClickListener {

    private EditText phoneEdit;
    private View backButton;
    private TextView titleText;
    private View rightText;
    private View progressView;

    Context context;
    OnPhoneChangedListener listener;
    private String originalPhone;
    private String systemId;
    /**
     * Set in onCreate, before any submit tap is possible, and written by PhoneResponseListener
     * after a successful update.
     */
    SharedPreferences userPrefs;

    public PhoneDialog(Context context, String originalPhone, OnPhoneChangedListener listener){
        super(context, R.style.app_theme_dialog_comment);
        this.context = context;
        this.originalPhone = originalPhone;
        this.listener = listener;
    }

    /**
     * 设置状态栏透明
     */
    private void applyTranslucentStatus() {
        if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void submitPhone(String phone) {
        // The new number is sent as the tel form field. The user is identified by the session
        // cookie PhoneRequest adds when one is available.
        String url = "http://www.backend.example/index.php?m=home&c=api&a=updateUserTel";
        PhoneRequest request = new PhoneRequest(this, Request.Method.POST, url, new PhoneResponseListener(this, phone),
                new PhoneErrorListener(this), phone);
        QuNaYueHuiApp.getInstance().addRequest(request, url);
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.newPhoneNumEdt);
        backButton = findViewById(R.id.backBtn);
        titleText = (TextView) findViewById(R.id.activityNameTxt);
        rightText = findViewById(R.id.rightTxt);
        progressView = findViewById(R.id.rightTxtProgress); // 提交按钮右侧的进度条

        if (originalPhone != null) {
            // The cursor is moved to the end of the prefilled number so edits continue from there.
            phoneEdit.setText(originalPhone);
            phoneEdit.setSelection(originalPhone.length());
        }

        rightText.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /** 设置右侧按钮为提交按钮状态 */
    final void showSubmitButton() {
        rightText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /** 右侧按钮处于"进度条旋转"的状态 */
    private void showProgress() {
        rightText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                dismiss();
                break;
            case R.id.rightTxt:
                // Only leading and trailing spaces are removed, so inner spaces still count toward
                // the length check below.
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "手机号码不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is the only check here, counted in characters. 12345678901 passes, while
                // 123 4567 8901 is 13 characters and is rejected.
                if (phone.length() != 11) {
                    Toast.makeText(context, "手机号码格式有误！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Checked after the format tests, so an unchanged but malformed original number
                // still shows the format toast instead of closing the dialog.
                if (phone.equals(originalPhone)) {
                    dismiss();
                    return;
                }

                // 提交服务器
                showProgress();
                submitPhone(phone);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_edit_phone);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initViews();
        applyTranslucentStatus();
        systemId = QuNaYueHuiApp.getInstance().getLoginUser().getSystemid();
        userPrefs = QuNaYueHuiApp.getInstance().getUserInfoSp();
    }
}
