/*
 * Result of a degree task call: an error code, a background image URL, task and present
 * ActionBarInfo bars, a DegreeLabel, toast text and a context string. Only errCode is required.
 * writeTo skips each null field, and readFrom accepts its absence. Three prototypes give the
 * decoder the struct types for tags 2, 3 and 6. taskBar and presentBar share the ActionBarInfo
 * type but each has its own prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings("rawtypes")
public final class DokiDegreeTaskResponse extends JceStruct
{

	static ActionBarInfo cache_taskBar;
	
	static 
	{
		 cache_taskBar = new ActionBarInfo();
	}

	static DegreeLabel cache_degreeLabel;
	
	static 
	{
		cache_degreeLabel = new DegreeLabel();
	}
	
	static ActionBarInfo cache_presentBar;
	
	static 
	{
		cache_presentBar = new ActionBarInfo();
	}

	//错误码
	public int errCode = 0;
	//背景外露图
	public String showUrl = "";
	//任务栏
	public ActionBarInfo taskBar = null;
	/**
	 * Level label at tag 3, decoded through cache_degreeLabel.
	 */
	public DegreeLabel degreeLabel = null;
	/**
	 * Toast text at tag 4, sent only when non-null.
	 */
	public String taskToastText = "";
	public String context = "";
	//立即赠送的按钮条
	public ActionBarInfo presentBar = null;

	public DokiDegreeTaskResponse()
	{}

	public DokiDegreeTaskResponse(int errCode, String showUrl, ActionBarInfo taskBar, DegreeLabel degreeLabel,
									String taskToastText, String context, ActionBarInfo presentBar)
	{
		this.errCode = errCode;
		this.showUrl = showUrl;
		this.taskBar 	= taskBar;
		this.degreeLabel  = degreeLabel;
		this.taskToastText = taskToastText;
		this.context = context;
		this.presentBar = presentBar;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.showUrl 		= jceInputStream.readString(1, false);
		this.taskBar       = (ActionBarInfo)jceInputStream.read(cache_taskBar, 2, false);
		this.degreeLabel = (DegreeLabel)jceInputStream.read(cache_degreeLabel, 3, false);
		this.taskToastText = jceInputStream.readString(4, false);
		this.context 		= jceInputStream.readString(5, false);
		// presentBar is tag 6 and follows the string tags 4 and 5; the tag order in readFrom and
		// writeTo must stay matched.
		this.presentBar   = (ActionBarInfo)jceInputStream.read(cache_presentBar, 6, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);

		if (null != this.showUrl)
		{
			jceOutputStream.write(this.showUrl, 1);
		}

		if (null != this.taskBar)
		{
			jceOutputStream.write(this.taskBar, 2);
		}

		if (null != this.degreeLabel)
		{
			jceOutputStream.write(this.degreeLabel, 3);
		}
		
		if(null != this.taskToastText)
		{
			jceOutputStream.write(this.taskToastText, 4);
		}
		
		if(null != this.context)
		{
			jceOutputStream.write(this.context, 5);
		}

		if(null != this.presentBar)
		{
			jceOutputStream.write(this.presentBar, 6);
		}
	}
}
