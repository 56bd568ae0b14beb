/*
 * Shows a paged article list for one type id, with pull-to-refresh and load-more on an XListView.
 * The type id and request code travel in the fragment arguments and are read again on every
 * onCreateView. onRefresh resets to page 1 and onLoadMore advances the page, while the
 * isRefreshing and isLoadingMore flags block a second request until showContent or showError
 * clears them through stopLoading. Tapping an article opens its details for a result, and the
 * returned collect state updates that row's collect flag and count.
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
import com.obsalor.qunayuehui.adapter.ArticleAdapter;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.xlistview.XListView;
import com.obsalor.qunayuehui.xlistview.XListViewListener;

import java.util.ArrayList;

 /**
 * @Description 分类列表页面
 * 
 */
public class CategoryListFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,XListViewListener {
	private View rootView;
	XListView listView;
	ArrayList<Article> articles;
	ArticleAdapter articleAdapter;
	//请求包含的id
	private int typeId;
	/**
	 * Request code passed to startActivityForResult when an article is opened.
	 */
	private int requestCode;
	//请求页码
	private int pageNum;
	//加载失败控件
	private TextView errorView; 
	//进度条
	private ProgressBar progressBar;
	boolean isRefreshing;
	boolean isLoadingMore;
	
	/**
	 * The system uses this constructor when it re-creates the fragment; typeId and requestCode
	 * then come from the arguments that the other constructor sets.
	 */
	public CategoryListFragment(){
		typeId = 0;
		pageNum = 1;
		isRefreshing = false;
		isLoadingMore = false;
	}
	
	/**
	 * The keys "typeId" and "requestCode" set here must match the ones onCreateView reads.
	 */
	public CategoryListFragment(int typeId, int requestCode) {
		this.typeId = typeId;
		pageNum = 1;
		isRefreshing = false;
		isLoadingMore = false;
		this.requestCode = requestCode;
		Bundle arguments = new Bundle();
		arguments.putInt("typeId", typeId);
		arguments.putInt("requestCode", requestCode);
		setArguments(arguments);
	}
	
	final void showError(String errorMsg) {
		if (errorMsg == null) {
			errorMsg = "数据获取失败，点击重试";
		}
		errorView.setText(errorMsg);
		errorView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		stopLoading();
	}
	
	private void requestArticles() {
		// The page number goes in the query string; e.g. after two load-mores from page 1 this
		// requests pageNum=3.
		String url = "http://www.server.example/index.php?m=Home&c=api&a=getTypeArticleList&type_id=" + typeId
				+ "&pageNum=" + pageNum;

		CategoryListRequest request = new CategoryListRequest(this, Request.Method.GET, url,
				new CategoryListResponseListener(this),
				new CategoryListErrorListener(this));
		QuNaYueHuiApp.getInstance().addRequest(request, url);
	}
	
	private void bindListeners() {
		errorView.setOnClickListener(this);
	}

	private void findViews() {
		listView = (XListView) rootView.findViewById(R.id.categoryListView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		errorView = (TextView) rootView.findViewById(R.id.error);
		articles = new ArrayList<Article>();
		articleAdapter = new ArticleAdapter(getActivity(), articles);
		listView.setAdapter(articleAdapter);
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
	}
	
	final void showContent(){
		errorView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		stopLoading();
	}

	private void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		isRefreshing = false;
		isLoadingMore = false;
	}

	@Override
	public void onRefresh() {
		// Ignored while either a refresh or a load-more is pending, so only one page request runs
		// at a time.
		if(!isRefreshing && !isLoadingMore){
			pageNum = 1;
			isRefreshing = true;
			requestArticles();
		}
	}

	@Override
	public void onLoadMore() {
		if(!isRefreshing && !isLoadingMore){
			// The page is advanced before the request, so a failed load-more leaves pageNum on the
			// page that failed.
			pageNum++;
			isLoadingMore = true;
			requestArticles();
		}
	}
	
	/**
	 * Does nothing before onCreateView has created the list.
	 */
	public void scrollToTop() {
		if (listView != null) {
			listView.smoothScrollToPosition(1);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// position is the articles index sent by onItemClick; -1 means the result carried
			// none, and the requestCode argument is not checked.
			int position = data.getIntExtra("position", -1);
			boolean isCollect = data.getBooleanExtra("isCollect", false);
			if (position > -1) {
				int collectStat = isCollect ? 1 : 0;
				// Only a changed state is applied: e.g. flag 0 with count 5 and isCollect true
				// becomes flag 1 and count 6, and the adapter is refreshed.
				if (collectStat != articles.get(position).getIs_collect()) {
					articles.get(position).setIs_collect(collectStat);
					int articleCollect = articles.get(position)
							.getArticle_collect();
					if (isCollect) {
						articleCollect++;
					} else {
						articleCollect--;
					}
					articles.get(position).setArticle_collect(articleCollect);
					articleAdapter.notifyDataSetChanged();
				}

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.error:
			progressBar.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			// Retry restores the flag for the kind of load that failed: page 1 counts as a
			// refresh, any later page as a load-more, and requestArticles asks for the same
			// pageNum again.
			if (pageNum == 1) {
				isRefreshing = true;
			} else {
				isLoadingMore = true;
			}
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
		// Read on every call, even when rootView already exists, so the fields match the arguments
		// after re-creation.
		typeId = getArguments().getInt("typeId");
		requestCode = getArguments().getInt("requestCode");
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_category_list, null);
			rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			findViews();
			bindListeners();
			// The first load is flagged as a refresh, so pulls and load-mores are ignored until it
			// ends.
			isRefreshing = true;
			requestArticles();
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting 1 maps list position 1 to articles index 0; that index is also sent as
		// "position" for onActivityResult.
		startActivityForResult(new Intent(getActivity(), ArticleDetailsActivity.class)
		.putExtra("id", articles.get(position-1).getArticle_id())
		.putExtra("position", position-1), requestCode);
	}
}
