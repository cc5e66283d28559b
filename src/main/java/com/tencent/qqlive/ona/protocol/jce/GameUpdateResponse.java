/*
 * Encodes and decodes a game update reply as a JCE struct: an error code and a new-flag at
 * required tags 0 and 1, then an optional Poster and page-context string at tags 2 and 3. writeTo
 * and readFrom must keep the same tag numbers so that a peer can decode what the other side wrote.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameUpdateResponse extends JceStruct {
	/**
	 * Shared by all instances and passed to the reader as a template, which tells it that tag 2
	 * holds a Poster struct.
	 */
	static Poster cache_poster = null;
	static {
		cache_poster = new Poster();
	}

	public int errCode = 0;

	public boolean isNew = true;

	public Poster poster = null;

	public String pageContext = "";

	public GameUpdateResponse() {
	}

	public GameUpdateResponse(int iErrCode, boolean isNew, Poster poster, String pageContext) {
		this.errCode = iErrCode;
		this.isNew = isNew;
		this.poster = poster;
		this.pageContext = pageContext;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(errCode, 0);
		jceoutputstream.write(isNew, 1);
		if (poster != null) {
			jceoutputstream.write(poster, 2);
		}
		if (pageContext != null) {
			jceoutputstream.write(pageContext, 3);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.errCode = jceinputstream.read(errCode, 0, true);
		this.isNew = jceinputstream.read(isNew, 1, true);
		// Tag 2 is optional, so a stream without a poster still decodes.
		this.poster = (Poster) jceinputstream.read(cache_poster, 2, false);
		this.pageContext = jceinputstream.readString(3, false);
	}
}
