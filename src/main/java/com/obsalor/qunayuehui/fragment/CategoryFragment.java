/*
 * Builds the category tab: a slider of banner pictures and one block per visible article type,
 * each block holding a grid of that type's child types. On first view creation loadCategories
 * renders any cached copy of the type list at once and then always sends a network request.
 * renderCategories skips all work when handed the same JSON it last rendered. showContent and
 * showError switch between the scroll view, a progress bar and a tappable error text, and tapping
 * the error text sends the request again.
 */
package com.obsalor.qunayuehui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.activity.SearchActivity;
import com.obsalor.qunayuehui.adapter.ArticleTypeAdapter;
import com.obsalor.qunayuehui.bean.ArticleTypeBO;
import com.obsalor.qunayuehui.support.AppHelper;
import com.obsalor.qunayuehui.support.JsonCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 分类页面，包括广告和分类入口
 * 
 */
public class CategoryFragment extends Fragment implements View.OnClickListener{
	private View rootView;	
	private LayoutInflater inflater;
	private TextView searchButton;
	private LinearLayout itemLayout;
	/**
	 * categoryViews, categoryAdapters and childTypes are parallel arrays indexed like
	 * articleTypes, rebuilt from scratch on each render.
	 */
	private View[] categoryViews;
	private ArticleTypeAdapter[] categoryAdapters;
	private View scrollView;
	//加载失败显示控件
	private TextView errorView; 
	//进度条
	private ProgressBar progressBar;
	private SliderLayout slider;
	
	/**
	 * Last JSON passed to renderCategories; an identical string makes the next render return
	 * early.
	 */
	private String cachedJson = "";
	private ArrayList<ArticleTypeBO> articleTypes;
	ArrayList<ArticleTypeBO>[] childTypes;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.error:
			// Retry: shows the progress bar and repeats the type request; the error view itself is
			// the click target.
			progressBar.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			requestArticleTypes();
			break;
		case R.id.searchBtn:
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView is kept across view re-creation, so views, listeners and the load run once per
		// fragment instance; later calls just return the same view.
		if(rootView==null){
			// Inflated with no parent, so the layout params are set by hand below; on KitKat and
			// later the top padding equals the status bar height.
			rootView = inflater.inflate(R.layout.fragment_category, null);
			if(QuNaYueHuiApp.getInstance().isKitKatOrLater())
				rootView.setPadding(0, QuNaYueHuiApp.getInstance().getStatusBarHeight(), 0, 0);
			rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			articleTypes = new ArrayList<ArticleTypeBO>();
			findViews();
			bindListeners();
			loadCategories();
		}
		return rootView;
	}
	
	private void loadCategories(){
		String url = "http://www.server.example/index.php?m=Home&c=api&a=getArticleType";
		String cacheKey = AppHelper.md5(url);
		String json = JsonCache.get(getActivity(), cacheKey);
		// The cache is keyed by the MD5 of the request URL; a hit is shown right away and the
		// network request below still goes out.
		if(json !=null){
			renderCategories(json);
			showContent();
		}
		requestArticleTypes();
	}
	
	final void renderCategories(String json) {
		if (json.equals(cachedJson)) {
			// no data changes
			return;
		}
		cachedJson = json;
		// Keeps the first child of itemLayout and removes every later one, the blocks from an
		// earlier render, before the type list and sliders are rebuilt.
		itemLayout.removeViews(1, itemLayout.getChildCount() - 1);
		slider.removeAllSliders();
		articleTypes.removeAll(articleTypes);
		categoryViews = null;
		childTypes = null;
		categoryAdapters = null;

		List<ArticleTypeBO> types = new Gson().fromJson(json,
				new CategoryTypeToken(this).getType());
		int size = types.size();
		ArticleTypeBO type;
		// Only types whose show flag is "1" become blocks, while the type named "分类" feeds the
		// slider whatever its flag; e.g. [A show 1, 分类 show 0, B show 1] gives articleTypes [A, B]
		// plus up to three slides.
		for (int i = 0; i < size; i++) {
			type = types.get(i);
			if (type.getArticle_type_is_show().equals("1")){
				articleTypes.add(type);
			}
			if ("分类".equals(type.getArticle_type_name())) {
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
		}
		size = articleTypes.size();
		categoryViews = new View[size];
		childTypes = new ArrayList[size];
		categoryAdapters = new ArticleTypeAdapter[size];
		// A type with a null child list still gets an inflated block added, but with no title
		// text, adapter or click listener on its grid.
		for (int i = 0; i < size; ++i) {
			categoryViews[i] = inflater.inflate(R.layout.item_category_list, null);
			childTypes[i] = articleTypes.get(i).getChild();
			if(childTypes[i] != null){
				categoryAdapters[i] = new ArticleTypeAdapter(getActivity(), childTypes[i]);
				((TextView) categoryViews[i].findViewById(R.id.categoryTypeTv)).setText(articleTypes.get(i).getArticle_type_name());
				GridView gridView = (GridView)categoryViews[i].findViewById(R.id.categoryGv);
				gridView.setAdapter(categoryAdapters[i]);
				// The listener gets the index i, which points into the parallel arrays above.
				gridView.setOnItemClickListener(new CategoryItemClickListener(this, i));
			}
			itemLayout.addView(categoryViews[i]);
		}		
	}
	
	private void addSlider(String url, int linkType, String linkContent) {
		// Null or empty picture URLs add no slide, so each matching type yields zero to three
		// slides.
		if (TextUtils.isEmpty(url))
			return;
		DefaultSliderView sliderView= new DefaultSliderView(getActivity());
		sliderView.image(url);
		sliderView.setOnSliderClickListener(new CategorySliderClickListener(this, linkType, linkContent));
		slider.addSlider(sliderView);
	}
	
	private void requestArticleTypes(){
		String url = "http://www.server.example/index.php?m=Home&c=api&a=getArticleType";
		// The URL is the same string loadCategories hashes for its cache key; success and failure
		// go to the listener objects built here, each holding this fragment.
		CategoryFragmentRequest request = new CategoryFragmentRequest(this,
				Request.Method.GET, url, new CategoryFragmentResponseListener(this),
				new CategoryFragmentErrorListener(this));
		QuNaYueHuiApp.getInstance().addRequest(request, url);
	}
	
	final void showError(String errorMsg) {
		// A null message falls back to the default retry prompt; the scroll view is hidden so only
		// the error text shows.
		if (errorMsg == null) {
			errorMsg = "数据获取失败，点击重试";
		}
		errorView.setText(errorMsg);
		errorView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		scrollView.setVisibility(View.GONE);
	}

	private void bindListeners() {
		errorView.setOnClickListener(this);
		searchButton.setOnClickListener(this);		
	}

	private void findViews() {
		searchButton = (TextView) rootView.findViewById(R.id.searchBtn);
		itemLayout=(LinearLayout) rootView.findViewById(R.id.categoryItemLayout);
		scrollView=rootView.findViewById(R.id.categoryScrollView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
		errorView = (TextView) rootView.findViewById(R.id.error);
		inflater = LayoutInflater.from(getActivity());
		slider = (SliderLayout)rootView.findViewById(R.id.slider);
	}
	
   final void showContent(){
		errorView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
	}
   
   /**
    * Page start here and page end in onPause bracket the time the tab is visible under the name
    * "Category".
    */
   @Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Category");
	}
   
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Category");
    }
}
