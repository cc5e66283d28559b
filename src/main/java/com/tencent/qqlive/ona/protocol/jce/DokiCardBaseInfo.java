/*
 * Card summary for one feed: images, an author DokiBaseLiteInfo, title and subtitle, labels, a
 * click Action, like count, feed identifiers and publish time. Every tag from 0 through 9 is
 * optional on read. writeTo skips null object fields but always writes likeCount and pubTime,
 * since longs cannot be null. Four static prototypes supply the element and struct types the
 * decoder needs for tags 0, 1, 4 and 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiCardBaseInfo extends JceStruct
{
	/**
	 * One-element sample list shared by all instances; its CircleMsgImageUrl tells the reader the
	 * element type of tag 0.
	 */
	static ArrayList<CircleMsgImageUrl> cache_images;
	
	static 
	{
		 cache_images = new ArrayList<CircleMsgImageUrl>();
		 CircleMsgImageUrl tmpCircleMsgImageUrl = new CircleMsgImageUrl();
		 cache_images.add(tmpCircleMsgImageUrl);
	}
	
	/**
	 * Prototype for tag 1, so the author is decoded as a nested DokiBaseLiteInfo struct.
	 */
	static DokiBaseLiteInfo cache_userInfo;
	
	static 
	{
		cache_userInfo = new DokiBaseLiteInfo();
	}
	
	static ArrayList<MarkLabel> cache_marklabels;
	
	static 
	{
		cache_marklabels = new ArrayList<MarkLabel>();
		MarkLabel tmpMarkLabel = new MarkLabel();
		cache_marklabels.add(tmpMarkLabel);
	}
	
	static Action cache_cardAction;
	
	static 
	{
		cache_cardAction = new Action();
	}
	
	//图片列表
	public ArrayList<CircleMsgImageUrl>  images = null;
	//用户信息	
	public DokiBaseLiteInfo userInfo = null;
	//标题
	public String title = "";
	//内容
	public String subTitle = "";
	//标签
	public ArrayList<MarkLabel>  marklabels = null;
	//卡片点击项
	public Action cardAction = null;
	//点赞数
	public long likeCount = 0L;
	//feedId
	public String feedId = "";
	//feedDataKey
	public String feedDataKey = "";
	//发布时间
	public long pubTime = 0L;
	
	public DokiCardBaseInfo()
	{}

	public DokiCardBaseInfo(ArrayList<CircleMsgImageUrl> images, DokiBaseLiteInfo userInfo, String title, String subTitle,ArrayList<MarkLabel> marklabels, 
								Action cardAction, long likeCount, String feedId, String feedDataKey, long pubTime)
	{
		this.images 			= images;
		this.userInfo 		= userInfo;		
		this.title 			= title;
		this.subTitle  	= subTitle;
		this.marklabels 		= marklabels;
		this.cardAction 	= cardAction;
		this.likeCount   		= likeCount;
		this.feedId       	= feedId;
		this.feedDataKey 	= feedDataKey;
		this.pubTime 			= pubTime;
	}

	@SuppressWarnings("unchecked")
	public void readFrom(JceInputStream jceInputStream)
	{
		this.images 			= (ArrayList)jceInputStream.read(cache_images, 0, false);
		this.userInfo 		= (DokiBaseLiteInfo)jceInputStream.read(cache_userInfo, 1, false);
		this.title 			= jceInputStream.readString(2, false);
		this.subTitle 		= jceInputStream.readString(3, false);
		this.marklabels 		= (ArrayList)jceInputStream.read(cache_marklabels, 4, false);	
		this.cardAction 	= (Action)jceInputStream.read(cache_cardAction, 5, false);
		// The long reads pass the current value as the fallback, so on a fresh object likeCount
		// and pubTime stay 0 when tags 6 or 9 are absent.
		this.likeCount     	= jceInputStream.read(this.likeCount, 6, false);
		this.feedId       	= jceInputStream.readString(7, false);
		this.feedDataKey 	= jceInputStream.readString(8, false);
		this.pubTime 			= jceInputStream.read(this.pubTime, 9, false);
	}

	@SuppressWarnings("unchecked")
	public void writeTo(JceOutputStream jceOutputStream)
	{
		if (null != this.images)
		{
			jceOutputStream.write(this.images, 0);
		}
		
		if (null != this.userInfo)
		{
			jceOutputStream.write(this.userInfo, 1);
		}

		if (null != this.title)
		{
			jceOutputStream.write(this.title, 2);
		}

		if (null != this.subTitle)
		{
			jceOutputStream.write(this.subTitle, 3);
		}		
		
		if (null != this.marklabels)
		{
			jceOutputStream.write(this.marklabels, 4);
		}		

		if (null != this.cardAction)
		{
			jceOutputStream.write(this.cardAction, 5);
		}

		// likeCount is always sent, so a zero count still appears as tag 6.
		jceOutputStream.write(this.likeCount, 6);
		
		if (null != this.feedId)
		{
			jceOutputStream.write(this.feedId, 7);
		}
		
		if (null != this.feedDataKey)
		{
			jceOutputStream.write(this.feedDataKey, 8);
		}
		
		// pubTime, like likeCount, is written even when 0.
		jceOutputStream.write(this.pubTime, 9);		
	}

}
