/*
 * Checks SearchActivity's keyword search. One activity is reused across searches, and each search
 * refreshes the result list and error view. The tests cover matching results, a no-match message,
 * a keyword with a plus sign, a blank keyword that is refused with a toast, and a failed search
 * whose error text retries the same search when tapped.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;

import org.junit.Test;

import java.util.List;

/** Search by keyword, with its refusal, empty and error states. */
public class SearchTest extends TestSupport {

    /**
     * Kept across calls so that later searches run on the same screen and can be checked against
     * earlier results.
     */
    private SearchActivity search;
    private ListView results;
    private TextView error;

    private void search(String keyword) {
        // The activity is launched only on the first call; later calls type into the same screen.
        search = search != null ? search : launch(SearchActivity.class);
        results = search.findViewById(R.id.resultListView);
        error = search.findViewById(R.id.error);
        ((EditText) search.findViewById(R.id.inputEdt)).setText(keyword);
        click(search.findViewById(R.id.searchBtn));
    }

    @Test
    public void keywordShowsMatchesElseNoResults() {
        search("甜品");
        waitFor("results", () -> results.getVisibility() == View.VISIBLE);
        assertEquals(List.of("手工甜品小店", "冰淇淋地图"), texts(results, R.id.tv_title));
        assertEquals(View.GONE, error.getVisibility());
        // No match hides the result list and shows the error view with the no-results text.
        search("没有这样的约会");
        waitFor("no results", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("没有搜索结果", error.getText().toString());
        assertEquals(View.GONE, results.getVisibility());
        // The plus sign is part of the keyword, and the expected answer is a single match.
        search("烛光+红酒");
        waitFor("results", () -> results.getVisibility() == View.VISIBLE);
        assertEquals(List.of("烛光西餐厅推荐"), texts(results, R.id.tv_title));
    }

    /** A blank keyword is refused with a toast and nothing is asked. */
    @Test
    public void blankKeywordIsRefused() {
        search("夜宵");
        waitFor("results", () -> results.getVisibility() == View.VISIBLE);
        search("  ");
        assertEquals("搜索词不能为空", lastToast());
        // A one-second wait lets any stray request finish; the earlier results must still be the
        // ones shown, so no request replaced them.
        long end = System.currentTimeMillis() + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > end);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(List.of("深夜暖心火锅店"), texts(results, R.id.tv_title));
    }

    /** A failed search shows the retry text; tapping it searches again. */
    @Test
    public void failedSearchRetriesOnTap() {
        // Offline, the search fails and the error view offers a retry; the tap after going back
        // online must search again.
        offline(true);
        search("夜宵");
        waitFor("error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，点击重试", error.getText().toString());
        offline(false);
        click(error);
        waitFor("retry", () -> results.getVisibility() == View.VISIBLE);
        assertEquals(List.of("深夜暖心火锅店"), texts(results, R.id.tv_title));
    }
}
