package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.bean.CommentBO;
import com.obsalor.qunayuehui.dialog.OnCommentAddedListener;

class CommentPostedListener implements OnCommentAddedListener
{
  final CommentActivity activity;

  CommentPostedListener(CommentActivity paramCommentActivity)
  {
    this.activity = paramCommentActivity;
  }

  /**
   * With selectedPosition -1, the comment goes to the top as top-level. Otherwise it goes directly
   * below the selected row, which then stops being a thread end; the new row ends the thread only
   * if the selected row did.
   */
  public void onCommentAdded(CommentBO paramCommentBO)
  {
    paramCommentBO.setIsEnd(true);
    paramCommentBO.setCommentStyle(this.activity.selectedPosition == -1 ? 0 : 1);
    if (this.activity.selectedPosition == -1)
    {
      this.activity.comments.add(0, paramCommentBO);
    }
    else
    {
      paramCommentBO.setIsEnd(((CommentBO)this.activity.comments.get(this.activity.selectedPosition)).isEnd());
      ((CommentBO)this.activity.comments.get(this.activity.selectedPosition)).setIsEnd(false);
      this.activity.comments.add(1 + this.activity.selectedPosition, paramCommentBO);
    }
    this.activity.commentAdapter.notifyDataSetChanged();
  }
}
