/*
 * ListView adapter for a flat list of CommentBO entries that mixes two row layouts. Style 0 is a
 * top-level comment with avatar, nickname, time and text, and any other style is a reply line
 * holding nickname and content. getItemViewType returns each comment's style, so the list recycles
 * a row only into the same layout and the holder class on the tag matches it. Each comment's isEnd
 * flag controls the divider below it. User text is HTML-escaped before it is placed into the
 * coloured markup.
 */
package com.obsalor.qunayuehui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obsalor.qunayuehui.R;
import com.obsalor.qunayuehui.bean.CommentBO;
import com.obsalor.qunayuehui.roundedimageview.NewRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<CommentBO> comments;
    private LayoutInflater inflater;

    public CommentAdapter(Context context, ArrayList<CommentBO> comments) {
        this.context = context;
        this.comments = comments;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The style must be 0 or 1, because getViewTypeCount reports 2 types and ListView requires
     * view types in the range 0 to count minus one.
     */
    @Override
    public int getItemViewType(int position) {
        return comments.get(position).getCommentStyle();
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter's default of 1, plus one, gives 2 layouts.
        return super.getViewTypeCount()+1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder=null;
        CommentChildHolder childHolder = null;
        if (convertView==null){
            // Inflation and the holder cast both follow the view type, so a recycled row always
            // carries the matching holder class.
            if (getItemViewType(position)==0){
                holder= new CommentHolder(this);
                convertView= inflater.inflate(R.layout.item_comment,null);
                holder.headImg= (NewRoundedImageView) convertView.findViewById(R.id.headImg);
                holder.nickName= (TextView) convertView.findViewById(R.id.nickName);
                holder.commentTime= (TextView) convertView.findViewById(R.id.commentTime);
                holder.commentContent= (TextView) convertView.findViewById(R.id.commentContent);
                holder.split= convertView.findViewById(R.id.split);
                convertView.setTag(holder);
            }else{
                childHolder= new CommentChildHolder(this);
                convertView= inflater.inflate(R.layout.item_comment_child,null);
                childHolder.content= (TextView) convertView.findViewById(R.id.commentContent);
                childHolder.split= convertView.findViewById(R.id.split);
                convertView.setTag(childHolder);
            }
        }else{
            if (getItemViewType(position) == 0){
                holder= (CommentHolder) convertView.getTag();
            }else{
                childHolder= (CommentChildHolder) convertView.getTag();
            }
        }

        //set the items
        CommentBO comment= comments.get(position);
        if (getItemViewType(position) == 0) {
            String nickName = comment.getUser_nickname();
            if (!TextUtils.isEmpty(nickName)) {
               // htmlEncode escapes markup in the nickname, so a name containing <b> is shown as
               // text inside the coloured font tag instead of being parsed.
               holder.nickName.setText(Html.fromHtml("<font color=\"#39BCF4\">" + TextUtils.htmlEncode(nickName) + "</font>"));
            }else {
                holder.nickName.setText("");
            }
            String headImgUrl = comment.getUser_headimgurl();
            if (!TextUtils.isEmpty(headImgUrl)) {
                Picasso.with(context).load(headImgUrl).into(holder.headImg);
            }else {
                // Cancels any pending avatar load for the reused view before the default avatar is
                // shown.
                Picasso.with(context).cancelRequest(holder.headImg);
                holder.headImg.setImageResource(R.drawable.ic_avatar);
            }
            String commentTime = comment.getDiscuss_createtime();
            if (!TextUtils.isEmpty(commentTime)) {
                holder.commentTime.setText(commentTime);
            }else {
                holder.commentTime.setText("");
            }
            String commentContent = comment.getDiscuss_content();
            if (!TextUtils.isEmpty(commentContent)) {
                holder.commentContent.setText(commentContent);
            }else {
                holder.commentContent.setText("");
            }
            // The divider is visible only where isEnd is true; GONE elsewhere removes its space
            // entirely.
            if (comment.isEnd()){
                holder.split.setVisibility(View.VISIBLE);
            }else {
                holder.split.setVisibility(View.GONE);
            }
        }else {
            String nickName = comment.getUser_nickname();
            String content = comment.getDiscuss_content();
            // Reply rows need both a nickname and content; if either is empty, the whole line is
            // cleared.
            if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(content)){
                // Builds the coloured nickname and fixed label, followed by the escaped content.
                // For example, nickname A and content hi give A回复：hi with only the first part
                // coloured.
                childHolder.content.setText(Html.fromHtml("<font color=\"#39BCF4\">"+TextUtils.htmlEncode(nickName)+"回复："+"</font>"+TextUtils.htmlEncode(content)));
            }else {
                childHolder.content.setText("");
            }
            if (comment.isEnd()){
                childHolder.split.setVisibility(View.VISIBLE);
            }else {
                childHolder.split.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
