/*
 * Only clears OtherCategoryActivity's scrollToTopPending flag, so the code that posts it decides
 * when that happens.
 */
package com.obsalor.qunayuehui.activity;

class OtherCategoryResetRunnable implements Runnable {
	final OtherCategoryActivity activity;

	OtherCategoryResetRunnable(OtherCategoryActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.scrollToTopPending = false;
	}
}
