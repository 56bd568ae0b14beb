/*
 * Callback given the new phone number once the server has accepted it.
 */
package com.obsalor.qunayuehui.dialog;

public interface OnPhoneChangedListener {

    void onPhoneChanged(String phone);
}
