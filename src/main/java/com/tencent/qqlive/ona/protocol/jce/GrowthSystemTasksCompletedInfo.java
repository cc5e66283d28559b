/*
 * Summarizes task progress as JCE tags 0 to 3, all optional on read. It holds the total and
 * finished task counts, an optional jump action, and the list of finished task types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GrowthSystemTasksCompletedInfo extends JceStruct
{
	/**
	 * Template for decoding tag 2 as an Action.
	 */
	static Action cache_action = new Action();
	static ArrayList<Integer> cache_finishTaskTypes;

	/**
	 * The list holds one Integer so the reader can learn that tag 3 is a list of integers.
	 */
	static
	{
		cache_finishTaskTypes = new ArrayList<Integer>();
		int initVar = 0;
		cache_finishTaskTypes.add(initVar);
	}

	public int totalTaskNum = 0;				// 任务总数目
	public int finishTaskNum = 0;				// 任务已完成数目
	public Action action = null;				// 跳转动作，可为空
	public ArrayList<Integer> finishTaskTypes = null;    	// 已完成的TaskType

	public GrowthSystemTasksCompletedInfo()
	{
	}

	public GrowthSystemTasksCompletedInfo(int totalTaskNum, int finishTaskNum, Action action, ArrayList<Integer> finishTaskTypes)
	{
		this.totalTaskNum = totalTaskNum;
		this.finishTaskNum = finishTaskNum;
		this.action = action;
		this.finishTaskTypes = finishTaskTypes;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.totalTaskNum, 0);
		_os.write(this.finishTaskNum, 1);
		// action and finishTaskTypes are written only when non-null, while the two counts are
		// always written.
		if (null != this.action)
		{
			_os.write(this.action, 2);
		}
		if (null != this.finishTaskTypes)
		{
			_os.write(this.finishTaskTypes, 3);
		}

	}


	public void readFrom(JceInputStream _is)
	{
		// No tag is required. If counts are absent they keep their current values, so a fresh
		// object reads as 0 of 0 tasks with a null action and a null list only when the sender
		// left those tags out.
		this.totalTaskNum =  _is.read(this.totalTaskNum, 0, false);
		this.finishTaskNum = _is.read(this.finishTaskNum, 1, false);
		this.action = (Action) _is.read(cache_action, 2, false);
		this.finishTaskTypes = (ArrayList<Integer>) _is.read(cache_finishTaskTypes, 3, false);
	}
}
