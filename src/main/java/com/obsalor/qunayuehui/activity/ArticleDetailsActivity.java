/*
 * Shows one article. It reads the article id from the launching intent, fetches the article
 * through the app request queue, and lays out a web view, cover, title and comment list inside an
 * observable scroll view. Responses and errors are handled by separate listener objects built with
 * this activity, and the package-visible methods build the discount and comment sections, load
 * comments and show the share button once article data exists. Scrolling fades the header in over
 * the cover, and a quick second tap on the header scrolls back to the top. Liking and commenting
 * send users to login while no one is signed in, and Back returns the row position and like state
 * to the caller.
 */
package com.obsalor.qunayuehui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.Utf8StringRequest;
import com.obsalor.qunayuehui.adapter.CommentAdapter;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.bean.CommentBO;
import com.obsalor.qunayuehui.dialog.CommentDialog;
import com.obsalor.qunayuehui.dialog.OnCommentAddedListener;
import com.obsalor.qunayuehui.support.AppHelper;
import com.obsalor.qunayuehui.support.DensityUtil;
import com.obsalor.qunayuehui.view.AnimationImageView;
import com.obsalor.qunayuehui.view.ObservableScrollView;
import com.obsalor.qunayuehui.view.ScrollViewListener;

import java.util.ArrayList;

