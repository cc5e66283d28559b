/*
 * Holds a rating, two lines of tip text and reporting strings as a JCE struct under tags 0 to 4.
 * It has no nested types, so it needs no decode samples.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVideoTipsIntro extends JceStruct
{
	public int rating = 0;
	public String tipsFirstLine = "";
	public String tipsSecondLine = "";
	public String reportKey = "";
	public String reportParams = "";
	
	public ONAVideoTipsIntro()
	{
	}
	
	public ONAVideoTipsIntro(int rating, String tipsFirstLine, String tipsSecondLine, String reportKey, String reportParams)
	{
		this.rating = rating;
		this.tipsFirstLine = tipsFirstLine;
		this.tipsSecondLine = tipsSecondLine;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Always written, since readFrom requires tag 0.
		_os.write(rating, 0);
		if ( tipsFirstLine != null )
			_os.write(tipsFirstLine, 1);
		if ( tipsSecondLine != null )
			_os.write(tipsSecondLine, 2);
		if ( reportKey != null )
			_os.write(reportKey, 3);
		if ( reportParams != null )
			_os.write(reportParams, 4);
	}
	
	public void readFrom(JceInputStream _is)
	{
		// The current rating is passed only as the default; with the required flag set, tag 0 must
		// be present in the stream.
		rating = _is.read(rating, 0, true);
		tipsFirstLine = _is.readString(1, false);
		tipsSecondLine = _is.readString(2, false);
		reportKey = _is.readString(3, false);
		reportParams = _is.readString(4, false);
	}
}
