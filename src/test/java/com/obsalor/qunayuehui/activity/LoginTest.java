/*
 * Walks the login screen opened from the me tab. The QQ button only shows a notice and the close
 * button finishes the screen. A WeChat login that gets an empty answer hides the progress dialog
 * but leaves the screen open. A working WeChat login stores the nickname and token, finishes the
 * screen, and lets the me tab open in place showing that name.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.wxapi.WXEntryActivity;

import org.junit.Test;

/** Logging in with WeChat. */
public class LoginTest extends TestSupport {

    /** QQ notice and close; a broken answer keeps the screen; WeChat login saves the user, closes the screen and the me tab opens. */
    @Test
    public void weixinLoginOpensMeTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.btn_me));
        LoginActivity login = next(main);
        click(login.findViewById(R.id.ivQQ));
        assertEquals("暂不支持qq登录", lastToast());
        click(login.findViewById(R.id.ivClose));
        assertTrue(login.isFinishing());

        // Every request now gets an empty body, so the WeChat login that follows has to fail.
        answer(url -> "");
        click(main.findViewById(R.id.btn_me));
        LoginActivity failed = next(main);
        click(failed.findViewById(R.id.ivWeixin));
        // The WeChat entry activity that the login button started is launched by hand to carry the
        // login forward.
        launch(shadowOf(app).getNextStartedActivity());
        waitFor("failed login", () -> !failed.progressDialog.isShowing());
        assertFalse(failed.isFinishing());
        // After this call the next WeChat login succeeds, so the empty answers set above no longer
        // apply.
        setQueue(null);

        click(main.findViewById(R.id.btn_me));
        LoginActivity login2 = next(main);
        click(login2.findViewById(R.id.ivWeixin));
        assertTrue(login2.progressDialog.isShowing());
        Intent wx = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        // The entry activity is expected to finish right after it is launched and passes the login
        // on without staying open.
        assertTrue(launch(wx).isFinishing());
        waitFor("login", login2::isFinishing);
        assertFalse(login2.progressDialog.isShowing());
        String name = app.getUserInfoSp().getString("nickName", "");
        assertTrue(name.startsWith("微信用户") && app.getUserInfoSp().contains("token"));

        // Now that a user is stored, the me tab is expected to select itself and show the saved
        // nickname instead of starting the login screen.
        click(main.findViewById(R.id.btn_me));
        assertTrue(main.findViewById(R.id.btn_me).isSelected());
        assertEquals(name, ((TextView) main.findViewById(R.id.userName)).getText().toString());
    }
}
