/*
 * Carries a preload flag, a creative id and a list of landing-page URLs as JCE tags 0 to 2, which
 * readFrom and writeTo share. A static one-element list serves as the template for decoding the
 * URL list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdProfileExtraInfo extends JceStruct
{
/**
 * 是否启用预下载 0-不启用 1-启用, 默认0
 */
	public boolean enablePreload = false;
/**
 * 客户端透传创意ID
 */
	public String creativeId = "";
/**
 * 落地页跳转链接
 */
	public ArrayList<String> destUrlList = null;
	public AdProfileExtraInfo()
	{
	}
	public void readFrom(JceInputStream _is)
	{
		this.enablePreload = _is.read(this.enablePreload, 0, false);
		this.creativeId = _is.readString(1, false);
		// The cast is unchecked; the stream takes the element type of tag 2 from
		// cache_destUrlList.
		this.destUrlList = (ArrayList<String>)_is.read(cache_destUrlList, 2, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.enablePreload, 0);
		if (this.creativeId != null)
		{
			_os.write(this.creativeId, 1);
		}
		if (this.destUrlList != null)
		{
			_os.write(this.destUrlList, 2);
		}
	}
	public AdProfileExtraInfo(boolean enablePreload, String creativeId, ArrayList<String> destUrlList)
	{
		this.enablePreload = enablePreload;
		this.creativeId = creativeId;
		this.destUrlList = destUrlList;
	}

    static ArrayList<String> cache_destUrlList;
	/**
	 * The single empty string only tells the JCE stream that the list holds strings.
	 */
	static
	{
		cache_destUrlList = new ArrayList<String>();
		cache_destUrlList.add("");
	}
}
