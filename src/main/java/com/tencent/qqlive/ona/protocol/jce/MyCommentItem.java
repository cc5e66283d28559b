/*
 * Holds one comment entry as a JCE struct with nine tagged fields. writeTo emits all nine under
 * tags 0 to 8 with no null checks, so every string field must be set before serializing; the
 * default constructor sets them all to empty strings. readFrom reads the same tags, treating tags
 * 0 to 6 as required and the two counters at tags 7 and 8 as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyCommentItem extends JceStruct
{

	public MyCommentItem()
	{
		this.commentId = "";
		this.content = "";
		this.time = 0L;
		this.voideImageUrl = "";
		this.commentDataKey = "";
		this.videoTitle = "";
		this.pageContext = "";
		this.upNumber = 0;
		this.replyNumber = 0;
	}

	public MyCommentItem( String commentId, String content, long time, String voideImageUrl, String commentDataKey, String videoTitle, String pageContext, int upNumber, int replyNumber )
	{
		this.commentId = commentId;
		this.content = content;
		this.time = time;
		this.voideImageUrl = voideImageUrl;
		this.commentDataKey = commentDataKey;
		this.videoTitle = videoTitle;
		this.pageContext = pageContext;
		this.upNumber = upNumber;
		this.replyNumber = replyNumber;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(commentId, 0);
		_os.write(content, 1);
		_os.write(time, 2);
		_os.write(voideImageUrl, 3);
		_os.write(commentDataKey, 4);
		_os.write(videoTitle, 5);
		_os.write(pageContext, 6);
		_os.write(upNumber, 7);
		_os.write(replyNumber, 8);
	}

	public String commentId;
	public String content;
	public long time;
	public String voideImageUrl;
	public String commentDataKey;
	public String videoTitle;
	public String pageContext;
	public int upNumber;
	public int replyNumber;

	public void readFrom( JceInputStream _is )
	{
		this.commentId = _is.readString(0, true);
		this.content = _is.readString(1, true);
		this.time = _is.read(this.time, 2, true);
		this.voideImageUrl = _is.readString(3, true);
		this.commentDataKey = _is.readString(4, true);
		this.videoTitle = _is.readString(5, true);
		this.pageContext = _is.readString(6, true);
		// The current field value is passed as the fallback, so an item built by the default
		// constructor keeps 0 in upNumber and replyNumber when tags 7 and 8 are absent.
		this.upNumber = _is.read(this.upNumber, 7, false);
		this.replyNumber = _is.read(this.replyNumber, 8, false);
	}
}
