/*
 * Pairs an ad request type with a switch state for a newer SDK path, as JCE int tags 0 and 1. Tag
 * 0 is required on read, tag 1 keeps its current value when absent, and writeTo always emits both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdRequestConfigItem extends JceStruct
{
/**
 * 拉起广告时的广告类型(0:预载广告，1:开屏广告，2:返回前页视频广告，3:切换前台视频广告，4:首页CFG广告，5:商品广告，6:Feed流广告)
 */
	public int adReqeustType = 0;
/**
 * 使用新sdk拉取广告的开关状态(0:关，1:开)
 */
	public int newSdkSwitchState = 0;
	public AdRequestConfigItem()
	{
	}
	public void readFrom(JceInputStream _is)
	{
		this.adReqeustType = _is.read(this.adReqeustType, 0, true);
		this.newSdkSwitchState = _is.read(this.newSdkSwitchState, 1, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.adReqeustType, 0);
		_os.write(this.newSdkSwitchState, 1);
	}
	public AdRequestConfigItem(int adReqeustType, int newSdkSwitchState)
	{
		this.adReqeustType = adReqeustType;
		this.newSdkSwitchState = newSdkSwitchState;
	}
}
