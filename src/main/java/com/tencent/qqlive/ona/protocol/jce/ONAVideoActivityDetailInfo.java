/*
 * Carries six strings describing a video activity detail (poster address, title, description and
 * three reporting values) through JCE serialization. No cache templates are needed because every
 * field is a String. writeTo skips nulls, and readFrom marks all tags 0 to 5 optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVideoActivityDetailInfo extends JceStruct
{
	public ONAVideoActivityDetailInfo()
	{
		posterUrl = "";
		title = "";
		description = "";
		reportKey = "";
		reportParams = "";
		reportEventId = "";
	}
	public ONAVideoActivityDetailInfo(String posterUrl, String title, String description, String reportKey, String reportParams, String reportEventId)
	{
		this.posterUrl = posterUrl;
		this.title = title;
		this.description = description;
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
		if (null != title)
		{
			_os.write(title, 1);
		}
		if (null != description)
		{
			_os.write(description, 2);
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
		// With the require flag off, readString returns null for an absent tag. Any of these
		// fields can therefore be null after decoding, even though the no-argument constructor
		// sets them to empty strings.
		posterUrl = _is.readString(0, false);
		title = _is.readString(1, false);
		description = _is.readString(2, false);
		reportKey = _is.readString(3, false);
		reportParams = _is.readString(4, false);
		reportEventId = _is.readString(5, false);
	}
	public String posterUrl;
	public String title;
	public String description;
	public String reportKey;
	public String reportParams;
	public String reportEventId;
}
