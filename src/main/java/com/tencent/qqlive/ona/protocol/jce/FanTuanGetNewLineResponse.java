/*
 * Carries an error code and a list of template lines as a JCE struct. Both tags are written
 * unconditionally and both are read as required. The static single-item list acts as the
 * element-type prototype for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanGetNewLineResponse extends JceStruct
{
	static ArrayList<TempletLine> cache_data;
	public int errCode = 0;
	public ArrayList<TempletLine> data = null;

	public FanTuanGetNewLineResponse()
	{
	}

	public FanTuanGetNewLineResponse(int errCode, ArrayList<TempletLine> data)
	{
		this.errCode = errCode;
		this.data = data;
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.errCode, 0);
		stream.write(this.data, 1);
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		this.errCode = stream.read(this.errCode, 0, true);
		// Tag 1 is mandatory here, unlike the optional list tags in the sibling responses. The
		// unchecked cast result replaces data.
		this.data = ((ArrayList)stream.read(cache_data, 1, true));
	}

	// prototype element tells the decoder the list's element type
	static
	{
		TempletLine line = new TempletLine();
		cache_data = new ArrayList();
		cache_data.add(line);
	}
}
