/*
 * Describes a corner ad as a JCE struct on tags 0 to 7: a map of action buttons, a package action,
 * app package, icon and name strings, a highlight delay and color, and key/value parameters for
 * the landing URL. readFrom decodes every tag as optional, using the static map and struct
 * templates at the end of the class. writeTo drops null fields and always writes the int delay.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AdCorner extends JceStruct
{
	public Map<String, AdActionButton> actionButton = null;

	public PackageAction packageAction = null;

	public String packageName = "";

	public String appIconUrl = "";

	public String appName = "";

	/**
	 * 闪动高亮按钮的延迟时间
	 */
	public int highlightDelay = -1;

	/**
	 * 闪动高亮按钮的颜色
	 */
	public String highlightColor = "";

	/**
	 * 落地页URL 追加参数，属于kv参数
	 */
	public Map<String, String> dstLinkUrlAppendParams = null;

	public AdCorner()
	{
	}

	public AdCorner(Map<String, AdActionButton> actionButton, PackageAction packageAction, String packageName, String appIconUrl, String appName, int highlightDelay, String highlightColor, Map<String, String> dstLinkUrlAppendParams)
	{
		this.actionButton = actionButton;
		this.packageAction = packageAction;
		this.packageName = packageName;
		this.appIconUrl = appIconUrl;
		this.appName = appName;
		this.highlightDelay = highlightDelay;
		this.highlightColor = highlightColor;
		this.dstLinkUrlAppendParams = dstLinkUrlAppendParams;
	}

	@Override
	public void readFrom(JceInputStream jceInputstream)
	{
		// The template map pairs a "" key with an empty AdActionButton, so the decoder builds a
		// String-to-AdActionButton map.
		this.actionButton = (Map<String, AdActionButton>) jceInputstream.read(cache_actionButton, 0, false);
		this.packageAction = (PackageAction) jceInputstream.read(cache_packageAction, 1, false);
		this.packageName = jceInputstream.readString(2, false);
		this.appIconUrl = jceInputstream.readString(3, false);
		this.appName = jceInputstream.readString(4, false);
		// The delay passes its own value as the fallback. A fresh instance decoded without tag 5
		// keeps -1, while an instance decoded before keeps its earlier delay.
		this.highlightDelay = jceInputstream.read(this.highlightDelay, 5, false);
		this.highlightColor = jceInputstream.readString(6, false);
		this.dstLinkUrlAppendParams = (Map<String, String>) jceInputstream.read(cache_dstLinkUrlAppendParams, 7, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputstream)
	{
		if (null != this.actionButton)
		{
			jceOutputstream.write(this.actionButton, 0);
		}
		if (null != this.packageAction)
		{
			jceOutputstream.write(this.packageAction, 1);
		}
		if (null != this.packageName)
		{
			jceOutputstream.write(this.packageName, 2);
		}
		if (null != this.appIconUrl)
		{
			jceOutputstream.write(this.appIconUrl, 3);
		}
		if (null != this.appName)
		{
			jceOutputstream.write(this.appName, 4);
		}
		// The delay has no null check, so tag 5 is written even when it still holds -1.
		jceOutputstream.write(this.highlightDelay, 5);
		if (null != this.highlightColor)
		{
			jceOutputstream.write(this.highlightColor, 6);
		}
		if (null != this.dstLinkUrlAppendParams)
		{
			jceOutputstream.write(this.dstLinkUrlAppendParams, 7);
		}
	}

	static Map<String, AdActionButton> cache_actionButton = new HashMap<>();

	static PackageAction cache_packageAction = new PackageAction();

	static Map<String, String> cache_dstLinkUrlAppendParams = new HashMap<>();

	// Prototype entries telling the decoder which key and value types to read
	static
	{
		cache_actionButton.put("", new AdActionButton());
	}

	/**
	 * This second template holds a String-to-String entry, so tag 7 decodes as a map of strings.
	 */
	static
	{
		cache_dstLinkUrlAppendParams.put("", "");
	}
}
