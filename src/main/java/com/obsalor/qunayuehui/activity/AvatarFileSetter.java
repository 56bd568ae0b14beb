/*
 * Receives the photo file from the photo dialog and stores it on UserInfoActivity.cameraFile,
 * replacing any earlier file.
 */
package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.dialog.OnPhotoFileListener;

import java.io.File;

class AvatarFileSetter implements OnPhotoFileListener {

    final UserInfoActivity activity;

    AvatarFileSetter(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoFile(File photoFile) {
        activity.cameraFile = photoFile;
    }
}
