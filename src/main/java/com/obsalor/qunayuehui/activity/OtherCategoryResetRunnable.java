package com.obsalor.qunayuehui.activity;

class OtherCategoryResetRunnable implements Runnable {
	final OtherCategoryActivity activity;

	OtherCategoryResetRunnable(OtherCategoryActivity paramOtherCategoryActivity) {
		this.activity = paramOtherCategoryActivity;
	}

	/**
	 * Posted with a delay to clear scrollToTopPending on the activity.
	 */
	public void run() {
		this.activity.scrollToTopPending = false;
	}
}
