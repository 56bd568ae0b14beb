package com.obsalor.qunayuehui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.activity.ArticleDetailsActivity;
import com.obsalor.qunayuehui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Job 10: sharing an article, the app and an invite through the share dialogs. */
public class ShareDialogTest extends TestSupport {

    /** Job 10: the article's share icon sends it to WeChat chat and moments, copies, and QQ says no. */
    @Test
    public void articleShareSendsToWeChatCopiesAndQqSaysNo() throws Exception {
        ArticleDetailsActivity d = launch(new Intent(app, ArticleDetailsActivity.class).putExtra("id", "3"));
        TextView title = d.findViewById(R.id.header_title);
        JSONObject a = new JSONObject(backend("a=getArticle&article_id=3"));
        waitFor("article", () -> a.optJSONObject("article_info").optString("article_tag").equals(title.getText().toString()));
        String sent = "share title=" + a.getString("article_title") + " description=" + a.getString("article_summary")
                + " url=http://www.sample-app.example/index.php?m=Home&c=Index&a=article&article_id=3 scene=";

        View icon = d.findViewById(R.id.header_right_btn);
        assertEquals(sent + 0, share(icon, R.id.tvWeixin));
        assertEquals(sent + 1, share(icon, R.id.tvWeixinQuan));
        assertEquals(sent + 1, share(icon, R.id.tvCopy));
        assertEquals("复制成功", lastToast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.dateapp.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(sent + 1, share(icon, R.id.tvQQ));
        assertEquals("暂不支持qq分享", lastToast());
    }

    /** Job 10: settings' share row sends the app, the me tab's invite sends the binding link. */
    @Test
    public void settingsSharesAppAndInviteSharesBindingLink() {
        loginNewUser();
        MainActivity main = launch(MainActivity.class);
        main.onTabSelect(main.findViewById(R.id.btn_me));
        idleFor(10);
        click(main.findViewById(R.id.coverLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.editBindingTv));
        assertEquals("share title=去哪约会情侣绑定 description=亲爱的，我在去哪约会注册了一个账号，想跟你进行情侣绑定，绑定后可拥有情侣专属功能"
                + " url=http://www.dateapp.example/index.php?m=home&c=index&a=lovers&systemid="
                + app.getLoginUser().getSystemid() + " scene=0", share(null, R.id.tvWeixin));

        click(main.findViewById(R.id.ib_me_setting));
        Activity settings = next(main);
        assertEquals("share title=示例应用 description=每一场约会都不应该被敷衍 url=http://www.datingapp.example scene=1",
                share(settings.findViewById(R.id.linShareApp), R.id.tvWeixinQuan));
    }

    /** Opens the share dialog from the given view, if any, taps a row; gives the last WeChat share. */
    private static String share(View opener, int row) {
        if (opener != null) {
            click(opener);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(row));
        assertFalse(dialog.isShowing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WXAPI");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
