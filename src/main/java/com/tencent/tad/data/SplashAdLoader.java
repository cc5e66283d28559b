/*
 * Holds the single splash ad chosen for display. setOrder reads a TadOrder and sets the display
 * type: 0 image, 1 video, 2 H5, or -1 unusable. It also sets durations, text, links and image
 * size. loadRTAdvert starts the real-time splash request and schedules a runnable on the UI
 * thread. onLviewFinished reposts that runnable at once, and onPageShown sends the exposure pings,
 * flushes dp3 items and drops the runnable. Callers should check isValidSpalsh before display.
 */
package com.tencent.tad.data;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.tad.fodder.TadH5Manager;
import com.tencent.tad.fodder.TadImageManager;
import com.tencent.tad.fodder.TadVideoManager;
import com.tencent.tad.manager.TadManager;
import com.tencent.tad.report.TadPing;
import com.tencent.tad.utils.TadUtil;

public class SplashAdLoader extends TadLoader {

	// 5s跳过（默认展示时间）
	public static final int SPLASH_TIME_SKIP = 5 * 1000;
	
	/** 开屏展示时间（毫秒） */
	private int timelife = SPLASH_TIME_SKIP; 
	/** 浮层边距 */
	private int splashMargin = 200;

	/** 开屏广告订单 */
	private TadOrder order;
	/** 开屏广告标题 */
	private String title;
	/** 开屏广告描述 */
	private String desc;
	/** 广告Url */
	private String url;
	/** 广告icon */
	private String icon;
	/** 开屏图片高度 */
	private int height;
	/** 开屏图片宽度 */
	private int width;
	/** 开屏打开方式 */
	private int openSchemeType;
	
	// ==================< 视频 >==================
	
	/** 视频时长（毫秒），防止0 */
	private int videoTimelife;
	/** 视频音量 [0, 100] */
	private int volume;
	/** 视频文件路径 */
	private String videoPath;
	
	// ==================< H5 >==================

	/** H5时长（毫秒），防止0 */
	private int h5TimeLife;
	/**
	 * Local H5 file name, looked up by the MD5 of order.resourceUrl1. It is empty when no file is
	 * cached.
	 */
	private String h5Path;
	
	/**
	 * Copied from order.nativeJumpVid in setOrder.
	 */
	private String linkToVid;
	
	/** 空白广告 */
	public TadEmptyItem emptyItem;
	
	/** 类型，-1表示不可用 0图片 1视频 2H5 */
	public int type = -1;
	/** 表明是否在等待解析（wait标志） */
	public boolean isWaiting = true;
	/** link落地页已退出 */
	public boolean isLviewFinished;
	
	private Runnable mPostRunnable;
	
	/**
	 * Sends the real-time splash request first, then posts run to the UI thread after time ms. The
	 * runnable is stored so that onLviewFinished can repost it.
	 */
	public void loadRTAdvert(Runnable run, long time) {
		TadManager.getRealTimeSplashAd(this);
		if (run != null) {
			mPostRunnable = run;
			TadUtil.runOnUiThread(mPostRunnable, time);
		}// end if
	}
	
	/**
	 * Reposts with no delay only while the runnable is still stored. After onPageShown clears it,
	 * this does nothing.
	 */
	public void onLviewFinished() {
		if (mPostRunnable != null) {
			TadUtil.runOnUiThread(mPostRunnable, 0);
		}// end if
	}
	
