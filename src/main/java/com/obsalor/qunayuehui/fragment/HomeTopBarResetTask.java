/*
 * Runnable that sets HomeFragment's topBarClicked back to false when it runs.
 */
package com.obsalor.qunayuehui.fragment;

class HomeTopBarResetTask implements Runnable {

	final HomeFragment fragment;

	HomeTopBarResetTask(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.topBarClicked = false;
	}

}
