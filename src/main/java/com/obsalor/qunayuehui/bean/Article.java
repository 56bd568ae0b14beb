/*
 * Holds one article's data in private fields, each with a plain getter and setter that neither
 * validates nor converts values. The nested ArticleInfo record is reachable through two getters
 * and two setters that all use the same article_info field, so callers may use either spelling.
 * Most values are kept as raw Strings, and only the view count, article_collect and is_collect are
 * ints.
 */
package com.obsalor.qunayuehui.bean;

public class Article {
	
	private String article_check;
	/**
	 * Held as an int here, while ArticleInfo keeps a field with the same name as a String, so
	 * moving the value between the two records needs a conversion.
	 */
	private int article_collect;
	private String article_content;
	private String 	article_discount_dazhong;
	private String article_discount_meituan;
	private String article_id;
	private String article_img;
	/**
	 * Nothing here creates this record, so it stays null until one of the two setters runs.
	 */
	private ArticleInfo article_info;
	/**
	 * Kept as an unparsed String, and no date format is checked here.
	 */
	private String article_release_time;
	private String article_state;
	private String article_summary;
	private String article_tag;
	private String article_title;
	private int article_view;
	private String collect_time;
	/**
	 * Plain int with no range enforced here; any value a setter receives is stored.
	 */
	private int is_collect;
	/**
	 * Returns the same reference as getArticle_info(), because both read the one article_info
	 * field.
	 */
	public ArticleInfo getArticleInfo() {
		return article_info;
	}
	public String getArticle_check() {
		return article_check;
	}
	public int getArticle_collect() {
		return article_collect;
	}
	public String getArticle_content() {
		return article_content;
	}
	public String getArticle_discount_dazhong() {
		return article_discount_dazhong;
	}
	public String getArticle_discount_meituan() {
		return article_discount_meituan;
	}
	public String getArticle_id() {
		return article_id;
	}
	public String getArticle_img() {
		return article_img;
	}
	public ArticleInfo getArticle_info() {
		return article_info;
	}
	public String getArticle_release_time() {
		return article_release_time;
	}
	public String getArticle_state() {
		return article_state;
	}
	public String getArticle_summary() {
		return article_summary;
	}
	public String getArticle_tag() {
		return article_tag;
	}
	public String getArticle_title() {
		return article_title;
	}
	public int getArticle_view() {
		return article_view;
	}
	public String getCollect_time() {
		return collect_time;
	}
	public int getIs_collect() {
		return is_collect;
	}
	/**
	 * Writes the same field as setArticle_info, so whichever of the two setters runs last decides
	 * the stored value.
	 */
	public void setArticleInfo(ArticleInfo articleinfo) {
		this.article_info = articleinfo;
	}
	public void setArticle_check(String article_check) {
		this.article_check = article_check;
	}
	public void setArticle_collect(int article_collect) {
		this.article_collect = article_collect;
	}
	public void setArticle_content(String article_content) {
		this.article_content = article_content;
	}
	public void setArticle_discount_dazhong(String article_discount_dazhong) {
		this.article_discount_dazhong = article_discount_dazhong;
	}
	public void setArticle_discount_meituan(String article_discount_meituan) {
		this.article_discount_meituan = article_discount_meituan;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public void setArticle_img(String article_img) {
		this.article_img = article_img;
	}
	public void setArticle_info(ArticleInfo article_info) {
		this.article_info = article_info;
	}
	public void setArticle_release_time(String article_release_time) {
		this.article_release_time = article_release_time;
	}
	public void setArticle_state(String article_state) {
		this.article_state = article_state;
	}
	public void setArticle_summary(String article_summary) {
		this.article_summary = article_summary;
	}
	public void setArticle_tag(String article_tag) {
		this.article_tag = article_tag;
	}
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}
	public void setArticle_view(int article_view) {
		this.article_view = article_view;
	}
	public void setCollect_time(String collect_time) {
		this.collect_time = collect_time;
	}
	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}
	
	
}
