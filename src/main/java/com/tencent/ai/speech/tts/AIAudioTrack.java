/*
 * Plays 16-bit mono PCM through an Android AudioTrack in streaming mode. Callers queue audio with
 * enqueueAudio, which cuts it into 1024-byte chunks in a shared Vector. start() begins playback
 * and launches PlayThread, which takes chunks off the front in order and writes them into the
 * track. pause and resume only toggle a flag that the thread polls, while stop empties the queue,
 * ends the thread and flushes the track. Listener events report when the queued audio runs out: a
 * player end event when the final flag is set, and a bad network event otherwise.
 */
package com.tencent.ai.speech.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.tencent.ai.speech.sdk.AISpeechService;
import com.tencent.ai.speech.sdk.EventListener;
import com.tencent.ai.speech.utils.TasLog;

import java.util.HashMap;
import java.util.Vector;

public class AIAudioTrack implements AISpeechService {
	private static final String TAG = "AIAudioTrack";
	// AudioTrack需要使用的常量
	private static final int SAMPLE_RATE = 16000;
	private static final int STREAM_TYPE = AudioManager.STREAM_MUSIC;
	private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_MONO;
	private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
	private static final int BUFFER_MODE = AudioTrack.MODE_STREAM;

	/**
	 * Both write wrappers return this in place of an AudioTrack result when there is no track or
	 * no data.
	 */
	private static final int ERROR = -100;
	/**
	 * Chunk length in bytes for the queue. It is also the floor used to size the track buffer and
	 * the per-chunk size counted in leftPlaytime.
	 */
	private final int FRAME_SIZE = 1024;
	private AudioTrack mAudioTrack = null;
	private boolean mIsPasue = false;// 暂停API
	private boolean mIsWorking = true;// 播放线程是否正在工作
	// 播放TTS音频的线程
	private PlayThread mPlayThread;
	private EventListener mListener;
	private boolean mIsFinal = false;// TTS音频是否缓冲完毕
	// 缓冲区，大家可以各自实现
	private Vector<byte[]> mCacheBuffer = new Vector<byte[]>();

	public AIAudioTrack() {
		super();
		init(2);
	}

	public AIAudioTrack(int sampleRate) {
		super();
		init(sampleRate, STREAM_TYPE);
	}

	public AIAudioTrack(int audioMode, int frameSize) {
		super();
		init(audioMode, frameSize);
	}

	/**
	 * 回调函数，往上层回调事件
	 *
	 * @param action
	 * @param params
	 * @param buffer
	 */
	private void callback(String action, HashMap params, byte[] buffer) {
		if (mListener != null) {
			mListener.onEvent(action, params, buffer);
		} else {
			TasLog.LOGI(TAG, "mListener is null");
		}
	}

