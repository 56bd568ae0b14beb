/*
 * RecyclerView adapter that shows one image per URL in the given array, loaded with Picasso into
 * item_home_recycler rows. Holders receive the click listener when they are created, so
 * setOnItemClickListener must be called before rows are built. Holders made earlier keep the
 * listener they were given, which may be null.
 */
package com.obsalor.qunayuehui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obsalor.qunayuehui.R;
import com.squareup.picasso.Picasso;

public class HomeRecyclerAdapter extends RecyclerView.Adapter{
    private String[] urls;
    private Context context;
    private OnItemClickListener itemClickListener;

    public HomeRecyclerAdapter(Context context, String[] urls) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so this cast always holds.
        bindItem((HomeRecyclerHolder) holder,position);
    }

    public void bindItem(HomeRecyclerHolder holder,int position){
        Picasso.with(context).load(urls[position]).into(holder.image);
    }

    public HomeRecyclerHolder createHolder(ViewGroup parent,int viewType){
        // Inflated with no parent, so the layout_ attributes on the row's root are not applied.
        View view= View.inflate(parent.getContext(), R.layout.item_home_recycler,null);
        return new HomeRecyclerHolder(view,itemClickListener);
    }

    @Override
    public int getItemCount() {
        return urls.length;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener =listener;
    }
}
