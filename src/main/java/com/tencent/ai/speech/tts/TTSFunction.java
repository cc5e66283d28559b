/*
 * Java side of a native speech synthesis engine loaded from the AISpeechTTS library. Instances
 * come only from createTts, and destroyTts hands them back to native code. Text is synthesized in
 * one of two ways. textToSpeechByEcho returns the audio bytes in a single call.
 * textToSpeechByStream stores the listener, and native code then calls innerOnSpeechLinstener with
 * each audio chunk flagged CONTINUE and a last call flagged END.
 */
package com.tencent.ai.speech.tts;

import android.content.Context;
import android.text.TextUtils;

/**
 * 做TTS合成操作，获取合成音频 只有合成的功能，不具有播放功能
 */
public class TTSFunction {

	public static final int COMMAND_END = 0;
	public static final int COMMAND_CONTINUE = 1;
	public TTSListener ttsListener;
	// 模型缓存路径
	private String modelPath = "";
	// TTS引擎和语音合成器的指针
	private long engineHandler;
	private long voiceHandler;

	private TTSFunction() {
	}

	static {
		try {
			// A failed load is only printed, so the class still loads and the first native call
			// throws UnsatisfiedLinkError instead.
			System.loadLibrary("AISpeechTTS");
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * java层调用，c++层回调，c++层合成完音频，调用此函数，告知java层，返回合成的音频
	 *
	 * @param data
	 *            输出合成的音频
	 * @param dataLength
	 *            音频长度
	 * @param commandFlag
	 *            标记当前音频的状态，合成完毕，正在播放
	 */
	private void innerOnSpeechLinstener(byte[] data, int dataLength,
			int commandFlag) {
		// Flags other than CONTINUE and END are ignored. With no listener set, audio chunks are
		// discarded.
		if (commandFlag == TTSFunction.COMMAND_CONTINUE) {
			if (ttsListener != null) {
				ttsListener.onSpeechIng(data);
			}
		} else if (commandFlag == TTSFunction.COMMAND_END) {
			if (ttsListener != null) {
				ttsListener.onSpeechFinish();
			}
		}
	}

	/**
	 * 对于的创建本地TTS引擎
	 * 
	 * @return
	 */
	private static native int nativeCreate(TTSFunction function);

	/**
	 * 对于的销毁TTS引擎的接口
	 * 
	 * @param function 要销毁的TTS对象
	 * 
	 * @return
	 */
	private static native int nativeDestory(TTSFunction function);

	private native String nativeGetTtsConfig(String key);

	/**
	 * 对应的c++接口停止本地TTS的合成音频
	 * 
	 * @return
	 */
	private native int nativeStop();

	/**
	 * 对应的c++接口输入一段合成文本，
	 * 
	 * @param param
	 *            合成文本
	 * @return 返回合成的音频数据
	 */
	private native byte[] nativeTextToSpeechByEcho(String param);

	private native int nativeSetTtsConfig(String key, String value);

	/**
	 * 对应的c++接口输入一段合成文本，通过回调innerOnSpeechLinstener输出合成的音频数据
	 * 
	 * @param param
	 *            合成文本
	 * @return
	 */
	private native int nativeTextToSpeechByStream(String param);

	public static TTSFunction createTts(Context context, String modelPath) {
		TTSFunction function = new TTSFunction();
		function.modelPath = modelPath;
		// A null or empty model path returns null before native setup is attempted.
		if (TextUtils.isEmpty(modelPath)) {
			return null;
		}
		int result = nativeCreate(function);
		// Any non-zero native result means creation failed, and the new object is dropped.
		if (result != 0) {
			return null;
		}
		return function;
	}

	/**
	 * 销毁TTS引擎的API接口
	 * 
	 * @param function
	 *            要销毁的TTS对象
	 * @return
	 */
	public static int destroyTts(TTSFunction function) {
		// Returns -1 for null; otherwise it returns the native result, where 0 means success.
		if (function == null) {
			return -1;
		}
		int ret = nativeDestory(function);
		if (ret != 0) {
			return ret;
		}
		return 0;
	}

	/**
	 * 设置TTS的回调
	 * 
	 * @param l
	 */
	public void setTtsListener(TTSListener l) {
		ttsListener = l;
	}

	public int stop() {
		return nativeStop();
	}

	public byte[] textToSpeechByEcho(String text) {
		return nativeTextToSpeechByEcho(text);
	}

	public int textToSpeechByStream(String text, TTSListener ttsListener) {
		// The listener is a single field, so each stream call replaces the listener that receives
		// every later callback.
		setTtsListener(ttsListener);
		return nativeTextToSpeechByStream(text);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("TTSFunction{");
		sb.append(", modelPath='").append(modelPath);
		sb.append('}');
		return sb.toString();
	}
}
