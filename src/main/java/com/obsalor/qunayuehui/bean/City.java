package com.obsalor.qunayuehui.bean;

public class City {
	
	public String getName() {
		return name;
	}
	public String getPinyi() {
		return pinyi;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPinyi(String pinyi) {
		this.pinyi = pinyi;
	}
	/**
	 * The fields are public, so they can be set without the setters.
	 */
	public String name;
	public String pinyi;
	/**
	 * Leaves name and pinyi null.
	 */
	public City(){
		
	}
	public City(String name,String pinyi){
		this.name = name;
		this.pinyi = pinyi;
	}

}
