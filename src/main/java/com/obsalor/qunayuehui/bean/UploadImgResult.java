/*
 * Has getters only and does not extend RequestBase, so it carries no msg.
 */
package com.obsalor.qunayuehui.bean;

/**
 * The answer to an image upload: code 1 and the stored image's URL.
 */
public class UploadImgResult {
	private int code;
	private String img_url;
	public int getCode() {
		return code;
	}
	public String getImg_url() {
		return img_url;
	}
}
