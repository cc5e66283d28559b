/*
 * Carries an error code, a global feed-operation group and a map of further groups keyed by
 * string, in JCE tagged form. Only the error code at tag 0 is required; the group and the map are
 * skipped on write when null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class MyFeedOperationGroupResponse extends JceStruct
{
	/**
	 * Template that tells readFrom which struct type to build for tag 1.
	 */
	static FeedOperationGroup cache_globalOptGroup;
	/**
	 * Holds a single entry whose String key and FeedOperationGroup value let readFrom infer the
	 * map's key and value types for tag 2.
	 */
	static Map<String, FeedOperationGroup> cache_dokiOptGroupMap;

	public MyFeedOperationGroupResponse()
	{
		this.errCode = 0;
		this.globalOptGroup = null;
		this.dokiOptGroupMap = null;
	}

	public MyFeedOperationGroupResponse( int errCode, FeedOperationGroup globalOptGroup, Map<String, FeedOperationGroup> dokiOptGroupMap )
	{
		this.errCode = errCode;
		this.globalOptGroup = globalOptGroup;
		this.dokiOptGroupMap = dokiOptGroupMap;
	}

	public void writeTo( JceOutputStream _os )
	{
		_os.write(errCode, 0);
		if (null != globalOptGroup)
		{
			_os.write(globalOptGroup, 1);
		}
		if (null != dokiOptGroupMap)
		{
			_os.write(dokiOptGroupMap, 2);
		}
	}

	static
	{
		// 初始化成员变量globalOptGroup
		cache_globalOptGroup = new FeedOperationGroup();

		// 初始化成员变量dokiOptGroupMap
		cache_dokiOptGroupMap = new HashMap<String, FeedOperationGroup>();
		FeedOperationGroup _var_FeedOperationGroup = new FeedOperationGroup();
		cache_dokiOptGroupMap.put("", _var_FeedOperationGroup);
	}
	public int errCode;
	public FeedOperationGroup globalOptGroup;
	public Map<String, FeedOperationGroup> dokiOptGroupMap;

	public void readFrom( JceInputStream _is )
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.globalOptGroup = (FeedOperationGroup)_is.read(cache_globalOptGroup, 1, false);
		this.dokiOptGroupMap = (Map<String, FeedOperationGroup>)_is.read(cache_dokiOptGroupMap, 2, false);
	}
}
