/*
 * Describes a widget by a lottieUrl download address, an aspect ratio, a position code, a scroll
 * flag, a horizontal click band and a click Action, encoded at JCE tags 0 to 6. All seven tags are
 * optional on read. writeTo leaves out lottieUrl and clickAction when they are null, and always
 * writes the numeric and boolean fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WidgetInfo extends JceStruct
{

	public WidgetInfo()
	{
	}

	public WidgetInfo(String lottieUrl, float aspectRatio, int position, boolean scrollWithList, float clickAreaXStart, float clickAreaXEnd, Action clickAction)
	{
		this.lottieUrl = lottieUrl;
		this.aspectRatio = aspectRatio;
		this.position = position;
		this.scrollWithList = scrollWithList;
		this.clickAreaXStart = clickAreaXStart;
		this.clickAreaXEnd = clickAreaXEnd;
		this.clickAction = clickAction;
	}


	/**
	动态组件下载地址
	*/
	public String lottieUrl = "";

	/**
	宽高比
	*/
	public float aspectRatio = (float) 5;

	/**
	位置类型（0 = 全屏，1 = 左上角， 2 = 右上角，3 = 右下角，4 = 左下角）
	*/
	public int position = 0;

	/**
	是否跟随滚动
	*/
	public boolean scrollWithList = false;

	/**
	点击区域X轴起始百分比
	*/
	public float clickAreaXStart = 0;

	/**
	点击区域X轴终点百分比
	*/
	public float clickAreaXEnd = 0;

	/**
	点击动作
	*/
	public Action clickAction = null;
	
	public void writeTo(JceOutputStream _os)
	{
		if (null != lottieUrl) {
			_os.write(lottieUrl, 0);
		}
		// aspectRatio defaults to 5, so an unset ratio is still written as 5, and a message
		// decoded into a new object without tag 1 keeps 5.
		_os.write(aspectRatio, 1);
		_os.write(position, 2);
		_os.write(scrollWithList, 3);
		_os.write(clickAreaXStart, 4);
		_os.write(clickAreaXEnd, 5);
		if (null != clickAction) {
			_os.write(clickAction, 6);
		}
	}
	
	/**
	 * Default Action handed to read as the template for decoding tag 6.
	 */
	static Action cache_clickAction;
	static {
		cache_clickAction = new Action();
	}
	public void readFrom(JceInputStream _is)
	{
		this.lottieUrl = _is.readString(0, false);
		this.aspectRatio = _is.read(this.aspectRatio, 1, false);
		this.position = _is.read(this.position, 2, false);
		this.scrollWithList = _is.read(this.scrollWithList, 3, false);
		this.clickAreaXStart = _is.read(this.clickAreaXStart, 4, false);
		this.clickAreaXEnd = _is.read(this.clickAreaXEnd, 5, false);
		this.clickAction = (Action) _is.read(cache_clickAction, 6, false);
	}


}
