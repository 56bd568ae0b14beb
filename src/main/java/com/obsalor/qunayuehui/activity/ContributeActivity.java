/*
 * Contribution screen that only sets its layout and the "投稿" title.
 */
package com.obsalor.qunayuehui.activity;

import android.os.Bundle;

import com.obsalor.qunayuehui.R;

/**
 * 投稿界面
 *
 */
public class ContributeActivity extends HeaderBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contribute);
        setTitleOnly("投稿");
    }
}