public class ArticleDetailsActivity
  extends HeaderBaseActivity
  implements View.OnClickListener, AdapterView.OnItemClickListener, ScrollViewListener
{
  /**
   * Backing list shared with commentAdapter; onItemClick indexes it by list row, so it must stay
   * in the same order the adapter shows.
   */
  ArrayList<CommentBO> comments;
  CommentAdapter commentAdapter;
  private OnCommentAddedListener commentSubmitListener;
  private View dazhongLayout;
  private View meituanLayout;
  private LinearLayout contentLayout;
  private ListView commentListView;
  View noCommentLayout;
  private TextView commentButton;
  private TextView commentButton2;
  ObservableScrollView scrollView;
  ProgressBar progressBar;
  TextView errorView;
  WebView webView;
  ImageView coverImage;
  TextView titleView;
  TextView releaseTimeView;
  TextView viewCountView;
  private View topBar;
  /**
   * Current header opacity, kept between 0 (transparent over the cover) and 1 (solid).
   */
  private float headerAlpha;
  String articleId;
  Article article;
  AnimationImageView likeButton;
  Context context;
  String shareTitle;
  /**
   * While true, onBackPressed hands the row position and like state back to the caller.
   */
  boolean shouldReturnResult;
  /**
   * Row of this article in the caller's list, echoed back in the result; -1 until it is read from
   * the intent.
   */
  int position;
  /**
   * Set by a first tap on the top bar; a tap while it is set scrolls to the top.
   */
  boolean scrollToTopPending;
  /**
   * Scroll distance in pixels over which the header fades in; 400 is only a default, replaced in
   * onCreate.
   */
  private int scrollThreshold;
  /**
   * Row of the comment being replied to, or -1 when the dialog posts a new top-level comment.
   */
  int selectedCommentPosition;
  boolean commentsLoaded;
  
  public ArticleDetailsActivity()
  {
    this.headerAlpha = 0.0F;
    this.shareTitle = "去哪约会";
    this.shouldReturnResult = true;
    this.position = -1;
    this.scrollToTopPending = false;
    this.scrollThreshold = 400;
    this.selectedCommentPosition = -1;
    this.commentsLoaded = false;
    // This one listener instance is passed to every CommentDialog the screen opens.
    this.commentSubmitListener = new ArticleCommentPostedListener(this);
  }
  
  

  private void loadArticleFromIntent()
  {
    // A missing extra yields 0, so a caller that omits it gets row 0 back when the screen
    // finishes.
    this.position = getIntent().getIntExtra("position", 0);
    this.articleId = getIntent().getStringExtra("id");
    // Without an id no request is sent, so after the toast the screen keeps its initial loading
    // state.
    if (this.articleId == null)
    {
      showToast("暂时无法获取文章内容");
      return;
    }
    loadArticle();
  }
  
  private void initTopBar()
  {
    // Applies the stored alpha, 0 on a fresh screen, so the header starts transparent over the
    // cover.
    setHeaderAlpha(this.headerAlpha);
    if (QuNaYueHuiApp.getInstance().isKitKatOrLater())
    {
      View topbar = findViewById(R.id.common_topbar);
      // These params need the top bar's parent to be a RelativeLayout; a top margin of one status
      // bar height keeps the bar below the translucent status bar.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, QuNaYueHuiApp.getInstance().getStatusBarHeight(), 0, 0);
      topbar.setLayoutParams(params);
    }
  }
  
  private void loadArticle()
  {
    // The same URL is passed to addRequest along with the request, so repeated loads of one
    // article go in under the same string.
    String url = "http://www.qunayuehui.com/index.php?m=Home&c=Api&a=getArticle&article_id=" + this.articleId;
    ArticleRequest objectRequest = new ArticleRequest(this, Request.Method.GET, url, new ArticleDetailsResponse(this), new ArticleErrorListener(this));
    QuNaYueHuiApp.getInstance().addRequest(objectRequest, url);
  }
  
  /**
   * Needs article and contentLayout set. The discount block is added only when at least one
   * discount link is non-empty, and the row whose link is empty is hidden. The comment section is
   * always added, with comments replaced by a fresh empty list bound to a new adapter, so each
   * further call adds another set of sections.
   */
  final void addDiscountAndCommentViews()
  {
    if ((!TextUtils.isEmpty(this.article.getArticle_discount_meituan())) || (!TextUtils.isEmpty(this.article.getArticle_discount_dazhong())))
    {
      View discountView = LayoutInflater.from(this.context).inflate(R.layout.layout_article_favourable, null);
      this.contentLayout.addView(discountView);
      this.dazhongLayout = discountView.findViewById(R.id.dazhongLayout);
      this.meituanLayout = discountView.findViewById(R.id.meituanLayout);
      
      if(TextUtils.isEmpty(this.article.getArticle_discount_meituan())) {
    	  this.meituanLayout.setVisibility(View.GONE);
      }
      if(TextUtils.isEmpty(this.article.getArticle_discount_dazhong())) {
    	  this.dazhongLayout.setVisibility(View.GONE);
      }
      // Both rows get listeners even when hidden; onClick opens the matching discount link in
      // BrowserActivity.
      this.dazhongLayout.setOnClickListener(this);
      this.meituanLayout.setOnClickListener(this);
    }
    View commentView = LayoutInflater.from(this.context).inflate(R.layout.layout_article_comment, null);
    this.commentListView = ((ListView)commentView.findViewById(R.id.commentListView));
    this.noCommentLayout = commentView.findViewById(R.id.noCommentLayout);
    this.commentListView.setOnItemClickListener(this);
    this.comments = new ArrayList();
    this.commentAdapter = new CommentAdapter(getContext(), this.comments);
    this 
    .commentListView.setAdapter(this.commentAdapter);
    this.contentLayout.addView(commentView);
  }
  
  final void loadComments()
  {
    // The comment list is requested as a UTF-8 string, with success and failure going to their own
    // listener objects.
    String url = "http://www.qunayuehui.com/index.php?m=home&c=api&a=getDiscuss&article_id=" + this.articleId;
    Utf8StringRequest objectRequest = new Utf8StringRequest(Request.Method.GET, url, new CommentListResponse(this), new ArticleCommentErrorListener(this));
    QuNaYueHuiApp.getInstance().addRequest(objectRequest, url);
  }
  
  final void showShareButton()
  {
    // Puts the share icon at the right of the header, with shareTitle as the header text.
    showTitleWithRightIcon(this.shareTitle, R.drawable.share_icon, new ShareClickListener(this));
  }
  
  private void bindListeners()
  {
    // Every listener here routes to onClick or onScrolled in this class; findViews must run first
    // or these calls hit null views.
    this.scrollView.setScrollViewListener(this);
    this.errorView.setOnClickListener(this);
    this.likeButton.setOnClickListener(this);
    this.commentButton.setOnClickListener(this);
    this.commentButton2.setOnClickListener(this);
    this.topBar.setOnClickListener(this);
  }
  
  private void findViews()
  {
    this.scrollView = ((ObservableScrollView)findViewById(R.id.scrollview_article));
    this.webView = ((WebView)findViewById(R.id.webview));
    this.coverImage = ((ImageView)findViewById(R.id.iv_tweet_pic));
    this.titleView = ((TextView)findViewById(R.id.tv_tweet_title));
    this.releaseTimeView = ((TextView)findViewById(R.id.tv_tweet_release_time));
    this.viewCountView = ((TextView)findViewById(R.id.tv_tweet_view_count));
    this.progressBar = ((ProgressBar)findViewById(R.id.progressbar));
    this.errorView = ((TextView)findViewById(R.id.error));
    this.likeButton = ((AnimationImageView)findViewById(R.id.likeBtn));
    this.commentButton = ((TextView)findViewById(R.id.commentBtn));
    this.commentButton2 = ((TextView)findViewById(R.id.commentBtn2));
    this.contentLayout = ((LinearLayout)findViewById(R.id.articleContentLayout));
    this.topBar = findViewById(R.id.common_topbar);
    // JavaScript is on for the article body, and the cache mode serves a cached copy when one
    // exists and only otherwise goes to the network.
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAppCacheEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    this.webView.setWebChromeClient(new ArticleWebChromeClient(this));
  }
  
  @Override
  public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy)
  {
    // Maps scroll position to header alpha: above the threshold it is 1, strictly between 0 and
    // the threshold it is linear, and at 0 it is 0. E.g. threshold 400 and scrollY 100 give 0.25.
    // A scrollY exactly equal to the threshold, or below 0, matches no branch and leaves the alpha
    // unchanged.
    int scrollY = scrollView.getScrollY();
    if ((scrollY > this.scrollThreshold) && (this.headerAlpha != 1.0F))
    {
      this.headerAlpha = 1.0F;
      setHeaderAlpha(this.headerAlpha);
    }
    else if ((scrollY > 0) && (scrollY < this.scrollThreshold))
    {
      this.headerAlpha = ((float) scrollY / this.scrollThreshold);
      setHeaderAlpha(this.headerAlpha);
    }
    else if ((scrollY == 0) && (this.headerAlpha != 0.0F))
    {
      this.headerAlpha = 0.0F;
      setHeaderAlpha(this.headerAlpha);
    }
  }
  
  @Override
  public void onBackPressed()
  {
    // The extras are the row position read from the intent and whether the like button ended up
    // selected.
    if (this.shouldReturnResult)
    {
      Intent data = new Intent();
      data.putExtra("position", this.position);
      data.putExtra("isCollect", this.likeButton.isSelected());
      setResult(RESULT_OK, data);
    }
    finish();
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.common_topbar: 
      // a second tap on the top bar within 500 ms scrolls back to the top
      if (!this.scrollToTopPending)
      {
        this.scrollToTopPending = true;
        // A Handler made here binds to the main thread's looper, so the reset runnable runs on the
        // UI thread.
        new Handler().postDelayed(new ResetFlagRunnable(this), 500L);
      }
      else {
        this.scrollView.scrollTo(0, 0);
      }
      break;
    case R.id.likeBtn: 
      // Liking needs a signed-in user and a network; otherwise the login screen opens or a toast
      // shows, and the like state stays as it was.
      if (QuNaYueHuiApp.getInstance().getLoginUser() != null)
      {
        if (QuNaYueHuiApp.getInstance().isNetworkAvailable())
        {
          // The selected state flips right after AppHelper.collectArticle is called, and
          // onBackPressed reports it as isCollect.
          if (this.likeButton.isSelected())
          {
            AppHelper.collectArticle(false, this.articleId);
            this.likeButton.setSelected(false);
            this.likeButton.resetAnimation();
          }
          else
          {
            AppHelper.collectArticle(true, this.articleId);
            this.likeButton.setSelected(true);
            this.likeButton.playAnimation();
          }
        }
        else {
          Toast.makeText(QuNaYueHuiApp.getInstance().getApplicationContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        }
      }
      else {
        this.context.startActivity(new Intent(this.context, 
          LoginActivity.class));
      }
      break;
    case R.id.commentBtn: 
    case R.id.commentBtn2: 
      if (QuNaYueHuiApp.getInstance().getLoginUser() == null)
      {
        
        startActivity(new Intent(getContext(), LoginActivity.class));
      }
      else
      {
        // A position of -1 and a parent id of "0" mark this as a new top-level comment rather than
        // a reply.
        this.selectedCommentPosition = -1;
        CommentDialog dialog = new CommentDialog(getContext(), this.articleId, "0", null, this.commentSubmitListener);
        dialog.show();
      }
      break;
    case R.id.error: 
      // Retry sends the request again and returns to the loading state: the progress bar shows
      // while the error text and scroll view are hidden.
      loadArticle();
      this.errorView.setVisibility(View.GONE);
      this.progressBar.setVisibility(View.VISIBLE);
      this.scrollView.setVisibility(View.GONE);
      break;
    
    case R.id.dazhongLayout://大众点评优惠
      startActivity(new Intent(getContext(), BrowserActivity.class).putExtra("url", this.article.getArticle_discount_dazhong()));
    	break;
    case R.id.meituanLayout://美团优惠
      startActivity(new Intent(getContext(), BrowserActivity.class).putExtra("url", this.article.getArticle_discount_meituan()));
    	break;
    }
    
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_article_details);
    context = this;
    // The header fades over a 152 dp cover. On KitKat or later the status bar height is
    // subtracted, because the top bar sits that far lower. E.g. if dip2px gives 304 px and the
    // status bar is 50 px, the threshold is 254 px.
    if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
      this.scrollThreshold = 
        (DensityUtil.dip2px(152.0F, getContext()) - QuNaYueHuiApp.getInstance().getStatusBarHeight());
    } else {
      this.scrollThreshold = DensityUtil.dip2px(152.0F, getContext());
    }
    // The top bar is placed, views are found and listeners are bound before loadArticleFromIntent
    // sends the request.
    initTopBar();
    setOnBackBtnClickListener(new ArticleDetailsBackListener(this));
    findViews();
    bindListeners();
    loadArticleFromIntent();
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Tapping a comment opens a reply dialog, or the login screen while no user is signed in.
    if (QuNaYueHuiApp.getInstance().getLoginUser() == null)
    {
      
      startActivity(new Intent(getContext(), LoginActivity.class));
    }
    else
    {
      this.selectedCommentPosition = position;
      // Style 1 rows are replies, so the new reply goes to their parent discussion and names the
      // parent's author; any other row is answered directly by its own discuss id and nickname.
      if (this.comments.get(position).getCommentStyle() == 1)
      {
        String discussId = "" + this.comments.get(position).getUp_discuss_id();
        String replyName = this.comments.get(position).getParentNickName();
        CommentDialog dialog = new CommentDialog(getContext(), this.articleId, discussId, replyName, this.commentSubmitListener);
        dialog.show();
      }
      else
      {
        String discussId = this.comments.get(position).getDiscuss_id();
        String replyName = this.comments.get(position).getUser_nickname();
        CommentDialog dialog = new CommentDialog(getContext(), this.articleId, discussId, replyName, this.commentSubmitListener);
        dialog.show();
      }
    }
  }
}
