/*
 * Puts a token and systemid in the user preferences, then starts the app from its launcher intent.
 * The splash screen must not move on within the first 900 ms. In that time its auto-login replaces
 * the stored nickname and adds a session id. By 200 ms later the splash has finished and the main
 * screen shows the home tab and its fragment.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;

import org.junit.Test;

/** The splash screen auto-logs in with the stored token, then opens the home tab. */
public class SplashTest extends TestSupport {

    @Test
    public void splashLogsInWithStoredTokenThenOpensHome() {
        // commit writes the values before the splash launches, so its start-up already sees the
        // token.
        app.getUserInfoSp().edit().putString("token", "demo-token").putString("systemid", "10001").commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = launch(launcher);

        // After 900 ms of idle time the splash has not started anything yet; 200 ms more is enough
        // for it to finish.
        idleFor(900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        waitFor("auto-login", () -> "小悦".equals(app.getUserInfoSp().getString("nickName", null)));
        assertNotNull(app.getUserInfoSp().getString("sessionId", null));
        idleFor(200);
        assertTrue(splash.isFinishing());

        MainActivity main = next(splash);
        assertTrue(main.findViewById(R.id.btn_home).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).isVisible());
    }
}
