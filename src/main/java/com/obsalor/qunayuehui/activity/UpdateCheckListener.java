package com.obsalor.qunayuehui.activity;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Reports the results of a manual update check as toasts.
 */
class UpdateCheckListener implements UmengUpdateListener {

    final SettingActivity activity;

    UpdateCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a message for the "no update" and "time out" results of the update check.
     *
     * @param updateStatus   - the update status
     * @param updateResponse - the update response
     */
    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        // Status 1 means no update and 3 means the check timed out; every other status is ignored
        // here.
        switch (updateStatus) {
            case 1: // has no update
                activity.showToast("已经是最新版本");
                break;
            case 3: // time out
                activity.showToast("检测新版本连接超时");
                break;
            default:
        }
    }
}
