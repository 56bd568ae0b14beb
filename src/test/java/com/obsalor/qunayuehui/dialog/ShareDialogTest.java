package com.obsalor.qunayuehui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.activity.ArticleDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Sharing an article through the share dialog. */
public class ShareDialogTest extends TestSupport {

    /** The article's share icon sends it to WeChat chat and moments, copies, and QQ says no. */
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

    /** Opens the share dialog from the given view, taps a row; gives the last WeChat share. */
    private static String share(View opener, int row) {
        click(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(row));
        assertFalse(dialog.isShowing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WXAPI");
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