	/**
	 * 初始化AudioTrack
	 */
	private void init(int mode) {
		mIsFinal = false;
		mIsPasue = false;
		mIsWorking = true;

		// The track buffer is twice the platform minimum, or 2048 bytes when that minimum is under
		// 1024. For example, a minimum of 1280 gives a buffer of 2560 bytes.
		int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG,
				AUDIO_FORMAT);
		mAudioTrack = new AudioTrack(STREAM_TYPE, // 播放流类型
				SAMPLE_RATE, // 播放采样率16K
				CHANNEL_CONFIG, // 播放通道 单通道
				AUDIO_FORMAT, // 采样精度 16位
				min < FRAME_SIZE ? FRAME_SIZE * 2 : min * 2, BUFFER_MODE);
	}

	/**
	 * 带参数的AudioTrack初始化
	 * 
	 * @param audioMode
	 * @param sampleRate
	 */
	private void init(int sampleRate, int audioMode) {
		mIsFinal = false;
		mIsPasue = false;
		mIsWorking = true;
		int min = AudioTrack.getMinBufferSize(sampleRate, CHANNEL_CONFIG,
				AUDIO_FORMAT);
		mAudioTrack = new AudioTrack(STREAM_TYPE, // 播放流类型
				sampleRate, // 播放采样率
				CHANNEL_CONFIG, // 播放通道 单通道
				AUDIO_FORMAT, // 采样精度 16位
				min < FRAME_SIZE ? FRAME_SIZE * 2 : min * 2, BUFFER_MODE);
	}

	/**
	 * 对AudioTrack.write进行简单封装
	 */
	private int write(byte[] data) {
		if (mAudioTrack != null && data != null) {
			// Passes through AudioTrack's result, which is the byte count or a negative error
			// code. In streaming mode this call blocks until the data is taken, so it paces
			// PlayThread to the playback speed.
			return mAudioTrack.write(data, 0, data.length);
		}
		return ERROR;
	}

	/**
	 * 对AudioTrack.write进行简单封装
	 *
	 * @param encodeData
	 * @param offset
	 * @param length
	 */
	private int write(byte[] encodeData, int offset, int length) {
		if (mAudioTrack != null && encodeData != null) {
			return mAudioTrack.write(encodeData, offset, length);
		}
		return ERROR;
	}

	/**
	 * 播放TTS音频数据，此音频数据是PCM格式数据
	 */
	public void enqueueAudio(byte[] pcm) {
		if (pcm == null) {
			return;
		}
		int size = pcm.length;
		// The array is cut into ceil(size / 1024) chunks, all of 1024 bytes except the last, which
		// holds the rest. For example, 2500 bytes gives three chunks of 1024, 1024 and 452 bytes;
		// exactly 2048 bytes gives two full chunks; an empty array adds nothing.
		double div = Math.ceil(size / (double) FRAME_SIZE);
		for (int i = 0; i < div; ++i) {
			byte[] srcBytes;
			if (i == div - 1) {
				srcBytes = new byte[size - i * FRAME_SIZE];
				for (int j = 0; j < size - i * FRAME_SIZE; ++j) {
					srcBytes[j] = pcm[i * FRAME_SIZE + j];
				}
			} else {
				srcBytes = new byte[FRAME_SIZE];
				for (int j = 0; j < FRAME_SIZE; ++j) {
					srcBytes[j] = pcm[i * FRAME_SIZE + j];
				}
			}
			mCacheBuffer.add(srcBytes);
		}
	}

	/**
	 * 将音频数据放入缓冲区，可标记是否为最后一段数据
	 */
	public void enqueueAudio(byte[] data, boolean isFinal) {
		// Splits the data the same way as enqueueAudio(byte[]). A null array returns before the
		// final flag is touched.
		if (data == null) {// 数据为空直接返回
			return;
		}
		// The final flag only goes one way: a later call with false does not clear it, and only
		// init and stop reset it.
		if (isFinal) {
			mIsFinal = true;
		}
		int size = data.length;

		// 用循环切分出帧放到缓冲区中
		double div = Math.ceil(size / (double) FRAME_SIZE);
		for (int i = 0; i < div; ++i) {
			byte[] srcBytes;
			if (i == div - 1) {
				srcBytes = new byte[size - i * FRAME_SIZE];
				for (int j = 0; j < size - i * FRAME_SIZE; ++j) {
					srcBytes[j] = data[i * FRAME_SIZE + j];
				}
			} else {
				srcBytes = new byte[FRAME_SIZE];
				for (int j = 0; j < FRAME_SIZE; ++j) {
					srcBytes[j] = data[i * FRAME_SIZE + j];
				}
			}
			mCacheBuffer.add(srcBytes);
		}
	}

	/**
	 * 获取剩余的播放时间（毫秒）
	 */
	public double leftPlaytime() {
		// Result in ms is (buffer bytes + mCacheBuffer.size() × 1024) / (sampleRate × 2 ×
		// channels) × 1000, rounded up. For mono 16 kHz with 2048 buffer bytes and 16 cached
		// frames: (2048 + 16384) / 32000 × 1000 = 576 ms.
		int channel = mAudioTrack.getChannelCount();
		int bufferSize = 0;
		// getBufferSizeInFrames exists only from API 23, so older systems count the track buffer
		// as one FRAME_SIZE.
		if (Build.VERSION.SDK_INT < 23) {
			bufferSize = FRAME_SIZE;
		} else {
			int bufferCapacityInFrames = mAudioTrack.getBufferSizeInFrames();
			// The byte count is frames times channels times 2 bytes per 16-bit sample.
			bufferSize = bufferCapacityInFrames * channel * 16 / 8;
		}
		int s = mCacheBuffer.size();
		double next = Math.ceil((bufferSize + s * FRAME_SIZE)
				/ (mAudioTrack.getSampleRate() * 16 / 8d * channel) * 1000);
		return next;
	}

	/**
	 * 暂停播放
	 */
	public void pause() {
		// Only stops PlayThread from feeding the track; audio already written into the track's
		// buffer still plays out.
		mIsPasue = true;
	}

	@Override
	public void registerListener(EventListener listener) {
		mListener = listener;
	}

	/**
	 * 释放播放的资源
	 */
	public void release() {
		// Frees the native track but leaves the queue, the flags and the play thread as they are.
		if (mAudioTrack != null) {
			mAudioTrack.release();
		}
	}

	/**
	 * 继续播放
	 */
	public void resume() {
		mIsPasue = false;
	}

	@Override
	public void send(String s, HashMap hashMap, byte[] bytes) {

	}

	/**
	 * 启动播放线程
	 */
	public void start() {
		mIsWorking = true;
		mIsPasue = false;
		// A second start while the thread is running reuses that thread. After stop has cleared
		// mPlayThread, the old thread leaves its loop and a new thread is made here.
		mAudioTrack.play();
		if (mPlayThread == null) {
			mPlayThread = new PlayThread();
			mPlayThread.start();
		}
	}

	/**
	 * 停止AudioTrack
	 */
	public void stop() {
		// Clearing mPlayThread and mIsWorking ends the current thread's loop. The track is stopped
		// and flushed only when it is initialized, and the flush drops audio not yet played.
		mCacheBuffer.clear();
		mIsPasue = false;
		mIsFinal = false;
		mIsWorking = false;
		mPlayThread = null;
		if (mAudioTrack != null) {
			if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
				mAudioTrack.stop();
				mAudioTrack.flush();
			}
		}
	}

	/**
	 * 反注册事件回调
	 */
	@Override
	public void unregisterListener() {
		mListener = null;
	}

	/**
	 * 播放线程
	 */
	private class PlayThread extends Thread {
		@Override
		public void run() {
			// The identity check lets a thread that stop has detached exit, even if start has
			// already set up its successor.
			while (mIsWorking && mPlayThread == this) {
				// 接收到暂停指令
				if (mIsPasue) {
					try {
						sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				if (mCacheBuffer.size() > 0) {
					byte[] bytes = mCacheBuffer.remove(0);
					write(bytes);// 写入播放队列

					// This check runs after every write that leaves the queue empty. So bad
					// network fires each time playback catches up with incoming data, and player
					// end fires whenever the queue drains while the final flag is set; the flag
					// stays set until stop.
					if (mIsFinal && mCacheBuffer.size() == 0) {// 缓存完毕且所有音频数据都已经写入
						callback("transfer.feedback.player.end", null, null);
					} else if (!mIsFinal && mCacheBuffer.size() == 0) {// 缓冲区为0
						callback("transfer.feedback.bad.network", null,
								null);
					}
				} 
			}
			super.run();
		}
	}
}
