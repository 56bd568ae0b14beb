// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message); not the real SDK.
// No server: it only keeps the enabled state and the no-disturb hours, in memory.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private boolean enabled;

    /** No-disturb period, start to end, in hours and minutes. */
    private int noDisturbStartHour;
    private int noDisturbStartMinute;
    private int noDisturbEndHour;
    private int noDisturbEndMinute;

    private PushAgent() {
    }

    /** One agent per process. */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * The empty body has no effect, unlike the real SDK, which turns on its logging.
     */
    public void setDebugMode(boolean debug) {
    }

    public synchronized void setNoDisturbMode(int startHour, int startMinute,
            int endHour, int endMinute) {
        noDisturbStartHour = startHour;
        noDisturbStartMinute = startMinute;
        noDisturbEndHour = endHour;
        noDisturbEndMinute = endMinute;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void enable() {
        // This only sets the flag and registers with no server.
        enabled = true;
    }

    public synchronized void disable() {
        enabled = false;
    }

    /** Nothing to report without a server. */
    public void onAppStart() {
    }
}
