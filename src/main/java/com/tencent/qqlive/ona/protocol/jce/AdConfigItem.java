/*
 * Holds one ad configuration entry as a JCE struct: an ad type, a switch state and a list of
 * play-mode entries, each bound to a tag number. readFrom and writeTo must use the same tags (0,
 * 1, 2) so an encoded item decodes back into the same fields. Decoding the list relies on the
 * static prototype list declared at the end.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 广告开屏曝光类型。也对应RFT广告配置里面广告类型(AdInfo的adType).
 */
public final class AdConfigItem extends JceStruct
{
	/**
	 * 1热启
	 */
	public int adType = 0;

	public int newSdkSwitchState = 0;

	/**
	 * 1.wifi下 2.4G下无声 3.2G下无声
	 */
	public ArrayList<AdPlayModeConfigItem> playModeList = null;

	public AdConfigItem()
	{
	}

	public AdConfigItem(int adType, int newSdkSwitchState, ArrayList<AdPlayModeConfigItem> playModeList)
	{
		this.adType = adType;
		this.newSdkSwitchState = newSdkSwitchState;
		this.playModeList = playModeList;
	}

	@Override
	public void readFrom(JceInputStream jceInputstream)
	{
		// Only tag 0 is read with the required flag set. The int reads pass the current field
		// value in as the fallback for an absent tag.
		this.adType = jceInputstream.read(this.adType, 0, true);
		this.newSdkSwitchState = jceInputstream.read(this.newSdkSwitchState, 1, false);
		this.playModeList = (ArrayList<AdPlayModeConfigItem>) jceInputstream.read(cache_playModeList, 2, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputstream)
	{
		jceOutputstream.write(this.adType, 0);
		jceOutputstream.write(this.newSdkSwitchState, 1);
		// A null list is left out rather than written, so a reader of this output finds tag 2
		// absent.
		if (null != this.playModeList)
		{
			jceOutputstream.write(this.playModeList, 2);
		}
	}

	static ArrayList<AdPlayModeConfigItem> cache_playModeList = new ArrayList<>();

	// Prototype element telling the decoder which element type to read
	static
	{
		cache_playModeList.add(new AdPlayModeConfigItem());
	}
}
