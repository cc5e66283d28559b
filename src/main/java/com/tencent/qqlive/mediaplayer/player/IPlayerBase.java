package com.tencent.qqlive.mediaplayer.player;

import java.util.Map;

/**
 * Shared contract for player back ends. Adding a method here forces every implementation to
 * change. setDisplay takes Object so each back end can accept its own surface type, and each
 * implementation decides what to do with a type it does not expect. Only prepare and
 * setDataSourceWithRange declare checked exceptions, so callers must handle failures there. Other
 * methods cannot throw checked exceptions, so their failures can only show through return values,
 * getErrorCode or the callback passed to setPlayerListener.
 */
public interface IPlayerBase {
	/**
	 * 视频prepare
	 * @throws Exception
	 */
	void prepare() throws Exception;
	
	/**
	 * 视频播放速度
	 * @param speed 播放速度
	 */
	void setSpeed(float speed);

	/**
	 * 设置View的大小
	 * @param width
	 * @param height
	 */
	void setViewSize(int width, int height);
	
	/**
	 * 视频播放范围
	 * @param videoWidth 视频宽度
	 * @param videoHeight 视频高度
	 * @param singleRangeBegin 播放开始位置
	 * @param singleRangeEnd 播放结束位置
	 */
	void setPlayRange(int videoWidth, int videoHeight, long singleRangeBegin, long singleRangeEnd);

	/**
	 * 视频seek
	 * @param milliSeconds
	 */
	void seekTo(long milliSeconds);

	/**
	 * 设置消息回调
	 * @param callback
	 */
	void setPlayerListener(PlayerCallback callback);

	/**
	 * 设置渲染的surface
	 * @param display
	 */
	void setDisplay(Object display);

	/**
	 * 设置视频播放地址
	 * @param playUrl
	 * @param lphttpHeader
	 */
	void setDataSource(String playUrl, String[] lphttpHeader);

	/**
	 * 设置视频播放地址和播放区间信息
	 * @param url
	 * @param lphttpHeader
	 * @param RangeStart
	 * @param RangeEnd
	 * @throws Exception
	 */
	void setDataSourceWithRange(String url, String[] lphttpHeader, long RangeStart, long RangeEnd)throws Exception;

	/**
	 * 设置player参数
	 * @param params
	 */
	void setParams(Map<String, String> params);

	/**
	 * 设置是否循环播放
	 * @param loop 是否循环播放
	 */
	void setLooping(boolean loop);

	/**
	 * 设置循环范围
	 * @param isPreload 是否预加载
	 * @param vDefBegin 视频原始开始位置
	 * @param vDefEnd 视频原始结束位置
	 */
	void setLoopRange(boolean isPreload, long vDefBegin, long vDefEnd);

	/**
	 * 调节音量
	 * @param value 音量大小
	 * @return 结果
	 */
	int adjustVolume(float value);

	/**
	 * 释放Player
	 */
	void release();

	/**
	 * 设置图像缩放状态
	 * @param videoWidth 视频宽度
	 * @param videoHeight 视频高度
	 */
	void setScaleMode(int videoWidth, int videoHeight);

	/**
	 * 启用/关闭硬解码
	 * @param enableHwDecode 启用/关闭硬解码
	 * @return 是否成功
	 */
	boolean enableHardwareDecode(boolean enableHwDecode);

	/**
	 * 暂停
	 */
	void pause();

	/**
	 * 设置是否静音
	 */
	void setMuted(boolean mute);

	/**
	 * 开始播放
	 */
	void start();

	/**
	 * 设置是否保持亮屏
	 * @param screenOn
	 */
	void setScreenOn(boolean screenOn);

	/**
	 * 重置Player
	 */
	void reset();

	/**
	 * 获取当前的播放位置
	 * @return 当前的播放位置
	 */
	long getCurrentPosition();

	/**
	 * 获取视频的总时间
	 * @return 视频的总时间
	 */
	long getDuration();

	/**
	 * 获取真实播放地址
	 * @return 获取真实播放地址
	 */
	String getPlayUrl();

	/**
	 * 获取送显位置
	 * @return 送显位置
	 */
	long getBufferedPosition();
	
	/**
	 * 获得当前视频的宽度
	 * @return 当前视频的宽度
	 */
	int getVideoWidth();

	/**
	 * 获得当前视频的高度
	 * @return 当前视频的高度
	 */
	int getVideoHeight();

	/**
	 * 获取当前BufferPercent
	 * @return 当前BufferPercent
	 */
	int getBufferPercent();

	/**
	 * 获取当前的解码类型
	 * @return 解码类型
	 */
	int getDecodeType();

	/**
	 * 获取当前Player的状态
	 * @return 当前Player的状态
	 */
	int getState();

	/**
	 * 视频是否正在播放
	 * @return 是否正在播放
	 */
	boolean isPlaying();

	/**
	 * 视频是否正在进行网络缓冲
	 * @return 是否正在进行网络缓冲
	 */
	boolean isBuffering();

	/**
	 * 获取当前音轨
	 * @return 当前音轨
	 */
	int getAudioTrack();

	/**
	 * 获取最后的错误码
	 * @return 错误码
	 */
	int getErrorCode();

	/**
	 * 获取鉴权的video格式
	 * @return 鉴权的video格式
	 */
	int getVideoFormat();

	/**
	 * 查询当前视频码流
	 * @return 当前视频码流
	 */
	int getBitrate();

	/**
	 * 获取当前字幕选轨
	 */
	int getSubtitleTrack();

	/**
	 * 获取播放总计时长
	 * @return 播放总计时长
	 */
	long getPlayedTime();
}
