/*
 * Runs the liked-articles screen end to end under Robolectric. It seeds likes for a new user and
 * for a second account tied to that user over plain HTTP, then opens LikedActivity from the me tab
 * and checks paging, the partner tab, pull refresh, and un-liking from the details screen. A blank
 * answer then turns the list into an error view. A second test recreates the screen and reads both
 * pages from the fragment manager. A third drives LikedAdapter directly with a reused row. The
 * shown and call helpers serve these tests.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.adapter.LikedAdapter;
import com.obsalor.qunayuehui.bean.Article;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** My and my partner's liked lists, with pages, refresh and un-liking from details. */
public class LikedTest extends TestSupport {

    /**
     * Query prefix ending in the action parameter; each use appends the action name and its
     * arguments, for example the login action with a random code.
     */
    private static final String API = "http://www.server.example/index.php?m=home&c=api&a=";

    @Test
    public void likedListsPageRefreshAndDropUnliked() throws Exception {
        loginNewUser();
        // Six likes for the current user, one more than a page: the first load is expected to show
        // five titles and the footer click to add the sixth.
        for (int id = 1; id <= 6; id++) {
            backend("a=doCollectArticle&article_id=" + id);
        }
        // A random code gives a fresh account on every run; call returns that account's session
        // cookie, which the next two requests send.
        String partner = call(null, API + "login&code=test-" + UUID.randomUUID());
        // Sent with the second account's cookie and the current user's systemid, this ties the two
        // accounts together, so that account's like of article 13 later appears in the second tab.
        call(partner, "http://www.dateapp.example/index.php?m=home&c=index&a=lovers&systemid=" + app.getLoginUser().getSystemid());
        call(partner, API + "doCollectArticle&article_id=13");

        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.btn_me));
        click(main.findViewById(R.id.ll_my_liked));
        LikedActivity liked = next(main);
        // fragments[0] is the current user's page and fragments[1] the partner's; both lists are
        // read straight from the fragments' views.
        View minePage = liked.fragments[0].getView();
        ListView mine = minePage.findViewById(R.id.likedListView);
        ListView theirs = liked.fragments[1].getView().findViewById(R.id.likedListView);
        // getCount includes the list's header and footer rows, so more than 2 means at least one
        // article has arrived in each list.
        waitFor("lists", () -> mine.getCount() > 2 && theirs.getCount() > 2);
        assertEquals(List.of("烛光西餐厅推荐", "深夜暖心火锅店", "巨幕影厅体验报告", "江边的小众影院", "经典老片重温夜"),
                texts(mine, R.id.tv_liked_title));
        click(minePage.findViewById(R.id.xlistview_footer));
        waitFor("page 2", () -> texts(mine, R.id.tv_liked_title).size() == 6);
        assertEquals("周末双人观影指南", texts(mine, R.id.tv_liked_title).get(5));
        // The tab strip's first child holds the tab views, and its child at index 1 is the partner
        // tab.
        click(((ViewGroup) ((ViewGroup) liked.findViewById(R.id.liked_tabs)).getChildAt(0)).getChildAt(1));
        assertEquals(List.of("陶艺手作课"), texts(theirs, R.id.tv_liked_title));

        // Article 7 is liked after the lists have loaded. A refresh reloads page one only, so the
        // newest like comes first and the list drops back from six titles to five.
        backend("a=doCollectArticle&article_id=7");
        pull(mine);
        waitFor("refresh", () -> texts(mine, R.id.tv_liked_title).get(0).equals("手工甜品小店"));
        assertEquals(5, texts(mine, R.id.tv_liked_title).size());

        // Position 1 is the first article because position 0 is the list header;
        // peekNextStartedActivity keeps the intent queued so next can still launch it, and the
        // same intent is needed to hand the result back.
        mine.performItemClick(row(mine, 1), 1, 1);
        Intent opened = shadowOf(liked).peekNextStartedActivity();
        ArticleDetailsActivity details = next(liked);
        waitFor("article", () -> details.findViewById(R.id.scrollview_article).getVisibility() == View.VISIBLE);
        assertTrue(details.findViewById(R.id.likeBtn).isSelected());
        click(details.findViewById(R.id.likeBtn));
        details.onBackPressed();
        // Robolectric does not deliver activity results by itself. receiveResult passes the
        // details screen's result to the liked screen, which must drop the un-liked row locally:
        // five titles minus article 7 leaves four, with no reload.
        shadowOf(liked).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals(List.of("烛光西餐厅推荐", "深夜暖心火锅店", "巨幕影厅体验报告", "江边的小众影院"), texts(mine, R.id.tv_liked_title));
        // The un-like reaches the backend on its own schedule, so the test polls the backend's
        // first page until article 7 is gone.
        waitFor("un-like on the backend", () -> !backend("a=getMineCollectArticle&collectPageNum=1").contains("\"article_id\":\"7\""));
        // From here every request gets an empty body, and the refresh is expected to end in the
        // error view.
        answer(url -> "");
        pull(mine);
        waitFor("error", () -> minePage.findViewById(R.id.error).getVisibility() == View.VISIBLE);
    }

    /** When the system re-creates the screen, mine and my partner's lists stay apart. */
    @Test
    public void listsStayApartWhenRecreated() {
        loginNewUser();
        backend("a=doCollectArticle&article_id=7");
        // recreate destroys and rebuilds the activity, so the pages are taken from the fragment
        // manager, which holds the fragments as they stand after recreation.
        LikedActivity liked = Robolectric.buildActivity(LikedActivity.class).setup().recreate().get();
        List<Fragment> pages = liked.getSupportFragmentManager().getFragments();
        waitFor("lists", () -> pages.size() == 2 && shown(pages.get(0)) != null && shown(pages.get(1)) != null);
        // A set is compared because the order of the two pages is not asserted. One page must show
        // article 7's title and the other the empty-list text, since the new user's partner tab
        // has no likes.
        assertEquals(Set.of("手工甜品小店", "还没有喜欢的文章"), Set.of(shown(pages.get(0)), shown(pages.get(1))));
    }

    /** A row reused for an article without cover, title or like time keeps nothing of the one before. */
    @Test
    public void reusedRowKeepsNothingOfThePreviousArticle() {
        // The second article carries only a like count, so it has no cover, title or like time to
        // overwrite what the first one put into the row.
        ArrayList<Article> articles = new Gson().fromJson("[{\"article_title\":\"手工甜品小店\",\"collect_time\":\"2024-05-01 10:00:00\","
                + "\"article_img\":\"http://www.server.example/img/pink-rect.png\"},{\"article_collect\":3}]", new TypeToken<ArrayList<Article>>() {}.getType());
        LikedAdapter adapter = new LikedAdapter(app, articles);
        View row = adapter.getView(0, null, null);
        // Passing the first row back in as convertView makes the adapter rebind the same views for
        // the bare second article.
        adapter.getView(1, row, null);
        long end = System.currentTimeMillis() + 1500;
        // Waiting 1.5 seconds gives a late cover load for the first article time to land in the
        // reused row, which must still end up without a drawable.
        waitFor("the first cover's load", () -> System.currentTimeMillis() > end);
        for (int id : new int[] {R.id.tv_liked_title, R.id.tv_liked_time}) {
            assertEquals("", ((TextView) row.findViewById(id)).getText().toString());
        }
        assertNull(((ImageView) row.findViewById(R.id.iv_liked_cover)).getDrawable());
    }

    /** The list's first title, or the error text; null while loading. */
    private static String shown(Fragment page) {
        // A visible error view wins over the list. Otherwise the result is the first title, or
        // null while the list has no rows yet, which keeps the caller's wait going.
        TextView error = page.getView().findViewById(R.id.error);
        List<String> titles = texts(page.getView().findViewById(R.id.likedListView), R.id.tv_liked_title);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : titles.isEmpty() ? null : titles.get(0);
    }

    /**
     * Sends a GET, with the cookie header only when one is given, and returns the name=value part
     * of the response's Set-Cookie, or null when there is none.
     */
    private static String call(String cookie, String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            c.setRequestProperty("cookie", cookie);
        }
        // The body is read in full so the request completes before the headers are used.
        c.getInputStream().readAllBytes();
        String set = c.getHeaderField("Set-Cookie");
        // Only the part before the first semicolon is kept: for a header of "sid=abc; path=/" the
        // result is "sid=abc".
        return set == null ? null : set.split(";")[0];
    }
}
