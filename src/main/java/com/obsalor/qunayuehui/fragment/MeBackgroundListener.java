/*
 * Listens for picked photo files on behalf of the MeFragment it holds, given once at construction.
 */
package com.obsalor.qunayuehui.fragment;

import com.obsalor.qunayuehui.dialog.OnPhotoFileListener;

import java.io.File;

class MeBackgroundListener implements OnPhotoFileListener {

	final MeFragment fragment;


	MeBackgroundListener(MeFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public void onPhotoFile(File photoFile) {
	}

}
