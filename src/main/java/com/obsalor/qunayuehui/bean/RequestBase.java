/*
 * Read-only base for answer beans; subclasses such as User add their own fields to code and msg.
 */
package com.obsalor.qunayuehui.bean;

/**
 * The code and msg that every API answer carries; code 1 means success.
 */
public class RequestBase {
	private int code;
	private String msg;
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
