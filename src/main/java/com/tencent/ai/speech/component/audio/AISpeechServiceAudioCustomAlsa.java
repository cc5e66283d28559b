/*
 * Feeds audio captured through the native ALSA recorder to a listener as fixed-size frames. An
 * "audio.cmd.start" command stores parameters and, under the object lock, restarts the native
 * recorder and submits a reader runnable to the thread pool; stop and cancel only clear that
 * reader's flag. The reader loops on native reads, slices each read into chunks of channel count
 * times 512 bytes and emits each one as an "audio.feedback.data" event with a running index and
 * voice power. The reader that is still current when its loop ends shuts the native recorder down.
 */
package com.tencent.ai.speech.component.audio;

import android.content.Context;

import com.tencent.ai.speech.frontend.NativeRecord;
import com.tencent.ai.speech.sdk.AISpeechError;
import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;
import com.tencent.ai.speech.utils.ThreadPoolUtil;
import com.tencent.ai.speech.utils.Utility;

import java.util.HashMap;

/**
 * 从alsa录音获取音频数据
 * 
 */
public class AISpeechServiceAudioCustomAlsa implements AISpeechService {
	private static final String TAG = "AISpeechServiceAudioFile";

	private AlsaReadRunnable mAlsaReadRunnable;
	private NativeRecord mNativeRecord;
	private Context mContext = null;
	private EventListener mListener = null;
	/**
	 * These parameter fields keep their values across starts, because parseParams only overwrites
	 * the keys that are present.
	 */
	private int mFrameSize = 16; // 默认为16
	private int mProductId = 0; // 默认为0
	private int mChannelNum = 1; // 默认为1

	public AISpeechServiceAudioCustomAlsa(Context ctx) {
		mContext = ctx;
		mNativeRecord = NativeRecord.getInstance();
	}

	@Override
	public void registerListener(EventListener listener) {
		mListener = listener;
	}

	@Override
	public void send(String cmd, HashMap params, byte[] data) {
		if(cmd.equals("audio.cmd.start")) {
			parseParams(params);
			startAudio();
		}else if(cmd.equals("audio.cmd.stop")) {
			stopAudio();
		} else if(cmd.equals("audio.cmd.cancel")) {
			cancelAudio();
		}
	}

	/**
	 * 解析参数
	 * @param params
	 */
	private void parseParams(HashMap params) {
		if(params != null) {
			// Product 2 sets a frame size of 128, but an explicit frame-size key, checked
			// afterwards, overrides it.
			if (params.containsKey("audio.param.key.alsa.product")) {
				mProductId = (Integer) params.get("audio.param.key.alsa.product");
				if (mProductId == 2) {
					mFrameSize = 128;
				}
			}
			if (params.containsKey("audio.param.key.channel.num")) {
				mChannelNum = (Integer) (params.get("audio.param.key.channel.num"));
			}
			if (params.containsKey("audio.param.key.alsa.frame.size")) {
				mFrameSize = (Integer) params.get("audio.param.key.alsa.frame.size");
			}
		}
	}

	/**
	 * 回调消息
	 * @param eventName
	 * @param params
	 * @param data
	 */
	private void callback(String eventName, HashMap params, byte[] data) {
		if(mListener != null) {
			mListener.onEvent(eventName, params, data);
		}
	}

	/**
	 * 开始alsa录音
	 */
	private synchronized void startAudio() {
		// Stops any previous reader and releases any previous native session before reinitialising,
		// so a repeated start does not initialise twice.
		if (mAlsaReadRunnable != null) {
			mAlsaReadRunnable.stopThread();
			mAlsaReadRunnable = null;
		}
		mNativeRecord.exitRecord();
		TasLog.LOGI(TAG, "startAudio mFrameSize:  " + mFrameSize + "  mProductId:" + mProductId);
		// A non-zero result is reported as error 2101 and no reader is started.
		int ret = mNativeRecord.initRecord(mFrameSize, mProductId);
		if(ret != 0) {
			callback("audio.feedback.error",
					AISpeechError.getErrorMap(2101),
					null);
		}else {
			mAlsaReadRunnable = new AlsaReadRunnable();
			ThreadPoolUtil.executeRunnable(mAlsaReadRunnable);
		}
	}

