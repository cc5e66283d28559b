/*
 * Describes an animation with a URL string, an integer duration and an id string on JCE tags 0 to
 * 2. All three tags are written without null checks and read as required, so a stream missing any
 * of them fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftAnimation extends JceStruct
{
	public String animUrl;
	public int animDuration;
	public String animId;
	
	public GiftAnimation()
	{
		this.animUrl = "";
		this.animDuration = 0;
		this.animId = "";
	}
	
	public GiftAnimation(final String animUrl, final int animDuration, final String animId)
	{
		this.animUrl = "";
		this.animDuration = 0;
		this.animId = "";
		this.animUrl = animUrl;
		this.animDuration = animDuration;
		this.animId = animId;
	}
	
	@Override
	public void writeTo(final JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.animUrl, 0);
		jceOutputStream.write(this.animDuration, 1);
		jceOutputStream.write(this.animId, 2);
	}
	
	@Override
	public void readFrom(final JceInputStream jceInputStream)
	{
		this.animUrl = jceInputStream.readString(0, true);
		// The current animDuration is passed only to select the int overload; because the tag is
		// required, it must be present.
		this.animDuration = jceInputStream.read(this.animDuration, 1, true);
		this.animId = jceInputStream.readString(2, true);
	}
}
