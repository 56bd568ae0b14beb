/*
 * Shows a paged, pull-to-refresh list of liked articles, picked by type: 0 requests one
 * collected-article endpoint, and any other value requests the second. Refresh, load-more, retry
 * and the first load all go through requestArticles, which sends a LikedRequest for the current
 * page. The loading and loadingMore flags keep refresh and load-more from overlapping, and
 * stopLoading clears them, which showList and showError both call. Tapping a row opens article
 * details for a result, and the row is dropped when that screen reports isCollect false.
 */
package com.obsalor.qunayuehui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.activity.ArticleDetailsActivity;
import com.obsalor.qunayuehui.adapter.LikedAdapter;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.xlistview.XListView;
import com.obsalor.qunayuehui.xlistview.XListViewListener;

import java.util.ArrayList;

public class LikedFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

	XListView listView;
	ProgressBar progressBar;
	TextView errorView;
	/** 获取多少页的文章列表 */
	private int page = 1;
	/**
	 * Set while page 1 is being fetched; onRefresh and onLoadMore return early while either this
	 * flag or loadingMore is set.
	 */
	boolean loading = false;
	boolean loadingMore = false;
	ArrayList<Article> articles;
	LikedAdapter adapter;
	/**
	 * Selects the endpoint and also serves as the request code for the details screen.
	 */
	private int type;

	/** For the system, which re-creates the fragment with its arguments. */
	public LikedFragment() {
	}

	/**
	 * Puts type into the arguments so onCreateView can read it back after the system re-creates
	 * the fragment with the no-argument constructor.
	 */
	public LikedFragment(int type) {
		super();
		this.type = type;
		Bundle arguments = new Bundle();
		arguments.putInt("type", type);
		setArguments(arguments);
	}

	/**
	 * Kept across onCreateView calls, so the views are built and the first request is sent only
	 * once per instance.
	 */
	private View rootView;


	/**
	 * A null error selects the default retry message, after which the error view is the only
	 * visible view and both loading flags are cleared.
	 */
	final void showError(String error) {
		if (error == null)
			error = "数据获取失败，点击重试";
		errorView.setText(error);
		errorView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		stopLoading();
	}

	private void requestArticles() {
		String url;
		if (type == 0) {
			url = "http://www.app.example/index.php?m=Home&c=Api&a=getMineCollectArticle&collectPageNum=" + page;
		}
		else {
			url = "http://www.app.example/index.php?m=Home&c=Api&a=getLoverCollectArticle&collectPageNum=" + page;
		}

		Request<String> request = new LikedRequest(this, Request.Method.GET, url, new LikedResponseListener(this),
				new LikedErrorListener(this));

		// The URL is passed along with the request to the app's queue.
		QuNaYueHuiApp.getInstance().addRequest(request, url);
	}


	private void setErrorClickListener() {
		errorView.setOnClickListener(this);
	}

	private void initViews() {
		listView = (XListView) rootView.findViewById(R.id.likedListView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		errorView = (TextView) rootView.findViewById(R.id.error);
		articles = new ArrayList<Article>();
		adapter = new LikedAdapter(getActivity(), articles);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}

	final void showList() {
		errorView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		stopLoading();
	}

	final void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		loading = false;
		loadingMore = false;
	}

	@Override
	public void onRefresh() {
		if (loading || loadingMore)
			return;
		// A refresh always restarts from page 1.
		page = 1;
		loading = true;
		requestArticles();
	}

	@Override
	public void onLoadMore() {
		if (loading || loadingMore)
			return;
		// The page is advanced before the request, so from page 1 this asks for page 2.
		page += 1;
		loadingMore = true;
		requestArticles();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// -1 means no position came back, so nothing is removed.
			int pos = data.getIntExtra("position", -1);
			boolean isCollect = data.getBooleanExtra("isCollect", false);
			if (pos > -1 && !isCollect) {
				articles.remove(pos);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.error:
				progressBar.setVisibility(View.VISIBLE);
				errorView.setVisibility(View.GONE);
				// A retry repeats whatever failed: page 1 counts as a refresh and any later page
				// as a load-more, so the flags match the request.
				if (page == 1)
					loading = true;
				else
					loadingMore = true;
				requestArticles();
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Read on every call, which also covers instances made with the no-argument constructor.
		type = getArguments().getInt("type");
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_liked, null);
			rootView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			initViews();
			setErrorClickListener();
			// The first load is marked as a refresh, so onRefresh and onLoadMore wait for it.
			loading = true;
			requestArticles();
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// List positions are one ahead of articles indexes, so position - 1 picks the article and
		// is also the position handed back to onActivityResult; type is the request code.
		startActivityForResult(
				new Intent(getActivity(), ArticleDetailsActivity.class)
						.putExtra("id", articles.get(position - 1)
								.getArticle_id()).putExtra("position", position-1), type);
	}

}
