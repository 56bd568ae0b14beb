/*
 * Sets ArticleDetailsActivity.scrollToTopPending back to false when run and does nothing else.
 */
package com.obsalor.qunayuehui.activity;

class ResetFlagRunnable implements Runnable {

    final ArticleDetailsActivity activity;

    ResetFlagRunnable(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollToTopPending = false;
    }
}
