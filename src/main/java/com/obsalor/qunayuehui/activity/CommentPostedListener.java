package com.obsalor.qunayuehui.activity;

import com.obsalor.qunayuehui.bean.CommentBO;
import com.obsalor.qunayuehui.dialog.OnCommentAddedListener;

class CommentPostedListener implements OnCommentAddedListener
{
  final CommentActivity activity;

  CommentPostedListener(CommentActivity activity)
  {
    this.activity = activity;
  }

  /**
   * With selectedPosition -1, the comment goes to the top as top-level. Otherwise it goes directly
   * below the selected row, which then stops being a thread end; the new row ends the thread only
   * if the selected row did.
   */
  public void onCommentAdded(CommentBO comment)
  {
    comment.setIsEnd(true);
    comment.setCommentStyle(this.activity.selectedPosition == -1 ? 0 : 1);
    if (this.activity.selectedPosition == -1)
    {
      this.activity.comments.add(0, comment);
    }
    else
    {
      comment.setIsEnd(this.activity.comments.get(this.activity.selectedPosition).isEnd());
      this.activity.comments.get(this.activity.selectedPosition).setIsEnd(false);
      this.activity.comments.add(1 + this.activity.selectedPosition, comment);
    }
    this.activity.commentAdapter.notifyDataSetChanged();
  }
}
