/*
 * ListView adapter that renders Article items in home_list_item rows and reuses each row's
 * ArticleHolder through the view tag. Each bind resets every view, clearing text and images for
 * empty fields, so a recycled row shows nothing of its previous article. The like area of each row
 * carries the article id and position as view tags. All rows share one LikeClickListener, which
 * reads those tags and updates the same articles list this adapter displays.
 */
package com.obsalor.qunayuehui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.bean.Article;
import com.obsalor.qunayuehui.view.AnimationImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ArticleAdapter extends BaseAdapter{
    /**
     * Package-private so that LikeClickListener can start the login screen from this context.
     */
    Context context;
    /**
     * The caller's list is kept by reference and not copied; changes made by the caller or by
     * LikeClickListener show on the next bind.
     */
    ArrayList<Article> articles;
    private LayoutInflater inflater;
    /**
     * One listener serves every row and finds its article through the tags set in getView.
     */
    private View.OnClickListener clickListener= new LikeClickListener(this);

    public ArticleAdapter(Context context,ArrayList<Article> articles) {
        this.context = context;
        this.articles=articles;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleHolder holder= null;
        if (convertView==null){
            holder=new ArticleHolder(this);
            // Inflated with a null parent, so the layout_ attributes on the row's root are not
            // applied.
            convertView= inflater.inflate(R.layout.home_list_item,null);
            holder.cover= (ImageView) convertView.findViewById(R.id.home_list_cover);
            holder.likeLayout= convertView.findViewById(R.id.likeLayout);
            holder.likeCount= (TextView) convertView.findViewById(R.id.tv_like);
            holder.likeBtn= (AnimationImageView) convertView.findViewById(R.id.likeBtn);
            holder.title= (TextView) convertView.findViewById(R.id.tv_title);
            holder.summary= (TextView) convertView.findViewById(R.id.tv_summary);
            holder.tag= (TextView) convertView.findViewById(R.id.tv_tag);
            holder.viewNum= (TextView) convertView.findViewById(R.id.tv_view_num);
            // Attached only when the row is created; it stays correct on reuse because it reads
            // the per-row tags at click time.
            holder.likeLayout.setOnClickListener(clickListener);

            convertView.setTag(holder);
        }else{
            holder= (ArticleHolder) convertView.getTag();
        }
        //set values
        Article article= articles.get(position);
        // Only 1 counts as collected. Any other value shows the button unselected and resets the
        // animation, so a reused row does not keep a played state.
        if (article.getIs_collect()==1){
            holder.likeBtn.setSelected(true);
        }else{
            holder.likeBtn.setSelected(false);
            holder.likeBtn.resetAnimation();
        }
        // The listener reads the article id and the position from these two tags. Without an id,
        // a reused row drops the id of the article it showed before.
        if (!TextUtils.isEmpty(article.getArticle_id())){
            holder.likeLayout.setTag(R.id.article_tag_id,article.getArticle_id());
            holder.likeLayout.setTag(R.id.article_tag_position,position);
        }else{
            holder.likeLayout.setTag(R.id.article_tag_id,null);
            holder.likeLayout.setTag(R.id.article_tag_position,position);
        }

        String title = article.getArticle_title();
        if (!TextUtils.isEmpty(title)) {
            holder.title.setText(title);
        }else {
            holder.title.setText("");
        }

        String imgPath= article.getArticle_img();
        if (!TextUtils.isEmpty(imgPath)) {
            Picasso.with(context).load(imgPath).into(holder.cover);
        }else {
            // Cancelling stops an earlier load for this reused row from filling the image after it
            // is cleared.
            Picasso.with(context).cancelRequest(holder.cover);
            holder.cover.setImageDrawable(null);
        }
        int collect = article.getArticle_collect();
        // Concatenating with "" turns the int into text; passing the int alone to setText would be
        // read as a string resource id.
        holder.likeCount.setText("" + collect);

        String summary = article.getArticle_summary();
        if (!TextUtils.isEmpty(summary)) {
            // Wraps the summary in curly quotation marks.
            holder.summary.setText("“"+summary+"”");
        }else {
            holder.summary.setText("");
        }
        String tag = article.getArticle_tag();
        if (!TextUtils.isEmpty(tag)) {
            holder.tag.setVisibility(View.VISIBLE);
            holder.tag.setText(tag);
        }else {
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift.
            holder.tag.setVisibility(View.INVISIBLE);
            holder.tag.setText("");
        }
        int viewNum = article.getArticle_view();
        holder.viewNum.setText(""+viewNum);

        return convertView;
    }
}
