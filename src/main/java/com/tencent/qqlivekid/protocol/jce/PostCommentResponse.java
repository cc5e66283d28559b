/*
 * Reply to a comment post, holding an error code at tag 0 and a list of CommentItem at tag 1,
 * converted to and from JCE. writeTo omits the list when it is null, and readFrom reads tag 1 as
 * optional. readFrom uses the one-item static cache_commentList as the template for the list's
 * element type. display and displaySimple print both fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PostCommentResponse extends JceStruct implements Cloneable
{

	/**
	 * The single default CommentItem gives the reader an element to model decoded entries on.
	 */
	static ArrayList<CommentItem> cache_commentList;
	/**
	 * commentList starts null, so a new instance writes only tag 0.
	 */
	public PostCommentResponse()
	{
		this.errCode = 0;
		this.commentList = null;

	}
	public PostCommentResponse(int errCode, ArrayList<CommentItem> commentList)
	{
		this.errCode = errCode;
		this.commentList = commentList;
	}
	public int getErrCode()
	{
		return errCode;
	}
	public void setErrCode(int errCode)
	{
		this.errCode = errCode;
	}


	public ArrayList<CommentItem> getCommentList()
	{
		return commentList;
	}
	public void setCommentList(ArrayList<CommentItem> commentList)
	{
		this.commentList = commentList;
	}

	/**
	 * Compares errCode and commentList with JceUtil.equals. The cast requires o to be a
	 * PostCommentResponse.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;

		PostCommentResponse t = (PostCommentResponse) o;
		return (JceUtil.equals(this.errCode, t.errCode))
			 && (JceUtil.equals(this.commentList, t.commentList));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone copies fields shallowly, so the clone shares the same comment list with this
	 * object.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
		}
		return o;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (null != this.commentList)
		{
			_os.write(this.commentList, 1);
		}
	}

	/**
	 * Runs at class load, before readFrom can use the template.
	 */
	static
	{
		cache_commentList=new ArrayList<CommentItem>();
		 CommentItem item = new CommentItem();
		cache_commentList.add(item);
	}
	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is required. Tag 1 is optional, which matches writeTo skipping a null list.
		this.errCode = _is.read(this.errCode, 0, true);
		this.commentList = (ArrayList<CommentItem>) _is.read(cache_commentList, 1, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.errCode, "errCode");
		_ds.display(this.commentList, "commentList");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.errCode, true);
		_ds.displaySimple(this.commentList, false);
	}

	public String className()
	{
		return "jce.PostCommentResponse";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.PostCommentResponse";
	}

	public int errCode;
	public ArrayList<CommentItem> commentList;


}
