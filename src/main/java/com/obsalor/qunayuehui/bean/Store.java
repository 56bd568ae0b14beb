/*
 * Holds one store's data as private String fields with a plain getter and setter each. No method
 * parses, validates or derives a value. Coordinates, view and collect values, and the per-person
 * spend are all kept as Strings, so arithmetic needs parsing by the caller. The six pictures are
 * separate fields rather than a list, and a caller must check each slot for null on its own.
 */
package com.obsalor.qunayuehui.bean;

public class Store {

	private String store_check;
	/**
	 * A String, unlike Article's int article_collect, so comparing or adding these values needs
	 * parsing.
	 */
	private String store_collect;
	private String store_district;
	private String store_id;
	/**
	 * The first of six fixed image slots; unused slots stay null because nothing fills them by
	 * default.
	 */
	private String store_img1;
	private String store_img2;
	private String store_img3;
	private String store_img4;
	private String store_img5;
	private String store_img6;
	/**
	 * The x and y coordinates are Strings and are never parsed here, so an empty or malformed
	 * value is only found when a caller converts it.
	 */
	private String store_location_x;
	private String store_location_y;
	private String store_name;
	/**
	 * Per-person spend kept as text; any currency or number format is left to the caller.
	 */
	private String store_per_consume;
	private String store_state;
	private String store_summary;
	private String store_support;
	/**
	 * A String id, while ArticleTypeBO uses an int type id, so the two need conversion before they
	 * can be compared.
	 */
	private String store_type_id;
	/**
	 * A String, while Article and ArticleInfo hold article_view as an int.
	 */
	private String store_view;

	

	public String getStore_check() {
		return store_check;
	}

	public String getStore_collect() {
		return store_collect;
	}

	public String getStore_district() {
		return store_district;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getStore_img1() {
		return store_img1;
	}

	public String getStore_img2() {
		return store_img2;
	}

	public String getStore_img3() {
		return store_img3;
	}

	public String getStore_img4() {
		return store_img4;
	}

	public String getStore_img5() {
		return store_img5;
	}

	public String getStore_img6() {
		return store_img6;
	}

	public String getStore_location_x() {
		return store_location_x;
	}

	public String getStore_location_y() {
		return store_location_y;
	}

	public String getStore_name() {
		return store_name;
	}

	public String getStore_per_consume() {
		return store_per_consume;
	}

	public String getStore_state() {
		return store_state;
	}

	public String getStore_summary() {
		return store_summary;
	}

	public String getStore_support() {
		return store_support;
	}

	public String getStore_type_id() {
		return store_type_id;
	}

	public String getStore_view() {
		return store_view;
	}

	public void setStore_check(String store_check) {
		this.store_check = store_check;
	}

	public void setStore_collect(String store_collect) {
		this.store_collect = store_collect;
	}

	public void setStore_district(String store_district) {
		this.store_district = store_district;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public void setStore_img1(String store_img1) {
		this.store_img1 = store_img1;
	}

	public void setStore_img2(String store_img2) {
		this.store_img2 = store_img2;
	}

	public void setStore_img3(String store_img3) {
		this.store_img3 = store_img3;
	}

	public void setStore_img4(String store_img4) {
		this.store_img4 = store_img4;
	}

	public void setStore_img5(String store_img5) {
		this.store_img5 = store_img5;
	}

	public void setStore_img6(String store_img6) {
		this.store_img6 = store_img6;
	}

	public void setStore_location_x(String store_location_x) {
		this.store_location_x = store_location_x;
	}

	public void setStore_location_y(String store_location_y) {
		this.store_location_y = store_location_y;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public void setStore_per_consume(String store_per_consume) {
		this.store_per_consume = store_per_consume;
	}

	public void setStore_state(String store_state) {
		this.store_state = store_state;
	}

	public void setStore_summary(String store_summary) {
		this.store_summary = store_summary;
	}

	public void setStore_support(String store_support) {
		this.store_support = store_support;
	}

	public void setStore_type_id(String store_type_id) {
		this.store_type_id = store_type_id;
	}

	public void setStore_view(String store_view) {
		this.store_view = store_view;
	}

}
