/*
 * Small dialog for changing the user's sex, sending 1 for the male option and 2 for the female
 * one. Choosing the value already held sends nothing, while a different value queues a SexRequest
 * whose listeners receive this dialog. The dialog closes right after any choice, including cancel,
 * so the reply is handled after it is gone.
 */
package com.obsalor.qunayuehui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;

/**
 * 编辑用户的性别
 */
public class SexDialog extends Dialog implements OnClickListener {

    private TextView maleText;
    private TextView femaleText;
    private TextView cancelText;

    Context context;
    ResultCallback listener;
    /**
     * The current value passed in by the caller. It is used only to skip a request when the user
     * picks that value again.
     */
    private int sex;
    SharedPreferences userPrefs;

    public SexDialog(Context context, ResultCallback listener, int sex) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
        this.sex = sex;
    }

    private void initViews() {
        maleText = (TextView) findViewById(R.id.maleTv);
        femaleText = (TextView) findViewById(R.id.femaleTv);
        cancelText = (TextView) findViewById(R.id.cancelTv);

        maleText.setOnClickListener(this);
        femaleText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    private void submitSex(final int sex) {
        String url = "http://www.backend.example/index.php?m=home&c=api&a=updateUserSex";
        SexRequest request = new SexRequest(this, Request.Method.POST, url, new SexResponseListener(this, sex),
                new SexErrorListener(this), sex);
        QuNaYueHuiApp.getInstance().addRequest(request, url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.maleTv:
                // Picking the current value just breaks out of the switch, so the dialog is
                // dismissed without any network call.
                if (sex == 1) {
                    break;
                } else {
                    submitSex(1);
                    break;
                }

            case R.id.femaleTv:
                if(sex == 2){
                    break;
                }else{
                    submitSex(2);
                    break;
                }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_me_edit_sex);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        initViews();
        // Set when the dialog is created, before any option can be tapped, so it is already
        // available to the listeners that receive this dialog.
        userPrefs = QuNaYueHuiApp.getInstance().getUserInfoSp();
    }
}
