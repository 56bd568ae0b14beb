/*
 * Click handler shared by all ArticleAdapter rows that toggles an article's like state. Logged-out
 * users are sent to LoginActivity, and without a network a toast is shown instead. Otherwise it
 * reads the article id and position that getView stored as tags and calls
 * AppHelper.collectArticle. It then updates the button, the count text and the Article in the
 * adapter's list at once, without waiting for a reply.
 */
package com.obsalor.qunayuehui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obsalor.qunayuehui.QuNaYueHuiApp;
import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.activity.LoginActivity;
import com.obsalor.qunayuehui.support.AppHelper;
import com.obsalor.qunayuehui.view.AnimationImageView;

class LikeClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;

    LikeClickListener(ArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (QuNaYueHuiApp.getInstance().getLoginUser()==null){
            adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
        }else{
            if (QuNaYueHuiApp.getInstance().isNetworkAvailable()){
                // The clicked view is the likeLayout, so the count and button are looked up inside
                // it.
                TextView likeCount= (TextView) v.findViewById(R.id.tv_like);
                AnimationImageView likeBtn= (AnimationImageView) v.findViewById(R.id.likeBtn);

                String articleId= (String) v.getTag(R.id.article_tag_id);
                int position= (Integer) v.getTag(R.id.article_tag_position);
                int collect= adapter.articles.get(position).getArticle_collect();

                // The selected state, set from is_collect in getView, decides whether this click
                // unlikes or likes.
                if (likeBtn.isSelected()){
                    AppHelper.collectArticle(false,articleId);
                    likeBtn.setSelected(false);
                    likeBtn.resetAnimation();
                    // For example, a count of 5 becomes 4 on unlike and 6 on like. The new value
                    // is written back so that a later rebind shows it.
                    collect--;
                    likeCount.setText(""+collect);
                    adapter.articles.get(position).setArticle_collect(collect);
                    adapter.articles.get(position).setIs_collect(0);

                }else{
                    AppHelper.collectArticle(true,articleId);
                    likeBtn.setSelected(true);
                    likeBtn.playAnimation();
                    collect++;
                    likeCount.setText(""+collect);
                    adapter.articles.get(position).setArticle_collect(collect);
                    adapter.articles.get(position).setIs_collect(1);
                }
            }else{
                Toast.makeText(QuNaYueHuiApp.getInstance().getApplicationContext(),"当前网络不可用",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
