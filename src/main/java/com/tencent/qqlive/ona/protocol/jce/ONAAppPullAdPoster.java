/*
 * Describes an ad poster (texts, corner, image, action, report fields and a download URL) as a JCE
 * struct that writeTo and readFrom convert using tags 0 to 9. Every tag is optional on read. On
 * write only the two int fields are emitted unconditionally, and null strings and objects leave
 * their tags out. cache_corner and cache_action are shared type templates for the nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public final class ONAAppPullAdPoster extends JceStruct
{
	static AdCorner cache_corner;
	static Action cache_action;
	public String title = "";
	public String subtitle = "";
	public AdCorner corner = null;
	public String imageUrl = "";
	public int type = 0;
	public int uiStyle = 0;
	public Action action = null;
	public String reportKey = "";
	public String reportParam = "";
	public String downloadUrl = "";
	public ONAAppPullAdPoster ()
	{
	}
	public ONAAppPullAdPoster (String title, String subtitle, AdCorner corner, String imageUrl, int type, int uiStyle, Action action, String reportKey, String reportParam, String downloadUrl)
	{
		this.title = title;
		this.subtitle = subtitle;
		this.corner = corner;
		this.imageUrl = imageUrl;
		this.type = type;
		this.uiStyle = uiStyle;
		this.action = action;
		this.reportKey = reportKey;
		this.reportParam = reportParam;
		this.downloadUrl = downloadUrl;
	}
	static
	{
		cache_corner = new AdCorner();
		cache_action = new Action();
	}
	// The tag numbers must match readFrom one for one; renumbering or reusing a tag would make the
	// peer decode a value into the wrong member.
	public void writeTo(JceOutputStream _os)
	{
		if(title!=null)
		{
			_os.write(title, 0);
		}
		if(subtitle!=null)
		{
			_os.write(subtitle, 1);
		}
		if(corner!=null)
		{
			_os.write(corner, 2);
		}
		if(imageUrl!=null)
		{
			_os.write(imageUrl, 3);
		}
		_os.write(type, 4);
		_os.write(uiStyle, 5);
		if(action!=null)
		{
			_os.write(action, 6);
		}
		if(reportKey!=null)
		{
			_os.write(reportKey, 7);
		}
		if(reportParam!=null)
		{
			_os.write(reportParam, 8);
		}
		if(downloadUrl!=null)
		{
			_os.write(downloadUrl, 9);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		title = _is.readString(0, false);
		subtitle = _is.readString(1, false);
		corner = (AdCorner) _is.read(cache_corner, 2, false);
		imageUrl = _is.readString(3, false);
		// type and uiStyle fall back to their current values when tags 4 and 5 are missing.
		type =  _is.read(type, 4, false);
		uiStyle =  _is.read(uiStyle, 5, false);
		action = (Action) _is.read(cache_action, 6, false);
		reportKey = _is.readString(7, false);
		reportParam = _is.readString(8, false);
		downloadUrl = _is.readString(9, false);
	}
}
