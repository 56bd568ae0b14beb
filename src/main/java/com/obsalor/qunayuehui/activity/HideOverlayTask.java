/*
 * Runnable that hides CityActivity's overlayText with GONE, which also frees its layout space,
 * unlike INVISIBLE.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

/**
 * Hides the overlay text. It touches a view, so it must run on the UI thread.
 */
class HideOverlayTask implements Runnable {
    final CityActivity activity;

    HideOverlayTask(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }
}
