/*
 * Holds an ad play-mode setting and its switch state as a two-int JCE struct at tags 0 and 1, both
 * optional on read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPlayModeConfigItem extends JceStruct
{
	static int cache_adPlayMode;
/**
 * 广告播放模式:0 默认，1 顺序播放
 */
	public int adPlayMode = 0;
/**
 * 广告播放模式 开关状态:0-关 1-开
 */
	public int playModeSwitchState = 0;
	public AdPlayModeConfigItem()
	{
	}
	public void readFrom(JceInputStream _is)
	{
		// When a tag is absent the current field value, passed in as the default, is kept, so a
		// fresh instance reads 0.
		this.adPlayMode = _is.read(this.adPlayMode, 0, false);
		this.playModeSwitchState = _is.read(this.playModeSwitchState, 1, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.adPlayMode, 0);
		_os.write(this.playModeSwitchState, 1);
	}
	public AdPlayModeConfigItem(int adPlayMode, int playModeSwitchState)
	{
		this.adPlayMode = adPlayMode;
		this.playModeSwitchState = playModeSwitchState;
	}
}
