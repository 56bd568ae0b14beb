/*
 * Covers the discover tab. The lovers circle entry only shows a dialog and starts nothing. The
 * ranking entry opens CollectionListActivity, whose list loads five articles per page sorted by
 * likes and loads the next page when its footer is tapped. A failed refresh switches the list to
 * its error view.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;
import com.obsalor.qunayuehui.bean.Article;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** The discover tab's most-liked ranking and lovers circle notice. */
public class CollectionListTest extends TestSupport {

    /** The lovers circle shows its notice; the ranking lists articles by likes, page by page. */
    @Test
    public void discoverShowsRankingPagesAndLoversNotice() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.btn_discover));
        click(main.findViewById(R.id.loversCircleLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("情侣圈暂未开放", ((TextView) dialog.findViewById(R.id.loading_title)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main.findViewById(R.id.collectionListLayout));
        CollectionListActivity ranking = next(main);
        ListView list = ranking.findViewById(R.id.listView);
        // Each page holds five articles, in non-increasing order of likes.
        waitFor("page 1", () -> rows(list) == 5);
        for (int i = 1; i < 5; i++) {
            assertTrue(article(list, i - 1).getArticle_collect() >= article(list, i).getArticle_collect());
        }
        // The footer is the adapter's last row and tapping it loads page 2. Ten distinct ids prove
        // that page 2 repeats nothing from page 1.
        click(list.getAdapter().getView(list.getCount() - 1, null, list).findViewById(R.id.xlistview_footer));
        waitFor("page 2", () -> rows(list) == 10);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            ids.add(article(list, i).getArticle_id());
        }
        assertEquals(10, ids.size());
        // After the broken answer, a pull-to-refresh must end in the error view.
        answer(url -> "");
        pull(list);
        waitFor("error", () -> ranking.findViewById(R.id.error).getVisibility() == View.VISIBLE);
    }

    /**
     * Skips header views so that i counts articles from 0.
     */
    private static Article article(ListView list, int i) {
        return (Article) list.getItemAtPosition(list.getHeaderViewsCount() + i);
    }
}
