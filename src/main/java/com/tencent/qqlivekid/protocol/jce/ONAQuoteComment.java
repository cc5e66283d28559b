/*
 * Carries a quoted comment's text plus an optional right-corner label as a Jce struct, and
 * converts it to and from the tagged Jce binary form. writeTo and readFrom must agree on tags 0
 * and 1. content is written unconditionally and read with the required flag, while rightCornerText
 * is written only when non-null and read as optional. display and displaySimple render the same
 * two fields as text, in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAQuoteComment extends JceStruct implements Cloneable {

	// required param
	public String content = "";

	// optional param
	public String rightCornerText = "";

	public ONAQuoteComment() {

	}

	public ONAQuoteComment(String content, String rightCornerText) {
		this.content = content;
		this.rightCornerText = rightCornerText;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRightCornerText() {
		return rightCornerText;
	}

	public void setRightCornerText(String rightCornerText) {
		this.rightCornerText = rightCornerText;
	}

	/**
	 * Two instances are equal when both content and rightCornerText match under JceUtil.equals.
	 */
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		ONAQuoteComment o = (ONAQuoteComment) other;
		return (JceUtil.equals(content, o.content) && JceUtil
				.equals(rightCornerText, o.rightCornerText));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {

		}
		return o;
	}

	/**
	 * Tag 0 is written even when content is empty, which matches the required read in readFrom.
	 * rightCornerText is left out of the stream when null, so a reader finds tag 1 absent.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(content, 0);

		if (null != rightCornerText) {
			_os.write(rightCornerText, 1);
		}
	}

	/**
	 * Fields are matched by tag number, not by position, so these tags must stay in step with
	 * writeTo. The true flag marks content as required, while tag 1 may be missing.
	 */
	public void readFrom(JceInputStream _is) {
		content = _is.readString(0, true);

		rightCornerText = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(content, "content");
		_ds.display(rightCornerText, "rightCornerText");
	}

	/**
	 * The separator flag is true for every field but the last, so no separator trails the final
	 * value.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(content, true);
		_ds.displaySimple(rightCornerText, false);
	}

	public String className() {
		return "jce.ONAQuoteComment";
	}

	public String fullClassName() {
		return "com.tencent.qqlivekid.protocol.jce.ONAQuoteComment";
	}
}
