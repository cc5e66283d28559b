/*
 * Dialog data for the JCE wire format: message text, left and right titles each with an optional
 * Action, and an optional image URL, on tags 0 to 5. The strings at tags 0 to 2 are mandatory both
 * ways: writeTo emits them without null checks and readFrom reads them as required, so a stream
 * lacking any of them fails to decode. The Actions and imageUrl are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AlertInfo extends JceStruct {

	public String message = "";

	public String leftTitle = "";

	public String rightTitle = "";

	public Action leftAction = null;

	public Action rightAction = null;

	public String imageUrl = "";

	public AlertInfo() {
	}

	public AlertInfo(String message, String leftTitle, String rightTitle, Action leftAction, Action rightAction, String imageUrl)
	{
		this.message = message;
		this.leftTitle = leftTitle;
		this.rightTitle = rightTitle;
		this.leftAction = leftAction;
		this.rightAction = rightAction;
		this.imageUrl = imageUrl;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		// message, leftTitle and rightTitle must be non-null before writeTo, because none of them
		// is guarded.
		jceOutputStream.write(this.message, 0);
		jceOutputStream.write(this.leftTitle, 1);
		jceOutputStream.write(this.rightTitle, 2);
		if (this.leftAction != null) {
			jceOutputStream.write(this.leftAction, 3);
		}
		if (this.rightAction != null) {
			jceOutputStream.write(this.rightAction, 4);
		}
		if (this.imageUrl != null)
			jceOutputStream.write(this.imageUrl, 5);
	}

	/**
	 * Separate prototypes for the two Action tags; readFrom uses them only to learn which type to
	 * instantiate.
	 */
	static Action cache_leftAction = new Action();

	static Action cache_rightAction = new Action();

	public void readFrom(JceInputStream jceInputStream)
	{
		this.message = jceInputStream.readString(0, true);

		this.leftTitle = jceInputStream.readString(1, true);

		this.rightTitle = jceInputStream.readString(2, true);

		this.leftAction = ((Action)jceInputStream.read(cache_leftAction, 3, false));

		this.rightAction = ((Action)jceInputStream.read(cache_rightAction, 4, false));

		this.imageUrl = jceInputStream.readString(5, false);
	}
}
