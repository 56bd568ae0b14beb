package com.obsalor.qunayuehui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.activity.MainActivity;
import com.obsalor.qunayuehui.dialog.InviteDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The me tab and the partner invite. */
public class MeFragmentTest extends TestSupport {

    private MainActivity meTab() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.btn_me));
        return main;
    }

    private InviteDialog invite(MainActivity main) {
        click(main.findViewById(R.id.coverLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.editBindingTv));
        return (InviteDialog) ShadowDialog.getLatestDialog();
    }

    private static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** Name and avatar; settings, my likes and the edit dialog open their screens. */
    @Test
    public void meTabShowsUserAndOpensItsScreens() {
        loginNewUser();
        MainActivity main = meTab();
        assertEquals(app.getLoginUser().getNickname(), ((TextView) main.findViewById(R.id.userName)).getText().toString());
        ImageView avatar = main.findViewById(R.id.head_iv);
        waitFor("avatar", () -> shows(avatar, 80));

        click(main.findViewById(R.id.ib_me_setting));
        assertEquals(".activity.SettingActivity", started(main));
        click(main.findViewById(R.id.ll_my_liked));
        assertEquals(".activity.LikedActivity", started(main));
        click(main.findViewById(R.id.coverLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.editUserInfoTv));
        assertEquals(100, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        assertEquals(".activity.UserInfoActivity", started(main));
        assertTrue(invite(main).isShowing());
    }

    /** The invite shares the binding link through WeChat or SMS; without an SMS app a toast says so. */
    @Test
    public void inviteSharesBindingLink() {
        loginNewUser();
        MainActivity main = meTab();
        String link = "a=lovers&systemid=" + app.getLoginUser().getSystemid();
        InviteDialog dialog = invite(main);
        click(dialog.findViewById(R.id.tvWeixin));
        assertFalse(dialog.isShowing());
        String log = ShadowLog.getLogsForTag("WXAPI").get(0).msg;
        assertTrue(log, log.contains("title=去哪约会情侣绑定") && log.contains(link) && log.endsWith("scene=0"));

        click(invite(main).findViewById(R.id.tvMsg));
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertTrue(sms.getStringExtra("sms_body").endsWith(link));
        shadowOf(app).checkActivities(true);
        click(invite(main).findViewById(R.id.tvMsg));
        assertEquals("你的手机没有短信应用", lastToast());
    }

    /** After logging out in settings, the still shown me tab's invite says so and closes. */
    @Test
    public void inviteWithoutUserSaysNotLoggedIn() {
        loginNewUser();
        MainActivity main = meTab();
        click(main.findViewById(R.id.ib_me_setting));
        click(next(main).findViewById(R.id.tvLogOut));
        assertFalse(invite(main).isShowing());
        assertEquals("你还没有登录", lastToast());
    }
}
