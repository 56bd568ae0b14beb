/*
 * Callback that receives the comment object after the server accepts a post.
 */
package com.obsalor.qunayuehui.dialog;

import com.obsalor.qunayuehui.bean.CommentBO;

/**
 * 发表评论的回调函数，评论成功添加后调用
 */
public interface OnCommentAddedListener {

    void onCommentAdded(CommentBO commentBO);
}
