/*
 * Callback given the new nickname once the server has accepted it.
 */
package com.obsalor.qunayuehui.dialog;

public interface OnNickNameChangedListener {

    void onNickNameChanged(String nickName);
}
