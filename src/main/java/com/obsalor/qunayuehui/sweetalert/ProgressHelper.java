/*
 * Holds a LoadingDialog's progress bar so callers can recolour it.
 */
package com.obsalor.qunayuehui.sweetalert;

import android.graphics.PorterDuff;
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
        // SRC_IN keeps the spinner's shape and swaps its colour; only the indeterminate drawable
        // changes.
        bar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
