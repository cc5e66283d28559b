/*
 * Holds the reply to a personalized video list request in four fields and converts it to and from
 * the JCE tagged binary format. writeTo always emits errCode at tag 0, and emits each collection
 * at tags 1 to 3 only when it is non-null. readFrom reads the same tags back and requires only tag
 * 0. Static initializers fill the three static cache_ collections once at class load, and readFrom
 * passes them to the reader as sample values so it knows which element types to decode. display
 * and displaySimple render the same four fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PersonalizeVideoListResponse extends JceStruct implements Cloneable
{

	/**
	 * Sample list holding one default item. readFrom passes it to the stream as the type template
	 * for tag 1; the decoded result is assigned to itemList, not stored here.
	 */
	static ArrayList<PersonalizeVideoItem> cache_itemList;
	/**
	 * Leaves every collection null, so a fresh instance serializes only errCode until the lists or
	 * map are set.
	 */
	public PersonalizeVideoListResponse()
	{
		this.errCode = 0;
		this.itemList = null;
		this.updateTimePointList = null;
		this.wordingMap = null;

	}
	public PersonalizeVideoListResponse(int errCode, ArrayList<PersonalizeVideoItem> itemList, ArrayList<Long> updateTimePointList, Map<String,String> wordingMap)
	{
		this.errCode = errCode;
		this.itemList = itemList;
		this.updateTimePointList = updateTimePointList;
		this.wordingMap = wordingMap;
	}
	public int getErrCode()
	{
		return errCode;
	}
	public void setErrCode(int errCode)
	{
		this.errCode = errCode;
	}


	public ArrayList<PersonalizeVideoItem> getItemList()
	{
		return itemList;
	}
	public void setItemList(ArrayList<PersonalizeVideoItem> itemList)
	{
		this.itemList = itemList;
	}

	 static ArrayList<Long> cache_updateTimePointList;
	public ArrayList<Long> getUpdateTimePointList()
	{
		return updateTimePointList;
	}
	public void setUpdateTimePointList(ArrayList<Long> updateTimePointList)
	{
		this.updateTimePointList = updateTimePointList;
	}

	 static Map<String,String> cache_wordingMap;
	public Map<String,String> getWordingMap()
	{
		return wordingMap;
	}
	public void setWordingMap(Map<String,String> wordingMap)
	{
		this.wordingMap = wordingMap;
	}

	/**
	 * Compares the four fields pairwise in tag order with JceUtil.equals. The cast requires o to
	 * be a PersonalizeVideoListResponse.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;

		PersonalizeVideoListResponse t = (PersonalizeVideoListResponse) o;
		return (JceUtil.equals(this.errCode, t.errCode))
			 && (JceUtil.equals(this.itemList, t.itemList))
			 && (JceUtil.equals(this.updateTimePointList, t.updateTimePointList))
			 && (JceUtil.equals(this.wordingMap, t.wordingMap));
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
	 * Object.clone copies fields shallowly, so the clone shares the same list and map instances
	 * with this object.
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
	 * Tag numbers here must match those in readFrom. A null collection is left out of the stream
	 * rather than written as an empty one.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (null != this.itemList)
		{
			_os.write(this.itemList, 1);
		}
		if (null != this.updateTimePointList)
		{
			_os.write(this.updateTimePointList, 2);
		}
		if (null != this.wordingMap)
		{
			_os.write(this.wordingMap, 3);
		}
	}

	/**
	 * Runs once at class load, before any readFrom call, so the template passed for tag 1 is never
	 * null.
	 */
	static
	{
		cache_itemList=new ArrayList<PersonalizeVideoItem>();
		 PersonalizeVideoItem item = new PersonalizeVideoItem();
		cache_itemList.add(item);
	}
	static
	{
		cache_updateTimePointList=new ArrayList<Long>();
		 // A single zero Long sample tells the reader that the list holds 64-bit integers.
		 long timePoint = 0;
		cache_updateTimePointList.add(timePoint);
	}
	static
	{
		cache_wordingMap=new HashMap<String, String>();
		 // The empty strings only fix the map's key and value types as String for decoding.
		 String key = "";
		 String value = "";
		cache_wordingMap.put(key, value);
	}

	public void readFrom(JceInputStream _is)
	{
		// Passing the current errCode gives the reader the int type to decode, and true marks tag
		// 0 as required.
		this.errCode = _is.read(this.errCode, 0, true);
		// false makes tags 1 to 3 optional, which matches writeTo skipping null collections.
		this.itemList = (ArrayList<PersonalizeVideoItem>) _is.read(cache_itemList, 1, false);
		this.updateTimePointList = (ArrayList<Long>) _is.read(cache_updateTimePointList, 2, false);
		this.wordingMap = (Map<String,String>) _is.read(cache_wordingMap, 3, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.errCode, "errCode");
		_ds.display(this.itemList, "itemList");
		_ds.display(this.updateTimePointList, "updateTimePointList");
		_ds.display(this.wordingMap, "wordingMap");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.errCode, true);
		_ds.displaySimple(this.itemList, true);
		_ds.displaySimple(this.updateTimePointList, true);
		_ds.displaySimple(this.wordingMap, false);
	}

	public String className()
	{
		return "jce.PersonalizeVideoListResponse";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.PersonalizeVideoListResponse";
	}

	/**
	 * Public fields that the JCE methods above read and write directly. errCode is the only one
	 * that is always serialized.
	 */
	public int errCode;
	public ArrayList<PersonalizeVideoItem> itemList;
	public ArrayList<Long> updateTimePointList;
	public Map<String,String> wordingMap;


}
