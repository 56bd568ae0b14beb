/*
 * ViewHolder for an image row that reports clicks anywhere on the row, with the holder's position,
 * to the OnItemClickListener given at construction.
 */
package com.obsalor.qunayuehui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.roundedimageview.NewRoundedImageView;

public class HomeRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public NewRoundedImageView image;
    private LinearLayout root;
    private OnItemClickListener listener;

    public HomeRecyclerHolder(View view,OnItemClickListener listener) {
        super(view);
        // The row's root must be a LinearLayout, or this cast throws.
        root= (LinearLayout) view;
        image= (NewRoundedImageView) root.findViewById(R.id.imageView);
        this.listener =listener;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, clicks do nothing.
        if (listener!=null){
            listener.onItemClick(v,getPosition());
        }
    }
}
