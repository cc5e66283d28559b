/*
 * Reports a task event as JCE tags 0 to 4. It carries a task type, a string-to-string map of extra
 * data, a system type, a level, and a string passed through to the server.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GrowthSystemTaskRequest extends JceStruct
{

	static Map<String, String> cache_extraData;

	/**
	 * The single entry only shows the reader that tag 1 maps String keys to String values.
	 */
	static
	{
		cache_extraData = new HashMap<String, String>();
		cache_extraData.put("", "");
	}

	public int taskType = 0;						//任务类型
	public Map<String, String> extraData = null;					//上报数据
	public int systemType = 0;
	public int degreeLevel = 0;
	public String exHttpData = "";                //透传给后台的数据

	public GrowthSystemTaskRequest()
	{
	}

	public GrowthSystemTaskRequest(int taskType, Map<String, String> extraData, int systemType, int degreeLevel, String exHttpData)
	{
		this.taskType = taskType;
		this.extraData = extraData;
		this.systemType = systemType;
		this.degreeLevel = degreeLevel;
		this.exHttpData = exHttpData;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.taskType, 0);
		// A null map or a null exHttpData omits its tag, and both tags are optional on read.
		if(null != this.extraData) _os.write(this.extraData, 1);
		_os.write(this.systemType, 2);
		_os.write(this.degreeLevel, 3);
		if(null != this.exHttpData) _os.write(this.exHttpData, 4);
	}

	public void readFrom(JceInputStream _is)
	{
		// Only taskType is required. If tags 2 and 3 are absent, systemType and degreeLevel keep
		// their current field values, and on a fresh object both stay 0.
		this.taskType =  _is.read(this.taskType, 0,  true);
		this.extraData = (Map<String, String>) _is.read(cache_extraData, 1, false);
		this.systemType =  _is.read(this.systemType, 2, false);
		this.degreeLevel =  _is.read(this.degreeLevel, 3, false);
		this.exHttpData = _is.readString(4, false);
	}


}
