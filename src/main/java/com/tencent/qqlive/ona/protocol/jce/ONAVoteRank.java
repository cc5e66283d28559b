/*
 * Wraps one comment item as a required struct at JCE tag 0, written unconditionally by writeTo and
 * read by readFrom with cache_commentItem as its type sample.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVoteRank extends JceStruct
{
	static CommentItem cache_commentItem;
	
	public CommentItem commentItem = null;
	
	public ONAVoteRank()
	{
	}
	
	public ONAVoteRank(CommentItem commentItem)
	{
		this.commentItem = commentItem;
	}
	
	public void writeTo(JceOutputStream _os)
	{
		_os.write(commentItem, 0);
	}
	
	public void readFrom(JceInputStream _is)
	{
		commentItem = (CommentItem)_is.read(cache_commentItem, 0, true);
	}

	static 
	{
		cache_commentItem = new CommentItem();
	}
}
