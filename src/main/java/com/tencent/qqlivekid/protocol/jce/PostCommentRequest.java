/*
 * Request that posts a comment, with optional vote selections, a location and an image, encoded
 * with JCE at tags 0 through 9. commentKey, postType and reportType at tags 0 to 2 are always
 * written and are required on read. The seven fields after them are written only when non-null and
 * are read as optional. cache_lbsInfo, created once at class load, is the template the reader uses
 * to decode the nested LBSInfo at tag 8. display and displaySimple walk the same ten fields in tag
 * order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PostCommentRequest extends JceStruct implements Cloneable
{

	/**
	 * Every string starts empty, so a fresh instance writes all tags except 8. lbsInfo stays null
	 * and is left out of the stream until it is set.
	 */
	public PostCommentRequest()
	{
		this.commentKey = "";
		this.postType = 0;
		this.reportType = 0;
		this.content = "";
		this.commentId = "";
		this.voteId = "";
		this.voteSubjectId = "";
		this.voteOptionId = "";
		this.lbsInfo = null;
		this.imageUrl = "";

	}
	/**
	 * Arguments follow tag order 0 to 9, and each one is assigned as given without any checks.
	 */
	public PostCommentRequest(String commentKey, int postType, int reportType, String content, String commentId, String voteId, String voteSubjectId, String voteOptionId, LBSInfo lbsInfo, String imageUrl)
	{
		this.commentKey = commentKey;
		this.postType = postType;
		this.reportType = reportType;
		this.content = content;
		this.commentId = commentId;
		this.voteId = voteId;
		this.voteSubjectId = voteSubjectId;
		this.voteOptionId = voteOptionId;
		this.lbsInfo = lbsInfo;
		this.imageUrl = imageUrl;
	}
	public String getCommentKey()
	{
		return commentKey;
	}
	public void setCommentKey(String commentKey)
	{
		this.commentKey = commentKey;
	}


	public int getPostType()
	{
		return postType;
	}
	public void setPostType(int postType)
	{
		this.postType = postType;
	}


	public int getReportType()
	{
		return reportType;
	}
	public void setReportType(int reportType)
	{
		this.reportType = reportType;
	}


	public String getContent()
	{
		return content;
	}
	public void setContent(String content)
	{
		this.content = content;
	}


	public String getCommentId()
	{
		return commentId;
	}
	public void setCommentId(String commentId)
	{
		this.commentId = commentId;
	}


	public String getVoteId()
	{
		return voteId;
	}
	public void setVoteId(String voteId)
	{
		this.voteId = voteId;
	}


	public String getVoteSubjectId()
	{
		return voteSubjectId;
	}
	public void setVoteSubjectId(String voteSubjectId)
	{
		this.voteSubjectId = voteSubjectId;
	}


	public String getVoteOptionId()
	{
		return voteOptionId;
	}
	public void setVoteOptionId(String voteOptionId)
	{
		this.voteOptionId = voteOptionId;
	}

	 /**
	  * Template handed to the reader for tag 8 so it knows to build an LBSInfo. It is assigned
	  * once, in the static block below writeTo.
	  */
	 static LBSInfo cache_lbsInfo;
	public LBSInfo getLbsInfo()
	{
		return lbsInfo;
	}
	public void setLbsInfo(LBSInfo lbsInfo)
	{
		this.lbsInfo = lbsInfo;
	}


	public String getImageUrl()
	{
		return imageUrl;
	}
	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	/**
	 * Compares the ten fields pairwise in tag order with JceUtil.equals. The cast requires o to be
	 * a PostCommentRequest.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;

		PostCommentRequest t = (PostCommentRequest) o;
		return (JceUtil.equals(this.commentKey, t.commentKey))
			 && (JceUtil.equals(this.postType, t.postType))
			 && (JceUtil.equals(this.reportType, t.reportType))
			 && (JceUtil.equals(this.content, t.content))
			 && (JceUtil.equals(this.commentId, t.commentId))
			 && (JceUtil.equals(this.voteId, t.voteId))
			 && (JceUtil.equals(this.voteSubjectId, t.voteSubjectId))
			 && (JceUtil.equals(this.voteOptionId, t.voteOptionId))
			 && (JceUtil.equals(this.lbsInfo, t.lbsInfo))
			 && (JceUtil.equals(this.imageUrl, t.imageUrl));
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
	 * Object.clone copies fields shallowly, so the clone shares the same LBSInfo instance. The
	 * strings are immutable.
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

	/**
	 * Tags 0 to 2 are written unconditionally because readFrom requires them. Each later field is
	 * skipped when null, which readFrom accepts by reading tags 3 to 9 as optional.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.commentKey, 0);
		_os.write(this.postType, 1);
		_os.write(this.reportType, 2);
		if (null != this.content)
		{
			_os.write(this.content, 3);
		}
		if (null != this.commentId)
		{
			_os.write(this.commentId, 4);
		}
		if (null != this.voteId)
		{
			_os.write(this.voteId, 5);
		}
		if (null != this.voteSubjectId)
		{
			_os.write(this.voteSubjectId, 6);
		}
		if (null != this.voteOptionId)
		{
			_os.write(this.voteOptionId, 7);
		}
		if (null != this.lbsInfo)
		{
			_os.write(this.lbsInfo, 8);
		}
		if (null != this.imageUrl)
		{
			_os.write(this.imageUrl, 9);
		}
	}

	/**
	 * Fills cache_lbsInfo at class load so that readFrom never passes a null template for tag 8.
	 */
	static
	{
		cache_lbsInfo=new LBSInfo();
	}
	/**
	 * Reads the tags in the same order writeTo writes them. postType and reportType pass their
	 * current values as the int type hint.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.commentKey = _is.readString(0, true);
		this.postType = _is.read(this.postType, 1, true);
		this.reportType = _is.read(this.reportType, 2, true);
		this.content = _is.readString(3, false);
		this.commentId = _is.readString(4, false);
		this.voteId = _is.readString(5, false);
		this.voteSubjectId = _is.readString(6, false);
		this.voteOptionId = _is.readString(7, false);
		// The reader returns the decoded struct under a general type, so the result is cast back
		// to LBSInfo.
		this.lbsInfo = (LBSInfo) _is.read(cache_lbsInfo, 8, false);
		this.imageUrl = _is.readString(9, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.commentKey, "commentKey");
		_ds.display(this.postType, "postType");
		_ds.display(this.reportType, "reportType");
		_ds.display(this.content, "content");
		_ds.display(this.commentId, "commentId");
		_ds.display(this.voteId, "voteId");
		_ds.display(this.voteSubjectId, "voteSubjectId");
		_ds.display(this.voteOptionId, "voteOptionId");
		_ds.display(this.lbsInfo, "lbsInfo");
		_ds.display(this.imageUrl, "imageUrl");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.commentKey, true);
		_ds.displaySimple(this.postType, true);
		_ds.displaySimple(this.reportType, true);
		_ds.displaySimple(this.content, true);
		_ds.displaySimple(this.commentId, true);
		_ds.displaySimple(this.voteId, true);
		_ds.displaySimple(this.voteSubjectId, true);
		_ds.displaySimple(this.voteOptionId, true);
		_ds.displaySimple(this.lbsInfo, true);
		_ds.displaySimple(this.imageUrl, false);
	}

	public String className()
	{
		return "jce.PostCommentRequest";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.PostCommentRequest";
	}

	/**
	 * Public fields in tag order 0 to 9. commentKey is written without a null check, so callers
	 * keep it set before calling writeTo.
	 */
	public String commentKey;
	public int postType;
	public int reportType;
	public String content;
	public String commentId;
	public String voteId;
	public String voteSubjectId;
	public String voteOptionId;
	public LBSInfo lbsInfo;
	public String imageUrl;


}
