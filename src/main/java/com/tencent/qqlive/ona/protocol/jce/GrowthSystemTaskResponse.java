/*
 * Result of a task report, carried as JCE tags 0 to 7. It holds an error code, task and system
 * types, optional tips, a level label, a finished flag, overall completion info and the rewards
 * for this task. writeTo always emits the three integers and the boolean, and skips null structs
 * and the null list. readFrom reads the tags in the same order with only tag 0 required, so each
 * nested value is present only if the sender wrote it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GrowthSystemTaskResponse extends JceStruct
{
	/**
	 * Static templates that tell the reader which struct type each of tags 3, 4 and 6 decodes
	 * into.
	 */
	static TaskTipsInfo cache_tipsInfo = new TaskTipsInfo();
	static DegreeLabel cache_degreeLabel = new DegreeLabel();
	static GrowthSystemTasksCompletedInfo cache_tasksCompletedInfo = new GrowthSystemTasksCompletedInfo();
	static ArrayList<GrowthSystemRewardInfo> cache_rewardInfo;

	/**
	 * The list holds one empty GrowthSystemRewardInfo so the reader knows the element type of tag
	 * 7.
	 */
	static
	{
		cache_rewardInfo = new ArrayList<GrowthSystemRewardInfo>();
		GrowthSystemRewardInfo initVar = new GrowthSystemRewardInfo();
		cache_rewardInfo.add(initVar);
	}

	public int errorCode = 0;									//错误码
	public int taskType = 0;									//任务类型
	public int systemType = 0;
	public TaskTipsInfo tipsInfo = null;						//提示信息
	public DegreeLabel degreeLabel = null;
	public boolean isCurTaskFinished = false;					//当前任务是否完成
	public GrowthSystemTasksCompletedInfo tasksCompletedInfo = null; 	//任务完成情况
	public ArrayList<GrowthSystemRewardInfo> rewardInfo = null; 		//本次任务奖励情况

	public GrowthSystemTaskResponse()
	{
	}

	public GrowthSystemTaskResponse(int errorCode, int taskType, int systemType, TaskTipsInfo tipsInfo, DegreeLabel degreeLabel, boolean isCurTaskFinished, GrowthSystemTasksCompletedInfo tasksCompletedInfo, ArrayList<GrowthSystemRewardInfo> rewardInfo)
	{
		this.errorCode = errorCode;
		this.taskType = taskType;
		this.systemType = systemType;
		this.tipsInfo = tipsInfo;
		this.degreeLabel = degreeLabel;
		this.isCurTaskFinished = isCurTaskFinished;
		this.tasksCompletedInfo = tasksCompletedInfo;
		this.rewardInfo = rewardInfo;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errorCode, 0);
		_os.write(this.taskType, 1);
		_os.write(this.systemType, 2);
		// A null nested object or list omits its tag. readFrom accepts this because tags 3, 4, 6
		// and 7 are optional.
		if(null != this.tipsInfo) _os.write(this.tipsInfo, 3);
		if(null != this.degreeLabel) _os.write(this.degreeLabel, 4);
		// isCurTaskFinished is always written, even when false, so the receiver gets an explicit
		// value at tag 5.
		_os.write(this.isCurTaskFinished, 5);
		if(null != this.tasksCompletedInfo) _os.write(this.tasksCompletedInfo, 6);
		if(null != this.rewardInfo) _os.write(this.rewardInfo, 7);
	}

	public void readFrom(JceInputStream _is)
	{
		// A missing error code fails decoding. Other absent primitive tags keep the current field
		// values, for example taskType 0 and isCurTaskFinished false on a new object.
		this.errorCode =  _is.read(this.errorCode, 0,  true);
		this.taskType =  _is.read(this.taskType, 1,  false);
		this.systemType =  _is.read(this.systemType, 2,  false);
		this.tipsInfo = (TaskTipsInfo) _is.read(cache_tipsInfo, 3,  false);
		this.degreeLabel = (DegreeLabel) _is.read(cache_degreeLabel, 4, false);
		this.isCurTaskFinished = _is.read(this.isCurTaskFinished, 5, false);
		this.tasksCompletedInfo = (GrowthSystemTasksCompletedInfo) _is.read(cache_tasksCompletedInfo, 6, false);
		this.rewardInfo = (ArrayList<GrowthSystemRewardInfo>) _is.read(cache_rewardInfo, 7, false);
	}


}
