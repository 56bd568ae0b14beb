/*
 * Callback that hands a single string result back to its caller.
 */
package com.obsalor.qunayuehui.dialog;

public interface ResultCallback {
    void onResult(String data);
}
