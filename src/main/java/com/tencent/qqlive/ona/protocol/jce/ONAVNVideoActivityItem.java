/*
 * Holds a poster image address, an int state, a nested Action and three reporting strings, and
 * moves them to and from the JCE tagged binary format. writeTo emits fields under tags 0 to 5 and
 * skips any null reference. readFrom reads the same tags back, with every field optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVNVideoActivityItem extends JceStruct
{
	/**
	 * Type template handed to the input stream so it knows which struct to decode under tag 2.
	 */
	static Action cache_action = new Action();
	public ONAVNVideoActivityItem()
	{
		posterUrl = "";
		state = 0;
		action = null;
		reportKey = "";
		reportParams = "";
		reportEventId = "";
	}
	public ONAVNVideoActivityItem(String posterUrl, int state, Action action, String reportKey, String reportParams, String reportEventId)
	{
		this.posterUrl = posterUrl;
		this.state = state;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.reportEventId = reportEventId;
	}
	public void writeTo(JceOutputStream _os)
	{
		if (null != posterUrl)
		{
			_os.write(posterUrl, 0);
		}
		_os.write(state, 1);
		if (null != action)
		{
			_os.write(action, 2);
		}
		if (null != reportKey)
		{
			_os.write(reportKey, 3);
		}
		if (null != reportParams)
		{
			_os.write(reportParams, 4);
		}
		if (null != reportEventId)
		{
			_os.write(reportEventId, 5);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		posterUrl = _is.readString(0, false);
		// The current value is passed as the fallback, so a missing tag 1 leaves state unchanged,
		// which is 0 after the default constructor.
		state = _is.read(state, 1, false);
		action = (Action)_is.read(cache_action, 2, false);
		reportKey = _is.readString(3, false);
		reportParams = _is.readString(4, false);
		reportEventId = _is.readString(5, false);
	}
	public String posterUrl;
	public int state;
	public Action action;
	public String reportKey;
	public String reportParams;
	public String reportEventId;
}
