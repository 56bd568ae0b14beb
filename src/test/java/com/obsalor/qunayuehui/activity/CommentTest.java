/*
 * Posts comments and replies through the reply dialog and checks both the list and the backend's
 * getDiscuss answer. Every post goes through send(): the text is typed into the latest dialog, its
 * right button is tapped, and a closed dialog marks success. On the backend a thread is found by
 * its unique text, with its replies in its "discuss" array. Comment style 0 marks a comment and 1
 * a reply, which sits right after the comment.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.bean.CommentBO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

/** Posting comments and replies from the details screen and CommentActivity. */
public class CommentTest extends TestSupport {

    /** A comment and a reply posted in details show in place and reach the backend. */
    @Test
    public void detailsCommentAndReplyShowInPlaceAndReachBackend() throws Exception {
        loginNewUser();
        ArticleDetailsActivity d = ArticleDetailsTest.pageLoaded(ArticleDetailsTest.loaded(
                launch(new Intent(app, ArticleDetailsActivity.class).putExtra("id", "2"))));
        ListView list = d.findViewById(R.id.commentListView);
        // Waits for the first load, empty or not, so that position 0 is checked after the initial
        // list has arrived.
        waitFor("comments", () -> list.getCount() > 0 || d.noCommentLayout.isShown());
        // The random suffix keeps the text unique among comments left by earlier runs, which
        // thread() depends on.
        String text = "评论" + UUID.randomUUID();
        click(d.findViewById(R.id.commentBtn));
        send(text);
        assertEquals(text, item(list, 0).getDiscuss_content());
        assertEquals(0, item(list, 0).getCommentStyle());
        assertEquals(View.GONE, d.noCommentLayout.getVisibility());

        String nick = app.getLoginUser().getNickname();
        // Tapping the comment opens the reply dialog aimed at its author, with "@nick" as the
        // hint. The posted reply is stored with "@[nick]" before the text.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("@" + nick, input().getHint().toString());
        send("回复" + text);
        assertEquals(1, item(list, 1).getCommentStyle());
        assertEquals("@[" + nick + "]回复" + text, item(list, 1).getDiscuss_content());
        // The reply must appear on the backend under the thread whose top text is this comment.
        JSONObject mine = thread("2", text);
        assertEquals("@[" + nick + "]回复" + text, mine.getJSONArray("discuss").getJSONObject(0).getString("discuss_content"));
    }

    /** CommentActivity lists the comments and posts a new one and a reply; a broken list answer is a failed query. */
    @Test
    public void commentActivityPostsCommentAndReply() throws Exception {
        loginNewUser();
        // Runs the same flow from CommentActivity for article 5, where the add layout opens the
        // dialog.
        CommentActivity c = launch(new Intent(app, CommentActivity.class).putExtra("id", "5"));
        ListView list = c.findViewById(R.id.commentListView);
        waitFor("comments", () -> list.getCount() > 0);
        String text = "另一条" + UUID.randomUUID();
        click(c.findViewById(R.id.addCommentLayout));
        send(text);
        assertEquals(text, item(list, 0).getDiscuss_content());
        list.performItemClick(list.getChildAt(0), 0, 0);
        send("好" + text);
        assertEquals(1, item(list, 1).getCommentStyle());
        // The new thread has exactly one reply on the backend.
        assertEquals(1, thread("5", text).getJSONArray("discuss").length());
        // A broken answer on a fresh launch must show the failed-query toast.
        answer(url -> "");
        launch(new Intent(app, CommentActivity.class).putExtra("id", "5"));
        waitFor("failed query", () -> "查询失败".equals(lastToast()));
    }

    /** Empty text is refused, a failed send or a broken answer keeps the dialog, and commenting needs login. */
    @Test
    public void emptyOrFailedCommentIsRefusedAndLoginNeeded() {
        ArticleDetailsActivity d = ArticleDetailsTest.loaded(
                launch(new Intent(app, ArticleDetailsActivity.class).putExtra("id", "4")));
        // While logged out, the comment button opens login instead of the dialog.
        click(d.findViewById(R.id.commentBtn));
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        loginNewUser();
        click(d.findViewById(R.id.commentBtn2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Whitespace-only text counts as empty: a toast appears and the dialog stays open.
        input().setText("   ");
        click(dialog.findViewById(R.id.rightTxt));
        assertEquals("回复内容不能为空", lastToast());
        assertTrue(dialog.isShowing());

        // A send that fails offline shows the network toast, keeps the dialog and brings the send
        // button back so the user can retry.
        offline(true);
        input().setText("断网时的评论");
        click(dialog.findViewById(R.id.rightTxt));
        waitFor("failure", () -> "网络似乎有问题，请重试".equals(lastToast()));
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.rightTxt).isShown());

        // A broken answer also keeps the dialog and brings the send button back.
        answer(url -> "");
        click(dialog.findViewById(R.id.rightTxt));
        waitFor("failure", () -> dialog.findViewById(R.id.rightTxt).isShown());
        assertTrue(dialog.isShowing());
    }

    private static EditText input() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.replyContentEdt);
    }

    /**
     * Waits until the dialog closes, which the tests above tie to a successful post.
     */
    private static void send(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        input().setText(text);
        click(dialog.findViewById(R.id.rightTxt));
        waitFor("posted", () -> !dialog.isShowing());
    }

    private static CommentBO item(ListView list, int position) {
        return (CommentBO) list.getItemAtPosition(position);
    }

    /**
     * Throws when no top-level comment has exactly this text.
     */
    private JSONObject thread(String articleId, String text) throws Exception {
        JSONArray all = new JSONArray(backend("a=getDiscuss&article_id=" + articleId));
        for (int i = 0; i < all.length(); i++) {
            if (text.equals(all.getJSONObject(i).getString("discuss_content"))) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("not on the backend: " + text);
    }
}
