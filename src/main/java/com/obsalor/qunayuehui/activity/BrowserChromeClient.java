/*
 * Mirrors the WebView's load progress in the browser screen's progress bar, hiding the bar at 100
 * and otherwise showing it with the current value.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

    final BrowserActivity activity;

    BrowserChromeClient(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress==100) {
            // After the bar is hidden, a later page load shows it again through the else branch as
            // soon as progress drops below 100.
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
            activity.progressBar.setProgress(newProgress);//设置进度值
        }
        super.onProgressChanged(view, newProgress);

    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles are only passed on to the parent; the screen does not use them.
        super.onReceivedTitle(view, title);
    }
}
