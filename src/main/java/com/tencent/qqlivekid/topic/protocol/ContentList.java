/*
 * Holds one content entry that Gson fills from JSON. Each field is bound by @SerializedName to a
 * snake_case key, such as cmd_jump to cmdJump. Plain getters and setters give access to every
 * field. The class is Serializable, so a filled instance can be written out whole with Java
 * serialization.
 */
package com.tencent.qqlivekid.topic.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentList implements Serializable{

	/**
	 * The UID is fixed, so serialized instances stay readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -8509962804584850308L;
	/**
	 * The numeric fields are Integer rather than int, so a key missing from the JSON leaves null
	 * here. Callers must check for null before unboxing.
	 */
	@SerializedName("cht")
	private Integer cht;
	@SerializedName("cid")
	private String cid;
	@SerializedName("cmd_jump")
	private String cmdJump;
	@SerializedName("cover_url")
	private String coverUrl;
	@SerializedName("pay_status")
	private Integer payStatus;
	@SerializedName("sub_title")
	private String subTitle;
	@SerializedName("title")
	private String title;
	@SerializedName("xcid")
	private String xcid;

	public Integer getCht() {
		return cht;
	}

	public String getCid() {
		return cid;
	}

	public String getCmdJump() {
		return cmdJump;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public String getXcid() {
		return xcid;
	}

	public void setCht(Integer cht) {
		this.cht = cht;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCmdJump(String cmdJump) {
		this.cmdJump = cmdJump;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setXcid(String xcid) {
		this.xcid = xcid;
	}

}
