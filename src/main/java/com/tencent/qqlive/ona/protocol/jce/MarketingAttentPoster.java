/*
 * Marketing reservation poster: a Poster at tag 0, then a type, a caption line, start and end
 * times as longs, a reservation item, a UI type and an activity id at tags 1 to 7. Only the poster
 * is required on read, and it is written without a null check, unlike the other reference fields.
 * Null strings and a null reservation item are skipped on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 营销预约海报
 */
 public final class MarketingAttentPoster extends JceStruct
{
	/**
	 * Static templates telling the reader which struct types to decode at tags 0 and 5.
	 */
	static Poster cache_poster = new Poster();
	static MarketAttentItem cache_attentItem = new MarketAttentItem();

	//海报

	public Poster poster = null;

	//类型

	public int type = 0;

	//海报上展示的文字信息

	public String line = "";

	//开始时间

	public long startTime = 0;

	//结束时间

	public long endTime = 0;

	//预约信息

	public MarketAttentItem attentItem = null;

	//UI类型

	public int uiType = 0;

	//活动标识

	public String activityId = "";

	public MarketingAttentPoster()
	{
		
	}
	public MarketingAttentPoster(Poster poster,int type,String line,long startTime,long endTime,MarketAttentItem attentItem,int uiType,String activityId)
	{
		this.poster = poster;
		this.type = type;
		this.line = line;
		this.startTime = startTime;
		this.endTime = endTime;
		this.attentItem = attentItem;
		this.uiType = uiType;
		this.activityId = activityId;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.poster, 0);
		_os.write(this.type, 1);
		if( null != this.line )
		{
			_os.write(this.line, 2);
		}
		_os.write(this.startTime, 3);
		_os.write(this.endTime, 4);
		if( null != this.attentItem )
		{
			_os.write(this.attentItem, 5);
		}
		_os.write(this.uiType, 6);
		if( null != this.activityId )
		{
			_os.write(this.activityId, 7);
		}
		}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.poster = (Poster)_is.read(cache_poster, 0, true);
		this.type = _is.read(this.type, 1, false);
		this.line = _is.readString(2, false);
		// The current values are passed as fallbacks, so a fresh instance keeps 0 when the start
		// or end time is missing.
		this.startTime = _is.read(this.startTime, 3, false);
		this.endTime = _is.read(this.endTime, 4, false);
		this.attentItem = (MarketAttentItem)_is.read(cache_attentItem, 5, false);
		this.uiType = _is.read(this.uiType, 6, false);
		this.activityId = _is.readString(7, false);
		}
	}
