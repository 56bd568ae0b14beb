// Stand-in for the Umeng update SDK's UmengUpdateAgent (com.umeng.update); not the real SDK.
// There is no update server: every check reports "no update".
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {

    /** Status passed to the update listener when there is no newer version. */
    static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    private UmengUpdateAgent() {
    }

    /**
     * The flag is ignored in this stub, unlike the Umeng SDK, which restricts update checks to
     * Wi-Fi.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /** Kept, but never called: no update dialog is ever shown. */
    public static void setDialogListener(a listener) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Answers the update listener, if set, at once with "no update" and no response. */
    public static void update(Context context) {
        UmengUpdateListener listener = updateListener;
        if (listener != null) {
            listener.onUpdateReturned(STATUS_NO_UPDATE, null);
        }
    }
}
