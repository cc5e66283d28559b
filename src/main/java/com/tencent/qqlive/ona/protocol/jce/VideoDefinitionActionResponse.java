/*
 * Response with an error code (tag 0, required) and an optional map from string keys to
 * DefinitionAction values (tag 1), written and read on the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VideoDefinitionActionResponse extends JceStruct
{
	/**
	 * Template map with one "" entry: its key and value tell the reader to decode tag 1 as String
	 * keys with DefinitionAction values. Only the entry's types matter to the reader.
	 */
	static Map<String, DefinitionAction> cache_definitionMap = new HashMap<String, DefinitionAction>();
	static
	{
		DefinitionAction _tmp_cache_definitionMap = new DefinitionAction();
		cache_definitionMap.put("", _tmp_cache_definitionMap);
	}

	public int errCode = 0;

	public Map<String, DefinitionAction> definitionMap = null;

	public VideoDefinitionActionResponse()
	{
	}

	public VideoDefinitionActionResponse(int errCode, Map<String, DefinitionAction> definitionMap)
	{
		this.errCode = errCode;
		this.definitionMap = definitionMap;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(errCode, 0);
		if (null != definitionMap)
		{
			_os.write(definitionMap, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(errCode, 0, true);
		// The cast is unchecked, so the map's generic types must match those of
		// cache_definitionMap.
		this.definitionMap = (Map<String, DefinitionAction>) _is.read(cache_definitionMap, 1, false);
	}
}
