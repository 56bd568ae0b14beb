/*
 * Handles the back control on the article details screen: when the activity was asked to return a
 * result, it sends back the list position and the like button's selected state, then finishes.
 */
package com.obsalor.qunayuehui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ArticleDetailsBackListener implements View.OnClickListener {
    final ArticleDetailsActivity activity;

    ArticleDetailsBackListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.shouldReturnResult) {
            Intent resultData = new Intent();
            resultData.putExtra("position", activity.position);
            resultData.putExtra("isCollect", activity.likeButton.isSelected());
            activity.setResult(Activity.RESULT_OK, resultData);
        }
        activity.finish();
    }
}
