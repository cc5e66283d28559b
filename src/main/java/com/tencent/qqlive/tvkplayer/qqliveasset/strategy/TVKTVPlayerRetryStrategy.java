/*
 * Chooses how to recover from a playback error by overriding the error hook of
 * TVKPlayerRetryStrategyBase. Errors outside a fixed list, or any error while the current
 * definition is "3d", give action 1 with no payload. Otherwise it first asks for a feature to
 * disable (action 3). Only if none is found and the definition is not "hd" does it ask for a new
 * definition (action 2), and it falls back to action 1.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.strategy;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerInputParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerRuntimeParam;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeature;
import com.tencent.qqlive.tvkplayer.qqliveasset.feature.api.ITVKPlayerFeatureGroup;
import com.tencent.qqlive.tvkplayer.vinfo.api.feature.Feature;

import java.util.ArrayList;
import java.util.List;

public class TVKTVPlayerRetryStrategy extends TVKPlayerRetryStrategyBase
{
	/**
	 * Error types eligible for retry, filled once by the static block; contains() scans the twelve
	 * entries one by one.
	 */
	private static final List<Integer> NEED_RETRY_ERROR_TYPE = new ArrayList<>();
	static
	{
		NEED_RETRY_ERROR_TYPE.add(2001);
		NEED_RETRY_ERROR_TYPE.add(1100);
		NEED_RETRY_ERROR_TYPE.add(1102);
		NEED_RETRY_ERROR_TYPE.add(1101);
		NEED_RETRY_ERROR_TYPE.add(1103);
		NEED_RETRY_ERROR_TYPE.add(1200);
		NEED_RETRY_ERROR_TYPE.add(1210);
		NEED_RETRY_ERROR_TYPE.add(1211);
		NEED_RETRY_ERROR_TYPE.add(1220);
		NEED_RETRY_ERROR_TYPE.add(1221);
		NEED_RETRY_ERROR_TYPE.add(1230);
		NEED_RETRY_ERROR_TYPE.add(1231);
	}

	public TVKTVPlayerRetryStrategy(@NonNull TVKPlayerInputParam inputParam,
			@NonNull TVKPlayerRuntimeParam runtimeParam,
			@NonNull ITVKPlayerFeatureGroup playerFeatureGroup)
	{
		super(inputParam, runtimeParam, playerFeatureGroup);
	}

	@Override
	protected ITVKPlayerRetryStrategy.RetryActionRet getRetryActionWithError(int errorType,
			List<ITVKPlayerFeature> featureList)
	{
		//不是需要重试的错误范围，直接抛出错误
		if (!NEED_RETRY_ERROR_TYPE.contains(errorType))
		{
			return new ITVKPlayerRetryStrategy.RetryActionRet(1, null);
		}
		// Read once and reused by both the "3d" and the "hd" checks below.
		String curDefinitionString = mRuntimeParam.getNetVideoInfo().getCurDefinition().getDefn();
		//当前为 3d 视频,播放这个清晰度无法重试去掉某些功能了
		if ("3d".equals(curDefinitionString))
		{
			return new ITVKPlayerRetryStrategy.RetryActionRet(1, null);
		}

		//是否有功能未关闭
		Feature disableFeature = findNeedDisableFeatureForRetry(mRuntimeParam.getNetVideoInfo(), featureList);
		// Disabling a feature is tried before any definition change, so even at "hd" a feature can
		// still be turned off.
		if (disableFeature != null)
		{
			return new ITVKPlayerRetryStrategy.RetryActionRet(3, disableFeature);
		}

		//已经是hd,无法再尝试
		if ("hd".equals(curDefinitionString))
		{
			return new ITVKPlayerRetryStrategy.RetryActionRet(1, null);
		}

		//获取一个新的清晰度重试
		String definitionString = getDefinitionForPlayerErrorRetry();
		// A null result means there is no candidate definition, so the method ends with action 1;
		// for example, error 1200 with no feature to disable ends here.
		if (definitionString != null)
		{
			return new ITVKPlayerRetryStrategy.RetryActionRet(2, definitionString);
		}
		return new ITVKPlayerRetryStrategy.RetryActionRet(1, null);
	}
}