	/**
	 * 停止alsa录音
	 */
	private void stopAudio() {
		// Stop and cancel behave the same: the flag is cleared, and the native recorder is
		// released only when the reader leaves its loop.
		if(mAlsaReadRunnable != null) {
			mAlsaReadRunnable.stopThread();
		}
	}

	/**
	 * 取消录音
	 */
	private void cancelAudio() {
		if(mAlsaReadRunnable != null) {
			mAlsaReadRunnable.stopThread();
		}
	}

	/**
	 * 读取数据线程
	 */
	private class AlsaReadRunnable implements Runnable {
		private volatile boolean isWorking;
		private byte[] frameBuff;
		private int bufferSize;
		private int index;

		public AlsaReadRunnable() {
			super();
			this.isWorking = true;
			// Numbering restarts at 1 for each new reader, so every start begins a new index
			// sequence.
			this.index = 1;
			this.bufferSize = mNativeRecord.getRecordMinBufferSize();
			this.frameBuff = new byte[bufferSize];
		}

		@Override
		public void run() {
			// Frame length the consumer expects; for example, 2 channels gives 1024 bytes.
			int vpInputSize = mChannelNum * 512;
			int nRead = 0;
			while (isWorking && mNativeRecord.isInit()) {
				nRead = mNativeRecord.readRecord(frameBuff, bufferSize);
				// Empty or failed reads are skipped, and the loop retries for as long as the flag
				// and the native init state hold.
				if (nRead <= 0 || !isWorking) {
					continue;
				} else {
					// Copied out because frameBuff is overwritten by the next read.
					byte[] fileBuff = new byte[nRead];
					System.arraycopy(frameBuff, 0, fileBuff, 0, nRead);
					if (nRead == vpInputSize) { // 如果读出来的数据长度与vp所需要的数据长度相同，直接送出
						HashMap args = new HashMap();
						args.put("index", index++);
						args.put("voice.power", Utility.computeVoicePower(fileBuff));
						callback("audio.feedback.data", args, fileBuff);
						continue;
					} else {
						/* 如果不等于vp所需要的数据长度，进行拆包送数据 */
						int position = 0;
						while (position < nRead) {
							// A trailing partial chunk is dropped: with vpInputSize 1024 and nRead
							// 2560, two chunks go out and the last 512 bytes are logged and
							// discarded.
							if ((position + vpInputSize) > nRead) {
								TasLog.LOGE(TAG, "run (position + vpInputSize) > nRead)  " +
										(position + vpInputSize) + " nRead:" + nRead);
								TasLog.LOGI(TAG, "position:  " + position +
										"  vpInputSize:" + vpInputSize + "  nRead:" + nRead);
								break;
							}
							byte[] dataInput = new byte[vpInputSize];
							System.arraycopy(frameBuff, position, dataInput, 0, vpInputSize);
							HashMap args = new HashMap();
							args.put("index", index++);
							args.put("voice.power", Utility.computeVoicePower(dataInput));
							callback("audio.feedback.data", args, dataInput);
							position += vpInputSize;
						}
					}
				}
			}
			// Only the current reader releases the recorder, so a reader replaced by a newer start
			// leaves the new native session running.
			synchronized (AISpeechServiceAudioCustomAlsa.this) {
				if (mNativeRecord != null && mAlsaReadRunnable == this) {
					mNativeRecord.exitRecord();
				}
			}
		}

		public void stopThread() {
			this.isWorking = false;
		}
	}

	@Override
	public void unregisterListener() {
		mListener = null;
	}
}
