/*
 * Holds one option of a live vote as a JCE struct: an id, title, description, vote count,
 * percentage, image URL, a rich type and a nested Action. writeTo and readFrom map the fields to
 * tags 0 to 7 in the same order, with tags 0 and 1 required on read and the rest optional. display
 * and displaySimple print the same fields in that order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 
 * 选项信息
 */
public final class LiveVoteOptionInfo extends JceStruct
		implements
			Cloneable {

	public String optionId = "";
	public String title = "";
	public String desc = "";
	public int voteCount = 0;
	public int percent = 0;
	public String imageUrl = "";
	public int richType = 0;
	/**
	 * Null by default, and writeTo skips tag 7 while it is null.
	 */
	public Action action = null;

	public LiveVoteOptionInfo() {
	}

	public LiveVoteOptionInfo(String optionId, String title, String desc, int voteCount, int percent, String imageUrl,
			int richType, Action action) {
		this.optionId = optionId;
		this.title = title;
		this.desc = desc;
		this.voteCount = voteCount;
		this.percent = percent;
		this.imageUrl = imageUrl;
		this.richType = richType;
		this.action = action;
	}

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getVoteCount() {
		return voteCount;
	}

	public void setVoteCount(int voteCount) {
		this.voteCount = voteCount;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getRichType() {
		return richType;
	}

	public void setRichType(int richType) {
		this.richType = richType;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	/**
	 * Compares all eight fields in declaration order with JceUtil.equals and stops at the first
	 * mismatch.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		LiveVoteOptionInfo t = (LiveVoteOptionInfo) o;
		return (JceUtil.equals(this.optionId, t.optionId) && JceUtil.equals(this.title, t.title)
				&& JceUtil.equals(this.desc, t.desc) && JceUtil.equals(this.voteCount, t.voteCount)
				&& JceUtil.equals(this.percent, t.percent) && JceUtil.equals(this.imageUrl, t.imageUrl)
				&& JceUtil.equals(this.richType, t.richType) && JceUtil.equals(this.action, t.action));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace, so objects that are equal under
	 * equals also share a hash code.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Delegates to super.clone() and returns null if that throws CloneNotSupportedException.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	/**
	 * optionId, title and the three ints are written unconditionally; desc, imageUrl and action
	 * are written only when non-null, so a null there reads back as an absent tag.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(optionId, 0);
		_os.write(title, 1);
		if (null != desc) {
			_os.write(desc, 2);
		}
		_os.write(voteCount, 3);
		_os.write(percent, 4);
		if (null != imageUrl) {
			_os.write(imageUrl, 5);
		}
		_os.write(richType, 6);
		if (null != action) {
			_os.write(action, 7);
		}
	}

	/**
	 * Prototype handed to readFrom so the input stream knows that tag 7 decodes as an Action; one
	 * instance is shared by every LiveVoteOptionInfo.
	 */
	static Action cacheAction;
	static {
		cacheAction = new Action();
	}

	/**
	 * Reads tags in ascending order, matching writeTo. For the optional int tags the current field
	 * value is passed as the default, so an absent tag keeps what the object held, for example 0
	 * on a fresh instance.
	 */
	public void readFrom(JceInputStream _is) {
		this.optionId = _is.readString(0, true);
		this.title = _is.readString(1, true);
		this.desc = _is.readString(2, false);
		this.voteCount = _is.read(this.voteCount, 3, false);
		this.percent = _is.read(this.percent, 4, false);
		this.imageUrl = _is.readString(5, false);
		this.richType = _is.read(this.richType, 6, false);
		this.action = (Action) _is.read(cacheAction, 7, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.optionId, "optionId");
		_ds.display(this.title, "title");
		_ds.display(this.desc, "desc");
		_ds.display(this.voteCount, "voteCount");
		_ds.display(this.percent, "percent");
		_ds.display(this.imageUrl, "imageUrl");
		_ds.display(this.richType, "richType");
		_ds.display(this.action, "action");
	}

	/**
	 * Every field but the last passes true, which asks for a separator after it; action passes
	 * false so none trails the output.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.optionId, true);
		_ds.displaySimple(this.title, true);
		_ds.displaySimple(this.desc, true);
		_ds.displaySimple(this.voteCount, true);
		_ds.displaySimple(this.percent, true);
		_ds.displaySimple(this.imageUrl, true);
		_ds.displaySimple(this.richType, true);
		_ds.displaySimple(this.action, false);
	}
	
	/**
	 * Short and full struct names reported to the JCE framework; they must follow the class if it
	 * is renamed or moved.
	 */
	public String className() {
		return "jce.LiveVoteOptionInfo";
	}
	
	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.LiveVoteOptionInfo";
	}
}
