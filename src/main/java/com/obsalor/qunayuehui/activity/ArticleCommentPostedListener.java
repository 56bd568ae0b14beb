/*
 * Inserts a newly posted comment into the article's flat comment list so the adapter shows it
 * inside the right thread. The activity's selectedCommentPosition chooses the spot: -1 means a new
 * top-level row at the head, and any other value is the row tapped for a reply. Each row has a
 * style (0 for top-level, 1 for reply) and an end flag that marks the last row of a thread. Each
 * branch fixes those flags before inserting.
 */
package com.obsalor.qunayuehui.activity;

import android.view.View;

import com.obsalor.qunayuehui.bean.CommentBO;
import com.obsalor.qunayuehui.dialog.OnCommentAddedListener;

class ArticleCommentPostedListener implements OnCommentAddedListener
{
  final ArticleDetailsActivity activity;

  ArticleCommentPostedListener(ArticleDetailsActivity activity)
  {
    this.activity = activity;
  }

  public void onCommentAdded(CommentBO comment)
  {
    comment.setIsEnd(true);
    // Style is 0 for a new top-level comment and 1 for any reply, using the same -1 test as the
    // branch below.
    comment.setCommentStyle(this.activity.selectedCommentPosition == -1 ? 0 : 1);
    if (this.activity.selectedCommentPosition == -1)
    {
      this.activity.comments.add(0, comment);
    }
    else if (this.activity.comments.get(this.activity.selectedCommentPosition).getCommentStyle() == 0)
    {
      this.activity.comments.get(this.activity.selectedCommentPosition).setIsEnd(false);
      int commentCount = this.activity.comments.size();
      // Example: with 4 rows and the selected top-level row at index 3, 1 + 3 == 4, so the reply
      // is appended and ends the thread.
      if (1 + this.activity.selectedCommentPosition == commentCount)
      {
        comment.setIsEnd(true);
        this.activity.comments.add(comment);
      }
      else if (this.activity.comments.get(1 + this.activity.selectedCommentPosition).getCommentStyle() == 0)
      {
        // The next row is another top-level comment, so the selected one had no replies and the
        // new reply closes its thread.
        comment.setIsEnd(true);
        this.activity.comments.add(1 + this.activity.selectedCommentPosition, comment);
      }
      else
      {
        // Replies already follow, so the new one goes first among them and is not the thread end.
        comment.setIsEnd(false);
        this.activity.comments.add(1 + this.activity.selectedCommentPosition, comment);
      }
    }
    else if (this.activity.comments.get(this.activity.selectedCommentPosition).getCommentStyle() == 1)
    {
      // Insert the reply right after the top-level comment it belongs to
      for (int i = this.activity.selectedCommentPosition; i >= 0; i--)
      {
        if (this.activity.comments.get(i).getCommentStyle() == 0)
        {
          comment.setIsEnd(false);
          this.activity.comments.add(i + 1, comment);
          break;
        }
      }
    }
    this.activity.commentAdapter.notifyDataSetChanged();
    // Hides the no-comment placeholder, since the list now holds at least one row.
    this.activity.noCommentLayout.setVisibility(View.GONE);
  }
}
