/*
 * Holds the display controls for a corner ad as a JCE struct on tags 0 to 9: three flags, position
 * and size values, a scale ratio, a start interval and a play time. Every field is a primitive.
 * writeTo therefore writes all ten tags each time, and readFrom reads each one as optional, with
 * the field's current value as the fallback.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 角标广告的各属性控制：单位是百分比
 */
public final class AdCornerControlInfo extends JceStruct
{
	public boolean showCloseAdBtn = false;

	public boolean showAdIcon = true;

	/**
	 * 可点击
	 */
	public boolean enableClick = false;

	public float posX = 0.0F;

	public float posY = 0.0F;

	public float posH = 0.0F;

	public float posW = 0.0F;

	/**
	 * 静态图等比例缩放
	 */
	public float ratio = 0.0F;

	/**
	 * 播放角标广告距离播放起点的时间间隔
	 */
	public int interval = 0;

	/**
	 * 角标广告播放时长，单位：秒
	 */
	public int playTime = 0;

	public AdCornerControlInfo()
	{
	}

	public AdCornerControlInfo(boolean showCloseAdBtn, boolean showAdIcon, boolean enableClick, float posX, float posY, float posH, float posW, float ratio, int interval, int playTime)
	{
		this.showCloseAdBtn = showCloseAdBtn;
		this.showAdIcon = showAdIcon;
		this.enableClick = enableClick;
		this.posX = posX;
		this.posY = posY;
		this.posH = posH;
		this.posW = posW;
		this.ratio = ratio;
		this.interval = interval;
		this.playTime = playTime;
	}

	@Override
	public void readFrom(JceInputStream jceInputstream)
	{
		// A missing tag leaves the field unchanged. On a new instance that means showAdIcon stays
		// true while the other two flags stay false.
		this.showCloseAdBtn = jceInputstream.read(this.showCloseAdBtn, 0, false);
		this.showAdIcon = jceInputstream.read(this.showAdIcon, 1, false);
		this.enableClick = jceInputstream.read(this.enableClick, 2, false);
		this.posX = jceInputstream.read(this.posX, 3, false);
		this.posY = jceInputstream.read(this.posY, 4, false);
		this.posH = jceInputstream.read(this.posH, 5, false);
		this.posW = jceInputstream.read(this.posW, 6, false);
		this.ratio = jceInputstream.read(this.ratio, 7, false);
		this.interval = jceInputstream.read(this.interval, 8, false);
		this.playTime = jceInputstream.read(this.playTime, 9, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputstream)
	{
		jceOutputstream.write(this.showCloseAdBtn, 0);
		jceOutputstream.write(this.showAdIcon, 1);
		jceOutputstream.write(this.enableClick, 2);
		// The tag order here must match readFrom. Note that posH is tag 5 and posW is tag 6, so
		// height comes before width on the wire.
		jceOutputstream.write(this.posX, 3);
		jceOutputstream.write(this.posY, 4);
		jceOutputstream.write(this.posH, 5);
		jceOutputstream.write(this.posW, 6);
		jceOutputstream.write(this.ratio, 7);
		jceOutputstream.write(this.interval, 8);
		jceOutputstream.write(this.playTime, 9);
	}
}
