/*
 * Holds a record of two byte codes, an integer key, a list of Poster objects and two strings, and
 * converts it to and from the tagged JCE binary form. writeTo writes tags 0 to 5 in order and
 * readFrom reads the same tags, so both sides must agree on every number. A static one-element
 * list serves as the template for decoding the Poster list. display and displaySimple print the
 * same six fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAGalleryAdPoster extends JceStruct implements Cloneable
{
	/**
	 * Template list for readFrom: the single Poster tells the stream the element type, which
	 * erasure hides from the list itself. It is built once at class load and shared by all
	 * instances.
	 */
	static ArrayList<Poster> cache_posterList;
	static
	{
		cache_posterList = new ArrayList<Poster>();
		Poster poster = new Poster();
		cache_posterList.add(poster);
	}

	/**
	 * uiType and adType are single bytes and travel as byte values under tags 0 and 1.
	 */
	public byte uiType;
	public byte adType;
	public int adKey;
	public ArrayList<Poster> posterList;
	public String extension;
	public String adSerialNumber;

	/**
	 * Defaults: the numbers are 0, posterList is null, and both strings are empty.
	 */
	public ONAGalleryAdPoster()
	{
		this.uiType = 0;
		this.adType = 0;
		this.adKey = 0;
		this.posterList = null;
		this.extension = "";
		this.adSerialNumber = "";
	}

	/**
	 * Default values are set first and then replaced by the arguments, so each field holds exactly
	 * what was passed.
	 */
	public ONAGalleryAdPoster(byte uiType, byte adType, int adKey, ArrayList<Poster> posterList, String extension, String adSerialNumber)
	{
		this.uiType = 0;
		this.adType = 0;
		this.adKey = 0;
		this.posterList = null;
		this.extension = "";
		this.adSerialNumber = "";
		this.uiType = uiType;
		this.adType = adType;
		this.adKey = adKey;
		this.posterList = posterList;
		this.extension = extension;
		this.adSerialNumber = adSerialNumber;
	}

	public String className()
	{
		return "jce.ONAGalleryAdPoster";
	}

	public String fullClassName()
	{
		return "com.tencent.qqlivekid.protocol.jce.ONAGalleryAdPoster";
	}

	public byte getUiType()
	{
		return this.uiType;
	}

	public byte getAdType()
	{
		return this.adType;
	}

	public int getAdKey()
	{
		return this.adKey;
	}

	public ArrayList<Poster> getPosterList()
	{
		return this.posterList;
	}

	public String getExtension()
	{
		return this.extension;
	}

	public String getAdSerialNumber()
	{
		return this.adSerialNumber;
	}

	public void setUiType(byte uiType)
	{
		this.uiType = uiType;
	}

	public void setAdType(byte adType)
	{
		this.adType = adType;
	}

	public void setAdKey(int adKey)
	{
		this.adKey = adKey;
	}

	public void setPosterList(ArrayList<Poster> posterList)
	{
		this.posterList = posterList;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}

	public void setAdSerialNumber(String adSerialNumber)
	{
		this.adSerialNumber = adSerialNumber;
	}

	public void display(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.uiType, "uiType");
		displayer.display(this.adType, "adType");
		displayer.display(this.adKey, "adKey");
		displayer.display(this.posterList, "posterList");
		displayer.display(this.extension, "extension");
		displayer.display(this.adSerialNumber, "adSerialNumber");
	}

	public void displaySimple(StringBuilder builder, int level)
	{
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.uiType, true);
		displayer.displaySimple(this.adType, true);
		displayer.displaySimple(this.adKey, true);
		displayer.displaySimple(this.posterList, true);
		displayer.displaySimple(this.extension, true);
		displayer.displaySimple(this.adSerialNumber, false);
	}

	/**
	 * Null yields false; otherwise the argument is cast and the six fields are compared in
	 * declaration order with JceUtil.equals.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
		{
			return false;
		}
		else
		{
			ONAGalleryAdPoster poster = (ONAGalleryAdPoster)o;
			return JceUtil.equals(this.uiType, poster.uiType) && JceUtil.equals(this.adType, poster.adType) && JceUtil.equals(this.adKey, poster.adKey) && JceUtil.equals(this.posterList, poster.posterList) && JceUtil.equals(this.extension, poster.extension) && JceUtil.equals(this.adSerialNumber, poster.adSerialNumber);
		}
	}

	/**
	 * Each call throws and catches its own exception, prints the trace and returns 0, so all
	 * instances share one hash value.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Hands back super.clone(), or null when CloneNotSupportedException is raised.
	 */
	public Object clone()
	{
		Object copy = null;

		try
		{
			copy = super.clone();
			return copy;
		}
		catch(CloneNotSupportedException e)
		{
			return copy;
		}
	}

	/**
	 * The three numbers are always written under tags 0 to 2; posterList, extension and
	 * adSerialNumber follow only when non-null. For example, a default instance, whose strings are
	 * empty rather than null, writes tags 0, 1, 2, 4 and 5 but not 3.
	 */
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.uiType, 0);
		stream.write(this.adType, 1);
		stream.write(this.adKey, 2);
		if(this.posterList != null)
		{
			stream.write(this.posterList, 3);
		}

		if(this.extension != null)
		{
			stream.write(this.extension, 4);
		}

		if(this.adSerialNumber != null)
		{
			stream.write(this.adSerialNumber, 5);
		}

	}

	/**
	 * Unlike the other structs here, every tag is optional, so even a stream with none of these
	 * tags is accepted. The numeric reads pass the current values as fallbacks, which stay when a
	 * tag is absent.
	 */
	public void readFrom(JceInputStream stream)
	{
		this.uiType = stream.read(this.uiType, 0, false);
		this.adType = stream.read(this.adType, 1, false);
		this.adKey = stream.read(this.adKey, 2, false);
		// The Poster list is decoded against cache_posterList and cast to the typed list.
		this.posterList = (ArrayList<Poster>)stream.read(cache_posterList, 3, false);
		this.extension = stream.readString(4, false);
		this.adSerialNumber = stream.readString(5, false);
	}
}
