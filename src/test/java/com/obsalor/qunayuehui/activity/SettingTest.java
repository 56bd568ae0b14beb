/*
 * Opens SettingActivity the way a user would, from the launcher through the splash screen, the
 * main screen and the me tab's settings button, then works every row. The open helper clicks a row
 * and reports what it started. The single test checks the push switch against the push agent and
 * the stored setting, then the night mode switch, sharing, the app market with and without a
 * market present, and the plain screen rows. It ends with the cache size and clearing, and log
 * out.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Switch;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/** The settings screen, opened from the me tab after a start from the launcher. */
public class SettingTest extends TestSupport {

    /**
     * The settings screen under test; open needs it set before its first call.
     */
    private SettingActivity s;

    /**
     * Clicks a row and names what it started: the short class name for an explicit intent, the
     * data string for an implicit one, or null if nothing started.
     */
    private String open(int row) {
        click(s.findViewById(row));
        Intent next = shadowOf(s).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getShortClassName();
    }

    /** Every row does its part; log out clears the user and returns to main. */
    @Test
    public void settingsRowsWork() throws Exception {
        loginNewUser();
        File junk = new File(app.getCacheDir(), "junk");
        // A 5000-byte file in the cache directory makes the shown cache size nonzero, and it must
        // be deleted when the cache is cleared.
        Files.write(junk.toPath(), new byte[5000]);
        SplashActivity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        waitFor("main", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash);
        click(main.findViewById(R.id.btn_me));
        click(main.findViewById(R.id.ib_me_setting));
        s = next(main);

        SharedPreferences prefs = app.getUserInfoSp();
        Switch push = s.findViewById(R.id.swReceivePush);
        PushAgent agent = PushAgent.getInstance(app);
        // The push switch, the push agent and the stored receivePush flag must agree; each row
        // click flips all three together.
        assertTrue(push.isChecked() && agent.isEnabled());
        click(s.findViewById(R.id.linReceivePush));
        assertFalse(push.isChecked() || agent.isEnabled() || prefs.getBoolean("receivePush", true));
        click(s.findViewById(R.id.linReceivePush));
        assertTrue(push.isChecked() && agent.isEnabled() && prefs.getBoolean("receivePush", false));
        Switch night = s.findViewById(R.id.swNightMode);
        // Night mode is only checked to flip its switch, whatever its starting state.
        boolean wasNight = night.isChecked();
        click(s.findViewById(R.id.linNightMode));
        assertEquals(!wasNight, night.isChecked());

        click(s.findViewById(R.id.linShareApp));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvWeixinQuan));
        // Sharing to WeChat Moments is checked through the first WXAPI log line, which must end
        // with the shared link and scene=1.
        assertTrue(ShadowLog.getLogsForTag("WXAPI").get(0).msg.endsWith("url=http://www.datingapp.example scene=1"));
        assertEquals("market://details?id=com.obsalor.qunayuehui", open(R.id.linGradeApp));
        // With checkActivities on, Robolectric starts only activities that resolve; no app market
        // is installed, so nothing starts and a toast explains why.
        shadowOf(app).checkActivities(true);
        assertNull(open(R.id.linGradeApp));
        assertEquals("你的手机没有应用市场", lastToast());
        shadowOf(app).checkActivities(false);
        assertEquals(".activity.FeedbackActivity", open(R.id.linFeedback));
        assertEquals(".activity.AboutUs", open(R.id.linAboutUs));
        // The header's right text opens the contribute screen.
        assertEquals(".activity.ContributeActivity", open(R.id.header_right_txt));
        open(R.id.linCheckVersions);
        assertEquals("已经是最新版本", lastToast());

        TextView size = s.findViewById(R.id.tvTotleCacheSize);
        assertNotEquals("0.00KB", size.getText().toString());
        // Clearing the cache must reset the shown size to zero and show a success toast.
        open(R.id.linClearCache);
        assertEquals("0.00KB", size.getText().toString());
        assertEquals("清理成功", lastToast());
        assertFalse(junk.exists());

        // Log out returns to the main screen and clears both the user and the stored token.
        assertEquals(".activity.MainActivity", open(R.id.tvLogOut));
        assertNull(app.getLoginUser());
        assertNull(prefs.getString("token", null));
    }
}
