/*
 * Wraps the TTS service behind a builder-and-callback API. Init creates the service in the mode
 * read from the builder, or offline when no builder is set, and registers this object as its
 * listener. start turns the builder's fields into a parameter map and sends it as a "tts.start"
 * command, and the player methods send bare commands. Service feedback arrives in onEvent, which
 * maps each event name onto one method of the registered callback. Init must run before start, and
 * the mode chosen at Init decides which builder subclass start expects.
 */
package com.tencent.ai.speech.API.Tts;

import android.content.Context;
import android.util.Log;

import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.service.tts.AISpeechServiceTts;

import java.util.HashMap;

public class AISpeechTts implements EventListener{
	private static final String TAG = AISpeechTts.class.getSimpleName();
	
	AISpeechTtsBuilder builder = null;
	AISpeechServiceTts mAISpeechServiceTts = null;
	private AISpeechTtsCallback ttsCallback = null;//回调
	/**
	 * Mode fixed when Init runs; setting a builder of the other subclass later does not change it,
	 * so start then fails its cast.
	 */
	String onlineOffline;

	public AISpeechTts() {
		super();
	}
	public AISpeechTts(
			AISpeechTtsBuilder builder) {
		super();
		this.builder = builder;
	}
	
	/**
	 * Must be called before start, stop or the player methods; until then start reports error
	 * 10000 and the others do nothing.
	 */
	public void Init(Context mContext) {//初始化TTS服务，默认离线模式
		onlineOffline = "tts.type.offline";
		if (builder != null) {
			onlineOffline = builder.getOnlineOffline();
		}
		mAISpeechServiceTts = new AISpeechServiceTts(mContext, onlineOffline);
		mAISpeechServiceTts.registerListener(this);
	}
	
	/**
	 * Only drops the service reference; afterwards start reports error 10000 and the other
	 * commands are ignored.
	 */
	public void dealloc() {
		mAISpeechServiceTts = null;
	}
	
	public void setBuilder(AISpeechTtsBuilder builder) {
		this.builder = builder;
	}
	
	public void setTtsCallback(AISpeechTtsCallback ttsCallback) {
		this.ttsCallback = ttsCallback;
	}
	
	
	/**
	 * 播放回调处理
	 */
	@Override
	public void onEvent(String eventName, HashMap param, byte[] data) {
		// Stays empty when the event carries no session id, so callbacks still receive a non-null
		// string.
		String sessioId = "";
		if (eventName.equals("tts.feedback.started")) {//开始
			if (param != null && param.containsKey("tts.key.sessionid")) {
				sessioId = (String)param.get("tts.key.sessionid");	
			}
			if (ttsCallback != null) {
				ttsCallback.speechTtsStart(sessioId);	
			}
		} else if (eventName.equals("tts.feedback.caching")) {//缓存
			// The caching event reports 0 when no rate is given, while the data event below falls
			// back to 16000 instead.
			int rateValue = 0;
			if (param != null && param.containsKey("tts.key.sampling.rate")) {
				rateValue = (Integer)param.get("tts.key.sampling.rate");
			}
			if (ttsCallback != null) {
				ttsCallback.speechTtsDataCaching(rateValue);	
			}
		} else if (eventName.equals("tts.feedback.cached")) {//缓存完成
			if (ttsCallback != null) {
				ttsCallback.speechTtsDataCached(data);	
			}
		} else if (eventName.equals("tts.feedback.network")) {// 网络状况不佳
			if (ttsCallback != null) {
				ttsCallback.speechTtsBadNetwork();	
			}
		} else if (eventName.equals("tts.feedback.finish")) {// 合成完成
			if (ttsCallback != null) {
				ttsCallback.speechTtsEnd();	
			}
		} else if (eventName.equals("tts.feedback.data")) {// 合成结果
			int rateValue = 16000;//默认是16000
			if (param != null && param.containsKey("tts.key.sessionid")) {
				sessioId = (String)param.get("tts.key.sessionid");	
			}
			if (param != null && param.containsKey("tts.key.sampling.rate")) {
				rateValue = (Integer)param.get("tts.key.sampling.rate");	
			}
			if (ttsCallback != null) {
				ttsCallback.speechTtsAllDataResult(sessioId, rateValue, data);	
			}
		} else if (eventName.equals("tts.feedback.player.begin")) {// 播放开始
			if (ttsCallback != null){
				ttsCallback.speechTtsPlayerBegin();	
			}
		} else if (eventName.equals("tts.feedback.paused")) {// 暂停播放
			if (ttsCallback != null){
				ttsCallback.speechTtsPlayerPaused();	
			}
		} else if (eventName.equals("tts.feedback.resumed")) {// 恢复播放
			if (ttsCallback != null){
				ttsCallback.speechTtsPlayerResumed();	
			}
		} else if (eventName.equals("tts.feedback.player.end")) {//播放结束
			if (ttsCallback != null) {
				ttsCallback.speechTtsPlayerEnd();	
			}
		} else if (eventName.equals("tts.feedback.error")) {//错误
			int errorID = (Integer)param.get("error_no");
			String errorMessage = "";
            // The description is optional; without it the callback receives an empty message.
            if (param.containsKey("error_description")) {
            	errorMessage = new StringBuilder("").append((String)param.get("error_description")).toString();
            }
			if (ttsCallback != null) {
				ttsCallback.speechTtsError(errorID, errorMessage);					
			}
		} else if (eventName.equals("tts.feedback.exit")) {//退出
			if (ttsCallback != null) {
				ttsCallback.speechTtsExit();	
			}
		}
	}

