/*
 * Groups a pause order item, a poster and a title info into one record for the JCE tagged binary
 * format. writeTo emits each non-null member under tags 0 to 2. readFrom reads the same tags back
 * as optional, so a stream may leave out any of the three.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideStandardPauseItem extends JceStruct {

	public AdPauseOrderItem pauseOrderItem = null;

	public Poster poster = null;

	public AdInsideTitleInfo titleInfo = null;

	public AdInsideStandardPauseItem() {
	}

	public AdInsideStandardPauseItem(AdPauseOrderItem adPauseOrderItem, Poster poster, AdInsideTitleInfo adInsideTitleInfo)
	{
		this.pauseOrderItem = adPauseOrderItem;
		this.poster = poster;
		this.titleInfo = adInsideTitleInfo;
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (this.pauseOrderItem != null) {
			jceOutputStream.write(this.pauseOrderItem, 0);
		}
		if (this.poster != null) {
			jceOutputStream.write(this.poster, 1);
		}
		if (this.titleInfo != null)
			jceOutputStream.write(this.titleInfo, 2);
    }

	/**
	 * Prototype instances passed to the stream so it knows which struct type to build for each
	 * tag. They are shared by all instances, and readFrom assigns only the instance fields, never
	 * these.
	 */
	static AdPauseOrderItem cache_pauseOrderItem = new AdPauseOrderItem();

	static Poster cache_poster = new Poster();

	static AdInsideTitleInfo cache_titleInfo = new AdInsideTitleInfo();

	public void readFrom(JceInputStream jceInputStream)
	{
		// Each read is optional, so a tag missing from the input leaves the matching field null
		// instead of the prototype.
		this.pauseOrderItem = ((AdPauseOrderItem)jceInputStream.read(cache_pauseOrderItem, 0, false));
		this.poster = ((Poster)jceInputStream.read(cache_poster, 1, false));
		this.titleInfo = ((AdInsideTitleInfo)jceInputStream.read(cache_titleInfo, 2, false));
	}
}
