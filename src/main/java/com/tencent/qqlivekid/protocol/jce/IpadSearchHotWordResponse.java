/*
 * Holds a response of an error code at tag 0 and a list of strings at tag 1, and converts it to
 * and from JCE tagged binary. Tag 0 is required on read and always written, while the list is
 * optional and written only when non-null.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IpadSearchHotWordResponse extends JceStruct implements Cloneable
{
	/**
	 * Sample list whose single empty-string element tells the decoder that the list holds strings;
	 * it is seeded in the static block below.
	 */
	static ArrayList<String> cache_hotWords = new ArrayList<String>();
	//错误码
	public int errCode ;
	// 推荐列表--热词
	public ArrayList<String> hotWords ;
	/**
	 * The default has error code 0 and no list, so writeTo then emits only tag 0.
	 */
	public IpadSearchHotWordResponse()
	{
		this.errCode = 0;
		this.hotWords = null;
	}
	/**
	 * Keeps the caller's list as is, so later changes to it show up here.
	 */
	public IpadSearchHotWordResponse(int errCode, ArrayList<String> hotWords)
	{
		this.errCode = errCode;
		this.hotWords = hotWords;
	}
	/**
	 * Compares the error code and then the list through JceUtil.equals; a null argument gives
	 * false.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;
		IpadSearchHotWordResponse t = (IpadSearchHotWordResponse)o;
		return
			(
			JceUtil.equals(errCode, t.errCode)
			&&
			JceUtil.equals(hotWords, t.hotWords)
			);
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
	 * Object.clone makes a shallow copy that shares the same hotWords list.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			;
		}
		return o;
	}
	public String className()
	{
		return "jce.IpadSearchHotWordResponse";
	}
	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.IpadSearchHotWordResponse";
	}
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(errCode, "errCode");
		_ds.display(hotWords, "hotWords");
	}
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(errCode, true);
		_ds.displaySimple(hotWords, false);
	}
	public int getErrCode()
	{
		return errCode;
	}
	public void setErrCode(int errCode)
	{
		this.errCode = errCode;
	}
	public ArrayList<String> getHotWords()
	{
		return hotWords;
	}
	public void setHotWords(ArrayList<String> hotWords)
	{
		this.hotWords = hotWords;
	}
	/**
	 * One element must go into the sample list, since an empty list carries no element type for
	 * the decoder.
	 */
	static
	{
		cache_hotWords.add("");
	}
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(errCode, 0, true);
		// Passes the sample list in place of the field, and the decoded list is cast back to
		// ArrayList<String>.
		this.hotWords = (ArrayList<String>)_is.read(cache_hotWords, 1, false);
	}
	public void writeTo(JceOutputStream _os)
	{
		_os.write(errCode, 0);
		// A null list drops tag 1, whereas an empty list still passes this check and is written.
		if (null != hotWords)
		{
			_os.write(hotWords, 1);
		}
	}


}
