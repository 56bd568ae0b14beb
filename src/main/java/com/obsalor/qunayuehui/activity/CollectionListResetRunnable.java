/*
 * Only clears CollectionListActivity's scrollToTopPending flag, so the code that schedules it
 * decides when that pending state ends.
 */
package com.obsalor.qunayuehui.activity;

class CollectionListResetRunnable implements Runnable {
	final CollectionListActivity activity;

	CollectionListResetRunnable(CollectionListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.scrollToTopPending = false;
	}
}
