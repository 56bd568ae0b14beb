/*
 * In-app web page screen. onCreate sets the title, sets up the WebView with JavaScript on and
 * caching and zoom off, then loads the url extra. Progress and page events go to chrome and web
 * view client objects built with this activity.
 */
package com.obsalor.qunayuehui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.obsalor.qunayuehui.R;

public class BrowserActivity
  extends HeaderBaseActivity
{
  private WebView webView;
  ProgressBar progressBar;
  private String url;
  
  private void loadUrlFromIntent()
  {
    this.url = getIntent().getStringExtra("url");
    // An empty or missing url leaves the page blank.
    if (!TextUtils.isEmpty(this.url)) {
      this.webView.loadUrl(this.url);
    }
  }
  
  private void initWebView()
  {
    this.webView = ((WebView)findViewById(R.id.wvBrowser));
    this.progressBar = ((ProgressBar)findViewById(R.id.pbLoading));
    WebSettings settings = this.webView.getSettings();
    settings.setAppCacheEnabled(false);
    settings.setSupportZoom(false);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setJavaScriptEnabled(true);
    this.webView.setWebChromeClient(new BrowserChromeClient(this));
    this.webView.setWebViewClient(new BrowserWebViewClient(this));
  }

  @Override
  public void onBackPressed()
  {
    // Back first walks the web view's history and leaves the screen only when there is no earlier
    // page.
    if (this.webView.canGoBack()) {
      this.webView.goBack();
    } else {
      super.onBackPressed();
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_browser);
    setTitleOnly("活动详情");
    // The WebView must be set up first, because loadUrlFromIntent uses the webView field.
    initWebView();
    loadUrlFromIntent();
  }
}
