/*
 * Request tied to degree tasks: an operation type and a data key, both required, plus the current
 * progress value and a context string, both optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiDegreeTaskRequest extends JceStruct
{
	public int opType = 0;
	public String dataKey = "";
	//当前的进度
	public int curDegree = 0;
    //上下文
	public String context = "";


	public DokiDegreeTaskRequest()
	{}

	/**
	 * The third argument sets curDegree.
	 */
	public DokiDegreeTaskRequest(int opType, String dataKey, int degree, String context)
	{
		this.opType = opType;
		this.dataKey   = dataKey;
		this.curDegree = degree;
		this.context = context;

	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.opType 	= jceInputStream.read(this.opType, 0, true);
		this.dataKey    = jceInputStream.readString(1, true);
		this.curDegree  = jceInputStream.read(this.curDegree, 2, false);
		this.context 	= jceInputStream.readString(3, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.opType, 0);
		jceOutputStream.write(this.dataKey, 1);
		// curDegree is always written, even though readFrom treats it as optional.
		jceOutputStream.write(this.curDegree, 2);
		
		if (null != this.context)
		{
			jceOutputStream.write(this.context, 3);
		}
	}
}
