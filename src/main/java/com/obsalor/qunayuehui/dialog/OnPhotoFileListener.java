/*
 * Callback that receives the file a camera capture will be written to.
 */
package com.obsalor.qunayuehui.dialog;

import java.io.File;

public interface OnPhotoFileListener {

    void onPhotoFile(File photoFile);
}
