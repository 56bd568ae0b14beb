/*
 * Home tab: a list of articles under a header that holds a picture slider and a horizontal picture
 * grid, with a top bar for search, city and scroll-to-top. On first view creation loadArticleTypes
 * renders the cached type list into the header, then loadCachedArticles shows the cached first
 * page and requests page 1 from the network; with no cached types, page 1 is requested straight
 * away. onRefresh goes back to page 1 and onLoadMore advances pageNum, while the isRefreshing and
 * isLoadingMore flags, cleared by stopLoading, keep requests from overlapping. Article taps open
 * the details screen and bump the row's view count locally, and the returned collect state is
 * applied in onActivityResult.
 */
package com.obsalor.qunayuehui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.activity.ArticleDetailsActivity;
import com.obsalor.qunayuehui.activity.SearchActivity;
import com.obsalor.qunayuehui.adapter.ArticleAdapter;
import com.obsalor.qunayuehui.adapter.HomeRecyclerAdapter;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.bean.ArticleTypeBO;
import com.obsalor.qunayuehui.support.AppHelper;
import com.obsalor.qunayuehui.support.JsonCache;
import com.obsalor.qunayuehui.sweetalert.LoadingDialog;
import com.obsalor.qunayuehui.xlistview.XListView;
import com.obsalor.qunayuehui.xlistview.XListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 首页Fragment，包括广播列表，推文入口
 * 
 */
public class HomeFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListViewListener {
	private View rootView;
	private LinearLayout headerLayout;
	/**
	 * Item clicks subtract 2 from the list position to index articles, so list position 2 maps to
	 * index 0.
	 */
	XListView listView;
	// 装文章的列表
	ArrayList<Article> articles;
	ArticleAdapter articleAdapter;
	private int pageNum;
	// 加载失败显示控件
	private TextView errorView;
	// 进度条
	private ProgressBar progressBar;
	String cachedJson;
	boolean isRefreshing;
	boolean isLoadingMore;
	SliderLayout slider;
	RecyclerView recyclerView;
	private View topBar;
	private TextView locationView;
	private TextView searchButton;
	/**
	 * Set by the first top-bar tap; while set, further taps scroll the list up.
	 */
	boolean topBarClicked;
	
	public HomeFragment() {
		topBarClicked = false;
		pageNum = 1;
		isRefreshing = false;
		isLoadingMore = false;
	}

	/**
	 * Takes the raw list position and subtracts 2, like onItemClick; the new count goes into both
	 * the Article and the clicked row's view-count text, if the row has one.
	 */
	private void incrementViewCount(View itemView, int position){
			//增加阅读量
			int viewNum = articles.get(position-2).getArticle_view() + 1;
			articles.get(position-2).setArticle_view(viewNum);
			TextView viewNumTv = (TextView) itemView.findViewById(R.id.tv_view_num);
			if (viewNumTv != null) {
				viewNumTv.setText("" + viewNum);
			}	
			
	}
	
	/**
	 * Only types named "推文" or "分隔栏" are used and all others are skipped. Each "分隔栏" type replaces
	 * the grid adapter, so with several of them the last one in the list is shown.
	 */
	final void renderArticleTypes(String json) {
		List<ArticleTypeBO> types = new Gson().fromJson(json,
				new HomeTypeToken(this).getType());
		int size = types.size();
		ArticleTypeBO type;
		for (int i = 0; i < size; i++) {
			type = types.get(i);
			if ("推文".equals(type.getArticle_type_name())) {//首页轮播广告				
				addSlider(type.getArticle_type_pic1(),
						type.getArticle_type_link1_type(),
						type.getArticle_type_link1_content());
				addSlider(type.getArticle_type_pic2(),
						type.getArticle_type_link2_type(),
						type.getArticle_type_link2_content());
				addSlider(type.getArticle_type_pic3(),
						type.getArticle_type_link3_type(),
						type.getArticle_type_link3_content());				
			}			
			if ("分隔栏".equals(type.getArticle_type_name())) {
			     // The three arrays keep slot order, so picture 1 pairs with link type 1 and link
			     // content 1, and so on.
			     addPicGrid(new String[]{type.getArticle_type_pic1(),type.getArticle_type_pic2(),type.getArticle_type_pic3()}, 
			    		 new int[]{type.getArticle_type_link1_type(),type.getArticle_type_link2_type(),type.getArticle_type_link3_type()},
			    		 new String[]{type.getArticle_type_link1_content(), type.getArticle_type_link2_content(), type.getArticle_type_link3_content()});			
			}				
				
		}
	}
	
