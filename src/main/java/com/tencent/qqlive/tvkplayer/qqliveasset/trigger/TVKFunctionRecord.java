/*
 * Holds one trigger call as an immutable value: the function, the player context, the reflected
 * Method and its arguments.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.trigger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.function.ITVKFunction;

import java.lang.reflect.Method;

//记录一个trigger 方法的相关信息
public class TVKFunctionRecord
{
	@NonNull
	private final TVKPlayerContext mPlayerContext;
	@NonNull
	private final ITVKFunction mFunction;
	@NonNull
	private final Method mMethod;
	@Nullable
	private final Object[] mArgs;

	/**
	 * Copies the function's current trigger method and args when it is built, so assigning a new
	 * trigger to the function later does not change this record.
	 */
	public TVKFunctionRecord(@NonNull ITVKFunction function, @NonNull TVKPlayerContext playerContext)
	{
		this.mPlayerContext = playerContext;
		this.mFunction = function;
		this.mMethod = function.getCurrentTriggerMethod();
		this.mArgs = function.getCurrentTriggerArgs();
	}

	@Nullable
	public Object[] getArgs()
	{
		return mArgs;
	}

	@NonNull
	public ITVKFunction getFunction()
	{
		return mFunction;
	}

	@NonNull
	public Method getMethod()
	{
		return mMethod;
	}

	@NonNull
	public TVKPlayerContext getPlayerContext()
	{
		return mPlayerContext;
	}

	/**
	 * Takes the method and args from the caller instead of the function's current trigger; args
	 * may be null.
	 */
	public TVKFunctionRecord(@NonNull ITVKFunction function, @NonNull TVKPlayerContext playerContext,
			@NonNull Method method, @Nullable Object[] args)
	{
		this.mPlayerContext = playerContext;
		this.mFunction = function;
		this.mMethod = method;
		this.mArgs = args;
	}
}
