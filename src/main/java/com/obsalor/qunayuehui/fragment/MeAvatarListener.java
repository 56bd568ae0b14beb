package com.obsalor.qunayuehui.fragment;

import com.obsalor.qunayuehui.dialog.OnPhotoFileListener;

import java.io.File;

class MeAvatarListener implements OnPhotoFileListener {

	final MeFragment fragment;


	MeAvatarListener(MeFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public void onPhotoFile(File photoFile) {
	}

}
