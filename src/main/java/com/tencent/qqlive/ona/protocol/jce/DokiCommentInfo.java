/*
 * Comment summary for a doki: a total comment count plus one primary feed, both required. writeTo
 * writes feedInfo without a null check, so it must be set before serializing. cache_feedInfo is
 * the prototype the decoder uses for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//看板娘评论信息 
public final class DokiCommentInfo extends JceStruct
{
	//总评论数
	public int totoalCount = 0;
	//主评论
	public CirclePrimaryFeed  feedInfo = null;
	
	static CirclePrimaryFeed cache_feedInfo;
	
	static
	{
		cache_feedInfo = new CirclePrimaryFeed();
	}
	
	public DokiCommentInfo()
	{}

	public DokiCommentInfo(int totoalCount, CirclePrimaryFeed feedInfo)
	{
		this.totoalCount = totoalCount;
		this.feedInfo = feedInfo;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.totoalCount 			= jceInputStream.read(this.totoalCount, 0, true);
		this.feedInfo       = (CirclePrimaryFeed)jceInputStream.read(cache_feedInfo, 1, true);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.totoalCount, 0);
		jceOutputStream.write(this.feedInfo, 1);
	}
}
