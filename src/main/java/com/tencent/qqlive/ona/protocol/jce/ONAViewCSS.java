/*
 * Pairs a style ID with a map of string properties and moves both through JCE tags 0 and 1; a null
 * map is simply not written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ONAViewCSS extends JceStruct
{
	static Map<String, String> cache_propertyList;
	
	public int styleID = 0;
	public Map<String, String> propertyList = null;
	
	public ONAViewCSS()
	{
	}
	
	public ONAViewCSS(int styleID, Map<String, String> propertyList)
	{
		this.styleID = styleID;
		this.propertyList = propertyList;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(styleID, 0);
		if ( propertyList != null )
			_os.write(propertyList, 1);
	}
	
	public void readFrom(JceInputStream _is)
	{
		styleID = _is.read(styleID, 0, false);
		propertyList = (Map<String, String>)_is.read(cache_propertyList, 1, false);
	}
	
	/**
	 * The map sample holds one string-to-string entry so readFrom decodes keys and values as
	 * strings.
	 */
	static 
	{
		cache_propertyList = new HashMap<String, String>();
		cache_propertyList.put("", "");
	}
}
