/*
 * Wraps the native subtitle engine behind a single lazily created instance, handed out only when
 * the native library is reported loaded. initSubtitle obtains a native handle for a subtitle URL
 * and stores the caller's callback under it. The native side reports load results through the
 * private onSuccLoaded and onFailedLoaded methods, which find the callback by handle. subtitleText
 * and subtitleSeekTo pass a handle straight to native code, mapping a zero handle or a thrown
 * exception to the error codes below. unInitSubtitle frees the handle and forgets its callback, so
 * it belongs after the last call that uses that handle.
 */
package com.tencent.qqlive.mediaplayer.tvsubtitlenative;

import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.qqlive.mediaplayer.logic.AdSwitchHelper;
import com.tencent.qqlive.mediaplayer.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class TVSubtitleNative {
	private static final String TAG = "MediaPlayerMgr";

	private static final String FILE_NAME = "TVSubTitleNative.java";
	/**
	 * EV_INVAILD_ARG is what the Java wrappers return for a zero handle, and EV_OTHER_ERROR is
	 * what they return when a native call throws; other values come from the native calls
	 * unchanged.
	 */
	public static final int EV_INVAILD_ARG = -1;
	public static final int EV_OTHER_ERROR = -199;
	public static final int EV_PENDING = -100;
	public static final int EV_FALSE =      -101;
	public static final int ERROR_END_OF_FILE =      -102;

	/**
	 * Keyed by native handle; an entry exists only while initSubtitle returned that nonzero handle
	 * with a non-null callback and unInitSubtitle has not yet removed it.
	 */
	private Map<Long, ITVSubtitleNativeCallBack> mCbArray = new HashMap<Long, ITVSubtitleNativeCallBack>();

	// native层回调
	private void onSuccLoaded(long handler , String point){
		// An unknown handle, such as one created with a null callback or already uninitialised,
		// yields null and the event is silently dropped.
		ITVSubtitleNativeCallBack mCb = mCbArray.get(handler);
		if(mCb != null)
			mCb.onSuccLoaded(point);
	};

	// native层回调
	private void onFailedLoaded(long handler , String point){
		Logger.log(FILE_NAME, 0, 40, TAG, "subtitle onFailedLoaded, handle:"+handler);
		ITVSubtitleNativeCallBack mCb = mCbArray.get(handler);
		if(mCb != null)
			mCb.onFailedLoaded(point);
	};
	
	/**
	 * 获取单例对象（需要处理对象为空的情况)
	 * @return 如果不可用，则null
	 */
	public static final TVSubtitleNative getTVSubtitleInstance() {
		// 加载失败，则不可用
		if (!AdSwitchHelper.isNativeLibraryLoaded(TencentVideo.getApplicationContext())) {
			Logger.log(FILE_NAME, 0, 10, TAG, "GetTVSubtitleInstance, Failed, so load fail ");
			return null;
		}
		// The holder class is initialised on first access here, so the singleton is built once and
		// only after the library check has passed.
		return TVSubTitleNativeHolder.INSTANCE;
	}
	
	TVSubtitleNative(){

	}
	
	/**
	 * 初始化字幕,返回句柄
	 * @param subtitleUrl 字幕URL
	 * @return  字幕句柄，失败时为0
	 */
	public long initSubtitle(ITVSubtitleNativeCallBack fCallBack ,String subtitleUrl){			
		long retHandler =0;
		// A null URL never reaches native code and gives the failure handle 0.
		if (subtitleUrl == null)
		    return 0;
		
		try {
			retHandler = subtitleCreate(subtitleUrl);
			// A zero handle means creation failed; no callback is stored, so none can be called
			// for it.
			if(retHandler ==0){
				 retHandler =0;
			} else {
                if (fCallBack != null) {
                    mCbArray.put(retHandler, fCallBack);
                }
			}
		
		} catch (Exception e) {
			// If subtitleCreate throws, retHandler is still 0, so the caller sees an ordinary
			// failure.
			Logger.logException(TAG, e);
		}
		
		return retHandler;
	}
	

	
	/**
	 * 释放字幕句柄
	 * @param handler 字幕句柄
	 */
	public void unInitSubtitle(long handler){
		if(handler!= 0)
			try{
				// The callback is removed only after the native delete succeeds; if subtitleDelete
				// throws, the map entry remains.
				subtitleDelete(handler);
				mCbArray.remove(handler);
				}
			catch(Exception e){
				Logger.logException(TAG, e);
			}
	}
	
	/**
	 * 获取指定时间的字幕文本
	 * @param handler 字幕句柄
	 * @return  句柄无效时为EV_INVAILD_ARG，异常时为EV_OTHER_ERROR
	 */
	public int subtitleText(long handler ,long curTime, int MAX_LEN,byte [] strText){
		if (handler == 0)
			return EV_INVAILD_ARG;

		// Preset so that an exception from the native call leaves EV_OTHER_ERROR as the result.
		int ret = EV_OTHER_ERROR;
		try{
			// Arguments go to native code unchanged; what is written into strText and what a
			// non-error return means are decided there.
			ret= getSubText(handler,curTime ,MAX_LEN,strText);				
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}		
		return ret;		
	}

	/**
	 * 字幕跳转到指定时间
	 * @param handler 字幕句柄
	 * @return  句柄无效时为EV_INVAILD_ARG，异常时为EV_OTHER_ERROR
	 */
	public int subtitleSeekTo(long handler, long SeekTime, int type) {
		if (handler == 0)
			return EV_INVAILD_ARG;

		// Same pattern as subtitleText: a thrown exception yields EV_OTHER_ERROR; otherwise the
		// native result is returned as is.
		int ret = EV_OTHER_ERROR;
		try {
			ret = subSeekTo(handler, SeekTime, type);
		} catch (Exception e) {
			Logger.logException(TAG, e);
		}
		return ret;
	}
	
	/**
	 * jni接口
	 */
	public native long subtitleCreate(final  String apiFilePath);
	public native void subtitleDelete(final long handler);
	public native int getSubText(final long handler,final long pPlayTime,final int maxLen,final byte[] pSubText);
	public native int subSeekTo(final long handler, final long pPlayTime,final int type);
	
	
static class TVSubTitleNativeHolder {
    static final TVSubtitleNative INSTANCE = new TVSubtitleNative();

    private TVSubTitleNativeHolder() {
    }
}
}
