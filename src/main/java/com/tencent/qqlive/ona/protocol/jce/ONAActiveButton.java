/*
 * A button with a title, an image URL and an optional data key, serialized as a JCE struct with
 * the title and image at required tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAActiveButton extends JceStruct
{
	public String title;
	public String imgUrl;
	public String dataKey;
	public ONAActiveButton() {
		dataKey = "";
		this.title = "";
		this.imgUrl = "";
	}
	public ONAActiveButton(String title, String imgUrl, String dataKey) {
		this.dataKey = "";
		this.title = "";
		this.imgUrl = "";
		this.title = title;
		this.imgUrl = imgUrl;
		this.dataKey = dataKey;
	}
	public void readFrom(JceInputStream jceinputstream) {
		this.title = jceinputstream.readString(0, true);
		this.imgUrl = jceinputstream.readString(1, true);
		// If tag 2 is absent, the key becomes null rather than the empty default, and writeTo then
		// leaves it out again.
		this.dataKey = jceinputstream.readString(2, false);
	}
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.title, 0);
		jceoutputstream.write(this.imgUrl, 1);
		if (this.dataKey != null) {
			jceoutputstream.write(this.dataKey, 2);
		}
	}
}
