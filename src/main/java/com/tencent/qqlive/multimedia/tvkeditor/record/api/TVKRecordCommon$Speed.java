package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.MEDIA_SPEED_FAST_1X;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.MEDIA_SPEED_FAST_2X;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.MEDIA_SPEED_NORMAL;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.MEDIA_SPEED_SLOW_1X;
import static com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.MEDIA_SPPED_SLOW_2X;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频录制播放速度
 */
@IntDef({MEDIA_SPEED_FAST_1X,MEDIA_SPEED_FAST_2X,MEDIA_SPEED_NORMAL,MEDIA_SPEED_SLOW_1X,MEDIA_SPPED_SLOW_2X})
@Retention(RetentionPolicy.SOURCE)
public  @interface TVKRecordCommon$Speed {
}
