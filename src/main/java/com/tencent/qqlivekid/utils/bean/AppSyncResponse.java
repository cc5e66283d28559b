/*
 * Holds a sync response as parsed from JSON: the AppSync payload plus string error code, message,
 * title and result. It only stores values; nothing here checks them or ties them together.
 */
package com.tencent.qqlivekid.utils.bean;

public class AppSyncResponse {

	/**
	 * Can be null when the response has no data, so callers check it before use.
	 */
	private AppSync data;
	private String err_code;
	private String err_msg;
	private String err_title;
	private String result;

	public AppSync getData() {
		return data;
	}

	public String getErr_code() {
		return err_code;
	}

	public String getErr_msg() {
		return err_msg;
	}

	public String getErr_title() {
		return err_title;
	}

	public String getResult() {
		return result;
	}

	public void setData(AppSync data) {
		this.data = data;
	}

	public void setErr_code(String err_code) {
		this.err_code = err_code;
	}

	public void setErr_msg(String err_msg) {
		this.err_msg = err_msg;
	}

	public void setErr_title(String err_title) {
		this.err_title = err_title;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