	/**
	 * 开始合成
	 */
	public boolean start()
	{
		// Both a builder and an initialised service are required; missing either is reported as
		// error 10000 and nothing is sent.
		if (builder == null || mAISpeechServiceTts == null) {//初始化为空，处理一下
			Log.e(TAG , "builder或TTS服务为空");
			if (ttsCallback != null) {
				ttsCallback.speechTtsError(10000,AISpeechError.getErrorMap(10000).toString());	
			}
			return false;
		}
		
		// Keys shared by both modes, passed exactly as the builder holds them.
		HashMap inputMap = new HashMap();
		inputMap.put("tts.key.text", builder.text);
		inputMap.put("tts.key.enable.play", builder.autoPlay);
		inputMap.put("tts.key.start.player", builder.isStartPlayer);
		// The mode string stored by Init picks the builder subclass; a builder of the wrong
		// subclass fails the cast and is reported as 10001 for online or 10002 for offline. Any
		// other mode string sends only the three shared keys.
		if (onlineOffline.equals("tts.type.online")) {
			AISpeechTtsOnlineBuilder mOnlineBuilder = null;
			try {
				mOnlineBuilder = (AISpeechTtsOnlineBuilder)builder;
			} catch (ClassCastException e) {
				e.printStackTrace();
				if (ttsCallback != null) {
					ttsCallback.speechTtsError(10001,AISpeechError.getErrorMap(10001).toString());	
				}
				return false;
			}
			inputMap.put("tts.key.server.url", mOnlineBuilder.serverUrl);
			inputMap.put("tts.key.sessionid", mOnlineBuilder.sessionId);
			inputMap.put("tts.key.volume", mOnlineBuilder.volume);
			inputMap.put("tts.key.speed", mOnlineBuilder.speed);
			inputMap.put("tts.key.mode", mOnlineBuilder.transferMode);
			inputMap.put("tts.key.format", mOnlineBuilder.format);
			inputMap.put("tts.key.pid", mOnlineBuilder.pid);
			inputMap.put("tts.key.key", mOnlineBuilder.key);
			inputMap.put("tts.key.voicetype", mOnlineBuilder.voiceType);
			inputMap.put("tts.key.tone", mOnlineBuilder.tone);
			inputMap.put("tts.key.sampling.rate", mOnlineBuilder.samplingRate);
			inputMap.put("tts.key.firstCacheSize", mOnlineBuilder.firstCacheSize);
			inputMap.put("tts.key.otherCacheSize", mOnlineBuilder.otherCacheSize);
		} else if (onlineOffline.equals("tts.type.offline")) {
			AISpeechTtsOfflineBuilder mOfflineBuilder = null;
			try {
				mOfflineBuilder = (AISpeechTtsOfflineBuilder)builder;
			} catch (ClassCastException e) {
				e.printStackTrace();
				if (ttsCallback != null) {
					ttsCallback.speechTtsError(10002, AISpeechError.getErrorMap(10002).toString());	
				}
				return false;
			}
			inputMap.put("tts.key.voice", mOfflineBuilder.voice);
		}
		
	    // Returns true once the command is handed to the service; synthesis progress and results
	    // are reported through onEvent, not through this return value.
	    mAISpeechServiceTts.send("tts.start", inputMap, null);
	    return true;
	}
	
	
	/**
	 * 停止合成
	 */
	public void stop() {
		// Like the other command methods, does nothing when Init was not called or dealloc cleared
		// the service.
		if (mAISpeechServiceTts != null) {
			mAISpeechServiceTts.send("tts.stop", null, null);
		}
	}
	
	/**
	 * 启动播放
	 */
	public void startPlayer() {
		if (mAISpeechServiceTts != null) {
			mAISpeechServiceTts.send("tts.start.player", null, null);
		}
	}
	
	/**
	 * 暂停播放
	 */
	public void pausePlayer() {
		if (mAISpeechServiceTts != null) {
			mAISpeechServiceTts.send("tts.pause", null, null);
		}
	}
	
	/**
	 * 恢复播放
	 */
	public void resumePlayer() {
		if (mAISpeechServiceTts != null) {
			mAISpeechServiceTts.send("tts.resume", null, null);
		}
	}

}
