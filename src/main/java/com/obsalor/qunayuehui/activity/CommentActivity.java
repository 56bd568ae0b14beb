/*
 * Comment list for one article, with a way to reply to a comment. onCreate creates the list and
 * adapter before readArguments starts the request, and readArguments sets currentUser before
 * initHeadImage reads it. The comments are fetched with a Utf8StringRequest whose response and
 * error listeners handle the result. Tapping a row records selectedPosition and opens a
 * CommentDialog for that comment, with replyListener to be notified when a reply is added.
 */
package com.obsalor.qunayuehui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.Utf8StringRequest;
import com.obsalor.qunayuehui.adapter.CommentAdapter;
import com.obsalor.qunayuehui.bean.CommentBO;
import com.obsalor.qunayuehui.bean.User;
import com.obsalor.qunayuehui.dialog.CommentDialog;
import com.obsalor.qunayuehui.dialog.OnCommentAddedListener;
import com.obsalor.qunayuehui.roundedimageview.NewRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommentActivity extends HeaderBaseActivity implements AdapterView.OnItemClickListener {

    private ListView commentListView;

    ArrayList<CommentBO> comments;

    CommentAdapter commentAdapter;

    String articleId;

    /**
     * The row last tapped; -1 until a comment is tapped.
     */
    int selectedPosition = -1;

    private View addCommentLayout;

    private NewRoundedImageView headImage;

    User currentUser;

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setTitleOnly("评论");
        initList();
        readArguments();
        initHeadImage();
        bindListeners();
    }

    private void bindListeners() {
        addCommentLayout.setOnClickListener(new CommentReplyClickListener(
                this));
        commentListView.setOnItemClickListener(this);
    }

    private void initHeadImage() {
        addCommentLayout = findViewById(R.id.addCommentLayout);
        headImage = (NewRoundedImageView) findViewById(R.id.myHeadImg);
        // The avatar is loaded only when a user is logged in and has an avatar URL; otherwise the
        // layout default stays.
        if (currentUser != null && currentUser.getHeadimgurl() != null) {
            Picasso.with(getContext()).load(currentUser.getHeadimgurl())
                    .into(headImage);
        }
    }

    private void readArguments() {
        currentUser = QuNaYueHuiApp.getInstance()
                .getLoginUser();
        articleId = getIntent().getStringExtra("id");
        // Without an article id, a toast is shown, no request is made and the list stays empty.
        if (articleId == null) {
            showToast("暂时无法获取评论内容");
        } else {
            loadComments();
        }
    }

    private void loadComments() {
        String url = "http://www.appserver.example/index.php?m=home&c=api&a=getDiscuss&article_id=" + articleId;
        Utf8StringRequest request = new Utf8StringRequest(Request.Method.GET, url,
                new CommentListResponseListener(this), new CommentErrorListener(this));
        QuNaYueHuiApp.getInstance().addRequest(request, url);
    }

    /**
     * One listener instance, created with the activity, is shared by every reply dialog.
     */
    OnCommentAddedListener replyListener = new CommentPostedListener(this);

    private void initList() {
        commentListView = (ListView) findViewById(R.id.commentListView);
        comments = new ArrayList<CommentBO>();
        commentAdapter = new CommentAdapter(this, comments);
        commentListView.setAdapter(commentAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        selectedPosition = position;
        // position indexes comments directly; this list has no header offset.
        String cid = comments.get(position).getDiscuss_id();
        String nickName = comments.get(position).getUser_nickname();
        new CommentDialog(this.getContext(), articleId, cid, nickName,
                replyListener).show();
    }
}
