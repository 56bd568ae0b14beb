/*
 * Builds a share message for the current article and shows it in a ShareDialog that closes when
 * touched outside.
 */
package com.obsalor.qunayuehui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.dialog.ShareDialog;
import com.obsalor.qunayuehui.support.AppHelper;
import com.obsalor.qunayuehui.support.BitmapUtils;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

class ShareClickListener implements View.OnClickListener {

    final ArticleDetailsActivity activity;

    ShareClickListener(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The address points to the article's web page, with articleId as its article_id query
        // value.
        String url = "http://www.sample-app.example/index.php?m=Home&c=Index&a=article&article_id="+activity.articleId;
        Bitmap bitmap= BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_logo);

        // The title and summary come from activity.article, so ArticleDetailsResponse must already
        // have loaded it; the thumbnail is the bundled share_logo drawable, passed through
        // BitmapUtils.compressToPng.
        WXMediaMessage msg = AppHelper.buildShareMessage(url,
                activity.article.getArticle_title(),
                activity.article.getArticle_summary(),
                BitmapUtils.compressToPng(bitmap, true));
        ShareDialog shareDialog = new ShareDialog(activity, msg);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }
}
