/*
 * Holds one comment and, through the discuss list, the replies under it, which forms a tree of
 * CommentBO nodes. It adds private fields with plain getters and setters to RequestBase, and none
 * of them validate or derive values. The comment's own id is a String, while the parent link
 * up_discuss_id is an int, so comparing the two needs a conversion.
 */
package com.obsalor.qunayuehui.bean;

import java.util.ArrayList;

/**
 * 作用:评论实体
 * 
 * @see #setDiscuss(ArrayList)
 * @see #getDiscuss()
 * @see #getCommentStyle()
 */

public class CommentBO extends RequestBase {
	
	private String article_id;// 文章ID
	/**
	 * A plain int whose values are not interpreted here.
	 */
	private int commentStyle;// 评论方式
	/**
	 * Replies of the same type, nested to any depth; null until setDiscuss runs, and stored by
	 * reference, not copied.
	 */
	private ArrayList<CommentBO> discuss;// 对该评论的回复
	private String discuss_content;// 评论内容
	private String discuss_createtime;// 评论创建时间
	private String discuss_id;// 评论ID
	/**
	 * Read through isEnd() and written through setIsEnd(boolean); it is false until set.
	 */
	private boolean isEnd;// 是否是最后一条
	/**
	 * Set separately from up_discuss_id; nothing here looks up or checks the parent's nickname.
	 */
	private String parentNickName;// 父用户昵称
	/**
	 * Defaults to 0 when unset.
	 */
	private int up_discuss_id;// 父评论ID
	private String user_headimgurl;// 用户头像
	private String user_nickname;// 用户昵称
	private String user_systemid;// 用户ID

	public String getArticle_id() {
		return article_id;
	}

	public int getCommentStyle() {
		return commentStyle;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller change this comment's replies.
	 */
	public ArrayList<CommentBO> getDiscuss() {
		return discuss;
	}

	public String getDiscuss_content() {
		return discuss_content;
	}

	public String getDiscuss_createtime() {
		return discuss_createtime;
	}

	public String getDiscuss_id() {
		return discuss_id;
	}

	public String getParentNickName() {
		return parentNickName;
	}

	public int getUp_discuss_id() {
		return up_discuss_id;
	}

	public String getUser_headimgurl() {
		return user_headimgurl;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public String getUser_systemid() {
		return user_systemid;
	}

	public boolean isEnd() {
		return isEnd;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setCommentStyle(int commentStyle) {
		this.commentStyle = commentStyle;
	}

	public void setDiscuss(ArrayList<CommentBO> discuss) {
		this.discuss = discuss;
	}

	public void setDiscuss_content(String discuss_content) {
		this.discuss_content = discuss_content;
	}

	public void setDiscuss_createtime(String discuss_createtime) {
		this.discuss_createtime = discuss_createtime;
	}

	public void setDiscuss_id(String discuss_id) {
		this.discuss_id = discuss_id;
	}

	public void setIsEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	public void setParentNickName(String parentNickName) {
		this.parentNickName = parentNickName;
	}

	public void setUp_discuss_id(int up_discuss_id) {
		this.up_discuss_id = up_discuss_id;
	}

	public void setUser_headimgurl(String user_headimgurl) {
		this.user_headimgurl = user_headimgurl;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public void setUser_systemid(String user_systemid) {
		this.user_systemid = user_systemid;
	}

}
