/*
 * Drives OtherCategoryActivity, opened with a category id and title. The first test loads page
 * one, finds that page two is empty, and refreshes to pick up a like made on the backend. It then
 * likes an article from the details screen and checks that the row's state and count update from
 * the returned result. The second test checks the error view: retry on tap after an offline load,
 * and an error again when a refresh gets an empty body.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;

import org.junit.Test;

import java.util.List;

/** A category's list (OtherCategoryActivity) with its pages, refresh, retry and like sync. */
public class OtherCategoryTest extends TestSupport {

    @Test
    public void listPagesRefreshesAndTakesLikeFromDetails() {
        loginNewUser();
        // The activity reads the category id and its display name from these extras.
        OtherCategoryActivity screen = launch(new Intent(app, OtherCategoryActivity.class).putExtra("id", 21).putExtra("activityName", "户外"));
        ListView list = screen.findViewById(R.id.categoryListView);
        // The count includes the header and footer rows, so above 2 means page one has arrived.
        waitFor("page 1", () -> list.getCount() > 2);
        assertEquals(List.of("城郊徒步路线", "江边骑行看日落"), texts(list, R.id.tv_title));
        View footer = screen.findViewById(R.id.xlistview_footer);
        click(footer);
        // Page two comes back empty: a toast says there is no more data, the footer is hidden, and
        // the two rows of page one stay.
        waitFor("page 2", () -> "没有更多数据了".equals(lastToast()));
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(2, list.getCount() - 2);

        // Liked behind the list's back, so the row keeps its old state until the refresh reloads
        // page one.
        backend("a=doCollectArticle&article_id=10");
        assertFalse(row(list, 1).findViewById(R.id.likeBtn).isSelected());
        pull(list);
        waitFor("refresh", () -> row(list, 1).findViewById(R.id.likeBtn).isSelected());
        // A refresh also brings the load-more footer back.
        assertEquals(View.VISIBLE, footer.getVisibility());

        // The like count is read before the like so the returned result can be checked against it
        // plus one.
        String count = ((TextView) row(list, 2).findViewById(R.id.tv_like)).getText().toString();
        list.performItemClick(row(list, 2), 2, 2);
        Intent opened = shadowOf(screen).peekNextStartedActivity();
        ArticleDetailsActivity details = next(screen);
        waitFor("article", () -> details.findViewById(R.id.scrollview_article).getVisibility() == View.VISIBLE);
        click(details.findViewById(R.id.likeBtn));
        details.onBackPressed();
        // Robolectric delivers the details screen's result only through receiveResult; the list
        // must then select the row and add one to its shown count without reloading.
        shadowOf(screen).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(row(list, 2).findViewById(R.id.likeBtn).isSelected());
        assertEquals(Integer.parseInt(count) + 1, Integer.parseInt(((TextView) row(list, 2).findViewById(R.id.tv_like)).getText().toString()));
        // The like is also sent to the backend; the row at position 2 is the article whose id this
        // wait looks for.
        waitFor("like on the backend", () -> backend("a=getMineCollectArticle&collectPageNum=1").contains("\"article_id\":\"11\""));
    }

    /** A failed load shows the retry text; tapping it loads the list; a broken answer fails alike. */
    @Test
    public void failedLoadRetriesOnTap() {
        // The first load fails offline, so the error view replaces the list and the tap on it must
        // load again.
        offline(true);
        OtherCategoryActivity screen = launch(new Intent(app, OtherCategoryActivity.class).putExtra("id", 22).putExtra("activityName", "展览"));
        TextView error = screen.findViewById(R.id.error);
        ListView list = screen.findViewById(R.id.categoryListView);
        waitFor("error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("数据获取失败，点击重试", error.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        offline(false);
        click(error);
        waitFor("retry", () -> list.getVisibility() == View.VISIBLE);
        assertEquals(List.of("本月的小型艺术展"), texts(list, R.id.tv_title));
        assertEquals(View.GONE, error.getVisibility());
        // Every request now gets an empty body, so the pull refresh must show the error view
        // again.
        answer(url -> "");
        pull(list);
        waitFor("error", () -> error.getVisibility() == View.VISIBLE);
    }
}
