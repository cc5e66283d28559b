/*
 * Holds the image scheduling settings as public fields copied once from a Builder. Unset builder
 * values fall back to defaults: debug off, full image loaded directly, first frame fetched on
 * attach, first-frame cache checked at DISK level, and no recorder or logger. Each build() returns
 * a new params object holding the builder's values at that moment, so one builder can be adjusted
 * and built again.
 */
package com.tencent.qqlive.imagelib.inject.base;

import com.tencent.qqlive.imagelib.inject.base.log.IImgScheduleLogger;
import com.tencent.qqlive.imagelib.inject.base.report.IImageScheduleRecord;
import com.tencent.qqlive.imagelib.inject.base.schedule.RequestLevel;

/**
 * 存储配置信息
 */

public class ImageScheduleConfigParams {
    public boolean mIsDebug;
    public IImageScheduleRecord mRecorder;
    public ScheduleType mScheduleType;
    public IImgScheduleLogger mLogger;
    public boolean mLoadFirstFrameOnAttach;//当View被Attach到Window时，是否自动去拉取首帧图
    public RequestLevel mCheckFirstFrameCacheLevel;

    /**
     * Package-private, so code outside this package gets instances only through Builder.build().
     */
    ImageScheduleConfigParams(Builder builder) {
        mIsDebug = builder.isDebug;
        mRecorder = builder.recorder;
        mScheduleType = builder.scheduleType;
        mLogger = builder.logger;
        mLoadFirstFrameOnAttach = builder.loadFirstFrameOnAttach;
        mCheckFirstFrameCacheLevel = builder.checkFirstFrameCacheLevel;
    }

    public static class Builder {
        private boolean isDebug = false;
        /**
         * Stays null unless setRecorder is called, and the null is copied into mRecorder as is.
         */
        private IImageScheduleRecord recorder;
        private ScheduleType scheduleType = ScheduleType.LOAD_FULL_IMG_DIRECTLY;
        /**
         * Likewise null by default; nothing here substitutes a default logger.
         */
        private IImgScheduleLogger logger;
        private boolean loadFirstFrameOnAttach = true;
        private RequestLevel checkFirstFrameCacheLevel = RequestLevel.DISK;

        public ImageScheduleConfigParams build() {
            return new ImageScheduleConfigParams(this);
        }

        public Builder setCheckFirstFrameCacheLevel(RequestLevel checkFirstFrameCacheLevel) {
            this.checkFirstFrameCacheLevel = checkFirstFrameCacheLevel;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setLoadFirstFrameOnAttach(boolean loadFirstFrameOnAttach) {
            this.loadFirstFrameOnAttach = loadFirstFrameOnAttach;
            return this;
        }

        public Builder setLogger(IImgScheduleLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setRecorder(IImageScheduleRecord recorder) {
            this.recorder = recorder;
            return this;
        }

        public Builder setScheduleType(ScheduleType type) {
            this.scheduleType = type;
            return this;
        }
    }

    /**
     * Selects whether a first-frame image is requested before the full image or the full image is
     * requested straight away.
     */
    public enum ScheduleType {
        LOAD_FIRST_FRAME_FIRST, // 优先加载首帧再加载完整图片
        LOAD_FULL_IMG_DIRECTLY; // 直接加载完整图片
    }

}
