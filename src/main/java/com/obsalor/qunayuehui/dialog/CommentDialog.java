/*
 * Full-screen dialog where the user types a comment on an article, optionally as a reply to
 * another comment, and posts it to the backend. A tap on the submit text trims and checks the
 * input, swaps the button for a spinner and queues a CommentRequest. CommentResponseListener or
 * CommentErrorListener later reads the package-visible fields (context, listener, parentId,
 * parentNickName). They either notify the listener and dismiss the dialog, or restore the submit
 * button. Submitting does not close the dialog, so it stays open until a reply arrives.
 */
package com.obsalor.qunayuehui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;

/**
 * 用户发表评论的对话框
 */
public class CommentDialog extends Dialog implements OnClickListener {

    private EditText contentEdit;
    private View backButton;
    private TextView titleText;
    private View rightText;
    private View progressView;

    Context context;
    OnCommentAddedListener listener;

    private String articleId;
    /**
     * Sent as up_discuss_id. The value "0" marks a top-level comment, and any other value makes
     * CommentRequest prefix the text with the parent's nickname.
     */
    String parentId;
    String parentNickName;

    public CommentDialog(Context context, String articleId, String parentId, String parentNickName, OnCommentAddedListener listener){
        super(context, R.style.app_theme_dialog_comment);
        this.context = context;
        this.articleId = articleId;
        this.parentId = parentId;
        this.parentNickName = parentNickName;
        this.listener = listener;
    }

    /**
     * 设置状态栏透明
     */
    private void applyTranslucentStatus() {
        if (QuNaYueHuiApp.getInstance().isKitKatOrLater()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void submitComment(String content) {
        showProgress(); // 进度条开始旋转
        // The article id goes in the query string, while the text and the parent id travel in the
        // POST body built by CommentRequest.
        String url = "http://www.backend.example/index.php?m=Home&c=Api&a=addDiscuss&article_id=" + articleId;
        CommentRequest request = new CommentRequest(this, Request.Method.POST, url, new CommentResponseListener(this),
                new CommentErrorListener(this), content);
        QuNaYueHuiApp.getInstance().addRequest(request, url);
    }

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.replyContentEdt);
        backButton = findViewById(R.id.backBtn);
        titleText = (TextView) findViewById(R.id.activityNameTxt);
        rightText = findViewById(R.id.rightTxt);
        progressView = findViewById(R.id.rightTxtProgress); // 提交按钮右侧的进度条

        // When a nickname is given, the hint reads "@" plus that name, for example @abc, to show
        // whom the reply is for.
        if (parentNickName != null) {
            contentEdit.setHint("@" + parentNickName);
        }

        rightText.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /** 设置右侧按钮为提交按钮状态 */
    final void showSubmitButton() {
        rightText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /** 右侧按钮处于"进度条旋转"的状态 */
    private void showProgress() {
        rightText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                dismiss();
                break;
            case R.id.rightTxt:
                // Trimming first means input of only spaces counts as empty and is rejected with a
                // toast, without touching the network.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 提交服务器
                submitComment(content);

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initViews();
        applyTranslucentStatus();
    }
}
