/*
 * Checks BrowserActivity: it loads the "url" extra under a fixed title, loads tapped links in its
 * own WebView, and turns back presses into WebView history steps until none are left.
 * Robolectric's WebView keeps no history of its own, so the test pushes each page into the shadow
 * history after it loads.
 */
package com.obsalor.qunayuehui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser. */
public class BrowserTest extends TestSupport {

    /** The given URL loads under "活动详情", links load in place and back goes back in history. */
    @Test
    public void browserLoadsUrlAndBackGoesBack() {
        String home = "http://www.server.example/";
        String article = home + "index.php?m=Home&c=Index&a=article&article_id=1";
        BrowserActivity b = launch(new Intent(app, BrowserActivity.class).putExtra("url", home));
        assertEquals("活动详情", ((TextView) b.findViewById(R.id.header_title)).getText().toString());
        WebView web = b.findViewById(R.id.wvBrowser);
        ShadowWebView w = shadowOf(web);
        assertEquals(home, w.getLastLoadedUrl());
        // This hand-pushed entry gives the first back press a page to return to.
        w.pushEntryToHistory(home);
        // Returning true means the activity handles the link itself and loads it in the same view.
        assertTrue(w.getWebViewClient().shouldOverrideUrlLoading(web, article));
        assertEquals(article, w.getLastLoadedUrl());
        w.pushEntryToHistory(article);

        // The first back returns to the home page and keeps the screen. With the history used up,
        // the second back closes it.
        b.onBackPressed();
        assertEquals(home, web.getOriginalUrl());
        assertFalse(b.isFinishing());
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }
}
