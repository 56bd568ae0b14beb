/*
 * Search screen that sends the trimmed keyword as a GET request and shows results in an XListView;
 * a click on a result opens ArticleDetailsActivity with that article's id. Views are looked up in
 * onCreate. After that, the search button, the keyboard search action and the error view all go
 * through doSearch. doSearch hides the list and the error, shows the progress bar, and hands the
 * request to the app's queue with SearchResponseListener and SearchErrorListener.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.adapter.ArticleAdapter;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.xlistview.XListView;
import com.obsalor.qunayuehui.xlistview.XListViewListener;

import java.util.ArrayList;

/**
 * 搜索页面：点击搜索结果进入详情
 */
public class SearchActivity extends ActivityBase implements
        View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        XListViewListener {

    private EditText searchInput;
    private TextView searchButton;
    private Context context;

    /**
     * Package-private so other classes in the package can reach them; articles is the list the
     * adapter shows.
     */
    ProgressBar progressBar;
    TextView errorView;
    XListView resultList;
    ArrayList<Article> articles;
    ArticleAdapter adapter;

    /**
     * The URL-encoded keyword is appended directly, so this string must keep ending with the
     * keyword parameter.
     */
    private final String searchUrl = "http://www.app.example/index.php?m=home&c=api&a=searchArticle&keyword=";

    /**
     * Pull-to-refresh is off and pull-to-load is on; this activity receives both list callbacks.
     */
    private void initList() {
        articles = new ArrayList<>();
        adapter = new ArticleAdapter(this, articles);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
        resultList.setPullRefreshEnable(false);
        resultList.setPullLoadEnable(true);
        resultList.setXListViewListener(this);
    }

    private void bindClicks() {
        searchButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
    }

    private void findViews() {
        searchInput = (EditText) findViewById(R.id.inputEdt);
        searchButton = (TextView) findViewById(R.id.searchBtn);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        errorView = (TextView) findViewById(R.id.error);
        resultList = (XListView) findViewById(R.id.resultListView);
    }

    private void bindBackButton() {
        TextView backBtn = (TextView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new SearchBackClickListener(this));
    }

    /**
     * An empty or all-space keyword only shows a toast and sends nothing. Otherwise the keyword is
     * encoded, so "a b" becomes "a%20b", and the full URL is also passed to addRequest alongside
     * the request.
     */
    private void doSearch() {
        String keyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(context, "搜索词不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        String url = searchUrl + Uri.encode(keyword);
        SearchRequest searchRequest = new SearchRequest(this, Request.Method.GET,
                url, new SearchResponseListener(this), new SearchErrorListener(this));
        QuNaYueHuiApp.getInstance().addRequest(searchRequest, url);
    }

    /**
     * Ends both the refresh and the load-more indicators of the result list.
     */
    final void stopRefresh() {
        resultList.stopRefresh();
        resultList.stopLoadMore();
    }

    @Override
    public void onClick(View view) {
        // Tapping the error view retries the same search; the keyboard is hidden even when the
        // keyword was empty.
        switch (view.getId()) {
            case R.id.searchBtn:
            case R.id.error:
                doSearch();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;
        bindBackButton();
        // findViews must come before bindClicks and initList, which use the view fields; context
        // is set first because doSearch uses it for toasts.
        findViews();
        bindClicks();
        initList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the search action so that event is consumed; other editor actions
        // go to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Intent intent = new Intent(context, ArticleDetailsActivity.class);
        // List positions are one ahead of the articles list: position 1 maps to articles.get(0).
        intent.putExtra("id", articles.get(pos - 1).getArticle_id());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onLoadMore() {}
}
