/*
 * Drives the article details screen under Robolectric and checks it against the backend, which the
 * helpers at the bottom query through backend() for the article JSON and the user's liked list.
 * Most tests open the screen with open(), which launches ArticleDetailsActivity with an "id" extra
 * and blocks in loaded() until either the content or the error view is visible. The comment and
 * discount checks also call pageLoaded(), which reports full web progress. Likes and comments are
 * checked twice: on screen right after the tap, then on the backend through waitFor, because the
 * server write lands later.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.adapter.ArticleAdapter;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.bean.CommentBO;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;

/** Reading an article, liking it, its comments and discount rows. */
public class ArticleDetailsTest extends TestSupport {

    /** A home row opens the article; scroll fades the bar; back updates the row's like. */
    @Test
    public void homeRowOpensDetailsAndBackUpdatesRow() throws Exception {
        // A fresh login lets the like go through directly, and the later +1 and liked() checks
        // start from this user's own state.
        loginNewUser();
        MainActivity main = launch(MainActivity.class);
        ListView list = homeList(main);
        // The row's article is read from the adapter before opening, so its title and like count
        // can be compared on the screen and after returning.
        Article a = (Article) list.getItemAtPosition(2);
        int likes = a.getArticle_collect();
        // In Robolectric the click only records the intent, so the started intent is taken and
        // launched by hand.
        list.performItemClick(shownRow(list, 2), 2, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        ArticleDetailsActivity d = loaded(launch(open));

        // The backend JSON is the reference. Only the first 10 characters of the release time are
        // shown, so a time starting "2024-04-20 ..." shows as "2024-04-20". The view count may
        // already include this visit, hence >= rather than equality.
        JSONObject json = article(a.getArticle_id());
        assertEquals(a.getArticle_title(), text(d, R.id.tv_tweet_title));
        assertEquals(json.getString("article_release_time").substring(0, 10), text(d, R.id.tv_tweet_release_time));
        assertTrue(Integer.parseInt(text(d, R.id.tv_tweet_view_count)) >= a.getArticle_view());
        WebView page = d.findViewById(R.id.webview);
        // Robolectric's WebView renders nothing, so the test compares the HTML string last passed
        // to loadData.
        assertEquals(json.getString("article_content"), shadowOf(page).getLastLoadData().data);
        waitFor("cover", () -> ((ImageView) d.findViewById(R.id.iv_tweet_pic)).getDrawable() != null);

        View bar = d.findViewById(R.id.common_topbar);
        // A tall page gives the scroll view room to reach 900; without it scrollTo would be
        // clamped.
        page.setMinimumHeight(3000);
        idleFor(100);
        // The bar's alpha follows the scroll position: 0 at the top, between 0 and 255 at 60, and
        // 255 by 900.
        assertEquals(0, bar.getBackground().getAlpha());
        d.scrollView.scrollTo(0, 60);
        int alpha = bar.getBackground().getAlpha();
        assertTrue(alpha > 0 && alpha < 255);
        d.scrollView.scrollTo(0, 900);
        assertEquals(255, bar.getBackground().getAlpha());
        // Two taps 600 ms apart do not count as a double tap, so the position stays at 900. The
        // third tap comes right after the second, scrolls back to 0 and makes the bar transparent
        // again.
        click(bar);
        idleFor(600);
        click(bar);
        assertEquals(900, d.scrollView.getScrollY());
        click(bar);
        assertEquals(0, d.scrollView.getScrollY());
        assertEquals(0, bar.getBackground().getAlpha());

        click(d.findViewById(R.id.likeBtn));
        assertTrue(d.findViewById(R.id.likeBtn).isSelected());
        click(d.findViewById(R.id.header_back));
        assertTrue(d.isFinishing());
        // Robolectric does not route results between activities, so the details result is handed
        // to MainActivity manually. Only then must the row show the like and the count plus one.
        shadowOf(main).receiveResult(open, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        idleFor(100);
        View r = shownRow(list, 2);
        assertTrue(r.findViewById(R.id.likeBtn).isSelected());
        assertEquals("" + (likes + 1), ((TextView) r.findViewById(R.id.tv_like)).getText().toString());
        // The backend is polled last because the like request finishes asynchronously.
        waitFor("like saved", () -> liked(a.getArticle_id()));
    }

    /** A list row's heart needs login, then likes and unlikes on screen and on the backend. */
    @Test
    public void likeFromListRowNeedsLoginAndIsRecorded() throws Exception {
        // There is no login yet, so the first tap must open LoginActivity and leave the heart and
        // the count untouched.
        MainActivity main = launch(MainActivity.class);
        ListView list = homeList(main);
        View r = shownRow(list, 3);
        View heart = r.findViewById(R.id.likeBtn);
        TextView count = r.findViewById(R.id.tv_like);
        String shown = count.getText().toString();
        click(r.findViewById(R.id.likeLayout));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(heart.isSelected());
        assertEquals(shown, count.getText().toString());

        // After login the same row is reused. The backend count is read before the tap as the
        // baseline for the +1 check and the back-to-baseline check.
        loginNewUser();
        String id = ((Article) list.getItemAtPosition(3)).getArticle_id();
        int likes = article(id).getInt("article_collect");
        click(r.findViewById(R.id.likeLayout));
        assertTrue(heart.isSelected());
        assertEquals("" + (Integer.parseInt(shown) + 1), count.getText().toString());
        // is_collect is polled first because it flips once the like is stored, so the count is not
        // compared before the write.
        waitFor("liked", () -> article(id).optInt("is_collect") == 1);
        assertEquals(likes + 1, article(id).getInt("article_collect"));
        assertTrue(liked(id));

        // A second tap returns both the screen and the backend to the values seen before the first
        // like.
        click(r.findViewById(R.id.likeLayout));
        assertFalse(heart.isSelected());
        assertEquals(shown, count.getText().toString());
        waitFor("unliked", () -> article(id).optInt("is_collect") == 0);
        assertEquals(likes, article(id).getInt("article_collect"));
        assertFalse(liked(id));
    }

    /** The details heart needs login, shows the stored like and unlikes it. */
    @Test
    public void likeInDetailsNeedsLoginAndShowsStoredState() {
        // Article 6 is opened while logged out, so the tap may only start LoginActivity.
        ArticleDetailsActivity d = open("6");
        click(d.likeButton);
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertFalse(d.likeButton.isSelected());

        loginNewUser();
        click(d.likeButton);
        assertTrue(d.likeButton.isSelected());
        waitFor("liked", () -> liked("6"));
        // Reopening reads the like from the backend, so a selected heart here proves the stored
        // like, not the state left over from the earlier tap.
        d = open("6");
        assertTrue(d.likeButton.isSelected());
        click(d.likeButton);
        assertFalse(d.likeButton.isSelected());
        waitFor("unliked", () -> article("6").optInt("is_collect") == 0);
        assertFalse(liked("6"));
        // From here on every request gets an empty answer. The tap still selects the heart, and it
        // must stay selected after the pause, so a broken reply does not undo the tap on screen.
        answer(url -> "");
        click(d.likeButton);
        // waitFor serves as a timed pause here: its condition only becomes true 500 ms after this
        // line.
        long end = System.currentTimeMillis() + 500;
        waitFor("the broken answer", () -> System.currentTimeMillis() > end);
        assertTrue(d.likeButton.isSelected());
    }

    /** Replies follow their thread's comment; a discount row opens the browser. */
    @Test
    public void commentsShowRepliesUnderThreadAndDiscountOpensBrowser() {
        // Article 1 has comments 1, 2 and 3. The list must place 3 before thread 1 and put reply 2
        // directly after its root, so a root at index 1 puts the reply at 2.
        ArticleDetailsActivity d = pageLoaded(open("1"));
        ListView c = d.findViewById(R.id.commentListView);
        waitFor("comments", () -> c.getCount() >= 3);
        int root = indexOf(c, "1");
        assertTrue(indexOf(c, "3") < root);
        assertEquals(root + 1, indexOf(c, "2"));
        // Rows are built straight from the adapter, so their content does not depend on what is
        // scrolled into view.
        View top = c.getAdapter().getView(root, null, c);
        assertEquals("阿晨", ((TextView) top.findViewById(R.id.nickName)).getText().toString());
        assertEquals("这周就去看！", ((TextView) top.findViewById(R.id.commentContent)).getText().toString());
        // The split view is hidden on a thread's top comment and shown on its reply. The reply's
        // text starts with the replier's name and the quoted author.
        assertEquals(View.GONE, top.findViewById(R.id.split).getVisibility());
        View reply = c.getAdapter().getView(root + 1, null, c);
        assertEquals("小悦回复：@[阿晨]好呀，我来买票", ((TextView) reply.findViewById(R.id.commentContent)).getText().toString());
        assertEquals(View.VISIBLE, reply.findViewById(R.id.split).getVisibility());
        // Article 1 has no dazhongLayout view at all. Article 3 has one but hides it, and its
        // meituanLayout opens BrowserActivity with a URL carrying article_id=3.
        assertNull(d.findViewById(R.id.dazhongLayout));

        d = pageLoaded(open("3"));
        assertEquals(View.GONE, d.findViewById(R.id.dazhongLayout).getVisibility());
        click(d.findViewById(R.id.meituanLayout));
        Intent browser = shadowOf(d).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://www.server.example/index.php?m=Home&c=Index&a=article&article_id=3&from=discount", browser.getStringExtra("url"));
    }

    /** An unknown article shows the error view, gives no result, and a tap retries. */
    @Test
    public void articleErrorViewRetries() {
        // An unknown id shows only the error view, with the content and the progress bar hidden.
        ArticleDetailsActivity d = open("9999");
        assertEquals(View.VISIBLE, d.errorView.getVisibility());
        assertEquals(View.GONE, d.scrollView.getVisibility());
        assertEquals(View.GONE, d.progressBar.getVisibility());
        // Leaving from the error state reports RESULT_CANCELED, so the caller's row is not
        // updated.
        click(d.findViewById(R.id.header_back));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(d).getResultCode());

        // Loading while offline reaches the same error view. After going back online, tapping it
        // retries and shows article 2.
        offline(true);
        ArticleDetailsActivity d2 = open("2");
        assertEquals(View.VISIBLE, d2.errorView.getVisibility());
        offline(false);
        click(d2.errorView);
        waitFor("article", () -> d2.scrollView.getVisibility() == View.VISIBLE);
        assertEquals("经典老片重温夜", text(d2, R.id.tv_tweet_title));
    }

    /** A release time that is a bare date shows whole; comments that come as no list fail as a query. */
    @Test
    public void bareReleaseDateIsShown() throws Exception {
        // The same JSON answers every request. The 10-character release time therefore shows
        // unchanged, and the comment request gets this object instead of a list, which must raise
        // the failed-query toast.
        String json = article("2").put("article_release_time", "2024-04-20").toString();
        answer(url -> json);
        assertEquals("2024-04-20", text(pageLoaded(open("2")), R.id.tv_tweet_release_time));
        waitFor("failed comments", () -> "查询评论失败".equals(lastToast()));
    }

    /** A list row reused for an article without an id likes that article, not the one shown before. */
    @Test
    public void reusedRowWithoutIdLikesNoOtherArticle() {
        // The login makes the like tap send a request instead of opening login.
        loginNewUser();
        ArrayList<Article> articles = new Gson().fromJson(backend("a=getArticleList&pageNum=1"), new TypeToken<ArrayList<Article>>() {}.getType());
        // Giving article 1 an empty id shows whether the tap follows the rebound data or the data
        // left from the row's first binding.
        articles.get(1).setArticle_id("");
        ArticleAdapter adapter = new ArticleAdapter(app, articles);
        // The row is created for position 0, then rebound to position 1 the way a ListView
        // recycles a row. The like must land on articles[1] only.
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        click(row.findViewById(R.id.likeLayout));
        assertEquals(0, articles.get(0).getIs_collect());
        assertEquals(1, articles.get(1).getIs_collect());
    }

    /**
     * Launches details for one id and returns once loaded() sees the content or the error view.
     */
    private ArticleDetailsActivity open(String id) {
        return loaded(launch(new Intent(app, ArticleDetailsActivity.class).putExtra("id", id)));
    }

    /**
     * Robolectric's WebView never reports progress, so the activity's WebChromeClient is called
     * with 100 directly. The method is static so CommentTest can reuse it.
     */
    static ArticleDetailsActivity pageLoaded(ArticleDetailsActivity d) {
        shadowOf(d.webView).getWebChromeClient().onProgressChanged(d.webView, 100);
        idleFor(10);
        return d;
    }

    /**
     * Linear search of the comment list by discuss id; returns -1 when the id is absent.
     */
    private static int indexOf(ListView c, String discussId) {
        for (int i = 0; i < c.getCount(); i++) {
            if (discussId.equals(((CommentBO) c.getItemAtPosition(i)).getDiscuss_id())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The checked JSONException becomes an AssertionError, so callers, including waitFor
     * conditions, need no try/catch.
     */
    private JSONObject article(String id) {
        try {
            return new JSONObject(backend("a=getArticle&article_id=" + id));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches the raw text of the first page of liked articles. The quotes on both sides keep id
     * "1" from matching "12".
     */
    private boolean liked(String id) {
        return backend("a=getMineCollectArticle&collectPageNum=1").contains("\"article_id\":\"" + id + "\"");
    }

    /**
     * Static so CommentTest can reuse it; it returns the same activity once either view is
     * visible.
     */
    static ArticleDetailsActivity loaded(ArticleDetailsActivity d) {
        waitFor("article", () -> d.scrollView.getVisibility() == View.VISIBLE || d.errorView.getVisibility() == View.VISIBLE);
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for more than four rows, so positions 2 and 3 used by the tests exist.
     */
    private static ListView homeList(MainActivity main) {
        ListView list = main.findViewById(R.id.home_list);
        waitFor("home list", () -> list.isShown() && list.getCount() > 4);
        return list;
    }

    /**
     * setSelection scrolls the position into view. Children are indexed from the first visible
     * row, so first visible 1 and pos 3 give child 2.
     */
    private static View shownRow(ListView list, int pos) {
        list.setSelection(pos);
        idleFor(100);
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }
}
