/*
 * Wraps an optional poster at JCE tag 0. writeTo skips the tag when the poster is null, and
 * readFrom does not require it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASmallVideoItem extends JceStruct
{
	static Poster cache_poster = new Poster();

	public Poster poster = null;

	public ONASmallVideoItem()
	{
	}

	public ONASmallVideoItem(Poster poster)
	{
		this.poster = poster;
	}

	public final void writeTo(JceOutputStream stream)
	{
		if (this.poster != null)
		{
			stream.write(this.poster, 0);
		}
	}

	public final void readFrom(JceInputStream stream)
	{
		this.poster = (Poster)stream.read(cache_poster, 0, false);
	}
}
