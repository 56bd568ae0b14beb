package com.obsalor.qunayuehui.fragment;

class HomeRefreshTask implements Runnable {

	final HomeFragment fragment;

	HomeRefreshTask(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.topBarClicked = false;
	}

}
