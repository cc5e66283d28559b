/*
 * Carries display settings for one channel item and serializes them as JCE tags 0 to 11. The
 * settings are colour strings, animation and image addresses, two animation counters, a free-form
 * string map and a nested tab bar config. Every tag is optional on read. On write, a null
 * reference field simply produces no tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ChannelItemConfig extends JceStruct
{
	/**
	 * Prototype map with one empty-string entry. Generic types are erased at runtime, so the
	 * sample entry is what lets the reader decode tag 9 as a string-to-string map.
	 */
	static Map<String, String> cache_expandConfig;
	/**
	 * Prototype used to decode the nested struct at tag 10.
	 */
	static TabBarItemsConfig cache_tabBarConfig;

	public ChannelItemConfig()
	{
		this.backgroundColor = "";
		this.textSelectColor = "";
		this.textNormalColor = "";
		this.searchBarColor = "";
		this.iconColor = "";
		this.animationFileUrl = "";
		// Play times and show limit start at 1 rather than 0. Both ints are always written, so
		// these are the values a freshly built config puts on the wire.
		this.animationPlayTimes = 1;
		this.animationShowLimit = 1;
		this.bgImageUrl = "";
		this.expandConfig = null;
		this.tabBarConfig = null;
		this.textImageUrl = "";

	}

	public ChannelItemConfig(String backgroundColor, String textSelectColor, String textNormalColor, String searchBarColor, String iconColor, String animationFileUrl, int animationPlayTimes, int animationShowLimit, String bgImageUrl, Map<String, String> expandConfig, TabBarItemsConfig tabBarConfig, String textImageUrl)
	{
		this.backgroundColor = backgroundColor;
		this.textSelectColor = textSelectColor;
		this.textNormalColor = textNormalColor;
		this.searchBarColor = searchBarColor;
		this.iconColor = iconColor;
		this.animationFileUrl = animationFileUrl;
		this.animationPlayTimes = animationPlayTimes;
		this.animationShowLimit = animationShowLimit;
		this.bgImageUrl = bgImageUrl;
		this.expandConfig = expandConfig;
		this.tabBarConfig = tabBarConfig;
		this.textImageUrl = textImageUrl;
	}

	public void writeTo(JceOutputStream _os)
	{
		if(this.backgroundColor != null)
			_os.write(this.backgroundColor, 0);
		if(this.textSelectColor != null)
			_os.write(this.textSelectColor, 1);
		if(this.textNormalColor != null)
			_os.write(this.textNormalColor, 2);
		if(this.searchBarColor != null)
			_os.write(this.searchBarColor, 3);
		if(this.iconColor != null)
			_os.write(this.iconColor, 4);
		if(this.animationFileUrl != null)
			_os.write(this.animationFileUrl, 5);
		// The two ints have no null case and are always written. Tags 6 and 7 therefore appear in
		// every encoded config, for example 1 and 1 for a default-constructed one.
		_os.write(this.animationPlayTimes, 6);
		_os.write(this.animationShowLimit, 7);
		if(this.bgImageUrl != null)
			_os.write(this.bgImageUrl, 8);
		if(this.expandConfig != null)
			_os.write(this.expandConfig, 9);
		if(this.tabBarConfig != null)
			_os.write(this.tabBarConfig, 10);
		if(this.textImageUrl != null)
			_os.write(this.textImageUrl, 11);
	}

	public void readFrom(JceInputStream _is)
	{
		this.backgroundColor = _is.readString(0, false);
		this.textSelectColor = _is.readString(1, false);
		this.textNormalColor = _is.readString(2, false);
		this.searchBarColor = _is.readString(3, false);
		this.iconColor = _is.readString(4, false);
		this.animationFileUrl = _is.readString(5, false);
		// The current field value is passed in and kept when tag 6 is absent. A new config read
		// from data lacking tag 6 therefore keeps animationPlayTimes at 1.
		this.animationPlayTimes = _is.read(this.animationPlayTimes, 6, false);
		this.animationShowLimit = _is.read(this.animationShowLimit, 7, false);
		this.bgImageUrl = _is.readString(8, false);
		this.expandConfig = (Map<String, String>) _is.read(cache_expandConfig, 9, false);
		this.tabBarConfig = (TabBarItemsConfig) _is.read(cache_tabBarConfig, 10, false);
		this.textImageUrl = _is.readString(11, false);
	}

	static
	{
		cache_expandConfig = new HashMap<String, String>();
		cache_expandConfig.put("", "");
		cache_tabBarConfig = new TabBarItemsConfig();
	}

	public String backgroundColor = "";
	public String textSelectColor = "";
	public String textNormalColor = "";
	public String searchBarColor = "";
	public String iconColor = "";
	public String animationFileUrl = "";
	public int animationPlayTimes = 1;
	public int animationShowLimit = 1;
	public String bgImageUrl = "";
	public Map<String, String> expandConfig = null;
	public TabBarItemsConfig tabBarConfig = null;
	public String textImageUrl = "";
}
