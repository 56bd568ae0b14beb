/*
 * Describes one publishing type as a node in a tree. Each node carries its name, logo, up to three
 * pictures and three link slots, and each link slot has a URL string, a content string and an int
 * type. Children are held in the child list and the parent is named by article_type_up_id. No
 * method here builds or checks that tree: the setters store whatever they are given, and getChild
 * hands out the stored list itself.
 */
package com.obsalor.qunayuehui.bean;

import java.util.ArrayList;

/**
 * 作用:发布类型实体
 * 
 * @see #getArticle_type_id()
 * @see #getArticle_type_is_show()
 * @see #getArticle_type_link1()
 * @see #getArticle_type_link1_content()
 * @see #getArticle_type_link1_type()
 * @see #getArticle_type_link2()
 * @see #getArticle_type_link2_content()
 * @see #getArticle_type_link2_type()
 */
public class ArticleTypeBO {

	/**
	 * int, while article_type_up_id is a String, so matching a child to its parent needs a
	 * conversion between the two.
	 */
	private int article_type_id;// 发布类型ID
	/**
	 * Stored as a String flag and never interpreted here; the meaning of each value is left to
	 * callers.
	 */
	private String article_type_is_show;// 是否显示
	private String article_type_link1;// 链接1
	private String article_type_link1_content;// 链接1内容
	/**
	 * Each link slot's type is an int, while its URL and content are Strings; the three slots are
	 * separate fields, not an array.
	 */
	private int article_type_link1_type;// 链接1类型
	private String article_type_link2;// 链接2
	private String article_type_link2_content;// 链接2内容
	private int article_type_link2_type;// 链接2类型
	private String article_type_link3;// 链接3
	private String article_type_link3_content;// 链接3内容
	private int article_type_link3_type;// 链接3类型
	private String article_type_logo;// 类型图标
	private String article_type_name;// 类型名称
	private String article_type_pic1;// 图片1
	private String article_type_pic2;// 图片2
	private String article_type_pic3;// 图片3
	/**
	 * A String that should match some parent's int article_type_id; nothing here checks that the
	 * parent exists.
	 */
	private String article_type_up_id;// 类型父ID
	/**
	 * Recursive list of the same type. It is null until setChild runs, so callers walking the tree
	 * must handle both null and empty.
	 */
	private ArrayList<ArticleTypeBO> child;// 子分类

	public int getArticle_type_id() {
		return article_type_id;
	}

	public String getArticle_type_is_show() {
		return article_type_is_show;
	}

	public String getArticle_type_link1() {
		return article_type_link1;
	}

	public String getArticle_type_link1_content() {
		return article_type_link1_content;
	}

	public int getArticle_type_link1_type() {
		return article_type_link1_type;
	}

	public String getArticle_type_link2() {
		return article_type_link2;
	}

	public String getArticle_type_link2_content() {
		return article_type_link2_content;
	}

	public int getArticle_type_link2_type() {
		return article_type_link2_type;
	}

	public String getArticle_type_link3() {
		return article_type_link3;
	}

	public String getArticle_type_link3_content() {
		return article_type_link3_content;
	}

	public int getArticle_type_link3_type() {
		return article_type_link3_type;
	}

	public String getArticle_type_logo() {
		return article_type_logo;
	}

	public String getArticle_type_name() {
		return article_type_name;
	}

	public String getArticle_type_pic1() {
		return article_type_pic1;
	}

	public String getArticle_type_pic2() {
		return article_type_pic2;
	}

	public String getArticle_type_pic3() {
		return article_type_pic3;
	}

	public String getArticle_type_up_id() {
		return article_type_up_id;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
	 * this node's children.
	 */
	public ArrayList<ArticleTypeBO> getChild() {
		return this.child;
	}

	public void setArticle_type_id(int article_type_id) {
		this.article_type_id = article_type_id;
	}

	public void setArticle_type_is_show(String article_type_is_show) {
		this.article_type_is_show = article_type_is_show;
	}

	public void setArticle_type_link1(String article_type_link1) {
		this.article_type_link1 = article_type_link1;
	}

	public void setArticle_type_link1_content(String article_type_link1_content) {
		this.article_type_link1_content = article_type_link1_content;
	}

	public void setArticle_type_link1_type(int article_type_link1_type) {
		this.article_type_link1_type = article_type_link1_type;
	}

	public void setArticle_type_link2(String article_type_link2) {
		this.article_type_link2 = article_type_link2;
	}

	public void setArticle_type_link2_content(String article_type_link2_content) {
		this.article_type_link2_content = article_type_link2_content;
	}

	public void setArticle_type_link2_type(int article_type_link2_type) {
		this.article_type_link2_type = article_type_link2_type;
	}

	public void setArticle_type_link3(String article_type_link3) {
		this.article_type_link3 = article_type_link3;
	}

	public void setArticle_type_link3_content(String article_type_link3_content) {
		this.article_type_link3_content = article_type_link3_content;
	}

	public void setArticle_type_link3_type(int article_type_link3_type) {
		this.article_type_link3_type = article_type_link3_type;
	}

	public void setArticle_type_logo(String article_type_logo) {
		this.article_type_logo = article_type_logo;
	}

	public void setArticle_type_name(String article_type_name) {
		this.article_type_name = article_type_name;
	}

	public void setArticle_type_pic1(String article_type_pic1) {
		this.article_type_pic1 = article_type_pic1;
	}

	public void setArticle_type_pic2(String article_type_pic2) {
		this.article_type_pic2 = article_type_pic2;
	}

	public void setArticle_type_pic3(String article_type_pic3) {
		this.article_type_pic3 = article_type_pic3;
	}

	public void setArticle_type_up_id(String article_type_up_id) {
		this.article_type_up_id = article_type_up_id;
	}

	/**
	 * Stores the caller's list by reference, so later edits to that list show through getChild.
	 */
	public void setChild(ArrayList<ArticleTypeBO> child) {
		this.child = child;
	}
}
