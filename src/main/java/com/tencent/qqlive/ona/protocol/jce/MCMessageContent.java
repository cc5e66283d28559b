/*
 * Body of one message: author and parent author info, text, images, a voice clip, a feed id and
 * deleted/liked flags, serialized under tags 0 to 7. Every field is optional on read, and writeTo
 * skips each reference field that is null, so an absent tag and a null field round-trip the same
 * way. MCMessageItem nests instances of this type as its content, its parent list entries and its
 * feed.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 我的消息里面的信息主体
 */

public final class MCMessageContent extends JceStruct
{
	/**
	 * Static templates shared by every instance; the reader uses them to know which type to decode
	 * at tags 0, 2, 3 and 7.
	 */
	static ActorInfo cache_userInfo = new ActorInfo();

	/**
	 * Holds one placeholder CircleMsgImageUrl, added in the static block, so the reader can learn
	 * the element type of the image list.
	 */
	static ArrayList<CircleMsgImageUrl> cache_imageList = new ArrayList<>();

	static ActorInfo cache_parentUserInfo;

	static ApolloVoiceData cache_voiceData;

	public ActorInfo userInfo = null;

	public String msgContent = "";

	public ArrayList<CircleMsgImageUrl> imageList = null;

	public ActorInfo parentUserInfo = null;

	public boolean isDeleted = false;

	public boolean isLike = false;

	public String feedId = "";

	public ApolloVoiceData voiceData = null;

	static
	{
		CircleMsgImageUrl url = new CircleMsgImageUrl();
		cache_imageList.add(url);
		cache_parentUserInfo = new ActorInfo();
		cache_voiceData = new ApolloVoiceData();
	}

	public MCMessageContent()
	{

	}
	public MCMessageContent(ActorInfo userinfo, String msgcontent, ArrayList<CircleMsgImageUrl> imagelist, ActorInfo parentuserinfo, boolean isdeleted, boolean islike, String feedid, ApolloVoiceData voicedata)
	{
		this.userInfo = userinfo;
		this.msgContent = msgcontent;
		this.imageList = imagelist;
		this.parentUserInfo = parentuserinfo;
		this.isDeleted = isdeleted;
		this.isLike = islike;
		this.feedId = feedid;
		this.voiceData = voicedata;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.userInfo)
		{
			_os.write(this.userInfo, 0);
		}
		if (null != this.msgContent)
		{
			_os.write(this.msgContent, 1);
		}
		if (null != this.imageList)
		{
			_os.write(this.imageList, 2);
		}
		if (null != this.parentUserInfo)
		{
			_os.write(this.parentUserInfo, 3);
		}
		_os.write(this.isDeleted, 4);
		_os.write(this.isLike, 5);
		if (null != this.feedId)
		{
			_os.write(this.feedId, 6);
		}
		if (null != this.voiceData)
		{
			_os.write(this.voiceData, 7);
		}
	}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.userInfo = (ActorInfo) _is.read(cache_userInfo, 0, false);
		this.msgContent = _is.readString(1, false);
		this.imageList = (ArrayList) _is.read(cache_imageList, 2, false);
		this.parentUserInfo = (ActorInfo) _is.read(cache_parentUserInfo, 3, false);
		// The booleans default to false, and passing the current values as fallbacks keeps false
		// when tag 4 or tag 5 is missing.
		this.isDeleted = _is.read(this.isDeleted, 4, false);
		this.isLike = _is.read(this.isLike, 5, false);
		this.feedId = _is.readString(6, false);
		this.voiceData = (ApolloVoiceData) _is.read(cache_voiceData, 7, false);
	}
}
