/*
 * Static about screen that inflates its own layout and shows a title-only header from the shared
 * header base class.
 */
package com.obsalor.qunayuehui.activity;

import android.os.Bundle;

import com.obsalor.qunayuehui.R;

public class AboutUs extends HeaderBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitleOnly("关于我们");

    }
}
