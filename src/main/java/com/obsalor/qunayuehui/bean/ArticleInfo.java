/*
 * Holds the secondary details of an article as private fields with plain getters and setters and
 * no validation or conversion. Its article_id, article_check, article_state and article_tag repeat
 * names found in Article, but nothing here links the two records or keeps those copies in step.
 * Only article_view is an int, and everything else, including ids and times, stays a String.
 */
package com.obsalor.qunayuehui.bean;

public class ArticleInfo {
	
	private String article_author_id;
	private String article_check;
	/**
	 * A String here, while Article stores article_collect as an int, so copying between them means
	 * parsing or formatting.
	 */
	private String article_collect;
	private String article_id;
	private String article_info_id;
	private String article_memo;
	private String article_state;
	private String article_tag;
	private String article_type_id;
	/**
	 * Raw String, not parsed or checked as a date.
	 */
	private String article_update_time;
	/**
	 * int, which matches the type of Article.article_view, so that one value can be copied
	 * directly.
	 */
	private int article_view;
	/**
	 * String id, the same type as Store's store_id, so the two can be compared with equals.
	 */
	private String store_id;
	public String getArticle_author_id() {
		return article_author_id;
	}
	public String getArticle_check() {
		return article_check;
	}
	public String getArticle_collect() {
		return article_collect;
	}
	public String getArticle_id() {
		return article_id;
	}
	public String getArticle_info_id() {
		return article_info_id;
	}
	public String getArticle_memo() {
		return article_memo;
	}
	public String getArticle_state() {
		return article_state;
	}
	public String getArticle_tag() {
		return article_tag;
	}
	public String getArticle_type_id() {
		return article_type_id;
	}
	public String getArticle_update_time() {
		return article_update_time;
	}
	public int getArticle_view() {
		return article_view;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setArticle_author_id(String article_author_id) {
		this.article_author_id = article_author_id;
	}
	public void setArticle_check(String article_check) {
		this.article_check = article_check;
	}
	public void setArticle_collect(String article_collect) {
		this.article_collect = article_collect;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public void setArticle_info_id(String article_info_id) {
		this.article_info_id = article_info_id;
	}
	public void setArticle_memo(String article_memo) {
		this.article_memo = article_memo;
	}
	public void setArticle_state(String article_state) {
		this.article_state = article_state;
	}
	public void setArticle_tag(String article_tag) {
		this.article_tag = article_tag;
	}
	public void setArticle_type_id(String article_type_id) {
		this.article_type_id = article_type_id;
	}
	public void setArticle_update_time(String article_update_time) {
		this.article_update_time = article_update_time;
	}
	public void setArticle_view(int article_view) {
		this.article_view = article_view;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	
	
	
	

}
