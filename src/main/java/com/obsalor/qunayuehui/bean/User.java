/*
 * User bean that extends RequestBase, so a login answer's code and msg come along with the user
 * fields. Unlike the other beans it has setters, so fields can be changed after parsing.
 */
package com.obsalor.qunayuehui.bean;

/**
 * The logged-in user, as the login answer gives it and as userInfo prefs store it.
 */
public class User extends RequestBase {
	private String token;
	private String systemid;
	private String nickname;
	private String headimgurl;
	/**
	 * birthday is kept as a string; no date parsing happens here.
	 */
	private String birthday;
	private String tel;
	/**
	 * sex is an int code; this class does not define its values.
	 */
	private int sex;
	public String getToken() {
		return token;
	}
	public String getSystemid() {
		return systemid;
	}
	public String getNickname() {
		return nickname;
	}
	public String getHeadimgurl() {
		return headimgurl;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getTel() {
		return tel;
	}
	public int getSex() {
		return sex;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setSystemid(String systemid) {
		this.systemid = systemid;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
}
