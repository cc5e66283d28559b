/*
 * Describes one media resource for a corner ad as a JCE struct on tags 0 to 6: type, URL, MD5,
 * file size, duration, width and height. readFrom reads every tag as optional. writeTo always
 * writes the five ints and skips url and md5 when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdCornerResourceInfo extends JceStruct
{
	/**
	 * 资源类型 0：pic 1：video
	 */
	public int type = 0;

	/**
	 * 资源地址
	 */
	public String url = "";

	/**
	 * 资源md5
	 */
	public String md5 = "";

	/**
	 * 资源大小
	 */
	public int fileSize = 0;

	/**
	 * 资源时长
	 */
	public int duration = 0;

	public int width = 0;

	public int height = 0;

	public AdCornerResourceInfo()
	{
	}

	public AdCornerResourceInfo(int type, String url, String md5, int fileSize, int duration, int width, int height)
	{
		this.type = type;
		this.url = url;
		this.md5 = md5;
		this.fileSize = fileSize;
		this.duration = duration;
		this.width = width;
		this.height = height;
	}

	@Override
	public void readFrom(JceInputStream jceInputstream)
	{
		// An absent tag 0 leaves type at its current value, which is 0 on a fresh instance.
		this.type = jceInputstream.read(this.type, 0, false);
		this.url = jceInputstream.readString(1, false);
		this.md5 = jceInputstream.readString(2, false);
		this.fileSize = jceInputstream.read(this.fileSize, 3, false);
		this.duration = jceInputstream.read(this.duration, 4, false);
		this.width = jceInputstream.read(this.width, 5, false);
		this.height = jceInputstream.read(this.height, 6, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputstream)
	{
		jceOutputstream.write(this.type, 0);
		// A null url or md5 is omitted, so decoding that output finds tag 1 or tag 2 absent.
		if (null != this.url)
		{
			jceOutputstream.write(this.url, 1);
		}
		if (null != this.md5)
		{
			jceOutputstream.write(this.md5, 2);
		}
		jceOutputstream.write(this.fileSize, 3);
		jceOutputstream.write(this.duration, 4);
		jceOutputstream.write(this.width, 5);
		jceOutputstream.write(this.height, 6);
	}
}
