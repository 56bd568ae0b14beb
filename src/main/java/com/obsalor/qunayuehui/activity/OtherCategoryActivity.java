/*
 * Lists the articles of one category in a pull-to-refresh XListView, fetching pages with Volley
 * through the app's request queue. page, isRefreshing and isLoadingMore are shared state: refresh
 * resets page to 1, load more advances it, and neither starts while either flag is set.
 * stopRefreshAndLoad, reached through showList and showError, clears both flags. Results from
 * ArticleDetailsActivity update the collected flag and count of the article at the returned
 * position in place.
 */
package com.obsalor.qunayuehui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.adapter.ArticleAdapter;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.xlistview.XListView;
import com.obsalor.qunayuehui.xlistview.XListViewListener;

import java.util.ArrayList;

public class OtherCategoryActivity extends HeaderBaseActivity implements View.OnClickListener,
                                                                                    AdapterView.OnItemClickListener,
                                                                                    XListViewListener {
    ArticleAdapter articleAdapter;
    ArrayList<Article> articles;
    XListView listView;
    private String activityName;
    private int categoryId;
    private TextView errorView;
    private ProgressBar progressBar;
    private View topBar;
    /**
     * One-based page number sent with each request; refresh sets it back to 1.
     */
    private int page = 1;
    boolean isRefreshing = false;
    boolean isLoadingMore = false;
    boolean scrollToTopPending = false;

    private void requestArticles() {
        // The category id and current page go into the query string, so a retry on the same page
        // builds the same url.
        String url = "http://www.app-host.example/index.php?m=Home&c=api&a=getTypeArticleList&type_id=" + categoryId + "&pageNum=" + page;
        OtherCategoryRequest request = new OtherCategoryRequest(this, Request.Method.GET, url, new OtherCategoryResponseListener(this), new OtherCategoryErrorListener(this));
        QuNaYueHuiApp.getInstance().addRequest(request, url);
    }

    private void bindClickListeners() {
        errorView.setOnClickListener(this);
        topBar.setOnClickListener(this);
    }

    final void showError(String msg) {
        // A null message falls back to a default retry prompt, and a tap on the error view retries
        // the request.
        if (msg == null) msg = "数据获取失败，点击重试";
        errorView.setText(msg);
        errorView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        stopRefreshAndLoad();
    }

    private void initViews() {
        listView = (XListView) findViewById(R.id.categoryListView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        errorView = (TextView) findViewById(R.id.error);
        topBar = findViewById(R.id.common_topbar);
        articles = new ArrayList<Article>();
        articleAdapter = new ArticleAdapter(this, articles);
        listView.setAdapter(articleAdapter);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
    }

    final void showList() {
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        stopRefreshAndLoad();
    }

    private void stopRefreshAndLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Clears both flags so the next refresh or load more is accepted.
        isLoadingMore = isRefreshing = false;
    }

    @Override public void onRefresh() {
        if (!isRefreshing && !isLoadingMore) {
            page = 1;
            isRefreshing = true;
            requestArticles();
        }
    }

    @Override public void onLoadMore() {
        if (!isRefreshing && !isLoadingMore) {
            // page is advanced before the request; starting from page 1, this asks for page 2.
            page++;
            isLoadingMore = true;
            requestArticles();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A missing extra gives -1, which leaves the list untouched.
            int position = data.getIntExtra("position", -1);
            boolean isCollected = data.getBooleanExtra("isCollect", false);
            if (position > -1) {
                // Compared as 0 or 1, so the count moves only when the collected state differs.
                // Example: collected true on an article with is_collect 0 and count 5 sets
                // is_collect to 1 and count to 6.
                int temp = isCollected ? 1 : 0;
                if (temp != articles.get(position).getIs_collect()) {
                    articles.get(position).setIs_collect(temp);
                    temp = articles.get(position).getArticle_collect();
                    temp = isCollected ? ++temp : --temp;
                    articles.get(position).setArticle_collect(temp);
                    articleAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error:
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                // A retry marks the same kind of load that failed: page 1 counts as a refresh, a
                // later page as load more, and page itself is not changed.
                if (page == 1) {
                    isRefreshing = true;
                } else {
                    isLoadingMore = true;
                }
                requestArticles();
                break;
            case R.id.common_topbar:
                // The first tap only sets scrollToTopPending and posts OtherCategoryResetRunnable
                // for 500 ms later; a tap while it is still set scrolls.
                if (!scrollToTopPending) {
                    scrollToTopPending = true;
                    new Handler().postDelayed(new OtherCategoryResetRunnable(this), 500);
                } else {
                    // Position 1 holds articles[0], as the offset in onItemClick shows.
                    listView.smoothScrollToPosition(1);
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_othercategory);
        categoryId = getIntent().getIntExtra("id", 0);
        activityName = getIntent().getStringExtra("activityName");

        showTitleWithRightIcon(activityName, R.drawable.search_icon, searchClickListener);
        initViews();
        bindClickListeners();
        // Set by hand so a pull refresh or load more during the first load is ignored.
        isRefreshing = true;
        requestArticles();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of articles, so position 1 is articles[0]; that index is
        // sent as "position" so onActivityResult can find the article again.
        startActivityForResult(new Intent(getContext(), ArticleDetailsActivity.class).putExtra("id", articles.get(position - 1).getArticle_id()).putExtra("position", position - 1), 0);
    }

    @Override public void onPause() {
        super.onPause();
        // The analytics page name is the activity name, or "categoryId" plus the id when no name
        // was passed; onResume builds the same name so start and end pair up.
        if (activityName != null) {
            com.umeng.analytics.MobclickAgent.onPageEnd(activityName);
        } else {
            com.umeng.analytics.MobclickAgent.onPageEnd("categoryId" + categoryId);
        }
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override public void onResume() {
        super.onResume();

        if (activityName != null) {
            com.umeng.analytics.MobclickAgent.onPageStart(activityName);
        } else {
            com.umeng.analytics.MobclickAgent.onPageStart("categoryId" + categoryId);
        }
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
