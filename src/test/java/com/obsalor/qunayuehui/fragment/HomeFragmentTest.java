package com.obsalor.qunayuehui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.activity.MainActivity;
import com.obsalor.qunayuehui.activity.SearchActivity;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.sweetalert.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's list, banner, picture strip and top bar buttons. */
public class HomeFragmentTest extends TestSupport {

    /** Page 1, more pages up to "没有更多数据了", then pull to refresh back to page 1. */
    @Test
    public void listPagesToTheEndAndRefreshes() {
        HomeFragment home = home(launch(MainActivity.class));
        ListView list = home.listView;
        waitFor("page 1, then the types", () -> rows(list) == 5 && home.recyclerView.getAdapter() != null);
        assertEquals("深夜暖心火锅店", title(list, 0));
        for (int n : new int[] {10, 14}) {
            click(footer(list));
            waitFor("more", () -> rows(list) == n);
        }
        assertEquals("香薰蜡烛DIY", title(list, 13));
        click(footer(list));
        waitFor("the end", () -> "没有更多数据了".equals(lastToast()));
        assertEquals(14, rows(list));
        assertEquals(View.GONE, footer(list).getVisibility());
        pull(list);
        waitFor("refresh", () -> rows(list) == 5);
        assertEquals(View.VISIBLE, footer(list).getVisibility());
    }

    /** Types and page 1 from the disk cache show at the next start before the network answers. */
    @Test
    public void nextStartShowsCacheBeforeNetwork() throws Exception {
        HomeFragment first = home(launch(MainActivity.class));
        waitFor("types", () -> first.recyclerView.getAdapter() != null);
        resetStatics();
        setQueue(new RequestQueue(new NoCache(), null)); // a queue that never answers
        HomeFragment home = home(launch(MainActivity.class));
        assertEquals(View.VISIBLE, home.listView.getVisibility());
        assertEquals(5, rows(home.listView));
        assertEquals("深夜暖心火锅店", title(home.listView, 0));
        assertEquals(3, home.recyclerView.getAdapter().getItemCount());
        assertTrue(home.slider.getCurrentSlider().getUrl().endsWith(".png"));
        offline(false);
    }

    /** A failed first load or load-more shows the error text; no load starts behind it; a tap retries that same page. */
    @Test
    public void errorViewRetriesTheFailedPage() {
        offline(true);
        MainActivity main = launch(MainActivity.class);
        HomeFragment home = home(main);
        TextView error = main.findViewById(R.id.error);
        waitFor("error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("数据获取失败，点击重试", error.getText().toString());
        assertEquals(View.GONE, home.listView.getVisibility());
        offline(false);
        click(error);
        waitFor("page 1", () -> rows(home.listView) == 5 && home.listView.getVisibility() == View.VISIBLE);
        offline(true);
        click(footer(home.listView));
        waitFor("error", () -> error.getVisibility() == View.VISIBLE);
        home.listView.onScroll(home.listView, 1, 6, 7); // the same drag's next moves, list hidden
        offline(false);
        click(error);
        waitFor("page 2", () -> rows(home.listView) == 10);
        assertEquals("陶艺手作课", title(home.listView, 5));
    }

    /** An empty answer from the server, for the list or for the types, shows the retry text. */
    @Test
    public void emptyAnswerShowsRetry() {
        answer(url -> "");
        MainActivity main = launch(MainActivity.class);
        TextView error = main.findViewById(R.id.error);
        waitFor("error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("数据获取失败，点击重试", error.getText().toString());
        String page = backend("a=getArticleList&pageNum=1");
        answer(url -> url.contains("getArticleType") ? "" : page);
        click(error);
        waitFor("types error", () -> error.getVisibility() == View.VISIBLE && rows(home(main).listView) == 5);
    }

    /** Banner slides and strip pictures route by link type 1-4. */
    @Test
    public void bannerAndStripRouteByLinkType() {
        MainActivity main = launch(MainActivity.class);
        HomeFragment home = home(main);
        waitFor("types", () -> home.recyclerView.getAdapter() != null);
        idleFor(100);
        Intent[] sent = new Intent[6];
        for (int i = 0; i < 3; i++) {
            home.slider.setCurrentPosition(i, false);
            click(home.slider.getCurrentSlider().getView());
            sent[i] = shadowOf(main).getNextStartedActivity();
            click(home.recyclerView.findViewHolderForAdapterPosition(i).itemView);
            sent[i + 3] = shadowOf(main).getNextStartedActivity();
        }
        String page = "BrowserActivity http://www.app.example/index.php?m=Home&c=Index&a=article&article_id=";
        assertEquals("ArticleDetailsActivity 1", route(sent[0]));
        assertEquals(page + "5", route(sent[1]));
        assertEquals("BrowserActivity http://www.server.example/", route(sent[2]));
        assertEquals("OtherCategoryActivity #12", route(sent[3]));
        assertEquals("ArticleDetailsActivity 7", route(sent[4]));
        assertEquals(page + "9", route(sent[5]));
        ListView list = launch(sent[3]).findViewById(R.id.categoryListView);
        waitFor("category 12", () -> rows(list) == 4);
    }

    /** The location button shows the "目前仅支持广州" notice; the search button opens search. */
    @Test
    public void locationNoticeAndSearch() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tv_location));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
        assertEquals("目前仅支持广州", ((TextView) dialog.findViewById(R.id.loading_title)).getText().toString());
        click(main.findViewById(R.id.searchBtn));
        Activity search = next(main);
        assertTrue(search instanceof SearchActivity);
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String title(ListView list, int row) {
        return ((Article) list.getItemAtPosition(list.getHeaderViewsCount() + row)).getArticle_title();
    }

    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.xlistview_footer);
    }

    private static String route(Intent intent) {
        String id = intent.getStringExtra("id");
        String to = intent.hasExtra("url") ? intent.getStringExtra("url") : id != null ? id : "#" + intent.getIntExtra("id", 0);
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + to;
    }
}
