/*
 * Request carrying a one-byte type and two strings, id and reportKey, encoded with JCE at tags 0,
 * 1 and 2. writeTo writes all three without checking for null, and readFrom reads all three as
 * required. The constructor's empty-string defaults therefore give every tag a value. display and
 * displaySimple print the fields in the same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PersonalizeVideoReportRequest extends JceStruct implements Cloneable
{

	/**
	 * Starts the strings as empty rather than null, since writeTo checks neither tag 1 nor tag 2
	 * for null before writing.
	 */
	public PersonalizeVideoReportRequest()
	{
		this.type = 0;
		this.id = "";
		this.reportKey = "";

	}
	public PersonalizeVideoReportRequest(byte type, String id, String reportKey)
	{
		this.type = type;
		this.id = id;
		this.reportKey = reportKey;
	}
	public byte getType()
	{
		return type;
	}
	public void setType(byte type)
	{
		this.type = type;
	}


	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}


	public String getReportKey()
	{
		return reportKey;
	}
	public void setReportKey(String reportKey)
	{
		this.reportKey = reportKey;
	}

	/**
	 * Compares type, id and reportKey in tag order. The cast requires o to be a
	 * PersonalizeVideoReportRequest.
	 */
	public boolean equals(Object o)
	{
		if (null == o)
			return false;

		PersonalizeVideoReportRequest t = (PersonalizeVideoReportRequest) o;
		return (JceUtil.equals(this.type, t.type))
			 && (JceUtil.equals(this.id, t.id))
			 && (JceUtil.equals(this.reportKey, t.reportKey));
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
	 * The fields are a byte and two immutable strings, so the shallow copy from Object.clone
	 * shares nothing mutable.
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
		_os.write(this.type, 0);
		_os.write(this.id, 1);
		_os.write(this.reportKey, 2);
	}

	/**
	 * Must mirror writeTo. Tag 0 is decoded as a byte, using the current type as the type hint,
	 * and tags 1 and 2 are decoded as required strings.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.type = _is.read(this.type, 0, true);
		this.id = _is.readString(1, true);
		this.reportKey = _is.readString(2, true);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.type, "type");
		_ds.display(this.id, "id");
		_ds.display(this.reportKey, "reportKey");
	}

	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.id, true);
		_ds.displaySimple(this.reportKey, false);
	}

	public String className()
	{
		return "jce.PersonalizeVideoReportRequest";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.PersonalizeVideoReportRequest";
	}

	public byte type;
	public String id;
	public String reportKey;


}