	/**
	 * 根据订单和类型初始化数据
	 */
	public void setOrder(TadOrder order, int type) {
		if (order != null) {
			// An unknown type returns without changing any field, so the loader keeps type -1 and
			// order null unless an earlier call set them.
			switch(type) {
			case 0: {
				// 图片
				if (order.timelife > 0) {
					// Example: timelife 3 gives 3000 ms. Zero or a negative value keeps the 5000
					// ms default.
					this.timelife = order.timelife * 1000; 
				}
				this.type = type;
			} break;
			case 1: {
				// 视频
				this.videoTimelife = order.videoTimeLife * 1000;
				// Example: videoTimeLife 0 gives 0 ms, which is replaced by 5000 ms.
				if (this.videoTimelife <= 0) {
					this.videoTimelife = SPLASH_TIME_SKIP;
				}
				// An out-of-range volume leaves the previous value, which is 0 for a new loader.
				if (order.volume >= 0 && order.volume <= 100) {
					this.volume = order.volume;
				}
				this.videoPath = TadVideoManager.get().getFileName(order.playVid);
				if (TextUtils.isEmpty(videoPath) == false) {
					this.type = type;
				} else {
					// With no local video file the ad falls back to image mode. The image-size
					// check below can then still mark it unusable.
					this.type = 0;
				}
			} break;
			case 2: {
				// h5
				this.h5TimeLife = order.h5TimeLife * 1000;
				if (h5TimeLife <= 0) {
					h5TimeLife = SPLASH_TIME_SKIP;
				}
				// Like the video case, a missing local H5 file falls back to image type 0.
				this.h5Path = TadH5Manager.get().getFileName(TadUtil.toMd5(order.resourceUrl1));
				if (TextUtils.isEmpty(h5Path) == false) {
					this.type = type;
				} else {
					this.type = 0;
				}
			} break;
			default: return;
			}
			this.order = order;
			this.title = order.title;
			this.desc = order.abstractStr;
			this.url = order.url;
			this.icon = order.icon;
			if (this.order.splashMargin > 0) {
				this.splashMargin = this.order.splashMargin;
			}
			this.openSchemeType = order.openSchemeType;
			this.linkToVid = order.nativeJumpVid;
			// 解析图片宽高
			BitmapFactory.Options bounds = TadImageManager.get().decodeBitmapBounds(this.order.resourceUrl0);
			height = bounds.outHeight;
			width = bounds.outWidth;
			
			// 图片宽高无效时不可用
			if (this.type == 0) {
				if (height <= 0 || width <= 0) {
					this.type = -1;
				}
			}
		}// end if
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}
	
	public int getHeight() {
		return height;
	}
	
	public int getWidth() {
		return width;
	}

	public String getUrl() {
		return url;
	}

	public String getIcon() {
		return icon;
	}

	public int getTimelife() {
		return timelife;
	}

	public TadOrder getOrder() {
		return order;
	}
	
	public int getOpenSchemeType() {
		return openSchemeType;
	}

	public String getLinkToVid() {
		return linkToVid;
	}
	
	public String getVideoPath() {
		return videoPath;
	}

	public String getH5Path() {
		return h5Path;
	}

	public int getVideoTimelife() {
		return videoTimelife;
	}

	public int getH5Timelife() {
		return h5TimeLife;
	}
	
	public int getSplashMargin() {
		return splashMargin;
	}
	
	/**
	 * 音量
	 */
	public int getVolume() {
		return volume;
	}
	
	/**
	 * 该开屏广告是否正常
	 */
	public boolean isValidSpalsh() {
		// True only when setOrder has stored an order and left type at 0, 1 or 2.
		return order != null && (type == 0 || type == 1 || type == 2);
	}

	@Override
	public void onPageShown() {
		// Each unexposed order is pinged twice, first with true and then with false. The empty
		// item is handled the same way below.
		if (order != null && order.isExposured == false) {
			TadPing.pingExposure(order, true);
			TadPing.pingExposure(order, false);
		}// end if
		if (emptyItem != null && emptyItem.isExposured == false) {
			TadPing.pingEmpty(emptyItem, true);
			TadPing.pingEmpty(emptyItem, false);
		}// end if
		reportDp3();
		// Dropping the runnable stops a later onLviewFinished from posting it again.
		mPostRunnable = null;
	}

	@Override
	public String toString() {
		return channel + "@SPLASH:" + type + order;
	}
	
}
