/*
 * Shows avatar upload progress in the activity's progress dialog and, on completion, passes the
 * changed identifier to updateHeadImg.
 */
package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.support.UploadProgressListener;

class UploadProgressCallback implements UploadProgressListener {

    final UserInfoActivity activity;

    UploadProgressCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 进度回调方法，在此处更新进度条进度。
     *
     * @param value     进度值，值为-1时表示发生错误。
     * @param changedId 被修改的标识符。
     */
    @Override
    public void onProgress(double value, String changedId) {
        // Exact matches on 100 and -1 pick the two end states; any other value is shown as a whole
        // percentage, so 42.7 appears as "42%".
        if (value == 100) {
            activity.progressDialog.dismiss();
            activity.updateHeadImg(changedId);
        } else if (value == -1) {
            activity.progressDialog.dismiss();
            activity.showToast("上传失败！");
        } else {
            activity.progressDialog.setProgressText((int) value + "%");
        }
    }
}
