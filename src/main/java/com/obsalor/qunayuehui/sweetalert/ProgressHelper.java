package com.obsalor.qunayuehui.sweetalert;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * Styles the progress bar of a LoadingDialog.
 */
public class ProgressHelper {
    private final ProgressBar bar;

    ProgressHelper(ProgressBar bar) {
        this.bar = bar;
    }

    public void setBarColor(int color) {
        bar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
