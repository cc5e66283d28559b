/*
 * Describes a list of video poster items with autoplay, ad and UI settings, serialised under tags
 * 0 to 5 by writeTo and restored by readFrom. The items list at tag 0 is required; the other tags
 * are optional, and absent primitives keep their current values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoListPlayer extends JceStruct
{
	static ArrayList<VideoInfoPosterItem> cache_items;
	static AdFocusInfo cache_focusInfo;
	
	public ArrayList<VideoInfoPosterItem> items = null;
	/**
	 * Defaults to true, so a fresh object reading a stream without tag 1 keeps autoplay on.
	 */
	public boolean isAutoPlay = true;
	/**
	 * Starts at -1; readFrom passes this as the default and keeps it when tag 2 is missing.
	 */
	public byte adType = ( byte )-1;
	public byte uiType = (byte)0;
	public AdFocusInfo focusInfo = null;
	public String adSerialNumber = "";
	
	public ONAVideoListPlayer()
	{
	}
	
	public ONAVideoListPlayer(ArrayList<VideoInfoPosterItem> items, boolean isAutoPlay, byte adType, byte uiType, AdFocusInfo focusInfo, String adSerialNumber)
	{
		this.items = items;
		this.isAutoPlay = isAutoPlay;
		this.adType = adType;
		this.uiType = uiType;
		this.focusInfo = focusInfo;
		this.adSerialNumber = adSerialNumber;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		// Written with no null check, matching the required read of tag 0.
		_os.write(items, 0);
		_os.write(isAutoPlay, 1);
		_os.write(adType, 2);
		_os.write(uiType, 3);
		if ( focusInfo != null )
			_os.write(focusInfo, 4);
		if ( adSerialNumber != null )
			_os.write(adSerialNumber, 5);
	}
	
	public void readFrom(JceInputStream _is)
	{
		items = (ArrayList<VideoInfoPosterItem>)_is.read(cache_items, 0, true);
		isAutoPlay = _is.read(isAutoPlay, 1, false);
		adType = _is.read(adType, 2, false);
		uiType = _is.read(uiType, 3, false);
		focusInfo = (AdFocusInfo)_is.read(cache_focusInfo, 4, false);
		adSerialNumber = _is.readString(5, false);
	}
	
	static 
	{
		cache_items = new ArrayList<VideoInfoPosterItem>();
		VideoInfoPosterItem item = new VideoInfoPosterItem();
		cache_items.add(item);
		cache_focusInfo = new AdFocusInfo();
	}
}
