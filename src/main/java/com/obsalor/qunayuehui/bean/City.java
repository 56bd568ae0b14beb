/*
 * Pairs a city name with its pinyin; both fields are public, so the getters and setters are only
 * one of two ways to the same values.
 */
package com.obsalor.qunayuehui.bean;

public class City {
	
	public String getName() {
		return name;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public String name;
	public String pinyin;
	/**
	 * Leaves name and pinyin null.
	 */
	public City(){
		
	}
	public City(String name,String pinyin){
		this.name = name;
		this.pinyin = pinyin;
	}

}