	private void addSlider(String url, int linkType, String linkContent) {
		// Null or empty URLs add no slide; slides are center-cropped to fill the slider.
		if (TextUtils.isEmpty(url))
			return;
		DefaultSliderView sliderView = new DefaultSliderView(getActivity());
		sliderView.image(url);
		sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
		sliderView.setOnSliderClickListener(new HomeSliderClickListener(this, linkType, linkContent));
		slider.addSlider(sliderView);
	}
	
	private void addPicGrid(String[] picUrls, int[] linkTypes, String[] linkContents){
		HomeRecyclerAdapter adapter = new HomeRecyclerAdapter(getActivity(), picUrls);
		adapter.setOnItemClickListener(new PicGridClickListener(this, linkTypes, linkContents));
        recyclerView.setAdapter(adapter);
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
	
	private void loadArticleTypes() {
		String url = "http://www.server.example/index.php?m=Home&c=api&a=getArticleType";
		String cacheKey = AppHelper.md5(url);
		String json = JsonCache.get(getActivity(), cacheKey);
		// With cached types the header is drawn from the cache first, and loadCachedArticles then
		// still sends the page 1 request. Without them, only the page 1 article request is sent.
		if (json != null) {
			renderArticleTypes(json);
			loadCachedArticles();
		} else {
			pageNum = 1;
			isRefreshing = true;
			requestArticles();
		}
	}
	
	private void loadCachedArticles() {
		// This is the same string requestArticles builds when pageNum is 1, so its MD5 gives the
		// cache key for that page.
		String url = "http://www.server.example/index.php?m=Home&c=Api&a=getArticleList&pageNum=1";
		String cacheKey = AppHelper.md5(url);
		String json = JsonCache.get(getActivity(), cacheKey);
		if (json != null) {
			List<Article> result = new Gson().fromJson(json,
					new HomeArticleTypeToken(this).getType());
			// An empty cached page leaves the list hidden and the progress state as it was; either
			// way page 1 is then requested with the refresh flag set.
			if (!result.isEmpty()) {
				articles.addAll(result);
				articleAdapter.notifyDataSetChanged();
				errorView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}
		pageNum = 1;
		isRefreshing = true;
		requestArticles();
	}
	private void bindListeners() {
		errorView.setOnClickListener(this);
		locationView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		topBar.setOnClickListener(this);
	}

	/**
	 * Sends the type-list request; its response and failure go to the listener objects built here,
	 * each given this fragment.
	 */
	final void requestArticleTypes() {
		String url = "http://www.server.example/index.php?m=Home&c=api&a=getArticleType";
		HomeRequest request = new HomeRequest(this, Request.Method.GET, url,
				new HomeResponseListener(this), new HomeErrorListener(this));
		QuNaYueHuiApp.getInstance().addRequest(request, url);
	}

	private void requestArticles() {
		String url = "http://www.server.example/index.php?m=Home&c=Api&a=getArticleList&pageNum=" + pageNum;
		// The URL is handed to the response listener as well as to addRequest.
		HomeFetchRequest request = new HomeFetchRequest(this, Request.Method.GET, url,
				new HomeListResponseListener(this, url),
				new HomeFetchErrorListener(this));
		QuNaYueHuiApp.getInstance().addRequest(request, url);
	}

	final void showContent(){
		errorView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		stopLoading();
	}
	
	private void findViews() {
		// 获取ListView对象
		listView = (XListView) rootView.findViewById(R.id.home_list);
		articles = new ArrayList<Article>();
		articleAdapter = new ArticleAdapter(getActivity(), articles);
		listView.setAdapter(articleAdapter);
		
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		errorView = (TextView) rootView.findViewById(R.id.error);
		locationView  = (TextView) rootView.findViewById(R.id.tv_location);
		searchButton = (TextView) rootView.findViewById(R.id.searchBtn);
		topBar = rootView.findViewById(R.id.home_top_bar);
		

		// 修复顶部条
		if (QuNaYueHuiApp.getInstance().isKitKatOrLater()){
			// Replaces the top bar's layout params with RelativeLayout ones, full width and wrap
			// height, offset by the status bar height on KitKat and later.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, QuNaYueHuiApp.getInstance().getStatusBarHeight(), 0, 0);
			topBar.setLayoutParams(layoutParams);
		}
		//header
		headerLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.home_slider_view, null);
		// The header is inflated with no parent and then added to the list as a non-selectable
		// header, so taps on it do not reach onItemClick.
		slider = (SliderLayout)headerLayout.findViewById(R.id.slider);
		recyclerView = (RecyclerView) headerLayout.findViewById(R.id.recyclerView);
		LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getActivity());
	    recyclerView.setLayoutManager(rvLayoutManager);
	    rvLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);		
		//添加slider
		listView.addHeaderView(headerLayout, null, false);
		
	}

	private void stopLoading() {		
		listView.stopRefresh();
		listView.stopLoadMore();
		isRefreshing = false;
		isLoadingMore = false;
	}

	@Override
	public void onRefresh() {
		// Skipped while any load is pending; otherwise restarts from page 1.
		if (!isRefreshing && !isLoadingMore) {
			pageNum = 1;
			isRefreshing = true;
			requestArticles();
		}
	}

	@Override
	public void onLoadMore() {
		if (!isRefreshing && !isLoadingMore) {
			// Incremented before the request, so a failed load-more keeps the failed page number
			// for the retry in onClick.
			pageNum++;
			isLoadingMore = true;
			requestArticles();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			int position = data.getIntExtra("position", -1);
			boolean isCollect = data.getBooleanExtra("isCollect", false);
			if (position > -1) {
				int collectStat = isCollect ? 1 : 0;
				// An unchanged state returns early with no adapter refresh; a changed one flips
				// the flag and moves the count by one, e.g. 5 to 6 when collected. The adapter is
				// refreshed even when position is -1.
				if (collectStat == articles.get(position).getIs_collect())
					return;
				articles.get(position).setIs_collect(collectStat);
				int articleCollect = articles.get(position)
						.getArticle_collect();
				if (isCollect) {
					articleCollect++;
				} else {
					articleCollect--;
				}
				articles.get(position).setArticle_collect(articleCollect);
			}
			articleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_location: {
			LoadingDialog loadingDialog = new LoadingDialog(getActivity());
			loadingDialog.setTitleText("目前仅支持广州");
			loadingDialog.setContentText("其他城市将陆续开通，敬请关注!");
			loadingDialog.setConfirmText("好哒");
			loadingDialog.show();
			break;
		}
		case R.id.error:
			progressBar.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			// Retry picks the flag by page: page 1 as a refresh, a later page as a load-more, then
			// repeats that page's request.
			if (pageNum == 1) {
				isRefreshing = true;
			} else {
				isLoadingMore = true;
			}
			requestArticles();
			break;
		case R.id.searchBtn:
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		case R.id.home_top_bar:
			// The first tap schedules HomeTopBarResetTask after 500 ms. Later taps, while
			// topBarClicked stays set, scroll to position 1.
			if (!topBarClicked){
				topBarClicked = true;
				// The Handler binds to the looper of the thread running onClick, the main thread,
				// so the task runs there after 500 ms.
				Handler handler = new Handler();
				handler.postDelayed(new HomeTopBarResetTask(this), 500L);
			}else{
				listView.smoothScrollToPosition(1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Built once per fragment instance; returning the kept rootView skips reloading when the
		// view is re-created.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home, null);
			rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			findViews();
			bindListeners();
			loadArticleTypes();
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Request code 0 is passed, and onActivityResult does not check it. The adjusted index
		// goes out as "position" and comes back in the result.
		startActivityForResult(new Intent(getActivity(), ArticleDetailsActivity.class).putExtra("id", articles.get(position-2).getArticle_id()).putExtra("position", position-2), 0);
		// Runs after the details screen is launched and changes only the local count shown in the
		// row.
		incrementViewCount(view, position);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name "Home".
		MobclickAgent.onPageStart("Home");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Home");
	}
}
