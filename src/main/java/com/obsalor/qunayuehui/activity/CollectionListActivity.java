/*
 * Paged "喜欢榜" article list, fetched one page at a time with a Volley GET queued through the app
 * singleton. The refreshing and loadingMore flags let only one load run at a time: onRefresh
 * restarts at page 1, onLoadMore moves to the next page, and the response and error listeners end
 * each load through showList or showError, which clear both flags. Tapping an article opens its
 * details for a result, and the returned collect state updates that article's flag and count in
 * place. A first tap on the top bar arms scrollToTopPending and posts a runnable 500 ms later; a
 * tap while it is still armed scrolls the list back to the top.
 */
package com.obsalor.qunayuehui.activity;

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

public class CollectionListActivity extends HeaderBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

    XListView listView;

    ArrayList<Article> articles;

    ArticleAdapter articleAdapter;

    boolean refreshing = false;

    boolean loadingMore = false;

    private View topBar;

    private ProgressBar progressBar;

    private TextView errorText;

    private int pageNumber = 1;

    boolean scrollToTopPending = false;

    private void loadArticles() {
        // pageNumber is sent as collectNum; the URL is also passed as the second argument to
        // addRequest.
        String url = "http://www.appserver.example/index.php?m=Home&c=api&a=getArticleListOrderCollect&collectNum=" + this.pageNumber;
        CollectionListRequest req = new CollectionListRequest(this, Request.Method.GET, url,
                new CollectionResponseListener(this), new CollectionListErrorListener(this));

        QuNaYueHuiApp.getInstance().addRequest(req, url);
    }

    private void bindListeners() {
        errorText.setOnClickListener(this);
        topBar.setOnClickListener(this);
    }

    /**
     * A null message falls back to the default "tap to retry" text; stopLoading runs so that a
     * later refresh or retry is accepted.
     */
    final void showError(String msg) {
        if (msg == null) {
            msg = "数据获取失败，点击重试";
        }
        errorText.setText(msg);
        errorText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        stopLoading();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        errorText = (TextView) findViewById(R.id.error);
        listView = (XListView) findViewById(R.id.listView);
        articles = new ArrayList<Article>();
        articleAdapter = new ArticleAdapter(this.getContext(), articles);
        listView.setAdapter(articleAdapter);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        topBar = findViewById(R.id.common_topbar);
    }

    final void showList() {
        errorText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        stopLoading();
    }

    /**
     * Both stop calls run whichever load was active, so the header and footer are always reset
     * together.
     */
    private void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        refreshing = false;
        loadingMore = false;
    }

    @Override
    public void onRefresh() {
        if (!refreshing && !loadingMore) {
            // Refresh always goes back to page 1.
            pageNumber = 1;
            refreshing = true;
            loadArticles();
        }
    }

    @Override
    public void onLoadMore() {
        if (!refreshing && !loadingMore) {
            // The page number is raised before the request; if it fails, the error retry in
            // onClick reuses this raised number.
            pageNumber += 1;
            loadingMore = true;
            loadArticles();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // -1 is the default when no position came back, and it means nothing changes.
            int pos = data.getIntExtra("position", -1);
            boolean isCollect = data.getBooleanExtra("isCollect", false);
            if (pos > -1) {
                int isC = isCollect ? 1 : 0;
                // The count changes only when the collect state actually flipped, e.g. is_collect
                // 0 with count 5 and isCollect true gives 1 and 6; an unchanged state leaves the
                // count alone.
                if (isC != articles.get(pos).getIs_collect()) {
                    articles.get(pos).setIs_collect(isC);
                    int c = articles.get(pos).getArticle_collect();
                    if (isCollect) {
                        c++;
                    } else {
                        c--;
                    }
                    articles.get(pos).setArticle_collect(c);
                    articleAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_topbar:
                // The runnable is posted 500 ms after the first tap; a tap while
                // scrollToTopPending is still true scrolls to position 1, because the article rows
                // start one position in (see position - 1 in onItemClick).
                if (!scrollToTopPending) {
                    scrollToTopPending = true;
                    Handler handler = new Handler();
                    handler.postDelayed(new CollectionListResetRunnable(this), 500);
                }else{
                    listView.smoothScrollToPosition(1);
                }
                break;
            case R.id.error:
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                // The retry sets the busy flag that matches the page being fetched, so pull
                // gestures are ignored until it finishes.
                if (pageNumber == 1) {
                    refreshing = true;
                } else {
                    loadingMore = true;
                }
                loadArticles();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);
        showTitleWithRightIcon("喜欢榜",
                R.drawable.search_icon, searchClickListener);
        initViews();
        bindListeners();
        // Marked as refreshing before the first load, so a pull gesture cannot start a second
        // request.
        refreshing = true;
        loadArticles();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(getContext(), ArticleDetailsActivity.class);
        // The list position is one ahead of the articles index; that index is also sent back as
        // "position" for onActivityResult.
        intent.putExtra("id", articles.get(position - 1).getArticle_id());
        intent.putExtra("position", position - 1);
        startActivityForResult(intent, 0);
    }


}
