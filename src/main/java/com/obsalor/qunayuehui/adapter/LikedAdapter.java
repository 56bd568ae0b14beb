/*
 * ListView adapter for liked articles that shows the cover, title, collect time and like count in
 * item_liked rows. Views are cached in a LikedHolder on each row's tag. The caller's Article list
 * is kept by reference, and every bind reads each field fresh from it.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LikedAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<Article> articles;
    private LayoutInflater inflater;

    public LikedAdapter(Context context, ArrayList<Article> articles) {
        this.context = context;
        this.articles = articles;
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
        // The position doubles as the id, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikedHolder holder;
        if (convertView==null){
            holder= new LikedHolder(this);
            // Null parent, so the layout_ attributes on the row's root are not applied.
            convertView= inflater.inflate(R.layout.item_liked,null);
            holder.cover= (ImageView) convertView.findViewById(R.id.iv_liked_cover);
            holder.title= (TextView) convertView.findViewById(R.id.tv_liked_title);
            holder.time= (TextView) convertView.findViewById(R.id.tv_liked_time);
            holder.num= (TextView) convertView.findViewById(R.id.tv_liked_num);

            convertView.setTag(holder);
        }else{
            holder= (LikedHolder) convertView.getTag();
        }

        String coverPath= articles.get(position).getArticle_img();
        // Empty cover, title or time fields clear their views, so a reused row keeps nothing of
        // another article.
        if (!TextUtils.isEmpty(coverPath)) {
            Picasso.with(context).load(coverPath).into(holder.cover);
        }else {
            // Cancelling first stops an older load for a reused row from landing after the image
            // is cleared.
            Picasso.with(context).cancelRequest(holder.cover);
            holder.cover.setImageDrawable(null);
        }
        String titleContent= articles.get(position).getArticle_title();
        if (!TextUtils.isEmpty(titleContent)) {
            holder.title.setText(titleContent);
        }else {
            holder.title.setText("");
        }
        String timeStr= articles.get(position).getCollect_time();
        if (!TextUtils.isEmpty(timeStr)) {
            holder.time.setText(timeStr);
        }else {
            holder.time.setText("");
        }
        int num= articles.get(position).getArticle_collect();
        // String concatenation turns the int into text; passing the int alone to setText would be
        // read as a resource id. For example, 12 shows as 12人喜欢.
        holder.num.setText(num+"人喜欢");

        return convertView;
    }
}
