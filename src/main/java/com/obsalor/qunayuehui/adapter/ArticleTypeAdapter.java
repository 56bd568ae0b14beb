/*
 * ListView adapter that shows ArticleTypeBO categories as an icon and a name in item_category
 * rows. Views are cached in an ArticleTypeHolder stored on the row's tag. Icons load through
 * Picasso from the logo URL, or from the bundled ic_delicacy drawable when the URL is empty.
 * Either way, every bind issues a new image request for the recycled ImageView.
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
import com.obsalor.qunayuehui.bean.ArticleTypeBO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ArticleTypeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ArticleTypeBO> items;
    private LayoutInflater inflater;

    public ArticleTypeAdapter(Context context, ArrayList<ArticleTypeBO> items) {
        this.context = context;
        // Kept by reference and not copied.
        this.items = items;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleTypeHolder holder;
        if (convertView==null){
            holder= new ArticleTypeHolder(this);
            convertView= inflater.inflate(R.layout.item_category,null);
            holder.icon= (ImageView) convertView.findViewById(R.id.categoryLogo);
            holder.title= (TextView) convertView.findViewById(R.id.categoryTv);
            convertView.setTag(holder);
        }else{
            holder= (ArticleTypeHolder) convertView.getTag();
        }

        ArticleTypeBO item= items.get(position);
        String logo= item.getArticle_type_logo();
        if (!TextUtils.isEmpty(logo)){
            Picasso.with(context).load(logo).into(holder.icon);
        }else {
            // Loading the fallback through Picasso rather than setImageResource replaces any
            // pending URL request on this recycled ImageView.
            Picasso.with(context).load(R.drawable.ic_delicacy).into(holder.icon);
        }

        String title= item.getArticle_type_name();
        if (!TextUtils.isEmpty(title)){
            holder.title.setText(title);
        }else {
            // An empty name clears the text, so a reused row keeps no old name.
            holder.title.setText("");
        }

        return convertView;
    }
}
