package com.obsalor.qunayuehui.activity;

class CollectionListResetRunnable implements Runnable {
	final CollectionListActivity activity;

	CollectionListResetRunnable(CollectionListActivity paramCollectionListActivity) {
		this.activity = paramCollectionListActivity;
	}

	/**
	 * Posted with a delay to clear scrollToTopPending on the activity.
	 */
	public void run() {
		this.activity.scrollToTopPending = false;
	}
}
